package oracle.bi.nanserver.svs.metadata.sql;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.ViewDefn;

/** A view of the analysis's logical SQL. */
@ClientModel
public class SQLViewDefn extends ViewDefn
{
}
