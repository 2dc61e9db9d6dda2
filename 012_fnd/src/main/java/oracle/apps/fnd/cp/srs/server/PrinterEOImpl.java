/*
 * Holds one printer row as nine attributes addressed by the integer indices declared below. Each
 * typed getter and setter reads or writes its slot through getAttributeInternal or
 * setAttributeInternal. The framework's index-based access goes through getAttrInvokeAccessor and
 * setAttrInvokeAccessor, which map each index back to the typed method and pass any other index to
 * the superclass. The entity definition is looked up once and kept in a static field shared by all
 * instances. createPrimaryKey builds the lookup key from the printer name alone.
 */
package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

// ---------------------------------------------------------------------------
// ---    File: PrinterEOImpl.java
// ---------------------------------------------------------------------------
// ---    This is the auto-generated implementation class for the Entity Definition
// ---    oracle.apps.fnd.cp.srs.server.PrinterEO.
// ---------------------------------------------------------------------------
public class PrinterEOImpl extends OAEntityImpl
{
    /**
     * These indices, 0 through 8, are passed to getAttributeInternal and setAttributeInternal and
     * used as case labels in both switch statements. They must stay distinct, and each must match
     * its attribute's position in the entity definition.
     */
    protected static final int ROWID = 0;
    protected static final int PRINTERNAME = 1;
    protected static final int LASTUPDATEDATE = 2;
    protected static final int LASTUPDATEDBY = 3;
    protected static final int CREATIONDATE = 4;
    protected static final int CREATEDBY = 5;
    protected static final int LASTUPDATELOGIN = 6;
    protected static final int PRINTERTYPE = 7;
    protected static final int DESCRIPTION = 8;


    /** $Header: PrinterEOImpl.java 120.0 2005/05/07 06:55:21 ship $. */
    public static final String RCS_ID="$Header: PrinterEOImpl.java 120.0 2005/05/07 06:55:21 builder ship $";
    /**
     * Evaluated once when the class loads. It registers RCS_ID with VersionInfo under this package
     * name and keeps the boolean result.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.server");


// Generated Snippet: BEGIN
    /**
     * This is the default constructor (do not remove).
     */
// Generated Snippet: END
    public PrinterEOImpl()
    {
    }


    /** This method returns the EntityDefImpl which has all the metadata about this entity. */
    public static synchronized EntityDefImpl getDefinitionObject()
    {
        // The lookup happens on the first call only. Because the method is static and
        // synchronized, concurrent first calls cannot race on the field. If findDefObject returns
        // null, the lookup is simply retried on the next call.
        if( mDefinitionObject == null )
        {
            mDefinitionObject = EntityDefImpl.findDefObject("oracle.apps.fnd.cp.srs.server.PrinterEO");
        }
        return mDefinitionObject;
    }

    //Accessor for RowId
    public RowID getRowId()
    {
        // Each getter casts whatever is stored at its index. The matching setter accepts only that
        // type, so the cast holds for values written through these methods.
        return (RowID)getAttributeInternal(ROWID);
    }

    //Mutator for RowId
    public void setRowId(RowID value)
    {
        setAttributeInternal(ROWID, value);
    }

    //Accessor for PrinterName
    public String getPrinterName()
    {
        return (String)getAttributeInternal(PRINTERNAME);
    }

    //Mutator for PrinterName
    public void setPrinterName(String value)
    {
        setAttributeInternal(PRINTERNAME, value);
    }

    //Accessor for LastUpdateDate
    public Date getLastUpdateDate()
    {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    //Mutator for LastUpdateDate
    public void setLastUpdateDate(Date value)
    {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    //Accessor for LastUpdatedBy
    public Number getLastUpdatedBy()
    {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }

    //Mutator for LastUpdatedBy
    public void setLastUpdatedBy(Number value)
    {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    //Accessor for CreationDate
    public Date getCreationDate()
    {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    //Mutator for CreationDate
    public void setCreationDate(Date value)
    {
        setAttributeInternal(CREATIONDATE, value);
    }

    //Accessor for CreatedBy
    public Number getCreatedBy()
    {
        return (Number)getAttributeInternal(CREATEDBY);
    }

    //Mutator for CreatedBy
    public void setCreatedBy(Number value)
    {
        setAttributeInternal(CREATEDBY, value);
    }

    //Accessor for LastUpdateLogin
    public Number getLastUpdateLogin()
    {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    //Mutator for LastUpdateLogin
    public void setLastUpdateLogin(Number value)
    {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    //Accessor for PrinterType
    public String getPrinterType()
    {
        return (String)getAttributeInternal(PRINTERTYPE);
    }

    //Mutator for PrinterType
    public void setPrinterType(String value)
    {
        setAttributeInternal(PRINTERTYPE, value);
    }

    //Accessor for Description
    public String getDescription()
    {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    //Mutator for Description
    public void setDescription(String value)
    {
        setAttributeInternal(DESCRIPTION, value);
    }

    /** Retrieves the invoke accessors for all attributes. */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Index-based reads are routed through the typed getters rather than read directly. An
        // override of, for example, getPrinterName in a subclass therefore also applies when the
        // framework reads index 1.
        switch (index)
        {
            case ROWID:
                return getRowId();
            case PRINTERNAME:
                return getPrinterName();
            case LASTUPDATEDATE:
                return getLastUpdateDate();
            case LASTUPDATEDBY:
                return getLastUpdatedBy();
            case CREATIONDATE:
                return getCreationDate();
            case CREATEDBY:
                return getCreatedBy();
            case LASTUPDATELOGIN:
                return getLastUpdateLogin();
            case PRINTERTYPE:
                return getPrinterType();
            case DESCRIPTION:
                return getDescription();
            default:
                // Indices outside 0 to 8, such as any added by the superclass, are resolved there.
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /** Sets the attribute value for the given attribute index. */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
    {
        // The untyped value is cast to the attribute's type before the typed setter runs. A value
        // of the wrong type, such as a String for LASTUPDATEDATE, raises ClassCastException, which
        // the declared throws clause lets propagate.
        switch (index)
        {
            case ROWID:
                setRowId((RowID)value);
                return;
            case PRINTERNAME:
                setPrinterName((String)value);
                return;
            case LASTUPDATEDATE:
                setLastUpdateDate((Date)value);
                return;
            case LASTUPDATEDBY:
                setLastUpdatedBy((Number)value);
                return;
            case CREATIONDATE:
                setCreationDate((Date)value);
                return;
            case CREATEDBY:
                setCreatedBy((Number)value);
                return;
            case LASTUPDATELOGIN:
                setLastUpdateLogin((Number)value);
                return;
            case PRINTERTYPE:
                setPrinterType((String)value);
                return;
            case DESCRIPTION:
                setDescription((String)value);
                return;
            default:
                // Unknown indices are handed to the superclass unchanged.
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
        }
    }


    /**
     * This method is a static method used to create a primary key instance.
     */
    public static Key createPrimaryKey(String pPrinterName)
    {
        // The key holds one element, the printer name, so RowId and the other attributes play no
        // part in identifying the row. For example, createPrimaryKey("P1") yields a key of {"P1"}.
        return new Key(new Object[] {pPrinterName});
    }

 /**
  * Shared across every PrinterEOImpl instance. It is written only inside the synchronized
  * getDefinitionObject.
  */
 private static EntityDefImpl mDefinitionObject;
}
