package oracle.apps.fnd.cp.program.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity for an application record. Attributes are read and written by the index constants below.
 */
public class ApplicationEOImpl extends OAEntityImpl 
{

  public static final String RCS_ID = 
    "$Header: ApplicationEOImpl.java 120.0 2005/05/07 07:01:11 appldev noship $";

  /**
   * Evaluated when the class loads, so the version is recorded before any method of this class
   * runs.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * These indexes must follow the attribute order of the ApplicationEO definition. Both accessor
   * switches dispatch on them, so renumbering one without the definition sends values to the wrong
   * attribute.
   */
  protected static final int ROWID = 0;
  protected static final int APPLICATIONID = 1;
  protected static final int APPLICATIONSHORTNAME = 2;
  protected static final int LASTUPDATEDATE = 3;
  protected static final int LASTUPDATEDBY = 4;
  protected static final int CREATIONDATE = 5;
  protected static final int CREATEDBY = 6;
  protected static final int LASTUPDATELOGIN = 7;
  protected static final int BASEPATH = 8;
  protected static final int APPLICATIONNAME = 9;
  protected static final int DESCRIPTION = 10;

  /**
   * Loaded on first use and shared by all instances of this entity.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor (do not remove).
   */
  public ApplicationEOImpl()
  {
  }

  /**
   * Synchronized so that concurrent first calls run the lookup together with the assignment, and
   * every caller sees the same cached definition.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if (mDefinitionObject == null)
    {
      // The name must match the entity definition's full name. The cast requires that definition
      // to be an OAEntityDefImpl.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.cp.program.server.ApplicationEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for RowId, using the alias name RowId.
   * @return the value of RowId
   */
  public RowID getRowId()
  {
    return (RowID)getAttributeInternal(ROWID);
  }

  /**
   * Sets <code>value</code> as the attribute value for RowId.
   * @param value value to set the RowId
   */
  public void setRowId(RowID value)
  {
    setAttributeInternal(ROWID, value);
  }

  /**
   * Gets the attribute value for ApplicationId, using the alias name ApplicationId.
   * @return the value of ApplicationId
   */
  public Number getApplicationId()
  {
    return (Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for ApplicationId.
   * @param value value to set the ApplicationId
   */
  public void setApplicationId(Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for ApplicationShortName, using the alias name ApplicationShortName.
   * @return the value of ApplicationShortName
   */
  public String getApplicationShortName()
  {
    return (String)getAttributeInternal(APPLICATIONSHORTNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for ApplicationShortName.
   * @param value value to set the ApplicationShortName
   */
  public void setApplicationShortName(String value)
  {
    setAttributeInternal(APPLICATIONSHORTNAME, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate.
   * @return the value of LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateDate.
   * @param value value to set the LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy.
   * @return the value of LastUpdatedBy
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdatedBy.
   * @param value value to set the LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for CreationDate, using the alias name CreationDate.
   * @return the value of CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreationDate.
   * @param value value to set the CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for CreatedBy, using the alias name CreatedBy.
   * @return the value of CreatedBy
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for CreatedBy.
   * @param value value to set the CreatedBy
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin.
   * @return the value of LastUpdateLogin
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for LastUpdateLogin.
   * @param value value to set the LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for Basepath, using the alias name Basepath.
   * @return the value of Basepath
   */
  public String getBasepath()
  {
    return (String)getAttributeInternal(BASEPATH);
  }

  /**
   * Sets <code>value</code> as the attribute value for Basepath.
   * @param value value to set the Basepath
   */
  public void setBasepath(String value)
  {
    setAttributeInternal(BASEPATH, value);
  }

  /**
   * Gets the attribute value for ApplicationName, using the alias name ApplicationName.
   * @return the value of ApplicationName
   */
  public String getApplicationName()
  {
    return (String)getAttributeInternal(APPLICATIONNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for ApplicationName.
   * @param value value to set the ApplicationName
   */
  public void setApplicationName(String value)
  {
    setAttributeInternal(APPLICATIONNAME, value);
  }

  /**
   * Gets the attribute value for Description, using the alias name Description.
   * @return the value of Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for Description.
   * @param value value to set the Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * getAttrInvokeAccessor: returns the attribute value for the given index.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception
   */
  @Override
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps a framework attribute index to its typed getter. Any index not listed falls through to
    // the superclass.
    switch (index)
    {
      case ROWID:
        return getRowId();
      case APPLICATIONID:
        return getApplicationId();
      case APPLICATIONSHORTNAME:
        return getApplicationShortName();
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
      case BASEPATH:
        return getBasepath();
      case APPLICATIONNAME:
        return getApplicationName();
      case DESCRIPTION:
        return getDescription();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: sets the attribute value for the given index.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute
   * @throws Exception
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
    throws Exception
  {
    // Each cast requires the value to have the attribute's declared type, or null; any other type
    // throws ClassCastException.
    switch (index)
    {
      case ROWID:
        setRowId((RowID)value);
        return;
      case APPLICATIONID:
        setApplicationId((Number)value);
        return;
      case APPLICATIONSHORTNAME:
        setApplicationShortName((String)value);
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
      case BASEPATH:
        setBasepath((String)value);
        return;
      case APPLICATIONNAME:
        setApplicationName((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      default:
        // Indexes not defined in this class are handled by the superclass.
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * createPrimaryKey: creates the key for the given application id.
   */
  public static Key createPrimaryKey(Number applicationId)
  {
    // Builds a one-element key from the application id alone, so this entity is looked up by that
    // single value.
    return new Key(new Object[] { applicationId });
  }

}
