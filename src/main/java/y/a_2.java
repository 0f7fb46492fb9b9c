package y;

/** A constant built from one int (app.metrics.SizeConstants). */
public class a_2 {
    public final int value;

    public a_2(int value) {
        this.value = value;
    }
}
