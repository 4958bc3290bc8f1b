/*
 * Extends XmlEntityResolver with two lookups that return an XmlInputSource for a named attribute
 * or element from its identifiers, throwing SAXException or IOException.
 */
package app.xml;

import xml.handlers.XmlEntityResolver;
import xml.handlers.XmlInputSource;

import java.io.IOException;

import org.xml.sax.SAXException;

public interface XmlParserHandler extends XmlEntityResolver {
  XmlInputSource parseAttribute(String name, String systemId) throws SAXException, IOException;

  XmlInputSource parseElement(String name, String publicId, String baseSystemId, String systemId)
      throws SAXException, IOException;
}
