/*
 * Receives notation and unparsed-entity declarations, with the same parameters as the SAX DTD
 * handler.
 */
package xml.handlers;

import org.xml.sax.SAXException;

public interface XmlDtdHandler {
    void unparsedEntityDecl(String name, String publicId, String systemId, String notationName) throws SAXException;

    void notationDecl(String name, String publicId, String systemId) throws SAXException;
}
