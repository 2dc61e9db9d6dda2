package oracle.bi.nanserver.svs.metadata.chart;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.AbstractMetadataObjDefn;

/** A chart view. */
@ClientModel
public class ChartViewDefn extends AbstractMetadataObjDefn
{
}
