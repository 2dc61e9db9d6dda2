/*
 * Wraps one row of the lookup-code view object. Each getter and setter reads or writes one named
 * attribute through getAttributeInternal and setAttributeInternal, and the integer constants let
 * the framework reach those same accessors by index through the two switch methods. create gives
 * new rows default switcher values before the superclass initializes them. OAFndLookupCodesVOImpl
 * drives these rows: deleteRow matches on LookupCode and LastUpdatedBy, and prepareCommit checks
 * LookupCode, Meaning and the active dates, sets EnabledFlag, and fills the audit, type and
 * application fields of rows whose LookupType is null or empty.
 */
package oracle.apps.fnd.oafndlookups.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Rows of this class are what OAFndLookupCodesVOImpl casts next() results to, so that view
 * object's iteration code depends on this being its row class.
 */
public class OAFndLookupCodesVORowImpl extends OAViewRowImpl
{
  /**
   * The index constants run from 0 to 38 with no gaps, one per accessor pair, and are the values
   * the two switch methods compare against; an index not listed here goes to the superclass, so
   * adding an attribute means adding a constant and a case in both switches.
   */
  protected final static int LOOKUPTYPE = 0;
  protected final static int LANGUAGE = 1;
  protected final static int LOOKUPCODE = 2;
  protected final static int MEANING = 3;
  protected final static int DESCRIPTION = 4;
  protected final static int ENABLEDFLAG = 5;
  protected final static int STARTDATEACTIVE = 6;
  protected final static int ENDDATEACTIVE = 7;
  protected final static int CREATEDBY = 8;
  protected final static int CREATIONDATE = 9;
  protected final static int LASTUPDATEDBY = 10;
  protected final static int LASTUPDATELOGIN = 11;
  protected final static int LASTUPDATEDATE = 12;
  protected final static int SOURCELANG = 13;
  protected final static int SECURITYGROUPID = 14;
  protected final static int VIEWAPPLICATIONID = 15;
  protected final static int TERRITORYCODE = 16;
  protected final static int ATTRIBUTECATEGORY = 17;
  protected final static int ATTRIBUTE1 = 18;
  protected final static int ATTRIBUTE2 = 19;
  protected final static int ATTRIBUTE3 = 20;
  protected final static int ATTRIBUTE4 = 21;
  protected final static int ATTRIBUTE5 = 22;
  protected final static int ATTRIBUTE6 = 23;
  protected final static int ATTRIBUTE7 = 24;
  protected final static int ATTRIBUTE8 = 25;
  protected final static int ATTRIBUTE9 = 26;
  protected final static int ATTRIBUTE10 = 27;
  protected final static int ATTRIBUTE11 = 28;
  protected final static int ATTRIBUTE12 = 29;
  protected final static int ATTRIBUTE13 = 30;
  protected final static int ATTRIBUTE14 = 31;
  protected final static int ATTRIBUTE15 = 32;
  protected final static int TAG = 33;
  protected final static int DDATESWITCHER = 34;
  protected final static int EDATESWITCHER = 35;
  protected final static int DELETESWITCHER = 36;
  protected final static int CODESWITCHER = 37;
  protected final static int TAGSWITCHER = 38;
  /**
   * The header string is passed, together with the package name, to VersionInfo.recordClassVersion
   * when RCS_ID_RECORDED is initialized with the class.
   */
  public static final String RCS_ID="$Header: OAFndLookupCodesVORowImpl.java 120.0 2005/05/07 09:46:23 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oafndlookups.server");

  /**
   * Gets OAFndLookupCodesEO entity object.
   */
  public OAFndLookupCodesEOImpl getOAFndLookupCodesEO()
  {
    // Returns the first entity usage of this row, cast to the lookup-codes entity implementation;
    // a row based on another entity at position 0 would fail the cast.
    return (OAFndLookupCodesEOImpl)getEntity(0);
  }

  /**
   * Returns true if lookuptype and lookupcode are
   * equivalent to the passed in values
   */

  public boolean compareKeys(String lookupType, String lookupCode)
  {
    // The arguments are the receivers of equals, so a null lookupType or lookupCode throws
    // NullPointerException, while a null stored value simply gives false; the match is exact and
    // case-sensitive, so compareKeys("T", "a") is false for a stored code "A".
    if ((lookupType.equals(getLookupType())) && (lookupCode.equals(getLookupCode())))
      return true;
    else
      return false;
  }

  /**
   * Returns true if all attribute values are equivalent
   */

  public boolean compareRows(OAFndLookupCodesVORowImpl r)
  {
    // Every attribute of r is dereferenced, so r needs non-null values for all eight, and both
    // dates are compared through toString, so both rows need start and end dates; Tag and
    // Description count, so rows that differ only in Tag are not equal.
    if ((r.getLookupType().equals(this.getLookupType())) &&
        (r.getLookupCode().equals(this.getLookupCode())) &&
        (r.getMeaning().equals(this.getMeaning())) &&
        (r.getDescription().equals(this.getDescription())) &&
        (r.getTag().equals(this.getTag()))&&
        (r.getEnabledFlag().equals(this.getEnabledFlag())) &&
        (r.getStartDateActive().toString().equals(this.getStartDateActive().toString())) &&
        (r.getEndDateActive().toString().equals(this.getEndDateActive().toString())))
      return true;
    else
      return false;
  }

  /**
   * Returns row attribute LookupType.
   */
  public String getLookupType()
  {
    // prepareCommit treats a null LookupType as a row not yet saved: such a row is checked for
    // duplicate codes and meanings, and it is filled in from the current row of OAFndLookupTypesVO
    // before commit.
    return (String)getAttributeInternal("LookupType");
  }

  /**
   * Sets row attribute LookupType.
   */
  public void setLookupType(String value)
  {
    // Writing a value here makes prepareCommit treat the row as stored, so it then requires a
    // stored row with the same code and otherwise raises FND_LOOKUP_NO_UPDATE.
    setAttributeInternal("LookupType", value);
  }

  /**
   * Returns row attribute Language.
   */
  public String getLanguage()
  {
    return (String)getAttributeInternal("Language");
  }

  /**
   * Sets row attribute Language.
   */
  public void setLanguage(String value)
  {
    setAttributeInternal("Language", value);
  }

  /**
   * Returns row attribute LookupCode.
   */
  public String getLookupCode()
  {
    // prepareCommit rejects a null or empty code with FND_LOOKUP_REQUIRED_MISSING; for an unsaved
    // row it upper-cases the code before comparing it with stored codes, so "abc" clashes with a
    // stored "ABC". deleteRow treats a null code as an unsaved row.
    return (String)getAttributeInternal("LookupCode");
  }

  /**
   * Sets row attribute LookupCode.
   */
  public void setLookupCode(String value)
  {
    // prepareCommit writes the upper-cased code back through this setter for unsaved rows, after
    // every check has passed.
    setAttributeInternal("LookupCode", value);
  }

  /**
   * Returns row attribute Meaning.
   */
  public String getMeaning()
  {
    // Meaning is required like LookupCode. For an unsaved row, a stored row with the same meaning
    // raises FND_LOOKUP_CODES_DUP_MEANING only when no stored row matches the code, because a code
    // match is reported first as FND_LOOKUP_DUP_ERROR.
    return (String)getAttributeInternal("Meaning");
  }

  /**
   * Sets row attribute Meaning.
   */
  public void setMeaning(String value)
  {
    setAttributeInternal("Meaning", value);
  }

  /**
   * Returns row attribute Description.
   */
  public String getDescription()
  {
    return (String)getAttributeInternal("Description");
  }

  /**
   * Sets row attribute Description.
   */
  public void setDescription(String value)
  {
    setAttributeInternal("Description", value);
  }

  /**
   * Returns row attribute EnabledFlag.
   */
  public String getEnabledFlag()
  {
    // The stored flag does not survive prepareCommit, which recomputes it for every row from
    // StartDateActive.
    return (String)getAttributeInternal("EnabledFlag");
  }

  /**
   * Sets row attribute EnabledFlag.
   */
  public void setEnabledFlag(String value)
  {
    // prepareCommit calls this with "Y" when StartDateActive is non-null and with "N" otherwise,
    // so a value set through the page is overwritten at commit.
    setAttributeInternal("EnabledFlag", value);
  }

  /**
   * Returns row attribute StartDateActive.
   */
  public Date getStartDateActive()
  {
    // A non-null start date makes prepareCommit set EnabledFlag to "Y"; only null versus non-null
    // is tested, not whether the date has already passed.
    return (Date)getAttributeInternal("StartDateActive");
  }

  /**
   * Sets row attribute StartDateActive.
   */
  public void setStartDateActive(Date value)
  {
    setAttributeInternal("StartDateActive", value);
  }

  /**
   * Returns row attribute EndDateActive.
   */
  public Date getEndDateActive()
  {
    // An end date with no start date is rejected by prepareCommit with FND_LOOKUP_NO_DATE after
    // EnabledFlag has already been set to "N" for that row.
    return (Date)getAttributeInternal("EndDateActive");
  }

  /**
   * Sets row attribute EndDateActive.
   */
  public void setEndDateActive(Date value)
  {
    setAttributeInternal("EndDateActive", value);
  }

  /**
   * Returns row attribute CreatedBy.
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal("CreatedBy");
  }

  /**
   * Sets row attribute CreatedBy.
   */
  public void setCreatedBy(Number value)
  {
    // For unsaved rows prepareCommit sets CreatedBy, LastUpdatedBy and LastUpdateLogin all to the
    // transaction's user id, each wrapped in a new Number.
    setAttributeInternal("CreatedBy", value);
  }

  /**
   * Returns row attribute CreationDate.
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal("CreationDate");
  }

  /**
   * Sets row attribute CreationDate.
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal("CreationDate", value);
  }

  /**
   * Returns row attribute LastUpdatedBy.
   */
  public Number getLastUpdatedBy()
  {
    // deleteRow refuses to remove a stored row whose value here equals 1 when the customization
    // level is E.
    return (Number)getAttributeInternal("LastUpdatedBy");
  }

  /**
   * Sets row attribute LastUpdatedBy.
   */
  public void setLastUpdatedBy(Number value)
  {
    // deleteRow compares the stored value with 1 through compareTo, so a null value here always
    // lets the row be removed.
    setAttributeInternal("LastUpdatedBy", value);
  }

  /**
   * Returns row attribute LastUpdateLogin.
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal("LastUpdateLogin");
  }

  /**
   * Sets row attribute LastUpdateLogin.
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal("LastUpdateLogin", value);
  }

  /**
   * Returns row attribute LastUpdateDate.
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal("LastUpdateDate");
  }

  /**
   * Sets row attribute LastUpdateDate.
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal("LastUpdateDate", value);
  }

  /**
   * Returns row attribute SourceLang.
   */
  public String getSourceLang()
  {
    return (String)getAttributeInternal("SourceLang");
  }

  /**
   * Sets row attribute SourceLang.
   */
  public void setSourceLang(String value)
  {
    setAttributeInternal("SourceLang", value);
  }

  /**
   * Returns row attribute SecurityGroupId.
   */
  public Number getSecurityGroupId()
  {
    return (Number)getAttributeInternal("SecurityGroupId");
  }

  /**
   * Sets row attribute SecurityGroupId.
   */
  public void setSecurityGroupId(Number value)
  {
    // prepareCommit sets this to 0 for every unsaved row.
    setAttributeInternal("SecurityGroupId", value);
  }

  /**
   * Returns row attribute ViewApplicationId.
   */
  public Number getViewApplicationId()
  {
    return (Number)getAttributeInternal("ViewApplicationId");
  }

  /**
   * Sets row attribute ViewApplicationId.
   */
  public void setViewApplicationId(Number value)
  {
    // prepareCommit copies ApplicationId from the current OAFndLookupTypesVO row into this
    // attribute for unsaved rows, so that view object must have a current row at commit.
    setAttributeInternal("ViewApplicationId", value);
  }

  /**
   * Returns row attribute Territory Code.
   */
  public String getTerritoryCode()
  {
    return (String)getAttributeInternal("TerritoryCode");
  }

  /**
   * Sets row attribute Territory Code.
   */
  public void setTerritoryCode(String value)
  {
    // prepareCommit writes an empty string here for unsaved rows, as it does for
    // AttributeCategory.
    setAttributeInternal("TerritoryCode", value);
  }

  /**
   * Returns row attribute AttributeCategory.
   */
  public String getAttributeCategory()
  {
    return (String)getAttributeInternal("AttributeCategory");
  }

  /**
   * Sets row attribute AttributeCategory.
   */
  public void setAttributeCategory(String value)
  {
    setAttributeInternal("AttributeCategory", value);
  }

  /**
   * Returns row attribute Attribute1.
   */
  public String getAttribute1()
  {
    return (String)getAttributeInternal("Attribute1");
  }

  /**
   * Sets row attribute Attribute1.
   */
  public void setAttribute1(String value)
  {
    setAttributeInternal("Attribute1", value);
  }

  /**
   * Returns row attribute Attribute2.
   */
  public String getAttribute2()
  {
    return (String)getAttributeInternal("Attribute2");
  }

  /**
   * Sets row attribute Attribute2.
   */
  public void setAttribute2(String value)
  {
    setAttributeInternal("Attribute2", value);
  }

  /**
   * Returns row attribute Attribute3.
   */
  public String getAttribute3()
  {
    return (String)getAttributeInternal("Attribute3");
  }

  /**
   * Sets row attribute Attribute3.
   */
  public void setAttribute3(String value)
  {
    setAttributeInternal("Attribute3", value);
  }

  /**
   * Returns row attribute Attribute4.
   */
  public String getAttribute4()
  {
    return (String)getAttributeInternal("Attribute4");
  }

  /**
   * Sets row attribute Attribute4.
   */
  public void setAttribute4(String value)
  {
    setAttributeInternal("Attribute4", value);
  }

  /**
   * Returns row attribute Attribute5.
   */
  public String getAttribute5()
  {
    return (String)getAttributeInternal("Attribute5");
  }

  /**
   * Sets row attribute Attribute5.
   */
  public void setAttribute5(String value)
  {
    setAttributeInternal("Attribute5", value);
  }

  /**
   * Returns row attribute Attribute6.
   */
  public String getAttribute6()
  {
    return (String)getAttributeInternal("Attribute6");
  }

  /**
   * Sets row attribute Attribute6.
   */
  public void setAttribute6(String value)
  {
    setAttributeInternal("Attribute6", value);
  }

  /**
   * Returns row attribute Attribute7.
   */
  public String getAttribute7()
  {
    return (String)getAttributeInternal("Attribute7");
  }

  /**
   * Sets row attribute Attribute7.
   */
  public void setAttribute7(String value)
  {
    setAttributeInternal("Attribute7", value);
  }

  /**
   * Returns row attribute Attribute8.
   */
  public String getAttribute8()
  {
    return (String)getAttributeInternal("Attribute8");
  }

  /**
   * Sets row attribute Attribute8.
   */
  public void setAttribute8(String value)
  {
    setAttributeInternal("Attribute8", value);
  }

  /**
   * Returns row attribute Attribute9.
   */
  public String getAttribute9()
  {
    return (String)getAttributeInternal("Attribute9");
  }

  /**
   * Sets row attribute Attribute9.
   */
  public void setAttribute9(String value)
  {
    setAttributeInternal("Attribute9", value);
  }

  /**
   * Returns row attribute Attribute10.
   */
  public String getAttribute10()
  {
    return (String)getAttributeInternal("Attribute10");
  }

  /**
   * Sets row attribute Attribute10.
   */
  public void setAttribute10(String value)
  {
    setAttributeInternal("Attribute10", value);
  }

  /**
   * Returns row attribute Attribute11.
   */
  public String getAttribute11()
  {
    return (String)getAttributeInternal("Attribute11");
  }

  /**
   * Sets row attribute Attribute11.
   */
  public void setAttribute11(String value)
  {
    setAttributeInternal("Attribute11", value);
  }

  /**
   * Returns row attribute Attribute12.
   */
  public String getAttribute12()
  {
    return (String)getAttributeInternal("Attribute12");
  }

  /**
   * Sets row attribute Attribute12.
   */
  public void setAttribute12(String value)
  {
    setAttributeInternal("Attribute12", value);
  }

  /**
   * Returns row attribute Attribute13.
   */
  public String getAttribute13()
  {
    return (String)getAttributeInternal("Attribute13");
  }

  /**
   * Sets row attribute Attribute13.
   */
  public void setAttribute13(String value)
  {
    setAttributeInternal("Attribute13", value);
  }

  /**
   * Returns row attribute Attribute14.
   */
  public String getAttribute14()
  {
    return (String)getAttributeInternal("Attribute14");
  }

  /**
   * Sets row attribute Attribute14.
   */
  public void setAttribute14(String value)
  {
    setAttributeInternal("Attribute14", value);
  }

  /**
   * Returns row attribute Attribute15.
   */
  public String getAttribute15()
  {
    return (String)getAttributeInternal("Attribute15");
  }

  /**
   * Sets row attribute Attribute15.
   */
  public void setAttribute15(String value)
  {
    setAttributeInternal("Attribute15", value);
  }

  /**
   * Returns row attribute Tag.
   */
  public String getTag()
  {
    // Tag is one of the eight attributes compared in compareRows.
    return (String)getAttributeInternal("Tag");
  }

  /**
   * Sets row attribute Tag.
   */
  public void setTag(String value)
  {
    setAttributeInternal("Tag", value);
  }

  /**
   * Returns row attribute DDateSwitcher.
   */
  public String getDDateSwitcher()
  {
    // create sets this to "DD_OTHER" on every new row.
    return (String)getAttributeInternal("DDateSwitcher");
  }

  /**
   * Sets row attribute DDateSwitcher.
   */
  public void setDDateSwitcher(String value)
  {
    setAttributeInternal("DDateSwitcher", value);
  }

 /**
   * Returns row attribute EDateSwitcher.
   */
  public String getEDateSwitcher()
  {
    return (String)getAttributeInternal("EDateSwitcher");
  }

  /**
   * Sets row attribute EDateSwitcher.
   */
  public void setEDateSwitcher(String value)
  {
    setAttributeInternal("EDateSwitcher", value);
  }

 /**
   * Returns row attribute DeleteSwitcher.
   */
  public String getDeleteSwitcher()
  {
    return (String)getAttributeInternal("DeleteSwitcher");
  }

  /**
   * Sets row attribute DeleteSwitcher.
   */
  public void setDeleteSwitcher(String value)
  {
    setAttributeInternal("DeleteSwitcher", value);
  }

 /**
   * Returns row attribute CodeSwitcher.
   */
  public String getCodeSwitcher()
  {
    return (String)getAttributeInternal("CodeSwitcher");
  }

  /**
   * Sets row attribute CodeSwitcher.
   */
  public void setCodeSwitcher(String value)
  {
    setAttributeInternal("CodeSwitcher", value);
  }

 /**
   * Returns row attribute TagSwitcher.
   */
  public String getTagSwitcher()
  {
    return (String)getAttributeInternal("TagSwitcher");
  }

  /**
   * Sets row attribute TagSwitcher.
   */
  public void setTagSwitcher(String value)
  {
    setAttributeInternal("TagSwitcher", value);
  }

/**
  * Sets the default switcher values for a new row.
  */

  protected void create(AttributeList nvp)
  {
    // The five switcher defaults are written before super.create runs with the supplied attribute
    // list; these values are set only for new rows.
    setEDateSwitcher("ED_OTHER");
    setDDateSwitcher("DD_OTHER");
    setDeleteSwitcher("D_OTHER");
    setCodeSwitcher("C_OTHER");
    setTagSwitcher("T_OTHER");
    // The attribute list nvp is passed through unchanged.
    super.create(nvp);
  }

  protected Object getAttrInvokeAccessor(int index,
                                   AttributeDefImpl attrDef) throws Exception
  {
    // The framework calls this with an attribute index, and each known index is routed to its
    // typed getter, so any logic in a getter also applies to indexed access; for example index 2
    // matches LOOKUPCODE and returns getLookupCode().
    switch (index)
    {
      case LOOKUPTYPE:
        return getLookupType();
      case LANGUAGE:
        return getLanguage();
      case LOOKUPCODE:
        return getLookupCode();
      case MEANING:
        return getMeaning();
      case DESCRIPTION:
        return getDescription();
      case ENABLEDFLAG:
        return getEnabledFlag();
      case STARTDATEACTIVE:
        return getStartDateActive();
      case ENDDATEACTIVE:
        return getEndDateActive();
      case CREATEDBY:
        return getCreatedBy();
      case CREATIONDATE:
        return getCreationDate();
      case LASTUPDATEDBY:
        return getLastUpdatedBy();
      case LASTUPDATELOGIN:
        return getLastUpdateLogin();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
      case SOURCELANG:
        return getSourceLang();
      case SECURITYGROUPID:
        return getSecurityGroupId();
      case VIEWAPPLICATIONID:
        return getViewApplicationId();
      case TERRITORYCODE:
         return getTerritoryCode();
      case ATTRIBUTECATEGORY:
         return getAttributeCategory();
      case ATTRIBUTE1:
         return getAttribute1();
      case ATTRIBUTE2:
         return getAttribute2();
      case ATTRIBUTE3:
         return getAttribute3();
      case ATTRIBUTE4:
         return getAttribute4();
      case ATTRIBUTE5:
         return getAttribute5();
      case ATTRIBUTE6:
         return getAttribute6();
      case ATTRIBUTE7:
         return getAttribute7();
      case ATTRIBUTE8:
         return getAttribute8();
      case ATTRIBUTE9:
         return getAttribute9();
      case ATTRIBUTE10:
         return getAttribute10();
      case ATTRIBUTE11:
         return getAttribute11();
      case ATTRIBUTE12:
         return getAttribute12();
      case ATTRIBUTE13:
         return getAttribute13();
      case ATTRIBUTE14:
         return getAttribute14();
      case ATTRIBUTE15:
         return getAttribute15();
      case TAG:
         return getTag();
      case DDATESWITCHER:
         return getDDateSwitcher();
      case EDATESWITCHER:
         return getEDateSwitcher();
      case DELETESWITCHER:
         return getDeleteSwitcher();
      case CODESWITCHER:
         return getCodeSwitcher();
      case TAGSWITCHER:
         return getTagSwitcher();
      default:
        // Any index above 38, or one this class does not define, is resolved by the superclass.
        return super.getAttrInvokeAccessor(index, attrDef);

    }
  }

  protected void setAttrInvokeAccessor(int index, Object value,
                        AttributeDefImpl attrDef) throws Exception
  {
    // Each case casts the value to the attribute's Java type before calling the typed setter, so a
    // value of the wrong type raises ClassCastException; for example index 8 (CREATEDBY) needs an
    // oracle.jbo.domain.Number, and a String there would fail the cast.
    switch (index)
    {
      case LOOKUPTYPE:
        setLookupType((String)value);
        // Each case returns at once, so no case falls through to the next setter.
        return;
      case LANGUAGE:
        setLanguage((String)value);
        return;
      case LOOKUPCODE:
        setLookupCode((String)value);
        return;
      case MEANING:
        setMeaning((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case ENABLEDFLAG:
        setEnabledFlag((String)value);
        return;
      case STARTDATEACTIVE:
        setStartDateActive((Date)value);
        return;
      case ENDDATEACTIVE:
        setEndDateActive((Date)value);
        return;
      case CREATEDBY:
        setCreatedBy((Number)value);
        return;
      case CREATIONDATE:
        setCreationDate((Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((Number)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((Number)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
      case SOURCELANG:
        setSourceLang((String)value);
        return;
      case SECURITYGROUPID:
        setSecurityGroupId((Number)value);
        return;
      case VIEWAPPLICATIONID:
        setViewApplicationId((Number)value);
        return;
      case TERRITORYCODE:
        setTerritoryCode((String)value);
        return;
      case ATTRIBUTECATEGORY:
        setAttributeCategory((String)value);
        return;
      case ATTRIBUTE1:
        setAttribute1((String)value);
        return;
      case ATTRIBUTE2:
        setAttribute2((String)value);
        return;
      case ATTRIBUTE3:
        setAttribute3((String)value);
        return;
      case ATTRIBUTE4:
        setAttribute4((String)value);
        return;
      case ATTRIBUTE5:
        setAttribute5((String)value);
        return;
      case ATTRIBUTE6:
        setAttribute6((String)value);
        return;
      case ATTRIBUTE7:
        setAttribute7((String)value);
        return;
      case ATTRIBUTE8:
        setAttribute8((String)value);
        return;
      case ATTRIBUTE9:
        setAttribute9((String)value);
        return;
      case ATTRIBUTE10:
        setAttribute10((String)value);
        return;
      case ATTRIBUTE11:
        setAttribute11((String)value);
        return;
      case ATTRIBUTE12:
        setAttribute12((String)value);
        return;
      case ATTRIBUTE13:
        setAttribute13((String)value);
        return;
      case ATTRIBUTE14:
        setAttribute14((String)value);
        return;
      case ATTRIBUTE15:
        setAttribute15((String)value);
        return;
      case TAG:
        setTag((String)value);
        return;
      case DDATESWITCHER:
        setDDateSwitcher((String)value);
        return;
      case EDATESWITCHER:
        setEDateSwitcher((String)value);
        return;
      case DELETESWITCHER:
        setDeleteSwitcher((String)value);
        return;
      case CODESWITCHER:
        setCodeSwitcher((String)value);
        return;
      case TAGSWITCHER:
        setTagSwitcher((String)value);
        return;
      default:
        // Indexes not defined here are written by the superclass.
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;

    }
  }

}
