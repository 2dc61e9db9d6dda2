package oracle.bi.nanserver.svs.metadata;

/** Base of the definitions of the views of an analysis. */
public abstract class ViewDefn extends AbstractMetadataObjDefn implements View
{
}
