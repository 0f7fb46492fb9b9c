package grid;

/** A tag held by app.model.TripleKey, which prints its value. */
public class Tag {
    public final Object value;

    public Tag(Object value) {
        this.value = value;
    }
}
