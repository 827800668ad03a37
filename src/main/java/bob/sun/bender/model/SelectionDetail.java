package bob.sun.bender.model;

/**
 * What SelectionProvider returns; no caller reads a member of it yet.
 */
public class SelectionDetail {
}
