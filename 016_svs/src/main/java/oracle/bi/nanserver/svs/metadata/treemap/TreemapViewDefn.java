package oracle.bi.nanserver.svs.metadata.treemap;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.ViewDefn;

/** A treemap view. */
@ClientModel
public class TreemapViewDefn extends ViewDefn
{
}
