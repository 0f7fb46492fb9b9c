/*
 * The settings are plain mutable fields that start at zero or false until a caller sets them. dcmy
 * is one fixed CmyBalance whose contents change in place and which is never replaced.
 */
package app.tallaza;

/**
 * Basic enhance parameters (written from its caller JNA_AIPWII_EnhanceParam).
 */
public final class EnhanceParamData {
	public final CmyBalance dcmy = new CmyBalance();
	public int outputType = 0;
	public boolean autoColor = false;
	public boolean autoRedEye = false;
	public int monotoneLevel = 0;
	public boolean beautifulSkin = false;
	public int beautifulSkinPower = 0;
	public boolean sharpness = false;
	public int sharpnessPower = 0;
	public boolean noiseReduction = false;
	public int noiseReductionPower = 0;
	public int textureEnhance = 0;
	public int textureEnhancePower = 0;
}
