package oracle.apps.fnd.search.meta;

public interface FilterDefinition
{
	 public static final String RCS_ID="$Header: FilterDefinition.java 120.2.12010000.3 2009/04/14 13:11:19 builder ship $";


    /**
     * A filter is a single field name and value pair.
     */
    public String getFieldName();
    public String getFieldValue();
}
