/*
 * Receives parse problems at three levels, warning, error and fatal error, each as a
 * SAXParseException; each callback may throw SAXException.
 */
package xml.handlers;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public interface XmlErrorHandler {
    void fatalError(SAXParseException exception) throws SAXException;

    void warning(SAXParseException exception) throws SAXException;

    void error(SAXParseException exception) throws SAXException;
}
