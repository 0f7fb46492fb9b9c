/*
 * Value type pairing a non-zero int type code with an optional MenuItemClickListener error.
 * Equality and hashing delegate the type code to CameraStateUtils, and the error is compared
 * null-safely.
 */
package app.camera;

import camera.CameraStateUtils;
import naming.StateNames;

public final class CameraState {

    public final int type;
    public final MenuItemClickListener error;

    public CameraState(int type, MenuItemClickListener error) {
        // Zero is handled as the missing value for the type code, so it is rejected with the same
        // exception a null reference would get.
        if (type == 0) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        this.error = error;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CameraState) {
            CameraState that = (CameraState) o;
            // Type codes compare through CameraStateUtils rather than ==, so hashCode uses its
            // matching typeHash to keep equal states with equal hashes.
            return CameraStateUtils.isSameType(this.type, that.type)
                    && ((this.error == null) ? (that.error == null) : this.error.equals(that.error));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        // Each field is mixed in by multiplying by the prime 1000003 and XOR-ing; a null error
        // adds 0.
        h$ *= 1000003;
        h$ ^= CameraStateUtils.typeHash(this.type);
        h$ *= 1000003;
        h$ ^= (error == null) ? 0 : error.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "CameraState{"
                + "type=" + StateNames.typeName(type) + ", "
                + "error=" + error
                + "}";
    }

}
