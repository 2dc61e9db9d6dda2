package oracle.bi.nanserver.svs.metadata.rpd;

import java.util.ArrayList;
import java.util.List;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.svs.metadata.AbstractMetadataObjDefn;

/** A presentation column of a presentation table. */
@ClientModel
public class PresentationColumn extends AbstractMetadataObjDefn
{
    private DataType dataType = DataType.UNKNOWN;
    private boolean aggregatable;
    private final List<PresentationColumnLevel> levels = new ArrayList<PresentationColumnLevel>();

    public DataType getDataType() { return dataType; }
    public void setDataType(DataType dataType) { this.dataType = dataType; }
    /** Whether the column is a measure the server aggregates. */
    public boolean isAggregatable() { return aggregatable; }
    public void setAggregatable(boolean aggregatable) { this.aggregatable = aggregatable; }

    /** The levels of a hierarchical column; empty for a plain one. */
    public List<PresentationColumnLevel> getLevels()
    {
        return levels;
    }

    public boolean isHierarchical()
    {
        return !levels.isEmpty();
    }

    @Override
    public PresentationTable getParent()
    {
        return (PresentationTable)super.getParent();
    }

    /** The column in logical SQL: "table"."column". */
    public String getFormulaString()
    {
        String table = getParent() == null ? null : getParent().getName();
        return (table == null ? "" : "\"" + table + "\".") + "\"" + getName() + "\"";
    }
}
