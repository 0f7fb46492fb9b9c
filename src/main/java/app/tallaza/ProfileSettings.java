/*
 * Groups four nested setting objects, created once and held in final fields, with a version, flags
 * and an active flag.
 */
package app.tallaza;

public final class ProfileSettings {
	public final ValueGroup valueGroup = new ValueGroup();
	public final ToneSettings toneSettings = new ToneSettings();
	public final Offsets extraSettings = new Offsets();
	public final ColorChannels channelSettings = new ColorChannels();
	public int version = 0;
	public int flags = 0;
	public boolean isActive = false;
}
