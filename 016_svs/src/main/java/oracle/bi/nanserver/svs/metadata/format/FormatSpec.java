package oracle.bi.nanserver.svs.metadata.format;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** The spec of a display format: the font of the text it shows. */
@ClientModel
public class FormatSpec extends AbstractFormat<FormatSpec>
{
    /** The font element inside this spec, or null. */
    public Font getFont()
    {
        return readChild("font", new Font());
    }

    @Override
    protected String getTagName()
    {
        return "saw:formatSpec";
    }
}
