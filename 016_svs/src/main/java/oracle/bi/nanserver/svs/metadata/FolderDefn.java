package oracle.bi.nanserver.svs.metadata;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** A catalog folder. */
@ClientModel
public class FolderDefn extends AbstractMetadataObjDefn
{
}
