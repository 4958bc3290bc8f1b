/*
 * Namespace-aware field that lazily reads its qualified name, flags, namespace and type from a
 * StringPool entry at a fixed index. Load and attach start pending, and attach asks the pool to
 * attach children for that index.
 */
package app.dom;

public final class QualifiedField extends AbstractQualifiedField implements Indexed {

    protected transient int index;

    QualifiedField(StringPool pool, int index) {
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
	// The local name is the part after the first colon, so "x:id" gives "id", while a name without
	// a colon is its own local name.
	int ix = name.indexOf(':');
	if (ix < 0) {
	    localName = name;
	} else {
	    localName = name.substring(ix + 1);
	}
	int flags = pool.getFlags(index);
	setSpecified((flags & 32) != 0);
	setId((flags & 512) != 0);
	namespace = pool.getNamespace(index);
	type = pool.getType(pool.getTypeIndex(index));
    }
}
