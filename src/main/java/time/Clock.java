package time;

/**
 * Has no members.
 */
public class Clock {
}
