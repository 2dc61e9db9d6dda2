/*
 * Looks up a single flexfield value set and returns its definition as a Hashtable of attribute
 * values. The caller passes a value set id as a string. The method rebuilds the query's where
 * clause around it, executes the query, and copies the non-null attributes of the first row into a
 * new table keyed by attribute name. The where clause and bind values set here stay on the view
 * object after the call.
 */
package oracle.apps.fnd.cp.program.server;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

public class ParamValueSetNameVOImpl extends OAViewObjectImpl
{
    public ParamValueSetNameVOImpl()
    {
    }


    /**
    * This method is used to get value set info corresponding to the
    * incoming flex value set id. The info is returned by a Hashtable
    * store
    * @param flexValueSetId
    * @return the value set info, or null if no value set was found
    */
    public Hashtable initQueryAndGetValueSetName(String flexValueSetId)
    {
        // Clearing the clause and its bind values first keeps a filter from an earlier call from
        // narrowing this query. If the id is null or empty, no filter is set, so the query runs
        // unrestricted and the method reports whichever value set comes back first.
        setWhereClause(null);
        setWhereClauseParams(null);


        if (flexValueSetId != null && !"".equals(flexValueSetId))
        {
            setWhereClause(" flex_value_set_id = :1");
            // The id must parse as an integer: a value such as "12a" throws NumberFormatException
            // before the query runs.
            setWhereClauseParam(0,new Integer(flexValueSetId));
        }
        executeQuery();
        int rows = 0;
        // Only the first fetched row is read. When the query finds nothing, the method returns
        // null rather than an empty table.
        if (hasNext())
        {
            Row curRow = next();
            Hashtable valueSetInfo = new Hashtable();
            String flexValueSetName = (String)curRow.getAttribute("FlexValueSetName");
            String description = (String)curRow.getAttribute("Description");
            // MaximumSize and NumberPrecision come back as jbo Number objects and are stored that
            // way, not as strings or ints.
            Number maximumSize = (Number)curRow.getAttribute("MaximumSize");
            String validationType = (String)curRow.getAttribute("ValidationType");
            String alphanumericAllowedFlag = (String)curRow.getAttribute("AlphanumericAllowedFlag");
            String numericModeEnabledFlag = (String)curRow.getAttribute("NumericModeEnabledFlag");
            String upperCaseOnlyFlag = (String)curRow.getAttribute("UppercaseOnlyFlag");
            String formatType = (String)curRow.getAttribute("FormatType");
            Number numberPrecision = (Number)curRow.getAttribute("NumberPrecision");
            String minimumValue = (String)curRow.getAttribute("MinimumValue");
            String maximumValue = (String)curRow.getAttribute("MaximumValue");
            String descriptionFlag = (String)curRow.getAttribute("DescriptionFlag");
            String securityEnabledFlag = (String)curRow.getAttribute("SecurityEnabledFlag");
            // Each value is added only when it is non-null, because Hashtable rejects null values.
            // Callers must therefore read a missing key as a null column.
            if (flexValueSetName != null)
            	valueSetInfo.put("FlexValueSetName",flexValueSetName);
            if (description != null)
            	valueSetInfo.put("Description",description);
            if (maximumSize != null)
                valueSetInfo.put("MaximumSize",maximumSize);
            if (validationType != null)
            	valueSetInfo.put("ValidationType",validationType);
            if (alphanumericAllowedFlag != null)
                valueSetInfo.put("AlphanumericAllowedFlag",alphanumericAllowedFlag);
            if (numericModeEnabledFlag != null)
                valueSetInfo.put("NumericModeEnabledFlag",numericModeEnabledFlag);
            // The stored key is UpperCaseOnlyFlag with a capital C, while the attribute read above
            // is UppercaseOnlyFlag. Lookups must use the key as written here.
            if (upperCaseOnlyFlag != null)
                valueSetInfo.put("UpperCaseOnlyFlag",upperCaseOnlyFlag);
            if (formatType != null)
                valueSetInfo.put("FormatType",formatType);
            if (numberPrecision != null)
                valueSetInfo.put("NumberPrecision",numberPrecision);
            if (minimumValue != null)
                valueSetInfo.put("MinimumValue",minimumValue);
            if (maximumValue != null)
                valueSetInfo.put("MaximumValue",maximumValue);
            if (descriptionFlag != null)
                valueSetInfo.put("DescriptionFlag",descriptionFlag);
            if (securityEnabledFlag != null)
                valueSetInfo.put("SecurityEnabledFlag",securityEnabledFlag);
            return valueSetInfo;
        }
        else
            return null;
    }
  
    public static final String RCS_ID = "$Header: ParamValueSetNameVOImpl.java 120.0 2005/05/07 07:02:43 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");



}
