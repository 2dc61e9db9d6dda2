package oracle.bi.nanserver.svs.metadata.text;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.ViewDefn;

/** A ticker view. */
@ClientModel
public class TickerViewDefn extends ViewDefn
{
}
