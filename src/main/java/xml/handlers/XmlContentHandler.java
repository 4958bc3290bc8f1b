/*
 * Declares SAX-style callbacks for document, element, text, whitespace, prefix-mapping, entity and
 * processing-instruction events. It uses this package's XmlLocator and XmlAttributes in place of
 * the org.xml.sax types, but still throws SAXException.
 */
package xml.handlers;

import org.xml.sax.SAXException;

public interface XmlContentHandler {
    void startDocument() throws SAXException;

    void startPrefixMapping(String prefix, String uri) throws SAXException;

    void endDocument() throws SAXException;

    /**
     * The text is the length characters of ch beginning at start, not the whole array.
     */
    void characters(char[] ch, int start, int length) throws SAXException;

    void ignorableWhitespace(char[] ch, int start, int length) throws SAXException;

    void setDocumentLocator(XmlLocator locator);

    void endPrefixMapping(String prefix) throws SAXException;

    void skippedEntity(String name) throws SAXException;

    void startElement(String uri, String localName, String qName, XmlAttributes attributes) throws SAXException;

    void endElement(String uri, String localName, String qName) throws SAXException;

    void processingInstruction(String target, String data) throws SAXException;
}
