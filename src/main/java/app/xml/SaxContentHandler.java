/*
 * Callbacks for SAX document events: document start and end, character runs, CDATA start,
 * processing instructions, skipped entities and named start tags, each allowed to throw
 * SAXException.
 */
package app.xml;

import org.xml.sax.SAXException;

public interface SaxContentHandler {
  void characters(char[] chars, int start, int length) throws SAXException;

  void endDocument() throws SAXException;

  void processingInstruction(String data) throws SAXException;

  void skippedEntity(String name) throws SAXException;

  void startCdata() throws SAXException;

  void startDocument() throws SAXException;

  void startTagNamed(String uri, String localName, String qualifiedName) throws SAXException;
}
