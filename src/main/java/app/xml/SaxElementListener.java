/*
 * Callbacks for element start and end and for namespace prefix mappings opening and closing, each
 * allowed to throw SAXException.
 */
package app.xml;

import org.xml.sax.SAXException;

public interface SaxElementListener {
  void endElement(String uri, String localName) throws SAXException;

  void endPrefix(String prefix, String uri) throws SAXException;

  void startElement(String uri, String localName, String qualifiedName, String type, String value)
      throws SAXException;

  void startPrefix(String prefix, String uri, String value) throws SAXException;
}
