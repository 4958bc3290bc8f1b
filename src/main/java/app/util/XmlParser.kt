package app.util

import javax.xml.parsers.DocumentBuilderFactory as DocumentParserFactory
import org.w3c.dom.Document as XmlDocument
import org.xml.sax.InputSource as XmlInputSource
import java.io.IOException
import java.io.StringReader
import javax.xml.parsers.ParserConfigurationException
import org.xml.sax.SAXException
import logging.Logger

object XmlParser {

    fun parseXml(rawXml: String): XmlDocument? {
        return try {
            val factory = DocumentParserFactory.newInstance().newDocumentBuilder()
            // External entities resolve to empty input
            factory.setEntityResolver { _, _ -> XmlInputSource(StringReader("")) }
            // Wrapping in a root element lets input with several top-level elements, or bare text,
            // parse as one document.
            val parse = factory.parse(XmlInputSource(StringReader(wrapWithRoot(rawXml))))
            parse.normalizeDocument()
            parse
        } catch (e: SAXException) {
            Logger.error(e.message)
            null
        } catch (e: IOException) {
            Logger.error(e.message)
            null
        } catch (e: ParserConfigurationException) {
            Logger.error(e.message)
            null
        }

    }

    fun getNestedText(xml: String?, doc: XmlDocument?): String? {
        if (doc == null) return null
        val nodes = doc.getElementsByTagName(xml) ?: return null
        // Returns the value of the first child of the first matching element only; for
        // <a><b/>x</a> this is null, since the first child is an element.
        if (nodes.getLength() > 0 && nodes.item(0).hasChildNodes()) {
            val element0 = nodes.item(0) ?: return null
            val children = element0.getChildNodes() ?: return null
            return children.item(0)?.getNodeValue()
        }
        return null
    }

    // Wraps the content in a <root> element placed after the XML declaration and DOCTYPE, if any
    private fun wrapWithRoot(xmlString: String): String {
        val stringBuilder = StringBuilder(xmlString)
        var posToWrap = if (Regex("^\\s*<\\?xml\\s").containsMatchIn(xmlString)) xmlString.indexOf("?>") else -1
        // Insert after "?>" so the XML declaration stays first; "<?xml version="1.0"?><a/>"
        // becomes "<?xml version="1.0"?> <root><a/></root>". A DOCTYPE also stays before the wrapper.
        posToWrap = if (posToWrap != -1) posToWrap + 2 else 0
        posToWrap = afterDoctype(xmlString, posToWrap)
        stringBuilder.insert(posToWrap, " <root>")
        stringBuilder.append("</root>")
        return stringBuilder.toString()
    }

    // Position just past a DOCTYPE that comes before the first element, or from if there is none
    private fun afterDoctype(xmlString: String, from: Int): Int {
        val start = xmlString.indexOf("<!DOCTYPE", from)
        val firstElement = Regex("<[A-Za-z_:]").find(xmlString, from)?.range?.first ?: xmlString.length
        if (start == -1 || start > firstElement) return from
        val close = xmlString.indexOf('>', start)
        val open = xmlString.indexOf('[', start)
        val end = if (open != -1 && open < close) Regex("]\\s*>").find(xmlString, open)?.range?.last ?: -1 else close
        return if (end == -1) from else end + 1
    }
}
