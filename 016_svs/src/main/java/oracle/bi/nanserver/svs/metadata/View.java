package oracle.bi.nanserver.svs.metadata;

/** A view of an analysis, such as a table or a chart. */
public interface View extends MetadataObjDefn
{
}
