package collections;

import java.util.Collection;

public final class IterableUtils {

    /** The collection's size, or 10 for an Iterable of unknown size. */
    public static int sizeOrDefault(Iterable iterable) {
        // Returns 10 for a non-Collection without iterating it.
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
