package oracle.bi.nanserver.svs.metadata.format;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/**
 * The font of a text: its style from the "style" attribute; "family", "size" and "color" stay
 * among its attributes.
 */
@ClientModel
public class Font extends AbstractFormat<Font>
{
    @ClientModel
    public enum FontStyle
    {
        REGULAR, BOLD, ITALIC, BOLD_ITALIC;

        /** The style of that name in any case, or null. */
        public static FontStyle find(String value)
        {
            for (FontStyle s : values())
                if (s.name().equalsIgnoreCase(value))
                    return s;
            return null;
        }
    }

    public FontStyle style;

    @Override
    public Font fromXML(XMLStreamReader reader) throws XMLStreamException
    {
        super.fromXML(reader);
        style = FontStyle.find(attributes.get("style"));
        return this;
    }

    @Override
    protected String getTagName()
    {
        return "saw:font";
    }
}
