package oracle.bi.nanserver.fwk.common;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Base of the XML-backed model objects. Subclasses read the attributes they know out of the map
 * that fromXMLAttributes(XMLStreamReader) builds; elements they do not know are recorded.
 */
public abstract class AbstractXMLizable<T> implements XMLizable<T>, Externalizable
{
    protected static final Logger logger = Logger.getLogger(AbstractXMLizable.class.getPackage().getName());

    /** Names of child elements that were met but not understood. */
    protected List<String> unhandledElements;

    public T fromXML(XMLStreamReader reader) throws XMLStreamException
    {
        throw new XMLStreamException(getClass().getName() + " is not read from XML");
    }

    public String toXML() throws XMLStreamException
    {
        throw new XMLStreamException(getClass().getName() + " is not written as XML");
    }

    /** Collects the attributes of the element the reader stands on and hands them on. */
    protected void fromXMLAttributes(XMLStreamReader reader) throws XMLStreamException
    {
        Map<String, String> attrs = new HashMap<String, String>();
        for (int i = 0; i < reader.getAttributeCount(); i++)
        {
            String prefix = reader.getAttributePrefix(i);
            String name = reader.getAttributeLocalName(i);
            attrs.put(prefix == null || prefix.length() == 0 ? name : prefix + ":" + name,
                      reader.getAttributeValue(i));
        }
        fromXMLAttributes(attrs);
    }

    protected void fromXMLAttributes(Map<String, String> attrMap) throws XMLStreamException
    {
    }

    /** Takes the attribute out of the map; null when absent. */
    protected String consumeAttribute(Map<String, String> attrMap, String name)
    {
        return attrMap.remove(name);
    }

    protected void addUnhandledElement(String name, Logger logger, String className)
    {
        if (unhandledElements == null)
            unhandledElements = new ArrayList<String>();
        unhandledElements.add(name);
        if (logger != null)
            logger.fine("Unhandled element " + name + " in " + className);
    }

    /** Whether the object holds anything other than its defaults. */
    public boolean hasNonDefaultFormatValue()
    {
        return false;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        int n = in.readInt();
        unhandledElements = n < 0 ? null : new ArrayList<String>(n);
        for (int i = 0; i < n; i++)
            unhandledElements.add(in.readUTF());
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        if (unhandledElements == null)
        {
            out.writeInt(-1);
            return;
        }
        out.writeInt(unhandledElements.size());
        for (String s : unhandledElements)
            out.writeUTF(s);
    }
}
