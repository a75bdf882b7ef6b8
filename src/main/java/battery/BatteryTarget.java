package battery;

/**
 * Marks the battery gauge held in ViewRegistry.battery.
 */
public interface BatteryTarget {
}
