/*
 * Maps an entity's public and system identifiers to an XmlInputSource to read it from.
 */
package xml.handlers;

import java.io.IOException;

import org.xml.sax.SAXException;

public interface XmlEntityResolver {
    XmlInputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException;
}
