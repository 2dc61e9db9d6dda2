package oracle.apps.fnd.search.impl;

import oracle.apps.fnd.search.meta.FilterDefinition;

/**
 * Encapsulates a Field Filter used by Search Engine while querying
 * User may build it through adding filters to SearchQuery
 */
public class FieldFilter implements FilterDefinition
{
    public static final String RCS_ID = "$Header: FieldFilter.java 120.3.12010000.3 2009/04/14 12:37:06 jdoe ship $";
    
    private String field;
    private String value;
    private String dataType;
    private String operator;    
       
    /**
     * Values are stored as given with no checks; there are no setters, so a filter cannot change
     * after construction.
     */
    public FieldFilter(String fieldName, String value, String dataType, String operator)
    {
        field = fieldName;
        this.value = value;
        this.dataType = dataType;
        this.operator = operator;        
    }

    /**
     * Get the field name this filter applies to
     * @return String field name
     */
    public String getFieldName()
    {
        return field;
    }

    /**
     * Get the value of field this filter applies to
     * @return String value
     */
    public String getFieldValue()
    {
        return value;
    }

    /**
     * Get the data type of field this filter applies to
     * @return String data type
     */
    public String getDataType()
    {
        return dataType;
    }

    /**
     * Get the operator associated with this filter
     * @return String operator
     */
    public String getOperator()
    {
        return operator;
    }
}
