package oracle.bi.nanserver.svs.metadata.chart;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.ViewDefn;

/** A chart view. */
@ClientModel
public class ChartViewDefn extends ViewDefn
{
}
