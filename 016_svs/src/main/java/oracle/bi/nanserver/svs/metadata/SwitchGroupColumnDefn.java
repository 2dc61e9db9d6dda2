package oracle.bi.nanserver.svs.metadata;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** A column group whose shown column can be switched. */
@ClientModel
public class SwitchGroupColumnDefn extends Column
{
}
