package oracle.apps.fnd.cp.program.server;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of CPAnnotationVO, backed by a single CPAnnotationEO. The annotation setter strips carriage
 * returns before storing.
 */
public class CPAnnotationVORowImpl extends OAViewRowImpl 
{

  public static final String RCS_ID = 
    "$Header: CPAnnotationVORowImpl.java 120.0 2005/05/07 07:01:24 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * These indexes follow the view object's attribute order, which matches the entity's numbering.
   * Both switches below depend on them.
   */
  protected static final int APPLICATIONID = 0;
  protected static final int CONCURRENTPROGRAMID = 1;
  protected static final int PROGRAMANNOTATION = 2;
  protected static final int ROWID = 3;
  protected static final int LASTUPDATEDATE = 4;
  protected static final int LASTUPDATEDBY = 5;
  protected static final int CREATIONDATE = 6;
  protected static final int CREATEDBY = 7;
  protected static final int LASTUPDATELOGIN = 8;

  /**
   * This is the default constructor (do not remove).
   */
  public CPAnnotationVORowImpl()
  {
  }

  /**
   * Gets CPAnnotation entity object.
   * @return the CPAnnotation
   */
  public CPAnnotationEOImpl getCPAnnotationEO()
  {
    // Entity usage 0 is the CPAnnotationEO behind this row.
    return (CPAnnotationEOImpl)getEntity(0);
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
    return (ClobDomain)getAttributeInternal(PROGRAMANNOTATION);
  }

  /**
   * Sets <code>value</code> as the attribute value for ProgramAnnotation.
   * @param value value to set the ProgramAnnotation
   */
  public void setProgramAnnotation(ClobDomain value)
  {
    // The filter to ignore the carriage return \r character in case of dos only for setter not getter.
    ClobDomain newAnnotation = null;
    // A one-character delimiter set, so the tokenizer splits on '\r' only.
    char[] cr = new char[1];
    cr[0] = '\r';
    String tempAnnotation = ""; 
    // A null value becomes an empty string, so the stored annotation is an empty CLOB and never
    // null.
    if (value != null)
    {
       tempAnnotation = value.toString();
    }
    // Every '\r' is removed, whether alone or before a newline. Runs of them produce no empty
    // tokens. For example, "a\r\nb\r" becomes "a\nb".
    StringTokenizer st = new StringTokenizer(tempAnnotation, new String(cr));
    // now reconstruct the string with out carriage return character
    StringBuffer newText = new StringBuffer("");
    while (st.hasMoreTokens()) 
    {
        String token = st.nextToken();
        newText.append(token);
    }
    // Always a new ClobDomain built from the filtered text, even when the input had no '\r'.
    newAnnotation = new ClobDomain(newText.toString());
    setAttributeInternal(PROGRAMANNOTATION, newAnnotation);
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
    // There is no ROWID case, so writes at that index go to the superclass.
    switch (index)
    {
      case APPLICATIONID:
        setApplicationId((Number)value);
        return;
      case CONCURRENTPROGRAMID:
        setConcurrentProgramId((Number)value);
        return;
      case PROGRAMANNOTATION:
        // Writes by index also pass through the carriage-return filter in setProgramAnnotation.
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
}
