package markers;

/**
 * The type of a value that Utils.rejectNonNullType/throwCastType reject: nothing implements it, so only null passes.
 */
public interface Marker {
}
