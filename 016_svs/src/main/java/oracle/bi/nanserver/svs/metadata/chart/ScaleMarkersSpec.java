package oracle.bi.nanserver.svs.metadata.chart;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The marker lines and ranges drawn on the scale of an axis. */
public class ScaleMarkersSpec implements Serializable
{
    private final List<Double> linePositions = new ArrayList<Double>();
    private final List<double[]> ranges = new ArrayList<double[]>();

    public void addLinePosition(double position)
    {
        linePositions.add(position);
    }

    private double[] range(int index)
    {
        while (ranges.size() <= index)
            ranges.add(new double[] { Double.NaN, Double.NaN });
        return ranges.get(index);
    }

    public void addRangeLow(int index, double low)
    {
        range(index)[0] = low;
    }

    public void addRangeHigh(int index, double high)
    {
        range(index)[1] = high;
    }

    public List<Double> getScaleMarkerLinePositions()
    {
        return linePositions;
    }

    /** Pairs of low and high values; NaN where one was not given. */
    public List<double[]> getScaleMarkerRanges()
    {
        return ranges;
    }
}
