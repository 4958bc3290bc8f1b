/*
 * Growable list of XmlNode values, backed by an array plus a separate count, that serves both as a
 * java.util.List and as a NodeSequence. Only slots below count are live; the array may be longer.
 * add appends and grows the array by four slots when it is full. Iteration goes through the
 * read-only ItemIterator, or through the shared EMPTY_ITERATOR when the list holds nothing.
 */
package pellenix;

import schema.NodeSequence;
import schema.XmlNode;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public class ObjectList extends AbstractList implements NodeSequence {

    public static final ObjectList EMPTY = new ObjectList(new XmlNode[0], 0);
    private static final ListIterator EMPTY_ITERATOR = new EmptyListIterator();

    private XmlNode[] nodes;
    /**
     * Number of live entries; every read checks against this value and never against nodes.length.
     */
    private int count;

    public ObjectList(XmlNode[] nodes, int length) {
        this.nodes = nodes;
        this.count = length;
    }

    private boolean hasNullItem() {
        // Scans only the live entries, from last to first, so empty slots past count are never
        // mistaken for a stored null.
        for (int i = count - 1; i >= 0; --i) {
            if (nodes[i] == null) {
                return true;
            }
        }
        return false;
    }

    private boolean containsItem(Object item) {
        for (int i = count - 1; i >= 0; --i) {
            // Uses the item's own equals; a null slot simply compares false instead of throwing.
            if (item.equals(nodes[i])) {
                return true;
            }
        }
        return false;
    }

    private ListIterator iteratorAt(int i) {
        // With count 0, listIterator(index) accepts only index 0, so the shared empty iterator
        // covers every valid call.
        return count == 0 ? EMPTY_ITERATOR : new ItemIterator(i);
    }

    private void copyInto(Object[] array) {
        // Skipping arraycopy when empty allows a zero-length target array.
        if (count > 0) {
            System.arraycopy(nodes, 0, array, 0, count);
        }
    }

    @Override
    public boolean contains(Object item) {
        // null is routed separately because containsItem calls item.equals, which would throw on a
        // null item.
        return (item == null ? hasNullItem() : containsItem(item));
    }

    public void add(XmlNode item) {
        // Growth is a fixed four slots, not a doubling: a list that starts with a zero-length
        // array grows 0, 4, 8, and so on.
        if (count == nodes.length) {
            // Resize
            XmlNode[] newNodes = new XmlNode[count + 4];
            System.arraycopy(nodes, 0, newNodes, 0, count);
            nodes = newNodes;
        }
        // Stores into slot count, then advances it, so the new node becomes index count - 1.
        nodes[count++] = item;
    }

    @Override
    public int getLength() {
        return count;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException("Index: " + index);
        }
        return nodes[index];
    }

    @Override
    public Iterator iterator() {
        return iteratorAt(0);
    }

    /**
     * Unlike get, an out-of-range index returns null instead of throwing; null can also mean a
     * stored null node.
     */
    public XmlNode itemAt(int index) {
        return (index >= 0 && index < count ? nodes[index] : null);
    }

    @Override
    public ListIterator listIterator() {
        return iteratorAt(0);
    }

    @Override
    public int size() {
        return getLength();
    }

    @Override
    public Object[] toArray() {
        // The array is sized exactly to count, so spare capacity in nodes never shows up.
        Object[] array = new Object[count];
        copyInto(array);
        return array;
    }

    @Override
    public ListIterator listIterator(int index) {
        // Accepts 0 to count inclusive; an index equal to count starts at the end of the list.
        if (index < 0 || index > count) {
            throw new IndexOutOfBoundsException("Index: " + index);
        }
        return iteratorAt(index);
    }

    @Override
    public Object[] toArray(Object[] array) {
        // If the given array is too small, a new one of the same component type and exact size is
        // made.
        if (array.length < count) {
            array = (Object[]) java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), count);
        }
        copyInto(array);
        if (array.length > count) {
            // Follows the Collection.toArray rule: with count 2 and an array of length 5, slots 0
            // and 1 get nodes, slot 2 becomes null and slots 3 and 4 are left as they were.
            array[count] = null;
        }
        return array;
    }

    /**
     * Cursor between elements that reads the outer nodes and count on each call, so nodes appended
     * after it was created become visible.
     */
    private final class ItemIterator implements ListIterator {

        private int index;

        public ItemIterator(int index) {
            this.index = index;
        }

        @Override
        public void add(Object item) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean hasNext() {
            return index < count;
        }

        @Override
        public boolean hasPrevious() {
            return index > 0;
        }

        @Override
        public Object next() {
            if (index >= count) {
                throw new NoSuchElementException();
            }
            // From index 0 with count 2, next returns nodes[0] and leaves index 1; previous then
            // returns nodes[0] again and resets index to 0.
            return nodes[index++];
        }

        @Override
        public int nextIndex() {
            return index;
        }

        @Override
        public Object previous() {
            if (index <= 0) {
                throw new NoSuchElementException();
            }
            return nodes[--index];
        }

        @Override
        public int previousIndex() {
            // Gives -1 at the start of the list, as ListIterator requires.
            return index - 1;
        }

        @Override
        public void remove() {
            // The list changes only through the outer add, so removal through the iterator is
            // rejected.
            throw new UnsupportedOperationException();
        }

        @Override
        public void set(Object item) {
            throw new UnsupportedOperationException();
        }
    }
}
