package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;

/**
 * Row implementation class for the Messages view object.
 * 
 */


public class MessagesVORowImpl extends OAViewRowImpl
{
  /**
   * Indexes follow the attribute order of the Messages view, from APPLICATIONID at 0 to
   * APPLICATIONID1 at 15. The accessors below use attribute names instead.
   */
  protected static final int APPLICATIONID = 0;
  protected static final int LANGUAGECODE = 1;
  protected static final int MESSAGENUMBER = 2;
  protected static final int MESSAGENAME = 3;
  protected static final int MESSAGETEXT = 4;
  protected static final int CREATIONDATE = 5;
  protected static final int CREATEDBY = 6;
  protected static final int LASTUPDATEDATE = 7;
  protected static final int LASTUPDATEDBY = 8;
  protected static final int LASTUPDATELOGIN = 9;
  protected static final int DESCRIPTION = 10;
  protected static final int TYPE = 11;
  protected static final int MAXLENGTH = 12;
  protected static final int APPLICATIONSHORTNAME = 13;
  protected static final int APPLICATIONNAME = 14;
  /**
   * APPLICATIONID1 at 15 is an attribute separate from APPLICATIONID at 0. Each has its own
   * accessors, and nothing here keeps their values in step.
   */
  protected static final int APPLICATIONID1 = 15;

  public static final String RCS_ID="$Header: MessagesVORowImpl.java 120.0 2005/05/07 11:10:37 appldev ship $";
  /**
   * Evaluated when the class is initialized, so recording happens once per class load.
   */
  public final static boolean RCS_ID_RECORDED =
     VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");

  public MessagesVORowImpl()
  {
  }

  /**
   * 
   * Gets the attribute value for ApplicationId using the alias name ApplicationId
   */
  public Number getApplicationId()
  {
    // The name string must match the attribute name in the view definition exactly. A mismatch
    // fails only at run time.
    return (Number)getAttributeInternal("ApplicationId");
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ApplicationId using the alias name ApplicationId
   */
  public void setApplicationId(Number value)
  {
    setAttributeInternal("ApplicationId", value);
  }

  /**
   * 
   * Gets the attribute value for LanguageCode using the alias name LanguageCode
   */
  public String getLanguageCode()
  {
    return (String)getAttributeInternal("LanguageCode");
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for LanguageCode using the alias name LanguageCode
   */
  public void setLanguageCode(String value)
  {
    setAttributeInternal("LanguageCode", value);
  }

  /**
   * 
   * Gets the attribute value for MessageNumber using the alias name MessageNumber
   */
  public Number getMessageNumber()
  {
    return (Number)getAttributeInternal("MessageNumber");
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for MessageNumber using the alias name MessageNumber
   */
  public void setMessageNumber(Number value)
  {
    setAttributeInternal("MessageNumber", value);
  }

  /**
   * 
   * Gets the attribute value for MessageName using the alias name MessageName
   */
  public String getMessageName()
  {
    return (String)getAttributeInternal("MessageName");
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for MessageName using the alias name MessageName
   */
  public void setMessageName(String value)
  {
    setAttributeInternal("MessageName", value);
  }

  /**
   * 
   * Gets the attribute value for MessageText using the alias name MessageText
   */
  public String getMessageText()
  {
    return (String)getAttributeInternal("MessageText");
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for MessageText using the alias name MessageText
   */
  public void setMessageText(String value)
  {
    setAttributeInternal("MessageText", value);
  }

  /**
   * 
   * Gets the attribute value for CreationDate using the alias name CreationDate
   */
  public oracle.jbo.domain.Date getCreationDate()
  {
    // This is the same oracle.jbo.domain.Date that is imported above; the full name changes
    // nothing.
    return (oracle.jbo.domain.Date)getAttributeInternal("CreationDate");
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CreationDate using the alias name CreationDate
   */
  public void setCreationDate(oracle.jbo.domain.Date value)
  {
    // Unlike FndLobsEOImpl, whose who-column setters discard their value, this row stores creation
    // and update who-columns as given.
    setAttributeInternal("CreationDate", value);
  }

  /**
   * 
   * Gets the attribute value for CreatedBy using the alias name CreatedBy
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal("CreatedBy");
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CreatedBy using the alias name CreatedBy
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal("CreatedBy", value);
  }

  /**
   * 
   * Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate
   */
  public oracle.jbo.domain.Date getLastUpdateDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal("LastUpdateDate");
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for LastUpdateDate using the alias name LastUpdateDate
   */
  public void setLastUpdateDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal("LastUpdateDate", value);
  }

  /**
   * 
   * Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal("LastUpdatedBy");
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for LastUpdatedBy using the alias name LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal("LastUpdatedBy", value);
  }

  /**
   * 
   * Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal("LastUpdateLogin");
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for LastUpdateLogin using the alias name LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal("LastUpdateLogin", value);
  }

  /**
   * 
   * Gets the attribute value for Description using the alias name Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal("Description");
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Description using the alias name Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal("Description", value);
  }

  /**
   * 
   * Gets the attribute value for Type using the alias name Type
   */
  public String getType()
  {
    return (String)getAttributeInternal("Type");
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for Type using the alias name Type
   */
  public void setType(String value)
  {
    setAttributeInternal("Type", value);
  }

  /**
   * 
   * Gets the attribute value for MaxLength using the alias name MaxLength
   */
  public Number getMaxLength()
  {
    // MaxLength is held as a Number. Nothing in this row checks MessageText against it.
    return (Number)getAttributeInternal("MaxLength");
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for MaxLength using the alias name MaxLength
   */
  public void setMaxLength(Number value)
  {
    setAttributeInternal("MaxLength", value);
  }

  /**
   * 
   * Gets the attribute value for ApplicationShortName using the alias name ApplicationShortName
   */
  public String getApplicationShortName()
  {
    return (String)getAttributeInternal("ApplicationShortName");
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ApplicationShortName using the alias name ApplicationShortName
   */
  public void setApplicationShortName(String value)
  {
    setAttributeInternal("ApplicationShortName", value);
  }

  /**
   * 
   * Gets the attribute value for ApplicationName using the alias name ApplicationName
   */
  public String getApplicationName()
  {
    return (String)getAttributeInternal("ApplicationName");
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ApplicationName using the alias name ApplicationName
   */
  public void setApplicationName(String value)
  {
    setAttributeInternal("ApplicationName", value);
  }

  /**
   * 
   * Gets the attribute value for ApplicationId using the alias name ApplicationId1
   */
  public Number getApplicationId1()
  {
    // This reads the ApplicationId1 alias, not ApplicationId. The two can hold different values.
    return (Number)getAttributeInternal("ApplicationId1");
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ApplicationId using the alias name ApplicationId1
   */
  public void setApplicationId1(Number value)
  {
    // Setting this leaves ApplicationId unchanged, and setApplicationId leaves this value
    // unchanged.
    setAttributeInternal("ApplicationId1", value);
  }

 /**
  * 
  * Empty sample custom method.
  */
  public void sampleMessagesVOImplExportable()
  {
  }


 /**
  * 
  * Empty sample custom method.
  */
  public void sampleMessagesVOImplExportable2(String testParam1, String testParam2)
  {
  }

 /**
  * 
  * Empty sample custom method.
  */
  public void sampleMessagesVORowImplExportable()
  {
  }


 /**
  * 
  * Empty sample custom method.
  */
  public void sampleMessagesVORowImplExportable2(String testParam1)
  {
  }
}
