package oracle.bi.nanserver.fwk.common;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * An XML-backed object whose element name may be chosen by the caller. Subclasses override
 * the variant they read and write; by default the named variants use the unnamed ones.
 */
public abstract class AbstractXMLizable2<T> extends AbstractXMLizable<T>
{
    public T fromXML(XMLStreamReader reader, String tagName) throws XMLStreamException
    {
        return fromXML(reader);
    }

    public String toXML(String tagName) throws XMLStreamException
    {
        return toXML();
    }
}
