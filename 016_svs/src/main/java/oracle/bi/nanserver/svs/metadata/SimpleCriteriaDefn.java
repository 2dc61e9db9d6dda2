/*
 * Holds a subject area name and a column list, and always reports itself as simple criteria.
 */
package oracle.bi.nanserver.svs.metadata;

import java.util.ArrayList;
import java.util.List;

import oracle.bi.nanserver.fwk.annotation.ClientModel;

/** Criteria of one list of columns over one subject area. */
@ClientModel
public class SimpleCriteriaDefn extends Criteria implements SimpleCriteria
{
    private String subjectArea;
    private final List<Column> columns = new ArrayList<Column>();

    @Override
    public boolean isSimple()
    {
        return true;
    }

    public String getSubjectArea() { return subjectArea; }
    public void setSubjectArea(String subjectArea) { this.subjectArea = subjectArea; }

    /**
     * Returns the field itself rather than a copy, so callers add and remove columns through it.
     */
    public List<Column> getColumns()
    {
        return columns;
    }
}
