/*
 * Offers a reduced set of SAX-style callbacks: processingInstruction takes only a target, and
 * startElement takes a name plus an XmlAttributeList. It has no endElement, endPrefixMapping or
 * skippedEntity callback.
 */
package xml.handlers;

import org.xml.sax.SAXException;

public interface XmlElementHandler {
    void startDocument() throws SAXException;

    void startPrefixMapping(String prefix, String uri) throws SAXException;

    void endDocument() throws SAXException;

    void characters(char[] ch, int start, int length) throws SAXException;

    void ignorableWhitespace(char[] ch, int start, int length) throws SAXException;

    void setDocumentLocator(XmlLocator locator);

    void processingInstruction(String target) throws SAXException;

    void startElement(String name, XmlAttributeList attributes) throws SAXException;
}
