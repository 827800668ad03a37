/*
 * Empty interface with no methods, so implementing it only tags a type.
 */
package bob.sun.bender.dialog;

public interface Marker {
}
