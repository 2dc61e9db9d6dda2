package oracle.bi.nanserver.svs.metadata.pivot;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.ViewDefn;

/** A pivot table view. */
@ClientModel
public class PivotViewDefn extends ViewDefn
{
}
