package oracle.bi.nanserver.svs.metadata.chart;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.ViewDefn;

/** A micro chart view. */
@ClientModel
public class MicroChartViewDefn extends ViewDefn
{
}
