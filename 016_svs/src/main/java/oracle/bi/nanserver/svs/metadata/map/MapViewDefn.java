package oracle.bi.nanserver.svs.metadata.map;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.ViewDefn;

/** A map view. */
@ClientModel
public class MapViewDefn extends ViewDefn
{
}
