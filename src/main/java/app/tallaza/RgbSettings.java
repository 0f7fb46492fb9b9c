/*
 * Pairs an Rgb and a CmyValues and checks all six numbers against the same inclusive range, -18 to
 * 18.
 */
package app.tallaza;

import com.elsadex.i2wrapper.exception.AIPW_ValidationError;

import app.core.Utils;

public final class RgbSettings {
	public final Rgb rgb = new Rgb();
	public final CmyValues cmy = new CmyValues();

	/**
	 * RGB fields are checked in red, green, blue order under path.rgb.r, .g and .b, then the CMY
	 * values under path.cmy. The first value out of range throws, for example green 19 gives
	 * path.rgb.g with {-18, 18, 19}.
	 */
	public final void validateRgb(String path) throws AIPW_ValidationError {
		String rgbPath = Utils.concat(path, ".rgb");

		if (this.rgb.red < -18 || this.rgb.red > 18) {
			throw new AIPW_ValidationError(2, Utils.concat(rgbPath, ".r"), new int[]{-18, 18, this.rgb.red});
		}
		if (this.rgb.green < -18 || this.rgb.green > 18) {
			throw new AIPW_ValidationError(2, Utils.concat(rgbPath, ".g"), new int[]{-18, 18, this.rgb.green});
		}
		if (this.rgb.blue < -18 || this.rgb.blue > 18) {
			throw new AIPW_ValidationError(2, Utils.concat(rgbPath, ".b"), new int[]{-18, 18, this.rgb.blue});
		}
		this.cmy.validateRange(-18, Utils.concat(path, ".cmy"), 18);
	}
}
