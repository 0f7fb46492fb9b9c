/*
 * A byte array with a separate length; nothing here keeps length in step with bytes.
 */
package app.tallaza;

public final class RawData {
	public byte[] bytes = null;
	public int length = 0;
}
