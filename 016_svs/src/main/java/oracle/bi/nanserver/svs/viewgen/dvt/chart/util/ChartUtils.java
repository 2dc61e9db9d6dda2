package oracle.bi.nanserver.svs.viewgen.dvt.chart.util;

public class ChartUtils
{
    /** Whether the value is missing: null, or a string that is empty once trimmed. */
    public static boolean isNull(Object value)
    {
        return value == null || value instanceof String && ((String)value).trim().length() == 0;
    }
}
