package oracle.apps.fnd.cp.program.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity for a program annotation, keyed by application and concurrent program ids, with the
 * annotation text held as a CLOB.
 */
public class CPAnnotationEOImpl extends OAEntityImpl 
{

  public static final String RCS_ID = 
    "$Header: CPAnnotationEOImpl.java 120.0 2005/05/07 07:01:18 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Same numbering as CPAnnotationVORowImpl uses for its attributes. These must follow the
   * CPAnnotationEO definition's attribute order, because both switches below rely on them.
   */
  protected static final int APPLICATIONID = 0;
  protected static final int CONCURRENTPROGRAMID = 1;
  protected static final int PROGRAMANNOTATION = 2;
  /**
   * RowID has a getter only. The setter switch has no case for it, so writes to this index go to
   * the superclass.
   */
  protected static final int ROWID = 3;
  protected static final int LASTUPDATEDATE = 4;
  protected static final int LASTUPDATEDBY = 5;
  protected static final int CREATIONDATE = 6;
  protected static final int CREATEDBY = 7;
  protected static final int LASTUPDATELOGIN = 8;

  /**
   * Loaded on first use and shared by all instances of this entity.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * This is the default constructor (do not remove).
   */
  public CPAnnotationEOImpl()
  {
  }

  /**
   * Synchronized so concurrent first calls share one lookup and one cached definition.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if (mDefinitionObject == null)
    {
      // The name must match the entity definition's full name. The cast requires an
      // OAEntityDefImpl.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.cp.program.server.CPAnnotationEO");
    }
    return mDefinitionObject;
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
   * Gets the attribute value for ConcurrentProgramId, using the alias name ConcurrentProgramId.
   * @return the value of ConcurrentProgramId
   */
  public Number getConcurrentProgramId()
  {
    return (Number)getAttributeInternal(CONCURRENTPROGRAMID);
  }

  /**
   * Sets <code>value</code> as the attribute value for ConcurrentProgramId.
   * @param value value to set the ConcurrentProgramId
   */
  public void setConcurrentProgramId(Number value)
  {
    setAttributeInternal(CONCURRENTPROGRAMID, value);
  }

  /**
   * Gets the attribute value for ProgramAnnotation, using the alias name ProgramAnnotation.
   * @return the value of ProgramAnnotation
   */
  public ClobDomain getProgramAnnotation()
  {
    // The CLOB is returned as stored. Carriage returns are removed only in the view row's setter,
    // not here.
    return (ClobDomain)getAttributeInternal(PROGRAMANNOTATION);
  }

  /**
   * Sets <code>value</code> as the attribute value for ProgramAnnotation.
   * @param value value to set the ProgramAnnotation
   */
  public void setProgramAnnotation(ClobDomain value)
  {
    setAttributeInternal(PROGRAMANNOTATION, value);
  }

  /**
   * Gets the attribute value for RowID, using the alias name RowID.
   * @return the value of RowID
   */
  public RowID getRowID()
  {
    return (RowID)getAttributeInternal(ROWID);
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
    // Maps an attribute index to its typed getter; unlisted indexes go to the superclass.
    switch (index)
    {
      case APPLICATIONID:
        return getApplicationId();
      case CONCURRENTPROGRAMID:
        return getConcurrentProgramId();
      case PROGRAMANNOTATION:
        return getProgramAnnotation();
      case ROWID:
        return getRowID();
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
    // There is no ROWID case, so a write at that index reaches the superclass instead of a setter
    // here.
    switch (index)
    {
      case APPLICATIONID:
        setApplicationId((Number)value);
        return;
      case CONCURRENTPROGRAMID:
        setConcurrentProgramId((Number)value);
        return;
      case PROGRAMANNOTATION:
        setProgramAnnotation((ClobDomain)value);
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
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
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
   * Creates the entity with the given attributes.
   */
  @Override
  public void create(AttributeList attributeList)
  {
    // Only delegates to the superclass. Attribute defaults for new annotations would go after this
    // call.
    super.create(attributeList);
  }

}
