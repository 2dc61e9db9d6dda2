package com.garsaza.access;

import com.garsaza.comutil.Debug;

import java.io.Serializable;

/**
* Describe the help for a function return column.  This object is not thread-safe.
*/
public class DefaultHelpDescription
                     implements HelpDescription, Access, Serializable {

    private static final String classname = DefaultHelpDescription.class.getName();

/**
* Column of the execution value.
*/
    private SchemaObjectColumn column = null;

/**
* Key for looking up help values if they are to be cached.
*/
    private String key = null;

/**
* Metadata for columns in HelpDescription's Values.
*/
    private HelpDescriptionMetaData metadata[] = null;

/**
* Values of the help function result set.
*/
    private Object values[][] = null;

/**
* Constructs a HelpDescription for a column.
* @param pColumn The column to describe help for.
*/
    public DefaultHelpDescription(SchemaObjectColumn pColumn) {
        // Leaves values null, so hasHelp reports false until values are set.
        column = pColumn;
    }

/**
* Constructs a HelpDescription from a column, a lookup key, metadata and values.
* @param pColumn Return column.
* @param pKey Key for help lookup.
* @param pMeta column descriptors for the return values.
* @param pValues return values.
*/
    protected DefaultHelpDescription(SchemaObjectColumn pColumn, String pKey,
                                            HelpDescriptionMetaData[] pMeta, Object[][] pValues) {
        // The arrays are stored as given, not copied, so later changes by the caller show through.
        column = pColumn;
        key = pKey;
        metadata = pMeta;
        values = pValues;
    }

/**
* Determine if the help object has any help values given arguments.
* @param pExecutable Function schema.
* @param pParameter Parameter values for a function.
*/
    public boolean hasHelp(Schema pExecutable, Schema pParameter) throws DataAccessException {
        return hasHelp(pExecutable, new Schema[] { pParameter });
    }

/**
* Determine if the help object has any help values given arguments.
* @param pExecutable Function schema.
* @param pParameter Parameter values for a function.
*/
    public boolean hasHelp(Schema pExecutable, Schema[] pParameter) throws DataAccessException {
        // The arguments are not consulted. Any non-null values array counts as help, even an empty
        // one.
        if (values != null)
            return true;
        return false;
    }

/**
* Return the column definition for a column.
* @return Column of the data description.
*/
    public SchemaObjectColumn getColumn() {
        return column;
    }

/**
* Set the column definition for a column.
* @param pColumn The schema object column definition.
*/
    public void setColumn(SchemaObjectColumn pColumn) {
        column = pColumn;
    }

/**
* Return the key for help lookup, if cached.
* @return Key for this object's function query.
*/
    public String getKey() {
        return key;
    }

/**
* Set the key for help lookup, if cached.
* @param pKey Key for this object's function query.
*/
    protected void setKey(String pKey) {
        key = pKey;
    }

/**
* Return the metadate describing the result set.
* @return MetaData of the row descriptions.
*/
    public HelpDescriptionMetaData[] getMetaData() {
        // Returns the stored array itself, so changes made by the caller alter this object.
        return metadata;
    }

/**
* Set the metadate describing the result set.
* @param pMetaData metadata of the row description.
*/
    public void setMetaData(HelpDescriptionMetaData pMetaData[]) {
        metadata = pMetaData;
    }

/**
* Return the data as a result set array.
* @return Values of the row descriptions
*/
    public Object[][] getValues() {
        return values;
    }

/**
* Set the values as a result set array.
* @param pValues values of the row descriptions
*/
    public void setValues(Object pValues[][]) {
        values = pValues;
    }

/**
* Return one row of the data values.
* @param iRow Row to return.
* @return Array of values for the column's helps.
*/
    public Object[] getValues(int iRow) {
        // Throws NullPointerException when no values are set, and ArrayIndexOutOfBoundsException
        // for a row out of range.
        return values[iRow];
    }

/**
* Return a string of a cell.
* @param iRow Row to return.
* @param iCol Column to return.
* @return Value of the row and column.
*/
    public String getValueAsString(int iRow, int iCol) {
        // A null cell makes this throw NullPointerException.
        return getValue(iRow, iCol).toString();
    }

/**
* Return the value of a cell.
* @param iRow Row to return.
* @param iCol Column to return.
* @return Value of the row and column.
*/
    public Object getValue(int iRow, int iCol) {
        return values[iRow][iCol];
    }

    public String toString() {
        Debug debug = new Debug(this, classname);
        debug.appendLine("key="+key);
        // Metadata entries are appended on one line, while each values row ends its own line.
        if (metadata != null) {
            for (int idx = 0; idx < metadata.length; idx++)
                debug.append("metadata["+idx+"]="+metadata[idx].toString());
        }
        if (values != null) {
            for (int row = 0; row < values.length; row++) {
                debug.append("values["+row+"] ");
                for (int col = 0; col < values[row].length; col++)
                    debug.append("["+col+"]="+values[row][col]+" ");
                debug.appendLine("");
            }
        }
        return debug.toString();
    }

    public void copy(HelpDescription pCopy) {
        // Shares the other object's arrays rather than copying them.
        key = pCopy.getKey();
        column = pCopy.getColumn();
        metadata = pCopy.getMetaData();
        values = pCopy.getValues();
        updateRefs();
    }

    /**
     * Replaces the column with the instance returned by updateCache. Any failure is ignored and
     * the current column is kept.
     */
    public void updateRefs() {
        try {
            if (column != null)
                column = (SchemaObjectColumn)column.updateCache();
        } catch (Exception e) {
        }
    }

}
