package oracle.apps.fnd.docseq.assign.server;

import com.sun.java.util.collections.HashMap;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.az.fwk.server.BEEntityImpl;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.jbo.AlreadyLockedException;
import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeList;
import oracle.jbo.CSMessageBundle;
import oracle.jbo.DMLException;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.RowAlreadyDeletedException;
import oracle.jbo.RowInconsistentException;
import oracle.jbo.TooManyObjectsException;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.NullValue;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.DBTransactionImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;
import oracle.jdbc.OracleStatement;

/*****************************************************************************
 ** This is the base row class for the AssignEO entity object.
 *****************************************************************************
 */

public class AssignEOImpl extends BEEntityImpl
{
  // ------ Constant indices for each attribute ------------------
  protected static final int DOCSEQUENCEASSIGNMENTID       = 0 ;
  protected static final int LASTUPDATEDATE                = 1 ;
  protected static final int LASTUPDATEDBY                 = 2 ;
  protected static final int CREATIONDATE                  = 3 ;
  protected static final int CREATEDBY                     = 4 ;
  protected static final int LASTUPDATELOGIN               = 5 ;
  protected static final int APPLICATIONID                 = 6 ;
  protected static final int DOCSEQUENCEID                 = 7 ;
  protected static final int CATEGORYCODE                  = 8 ;
  protected static final int STARTDATE                     = 9 ;
  protected static final int ENDDATE                       = 10 ;
  protected static final int SETOFBOOKSID                  = 11 ;
  protected static final int METHODCODE                    = 12 ;
  protected static final int ATTRIBUTECATEGORYDEVELOPER    = 13 ;
  protected static final int ATTRIBUTECATEGORY             = 14 ;
  protected static final int ATTRIBUTE1                    = 15 ;
  protected static final int ATTRIBUTE2                    = 16 ;
  protected static final int ATTRIBUTE3                    = 17 ;
  protected static final int ATTRIBUTE4                    = 18 ;
  protected static final int ATTRIBUTE5                    = 19 ;
  protected static final int ATTRIBUTE6                    = 20 ;
  protected static final int ATTRIBUTE7                    = 21 ;
  protected static final int ATTRIBUTE8                    = 22 ;
  protected static final int ATTRIBUTE9                    = 23 ;
  protected static final int ATTRIBUTE10                   = 24 ;
  /**
   * APPSHORTNAME to SOBNAME come after the 25 columns selected in faultInEntity and are not read
   * from the table there.
   */
  protected static final int APPSHORTNAME                  = 25 ;
  protected static final int DOCSEQNAME                    = 26 ;
  protected static final int SOBNAME                       = 27 ;

  public static final String RCS_ID="$Header: AssignEOImpl.java 120.3 2007/03/20 18:40:06 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.docseq.assign.server");

  static private OAEntityDefImpl mDefinitionObject;
  
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The definition is looked up once and cached. The method is synchronized so concurrent first
    // calls cannot race on the assignment.
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl) EntityDefImpl.findDefObject("oracle.apps.fnd.docseq.assign.server.AssignEO");
    }
    return mDefinitionObject;
  }
  
	public void create(AttributeList attributeList)
	{
		super.create(attributeList);
	}

	protected void validateEntity()
   {
      super.validateEntity();
   }

	public void lock()
	{
		super.lock();
	}

  /**
   * Inserts go through FND_SEQNUM.Assign_Doc_Seq; all other operations
   * use the default DML.
   */
  protected void doDML(int operation, TransactionEvent e)
  {
    CallableStatement stmt = null;
    if (operation == DML_INSERT)
    {
      String insertStr = "declare retval number; "+
                         "begin retval := FND_SEQNUM.Assign_Doc_Seq( :1, :2, :3, :4, :5, :6, :7 ); end;";
      // The row is written by FND_SEQNUM.Assign_Doc_Seq, not by a generated INSERT. The function's
      // result goes into a local variable and is discarded.
      stmt = getOADBTransaction().createCallableStatement(insertStr, 1);
      try
      {
        // Values are bound in the procedure's parameter order. The sequence is passed by
        // DocSeqName, not by DocSequenceId. A null ApplicationId or StartDate throws inside the
        // try and surfaces as FND_PLSQL_ERROR.
        stmt.setInt(1, getApplicationId().intValue());
        stmt.setString(2, getDocSeqName());
        stmt.setString(3, getCategoryCode());
        Object sobId = getSetOfBooksId();
        // An absent set of books is bound as a typed NUMERIC null. Method code and end date below
        // are bound as null in the same way.
        if(sobId instanceof NullValue || sobId==null)
        {
          stmt.setNull(4, Types.NUMERIC);
        }
        else
        {
          stmt.setInt(4, ((Number)sobId).intValue());
        }
        Object methCode = getMethodCode();
        if(methCode instanceof NullValue || methCode==null)
        {
          stmt.setString(5, null);
        }
        else
        {
          stmt.setString(5, (String)methCode);
        }
        stmt.setDate(6, getStartDate().dateValue());
        Object date = getEndDate();
        if(getAttributeInternal(ENDDATE) instanceof NullValue || date==null)
        {
          stmt.setDate(7, null);
        }
        else
        {
          Date dateVal = (Date)date;
          stmt.setDate(7, dateVal.dateValue());
        }
        stmt.execute();
      }
      catch (Exception exc)
      {
        // Any failure, including an error raised by the procedure, is rethrown as OAException
        // FND_PLSQL_ERROR with the original exception as its cause.
        OAException ex = new OAException("FND", "FND_PLSQL_ERROR", exc);
        ex.setAction((byte) 1);
        throw ex;
      }
      finally
      {
        // stmt cannot be null here because it is created before the try. A close failure is
        // ignored so it cannot replace the exception being thrown.
        try {stmt.close();} catch(Exception nex)
        {
          // Ignore
        }
      }
    }
    else
    {
      // Update and delete use the framework DML, which gets its statement text and binds from
      // buildDMLStatement and bindDMLStatement below.
      super.doDML(operation, e);
    }
  }

  /**
   * Gets the attribute value for DocSequenceAssignmentId, using the alias name DocSequenceAssignmentId
   */
  public Number getDocSequenceAssignmentId()
  {
    return (Number)getAttributeInternal(DOCSEQUENCEASSIGNMENTID);
  }

  /**
   * Sets <code>value</code> as attribute value for DocSequenceAssignmentId using the alias name DocSequenceAssignmentId
   */
  public void setDocSequenceAssignmentId(Number value)
  {
    // While the entity is new the value is dropped without notice. This applies here and also to
    // setAttribute, which reaches this method through setAttrInvokeAccessor.
    if(getEntityState() != this.STATUS_NEW)
    {
      setAttributeInternal(DOCSEQUENCEASSIGNMENTID, value);
    }
  }

  /**
   * Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateDate using the alias name LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdatedBy using the alias name LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for CreationDate, using the alias name CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for CreationDate using the alias name CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for CreatedBy, using the alias name CreatedBy
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for CreatedBy using the alias name CreatedBy
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateLogin using the alias name LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for ApplicationId, using the alias name ApplicationId
   */
  public Number getApplicationId()
  {
    return (Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for ApplicationId using the alias name ApplicationId
   */
  public void setApplicationId(Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for DocSequenceId, using the alias name DocSequenceId
   */
  public Number getDocSequenceId()
  {
    return (Number)getAttributeInternal(DOCSEQUENCEID);
  }

  /**
   * Sets <code>value</code> as attribute value for DocSequenceId using the alias name DocSequenceId
   */
  public void setDocSequenceId(Number value)
  {
    setAttributeInternal(DOCSEQUENCEID, value);
  }

  /**
   * Gets the attribute value for CategoryCode, using the alias name CategoryCode
   */
  public String getCategoryCode()
  {
    return (String)getAttributeInternal(CATEGORYCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for CategoryCode using the alias name CategoryCode
   */
  public void setCategoryCode(String value)
  {
    setAttributeInternal(CATEGORYCODE, value);
  }

  /**
   * Gets the attribute value for StartDate, using the alias name StartDate
   */
  public Date getStartDate()
  {
    return (Date)getAttributeInternal(STARTDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for StartDate using the alias name StartDate
   */
  public void setStartDate(Date value)
  {
    setAttributeInternal(STARTDATE, value);
  }

  /**
   * Gets the attribute value for EndDate, using the alias name EndDate
   */
  public Date getEndDate()
  {
    return (Date)getAttributeInternal(ENDDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for EndDate using the alias name EndDate
   */
  public void setEndDate(Date value)
  {
    setAttributeInternal(ENDDATE, value);
  }

  /**
   * Gets the attribute value for SetOfBooksId, using the alias name SetOfBooksId
   */
  public Number getSetOfBooksId()
  {
    return (Number)getAttributeInternal(SETOFBOOKSID);
  }

  /**
   * Sets <code>value</code> as attribute value for SetOfBooksId using the alias name SetOfBooksId
   */
  public void setSetOfBooksId(Number value)
  {
    setAttributeInternal(SETOFBOOKSID, value);
  }

  /**
   * Gets the attribute value for MethodCode, using the alias name MethodCode
   */
  public String getMethodCode()
  {
    return (String)getAttributeInternal(METHODCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for MethodCode using the alias name MethodCode
   */
  public void setMethodCode(String value)
  {
    setAttributeInternal(METHODCODE, value);
  }

  /**
   * Gets the attribute value for AttributeCategoryDeveloper, using the alias name AttributeCategoryDeveloper
   */
  public String getAttributeCategoryDeveloper()
  {
    return (String)getAttributeInternal(ATTRIBUTECATEGORYDEVELOPER);
  }

  /**
   * Sets <code>value</code> as attribute value for AttributeCategoryDeveloper using the alias name AttributeCategoryDeveloper
   */
  public void setAttributeCategoryDeveloper(String value)
  {
    setAttributeInternal(ATTRIBUTECATEGORYDEVELOPER, value);
  }

  /**
   * Gets the attribute value for AttributeCategory, using the alias name AttributeCategory
   */
  public String getAttributeCategory()
  {
    return (String)getAttributeInternal(ATTRIBUTECATEGORY);
  }

  /**
   * Sets <code>value</code> as attribute value for AttributeCategory using the alias name AttributeCategory
   */
  public void setAttributeCategory(String value)
  {
    setAttributeInternal(ATTRIBUTECATEGORY, value);
  }

  /**
   * Gets the attribute value for Attribute1, using the alias name Attribute1
   */
  public String getAttribute1()
  {
    return (String)getAttributeInternal(ATTRIBUTE1);
  }

  /**
   * Sets <code>value</code> as attribute value for Attribute1 using the alias name Attribute1
   */
  public void setAttribute1(String value)
  {
    setAttributeInternal(ATTRIBUTE1, value);
  }

  /**
   * Gets the attribute value for Attribute2, using the alias name Attribute2
   */
  public String getAttribute2()
  {
    return (String)getAttributeInternal(ATTRIBUTE2);
  }

  /**
   * Sets <code>value</code> as attribute value for Attribute2 using the alias name Attribute2
   */
  public void setAttribute2(String value)
  {
    setAttributeInternal(ATTRIBUTE2, value);
  }

  /**
   * Gets the attribute value for Attribute3, using the alias name Attribute3
   */
  public String getAttribute3()
  {
    return (String)getAttributeInternal(ATTRIBUTE3);
  }

  /**
   * Sets <code>value</code> as attribute value for Attribute3 using the alias name Attribute3
   */
  public void setAttribute3(String value)
  {
    setAttributeInternal(ATTRIBUTE3, value);
  }

  /**
   * Gets the attribute value for Attribute4, using the alias name Attribute4
   */
  public String getAttribute4()
  {
    return (String)getAttributeInternal(ATTRIBUTE4);
  }

  /**
   * Sets <code>value</code> as attribute value for Attribute4 using the alias name Attribute4
   */
  public void setAttribute4(String value)
  {
    setAttributeInternal(ATTRIBUTE4, value);
  }

  /**
   * Gets the attribute value for Attribute5, using the alias name Attribute5
   */
  public String getAttribute5()
  {
    return (String)getAttributeInternal(ATTRIBUTE5);
  }

  /**
   * Sets <code>value</code> as attribute value for Attribute5 using the alias name Attribute5
   */
  public void setAttribute5(String value)
  {
    setAttributeInternal(ATTRIBUTE5, value);
  }

  /**
   * Gets the attribute value for Attribute6, using the alias name Attribute6
   */
  public String getAttribute6()
  {
    return (String)getAttributeInternal(ATTRIBUTE6);
  }

  /**
   * Sets <code>value</code> as attribute value for Attribute6 using the alias name Attribute6
   */
  public void setAttribute6(String value)
  {
    setAttributeInternal(ATTRIBUTE6, value);
  }

  /**
   * Gets the attribute value for Attribute7, using the alias name Attribute7
   */
  public String getAttribute7()
  {
    return (String)getAttributeInternal(ATTRIBUTE7);
  }

  /**
   * Sets <code>value</code> as attribute value for Attribute7 using the alias name Attribute7
   */
  public void setAttribute7(String value)
  {
    setAttributeInternal(ATTRIBUTE7, value);
  }

  /**
   * Gets the attribute value for Attribute8, using the alias name Attribute8
   */
  public String getAttribute8()
  {
    return (String)getAttributeInternal(ATTRIBUTE8);
  }

  /**
   * Sets <code>value</code> as attribute value for Attribute8 using the alias name Attribute8
   */
  public void setAttribute8(String value)
  {
    setAttributeInternal(ATTRIBUTE8, value);
  }

  /**
   * Gets the attribute value for Attribute9, using the alias name Attribute9
   */
  public String getAttribute9()
  {
    return (String)getAttributeInternal(ATTRIBUTE9);
  }

  /**
   * Sets <code>value</code> as attribute value for Attribute9 using the alias name Attribute9
   */
  public void setAttribute9(String value)
  {
    setAttributeInternal(ATTRIBUTE9, value);
  }

  /**
   * Gets the attribute value for Attribute10, using the alias name Attribute10
   */
  public String getAttribute10()
  {
    return (String)getAttributeInternal(ATTRIBUTE10);
  }

  /**
   * Sets <code>value</code> as attribute value for Attribute10 using the alias name Attribute10
   */
  public void setAttribute10(String value)
  {
    setAttributeInternal(ATTRIBUTE10, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case DOCSEQUENCEASSIGNMENTID:
        return getDocSequenceAssignmentId();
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
      case APPLICATIONID:
        return getApplicationId();
      case DOCSEQUENCEID:
        return getDocSequenceId();
      case CATEGORYCODE:
        return getCategoryCode();
      case STARTDATE:
        return getStartDate();
      case ENDDATE:
        return getEndDate();
      case SETOFBOOKSID:
        return getSetOfBooksId();
      case METHODCODE:
        return getMethodCode();
      case ATTRIBUTECATEGORYDEVELOPER:
        return getAttributeCategoryDeveloper();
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
      case APPSHORTNAME:
        return getAppShortName();
      case DOCSEQNAME:
        return getDocSeqName();
      case SOBNAME:
        return getSobName();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case DOCSEQUENCEASSIGNMENTID:
        setDocSequenceAssignmentId((Number)value);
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
      case APPLICATIONID:
        setApplicationId((Number)value);
        return;
      case DOCSEQUENCEID:
        setDocSequenceId((Number)value);
        return;
      case CATEGORYCODE:
        setCategoryCode((String)value);
        return;
      case STARTDATE:
        setStartDate((Date)value);
        return;
      case ENDDATE:
        setEndDate((Date)value);
        return;
      case SETOFBOOKSID:
        setSetOfBooksId((Number)value);
        return;
      case METHODCODE:
        setMethodCode((String)value);
        return;
      case ATTRIBUTECATEGORYDEVELOPER:
        setAttributeCategoryDeveloper((String)value);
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
      case APPSHORTNAME:
        setAppShortName((String)value);
        return;
      case DOCSEQNAME:
        setDocSeqName((String)value);
        return;
      case SOBNAME:
        setSobName((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  public String getAppShortName()
  {
    return (String)getAttributeInternal(APPSHORTNAME);
  }

  public void setAppShortName(String value)
  {
    setAttributeInternal(APPSHORTNAME, value);
  }

  public String getDocSeqName()
  {
    return (String)getAttributeInternal(DOCSEQNAME);
  }

  public void setDocSeqName(String value)
  {
    setAttributeInternal(DOCSEQNAME, value);
  }

  public String getSobName()
  {
    return (String)getAttributeInternal(SOBNAME);
  }

  public void setSobName(String value)
  {
    setAttributeInternal(SOBNAME, value);
  }

  /**
   * Faults the entity in from the database, skipping initialized and dead entities.
   */
  protected void doSelect(boolean lock)
  {
    switch (getPostState())
    {
      // there is no DB row backing this state
      case STATUS_INITIALIZED:
        break;
      case STATUS_DEAD:
        if (Diagnostic.isOn())
        {
          Diagnostic.println("Warning: Ignoring fault-in for STATUS_DEAD entity");
        }
        break;
      // Any other state has a database row behind it, which is loaded and locked when lock is
      // true.
      default:
        faultInEntity(lock);
        break;
    }
  }

  /**
   * Retrieves the attribute data from the database, optionally locking the row.
   */
  void faultInEntity(boolean lock)
  {
    PreparedStatement stmt = null;
    ResultSet result = null;
    String stmtStr =
      "SELECT DOC_SEQUENCE_ASSIGNMENT_ID, LAST_UPDATE_DATE, LAST_UPDATED_BY, CREATION_DATE, "+
      "CREATED_BY, LAST_UPDATE_LOGIN, APPLICATION_ID, DOC_SEQUENCE_ID, CATEGORY_CODE, START_DATE, "+
      "END_DATE, SET_OF_BOOKS_ID, METHOD_CODE, ATTRIBUTE_CATEGORY_DEVELOPER, "+
      "ATTRIBUTE_CATEGORY, ATTRIBUTE1, ATTRIBUTE2, ATTRIBUTE3, ATTRIBUTE4, "+
      "ATTRIBUTE5, ATTRIBUTE6, ATTRIBUTE7, ATTRIBUTE8, ATTRIBUTE9, "+
      "ATTRIBUTE10 "+
      "FROM FND_DOC_SEQUENCE_ASSIGNMENTS AssignEO WHERE APPLICATION_ID=:1 AND DOC_SEQUENCE_ID=:2 "+
      "AND CATEGORY_CODE=:3 AND START_DATE=:4 AND ";

    Object endDate = getAttributeInternal(ENDDATE);
    Object setOfBooksId = getAttributeInternal(SETOFBOOKSID);
    Object methodCode = getAttributeInternal(METHODCODE);
    
    // Key attributes without a value are matched with IS NULL;
    // the others get the next free bind position.
    
    int bindNum = 5;
    // Positions 1 to 4 belong to the fixed key columns. END_DATE is tested first, so it can only
    // ever be :5. sobBind and methBind start at 6 and 7 but take bindNum whenever they are used.
    // With END_DATE null and the other two set, the clause ends END_DATE IS NULL AND
    // SET_OF_BOOKS_ID=:5 AND METHOD_CODE=:6. With all three set they are :5, :6 and :7.
    int endDateBind=5, sobBind=6, methBind=7;
    
    if(endDate!=null && !(endDate instanceof NullValue))
    {
      stmtStr += " END_DATE=:"+endDateBind;
      bindNum++;
    }
    else
    {
      stmtStr += " END_DATE IS NULL";
    }
    
    if(setOfBooksId!=null && !(setOfBooksId instanceof NullValue))
    {
      sobBind = bindNum;
      stmtStr += " AND SET_OF_BOOKS_ID=:"+sobBind;
      bindNum++;
    }
    else
    {
      stmtStr += " AND SET_OF_BOOKS_ID IS NULL";
    }
    
    if(methodCode!=null && !(methodCode instanceof NullValue))
    {
      methBind=bindNum;
      stmtStr += " AND METHOD_CODE=:"+methBind;
      bindNum++;
    }
    else
    {
      stmtStr += " AND METHOD_CODE IS NULL";
    }
    
    if (lock)
    {
      // NOWAIT makes the select fail at once with error 54, handled below, instead of blocking
      // when another session holds the row.
      stmtStr += " FOR UPDATE NOWAIT";
    }

    if (Diagnostic.isOn())
    {
       Diagnostic.println("## Statement: "+stmtStr);
    }
    // Escape processing is switched off right after creation, so the driver sends the statement as
    // built without scanning it for JDBC escape syntax.
    stmt = getDBTransaction().createPreparedStatement(stmtStr, 1);
    try
    {
      ((OracleStatement)stmt).setEscapeProcessing(false);
      stmt.setObject(1, getApplicationId());
      stmt.setObject(2, getDocSequenceId());
      stmt.setObject(3, getCategoryCode());
      stmt.setObject(4, getStartDate());
      // These are the same null tests used to build the clause above, so each placeholder gets
      // exactly one value and no value is bound to a missing placeholder.
      if(endDate!=null && !(endDate instanceof NullValue))
      {
        stmt.setObject(endDateBind, getEndDate());
      }
      if(setOfBooksId!=null && !(setOfBooksId instanceof NullValue))
      {
        stmt.setObject(sobBind, getSetOfBooksId());
      }
      if(methodCode!=null && !(methodCode instanceof NullValue))
      {
        stmt.setObject(methBind, getMethodCode());
      }
      result = stmt.executeQuery();

      // No row means the key no longer matches anything in the table.
      if (!result.next())
      {
        throw new RowAlreadyDeletedException(true, getEntityDef().getName(), getPrimaryKey());
      }
      // A row fetched under FOR UPDATE is now held by this transaction, and the entity records
      // that.
      if (lock)
      {
        setLocked(true);
      }
      AttributeDef[] attrs = getEntityDef().getAttributeDefs();
      Object[] newAttrVals = new Object[attrs.length];
      Object[] origAttrVals = new Object[attrs.length];
      int[] changedAttrIndices = new int[attrs.length];
      // only checked for consistency when asked to lock
      boolean isConsistent = true;
      int noChangedAttrs = 0;
      /*
      ** Load up the results, comparing the values from the database with
      ** what was loaded previously.
      */
      for (int j = 0; j < 25; j++)
      {
        // Non-persistent attributes are skipped, but j still advances, so the column position
        // stays tied to the attribute index.
        if (attrs[j].getAttributeKind() == AttributeDef.ATTR_PERSISTENT)
        {
          // Load the raw results from the resultset.
          newAttrVals[j] = ((AttributeDefImpl) attrs[j]).loadFromResultSet(result, j + 1,
                                                                           (DBTransactionImpl) getDBTransaction());

          Object oldAttrVal = getAttributeValue((AttributeDefImpl) attrs[j]);

          // Compare the fetched value with the current one and remember the
          // original value so it can be passed to notifyAttributesChanged.
          boolean needsToSet = false;
          // A value that changed, or went from non-null to null, makes the row inconsistent when
          // locking. A null old value only means the attribute was not loaded yet, so filling it
          // in is not an inconsistency.
          if (newAttrVals[j] == null)
          {
            if (oldAttrVal != null)
            {
              needsToSet = true;
              if (lock) isConsistent = false;
            }
          }
          else if (oldAttrVal == null && newAttrVals[j] != null)
          {
            needsToSet = true;
          }
          else if (!newAttrVals[j].equals(oldAttrVal))
          {
            needsToSet = true;
            if (lock) isConsistent = false;
          }
          // only load the attribute if indeed it hasn't been changed..
          if (attrs[j].isPrimaryKey() == false)
          {
            if (isAttributeChanged(j) == false && needsToSet)
            {
              origAttrVals[noChangedAttrs] = oldAttrVal;
              populateAttribute(j, newAttrVals[j]);
              changedAttrIndices[noChangedAttrs] = j;
              noChangedAttrs++;
            }
          }
        }
      }
      // Null key columns are matched with IS NULL, so the key can match more than one row. A
      // second row is reported as TooManyObjectsException.
      if (result.next())
      {
        throw new TooManyObjectsException(getPrimaryKey());
      }
      if (!isConsistent)
      {
        // notify: send an attribute changed event with the original
        // values before reporting the inconsistency.
        int[] tmpAttrs = new int[noChangedAttrs];
        Object[] tmpVals = new Object[noChangedAttrs];
        // Only the first noChangedAttrs entries of each array are filled, so both are trimmed to
        // that length before the event is sent.
        System.arraycopy(changedAttrIndices, 0, tmpAttrs, 0, noChangedAttrs);
        System.arraycopy(origAttrVals, 0, tmpVals, 0, noChangedAttrs);
        notifyAttributesChanged(tmpAttrs, tmpVals);
        throw new RowInconsistentException(getPrimaryKey());
      }
    }
    catch (SQLException ex)
    {
      // if it's a lock error, then return that.
      if (lock && ex.getErrorCode() == 54)
      {
        throw new AlreadyLockedException(ex);
      }
      if (Diagnostic.isOn())
      {
        Diagnostic.println("AssignEOImpl.doSelect failed...");
        Diagnostic.printStackTrace(ex);
      }
      throw new DMLException(CSMessageBundle.class, "26080", new Object[] { (Object) getEntityDef().getName() },
                             ex);
      
    }
    catch (Exception ex)
    {
      // JboException subclasses raised inside the try pass through unchanged, such as
      // RowAlreadyDeletedException, TooManyObjectsException and RowInconsistentException. Without
      // this check they would be wrapped as a generic DMLException.
      if (ex instanceof JboException)
      {
        throw (JboException) ex;
      }

      if (Diagnostic.isOn())
      {
        Diagnostic.println("AssignEOImpl.doSelect failed...");
        Diagnostic.printStackTrace(ex);
      }
      throw new DMLException(CSMessageBundle.class, "26080", new Object[] { (Object) getEntityDef().getName() },
                             ex);
    }
    finally
    {
      try
      {
        // Either object may still be null if creating or executing the statement failed. A close
        // failure is only logged, so it does not hide an exception from the try.
        if (result != null)
        {
          result.close();
        }
        if (stmt != null)
        {
          stmt.close();
        }
      }
      catch (SQLException e)
      {
        if (Diagnostic.isOn())
        {
          Diagnostic.println("AssignEOImpl.doSelect cleanup failed");
          Diagnostic.printStackTrace(e);
        }
      }
    }
  }
  
  /**
   * Builds UPDATE and DELETE statements that match null key columns with
   * IS NULL. When all of end date, set of books and method code are set, or
   * for inserts, the default statement is used.
   */
  protected StringBuffer buildDMLStatement(int operation, AttributeDefImpl[] allAttrs,
                                           AttributeDefImpl[] retCols, AttributeDefImpl[] retKeys,
                                           boolean batchMode)
  {
    Object endDate = getAttributeInternal(ENDDATE);
    Number setOfBooksId = (Number)getAttributeInternal(SETOFBOOKSID);
    String methodCode = (String) getAttributeInternal(METHODCODE);
    // Only a Java null counts as absent here, not NullValue. When all three optional key columns
    // hold a value, the default statement already matches every key column with =, so the
    // framework version is used. bindDMLStatement makes the same test, and the two tests must stay
    // identical.
    if(endDate!=null && setOfBooksId!=null && methodCode!=null)
    {
      return super.buildDMLStatement(operation, allAttrs, retCols, retKeys, batchMode);
    }
    StringBuffer strBuf;
    int bindIndex, i;
    switch (operation)
    {
      case DML_INSERT:
        return super.buildDMLStatement(operation, allAttrs, retCols, retKeys, batchMode);

      case DML_UPDATE:
        strBuf = new StringBuffer("UPDATE FND_DOC_SEQUENCE_ASSIGNMENTS AssignEO SET ");
        // SET placeholders are numbered first, one per changed attribute, and the key conditions
        // continue the count. With two changed attributes this gives SET a=:1,b=:2 WHERE
        // APPLICATION_ID=:3 and so on up to START_DATE=:6, then END_DATE=:7 if an end date is
        // present.
        bindIndex = 1;
        boolean isFirst = true;
        for (i = 0; i < allAttrs.length; i++)
        {
          AttributeDefImpl ad = allAttrs[i];
          if (ad.getAttributeKind() == AttributeDef.ATTR_PERSISTENT && isAttributeChanged(ad.getIndex()))
          {
            if(!isFirst)
              strBuf.append(",");
            strBuf.append(allAttrs[i].getColumnName()).append("=:").append(bindIndex++);
            isFirst = false;
          }
        }
        strBuf.append( " WHERE APPLICATION_ID=:").append(bindIndex++)
              .append(" AND DOC_SEQUENCE_ID=:").append(bindIndex++)
              .append(" AND CATEGORY_CODE=:").append(bindIndex++)
              .append(" AND START_DATE=:").append(bindIndex++);
        if(endDate==null)
        {
          strBuf.append(" AND END_DATE IS NULL");
        }
        else
        {
          strBuf.append(" AND END_DATE=:").append(bindIndex++);
        }
        
        if(setOfBooksId==null)
        {
          strBuf.append(" AND SET_OF_BOOKS_ID IS NULL");
        }
        else
        {
          strBuf.append(" AND SET_OF_BOOKS_ID=:").append(bindIndex++);
        }
        
        if(methodCode==null)
        {
          strBuf.append(" AND METHOD_CODE IS NULL");
        }
        else
        {
          strBuf.append(" AND METHOD_CODE=:").append(bindIndex++);
        }
        return strBuf;

      case DML_DELETE:
        // Positions 1 to 4 are the fixed key columns, so optional key binds start at 5. With
        // END_DATE null, SET_OF_BOOKS_ID set and METHOD_CODE null, the statement ends
        // START_DATE=:4 AND END_DATE IS NULL AND SET_OF_BOOKS_ID = :5 AND METHOD_CODE IS NULL.
        bindIndex = 5;
        strBuf = new StringBuffer("");
        if(endDate==null)
        {
          strBuf.append(" AND END_DATE IS NULL");
        }
        else
        {
          strBuf.append(" AND END_DATE = :").append(bindIndex++);
        }
        
        if(setOfBooksId==null)
        {
          strBuf.append(" AND SET_OF_BOOKS_ID IS NULL");
        }
        else
        {
          strBuf.append(" AND SET_OF_BOOKS_ID = :").append(bindIndex++);
        }
        
        if(methodCode==null)
        {
          strBuf.append(" AND METHOD_CODE IS NULL");
        }
        else
        {
          strBuf.append(" AND METHOD_CODE = :").append(bindIndex++);
        }

        return new StringBuffer("DELETE FROM FND_DOC_SEQUENCE_ASSIGNMENTS AssignEO WHERE " +
          "APPLICATION_ID=:1 AND DOC_SEQUENCE_ID=:2 AND CATEGORY_CODE=:3 AND START_DATE=:4 "+strBuf);
      default:
        // Only insert, update and delete reach this method.
        throw new IllegalArgumentException("");
    }
  }

  /**
   * Binds the values for the statements built by buildDMLStatement.
   */
  protected int bindDMLStatement(int operation, PreparedStatement stmt,
                                 AttributeDefImpl[] allAttrs, AttributeDefImpl[] retCols,
                                 AttributeDefImpl[] retKeys, HashMap retrList, boolean batchMode)
    throws SQLException
  {
    int bindIndex = 1;
    AttributeDefImpl ad;
    Object o;
    int i;
    Object endDate = getAttributeInternal(ENDDATE);
    Object setOfBooksId = getAttributeInternal(SETOFBOOKSID);
    Object methodCode = getAttributeInternal(METHODCODE);
    if(endDate!=null && setOfBooksId!=null && methodCode!=null)
    {
      return super.bindDMLStatement(operation, stmt, allAttrs, retCols, retKeys, retrList, batchMode);
    }
    switch (operation)
    {
      case DML_INSERT:
        return super.bindDMLStatement(operation, stmt, allAttrs, retCols, retKeys, retrList, batchMode);

      case DML_UPDATE:
       // bind the changed attribute values in the same order as
       // buildDMLStatement placed them in the statement
       for (i = 0; i < allAttrs.length; i++)
       {
         ad = allAttrs[i];
         if (ad.getAttributeKind() == AttributeDef.ATTR_PERSISTENT && isAttributeChanged(ad.getIndex()))
         {
           o = getAttributeInternal(ad.getIndex());

           // Conversion to the storage type is skipped for null. A null is bound with setNull and
           // the attribute's SQL type, so the driver receives a typed null.
           if(o != null)
           {
             o = ad.convertToStorage(o, (DBTransactionImpl) getDBTransaction());
           }

           if (o == null)
           {
              stmt.setNull(bindIndex++, ad.getSQLType());
           } 
           else 
           {
             stmt.setObject(bindIndex++, o);
           }
         }
       }
        // Key values follow the changed values in the same order and under the same null tests as
        // the WHERE clause built in buildDMLStatement. Any difference shifts every later bind.
        stmt.setObject(bindIndex++, getApplicationId());
        stmt.setObject(bindIndex++, getDocSequenceId());
        stmt.setObject(bindIndex++, getCategoryCode());
        stmt.setObject(bindIndex++, getStartDate());
        
        if(endDate!=null)
        {
          stmt.setObject(bindIndex++, getEndDate());
        }
        if(setOfBooksId!=null)
        {
          stmt.setObject(bindIndex++, getSetOfBooksId());
        }
        
        if(methodCode!=null)
        {
          stmt.setObject(bindIndex++, getMethodCode());
        }
        break;
      case DML_DELETE:
        stmt.setObject(bindIndex++, getApplicationId());
        stmt.setObject(bindIndex++, getDocSequenceId());
        stmt.setObject(bindIndex++, getCategoryCode());
        stmt.setObject(bindIndex++, getStartDate());
        if(endDate!=null)
        {
          stmt.setObject(bindIndex++, getEndDate());
        }
        if(setOfBooksId!=null)
        {
          stmt.setObject(bindIndex++, getSetOfBooksId());
        }
        if(methodCode!=null)
        {
          stmt.setObject(bindIndex++, getMethodCode());
        }
        break;
      default:
        // do nothing....
    }
    // Returns the next free bind position. For operations other than update and delete nothing is
    // bound and 1 is returned.
    return bindIndex;
  }
  
  public static Key createPrimaryKey(Number applicationId, Number docSequenceId,
    String categoryCode, Date startDate, Object endDate, Number setOfBooksId, String methodCode)
  {
    // A NullValue end date is replaced with a new NullValue instance. Any other value, including a
    // Java null, goes into the key unchanged. Key values are in the order application, sequence,
    // category, start date, end date, set of books, method code.
    if(!(endDate instanceof NullValue))
    {
      return new Key(new Object[] { applicationId, docSequenceId, categoryCode, startDate,
                                    endDate, setOfBooksId, methodCode });
    }
    else
    {
      return new Key(new Object[] { applicationId, docSequenceId, categoryCode, startDate,
                                    new NullValue(), setOfBooksId, methodCode });     
    }
  }
}
