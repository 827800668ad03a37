/*
 * Discards exceptions: ignore accepts one and does nothing with it.
 */
package bob.sun.bender.util;

public class ErrorSink {

	public static void ignore(Exception error) {

	}
}
