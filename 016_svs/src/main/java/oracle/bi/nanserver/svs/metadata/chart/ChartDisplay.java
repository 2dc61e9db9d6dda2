package oracle.bi.nanserver.svs.metadata.chart;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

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
        BAR, LINE, AREA, PIE;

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

    private ChartType type = ChartType.BAR;
    private ChartSubType subType = ChartSubType.DEFAULT;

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
