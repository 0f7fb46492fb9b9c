/*
 * Stateless singleton whose only method returns the integer from f_2.z() unchanged.
 */
package app.info2;

import androidx.activity.f_2;

public final class DeviceInfo {
    public static final DeviceInfo INSTANCE = new DeviceInfo();

    public final int getVersion() {
        return f_2.z();
    }
}
