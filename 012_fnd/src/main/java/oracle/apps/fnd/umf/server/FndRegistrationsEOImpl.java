package oracle.apps.fnd.umf.server;

import java.sql.CallableStatement;
import java.sql.SQLException;

import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.security.AolSecurity;
import oracle.jbo.server.AttributeDefImpl;

/*===========================================================================+
|  DESCRIPTION
|    Entity Object : FndRegistrationsEO
+===========================================================================*/



public class FndRegistrationsEOImpl extends oracle.apps.fnd.framework.server.OAEntityImpl
{
  /**
   * These are the attribute indexes the framework passes to getAttrInvokeAccessor and
   * setAttrInvokeAccessor. They run from 0 to 43 without gaps and must follow the attribute order
   * of the FndRegistrationsEO definition. If one changes here but not in the definition, values
   * are routed to the wrong accessor. They are compile-time constants used as case labels, so a
   * duplicate value stops compilation.
   */
  protected static final int REGISTRATIONID = 0;
  protected static final int REGISTRATIONKEY = 1;
  protected static final int APPLICATIONID = 2;
  protected static final int PARTYID = 3;
  protected static final int REGISTRATIONTYPE = 4;
  protected static final int REQUESTEDUSERNAME = 5;
  protected static final int ASSIGNEDUSERNAME = 6;
  protected static final int REGISTRATIONSTATUS = 7;
  protected static final int EXISTSINFNDUSERFLAG = 8;
  protected static final int USERTITLE = 9;
  protected static final int FIRSTNAME = 10;
  protected static final int MIDDLENAME = 11;
  protected static final int LASTNAME = 12;
  protected static final int USERSUFFIX = 13;
  protected static final int EMAILCONTACTPOINTID = 14;
  protected static final int EMAIL = 15;
  protected static final int PHONECONTACTPOINTID = 16;
  protected static final int PHONECOUNTRYCODE = 17;
  protected static final int PHONEAREACODE = 18;
  protected static final int PHONE = 19;
  protected static final int PHONEEXTENSION = 20;
  protected static final int FAXCONTACTPOINTID = 21;
  protected static final int FAXCOUNTRYCODE = 22;
  protected static final int FAXAREACODE = 23;
  protected static final int FAX = 24;
  protected static final int FAXEXTENSION = 25;
  protected static final int LANGUAGECODE = 26;
  protected static final int TIMEZONE = 27;
  protected static final int TERRITORYCODE = 28;
  protected static final int LOCATIONID = 29;
  protected static final int ADDRESS1 = 30;
  protected static final int ADDRESS2 = 31;
  protected static final int CITY = 32;
  protected static final int STATE = 33;
  protected static final int PROVINCE = 34;
  protected static final int ZIP = 35;
  protected static final int POSTALCODE = 36;
  protected static final int COUNTRY = 37;
  protected static final int DATEREQUESTED = 38;
  protected static final int LASTUPDATEDATE = 39;
  protected static final int LASTUPDATEDBY = 40;
  protected static final int CREATEDBY = 41;
  protected static final int CREATIONDATE = 42;
  protected static final int LASTUPDATELOGIN = 43;

  /**
   * This field is shared by all instances. It is filled on the first successful call to
   * getDefinitionObject and then kept for the life of the class.
   */
  private static oracle.apps.fnd.framework.server.OAEntityDefImpl mDefinitionObject;


  /**This is the default constructor (do not remove)
   */
  public FndRegistrationsEOImpl()
  {
  }

  /**
   * This method calls the parent's create and sets the 
   * RegistrationKey property.
   */
  public void create(oracle.jbo.AttributeList attributeList)
  {
    super.create(attributeList);
    // This runs after super.create, so the sequence value replaces any RegistrationId supplied in
    // attributeList. It must also come before the key is built, since the key is derived from the
    // id. Building the key first would call toString on a null id and throw. Each call draws one
    // value from FND_REGISTRATIONS_S, and an Oracle sequence does not give that value back if the
    // row is later discarded.
    this.setRegistrationId(getOADBTransaction().getSequenceValue("FND_REGISTRATIONS_S"));

    AolSecurity as = new AolSecurity();
    StringBuffer sb = new StringBuffer(getRegistrationId().toString());

    // The registration key is a hash of the registration id and the
    // session id.
    sb.append(getOADBTransaction().getSID());
    // The key hashes the registration id's decimal text followed directly by the database session
    // id, with no separator. For id 1001 and session id 57 the hashed text is "100157". Because
    // the session id is part of the input, the same registration id gives a different key in
    // another session. The key therefore cannot be rebuilt later from the id alone and has to be
    // read from the stored attribute.
    this.setRegistrationKey(as.hash(sb.toString()));
  } 


  /** 
   * This is the Accessor for RegistrationId.
   */ 
  public oracle.jbo.domain.Number getRegistrationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(REGISTRATIONID);
  }

  /** 
   * This is the Mutator for RegistrationId.
   * @param value value to set the RegistrationId
   */ 
  public void setRegistrationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(REGISTRATIONID, value);
  }


  /** 
   * This is the Accessor for RegistrationKey.
   */ 
  public String getRegistrationKey()
  {
    return (String)getAttributeInternal(REGISTRATIONKEY);
  }

  /** 
   * This is the Mutator for RegistrationKey.
   * @param value value to set the RegistrationKey
   */ 
  public void setRegistrationKey(String value)
  {
    // create already sets this from the hash. Calling this afterwards replaces that value, and
    // nothing here recomputes or checks it.
    setAttributeInternal(REGISTRATIONKEY, value);
  }


  /** 
   * This is the Accessor for ApplicationId.
   */ 
  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /** 
   * This is the Mutator for ApplicationId.
   * @param value value to set the ApplicationId
   */ 
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }


  /** 
   * This is the Accessor for PartyId.
   */ 
  public oracle.jbo.domain.Number getPartyId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PARTYID);
  }

  /** 
   * This is the Mutator for PartyId.
   * @param value value to set the PartyId
   */ 
  public void setPartyId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PARTYID, value);
  }


  /** 
   * This is the Accessor for RegistrationType.
   */ 
  public String getRegistrationType()
  {
    return (String)getAttributeInternal(REGISTRATIONTYPE);
  }

  /** 
   * This is the Mutator for RegistrationType.
   * @param value value to set the RegistrationType
   */ 
  public void setRegistrationType(String value)
  {
    setAttributeInternal(REGISTRATIONTYPE, value);
  }


  /** 
   * This is the Accessor for RequestedUserName.
   */ 
  public String getRequestedUserName()
  {
    return (String)getAttributeInternal(REQUESTEDUSERNAME);
  }

  /** 
   * This is the Mutator for RequestedUserName.
   * @param value value to set the RequestedUserName
   */ 
  public void setRequestedUserName(String value)
  {
    setAttributeInternal(REQUESTEDUSERNAME, value);
  }

  /** 
   * This method is used to check whether the requested username is valid
   * or not.
   */ 
  public boolean requestedUserNameIsValid(String value)
  {
    // A null name is accepted without a database round trip. Empty or blank strings are not
    // checked here and go to the database function like any other value.
    if (value == null)
    {
      return true;
    }

    boolean isError = false;
    // Bind positions: :1 receives the function result, :2 takes the registration id and :3 takes
    // the candidate name. The register and set calls below use the same numbers, so the three must
    // change together.
    String validateUsernameQuery = "BEGIN :1 := FND_REGISTRATION_UTILS_PKG.IS_REQUESTED_USERNAME_UNIQUE(:2,:3); END;";
    CallableStatement cs = null;

    try
    {
      cs = getOADBTransaction().createCallableStatement(validateUsernameQuery,
                                                        1);
      cs.registerOutParameter(1, java.sql.Types.LONGVARCHAR);
      // This reads the registration id of this row, so the row must already have one, which create
      // guarantees. A null id throws here before the statement runs; that is not a SQLException,
      // so it is not caught below, though finally still closes the statement. The id is narrowed
      // to an int for the bind.
      cs.setInt(2, getRegistrationId().intValue());
      cs.setString(3, value);
      cs.execute();

      // Only a result of "N", in any letter case, marks the name as invalid. Any other returned
      // string leaves isError false.
      if (cs.getString(1).equalsIgnoreCase("N"))
        isError = true;
    }
    catch (SQLException e)
    {
      // Every SQL failure, whether in preparing, binding or executing, surfaces as the
      // FND_UMF_DBERROR message with the cause attached. Callers see one exception type for any
      // database problem.
      throw new OAException("FND", "FND_UMF_DBERROR", e);
    }
    finally
    {
      // The statement is closed on every path, including after an exception in the try block, so
      // the cursor is not left open.
      try 
      {
        if (cs != null) 
          cs.close();
      }
      catch (SQLException e) 
      {
        // A failure while closing also throws. Because this happens in finally, the new exception
        // replaces any exception already propagating from the try block.
        throw new OAException("FND", "FND_UMF_DBERROR", e);
      }
    }

    // The method returns true unless the function answered "N", so a null name and any non-"N"
    // result both count as valid.
    if (isError)
    {
      return false;
    }
    else
    {
      return true;
    }
  }

  /** 
   * This is the Accessor for AssignedUserName.
   */ 
  public String getAssignedUserName()
  {
    return (String)getAttributeInternal(ASSIGNEDUSERNAME);
  }

  /** 
   * This is the Mutator for AssignedUserName.
   * @param value value to set the AssignedUserName
   */ 
  public void setAssignedUserName(String value)
  {
    setAttributeInternal(ASSIGNEDUSERNAME, value);
  }


  /** 
   * This is the Accessor for RegistrationStatus.
   */ 
  public String getRegistrationStatus()
  {
    return (String)getAttributeInternal(REGISTRATIONSTATUS);
  }

  /** 
   * This is the Mutator for RegistrationStatus.
   * @param value value to set the RegistrationStatus
   */ 
  public void setRegistrationStatus(String value)
  {
    setAttributeInternal(REGISTRATIONSTATUS, value);
  }


  /** 
   * This is the Accessor for ExistsInFndUserFlag.
   */ 
  public String getExistsInFndUserFlag()
  {
    return (String)getAttributeInternal(EXISTSINFNDUSERFLAG);
  }

  /** 
   * This is the Mutator for ExistsInFndUserFlag.
   * @param value value to set the ExistsInFndUserFlag
   */ 
  public void setExistsInFndUserFlag(String value)
  {
    setAttributeInternal(EXISTSINFNDUSERFLAG, value);
  }


  /** 
   * This is the Accessor for UserTitle.
   */ 
  public String getUserTitle()
  {
    return (String)getAttributeInternal(USERTITLE);
  }

  /** 
   * This is the Mutator for UserTitle.
   * @param value value to set the UserTitle
   */ 
  public void setUserTitle(String value)
  {
    setAttributeInternal(USERTITLE, value);
  }


  /** 
   * This is the Accessor for FirstName.
   */ 
  public String getFirstName()
  {
    return (String)getAttributeInternal(FIRSTNAME);
  }

  /** 
   * This is the Mutator for FirstName.
   * @param value value to set the FirstName
   */ 
  public void setFirstName(String value)
  {
    setAttributeInternal(FIRSTNAME, value);
  }


  /** 
   * This is the Accessor for MiddleName.
   */ 
  public String getMiddleName()
  {
    return (String)getAttributeInternal(MIDDLENAME);
  }

  /** 
   * This is the Mutator for MiddleName.
   * @param value value to set the MiddleName
   */ 
  public void setMiddleName(String value)
  {
    setAttributeInternal(MIDDLENAME, value);
  }


  /** 
   * This is the Accessor for LastName.
   */ 
  public String getLastName()
  {
    return (String)getAttributeInternal(LASTNAME);
  }

  /** 
   * This is the Mutator for LastName.
   * @param value value to set the LastName
   */ 
  public void setLastName(String value)
  {
    setAttributeInternal(LASTNAME, value);
  }


  /** 
   * This is the Accessor for UserSuffix.
   */ 
  public String getUserSuffix()
  {
    return (String)getAttributeInternal(USERSUFFIX);
  }

  /** 
   * This is the Mutator for UserSuffix.
   * @param value value to set the UserSuffix
   */ 
  public void setUserSuffix(String value)
  {
    setAttributeInternal(USERSUFFIX, value);
  }


  /** 
   * This is the Accessor for EmailContactPointId.
   */ 
  public oracle.jbo.domain.Number getEmailContactPointId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(EMAILCONTACTPOINTID);
  }

  /** 
   * This is the Mutator for EmailContactPointId.
   * @param value value to set the EmailContactPointId
   */ 
  public void setEmailContactPointId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(EMAILCONTACTPOINTID, value);
  }


  /** 
   * This is the Accessor for Email.
   */ 
  public String getEmail()
  {
    return (String)getAttributeInternal(EMAIL);
  }

  /** 
   * This is the Mutator for Email.
   * @param value value to set the Email
   */ 
  public void setEmail(String value)
  {
    setAttributeInternal(EMAIL, value);
  }


  /** 
   * This is the Accessor for PhoneContactPointId.
   */ 
  public oracle.jbo.domain.Number getPhoneContactPointId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PHONECONTACTPOINTID);
  }

  /** 
   * This is the Mutator for PhoneContactPointId.
   * @param value value to set the PhoneContactPointId
   */ 
  public void setPhoneContactPointId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PHONECONTACTPOINTID, value);
  }


  /** 
   * This is the Accessor for PhoneCountryCode.
   */ 
  public String getPhoneCountryCode()
  {
    return (String)getAttributeInternal(PHONECOUNTRYCODE);
  }

  /** 
   * This is the Mutator for PhoneCountryCode.
   * @param value value to set the PhoneCountryCode
   */ 
  public void setPhoneCountryCode(String value)
  {
    setAttributeInternal(PHONECOUNTRYCODE, value);
  }


  /** 
   * This is the Accessor for PhoneAreaCode.
   */ 
  public String getPhoneAreaCode()
  {
    return (String)getAttributeInternal(PHONEAREACODE);
  }

  /** 
   * This is the Mutator for PhoneAreaCode.
   * @param value value to set the PhoneAreaCode
   */ 
  public void setPhoneAreaCode(String value)
  {
    setAttributeInternal(PHONEAREACODE, value);
  }


  /** 
   * This is the Accessor for Phone.
   */ 
  public String getPhone()
  {
    return (String)getAttributeInternal(PHONE);
  }

  /** 
   * This is the Mutator for Phone.
   * @param value value to set the Phone
   */ 
  public void setPhone(String value)
  {
    setAttributeInternal(PHONE, value);
  }


  /** 
   * This is the Accessor for PhoneExtension.
   */ 
  public String getPhoneExtension()
  {
    return (String)getAttributeInternal(PHONEEXTENSION);
  }

  /** 
   * This is the Mutator for PhoneExtension.
   * @param value value to set the PhoneExtension
   */ 
  public void setPhoneExtension(String value)
  {
    setAttributeInternal(PHONEEXTENSION, value);
  }


  /** 
   * This is the Accessor for FaxContactPointId.
   */ 
  public oracle.jbo.domain.Number getFaxContactPointId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(FAXCONTACTPOINTID);
  }

  /** 
   * This is the Mutator for FaxContactPointId.
   * @param value value to set the FaxContactPointId
   */ 
  public void setFaxContactPointId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(FAXCONTACTPOINTID, value);
  }


  /** 
   * This is the Accessor for FaxCountryCode.
   */ 
  public String getFaxCountryCode()
  {
    return (String)getAttributeInternal(FAXCOUNTRYCODE);
  }

  /** 
   * This is the Mutator for FaxCountryCode.
   * @param value value to set the FaxCountryCode
   */ 
  public void setFaxCountryCode(String value)
  {
    setAttributeInternal(FAXCOUNTRYCODE, value);
  }


  /** 
   * This is the Accessor for FaxAreaCode.
   */ 
  public String getFaxAreaCode()
  {
    return (String)getAttributeInternal(FAXAREACODE);
  }

  /** 
   * This is the Mutator for FaxAreaCode.
   * @param value value to set the FaxAreaCode
   */ 
  public void setFaxAreaCode(String value)
  {
    setAttributeInternal(FAXAREACODE, value);
  }


  /** 
   * This is the Accessor for Fax.
   */ 
  public String getFax()
  {
    return (String)getAttributeInternal(FAX);
  }

  /** 
   * This is the Mutator for Fax.
   * @param value value to set the Fax
   */ 
  public void setFax(String value)
  {
    setAttributeInternal(FAX, value);
  }


  /** 
   * This is the Accessor for FaxExtension.
   */ 
  public String getFaxExtension()
  {
    return (String)getAttributeInternal(FAXEXTENSION);
  }

  /** 
   * This is the Mutator for FaxExtension.
   * @param value value to set the FaxExtension
   */ 
  public void setFaxExtension(String value)
  {
    setAttributeInternal(FAXEXTENSION, value);
  }


  /** 
   * This is the Accessor for LanguageCode.
   */ 
  public String getLanguageCode()
  {
    return (String)getAttributeInternal(LANGUAGECODE);
  }

  /** 
   * This is the Mutator for LanguageCode.
   * @param value value to set the LanguageCode
   */ 
  public void setLanguageCode(String value)
  {
    setAttributeInternal(LANGUAGECODE, value);
  }


  /** 
   * This is the Accessor for TimeZone.
   */ 
  public String getTimeZone()
  {
    return (String)getAttributeInternal(TIMEZONE);
  }

  /** 
   * This is the Mutator for TimeZone.
   * @param value value to set the TimeZone
   */ 
  public void setTimeZone(String value)
  {
    setAttributeInternal(TIMEZONE, value);
  }


  /** 
   * This is the Accessor for TerritoryCode.
   */ 
  public String getTerritoryCode()
  {
    return (String)getAttributeInternal(TERRITORYCODE);
  }

  /** 
   * This is the Mutator for TerritoryCode.
   * @param value value to set the TerritoryCode
   */ 
  public void setTerritoryCode(String value)
  {
    setAttributeInternal(TERRITORYCODE, value);
  }


  /** 
   * This is the Accessor for LocationId.
   */ 
  public oracle.jbo.domain.Number getLocationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LOCATIONID);
  }

  /** 
   * This is the Mutator for LocationId.
   * @param value value to set the LocationId
   */ 
  public void setLocationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LOCATIONID, value);
  }


  /** 
   * This is the Accessor for Address1.
   */ 
  public String getAddress1()
  {
    return (String)getAttributeInternal(ADDRESS1);
  }

  /** 
   * This is the Mutator for Address1.
   * @param value value to set the Address1
   */ 
  public void setAddress1(String value)
  {
    setAttributeInternal(ADDRESS1, value);
  }


  /** 
   * This is the Accessor for Address2.
   */ 
  public String getAddress2()
  {
    return (String)getAttributeInternal(ADDRESS2);
  }

  /** 
   * This is the Mutator for Address2.
   * @param value value to set the Address2
   */ 
  public void setAddress2(String value)
  {
    setAttributeInternal(ADDRESS2, value);
  }


  /** 
   * This is the Accessor for City.
   */ 
  public String getCity()
  {
    return (String)getAttributeInternal(CITY);
  }

  /** 
   * This is the Mutator for City.
   * @param value value to set the City
   */ 
  public void setCity(String value)
  {
    setAttributeInternal(CITY, value);
  }


  /** 
   * This is the Accessor for State.
   */ 
  public String getState()
  {
    return (String)getAttributeInternal(STATE);
  }

  /** 
   * This is the Mutator for State.
   * @param value value to set the State
   */ 
  public void setState(String value)
  {
    setAttributeInternal(STATE, value);
  }


  /** 
   * This is the Accessor for Province.
   */ 
  public String getProvince()
  {
    return (String)getAttributeInternal(PROVINCE);
  }

  /** 
   * This is the Mutator for Province.
   * @param value value to set the Province
   */ 
  public void setProvince(String value)
  {
    setAttributeInternal(PROVINCE, value);
  }


  /** 
   * This is the Accessor for Zip.
   */ 
  public String getZip()
  {
    return (String)getAttributeInternal(ZIP);
  }

  /** 
   * This is the Mutator for Zip.
   * @param value value to set the Zip
   */ 
  public void setZip(String value)
  {
    setAttributeInternal(ZIP, value);
  }


  /** 
   * This is the Accessor for PostalCode.
   */ 
  public String getPostalCode()
  {
    return (String)getAttributeInternal(POSTALCODE);
  }

  /** 
   * This is the Mutator for PostalCode.
   * @param value value to set the PostalCode
   */ 
  public void setPostalCode(String value)
  {
    setAttributeInternal(POSTALCODE, value);
  }


  /** 
   * This is the Accessor for Country.
   */ 
  public String getCountry()
  {
    return (String)getAttributeInternal(COUNTRY);
  }

  /** 
   * This is the Mutator for Country.
   * @param value value to set the Country
   */ 
  public void setCountry(String value)
  {
    setAttributeInternal(COUNTRY, value);
  }


  /** 
   * This is the Accessor for DateRequested.
   */ 
  public oracle.jbo.domain.Date getDateRequested()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(DATEREQUESTED);
  }

  /** 
   * This is the Mutator for DateRequested.
   * @param value value to set the DateRequested
   */ 
  public void setDateRequested(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(DATEREQUESTED, value);
  }


  /** 
   * This is the Accessor for LastUpdateDate.
   */ 
  public oracle.jbo.domain.Date getLastUpdateDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /** 
   * This is the Mutator for LastUpdateDate.
   * @param value value to set the LastUpdateDate
   */ 
  public void setLastUpdateDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }


  /** 
   * This is the Accessor for LastUpdatedBy.
   */ 
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /** 
   * This is the Mutator for LastUpdatedBy.
   * @param value value to set the LastUpdatedBy
   */ 
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }


  /** 
   * This is the Accessor for CreatedBy.
   */ 
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /** 
   * This is the Mutator for CreatedBy.
   * @param value value to set the CreatedBy
   */ 
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }


  /** 
   * This is the Accessor for CreationDate.
   */ 
  public oracle.jbo.domain.Date getCreationDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(CREATIONDATE);
  }

  /** 
   * This is the Mutator for CreationDate.
   * @param value value to set the CreationDate
   */ 
  public void setCreationDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }


  /** 
   * This is the Accessor for LastUpdateLogin.
   */ 
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /** 
   * This is the Mutator for LastUpdateLogin.
   * @param value value to set the LastUpdateLogin
   */ 
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }


  /**
   * Generic attribute reads by index are routed through the typed getters below. Any logic added
   * later to a getter therefore also applies to reads made by index.
   */
  protected Object getAttrInvokeAccessor(int index,
    AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case REGISTRATIONID: return getRegistrationId();
      case REGISTRATIONKEY: return getRegistrationKey();
      case APPLICATIONID: return getApplicationId();
      case PARTYID: return getPartyId();
      case REGISTRATIONTYPE: return getRegistrationType();
      case REQUESTEDUSERNAME: return getRequestedUserName();
      case ASSIGNEDUSERNAME: return getAssignedUserName();
      case REGISTRATIONSTATUS: return getRegistrationStatus();
      case EXISTSINFNDUSERFLAG: return getExistsInFndUserFlag();
      case USERTITLE: return getUserTitle();
      case FIRSTNAME: return getFirstName();
      case MIDDLENAME: return getMiddleName();
      case LASTNAME: return getLastName();
      case USERSUFFIX: return getUserSuffix();
      case EMAILCONTACTPOINTID: return getEmailContactPointId();
      case EMAIL: return getEmail();
      case PHONECONTACTPOINTID: return getPhoneContactPointId();
      case PHONECOUNTRYCODE: return getPhoneCountryCode();
      case PHONEAREACODE: return getPhoneAreaCode();
      case PHONE: return getPhone();
      case PHONEEXTENSION: return getPhoneExtension();
      case FAXCONTACTPOINTID: return getFaxContactPointId();
      case FAXCOUNTRYCODE: return getFaxCountryCode();
      case FAXAREACODE: return getFaxAreaCode();
      case FAX: return getFax();
      case FAXEXTENSION: return getFaxExtension();
      case LANGUAGECODE: return getLanguageCode();
      case TIMEZONE: return getTimeZone();
      case TERRITORYCODE: return getTerritoryCode();
      case LOCATIONID: return getLocationId();
      case ADDRESS1: return getAddress1();
      case ADDRESS2: return getAddress2();
      case CITY: return getCity();
      case STATE: return getState();
      case PROVINCE: return getProvince();
      case ZIP: return getZip();
      case POSTALCODE: return getPostalCode();
      case COUNTRY: return getCountry();
      case DATEREQUESTED: return getDateRequested();
      case LASTUPDATEDATE: return getLastUpdateDate();
      case LASTUPDATEDBY: return getLastUpdatedBy();
      case CREATEDBY: return getCreatedBy();
      case CREATIONDATE: return getCreationDate();
      case LASTUPDATELOGIN: return getLastUpdateLogin();
      // Indexes not listed here, such as those beyond 43, belong to the superclass and are passed
      // on unchanged.
      default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Generic attribute writes by index are routed through the typed setters. Any logic added to a
   * setter also runs for writes made by index.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
    AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case REGISTRATIONID:
        // Each cast assumes the value has the attribute's declared type, and a value of another
        // type throws ClassCastException. A null value passes every cast and clears the attribute.
        setRegistrationId((oracle.jbo.domain.Number)value);
        return;
      case REGISTRATIONKEY:
        setRegistrationKey((String)value);
        return;
      case APPLICATIONID:
        setApplicationId((oracle.jbo.domain.Number)value);
        return;
      case PARTYID:
        setPartyId((oracle.jbo.domain.Number)value);
        return;
      case REGISTRATIONTYPE:
        setRegistrationType((String)value);
        return;
      case REQUESTEDUSERNAME:
        setRequestedUserName((String)value);
        return;
      case ASSIGNEDUSERNAME:
        setAssignedUserName((String)value);
        return;
      case REGISTRATIONSTATUS:
        setRegistrationStatus((String)value);
        return;
      case EXISTSINFNDUSERFLAG:
        setExistsInFndUserFlag((String)value);
        return;
      case USERTITLE:
        setUserTitle((String)value);
        return;
      case FIRSTNAME:
        setFirstName((String)value);
        return;
      case MIDDLENAME:
        setMiddleName((String)value);
        return;
      case LASTNAME:
        setLastName((String)value);
        return;
      case USERSUFFIX:
        setUserSuffix((String)value);
        return;
      case EMAILCONTACTPOINTID:
        setEmailContactPointId((oracle.jbo.domain.Number)value);
        return;
      case EMAIL:
        setEmail((String)value);
        return;
      case PHONECONTACTPOINTID:
        setPhoneContactPointId((oracle.jbo.domain.Number)value);
        return;
      case PHONECOUNTRYCODE:
        setPhoneCountryCode((String)value);
        return;
      case PHONEAREACODE:
        setPhoneAreaCode((String)value);
        return;
      case PHONE:
        setPhone((String)value);
        return;
      case PHONEEXTENSION:
        setPhoneExtension((String)value);
        return;
      case FAXCONTACTPOINTID:
        setFaxContactPointId((oracle.jbo.domain.Number)value);
        return;
      case FAXCOUNTRYCODE:
        setFaxCountryCode((String)value);
        return;
      case FAXAREACODE:
        setFaxAreaCode((String)value);
        return;
      case FAX:
        setFax((String)value);
        return;
      case FAXEXTENSION:
        setFaxExtension((String)value);
        return;
      case LANGUAGECODE:
        setLanguageCode((String)value);
        return;
      case TIMEZONE:
        setTimeZone((String)value);
        return;
      case TERRITORYCODE:
        setTerritoryCode((String)value);
        return;
      case LOCATIONID:
        setLocationId((oracle.jbo.domain.Number)value);
        return;
      case ADDRESS1:
        setAddress1((String)value);
        return;
      case ADDRESS2:
        setAddress2((String)value);
        return;
      case CITY:
        setCity((String)value);
        return;
      case STATE:
        setState((String)value);
        return;
      case PROVINCE:
        setProvince((String)value);
        return;
      case ZIP:
        setZip((String)value);
        return;
      case POSTALCODE:
        setPostalCode((String)value);
        return;
      case COUNTRY:
        setCountry((String)value);
        return;
      case DATEREQUESTED:
        setDateRequested((oracle.jbo.domain.Date)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((oracle.jbo.domain.Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((oracle.jbo.domain.Number)value);
        return;
      case CREATEDBY:
        setCreatedBy((oracle.jbo.domain.Number)value);
        return;
      case CREATIONDATE:
        setCreationDate((oracle.jbo.domain.Date)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((oracle.jbo.domain.Number)value);
        return;
      default:
        // Unlisted indexes go to the superclass so inherited attributes keep working.
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**Gets the entity definition object.
   */
  public static synchronized oracle.jbo.server.EntityDefImpl getDefinitionObject()
  {
    // The method is synchronized, so concurrent first callers perform a single lookup. If the
    // lookup returns null, the field stays null and the next call tries again.
    if (mDefinitionObject == null)
    {
      // The definition is found by its fully qualified name and cast to OAEntityDefImpl. A
      // definition of another class would throw ClassCastException here.
      mDefinitionObject = (oracle.apps.fnd.framework.server.OAEntityDefImpl)
                           oracle.jbo.server.EntityDefImpl.findDefObject("oracle.apps.fnd.umf.server.FndRegistrationsEO");
    }
    return mDefinitionObject;
  }

  /**Add primary key for entity.
   */
  public static oracle.jbo.Key createPrimaryKey(oracle.jbo.domain.Number registrationId)
  {
    // The key holds exactly one element, the registration id, which is the value create draws from
    // FND_REGISTRATIONS_S. Callers must pass that id in the same Number type for lookups to match.
    return new oracle.jbo.Key(new Object[] {registrationId});
  }

  public static final String RCS_ID="$Header: FndRegistrationsEOImpl.java 120.0 2005/05/07 11:14:30 buildacct noship $";
}
