/*
 * Column of a stored procedure: a SchemaObjectColumn plus a use code saying whether it is a return
 * value, a parameter or a result column, and a required flag. Constructors default the flag to
 * true and the alias to the column name, then pass the column fields on to SchemaObjectColumn.
 * copy and toString extend the parent versions with these two fields.
 */
package com.garsaza.access;

import com.garsaza.comutil.Debug;

import java.io.Serializable;

public class SchemaProcedureColumn extends SchemaObjectColumn implements Access, Serializable {
    private static final String classname = SchemaProcedureColumn.class.getName();

    /**
     * Use codes for the use field; the constructors store iUse as given without checking it
     * against them.
     */
    public static final int UNDEFINED = 0;

    public static final int RETURNVALUE = 1;

    public static final int PARMIN = 2;

    public static final int PARMINOUT = 3;

    public static final int PARMOUT = 4;

    public static final int RESULTCOLUMN = 5;

    /**
     * Set only by the constructors and by copy; there is no setter.
     */
    private int use;

    private boolean required;

    public SchemaProcedureColumn(Schema pParent, String pColumn, int iUse, int iType, int pDBType, String pDBTypeName, int iSize,
            int iPrecision, int iScale, String pRemarks) {
        // The shorter constructors pass null members or extension and mark the column required.
        this(pParent, pColumn, iUse, iType, pDBType, pDBTypeName, iSize, iPrecision, iScale, pRemarks, null, null, true);
    }

    public SchemaProcedureColumn(Schema pParent, String pColumn, int iUse, int iType, int pDBType, String pDBTypeName, int iSize,
            int iPrecision, int iScale, String pRemarks, Object pExt) {
        this(pParent, pColumn, iUse, iType, pDBType, pDBTypeName, iSize, iPrecision, iScale, pRemarks, null, pExt, true);
    }

    public SchemaProcedureColumn(Schema pParent, String pColumn, int iUse, int iType, int pDBType, String pDBTypeName, int iSize,
            int iPrecision, int iScale, String pRemarks, SchemaObjectColumns pMembers) {
        this(pParent, pColumn, iUse, iType, pDBType, pDBTypeName, iSize, iPrecision, iScale, pRemarks, pMembers, null, true);
    }

    public SchemaProcedureColumn(Schema pParent, String pColumn, int iUse, int iType, int pDBType, String pDBTypeName, int iSize,
            int iPrecision, int iScale, String pRemarks, SchemaObjectColumns pMembers, Object pExt, boolean bRequired) {
        this(pParent, pColumn, iUse, iType, pDBType, pDBTypeName, iSize, iPrecision, iScale, pRemarks, pMembers, pExt, bRequired, pColumn);
    }

    public SchemaProcedureColumn(Schema pParent, String pColumn, int iUse, int iType, int pDBType, String pDBTypeName, int iSize,
            int iPrecision, int iScale, String pRemarks, SchemaObjectColumns pMembers, Object pExt, boolean bRequired, String pAlias) {
        super(pParent, pColumn, iType, pDBType, pDBTypeName, iSize, iPrecision, iScale, pRemarks, pMembers, pExt, pAlias);

        use = iUse;
        required = bRequired;
    }

    public SchemaProcedureColumn(Schema pParent, String pColumn, int iUse, int iType, int pDBType, String pDBTypeName, int iSize,
            int iPrecision, int iScale, String pRemarks, SchemaObjectColumns pMembers, Object pExt, boolean bRequired, String pAlias, int iKey, int iDelta) {
        // Key and delta go to the matching SchemaObjectColumn constructor, which leaves
        // nullability 0 and no dimension object.
        super(pParent, pColumn, iType, pDBType, pDBTypeName, iSize, iPrecision, iScale, pRemarks, pMembers, pExt, pAlias,  iKey, iDelta);

        use = iUse;
        required = bRequired;
    }

    public void copy(SchemaProcedureColumn pCopy) {
        // The parent copy runs first for the shared column fields, then use and required are taken
        // over.
        super.copy(pCopy);

        use = pCopy.use;
        required = pCopy.required;
    }

    public int getUse() {
        return (use);
    }

    public boolean isRequired() {
        return (required);
    }

    public void isRequired(boolean bRequired) {
        // This setter shares the getter's name; after changing the flag it also calls delta().
        required = bRequired;
        delta();
    }

    public String toString() {
        Debug debug = new Debug(this, classname);

        // Use and required come first, then the SchemaObjectColumn description.
        debug.append("use=" + use);
        debug.append(", required=" + required);
        debug.append(", " + super.toString());

        return (debug.toString());
    }
}
