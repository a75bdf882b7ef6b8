package clock;

/**
 * Marks the clock widget held in ViewRegistry.clock.
 */
public interface ClockTarget {
}
