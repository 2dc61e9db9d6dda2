package oracle.bi.nanserver.fwk.common;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/** An object read from and written to its XML form. */
public interface XMLizable<T>
{
    /** Reads the element the reader stands on, and its content, into this object. */
    T fromXML(XMLStreamReader reader) throws XMLStreamException;

    String toXML() throws XMLStreamException;
}
