package pellenix;

import java.util.AbstractList;

import schema.ShortSequence;

import org.apache.xerces.xs.XSException;

/**
 * Read-only list of short values, backed by an array with an explicit length. It serves as a
 * ShortSequence through getItem and as a java.util.List whose get returns boxed Short objects.
 */
final public class ShortList extends AbstractList implements ShortSequence {

    public static final ShortList EMPTY = new ShortList(new short[0], 0);
    private final short[] values;
    private final int length;

    public ShortList(short[] values, int length) {
        this.values = values;
        this.length = length;
    }

    @Override
    public int getLength() {
        return length;
    }

    @Override
    public boolean equals(Object other) {
        // Any ShortSequence can be equal, not just ShortList: values {1, 2} with length 2 equal
        // any sequence of length 2 that returns 1 and then 2.
        if (other == null || !(other instanceof ShortSequence)) {
            return false;
        }
        ShortSequence seq = (ShortSequence) other;
        if (length != seq.getLength())
            return false;
        for (int i = 0; i < length; i++) {
            if (values[i] != seq.getItem(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public short getItem(int index) throws XSException {
        // Out-of-range indexes raise XSException with INDEX_SIZE_ERR here, while get raises
        // IndexOutOfBoundsException for the same range.
        if (index < 0 || index >= length) {
            throw new XSException(XSException.INDEX_SIZE_ERR, null);
        } else {
            return values[index];
        }
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException("Index: " + index);
        }
        // Each call boxes into a new Short object, so two gets of the same index are equal but not
        // identical.
        return new java.lang.Short(values[index]);
    }

    @Override
    public int size() {
        return getLength();
    }
}
