package oracle.bi.nanserver.svs.metadata;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** A column of an analysis's criteria: its ID within the analysis and its formula. */
@ClientModel
public abstract class Column extends AbstractMetadataObjDefn
{
    private String id;
    private String formula;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    /** The column's logical SQL, such as "Sales"."Region". */
    public String getFormula() { return formula; }
    public void setFormula(String formula) { this.formula = formula; }
}
