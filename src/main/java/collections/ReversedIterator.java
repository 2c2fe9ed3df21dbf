/*
 * Maps hasNext and next onto hasPrevious and previous, so it visits every element only if the
 * ListIterator starts at the list's end.
 */
package collections;

import java.util.Iterator;
import java.util.ListIterator;

/** Walks a list from its end to its start. */
public class ReversedIterator implements Iterator {

    public final ListIterator listIterator;

    public ReversedIterator(ListIterator listIterator) {
        this.listIterator = listIterator;
    }

    @Override
    public boolean hasNext() {
        return listIterator.hasPrevious();
    }

    @Override
    public Object next() {
        // Throws NoSuchElementException once the start has been passed; remove is unsupported.
        return listIterator.previous();
    }
}
