package oracle.bi.nanserver.fwk.common;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * An XML-backed object whose element name is chosen by the caller.
 */
public abstract class AbstractXMLizable2<T> extends AbstractXMLizable<T>
{
    public abstract T fromXML(XMLStreamReader reader, String tagName) throws XMLStreamException;

    public abstract String toXML(String tagName) throws XMLStreamException;

    @Override
    public T fromXML(XMLStreamReader reader) throws XMLStreamException
    {
        return fromXML(reader, null);
    }

    @Override
    public String toXML() throws XMLStreamException
    {
        return toXML(null);
    }
}
