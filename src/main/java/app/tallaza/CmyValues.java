/*
 * Three integer color values with an inclusive range check. The check stops at the first field
 * outside min..max and throws a code-2 error naming that field.
 */
package app.tallaza;

import com.elsadex.i2wrapper.exception.AIPW_ValidationError;

import app.core.Utils;

public final class CmyValues {
	public int cyan = 0;
	public int magenta = 0;
	public int yellow = 0;

	/**
	 * The argument order is min, path, max. The error path gets .c, .m or .y through Utils.concat,
	 * for example path "x" with magenta 20 and max 18 reports x.m with {min, 18, 20}.
	 */
	public final void validateRange(int min, String path, int max) throws AIPW_ValidationError {
		if (this.cyan < min || this.cyan > max) {
			throw new AIPW_ValidationError(2, Utils.concat(path, ".c"), new int[]{min, max, this.cyan});
		}
		if (this.magenta < min || this.magenta > max) {
			throw new AIPW_ValidationError(2, Utils.concat(path, ".m"), new int[]{min, max, this.magenta});
		}
		if (this.yellow < min || this.yellow > max) {
			throw new AIPW_ValidationError(2, Utils.concat(path, ".y"), new int[]{min, max, this.yellow});
		}
	}
}
