/*
 * Describes where an XML document can be read from: a character stream, a byte stream, an
 * encoding, and public and system identifiers. Only the character stream is ever assigned, through
 * the constructor or setCharacterStream. The other getters return null because nothing in this
 * class sets those fields.
 */
package xml.handlers;

import java.io.InputStream;
import java.io.Reader;

public class XmlInputSource {
    private String publicId;
    private String systemId;
    private InputStream byteStream;
    private Reader characterStream;
    private String encoding;

    public XmlInputSource(Reader reader) {
        this.setCharacterStream(reader);
    }

    public InputStream getByteStream() {
        return this.byteStream;
    }

    public Reader getCharacterStream() {
        return this.characterStream;
    }

    public String getEncoding() {
        return this.encoding;
    }

    public String getPublicId() {
        return this.publicId;
    }

    public String getSystemId() {
        return this.systemId;
    }

    public void setCharacterStream(Reader characterStream) {
        this.characterStream = characterStream;
    }
}
