package oracle.bi.nanserver.svs.metadata;

import java.util.List;

/** Criteria of one list of columns over one subject area. */
public interface SimpleCriteria extends MetadataObjDefn
{
    List<Column> getColumns();
}
