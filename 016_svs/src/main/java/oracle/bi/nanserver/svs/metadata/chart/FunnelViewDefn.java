package oracle.bi.nanserver.svs.metadata.chart;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.ViewDefn;

/** A funnel chart view. */
@ClientModel
public class FunnelViewDefn extends ViewDefn
{
}
