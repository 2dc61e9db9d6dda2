package oracle.bi.nanserver.svs.metadata.format;

import javax.xml.stream.XMLStreamException;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.fwk.util.XMLUtils;

/** A text shown to users, such as a title or a label. */
@ClientModel
public class Caption extends AbstractFormat<Caption>
{
    private String text;

    public String getText()
    {
        return text;
    }

    /** Sets the text; the caption is then written from it. */
    public void setText(String text)
    {
        this.text = text;
        xml = null;
    }

    @Override
    protected void readText(String t)
    {
        text = t.trim();
    }

    @Override
    protected String getTagName()
    {
        return "saw:caption";
    }

    @Override
    protected String contentXML() throws XMLStreamException
    {
        return text == null ? "" : "<saw:text>" + XMLUtils.escapeXML(text) + "</saw:text>";
    }

    @Override
    public String toString()
    {
        return text;
    }
}
