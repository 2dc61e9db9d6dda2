/*
 * Represents one currency row as an entity object in the oracle.jbo framework. Each column is
 * addressed by an integer index from 0 through 58, and every typed getter and setter passes that
 * index to getAttributeInternal or setAttributeInternal, casting the stored Object to the column's
 * type on the way out. The shared entity definition is looked up by name on first use and then
 * kept in a static field for every instance. createPrimaryKey builds a lookup key from a currency
 * code alone, and create and remove pass straight through to the framework base class.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.EntityDefImpl;

/**
 * Holds no column fields of its own: all values live in the framework's attribute storage and are
 * reached only through the index constants below.
 */
public class CurrencyEOImpl extends OAEntityImpl
{


    /**
     * Each index constant is the position handed to getAttributeInternal and setAttributeInternal,
     * so it must match that attribute's slot in the loaded entity definition. Renumbering one
     * without changing the definition makes its accessor read or write a different column.
     */
    protected static final int ROWID = 0;
    /**
     * The order of the indexes does not follow the order of the names: global attributes 7 to 20
     * take indexes 1 to 14, and global attributes 1 to 6 come much later, at 48 to 53.
     */
    protected static final int GLOBALATTRIBUTE7 = 1;
    protected static final int GLOBALATTRIBUTE8 = 2;
    protected static final int GLOBALATTRIBUTE9 = 3;
    protected static final int GLOBALATTRIBUTE10 = 4;
    protected static final int GLOBALATTRIBUTE11 = 5;
    protected static final int GLOBALATTRIBUTE12 = 6;
    protected static final int GLOBALATTRIBUTE13 = 7;
    protected static final int GLOBALATTRIBUTE14 = 8;
    protected static final int GLOBALATTRIBUTE15 = 9;
    protected static final int GLOBALATTRIBUTE16 = 10;
    protected static final int GLOBALATTRIBUTE17 = 11;
    protected static final int GLOBALATTRIBUTE18 = 12;
    protected static final int GLOBALATTRIBUTE19 = 13;
    protected static final int GLOBALATTRIBUTE20 = 14;
    /**
     * Index of the only value placed into the key built by createPrimaryKey.
     */
    protected static final int CURRENCYCODE = 15;
    protected static final int LASTUPDATEDATE = 16;
    protected static final int LASTUPDATEDBY = 17;
    protected static final int CREATIONDATE = 18;
    protected static final int CREATEDBY = 19;
    protected static final int LASTUPDATELOGIN = 20;
    protected static final int ENABLEDFLAG = 21;
    protected static final int CURRENCYFLAG = 22;
    protected static final int ISSUINGTERRITORYCODE = 23;
    protected static final int PRECISION = 24;
    protected static final int EXTENDEDPRECISION = 25;
    protected static final int SYMBOL = 26;
    protected static final int STARTDATEACTIVE = 27;
    protected static final int ENDDATEACTIVE = 28;
    protected static final int MINIMUMACCOUNTABLEUNIT = 29;
    protected static final int CONTEXT = 30;
    protected static final int ATTRIBUTE1 = 31;
    protected static final int ATTRIBUTE2 = 32;
    protected static final int ATTRIBUTE3 = 33;
    protected static final int ATTRIBUTE4 = 34;
    protected static final int ATTRIBUTE5 = 35;
    protected static final int ATTRIBUTE6 = 36;
    protected static final int ATTRIBUTE7 = 37;
    protected static final int ATTRIBUTE8 = 38;
    protected static final int ATTRIBUTE9 = 39;
    protected static final int ATTRIBUTE10 = 40;
    protected static final int ATTRIBUTE11 = 41;
    protected static final int ATTRIBUTE12 = 42;
    protected static final int ATTRIBUTE13 = 43;
    protected static final int ATTRIBUTE14 = 44;
    protected static final int ATTRIBUTE15 = 45;
    protected static final int ISOFLAG = 46;
    protected static final int GLOBALATTRIBUTECATEGORY = 47;
    /**
     * Index 48 starts global attributes 1 to 6, which sit apart from global attributes 7 to 20 at
     * indexes 1 to 14, so the index cannot be worked out from the number in the name.
     */
    protected static final int GLOBALATTRIBUTE1 = 48;
    protected static final int GLOBALATTRIBUTE2 = 49;
    protected static final int GLOBALATTRIBUTE3 = 50;
    protected static final int GLOBALATTRIBUTE4 = 51;
    protected static final int GLOBALATTRIBUTE5 = 52;
    protected static final int GLOBALATTRIBUTE6 = 53;
    protected static final int NAME = 54;
    protected static final int DESCRIPTION = 55;
    protected static final int DERIVEEFFECTIVE = 56;
    protected static final int DERIVETYPE = 57;
    /**
     * Index 58 is the highest, so the indexes run from 0 to 58 without a gap.
     */
    protected static final int DERIVEFACTOR = 58;

    public static final String RCS_ID="$Header: CurrencyEOImpl.java 120.0 2005/05/07 11:08:15 appldev ship $";
    // Registers this class's version string with the framework at class load.
    public static final boolean RCS_ID_RECORDED =
                        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");

    /**
     * Shared by every instance. It stays null until the first call to getDefinitionObject fills
     * it, and it is never reset after that.
     */
    private static OAEntityDefImpl mDefinitionObject;

    /**
     * Sets nothing itself; all state setup is left to the framework base class.
     */
    public CurrencyEOImpl()  {
    }


    /**
     * Get the definition object for this instance class.
     * @return the definition object.
     */
    public static synchronized EntityDefImpl getDefinitionObject()  {
        // Because the method is synchronized, threads that call it at the same time cannot both
        // see null here, so the lookup by name runs at most once per class load.
        if (mDefinitionObject == null) {
            // The result is cast to OAEntityDefImpl. If the named definition is of another type,
            // this line throws ClassCastException and the field stays null, so the next call tries
            // the lookup again.
            mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.server.CurrencyEO");
        }
        // Every later call returns the same cached object without looking it up again.
        return mDefinitionObject;
    }    
    
    public RowID getRowId()  {
        // The cast assumes the framework stored a RowID at index 0. A value of any other type
        // would throw ClassCastException here, not when it was set.
        return (RowID)getAttributeInternal(ROWID);
    }
    
    public void setRowId(RowID value) {
        // Writes through the framework's attribute path, not a field, so the base class's handling
        // of changed attributes applies to the new value.
        setAttributeInternal(ROWID, value);
    }
    
    public String getGlobalAttribute7() {
        // Every String getter follows this same pattern: read by index, then cast.
        return (String)getAttributeInternal(GLOBALATTRIBUTE7);
    }
    
    public void setGlobalAttribute7(String value) {
        // A null value is passed on unchanged. Whether null is accepted depends on the attribute
        // definition, not on this method.
        setAttributeInternal(GLOBALATTRIBUTE7, value);
    }
    public String getGlobalAttribute8() {
        return (String)getAttributeInternal(GLOBALATTRIBUTE8);
    }
    
    public void setGlobalAttribute8(String value) {
        setAttributeInternal(GLOBALATTRIBUTE8, value);
    }
    public String getGlobalAttribute9() {
        return (String)getAttributeInternal(GLOBALATTRIBUTE9);
    }
    
    public void setGlobalAttribute9(String value) {
        setAttributeInternal(GLOBALATTRIBUTE9, value);
    }
    public String getGlobalAttribute10() {
        return (String)getAttributeInternal(GLOBALATTRIBUTE10);
    }
    
    public void setGlobalAttribute10(String value) {
        setAttributeInternal(GLOBALATTRIBUTE10, value);
    }
    public String getGlobalAttribute11() {
        return (String)getAttributeInternal(GLOBALATTRIBUTE11);
    }
    
    public void setGlobalAttribute11(String value) {
        setAttributeInternal(GLOBALATTRIBUTE11, value);
    }
    public String getGlobalAttribute12() {
        return (String)getAttributeInternal(GLOBALATTRIBUTE12);
    }
    
    public void setGlobalAttribute12(String value) {
        setAttributeInternal(GLOBALATTRIBUTE12, value);
    }
    public String getGlobalAttribute13() {
        return (String)getAttributeInternal(GLOBALATTRIBUTE13);
    }
    
    public void setGlobalAttribute13(String value) {
        setAttributeInternal(GLOBALATTRIBUTE13, value);
    }
    public String getGlobalAttribute14() {
        return (String)getAttributeInternal(GLOBALATTRIBUTE14);
    }
    
    public void setGlobalAttribute14(String value) {
        setAttributeInternal(GLOBALATTRIBUTE14, value);
    }
    public String getGlobalAttribute15() {
        return (String)getAttributeInternal(GLOBALATTRIBUTE15);
    }
    
    public void setGlobalAttribute15(String value) {
        setAttributeInternal(GLOBALATTRIBUTE15, value);
    }
    public String getGlobalAttribute16() {
        return (String)getAttributeInternal(GLOBALATTRIBUTE16);
    }
    
    public void setGlobalAttribute16(String value) {
        setAttributeInternal(GLOBALATTRIBUTE16, value);
    }
    public String getGlobalAttribute17() {
        return (String)getAttributeInternal(GLOBALATTRIBUTE17);
    }
    
    public void setGlobalAttribute17(String value) {
        setAttributeInternal(GLOBALATTRIBUTE17, value);
    }
    public String getGlobalAttribute18() {
        return (String)getAttributeInternal(GLOBALATTRIBUTE18);
    }
    
    public void setGlobalAttribute18(String value) {
        setAttributeInternal(GLOBALATTRIBUTE18, value);
    }
    public String getGlobalAttribute19() {
        return (String)getAttributeInternal(GLOBALATTRIBUTE19);
    }
    
    public void setGlobalAttribute19(String value) {
        setAttributeInternal(GLOBALATTRIBUTE19, value);
    }
    public String getGlobalAttribute20() {
        return (String)getAttributeInternal(GLOBALATTRIBUTE20);
    }
    
    public void setGlobalAttribute20(String value) {
        setAttributeInternal(GLOBALATTRIBUTE20, value);
    }
    public String getCurrencyCode() {
        // Returns the value that createPrimaryKey would wrap to find this same row.
        return (String)getAttributeInternal(CURRENCYCODE);
    }
    
    public void setCurrencyCode(String value) {
        // Changes the value that forms the row's key. A Key built earlier from the old code no
        // longer matches this row's new value.
        setAttributeInternal(CURRENCYCODE, value);
    }
    public Date getLastUpdateDate() {
        // The cast is to oracle.jbo.domain.Date, which is imported here and is not java.util.Date,
        // so callers must use the framework's date type.
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }
    
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }
    public Number getLastUpdatedBy() {
        // Number here is oracle.jbo.domain.Number from the imports, not java.lang.Number, so a
        // caller that passes a plain Integer to the matching setter will not compile.
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }
    
    public void setLastUpdatedBy(Number value) {
        // As with every setter in this class, the value is stored as given, with no range or type
        // conversion here.
        setAttributeInternal(LASTUPDATEDBY, value);
    }
    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }
    
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }
    public Number getCreatedBy() {
        return (Number)getAttributeInternal(CREATEDBY);
    }
    
    public void setCreatedBy(Number value) {
        setAttributeInternal(CREATEDBY, value);
    }
    public Number getLastUpdateLogin() {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }
    
    public void setLastUpdateLogin(Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }
    public String getEnabledFlag() {
        return (String)getAttributeInternal(ENABLEDFLAG);
    }
    
    public void setEnabledFlag(String value) {
        setAttributeInternal(ENABLEDFLAG, value);
    }
    public String getCurrencyFlag() {
        return (String)getAttributeInternal(CURRENCYFLAG);
    }
    
    public void setCurrencyFlag(String value) {
        setAttributeInternal(CURRENCYFLAG, value);
    }
    public String getIssuingTerritoryCode() {
        return (String)getAttributeInternal(ISSUINGTERRITORYCODE);
    }
    
    public void setIssuingTerritoryCode(String value) {
        setAttributeInternal(ISSUINGTERRITORYCODE, value);
    }
    public Number getPrecision() {
        // The value comes back in the framework's Number type. A caller that needs an int for
        // arithmetic must convert it.
        return (Number)getAttributeInternal(PRECISION);
    }
    
    public void setPrecision(Number value) {
        // Nothing here limits the value, so zero or a negative number is stored as given unless
        // the entity definition rejects it.
        setAttributeInternal(PRECISION, value);
    }
    public Number getExtendedPrecision() {
        return (Number)getAttributeInternal(EXTENDEDPRECISION);
    }
    
    public void setExtendedPrecision(Number value) {
        setAttributeInternal(EXTENDEDPRECISION, value);
    }
    public String getSymbol() {
        return (String)getAttributeInternal(SYMBOL);
    }
    
    public void setSymbol(String value) {
        setAttributeInternal(SYMBOL, value);
    }
    public Date getStartDateActive() {
        // Both active dates are stored and returned on their own; this class does not compare them
        // with each other.
        return (Date)getAttributeInternal(STARTDATEACTIVE);
    }
    
    public void setStartDateActive(Date value) {
        setAttributeInternal(STARTDATEACTIVE, value);
    }
    public Date getEndDateActive() {
        return (Date)getAttributeInternal(ENDDATEACTIVE);
    }
    
    public void setEndDateActive(Date value) {
        setAttributeInternal(ENDDATEACTIVE, value);
    }
    public Number getMinimumAccountableUnit() {
        // Returns whatever Number is stored, or null if none has been set, with no default put in
        // its place.
        return (Number)getAttributeInternal(MINIMUMACCOUNTABLEUNIT);
    }
    
    public void setMinimumAccountableUnit(Number value) {
        setAttributeInternal(MINIMUMACCOUNTABLEUNIT, value);
    }
    public String getContext() {
        // Uses the same String read-and-cast pattern as the numbered attribute getters below it.
        return (String)getAttributeInternal(CONTEXT);
    }
    
    public void setContext(String value) {
        setAttributeInternal(CONTEXT, value);
    }
    public String getAttribute1() {
        return (String)getAttributeInternal(ATTRIBUTE1);
    }
    
    public void setAttribute1(String value) {
        setAttributeInternal(ATTRIBUTE1, value);
    }
    public String getAttribute2() {
        return (String)getAttributeInternal(ATTRIBUTE2);
    }
    
    public void setAttribute2(String value) {
        setAttributeInternal(ATTRIBUTE2, value);
    }
    public String getAttribute3() {
        return (String)getAttributeInternal(ATTRIBUTE3);
    }
    
    public void setAttribute3(String value) {
        setAttributeInternal(ATTRIBUTE3, value);
    }
    public String getAttribute4() {
        return (String)getAttributeInternal(ATTRIBUTE4);
    }
    
    public void setAttribute4(String value) {
        setAttributeInternal(ATTRIBUTE4, value);
    }
    public String getAttribute5() {
        return (String)getAttributeInternal(ATTRIBUTE5);
    }
    
    public void setAttribute5(String value) {
        setAttributeInternal(ATTRIBUTE5, value);
    }
    public String getAttribute6() {
        return (String)getAttributeInternal(ATTRIBUTE6);
    }
    
    public void setAttribute6(String value) {
        setAttributeInternal(ATTRIBUTE6, value);
    }
    public String getAttribute7() {
        return (String)getAttributeInternal(ATTRIBUTE7);
    }
    
    public void setAttribute7(String value) {
        setAttributeInternal(ATTRIBUTE7, value);
    }
    public String getAttribute8() {
        return (String)getAttributeInternal(ATTRIBUTE8);
    }
    
    public void setAttribute8(String value) {
        setAttributeInternal(ATTRIBUTE8, value);
    }
    public String getAttribute9() {
        return (String)getAttributeInternal(ATTRIBUTE9);
    }
    
    public void setAttribute9(String value) {
        setAttributeInternal(ATTRIBUTE9, value);
    }
    public String getAttribute10() {
        return (String)getAttributeInternal(ATTRIBUTE10);
    }
    
    public void setAttribute10(String value) {
        setAttributeInternal(ATTRIBUTE10, value);
    }
    public String getAttribute11() {
        return (String)getAttributeInternal(ATTRIBUTE11);
    }
    
    public void setAttribute11(String value) {
        setAttributeInternal(ATTRIBUTE11, value);
    }
    public String getAttribute12() {
        return (String)getAttributeInternal(ATTRIBUTE12);
    }
    
    public void setAttribute12(String value) {
        setAttributeInternal(ATTRIBUTE12, value);
    }
    public String getAttribute13() {
        return (String)getAttributeInternal(ATTRIBUTE13);
    }
    
    public void setAttribute13(String value) {
        setAttributeInternal(ATTRIBUTE13, value);
    }
    public String getAttribute14() {
        return (String)getAttributeInternal(ATTRIBUTE14);
    }
    
    public void setAttribute14(String value) {
        setAttributeInternal(ATTRIBUTE14, value);
    }
    public String getAttribute15() {
        return (String)getAttributeInternal(ATTRIBUTE15);
    }
    
    public void setAttribute15(String value) {
        setAttributeInternal(ATTRIBUTE15, value);
    }
    public String getIsoFlag() {
        // The flag is kept as a String, so any text that fits the column can be stored, not only
        // single letters.
        return (String)getAttributeInternal(ISOFLAG);
    }
    
    public void setIsoFlag(String value) {
        setAttributeInternal(ISOFLAG, value);
    }
    public String getGlobalAttributeCategory() {
        // Reads index 47, which sits just before global attribute 1 at 48 and is far from global
        // attributes 7 to 20 at indexes 1 to 14.
        return (String)getAttributeInternal(GLOBALATTRIBUTECATEGORY);
    }
    
    public void setGlobalAttributeCategory(String value) {
        setAttributeInternal(GLOBALATTRIBUTECATEGORY, value);
    }
    public String getGlobalAttribute1() {
        return (String)getAttributeInternal(GLOBALATTRIBUTE1);
    }
    
    public void setGlobalAttribute1(String value) {
        setAttributeInternal(GLOBALATTRIBUTE1, value);
    }
    public String getGlobalAttribute2() {
        return (String)getAttributeInternal(GLOBALATTRIBUTE2);
    }
    
    public void setGlobalAttribute2(String value) {
        setAttributeInternal(GLOBALATTRIBUTE2, value);
    }
    public String getGlobalAttribute3() {
        return (String)getAttributeInternal(GLOBALATTRIBUTE3);
    }
    
    public void setGlobalAttribute3(String value) {
        setAttributeInternal(GLOBALATTRIBUTE3, value);
    }
    public String getGlobalAttribute4() {
        return (String)getAttributeInternal(GLOBALATTRIBUTE4);
    }
    
    public void setGlobalAttribute4(String value) {
        setAttributeInternal(GLOBALATTRIBUTE4, value);
    }
    public String getGlobalAttribute5() {
        return (String)getAttributeInternal(GLOBALATTRIBUTE5);
    }
    
    public void setGlobalAttribute5(String value) {
        setAttributeInternal(GLOBALATTRIBUTE5, value);
    }
    public String getGlobalAttribute6() {
        return (String)getAttributeInternal(GLOBALATTRIBUTE6);
    }
    
    public void setGlobalAttribute6(String value) {
        setAttributeInternal(GLOBALATTRIBUTE6, value);
    }
    public String getName() {
        // Reads index 54, which comes right after global attribute 6 at 53 in this numbering.
        return (String)getAttributeInternal(NAME);
    }
    
    public void setName(String value) {
        setAttributeInternal(NAME, value);
    }
    public String getDescription() {
        return (String)getAttributeInternal(DESCRIPTION);
    }
    
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }
    public Date getDeriveEffective() {
        // Returns a framework Date, like the audit and active dates above.
        return (Date)getAttributeInternal(DERIVEEFFECTIVE);
    }
    
    public void setDeriveEffective(Date value) {
        setAttributeInternal(DERIVEEFFECTIVE, value);
    }
    public String getDeriveType() {
        // Returns the stored text unchanged, with no check against a fixed set of values.
        return (String)getAttributeInternal(DERIVETYPE);
    }
    
    public void setDeriveType(String value) {
        setAttributeInternal(DERIVETYPE, value);
    }
    public Number getDeriveFactor() {
        // Index 58 is the last one, so this accessor reads the highest position this class uses.
        return (Number)getAttributeInternal(DERIVEFACTOR);
    }
    
    public void setDeriveFactor(Number value) {
        // The last setter in the class; it writes at index 58 in the same way as the others.
        setAttributeInternal(DERIVEFACTOR, value);
    }
    

    /**
     * Initializes a new row from the given attribute values.
     * @param attributeList list of attribute names/values to initialize the row
     */
    @Override
    public void create(AttributeList attributeList) {
        // Does no work of its own and passes the attribute list to the base class unchanged.
        // Defaults for a new currency row would be added here, after the super call.
        super.create(attributeList);
    }     

    /**
     * Removes this entity row.
     */
    @Override
    public void remove() {
        // Only delegates. Any checks before a removal would have to go before the super call,
        // because the base class removes the row during that call.
        super.remove();
    }
    

    /**
     * @param currencyCode key attribute
     * @return the key constructed from the passed information.
     */
    public static Key createPrimaryKey(String currencyCode) {
        // Builds a one-element key from the currency code alone. For example,
        // createPrimaryKey("ABC") gives a Key whose only value is "ABC". A null code is not
        // checked here and is placed into the array as it is.
        return new Key(new Object[] {currencyCode});
    }

}
