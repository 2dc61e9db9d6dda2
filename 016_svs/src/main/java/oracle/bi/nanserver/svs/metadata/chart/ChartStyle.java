package oracle.bi.nanserver.svs.metadata.chart;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** Styles of chart elements. */
@ClientModel
public class ChartStyle
{
    /** Whether the chart is drawn flat or with depth. */
    @ClientModel
    public enum Effect
    {
        EFFECT_2D, EFFECT_3D
    }

    public Effect effect;

    /** Whether the points of a scatter chart are joined by lines. */
    @ClientModel
    public enum ScatterStyle
    {
        SCATTER, SCATTER_LINE
    }

    public ScatterStyle scatterStyle;

    /** How the bubbles of a bubble chart are drawn. */
    @ClientModel
    public enum BubbleType
    {
        FILLED, HOLLOW;

        /** The type of that name in any case. */
        public static BubbleType find(String value)
        {
            for (BubbleType t : values())
                if (t.name().equalsIgnoreCase(value))
                    return t;
            throw new IllegalArgumentException("Invalid bubble type: " + value);
        }
    }
}
