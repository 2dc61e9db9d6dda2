package oracle.bi.nanserver.svs.metadata.headline;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.ViewDefn;

/** A headline view. */
@ClientModel
public class HeadlineViewDefn extends ViewDefn
{
}
