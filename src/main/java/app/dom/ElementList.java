/*
 * Walks the subtree under a document root in depth-first document order and caches matching
 * elements only as far as a requested index needs. itemAt resumes the walk from the last cached
 * match through advance. It drops the cache whenever the root's change count differs from the
 * recorded version, so an edit to the document restarts collection from the root. size forces the
 * walk to run to its end.
 */
package app.dom;

import ee.Node;
import ee.NodeList;
import java.util.ArrayList;

/**
 * Lazily collected list of the elements below a root that match a name,
 * optionally together with a namespace.
 */
public class ElementList implements NodeList {

    protected Document root;
    protected ArrayList cache;
    /**
     * Root change count the cache was built against; any mismatch in itemAt empties the cache
     * before use.
     */
    protected int version = 0;
    protected String name, namespace;
    /**
     * When true, matching compares local name and namespace, where "*" matches any value;
     * otherwise only the tag name is compared.
     */
    protected boolean prefixMode = false;

    public ElementList(Document root, String name) {
	this.root = root;
	this.name = name;
	cache = new ArrayList<>();
    }

    /**
     * Returns the next matching element after node in pre-order, or null once climbing reaches the
     * root with no further sibling; the root itself is never returned.
     */
    protected Node advance(Node node) {
	while (true) {
	    Node next = null;
	    if (node == null) {
		return null;
	    }
	    if (!node.hasChildNodes()) {
		Node sibling;
		if (node != root && (sibling = node.getNextSibling()) != null) {
		    node = sibling;
		} else {
		    // climb up until an ancestor below the root has a next sibling
		    for (; node != root; node = node.getParentNode()) {
			next = node.getNextSibling();
			if (next != null) {
			    break;
			}
		    }
		    node = next;
		}
	    } else {
		node = node.getFirstChild();
	    }
	    // node type 1 is an element
	    if (node != root && node != null && node.getNodeType() == 1) {
		if (!prefixMode) {
		    if (name.equals("*") || ((Element) node).getTagName().equals(name)) {
			return node;
		    }
		} else {
		    if (name.equals("*")) {
			if (this.namespace != null
				&& this.namespace.equals("*"))
			    return node;
			Element e = (Element) node;
			// A null namespace matches only elements that have no namespace URI.
			if (this.namespace == null && e.getNamespaceURI() == null
				|| this.namespace != null
				&& this.namespace.equals(e.getNamespaceURI())) {
			    return node;
			}
		    } else {
			Element e = (Element) node;
			if (e.getLocalName() != null && e.getLocalName().equals(name)) {
			    if (this.namespace != null
				    && this.namespace.equals("*"))
				return node;
			    if (this.namespace == null && e.getNamespaceURI() == null
				    || this.namespace != null
				    && this.namespace.equals(e.getNamespaceURI())) {
				return node;
			    }
			}
		    }
		}
	    }
	}
    }

    @Override
    public int size() {
	// Asking for the largest possible index makes itemAt walk to the end, so the cache then holds
	// every match.
	itemAt(Integer.MAX_VALUE);
	return cache.size();
    }

    @Override
    public Node itemAt(int index) {
	if (root.getChangeCount() != version) {
	    cache = new ArrayList<>();
	    version = root.getChangeCount();
	}
	int s = cache.size();
	if (index < s) {
	    return (Node) cache.get(index);
	}
	Node l;
	if (s == 0) {
	    l = root;
	} else {
	    l = (Node) cache.get(s - 1);
	}
	// Example: with three cached matches and index 5, advance runs from the third match until
	// three more are added or the walk returns null, and the last one added is returned.
	while (l != null && index >= cache.size()) {
	    l = advance(l);
	    if (l != null) {
		cache.add(l);
	    }
	}
	return l;
    }
}
