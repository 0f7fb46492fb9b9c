package ble.gatt;

/**
 * The owner that GattServiceManager reports to (written from its callers, which cast it to
 * BleConnectionManager before each call; the type itself declares nothing).
 */
public interface ConnectionListener {
}
