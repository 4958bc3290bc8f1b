/*
 * Reports a position in parsed input as line and column numbers, together with the public and
 * system identifiers of the entity.
 */
package xml.handlers;

public interface XmlLocator {
    String getPublicId();

    int getColumnNumber();

    int getLineNumber();

    String getSystemId();
}
