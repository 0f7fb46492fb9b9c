/*
 * Mutable pair of integers, both starting at zero.
 */
package app.tallaza;

public final class Pair2 {
	public int first = 0;
	public int second = 0;
}
