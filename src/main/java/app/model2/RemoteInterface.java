/*
 * Declares no members beyond those inherited from Android's IInterface.
 */
package app.model2;

import android.os.IInterface;

public interface RemoteInterface extends IInterface {
}
