package collections;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SetUtils {

    /** A new set of the elements of first that are not in second. */
    public static Set minus(Set first, Set second) {
        // Copies first, so neither argument is modified. The order of first is kept.
        Set result = new LinkedHashSet(first);
        result.removeAll(second);
        return result;
    }
}
