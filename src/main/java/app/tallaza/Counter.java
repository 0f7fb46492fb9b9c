/*
 * Mutable holder for a single integer that starts at zero.
 */
package app.tallaza;

public final class Counter {
	public int value = 0;
}
