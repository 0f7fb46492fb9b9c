/*
 * Static helpers: names for small integer codes, short string-building shortcuts, FieldDescriptor
 * builder steps, fixed service iterators for coroutine extensions and checks that throw
 * ClassCastException. Several name lookups return the text "null" for unknown codes.
 * isActiveState, colorForMode and modeName instead throw NullPointerException through throw null.
 */
package app.core;

import com.google.firebase.encoders.FieldDescriptor;
import enums.Ordinals;
import kotlinx.coroutines.internal.MainDispatcherFactory;
import kotlinx.coroutines.CoroutineExceptionHandler;
import markers.Marker;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class Utils {
    /**
     * Codes 1 to 4 map to names; any other value, including 0, gives the text "null", not a null
     * reference.
     */
    public static String queueStateName(int state) {
        if (state == 1) {
            return "IDLE";
        }
        if (state == 2) {
            return "QUEUING";
        }
        if (state == 3) {
            return "QUEUED";
        }
        if (state == 4) {
            return "RUNNING";
        }
        return "null";
    }

    public static int[] stateValues() {
        return Ordinals.values(8);
    }

    /**
     * Codes 4 and 5 count as active and 1 to 3 as inactive; any other value throws
     * NullPointerException.
     */
    public static boolean isActiveState(int state) {
        if (state == 1) {
            return false;
        }
        if (state == 2) {
            return false;
        }
        if (state == 3) {
            return false;
        }
        if (state == 4) {
            return true;
        }
        if (state == 5) {
            return true;
        }
        throw null;
    }

    /**
     * Only modes 1 and 2 have a value; any other mode throws NullPointerException.
     */
    public static int colorForMode(int mode) {
        if (mode == 1) {
            return -12303292;
        }
        if (mode == 2) {
            return -1;
        }
        throw null;
    }

    public static String modeName(int mode) {
        if (mode == 1) {
            return "BASE";
        }
        if (mode == 2) {
            return "REALTIME";
        }
        throw null;
    }

    /**
     * b is subtracted from a before scaling, and offset is added unscaled: a = 3, b = 1, t = 0.5
     * and offset = 2 give 3.
     */
    public static float interpolate(float a, float b, float t, float offset) {
        return (a - b) * t + offset;
    }

    /**
     * The int arithmetic wraps on overflow, so the result can be negative; a null text throws
     * NullPointerException.
     */
    public static int hashMix(String text, int offset, int multiplier) {
        return (offset + text.hashCode()) * multiplier;
    }

    /**
     * Sets target's property from baseProperty() and returns the built descriptor; target itself
     * is changed.
     */
    public static FieldDescriptor fetchAndGet(FieldDescriptorBuilder id, FieldDescriptor.Builder target) {
        target.withProperty(id.baseProperty());
        return target.build();
    }

    public static String appendInt(String text, int value) {
        return new StringBuilder(text).append(value).toString();
    }

    public static String concat(String prefix, String suffix) {
        return prefix + suffix;
    }

    /**
     * Appends to the caller's builder, so the builder keeps the added text after the call.
     */
    public static String appendIntAndString(StringBuilder builder, int value, String text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }

    public static String appendTwo(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static StringBuilder newBuilderWith(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder concatBuilder(String first, String second){
       return new StringBuilder().append(first).append(second);
    }

    /**
     * Returns a fixed one-element iterator rather than looking services up. Any Throwable while
     * building it is rethrown as ServiceConfigurationError.
     */
    public static Iterator loadServices() {
        try{
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable t){
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }

    /**
     * Builds target with primaryProperty() and discards the descriptor, then starts a new builder
     * for tag, so calls can be chained field by field.
     */
    public static FieldDescriptor.Builder fetchTagged(FieldDescriptorBuilder id, FieldDescriptor.Builder target, String tag) {
        target.withProperty(id.primaryProperty());
        target.build();
        return FieldDescriptor.builder(tag);
    }

    public static void fetchVoid(FieldDescriptorBuilder id, FieldDescriptor.Builder target) {
        target.withProperty(id.primaryProperty());
        target.build();
    }

    /**
     * The cast R8 left where InstaxDataBase_Impl calls its Room callbacks: a RoomDatabase.Callback
     * or null passes, anything else throws ClassCastException.
     */
    public static void checkCast(Object value) {
        if (value != null && !(value instanceof androidx.room.RoomDatabase.Callback)) {
            throw new ClassCastException();
        }
    }

    /**
     * Only null passes; any other value throws ClassCastException.
     */
    public static void rejectNonNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    public static void rejectNonNullType(Marker type) {
        if (type != null) {
            throw new ClassCastException();
        }
    }

    public static FieldDescriptor fetch(FieldDescriptorBuilder id, FieldDescriptor.Builder target) {
        target.withProperty(id.primaryProperty());
        return target.build();
    }

    /**
     * Same pattern as loadServices, yielding an AndroidDispatcherFactory.
     */
    public static Iterator loadServicesAlt() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }

    /**
     * Like fetchTagged, but with secondaryProperty().
     */
    public static FieldDescriptor.Builder fetchTaggedAlt(FieldDescriptorBuilder id, FieldDescriptor.Builder target, String tag) {
        target.withProperty(id.secondaryProperty());
        target.build();
        return FieldDescriptor.builder(tag);
    }

    public static void fetchVoidAlt(FieldDescriptorBuilder id, FieldDescriptor.Builder target) {
        target.withProperty(id.secondaryProperty());
        target.build();
    }

    /**
     * Throws for every value, including null.
     */
    public static void throwCast(Object value) {
        throw new ClassCastException();
    }

    public static void throwCastType(Marker type) {
        throw new ClassCastException();
    }

    public static FieldDescriptor fetchResult(FieldDescriptorBuilder id, FieldDescriptor.Builder target) {
        target.withProperty(id.secondaryProperty());
        return target.build();
    }

    /**
     * Codes 1 to 4 map to names; anything else gives the text "null".
     */
    public static String resultName(int result) {
        if (result == 1) {
            return "OK";
        }
        if (result == 2) {
            return "TRANSIENT_ERROR";
        }
        if (result == 3) {
            return "FATAL_ERROR";
        }
        if (result == 4) {
            return "INVALID_PAYLOAD";
        }
        return "null";
    }

    /**
     * Codes 1 to 8 map to names; anything else gives the text "null".
     */
    public static String dimensionName(int dimension) {
        if (dimension == 1) {
            return "UNKNOWN";
        }
        if (dimension == 2) {
            return "HORIZONTAL_DIMENSION";
        }
        if (dimension == 3) {
            return "VERTICAL_DIMENSION";
        }
        if (dimension == 4) {
            return "LEFT";
        }
        if (dimension == 5) {
            return "RIGHT";
        }
        if (dimension == 6) {
            return "TOP";
        }
        if (dimension == 7) {
            return "BOTTOM";
        }
        if (dimension == 8) {
            return "BASELINE";
        }
        return "null";
    }

}
