package app.tallaza;

/**
 * Structure filter settings of the enhance parameters (written from its callers: I2Wrapper and
 * JNA_AIPWII_StructureUserParam). Each effect pairs a switch with its power.
 */
public final class StructureUserParam {
	public double magnify = 0.0;
	public boolean beautifulSkin = false;
	public int beautifulSkinPower = 0;
	public boolean sharpness = false;
	public int sharpnessPower = 0;
	public boolean noiseReduction = false;
	public int noiseReductionPower = 0;
	public int textureEnhance = 0;
	public int textureEnhancePower = 0;
	public boolean softFocus = false;
	public int softFocusPower = 0;
}
