/*
 * Top-level aggregate of a Header2, a ProfileSettings and a StructureUserParam, plus a count and a
 * validity flag.
 */
package app.tallaza;

public final class ImageInfo {
	public final Header2 sensorInfo = new Header2();
	public final ProfileSettings colorInfo = new ProfileSettings();
	public final StructureUserParam metadata = new StructureUserParam();
	public int count = 0;
	public boolean isValid = false;
}
