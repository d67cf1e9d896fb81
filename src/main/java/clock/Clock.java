package clock;

/**
 * Source of a millisecond timestamp; the time base depends on the implementation.
 */
public interface Clock {
	/**
	 * @return the current time in milliseconds.
	 */
	long currentTime();
}
