package oracle.bi.nanserver.svs.metadata.text;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.ViewDefn;

/** A view of a nested analysis. */
@ClientModel
public class NestedRequestViewDefn extends ViewDefn
{
}
