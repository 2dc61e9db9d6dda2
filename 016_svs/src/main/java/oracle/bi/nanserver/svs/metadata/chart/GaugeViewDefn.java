package oracle.bi.nanserver.svs.metadata.chart;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.AbstractMetadataObjDefn;

/** A gauge view. */
@ClientModel
public class GaugeViewDefn extends AbstractMetadataObjDefn
{
}
