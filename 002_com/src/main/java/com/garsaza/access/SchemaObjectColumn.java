/*
 * Schema node describing one column: its field type, JDBC type code and name, size, precision,
 * scale and nullability, plus optional help values and a dimension object. Nested members, when
 * present, are held as the Schema children and read back through getMembers. The many constructors
 * fill in defaults and lead to a few that call the Schema constructor with the type "Column" and
 * no executable or metadata holder. copy and updateRefs extend the Schema versions with this
 * class's own fields.
 */
package com.garsaza.access;

import com.garsaza.comutil.Debug;

import java.io.Serializable;

public class SchemaObjectColumn extends Schema implements Access, Serializable {
    private static final String classname = SchemaObjectColumn.class.getName();

    /**
     * Stored as given and returned by getFieldType; nothing here interprets it.
     */
    private int fieldtype;

    private int dbtype; // defined by java.sql.Types

    private String dbtypename;

    private int size; // size of field

    private int precision;

    private int scale;

    /**
     * Optional help source: getHelpValue and getHelpValueAsString read row values from it at
     * column helpindex and need it non-null, while hasHelp reports false when it is null.
     */
    private HelpDescription help = null;

    private int helpindex = 0;
    
    private Object dimObject = null;
    private int dimObjectNbr = 0;
    
    /**
     * Set only by the constructor that takes iNullable; every other constructor leaves it 0.
     */
    private int isNullable;

    public SchemaObjectColumn(Schema pParent, String pColumn, int pType, int pDBType, String pDBTypeName, int iSize,
            int iPrecision, int iScale, String pRemarks) {
        // The shorter constructors default members and extension to null and the alias to the
        // column name.
        this(pParent, pColumn, pType, pDBType, pDBTypeName, iSize, iPrecision, iScale, pRemarks, null, null, pColumn);
    }

    public SchemaObjectColumn(Schema pParent, String pColumn, int pType, int pDBType, String pDBTypeName, int iSize,
            int iPrecision, int iScale, String pRemarks, Object pExt) {
        // Because pExt is typed Object, this call resolves to the members-plus-extension overload
        // with null members, which in turn sets the alias to pColumn.
        this(pParent, pColumn, pType, pDBType, pDBTypeName, iSize, iPrecision, iScale, pRemarks, null, pExt);
    }

    public SchemaObjectColumn(Schema pParent, String pColumn, int pType, int pDBType, String pDBTypeName, int iSize,
            int iPrecision, int iScale, String pRemarks, Object pExt, String pAlias) {
        this(pParent, pColumn, pType, pDBType, pDBTypeName, iSize, iPrecision, iScale, pRemarks, null, pExt, pAlias);
    }

    public SchemaObjectColumn(Schema pParent, String pColumn, int pType, int pDBType, String pDBTypeName, int iSize,
            int iPrecision, int iScale, String pRemarks, SchemaObjectColumns pMembers) {
        this(pParent, pColumn, pType, pDBType, pDBTypeName, iSize, iPrecision, iScale, pRemarks, pMembers, null, pColumn);
    }

    public SchemaObjectColumn(Schema pParent, String pColumn, int pType, int pDBType, String pDBTypeName, int iSize,
            int iPrecision, int iScale, String pRemarks, SchemaObjectColumns pMembers, Object pExt) {
        this(pParent, pColumn, pType, pDBType, pDBTypeName, iSize, iPrecision, iScale, pRemarks, pMembers, pExt, pColumn);
    }

    public SchemaObjectColumn(Schema pParent, String pColumn, int pType, int pDBType, String pDBTypeName, int iSize,
            int iPrecision, int iScale, String pRemarks, SchemaObjectColumns pMembers, Object pExt, String pAlias) {
        super(pParent, pColumn, pRemarks, "Column", pMembers, null, null, pExt, pAlias);

        fieldtype = pType;
        dbtype = pDBType;
        dbtypename = pDBTypeName;
        size = iSize;
        precision = iPrecision;
        scale = iScale;
    }
    
    /**
     * Only this constructor sets dimObject and dimObjectNbr; the others leave them null and 0.
     */
    public SchemaObjectColumn(Schema pParent, String pColumn, int pType, int pDBType, String pDBTypeName, int iSize,
            int iPrecision, int iScale, String pRemarks, SchemaObjectColumns pMembers, Object pExt, String pAlias, Object dim, int dimNbr) {
        super(pParent, pColumn, pRemarks, "Column", pMembers, null, null, pExt, pAlias);

        fieldtype = pType;
        dbtype = pDBType;
        dbtypename = pDBTypeName;
        size = iSize;
        precision = iPrecision;
        scale = iScale;
        
        dimObject = dim;
        dimObjectNbr = dimNbr;
    }

    public SchemaObjectColumn(Schema pParent, String pColumn, int pType, int pDBType, String pDBTypeName, int iSize,
            int iPrecision, int iScale, String pRemarks, SchemaObjectColumns pMembers, Object pExt, String pAlias, int iKey, int iDelta) {
        super(pParent, pColumn, pRemarks, "Column", pMembers, null, null, pExt, pAlias, iKey, iDelta);

        fieldtype = pType;
        dbtype = pDBType;
        dbtypename = pDBTypeName;
        size = iSize;
        precision = iPrecision;
        scale = iScale;
    }

    /**
     * Same as the key and delta constructor above, plus the nullability value.
     */
    public SchemaObjectColumn(Schema pParent, String pColumn, int pType, int pDBType, String pDBTypeName, int iSize,
            int iPrecision, int iScale, String pRemarks, SchemaObjectColumns pMembers, Object pExt, String pAlias, int iKey, int iDelta, int iNullable) {
        super(pParent, pColumn, pRemarks, "Column", pMembers, null, null, pExt, pAlias, iKey, iDelta);

        fieldtype = pType;
        dbtype = pDBType;
        dbtypename = pDBTypeName;
        size = iSize;
        precision = iPrecision;
        scale = iScale;
        isNullable = iNullable;
    }

    public void updateRefs() {
        // The inherited references are refreshed first, then those of the help description.
        super.updateRefs();
        if (help != null) {
            help.updateRefs();
        }
    }

    /**
     * Copies type, size, precision, scale and the help settings; help is shared by reference, and
     * dimObject, dimObjectNbr and isNullable keep their current values.
     */
    public void copy(SchemaObjectColumn pCopy) {
        super.copy(pCopy);
        fieldtype = pCopy.fieldtype;
        dbtype = pCopy.dbtype;
        dbtypename = pCopy.dbtypename;
        size = pCopy.size;
        precision = pCopy.precision;
        scale = pCopy.scale;
        help = pCopy.help;
        helpindex = pCopy.helpindex;
    }

    public int getFieldType() {
        return (fieldtype);
    }
    
    public int getDBType() {
        return (dbtype);
    }

    public String getDBTypeName() {
        return (dbtypename);
    }

    public int getSize() {
        return (size);
    }

    /**
     * Unlike setHelpValueIndex and setHelpDescription, the size, precision and scale setters do
     * not call delta().
     */
    public void setSize(int iSize) {
        size = iSize;
    }

    public int getPrecision() {
        return (precision);
    }

    public void setPrecision(int iPrecision) {
        precision = iPrecision;
    }

    public int getScale() {
        return (scale);
    }

    public void setScale(int iScale) {
        scale = iScale;
    }

    public Object getDimObject() {
        return dimObject;
    }  
    
    public int getDimObjectNbr() {
        return dimObjectNbr;
    }
    
    public int isNullable() {
        return isNullable;
    }
    
    public void setDimObject(Object dim) {
        dimObject = dim;
    }

    public SchemaObjectColumns getMembers() throws DataAccessException {
        // The children are cast to SchemaObjectColumns, so members must be stored as that type or
        // be null.
        return ((SchemaObjectColumns) getChildren());
    }

    public int getHelpValueIndex() {
        return (helpindex);
    }

    public void setHelpValueIndex(int iIndex) {
        // Selects which column of the help rows is read; for example, index 2 makes
        // getHelpValue(5) return help.getValue(5, 2).
        helpindex = iIndex;
        delta();
    }

    public Object getHelpValue(int pRow) {
        return (help.getValue(pRow, helpindex));
    }

    public String getHelpValueAsString(int pRow) {
        return (help.getValueAsString(pRow, helpindex));
    }

    public boolean hasHelp(Schema pExecutable, Schema pParameter) throws DataAccessException {
        return (help == null ? false : help.hasHelp(pExecutable, pParameter));
    }

    public HelpDescription getHelpDescription() {
        return (help);
    }

    public void setHelpDescription(HelpDescription pHelp) {
        help = pHelp;
        delta();
    }

    public String toString() {
        // This class's fields come first, then the Schema description appended after a comma.
        Debug debug = new Debug(this, classname);

        debug.append("dbtype=" + dbtype);
        debug.append(", dbtypename=" + dbtypename);
        debug.append(", size=" + size);
        debug.append(", precision=" + precision);
        debug.append(", scale=" + scale);
        debug.append(", helpindex=" + helpindex);
        debug.append(", help=" + (help == null ? "" : help.toString()));
        debug.append(", " + super.toString());

        return (debug.toString());
    }
}
