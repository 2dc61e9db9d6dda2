package oracle.bi.nanserver.svs.viewgen.dvt.chart;

import oracle.bi.nanserver.fwk.service.BISvs;

/** Generates chart views as images. */
public interface ChartViewGenSvs extends BISvs
{
}
