package oracle.apps.fnd.privacy.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAPlsqlViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------------
// ---    File: FndSelfPreferenceVORowImpl.java
// ---------------------------------------------------------------------------
public class FndSelfPreferenceVORowImpl extends OAPlsqlViewRowImpl 
{
  /**
   * Attribute indexes, in the order the view object definition declares its attributes.
   * getAttributeInternal and setAttributeInternal look attributes up by these positions, so
   * adding, removing or reordering one means renumbering the rest and updating both accessor
   * switches below.
   */
  protected static final int PURPOSECODE = 0;
  protected static final int APPLICATIONID = 1;
  protected static final int PURPOSENAME = 2;
  protected static final int DESCRIPTION = 3;
  protected static final int USERCHOICE = 4;
  protected static final int CONTACTPREFERENCEID = 5;
  protected static final int CONTACTLEVELTABLE = 6;
  protected static final int CONTACTLEVELTABLEID = 7;
  protected static final int CONTACTTYPE = 8;
  protected static final int PREFERENCECODE = 9;
  protected static final int PREFERENCETOPICTYPE = 10;
  protected static final int PREFERENCETOPICTYPEID = 11;
  protected static final int STATUS = 12;
  protected static final int HIDESHOW = 13;
  protected static final int OPTIN = 14;
  protected static final int PURPOSEDEFAULTMEANING = 15;
  protected static final int PURPOSEDEFAULTCODE = 16;
  protected static final int ATTRLIST = 17;
  protected static final int PREFERENCETOPICTYPECODE = 18;
  protected static final int ATTRLISTPROMPT = 19;
  
  /**
   * This is the default constructor (do not remove)
   */
  public FndSelfPreferenceVORowImpl() 
  {
  }

  /**
   * Gets the attribute value for PurposeCode, using the alias name PurposeCode
   * @return the PurposeCode
   */
  public String getPurposeCode() 
  {
    // Returns null when the attribute has no value; casting null to String does not fail.
    return (String)getAttributeInternal(PURPOSECODE);
  }

  /**
   * Sets the attribute value for PurposeCode using the alias name PurposeCode
   * @param value value to set the PurposeCode
   */
  public void setPurposeCode(String value) 
  {
    // The value is stored as given, so passing null clears the attribute.
    setAttributeInternal(PURPOSECODE, value);
  }



  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception 
  {
    // Maps an attribute index to its typed getter, so generic reads by index go through the same
    // methods as direct calls.
    switch (index) 
    {
    case PURPOSECODE:
      return getPurposeCode();
    case APPLICATIONID:
      return getApplicationId();
    case PURPOSENAME:
      return getPurposeName();
    case DESCRIPTION:
      return getDescription();
    case USERCHOICE:
      return getUserChoice();
    case CONTACTPREFERENCEID:
      return getContactPreferenceId();
    case CONTACTLEVELTABLE:
      return getContactLevelTable();
    case CONTACTLEVELTABLEID:
      return getContactLevelTableId();
    case CONTACTTYPE:
      return getContactType();
    case PREFERENCECODE:
      return getPreferenceCode();
    case PREFERENCETOPICTYPE:
      return getPreferenceTopicType();
    case PREFERENCETOPICTYPEID:
      return getPreferenceTopicTypeId();
    case STATUS:
      return getStatus();
    case HIDESHOW:
      return getHideShow();
    case OPTIN:
      return getOptIn();
    case PURPOSEDEFAULTMEANING:
      return getPurposeDefaultMeaning();
    case PURPOSEDEFAULTCODE:
      return getPurposeDefaultCode();
    case ATTRLIST:
      return getAttrList();
    case PREFERENCETOPICTYPECODE:
      return getPreferenceTopicTypeCode();
    case ATTRLISTPROMPT:
      return getAttrListPrompt();
    // Any index outside 0..19 belongs to the superclass.
    default:
      return super.getAttrInvokeAccessor(index, attrDef);    
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,AttributeDefImpl attrDef)  throws Exception 
  {
    // Mirror of the getter switch. Each cast must match the setter's parameter type, otherwise a
    // ClassCastException is thrown here rather than in the setter.
    switch (index) 
    {
    case PURPOSECODE:
      setPurposeCode((String)value);
      return;
    case APPLICATIONID:
      // ApplicationId, ContactPreferenceId and ContactLevelTableId hold oracle.jbo.domain.Number,
      // not String or a Java numeric type.
      setApplicationId((oracle.jbo.domain.Number)value);
      return;
    case PURPOSENAME:
      setPurposeName((String)value);
      return;
    case DESCRIPTION:
      setDescription((String)value);
      return;
    case USERCHOICE:
      setUserChoice((String)value);
      return;
    case CONTACTPREFERENCEID:
      setContactPreferenceId((oracle.jbo.domain.Number)value);
      return;
    case CONTACTLEVELTABLE:
      setContactLevelTable((String)value);
      return;
    case CONTACTLEVELTABLEID:
      setContactLevelTableId((oracle.jbo.domain.Number)value);
      return;
    case CONTACTTYPE:
      setContactType((String)value);
      return;
    case PREFERENCECODE:
      setPreferenceCode((String)value);
      return;
    case PREFERENCETOPICTYPE:
      setPreferenceTopicType((String)value);
      return;
    case PREFERENCETOPICTYPEID:
      // PreferenceTopicTypeId is a String attribute, unlike the other Id attributes, so a Number
      // passed here fails on this cast.
      setPreferenceTopicTypeId((String)value);
      return;
    case STATUS:
      setStatus((String)value);
      return;
    case HIDESHOW:
      setHideShow((String)value);
      return;
    case OPTIN:
      setOptIn((String)value);
      return;
    case PURPOSEDEFAULTMEANING:
      setPurposeDefaultMeaning((String)value);
      return;
    case PURPOSEDEFAULTCODE:
      setPurposeDefaultCode((String)value);
      return;
    case ATTRLIST:
      setAttrList((String)value);
      return;
    case PREFERENCETOPICTYPECODE:
      setPreferenceTopicTypeCode((String)value);
      return;
    case ATTRLISTPROMPT:
      setAttrListPrompt((String)value);
      return;
    default:
      // Unknown indexes are delegated so inherited attributes can still be set by index.
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Gets the attribute value for ApplicationId using the alias name ApplicationId
   * @return the ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId() 
  {
    // If anything other than an oracle.jbo.domain.Number is stored at this index, this cast throws
    // ClassCastException.
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for ApplicationId using the alias name ApplicationId
   * @param value value to set the ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for PurposeName using the alias name PurposeName
   * @return the PurposeName
   */
  public String getPurposeName() 
  {
    return (String)getAttributeInternal(PURPOSENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for PurposeName using the alias name PurposeName
   * @param value value to set the PurposeName
   */
  public void setPurposeName(String value) 
  {
    setAttributeInternal(PURPOSENAME, value);
  }

  /**
   * Gets the attribute value for Description using the alias name Description
   * @return the Description
   */
  public String getDescription() 
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for Description using the alias name Description
   * @param value value to set the Description
   */
  public void setDescription(String value) 
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for UserChoice using the alias name UserChoice
   * @return the UserChoice
   */
  public String getUserChoice() 
  {
    return (String)getAttributeInternal(USERCHOICE);
  }

  /**
   * Sets <code>value</code> as attribute value for UserChoice using the alias name UserChoice
   * @param value value to set the UserChoice
   */
  public void setUserChoice(String value) 
  {
    setAttributeInternal(USERCHOICE, value);
  }

  /**
   * Gets the attribute value for ContactPreferenceId using the alias name ContactPreferenceId
   * @return the ContactPreferenceId
   */
  public oracle.jbo.domain.Number getContactPreferenceId() 
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CONTACTPREFERENCEID);
  }

  /**
   * Sets <code>value</code> as attribute value for ContactPreferenceId using the alias name ContactPreferenceId
   * @param value value to set the ContactPreferenceId
   */
  public void setContactPreferenceId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(CONTACTPREFERENCEID, value);
  }

  /**
   * Gets the attribute value for ContactLevelTable using the alias name ContactLevelTable
   * @return the ContactLevelTable
   */
  public String getContactLevelTable() 
  {
    return (String)getAttributeInternal(CONTACTLEVELTABLE);
  }

  /**
   * Sets <code>value</code> as attribute value for ContactLevelTable using the alias name ContactLevelTable
   * @param value value to set the ContactLevelTable
   */
  public void setContactLevelTable(String value) 
  {
    setAttributeInternal(CONTACTLEVELTABLE, value);
  }

  /**
   * Gets the attribute value for ContactLevelTableId using the alias name ContactLevelTableId
   * @return the ContactLevelTableId
   */
  public oracle.jbo.domain.Number getContactLevelTableId() 
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CONTACTLEVELTABLEID);
  }

  /**
   * Sets <code>value</code> as attribute value for ContactLevelTableId using the alias name ContactLevelTableId
   * @param value value to set the ContactLevelTableId
   */
  public void setContactLevelTableId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(CONTACTLEVELTABLEID, value);
  }

  /**
   * Gets the attribute value for ContactType using the alias name ContactType
   * @return the ContactType
   */
  public String getContactType() 
  {
    return (String)getAttributeInternal(CONTACTTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for ContactType using the alias name ContactType
   * @param value value to set the ContactType
   */
  public void setContactType(String value) 
  {
    setAttributeInternal(CONTACTTYPE, value);
  }

  /**
   * Gets the attribute value for PreferenceCode using the alias name PreferenceCode
   * @return the PreferenceCode
   */
  public String getPreferenceCode() 
  {
    return (String)getAttributeInternal(PREFERENCECODE);
  }

  /**
   * Sets <code>value</code> as attribute value for PreferenceCode using the alias name PreferenceCode
   * @param value value to set the PreferenceCode
   */
  public void setPreferenceCode(String value) 
  {
    setAttributeInternal(PREFERENCECODE, value);
  }

  /**
   * Gets the attribute value for PreferenceTopicType using the alias name PreferenceTopicType
   * @return the PreferenceTopicType
   */
  public String getPreferenceTopicType() 
  {
    return (String)getAttributeInternal(PREFERENCETOPICTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for PreferenceTopicType using the alias name PreferenceTopicType
   * @param value value to set the PreferenceTopicType
   */
  public void setPreferenceTopicType(String value) 
  {
    setAttributeInternal(PREFERENCETOPICTYPE, value);
  }

  /**
   * Gets the attribute value for PreferenceTopicTypeId using the alias name PreferenceTopicTypeId
   * @return the PreferenceTopicTypeId
   */
  public String getPreferenceTopicTypeId() 
  {
    return (String)getAttributeInternal(PREFERENCETOPICTYPEID);
  }

  /**
   * Sets <code>value</code> as attribute value for PreferenceTopicTypeId using the alias name PreferenceTopicTypeId
   * @param value value to set the PreferenceTopicTypeId
   */
  public void setPreferenceTopicTypeId(String value) 
  {
    setAttributeInternal(PREFERENCETOPICTYPEID, value);
  }

  /**
   * Gets the attribute value for Status using the alias name Status
   * @return the Status
   */
  public String getStatus() 
  {
    return (String)getAttributeInternal(STATUS);
  }

  /**
   * Sets <code>value</code> as attribute value for Status using the alias name Status
   * @param value value to set the Status
   */
  public void setStatus(String value) 
  {
    setAttributeInternal(STATUS, value);
  }

  /**
   * Gets the attribute value for HideShow using the alias name HideShow
   * @return the HideShow
   */
  public String getHideShow() 
  {
    return (String)getAttributeInternal(HIDESHOW);
  }

  /**
   * Sets <code>value</code> as attribute value for HideShow using the alias name HideShow
   * @param value value to set the HideShow
   */
  public void setHideShow(String value) 
  {
    // Unlike every other setter in this class, this one writes through populateAttribute instead
    // of setAttributeInternal, so HideShow skips the validation that setAttributeInternal
    // performs.
    populateAttribute(HIDESHOW, value);
  }

  /**
   * Gets the attribute value for OptIn using the alias name OptIn
   * @return the OptIn
   */
  public String getOptIn() 
  {
    return (String)getAttributeInternal(OPTIN);
  }

  /**
   * Sets <code>value</code> as attribute value for OptIn using the alias name OptIn
   * @param value value to set the OptIn
   */
  public void setOptIn(String value) 
  {
    setAttributeInternal(OPTIN, value);
  }

  /**
   * Gets the attribute value for PurposeDefaultMeaning using the alias name PurposeDefaultMeaning
   * @return the PurposeDefaultMeaning
   */
  public String getPurposeDefaultMeaning() 
  {
    return (String)getAttributeInternal(PURPOSEDEFAULTMEANING);
  }

  /**
   * Sets <code>value</code> as attribute value for PurposeDefaultMeaning using the alias name PurposeDefaultMeaning
   * @param value value to set the PurposeDefaultMeaning
   */
  public void setPurposeDefaultMeaning(String value) 
  {
    setAttributeInternal(PURPOSEDEFAULTMEANING, value);
  }

  /**
   * Gets the attribute value for PurposeDefaultCode using the alias name PurposeDefaultCode
   * @return the PurposeDefaultCode
   */
  public String getPurposeDefaultCode() 
  {
    return (String)getAttributeInternal(PURPOSEDEFAULTCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for PurposeDefaultCode using the alias name PurposeDefaultCode
   * @param value value to set the PurposeDefaultCode
   */
  public void setPurposeDefaultCode(String value) 
  {
    setAttributeInternal(PURPOSEDEFAULTCODE, value);
  }

  /**
   * Gets the attribute value for AttrList using the alias name AttrList
   * @return the AttrList
   */
  public String getAttrList() 
  {
    return (String)getAttributeInternal(ATTRLIST);
  }

  /**
   * Sets <code>value</code> as attribute value for AttrList using the alias name AttrList
   * @param value value to set the AttrList
   */
  public void setAttrList(String value) 
  {
    setAttributeInternal(ATTRLIST, value);
  }

  /**
   * Gets the attribute value for PreferenceTopicTypeCode using the alias name PreferenceTopicTypeCode
   * @return the PreferenceTopicTypeCode
   */
  public String getPreferenceTopicTypeCode() 
  {
    return (String)getAttributeInternal(PREFERENCETOPICTYPECODE);
  }

  /**
   * Sets <code>value</code> as attribute value for PreferenceTopicTypeCode using the alias name PreferenceTopicTypeCode
   * @param value value to set the PreferenceTopicTypeCode
   */
  public void setPreferenceTopicTypeCode(String value) 
  {
    setAttributeInternal(PREFERENCETOPICTYPECODE, value);
  }

  /**
   * Gets the attribute value for AttrListPrompt using the alias name AttrListPrompt
   * @return the AttrListPrompt
   */
  public String getAttrListPrompt() 
  {
    return (String)getAttributeInternal(ATTRLISTPROMPT);
  }

  /**
   * Sets <code>value</code> as attribute value for AttrListPrompt using the alias name AttrListPrompt
   * @param value value to set the AttrListPrompt
   */
  public void setAttrListPrompt(String value) 
  {
    setAttributeInternal(ATTRLISTPROMPT, value);
  }

  /**
   * Source-control header string for this class, kept as a literal so VersionInfo can record it.
   */
  public static final String RCS_ID="$Header: FndSelfPreferenceVORowImpl.java 120.0 2005/05/07 08:57:15 appldev noship $";
  /**
   * Runs in the static initializer when the class loads and registers RCS_ID with VersionInfo. The
   * boolean is kept only to force that call.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
