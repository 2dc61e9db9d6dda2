package oracle.bi.nanserver.svs.metadata.dashboard;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.ViewDefn;

/** A prompt on a dashboard page. */
@ClientModel
public class DashboardPromptViewDefn extends ViewDefn
{
}
