/*
 * Three RgbSettings groups, built with the object and never replaced because the fields are final.
 */
package app.tallaza;

public final class ColorChannels {
	public final RgbSettings firstChannel = new RgbSettings();
	public final RgbSettings secondChannel = new RgbSettings();
	public final RgbSettings thirdChannel = new RgbSettings();
}
