package oracle.bi.nanserver.svs.metadata.chart;

import java.util.HashMap;
import java.util.Map;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.format.Color;

/** How a chart is shown: its type and subtype, as the display element of a chart view names them. */
@ClientModel
public class ChartDisplay
{
    /** Where the chart is shown: in an interactive page, or as a plain image. */
    @ClientModel
    public enum Mode
    {
        ONLINE, OFFLINE;

        /** The mode of that name in any case, or null. */
        public static Mode find(String value)
        {
            for (Mode m : values())
                if (m.name().equalsIgnoreCase(value))
                    return m;
            return null;
        }
    }

    /** The kinds of chart. */
    @ClientModel
    public enum ChartType
    {
        BAR, LINE, AREA, PIE, SCATTER, PARETO;

        /** The type of that name in any case; BAR when there is none. */
        public static ChartType find(String value)
        {
            for (ChartType t : values())
                if (t.name().equalsIgnoreCase(value))
                    return t;
            return BAR;
        }
    }

    /** How the series of a chart are placed against each other. */
    @ClientModel
    public enum ChartSubType
    {
        DEFAULT, STACKED, HUNDRED_PCT_STACKED, HORIZONTAL_HUNDRED_PCT_STACKED;

        /** The subtype of that name in any case; DEFAULT when there is none. */
        public static ChartSubType find(String value)
        {
            for (ChartSubType t : values())
                if (t.name().equalsIgnoreCase(value))
                    return t;
            return DEFAULT;
        }
    }

    /**
     * How the bars of a waterfall chart are coloured: the color mode ("incdecbal",
     * "firincdecbal", "singlecolor", "dualcolor" or "custom"; empty for the default), the custom
     * colors by bar kind, and whether the first bar takes the increase/decrease color.
     */
    @ClientModel
    public static class WaterfallChartFormat
    {
        public boolean useIncDecColor = true;
        private String formatValue = "";
        private final Map<String, Color> customBarFormats = new HashMap<String, Color>();

        public String getFormatValue()
        {
            return formatValue;
        }

        public Map<String, Color> getCustomBarFormats()
        {
            return customBarFormats;
        }
    }

    private ChartStyle style;
    private WaterfallChartFormat waterfallFormat;
    private boolean animateOnDisplay;
    private boolean autoLayout;
    private boolean xAxisLiveScrolling;
    private boolean yAxisLiveScrolling;
    private ChartType type = ChartType.BAR;
    private ChartSubType subType = ChartSubType.DEFAULT;

    /** The style element of the display, or null. */
    public ChartStyle getStyle()
    {
        return style;
    }

    public void setStyle(ChartStyle style)
    {
        this.style = style;
    }

    public boolean shouldAnimateOnDisplay()
    {
        return animateOnDisplay;
    }

    public void setAnimateOnDisplay(boolean b)
    {
        animateOnDisplay = b;
    }

    /** Whether the chart library lays the chart out; otherwise the plot area takes the canvas. */
    public boolean shouldUseAutoLayout()
    {
        return autoLayout;
    }

    public void setAutoLayout(boolean b)
    {
        autoLayout = b;
    }

    public boolean isXAxisLiveScrollingEnabled()
    {
        return xAxisLiveScrolling;
    }

    public void setXAxisLiveScrolling(boolean b)
    {
        xAxisLiveScrolling = b;
    }

    public boolean isYAxisLiveScrollingEnabled()
    {
        return yAxisLiveScrolling;
    }

    public void setYAxisLiveScrolling(boolean b)
    {
        yAxisLiveScrolling = b;
    }

    /** The waterfall format of the display, or null. */
    public WaterfallChartFormat getWaterfallFormat()
    {
        return waterfallFormat;
    }

    public ChartType getType()
    {
        return type;
    }

    public void setType(ChartType type)
    {
        this.type = type;
    }

    public ChartSubType getSubType()
    {
        return subType;
    }

    public void setSubType(ChartSubType subType)
    {
        this.subType = subType;
    }
}
