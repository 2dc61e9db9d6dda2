package oracle.apps.fnd.oafndlookups.server;

import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;
import oracle.jdbc.OracleCallableStatement;

// ---------------------------------------------------------------------
// ---    File: OAFndLookupCodesEOImpl.java
// ---------------------------------------------------------------------
public class OAFndLookupCodesEOImpl extends OAEntityImpl 
{
  /**
   * These are indexes 0 to 33 for getAttributeInternal, setAttributeInternal and both accessor
   * switches. They are the attributes' positions in the entity definition, so they must be kept in
   * step with it when attributes are added or reordered.
   */
  protected static final int LOOKUPTYPE = 0;
  protected static final int LANGUAGE = 1;
  protected static final int LOOKUPCODE = 2;
  protected static final int MEANING = 3;
  protected static final int DESCRIPTION = 4;
  protected static final int ENABLEDFLAG = 5;
  protected static final int STARTDATEACTIVE = 6;
  protected static final int ENDDATEACTIVE = 7;
  protected static final int CREATEDBY = 8;
  protected static final int CREATIONDATE = 9;
  protected static final int LASTUPDATEDBY = 10;
  protected static final int LASTUPDATELOGIN = 11;
  protected static final int LASTUPDATEDATE = 12;
  protected static final int SOURCELANG = 13;
  protected static final int SECURITYGROUPID = 14;
  protected static final int VIEWAPPLICATIONID = 15;
  protected static final int TERRITORYCODE = 16;
  protected static final int ATTRIBUTECATEGORY = 17;
  protected static final int ATTRIBUTE1 = 18;
  protected static final int ATTRIBUTE2 = 19;
  protected static final int ATTRIBUTE3 = 20;
  protected static final int ATTRIBUTE4 = 21;
  protected static final int ATTRIBUTE5 = 22;
  protected static final int ATTRIBUTE6 = 23;
  protected static final int ATTRIBUTE7 = 24;
  protected static final int ATTRIBUTE8 = 25;
  protected static final int ATTRIBUTE9 = 26;
  protected static final int ATTRIBUTE10 = 27;
  protected static final int ATTRIBUTE11 = 28;
  protected static final int ATTRIBUTE12 = 29;
  protected static final int ATTRIBUTE13 = 30;
  protected static final int ATTRIBUTE14 = 31;
  protected static final int ATTRIBUTE15 = 32;
  protected static final int TAG = 33;

  public static final String RCS_ID = "$Header: OAFndLookupCodesEOImpl.java 120.4 2008/02/14 19:20:24 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.oafndlookups.server");

  /**
   * This field is shared by all instances. It is filled lazily and read only inside the
   * synchronized getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**This is the default constructor (do not remove)
   */
  public OAFndLookupCodesEOImpl()
  {
  }

  /**Retrieves the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // synchronized makes concurrent first calls perform a single lookup. A null result is not
    // cached, so the next call looks again.
    if (mDefinitionObject == null)
    {
      // The cast fails with ClassCastException if the definition found is not an OAEntityDefImpl.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject
        ("oracle.apps.fnd.oafndlookups.server.OAFndLookupCodesEO");
    }
    return mDefinitionObject;
  }

  /**Add attribute defaulting logic in this method.
   */
  public void create(AttributeList attributeList)
  {
    super.create(attributeList);
  }

  /**Add entity remove logic in this method.
   */
  public void remove()
  {
    super.remove();
  }

  /**Add lock logic in this method.
   */
  public void lock()
  {
    super.lock();
  }

  /**Add entity validation code in this method.
   */
  public void validateEntity()
  {
  }

 /**
  * Overridden method which wraps FND PL/SQL API calls to Insert, Update and Delete a Value for a Lookup.
  * @param p_dml_operation the DML operation to perform (INSERT, UPDATE, DELETE)
  * @param transactionEvent the transaction event
  */
  public void doDML(int p_dml_operation, TransactionEvent transactionEvent) {
    // Rows without a lookup type are not written.
    if (getLookupType() == null) {
      // This return applies to insert, update and delete alike, so a row with a null LookupType is
      // never inserted, updated or deleted, and no error is raised.
      return;
    }

    // If op is insert, update or delete, then invoke respective procedure of FND_LOOKUP_VALUES_PKG.
    OracleCallableStatement stmt = null;
    // super.doDML is never called, so every write of this entity goes through the PL/SQL package
    // and the framework's own SQL never runs for it.
    String callString;
    // Any other operation code matches no case and writes nothing. No case binds Language,
    // SourceLang, CreationDate, LastUpdateDate or Attribute1 to Attribute15, so values set on
    // those attributes never reach the package.
    switch (p_dml_operation) {
      case DML_INSERT :
        // Binds count only the :n placeholders, not argument positions. The '' literals and the
        // two SYSDATE calls fill fixed arguments in between. Four '' come before :8, making it the
        // twelfth argument, and :12 is the twenty-seventh of thirty-three. Adding or removing any
        // literal shifts every later setX index.
        callString = "begin FND_LOOKUP_VALUES_PKG.insert_row(:1,:2,:3,:4,:5,:6,:7,'','','','',:8,:9,:10,:11,'','','','','','','','','','','',:12,:13,SYSDATE,:14,SYSDATE,:15,:16); end;";
        stmt =
                (OracleCallableStatement)getDBTransaction().createCallableStatement(callString, 1);
        try {
          // The first placeholder is an OUT VARCHAR with maximum length 40. Every placeholder
          // needs a binding before execute, so it must be registered even though its value is
          // never read back.
          stmt.registerOutParameter(1, Types.VARCHAR, 0, 40);
          stmt.setString(2, getLookupType());
          // Calling intValue on a null SecurityGroupId throws NullPointerException, and the same
          // holds for ViewApplicationId, CreatedBy, LastUpdatedBy and LastUpdateLogin. The catch
          // below turns it into JboException, so these attributes must be populated before insert.
          stmt.setInt(3, getSecurityGroupId().intValue());
          stmt.setInt(4, getViewApplicationId().intValue());
          stmt.setString(5, getLookupCode());
          stmt.setString(6, getTag());
          stmt.setString(7, getAttributeCategory());
          
          //If enabled flag = 'N', set the start and end dates passed to FND_LOOKUP_VALUES_PKG as null
          stmt.setString(8, getEnabledFlag());
          // A null EnabledFlag throws here, and the match is case-sensitive: only exactly "N"
          // blanks the dates. For example, flag "N" with both dates set sends two nulls, while
          // flag "Y" with no end date sends the start date and a null end.
          if(getEnabledFlag().equals("N")){
            stmt.setDate(9, null); 
            stmt.setDate(10, null);
          } else {
              // On the enabled path StartDateActive is required, because a null start date throws
              // before execute. A null end date is allowed and is sent as null.
              stmt.setDate(9, getStartDateActive().dateValue()); 
              if(getEndDateActive() != null) {
                stmt.setDate(10, getEndDateActive().dateValue());
              } else {
                stmt.setDate(10, null);
              }
          }
          stmt.setString(11, getTerritoryCode());
          stmt.setString(12, getMeaning());
          stmt.setString(13, getDescription());
          stmt.setInt(14, getCreatedBy().intValue());
          stmt.setInt(15, getLastUpdatedBy().intValue());
          stmt.setInt(16, getLastUpdateLogin().intValue());
          stmt.execute();
        } catch (Exception ex) {
          // Any failure while binding or executing leaves doDML as JboException, including the
          // null dereferences above. The finally block still closes the statement first.
          throw new JboException(ex);
        } finally {
           // stmt cannot be null here because createCallableStatement ran before the try. Errors
           // from close are dropped so they cannot replace the exception already propagating.
           try { stmt.close(); } catch (Exception ex) {}
        }
        break;

       case DML_UPDATE:
        // This follows the insert layout, but it has no OUT parameter and no CreatedBy, so each
        // attribute's bind number is one lower here (LookupType is :1 here and :2 in insert). Only
        // one SYSDATE appears. Four '' come before :7, making it the eleventh argument.
        callString = "begin FND_LOOKUP_VALUES_PKG.update_row(:1,:2,:3,:4,:5,:6,'','','','',:7,:8,:9,:10,'','','','','','','','','','','',:11,:12,SYSDATE,:13,:14); end;";
        stmt = (OracleCallableStatement)getDBTransaction().createCallableStatement(callString, 1);
        try{
          stmt.setString(1, getLookupType());
          stmt.setInt(2, getSecurityGroupId().intValue());
          stmt.setInt(3, getViewApplicationId().intValue());
          stmt.setString(4, getLookupCode());
          stmt.setString(5, getTag());
          stmt.setString(6, getAttributeCategory());
          
          //If enabled flag = 'N', set the start and end dates passed to FND_LOOKUP_VALUES_PKG as null
          stmt.setString(7, getEnabledFlag());
          // The rule is the same as for insert: exactly "N" sends null start and end dates, and
          // any other flag requires a non-null StartDateActive.
          if(getEnabledFlag().equals("N")){
            stmt.setDate(8, null); 
            stmt.setDate(9, null);
          } else {
            stmt.setDate(8, getStartDateActive().dateValue()); 
            if(getEndDateActive() != null) {
              stmt.setDate(9, getEndDateActive().dateValue());
            } else {
              stmt.setDate(9, null);
            }
          }
          stmt.setString(10, getTerritoryCode());
          stmt.setString(11, getMeaning());
          stmt.setString(12, getDescription());
          // CreatedBy is not bound on update; only LastUpdatedBy and LastUpdateLogin are passed
          // with the row.
          stmt.setInt(13, getLastUpdatedBy().intValue());
          stmt.setInt(14, getLastUpdateLogin().intValue());
          stmt.execute();
        } catch (Exception ex) {
          throw new JboException(ex);
        } finally {
           try { stmt.close(); } catch (Exception ex) {}
        }
        break;

      case DML_DELETE:
        // The call identifies the row by LookupType, SecurityGroupId, ViewApplicationId and
        // LookupCode only. Language is not passed, unlike in the key built by createPrimaryKey.
        callString = "begin FND_LOOKUP_VALUES_PKG.delete_row(:1,:2,:3,:4); end;";
        stmt = (OracleCallableStatement)getDBTransaction().createCallableStatement(callString, 1);
        // As with insert and update, if binding or the call fails, including on a null
        // SecurityGroupId or ViewApplicationId, doDML throws JboException to the caller.
        try {
          stmt.setString(1, getLookupType());
          stmt.setInt(2, getSecurityGroupId().intValue());
          stmt.setInt(3, getViewApplicationId().intValue());
          stmt.setString(4, getLookupCode());
          stmt.execute();
        } catch (Exception ex) {
          throw new JboException(ex);
        } finally {
          try { stmt.close(); } catch (Exception ex) {}
        }
        break;
    }
  }


  /**Gets the attribute value for LookupType, using the alias name LookupType 
   */
  public String getLookupType()
  {
    return (String)getAttributeInternal(LOOKUPTYPE);
  }

  /**Sets <code>value</code> as attribute value for LookupType, using the alias name LookupType 
   */
  public void setLookupType(String value)
  {
    setAttributeInternal(LOOKUPTYPE, value);
  }

  /**Gets the attribute value for Language, using the alias name Language 
   */
  public String getLanguage()
  {
    return (String)getAttributeInternal(LANGUAGE);
  }

  /**Sets <code>value</code> as attribute value for Language, using the alias name Language 
   */
  public void setLanguage(String value)
  {
    setAttributeInternal(LANGUAGE, value);
  }

  /**Gets the attribute value for LookupCode, using the alias name LookupCode 
   */
  public String getLookupCode()
  {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**Sets <code>value</code> as attribute value for LookupCode, using the alias name LookupCode 
   */
  public void setLookupCode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**Gets the attribute value for Meaning, using the alias name Meaning 
   */
  public String getMeaning()
  {
    return (String)getAttributeInternal(MEANING);
  }

  /**Sets <code>value</code> as attribute value for Meaning, using the alias name Meaning 
   */
  public void setMeaning(String value)
  {
    setAttributeInternal(MEANING, value);
  }

  /**Gets the attribute value for Description, using the alias name Description 
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as attribute value for Description, using the alias name Description 
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**Gets the attribute value for EnabledFlag, using the alias name EnabledFlag 
   */
  public String getEnabledFlag()
  {
    return (String)getAttributeInternal(ENABLEDFLAG);
  }

  /**Sets <code>value</code> as attribute value for EnabledFlag, using the alias name EnabledFlag 
   */
  public void setEnabledFlag(String value)
  {
    setAttributeInternal(ENABLEDFLAG, value);
  }

  /**Gets the attribute value for StartDateActive, using the alias name StartDateActive 
   */
  public Date getStartDateActive()
  {
    return (Date)getAttributeInternal(STARTDATEACTIVE);
  }

  /**Sets <code>value</code> as attribute value for StartDateActive, using the alias name StartDateActive 
   */
  public void setStartDateActive(Date value)
  {
    setAttributeInternal(STARTDATEACTIVE, value);
  }

  /**Gets the attribute value for EndDateActive, using the alias name EndDateActive 
   */
  public Date getEndDateActive()
  {
    return (Date)getAttributeInternal(ENDDATEACTIVE);
  }

  /**Sets <code>value</code> as attribute value for EndDateActive, using the alias name EndDateActive 
   */
  public void setEndDateActive(Date value)
  {
    setAttributeInternal(ENDDATEACTIVE, value);
  }

  /**Gets the attribute value for CreatedBy, using the alias name CreatedBy 
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as attribute value for CreatedBy, using the alias name CreatedBy 
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets the attribute value for CreationDate, using the alias name CreationDate 
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as attribute value for CreationDate, using the alias name CreationDate 
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy 
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as attribute value for LastUpdatedBy, using the alias name LastUpdatedBy 
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin 
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets <code>value</code> as attribute value for LastUpdateLogin, using the alias name LastUpdateLogin 
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate 
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as attribute value for LastUpdateDate, using the alias name LastUpdateDate 
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets the attribute value for SourceLang, using the alias name SourceLang 
   */
  public String getSourceLang()
  {
    return (String)getAttributeInternal(SOURCELANG);
  }

  /**Sets <code>value</code> as attribute value for SourceLang, using the alias name SourceLang 
   */
  public void setSourceLang(String value)
  {
    setAttributeInternal(SOURCELANG, value);
  }

  /**Gets the attribute value for SecurityGroupId, using the alias name SecurityGroupId 
   */
  public Number getSecurityGroupId()
  {
    return (Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**Sets <code>value</code> as attribute value for SecurityGroupId, using the alias name SecurityGroupId 
   */
  public void setSecurityGroupId(Number value)
  {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**Gets the attribute value for ViewApplicationId, using the alias name ViewApplicationId 
   */
  public Number getViewApplicationId()
  {
    return (Number)getAttributeInternal(VIEWAPPLICATIONID);
  }

  /**Sets <code>value</code> as attribute value for ViewApplicationId, using the alias name ViewApplicationId 
   */
  public void setViewApplicationId(Number value)
  {
    setAttributeInternal(VIEWAPPLICATIONID, value);
  }

  /**Gets the attribute value for TerritoryCode, using the alias name TerritoryCode 
   */
  public String getTerritoryCode()
  {
    return (String)getAttributeInternal(TERRITORYCODE);
  }

  /**Sets <code>value</code> as attribute value for TerritoryCode, using the alias name TerritoryCode 
   */
  public void setTerritoryCode(String value)
  {
    setAttributeInternal(TERRITORYCODE, value);
  }

  /**Gets the attribute value for AttributeCategory, using the alias name AttributeCategory 
   */
  public String getAttributeCategory()
  {
    return (String)getAttributeInternal(ATTRIBUTECATEGORY);
  }

  /**Sets <code>value</code> as attribute value for AttributeCategory, using the alias name AttributeCategory 
   */
  public void setAttributeCategory(String value)
  {
    setAttributeInternal(ATTRIBUTECATEGORY, value);
  }

  /**Gets the attribute value for Attribute1, using the alias name Attribute1 
   */
  public String getAttribute1()
  {
    return (String)getAttributeInternal(ATTRIBUTE1);
  }

  /**Sets <code>value</code> as attribute value for Attribute1, using the alias name Attribute1 
   */
  public void setAttribute1(String value)
  {
    setAttributeInternal(ATTRIBUTE1, value);
  }

  /**Gets the attribute value for Attribute2, using the alias name Attribute2 
   */
  public String getAttribute2()
  {
    return (String)getAttributeInternal(ATTRIBUTE2);
  }

  /**Sets <code>value</code> as attribute value for Attribute2, using the alias name Attribute2 
   */
  public void setAttribute2(String value)
  {
    setAttributeInternal(ATTRIBUTE2, value);
  }

  /**Gets the attribute value for Attribute3, using the alias name Attribute3 
   */
  public String getAttribute3()
  {
    return (String)getAttributeInternal(ATTRIBUTE3);
  }

  /**Sets <code>value</code> as attribute value for Attribute3, using the alias name Attribute3 
   */
  public void setAttribute3(String value)
  {
    setAttributeInternal(ATTRIBUTE3, value);
  }

  /**Gets the attribute value for Attribute4, using the alias name Attribute4 
   */
  public String getAttribute4()
  {
    return (String)getAttributeInternal(ATTRIBUTE4);
  }

  /**Sets <code>value</code> as attribute value for Attribute4, using the alias name Attribute4 
   */
  public void setAttribute4(String value)
  {
    setAttributeInternal(ATTRIBUTE4, value);
  }

  /**Gets the attribute value for Attribute5, using the alias name Attribute5 
   */
  public String getAttribute5()
  {
    return (String)getAttributeInternal(ATTRIBUTE5);
  }

  /**Sets <code>value</code> as attribute value for Attribute5, using the alias name Attribute5 
   */
  public void setAttribute5(String value)
  {
    setAttributeInternal(ATTRIBUTE5, value);
  }

  /**Gets the attribute value for Attribute6, using the alias name Attribute6 
   */
  public String getAttribute6()
  {
    return (String)getAttributeInternal(ATTRIBUTE6);
  }

  /**Sets <code>value</code> as attribute value for Attribute6, using the alias name Attribute6 
   */
  public void setAttribute6(String value)
  {
    setAttributeInternal(ATTRIBUTE6, value);
  }

  /**Gets the attribute value for Attribute7, using the alias name Attribute7 
   */
  public String getAttribute7()
  {
    return (String)getAttributeInternal(ATTRIBUTE7);
  }

  /**Sets <code>value</code> as attribute value for Attribute7, using the alias name Attribute7 
   */
  public void setAttribute7(String value)
  {
    setAttributeInternal(ATTRIBUTE7, value);
  }

  /**Gets the attribute value for Attribute8, using the alias name Attribute8 
   */
  public String getAttribute8()
  {
    return (String)getAttributeInternal(ATTRIBUTE8);
  }

  /**Sets <code>value</code> as attribute value for Attribute8, using the alias name Attribute8 
   */
  public void setAttribute8(String value)
  {
    setAttributeInternal(ATTRIBUTE8, value);
  }

  /**Gets the attribute value for Attribute9, using the alias name Attribute9 
   */
  public String getAttribute9()
  {
    return (String)getAttributeInternal(ATTRIBUTE9);
  }

  /**Sets <code>value</code> as attribute value for Attribute9, using the alias name Attribute9 
   */
  public void setAttribute9(String value)
  {
    setAttributeInternal(ATTRIBUTE9, value);
  }

  /**Gets the attribute value for Attribute10, using the alias name Attribute10 
   */
  public String getAttribute10()
  {
    return (String)getAttributeInternal(ATTRIBUTE10);
  }

  /**Sets <code>value</code> as attribute value for Attribute10, using the alias name Attribute10 
   */
  public void setAttribute10(String value)
  {
    setAttributeInternal(ATTRIBUTE10, value);
  }

  /**Gets the attribute value for Attribute11, using the alias name Attribute11 
   */
  public String getAttribute11()
  {
    return (String)getAttributeInternal(ATTRIBUTE11);
  }

  /**Sets <code>value</code> as attribute value for Attribute11, using the alias name Attribute11 
   */
  public void setAttribute11(String value)
  {
    setAttributeInternal(ATTRIBUTE11, value);
  }

  /**Gets the attribute value for Attribute12, using the alias name Attribute12 
   */
  public String getAttribute12()
  {
    return (String)getAttributeInternal(ATTRIBUTE12);
  }

  /**Sets <code>value</code> as attribute value for Attribute12, using the alias name Attribute12 
   */
  public void setAttribute12(String value)
  {
    setAttributeInternal(ATTRIBUTE12, value);
  }

  /**Gets the attribute value for Attribute13, using the alias name Attribute13 
   */
  public String getAttribute13()
  {
    return (String)getAttributeInternal(ATTRIBUTE13);
  }

  /**Sets <code>value</code> as attribute value for Attribute13, using the alias name Attribute13 
   */
  public void setAttribute13(String value)
  {
    setAttributeInternal(ATTRIBUTE13, value);
  }

  /**Gets the attribute value for Attribute14, using the alias name Attribute14 
   */
  public String getAttribute14()
  {
    return (String)getAttributeInternal(ATTRIBUTE14);
  }

  /**Sets <code>value</code> as attribute value for Attribute14, using the alias name Attribute14 
   */
  public void setAttribute14(String value)
  {
    setAttributeInternal(ATTRIBUTE14, value);
  }

  /**Gets the attribute value for Attribute15, using the alias name Attribute15 
   */
  public String getAttribute15()
  {
    return (String)getAttributeInternal(ATTRIBUTE15);
  }

  /**Sets <code>value</code> as attribute value for Attribute15, using the alias name Attribute15 
   */
  public void setAttribute15(String value)
  {
    setAttributeInternal(ATTRIBUTE15, value);
  }

  /**Gets the attribute value for Tag, using the alias name Tag 
   */
  public String getTag()
  {
    return (String)getAttributeInternal(TAG);
  }

  /**Sets <code>value</code> as attribute value for Tag, using the alias name Tag 
   */
  public void setTag(String value)
  {
    setAttributeInternal(TAG, value);
  }



  /**getAttrInvokeAccessor: dispatches to the getter for the attribute index.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Indexes outside 0 to 33 are passed to the superclass unchanged.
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
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: dispatches to the setter for the attribute index.
   */
  protected void setAttrInvokeAccessor(int index, 
                                       Object value, 
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Each case casts value to the attribute's declared type, so a value of the wrong class fails
    // with ClassCastException before the setter runs. Indexes outside 0 to 33 go to the
    // superclass.
    switch (index)
    {
      case LOOKUPTYPE:
        setLookupType((String)value);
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
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Creates a Key with the correct ordering of PK attributes.
   */
  public static Key createPrimaryKey(String lookupType, String language,
                                     String lookupCode,
                                     Number viewApplicationId) {
    // The value order must be lookupType, language, lookupCode, viewApplicationId, following the
    // primary-key attributes. SecurityGroupId is not part of the key even though every doDML call
    // passes it.
    return new Key(new Object[] { lookupType, language, lookupCode,
                   viewApplicationId });
  }
}
