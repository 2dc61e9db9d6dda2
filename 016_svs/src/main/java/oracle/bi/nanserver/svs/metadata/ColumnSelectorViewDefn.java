package oracle.bi.nanserver.svs.metadata;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** A column selector view. */
@ClientModel
public class ColumnSelectorViewDefn extends ViewDefn
{
}
