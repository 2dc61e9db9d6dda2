package oracle.bi.nanserver.svs.metadata.html;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.ViewDefn;

/** A view of static HTML. */
@ClientModel
public class HTMLViewDefn extends ViewDefn
{
}
