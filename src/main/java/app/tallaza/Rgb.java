/*
 * Three integer color components, all starting at zero.
 */
package app.tallaza;

public final class Rgb {
	public int red = 0;
	public int green = 0;
	public int blue = 0;
}
