package oracle.bi.nanserver.svs.viewgen.dvt.chart;

import oracle.bi.nanserver.fwk.service.BISvs;

/** Generates the parts of a chart, such as its axis titles. */
public interface ChartCompGenSvs extends BISvs
{
}
