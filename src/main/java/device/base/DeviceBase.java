/*
 * Abstract subclass of s3.Base that declares no members of its own.
 */
package device.base;

public abstract class DeviceBase extends s3.Base {

}
