package app.dom;

/**
 * Holds a text value fetched lazily from a StringPool entry. Only load is marked pending, and load
 * clears that flag and then reads the value at its index.
 */
public class TextValueField extends AbstractTextField implements Indexed {

    protected transient int index;

    TextValueField(StringPool pool, int index) {
	super(pool, null);
	this.index = index;
	setLoadPending(true);
    }

    @Override
    public int getIndex() {
	return index;
    }

    @Override
    protected void load() {
	setLoadPending(false);
	value = ((StringPool) getOwner()).getValue(index);
    }
}
