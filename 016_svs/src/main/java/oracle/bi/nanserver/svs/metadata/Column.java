package oracle.bi.nanserver.svs.metadata;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.metadata.rpd.DataType;
import oracle.bi.nanserver.svs.metadata.rpd.RPDMetadataSvs;

/** A column of an analysis's criteria: its ID within the analysis and its formula. */
@ClientModel
public abstract class Column extends AbstractMetadataObjDefn
{
    private String id;
    private String formula;
    private DataType rpdDataType;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    /** The column's logical SQL, such as "Sales"."Region". */
    public String getFormula() { return formula; }
    public void setFormula(String formula) { this.formula = formula; }
    /** The repository data type of the formula, once the presentation metadata is populated. */
    public DataType getRpdDataType() { return rpdDataType; }

    /** Looks up the formula's data type in the subject area of the criteria holding the column. */
    @Override
    public void populatePresentationMetadata(RPDMetadataSvs rpdMetadataSvs) throws BISvsException
    {
        super.populatePresentationMetadata(rpdMetadataSvs);
        if (getParent() instanceof SimpleCriteriaDefn && formula != null)
            rpdDataType = rpdMetadataSvs.getColumnDataType(((SimpleCriteriaDefn)getParent()).getSubjectArea(), formula);
    }
}
