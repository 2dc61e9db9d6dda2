package oracle.bi.nanserver.svs.metadata.format;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** The format of a text: font, colors, alignment. */
@ClientModel
public class TextFormat extends AbstractFormat<TextFormat>
{
    /** The font element inside this format, or null. */
    public Font getFont()
    {
        return readChild("font", new Font());
    }

    @Override
    protected String getTagName()
    {
        return "saw:textFormat";
    }
}
