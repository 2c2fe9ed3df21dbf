/*
 * Copies any Iterable into a new ArrayList, or into a LinkedHashSet that drops duplicates but
 * keeps first-seen order; for example a, b, a gives [a, b].
 */
package collections;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class CollectionUtils {

    public static List toList(Iterable iterable) {
        List list = new ArrayList();
        for (Object item : iterable) {
            list.add(item);
        }
        return list;
    }

    public static Set toSet(Iterable iterable) {
        return new LinkedHashSet(toList(iterable));
    }
}
