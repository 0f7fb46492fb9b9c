package y5;

/** The signal type that app.metrics.EventListener receives; its callers use it only as a type. */
public class n_2 {
}
