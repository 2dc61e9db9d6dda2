package oracle.bi.nanserver.svs.viewgen.dvt.chart;

import oracle.bi.nanserver.svs.viewgen.ViewGenSvsOpts;

/** Options of generating a part of a chart. */
public class ChartCompGenSvsOpts extends ViewGenSvsOpts
{
    /** The parts of a chart that are generated on their own. */
    public enum ComponentType
    {
        X1_AXIS, Y1_AXIS_LEFT, Y2_AXIS_LEFT, Y2_AXIS_RIGHT
    }
}
