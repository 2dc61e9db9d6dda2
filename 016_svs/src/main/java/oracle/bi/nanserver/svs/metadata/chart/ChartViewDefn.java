package oracle.bi.nanserver.svs.metadata.chart;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** A chart view. */
@ClientModel
public class ChartViewDefn extends BaseGraphViewDefn
{
}
