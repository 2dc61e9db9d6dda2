package oracle.bi.nanserver.svs.viewgen.dvt.chart;

import oracle.bi.nanserver.svs.viewgen.ViewGenSvs;

/** Generates chart views as images. */
public interface ChartViewGenSvs extends ViewGenSvs
{
}
