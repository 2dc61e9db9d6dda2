package oracle.bi.nanserver.svs.metadata.format;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** The font of a text. */
@ClientModel
public class Font extends AbstractFormat<Font>
{
    @Override
    protected String getTagName()
    {
        return "saw:font";
    }
}
