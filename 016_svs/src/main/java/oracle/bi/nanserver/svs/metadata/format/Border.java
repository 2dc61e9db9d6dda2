package oracle.bi.nanserver.svs.metadata.format;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** The border of a chart part. */
@ClientModel
public class Border extends AbstractFormat<Border>
{
    @Override
    protected String getTagName()
    {
        return "saw:border";
    }
}
