package oracle.bi.nanserver.svs.metadata.chart;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.format.Title;

/** A title of a chart: of the chart itself or of one of its axes. */
@ClientModel
public class ChartTitle extends Title
{
    @ClientModel
    public enum TitleType
    {
        TITLE, X_TITLE, Y_TITLE, Y2_TITLE
    }

    public TitleType titleType;

    @Override
    protected String getTagName()
    {
        return "saw:title";
    }
}
