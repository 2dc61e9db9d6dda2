package oracle.bi.nanserver.svs.metadata.format;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** A title: its caption and whether a default, a custom or no title is shown. */
@ClientModel
public class Title extends AbstractFormat<Title>
{
    @ClientModel
    public enum TitleMode
    {
        DEFAULT, CUSTOM, NONE
    }

    public Caption caption;
    public TitleMode mode;

    @Override
    protected String getTagName()
    {
        return "saw:title";
    }
}
