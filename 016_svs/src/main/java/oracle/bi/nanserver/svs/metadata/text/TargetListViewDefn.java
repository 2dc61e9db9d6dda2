package oracle.bi.nanserver.svs.metadata.text;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.ViewDefn;

/** A target list view. */
@ClientModel
public class TargetListViewDefn extends ViewDefn
{
}
