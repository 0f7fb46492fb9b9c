/*
 * A CmyValues group paired with an integer level.
 */
package app.tallaza;

public final class ValueGroup {
	public final CmyValues cmy = new CmyValues();
	public int level = 0;
}
