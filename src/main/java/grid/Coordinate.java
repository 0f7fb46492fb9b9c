package grid;

/** A coordinate held by app.model.TripleKey; its caller uses it only as a value. */
public class Coordinate {
}
