package oracle.bi.nanserver.svs.metadata;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** The compound view that lays out the other views of an analysis. */
@ClientModel
public class CompoundViewDefn extends ViewContainerDefn
{
}
