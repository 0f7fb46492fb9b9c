/*
 * Groups a CmyBalance and a Triple with one flag and three integer settings, all starting at zero
 * or false.
 */
package app.tallaza;

public final class Header2 {
	public final CmyBalance colorBalance = new CmyBalance();
	public final Triple triple = new Triple();
	public boolean enabled = false;
	public int mode = 0;
	public int flags = 0;
	public int depth = 0;
}
