package oracle.bi.nanserver.svs.metadata.filter;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.ViewDefn;

/** A view of an analysis's filters. */
@ClientModel
public class FilterViewDefn extends ViewDefn
{
}
