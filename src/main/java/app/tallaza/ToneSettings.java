/*
 * Three CmyValues tone groups plus five integer adjustments and an enabled flag, all zero or false
 * by default.
 */
package app.tallaza;

public final class ToneSettings {
	public final CmyValues shadows = new CmyValues();
	public final CmyValues midtones = new CmyValues();
	public final CmyValues highlights = new CmyValues();
	public int brightness = 0;
	public int contrast = 0;
	public int saturation = 0;
	public int sharpness = 0;
	public int clarity = 0;
	public boolean enabled = false;
}
