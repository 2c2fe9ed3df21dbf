/*
 * Two null guards that throw NullPointerException, one with a generic message and one naming the
 * parameter.
 */
package nullchecks;

public final class NullChecks {

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Value is null");
        }
    }

    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
