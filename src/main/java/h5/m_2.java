package h5;

/** A constant built from one int (app.metrics.RetryConstants, TimeoutConstants). */
public class m_2 {
    public final int value;

    public m_2(int value) {
        this.value = value;
    }
}
