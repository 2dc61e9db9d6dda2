package oracle.bi.nanserver.svs.metadata.chart;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.ViewDefn;

/** A gauge view. */
@ClientModel
public class GaugeViewDefn extends ViewDefn
{
}
