/*
 * Holds one custom GATT service UUID and its command and notify characteristic UUIDs, which differ
 * only in the first group, plus the standard Client Characteristic Configuration descriptor
 * 0x2902.
 */
package device.protocol;

import java.util.UUID;

public abstract class GattUuids {
    public static final UUID SERVICE_UUID = UUID.fromString("70954782-2d83-473d-9e5f-81e1d02d5273");
    public static final UUID COMMAND_UUID = UUID.fromString("70954783-2d83-473d-9e5f-81e1d02d5273");
    public static final UUID NOTIFY_UUID = UUID.fromString("70954784-2d83-473d-9e5f-81e1d02d5273");
    public static final UUID CLIENT_CONFIG_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
