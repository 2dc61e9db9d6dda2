package oracle.bi.nanserver.svs.metadata.format;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** How a value is shown. */
@ClientModel
public class DisplayFormat extends AbstractFormat<DisplayFormat>
{
    /** The format spec element inside this format, or null. */
    public FormatSpec getFormatSpec()
    {
        return readChild("formatSpec", new FormatSpec());
    }

    @Override
    protected String getTagName()
    {
        return "saw:displayFormat";
    }
}
