package ea;

/** The shared instance type of app.metrics.InstanceHolder; its caller only constructs it. */
public class k_2 {
}
