/*
 * Iterable over a list in reverse; each iterator starts at size, so [1, 2, 3] yields 3, 2, 1.
 */
package collections;

import java.util.Iterator;
import java.util.List;

public class ReversedListView implements Iterable {

    public final List list;

    public ReversedListView(List list) {
        this.list = list;
    }

    @Override
    public Iterator iterator() {
        return new ReversedIterator(list.listIterator(list.size()));
    }
}
