/*
 * Offers XML helpers: a single StAX input factory made on first use and shared by all callers, a
 * reader that collects the direct text of the current element, DOM parsing of a string, prefix
 * stripping, and escaping of the five special characters. None of them keeps state except the
 * shared factory.
 */
package oracle.bi.nanserver.fwk.util;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class XMLUtils
{
    /**
     * Shared by every caller once made. Only getXMLInputFactory touches it, under the class lock,
     * so two threads cannot each create one.
     */
    private static XMLInputFactory inputFactory;

    public static synchronized XMLInputFactory getXMLInputFactory()
    {
        if (inputFactory == null)
        {
            inputFactory = XMLInputFactory.newInstance();
            inputFactory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, Boolean.TRUE);
            // Namespace awareness is on and DTD support is off for every reader made from this
            // factory.
            inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
        }
        return inputFactory;
    }

    /**
     * Reads the text of the element the reader stands on, leaving the reader on its end tag.
     * Child elements are skipped.
     */
    public static String fromXMLString(XMLStreamReader reader, String tagName) throws XMLStreamException
    {
        StringBuilder sb = new StringBuilder();
        // Depth counts the open child elements below the starting one. Only text at depth 0 is
        // kept, and the end tag seen at depth 0 is the element's own, where the loop stops. For
        // <a>x<b>y</b>z</a> read from the start of a, the result is "xz".
        int depth = 0;
        while (reader.hasNext())
        {
            int ev = reader.next();
            if (ev == XMLStreamConstants.START_ELEMENT)
                depth++;
            else if (ev == XMLStreamConstants.END_ELEMENT)
            {
                // Stopping here leaves the reader on the element's own end tag. Without the depth
                // check, the first child's end tag would end the read.
                if (depth == 0)
                    break;
                depth--;
            }
            else if (depth == 0 && (ev == XMLStreamConstants.CHARACTERS || ev == XMLStreamConstants.CDATA
                                    || ev == XMLStreamConstants.SPACE))
                sb.append(reader.getText());
        }
        return sb.toString();
    }

    /** "saw:report" gives "report". */
    public static String stripNamespace(String name)
    {
        if (name == null)
            return null;
        // Only the first colon counts: "a:b:c" gives "b:c", and a name without a colon is returned
        // as it is.
        int i = name.indexOf(':');
        return i < 0 ? name : name.substring(i + 1);
    }

    public static Document toDocFromXMLString(String xml) throws XMLStreamException
    {
        try
        {
            // A new DOM factory is made on each call, namespace aware like the StAX one.
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            return f.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        }
        catch (Exception e)
        {
            // Any parse or setup failure surfaces as XMLStreamException, so callers handle one
            // exception type for both parsers.
            throw new XMLStreamException(e);
        }
    }

    /** Escapes the five XML special characters; null stays null. */
    public static String escapeXML(String s)
    {
        if (s == null)
            return null;
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            // Each special character becomes its entity and every other character passes through,
            // so "a<b & 'c'" becomes "a&lt;b &amp; &apos;c&apos;".
            switch (c)
            {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&apos;"); break;
            default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
