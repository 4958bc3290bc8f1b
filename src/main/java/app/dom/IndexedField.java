/*
 * Field whose name, flags and type are read lazily from a StringPool entry at a fixed index. The
 * constructor marks both load and attach as pending, and load clears its flag before copying the
 * entry's data.
 */
package app.dom;

public final class IndexedField extends AbstractField implements Indexed {

    protected transient int index;

    IndexedField(StringPool pool, int index) {
	super(pool, null);
	this.index = index;
	setLoadPending(true);
	setAttachPending(true);
    }

    @Override
    protected void attach() {
	((StringPool) getOwner()).attachChildren(this, index);
    }

    @Override
    public int getIndex() {
	return index;
    }

    @Override
    protected void load() {
	setLoadPending(false);
	StringPool pool = (StringPool) getOwner();
	name = pool.getName(index);
	int flags = pool.getFlags(index);
	setSpecified((flags & 32) != 0);
	setId((flags & 512) != 0);
	type = pool.getType(pool.getTypeIndex(index));
    }
}
