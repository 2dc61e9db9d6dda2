/*
 * Reads a border element: the base class keeps its attributes and XML, and the color comes from
 * the "color" attribute, null when it is absent.
 */
package oracle.bi.nanserver.svs.metadata.format;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** The border of a chart part: its color, from the "color" attribute. */
@ClientModel
public class Border extends AbstractFormat<Border>
{
    public Color color;

    @Override
    public Border fromXML(XMLStreamReader reader) throws XMLStreamException
    {
        // This must run first, since it fills the attributes read below.
        super.fromXML(reader);
        String value = attributes.get("color");
        color = value == null ? null : new Color(value);
        return this;
    }

    @Override
    protected String getTagName()
    {
        return "saw:border";
    }
}
