package oracle.bi.nanserver.svs.metadata.chart;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The marker lines and ranges drawn on the scale of an axis, with the values the prompts gave
 * them: a line marker's linePos, a range marker's rLow and rHigh (null where one was not given).
 */
public class ScaleMarkersSpec implements Serializable
{
    private final List<ChartFormatSpec.VisualLineMarker> lines = new ArrayList<ChartFormatSpec.VisualLineMarker>();
    private final List<ChartFormatSpec.VisualRangeMarker> ranges = new ArrayList<ChartFormatSpec.VisualRangeMarker>();

    public void addLinePosition(double position)
    {
        ChartFormatSpec.VisualLineMarker line = new ChartFormatSpec.VisualLineMarker();
        line.linePos = position;
        lines.add(line);
    }

    private ChartFormatSpec.VisualRangeMarker range(int index)
    {
        while (ranges.size() <= index)
            ranges.add(new ChartFormatSpec.VisualRangeMarker());
        return ranges.get(index);
    }

    public void addRangeLow(int index, double low)
    {
        range(index).rLow = low;
    }

    public void addRangeHigh(int index, double high)
    {
        range(index).rHigh = high;
    }

    public List<ChartFormatSpec.VisualLineMarker> getScaleMarkerLinePositions()
    {
        return lines;
    }

    public List<ChartFormatSpec.VisualRangeMarker> getScaleMarkerRanges()
    {
        return ranges;
    }
}
