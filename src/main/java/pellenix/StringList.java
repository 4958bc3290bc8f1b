package pellenix;

import java.util.AbstractList;
import java.util.Vector;

import schema.StringSequence;

/**
 * Read-only list of strings, backed by an array and an explicit length, that serves both as a
 * StringSequence and as a java.util.List. Only the first count entries are visible, so the backing
 * array may be longer than the list.
 */
final public class StringList extends AbstractList implements StringSequence {

    /**
     * Shared instance of length zero.
     */
    public static final StringList EMPTY = new StringList(new String[0], 0);
    private final String[] items;
    private final int count;
    private final Vector vector;

    public StringList(String[] items, int length) {
        this.items = items;
        this.count = length;
        this.vector = null;
    }

    private void copyInto(Object[] array) {
        // Skipping arraycopy when empty allows a zero-length target array.
        if (count > 0) {
            System.arraycopy(items, 0, array, 0, count);
        }
    }

    public int getLength() {
        return count;
    }

    @Override
    public Object get(int index) {
        // Checks against count, not items.length, so slots past the list's length stay hidden.
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException("Index: " + index);
        }
        if (vector != null) {
            return vector.elementAt(index);
        }
        return items[index];
    }

    @Override
    public int size() {
        return getLength();
    }

    @Override
    public Object[] toArray() {
        if (vector != null) {
            return vector.toArray();
        }
        // Sized exactly to count.
        Object[] array = new Object[count];
        copyInto(array);
        return array;
    }

    @Override
    public Object[] toArray(Object[] array) {
        if (vector != null) {
            return vector.toArray(array);
        }
        // A too-small array is replaced by a new one of the same component type and exact size.
        if (array.length < count) {
            array = (Object[]) java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), count);
        }
        copyInto(array);
        if (array.length > count) {
            // Marks the end as Collection.toArray specifies: with count 1 and an array of length
            // 3, slot 0 gets the string, slot 1 becomes null and slot 2 is left as it was.
            array[count] = null;
        }
        return array;
    }
}
