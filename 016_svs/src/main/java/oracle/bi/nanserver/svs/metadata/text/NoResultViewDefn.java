package oracle.bi.nanserver.svs.metadata.text;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.ViewDefn;

/** The view shown when an analysis returns no rows. */
@ClientModel
public class NoResultViewDefn extends ViewDefn
{
}
