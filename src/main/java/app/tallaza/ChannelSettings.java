/*
 * Groups three Pair2 values with an integer minimum and maximum; nothing here checks that minimum
 * is below maximum.
 */
package app.tallaza;

public final class ChannelSettings {
	public final Pair2 first = new Pair2();
	public final Pair2 second = new Pair2();
	public final Pair2 third = new Pair2();
	public int minimum = 0;
	public int maximum = 0;
}
