/*
 * Holds two optional strings and checks their lengths. validate throws a code-1
 * AIPW_ValidationError carrying the field path, the limit and the actual length; a null string
 * always passes.
 */
package app.tallaza;

import com.elsadex.i2wrapper.exception.AIPW_ValidationError;

public final class AnalysisData {
	public String signature = null;
	public String inputProfileFile = null;

	public final void validate() throws AIPW_ValidationError {
		if (this.signature != null) {
			// The limit is exclusive: a 50-character signature fails, while 49 characters pass.
			if (this.signature.length() >= 50) {
				throw new AIPW_ValidationError(1, "analysisData.signature", new int[]{50, this.signature.length()});
			}
		}
		if (this.inputProfileFile != null && this.inputProfileFile.length() >= 1024) {
			throw new AIPW_ValidationError(1, "analysisData.inputProfileFile", new int[]{1024, this.inputProfileFile.length()});
		}
	}
}
