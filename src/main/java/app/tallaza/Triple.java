/*
 * Three integers, all starting at zero.
 */
package app.tallaza;

public final class Triple {
	public int first = 0;
	public int second = 0;
	public int third = 0;
}
