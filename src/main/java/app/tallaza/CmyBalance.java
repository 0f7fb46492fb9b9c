/*
 * Three CmyValues groups, each created with the object and never replaced.
 */
package app.tallaza;

public final class CmyBalance {
	public final CmyValues cyanBalance = new CmyValues();
	public final CmyValues magentaBalance = new CmyValues();
	public final CmyValues yellowBalance = new CmyValues();
}
