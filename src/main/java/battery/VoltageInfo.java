package battery;

/**
 * Marks that a voltage reply (InfoKind.VOLTAGE_INFO) arrived; ResponseTask reads and drops its values.
 */
public final class VoltageInfo {
}
