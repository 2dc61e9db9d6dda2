package oracle.bi.nanserver.svs.metadata.format;

import javax.xml.stream.XMLStreamException;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.fwk.util.XMLUtils;

/** A text shown to users, such as a title or a label. */
@ClientModel
public class Caption extends AbstractFormat<Caption>
{
    /** The text shown. */
    public String displayName;

    public String getText()
    {
        return displayName;
    }

    /** Whether the text is cut to the length of the "truncateLength" attribute ("truncate"). */
    public boolean isTruncate()
    {
        return Boolean.parseBoolean(attributes.get("truncate"));
    }

    /** The length the text is cut to, or 0 when none is set. */
    public int getTruncateLength()
    {
        String l = attributes.get("truncateLength");
        return l == null ? 0 : Integer.parseInt(l.trim());
    }

    /** Sets the text; the caption is then written from it. */
    public void setText(String text)
    {
        this.displayName = text;
        xml = null;
    }

    @Override
    protected void readText(String t)
    {
        displayName = t.trim();
    }

    @Override
    protected String getTagName()
    {
        return "saw:caption";
    }

    @Override
    protected String contentXML() throws XMLStreamException
    {
        return displayName == null ? "" : "<saw:text>" + XMLUtils.escapeXML(displayName) + "</saw:text>";
    }

    @Override
    public String toString()
    {
        return displayName;
    }
}
