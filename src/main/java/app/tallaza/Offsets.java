/*
 * Four integers for a position and a size, all zero by default.
 */
package app.tallaza;

public final class Offsets {
	public int x = 0;
	public int y = 0;
	public int width = 0;
	public int height = 0;
}
