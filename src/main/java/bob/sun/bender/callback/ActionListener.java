/*
 * Callback with one no-argument hook, run when an action happens.
 */
package bob.sun.bender.callback;

public interface ActionListener {
    public void onAction();
}
