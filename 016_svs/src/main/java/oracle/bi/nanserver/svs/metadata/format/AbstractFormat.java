package oracle.bi.nanserver.svs.metadata.format;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import oracle.bi.nanserver.fwk.common.AbstractXMLizable;
import oracle.bi.nanserver.fwk.util.XMLUtils;

/**
 * A format element of an analysis, such as a border or a font. fromXML keeps the element's
 * attributes and its whole XML; toXML gives that XML back, or, for a format made in code, an
 * element of the format's tag with its attributes.
 */
public abstract class AbstractFormat<T> extends AbstractXMLizable<T>
{
    protected Map<String, String> attributes = new LinkedHashMap<String, String>();
    protected String xml;

    /** The element name written for a format made in code, such as "saw:border". */
    protected abstract String getTagName();

    public Map<String, String> getAttributes()
    {
        return attributes;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T fromXML(XMLStreamReader reader) throws XMLStreamException
    {
        for (int i = 0; i < reader.getAttributeCount(); i++)
        {
            String p = reader.getAttributePrefix(i);
            attributes.put(p == null || p.length() == 0 ? reader.getAttributeLocalName(i)
                                                        : p + ":" + reader.getAttributeLocalName(i),
                           reader.getAttributeValue(i));
        }
        StringWriter sw = new StringWriter();
        XMLOutputFactory of = XMLOutputFactory.newInstance();
        of.setProperty(XMLOutputFactory.IS_REPAIRING_NAMESPACES, Boolean.TRUE);
        XMLStreamWriter w = of.createXMLStreamWriter(sw);
        StringBuilder text = new StringBuilder();
        copy(reader, w, text, 0);
        w.close();
        xml = sw.toString();
        readText(text.toString());
        return (T)this;
    }

    /** The text directly inside the element, for formats that hold one. */
    protected void readText(String text)
    {
    }

    private static void copy(XMLStreamReader r, XMLStreamWriter w, StringBuilder text, int depth) throws XMLStreamException
    {
        String ns = r.getNamespaceURI();
        if (ns == null)
            w.writeStartElement(r.getLocalName());
        else
            w.writeStartElement(r.getPrefix() == null ? "" : r.getPrefix(), r.getLocalName(), ns);
        for (int i = 0; i < r.getAttributeCount(); i++)
        {
            String ans = r.getAttributeNamespace(i);
            if (ans == null || ans.length() == 0)
                w.writeAttribute(r.getAttributeLocalName(i), r.getAttributeValue(i));
            else
                w.writeAttribute(r.getAttributePrefix(i), ans, r.getAttributeLocalName(i), r.getAttributeValue(i));
        }
        while (r.hasNext())
        {
            int ev = r.next();
            if (ev == XMLStreamConstants.START_ELEMENT)
                copy(r, w, text, depth + 1);
            else if (ev == XMLStreamConstants.END_ELEMENT)
            {
                w.writeEndElement();
                return;
            }
            else if (ev == XMLStreamConstants.CHARACTERS || ev == XMLStreamConstants.CDATA || ev == XMLStreamConstants.SPACE)
            {
                w.writeCharacters(r.getText());
                if (depth == 0)
                    text.append(r.getText());
            }
        }
    }

    /**
     * Reads the first child element of this format's XML with that local name into the given
     * format; null when this format has no XML or no such child.
     */
    protected <F extends AbstractFormat<F>> F readChild(String localName, F child)
    {
        if (xml == null)
            return null;
        try
        {
            XMLStreamReader r = XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(xml));
            r.nextTag();
            while (r.hasNext())
                if (r.next() == XMLStreamConstants.START_ELEMENT && localName.equals(r.getLocalName()))
                    return child.fromXML(r);
            return null;
        }
        catch (XMLStreamException e)
        {
            throw new IllegalStateException("Invalid format: " + xml, e);
        }
    }

    /** The content written inside a format made in code; none by default. */
    protected String contentXML() throws XMLStreamException
    {
        return "";
    }

    @Override
    public String toXML() throws XMLStreamException
    {
        if (xml != null)
            return xml;
        StringBuilder sb = new StringBuilder("<").append(getTagName());
        for (Map.Entry<String, String> a : attributes.entrySet())
            sb.append(' ').append(a.getKey()).append("=\"").append(XMLUtils.escapeXML(a.getValue())).append('"');
        String content = contentXML();
        if (content.length() == 0)
            return sb.append("/>").toString();
        return sb.append('>').append(content).append("</").append(getTagName()).append('>').toString();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        attributes = (Map<String, String>)in.readObject();
        xml = (String)in.readObject();
        super.readExternal(in);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeObject(attributes);
        out.writeObject(xml);
        super.writeExternal(out);
    }
}
