package oracle.bi.nanserver.svs.metadata.format;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** How a value is shown. */
@ClientModel
public class DisplayFormat extends AbstractFormat<DisplayFormat>
{
    @Override
    protected String getTagName()
    {
        return "saw:displayFormat";
    }
}
