package oracle.bi.nanserver.svs.viewgen.dvt.chart;

import oracle.bi.nanserver.svs.viewgen.ViewGenSvsOpts;

/** Options of generating a chart view. */
public class ChartViewGenSvsOpts extends ViewGenSvsOpts
{
}
