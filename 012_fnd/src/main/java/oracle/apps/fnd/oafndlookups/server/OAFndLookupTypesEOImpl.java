package oracle.apps.fnd.oafndlookups.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;
import oracle.jdbc.OracleCallableStatement;

/**
 * Entity for a lookup type. doDML writes rows through FND_LOOKUP_TYPES_PKG calls instead of direct
 * table statements.
 */
public class OAFndLookupTypesEOImpl extends OAEntityImpl
{
  /**
   * Attribute indexes used by the internal get and set calls and by both accessor switches. They
   * follow the attribute order of the entity definition, so reordering one side without the other
   * mixes up values.
   */
  protected static final int ROWID = 0;
  protected static final int APPLICATIONID = 1;
  protected static final int LOOKUPTYPE = 2;
  protected static final int CUSTOMIZATIONLEVEL = 3;
  protected static final int CREATEDBY = 4;
  protected static final int CREATIONDATE = 5;
  protected static final int LASTUPDATEDBY = 6;
  protected static final int LASTUPDATEDATE = 7;
  protected static final int LASTUPDATELOGIN = 8;
  protected static final int SECURITYGROUPID = 9;
  protected static final int VIEWAPPLICATIONID = 10;
  protected static final int MEANING = 11;
  protected static final int DESCRIPTION = 12;

   public static final String RCS_ID = "$Header: OAFndLookupTypesEOImpl.java 120.4 2008/02/14 20:25:09 devuser ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                                 "oracle.apps.fnd.oafndlookups.server");
     private static OAEntityDefImpl mDefinitionObject;
  /**
   * This is the default constructor (do not remove)
   */
  public OAFndLookupTypesEOImpl()
  {
  }

  /**Gets Entity object Definition
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // Looked up once and cached. The method is synchronized so that two first callers do not both
    // run the lookup.
    if( mDefinitionObject == null )
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.oafndlookups.server.OAFndLookupTypesEO");
    }
    return mDefinitionObject;
  }

  public void create(AttributeList attributeList)
  {
   super.create(attributeList);
  }

  public void remove()
  {
    super.remove();
  }
  
  public void lock()
  {
    super.lock();
  }  
  
  /**
   * Replaces the framework's default DML with PL/SQL calls. Each branch opens one callable
   * statement, binds by position, executes it and closes it in finally. Any other operation code
   * writes nothing.
   */
  public void doDML(int operation, TransactionEvent e)
  {
    OracleCallableStatement stmt = null;
    String callString = null;
    
    switch (operation) 
    {
      //Insert Operation
      case DML_INSERT:
        // Eleven binds: :1 is an OUT value and the rest are inputs. SYSDATE fills the creation and
        // last update dates, so the CreationDate and LastUpdateDate attributes are never sent.
        callString = "begin " +
                     "FND_LOOKUP_TYPES_PKG.insert_row(:1,:2,:3,:4,:5,:6,:7,:8,SYSDATE," +
                                                    ":9,SYSDATE,:10,:11); " +
                     "end;";
        stmt = (OracleCallableStatement)getDBTransaction().createCallableStatement
                (callString, 1);
        try 
        {
          try  
          {
            // An OUT parameter must be registered before execute; this one is a VARCHAR of at most
            // 40 characters.
            stmt.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 40);
            stmt.setString(2, getLookupType());
            // Each intValue() call needs a non-null attribute. A null one throws here, and the
            // catch below then handles it.
            stmt.setInt(3,getSecurityGroupId().intValue());
            stmt.setInt(4, getViewApplicationId().intValue());
            stmt.setInt(5, getApplicationId().intValue());
            stmt.setString(6, getCustomizationLevel());            
            stmt.setString(7,getMeaning());            
            stmt.setString(8,getDescription());
            stmt.setInt(9, getCreatedBy().intValue());
            stmt.setInt(10, getLastUpdatedBy().intValue());
            stmt.setInt(11, getLastUpdateLogin().intValue());
            stmt.execute();
          } 
          catch (Exception ex) 
          {          
           // Any failure, not only a duplicate, removes this entity and is reported with the
           // FND_LOOKUP_DUP_MEANING_TYPE message. The original exception is not attached.
           this.remove();
           OAException message = new OAException("FND","FND_LOOKUP_DUP_MEANING_TYPE",
                                                    null,OAException.ERROR,null);
           throw (OAException.wrapperException(message));
            
          }
        } 
        finally  
        {
          // Closing in finally releases the statement on both paths. Errors from close are
          // swallowed so they cannot replace an exception already in flight.
          try 
          {
            stmt.close();
          } 
          catch (Exception ex)  
          {}
        }
      break;
        
        //Update Operation    
      case DML_UPDATE:
        // Nine binds, with SYSDATE as the last update date. The creation columns are not passed.
        callString = "begin " +
                     "FND_LOOKUP_TYPES_PKG.update_row(:1,:2,:3,:4,:5,:6,:7,SYSDATE,:8,:9); " +
                     "end;";
        stmt = (OracleCallableStatement)getDBTransaction().createCallableStatement
                (callString, 1);
        try 
        {
          try  
          {
            stmt.setString(1, getLookupType());
            stmt.setInt(2,getSecurityGroupId().intValue());
            stmt.setInt(3,getViewApplicationId().intValue());
            stmt.setInt(4, getApplicationId().intValue());            
            stmt.setString(5, getCustomizationLevel());
            stmt.setString(6,getMeaning());
            stmt.setString(7,getDescription());
            stmt.setInt(8,getLastUpdatedBy().intValue());
            stmt.setInt(9, getLastUpdateLogin().intValue());
            stmt.execute();
          } 
          catch (Exception ex)  
          {          
            // Unlike insert, the entity is kept and the cause is wrapped unchanged.
            throw new JboException(ex);
          }
        } 
        finally  
        {
          try 
          {
            stmt.close();
          } 
          catch (Exception ex)  
          {}    
        }
      break;
      
      case DML_DELETE:
           // Rows are matched by lookup type, security group and view application id;
           // ApplicationId is not passed.
           callString = "begin " +
                        "FND_LOOKUP_TYPES_PKG.delete_row(:1,:2,:3); " +
                        "end;";
           stmt = (OracleCallableStatement)getDBTransaction().createCallableStatement
                   (callString, 1);
           try 
           {
             try  
             {
               stmt.setString(1, getLookupType());
               stmt.setInt(2,getSecurityGroupId().intValue());
               stmt.setInt(3,getViewApplicationId().intValue());
               stmt.execute();
             } 
             catch (Exception ex)  
             {          
               throw new JboException(ex);
             }
           } 
           finally  
           {
             try 
             {
               stmt.close();
             } 
             catch (Exception ex)  
             {}    
           }
         break;
       
      default:    
       break;
       
      }//end switch   
   }//end doDML
    
    /**
     * Gets the attribute value for ROWID, using the alias name RowId
     */
    public RowID getRowId()
    {
        // The accessors below read and write by the index constants above.
        return (RowID)getAttributeInternal(ROWID);
    }

    /**
     * Sets <code>value</code> as the attribute value for ROWID
     */
    public void setRowId(RowID value)
    {
        setAttributeInternal(ROWID, value);
    }

 
    /**
     * Gets the attribute value for APPLICATIONID, using the alias name ApplicationId
     */
    public oracle.jbo.domain.Number getApplicationId()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
    }

    /**
     * Sets <code>value</code> as the attribute value for APPLICATIONID
     */
    public void setApplicationId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**
     * Gets the attribute value for LOOKUPTYPE, using the alias name LookupType
     */
    public String getLookupType()
    {
        return (String)getAttributeInternal(LOOKUPTYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for LOOKUPTYPE
     */
    public void setLookupType(String value)
    {
        setAttributeInternal(LOOKUPTYPE, value);
    }

    /**
     * Gets the attribute value for CUSTOMIZATIONLEVEL, using the alias name CustomizationLevel
     */
    public String getCustomizationLevel()
    {
        return (String)getAttributeInternal(CUSTOMIZATIONLEVEL);
    }

    /**
     * Sets <code>value</code> as the attribute value for CUSTOMIZATIONLEVEL
     */
    public void setCustomizationLevel(String value)
    {
        setAttributeInternal(CUSTOMIZATIONLEVEL, value);
    }

    /**
     * Gets the attribute value for CREATEDBY, using the alias name CreatedBy
     */
    public oracle.jbo.domain.Number getCreatedBy()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as the attribute value for CREATEDBY
     */
    public void setCreatedBy(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * Gets the attribute value for CREATIONDATE, using the alias name CreationDate
     */
    public Date getCreationDate()
    {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for CREATIONDATE
     */
    public void setCreationDate(Date value)
    {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * Gets the attribute value for LASTUPDATEDBY, using the alias name LastUpdatedBy
     */
    public oracle.jbo.domain.Number getLastUpdatedBy()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets <code>value</code> as the attribute value for LASTUPDATEDBY
     */
    public void setLastUpdatedBy(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * Gets the attribute value for LASTUPDATEDATE, using the alias name LastUpdateDate
     */
    public Date getLastUpdateDate()
    {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for LASTUPDATEDATE
     */
    public void setLastUpdateDate(Date value)
    {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * Gets the attribute value for LASTUPDATELOGIN, using the alias name LastUpdateLogin
     */
    public oracle.jbo.domain.Number getLastUpdateLogin()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Sets <code>value</code> as the attribute value for LASTUPDATELOGIN
     */
    public void setLastUpdateLogin(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * Gets the attribute value for SECURITYGROUPID, using the alias name SecurityGroupId
     */
    public oracle.jbo.domain.Number getSecurityGroupId()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(SECURITYGROUPID);
    }

    /**
     * Sets <code>value</code> as the attribute value for SECURITYGROUPID
     */
    public void setSecurityGroupId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(SECURITYGROUPID, value);
    }

    /**
     * Gets the attribute value for VIEWAPPLICATIONID, using the alias name ViewApplicationId
     */
    public oracle.jbo.domain.Number getViewApplicationId()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(VIEWAPPLICATIONID);
    }

    /**
     * Sets <code>value</code> as the attribute value for VIEWAPPLICATIONID
     */
    public void setViewApplicationId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(VIEWAPPLICATIONID, value);
    }

    /**
     * Gets the attribute value for MEANING, using the alias name Meaning
     */
    public String getMeaning()
    {
        return (String)getAttributeInternal(MEANING);
    }

    /**
     * Sets <code>value</code> as the attribute value for MEANING
     */
    public void setMeaning(String value)
    {
        setAttributeInternal(MEANING, value);
    }

    /**
     * Gets the attribute value for DESCRIPTION, using the alias name Description
     */
    public String getDescription()
    {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as the attribute value for DESCRIPTION
     */
    public void setDescription(String value)
    {
        setAttributeInternal(DESCRIPTION, value);
    }


    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Maps an index to its typed getter; an unknown index goes to the superclass.
        switch (index)
        {
        case ROWID:
            return getRowId();
        case APPLICATIONID:
            return getApplicationId();
        case LOOKUPTYPE:
            return getLookupType();
        case CUSTOMIZATIONLEVEL:
            return getCustomizationLevel();
        case CREATEDBY:
            return getCreatedBy();
        case CREATIONDATE:
            return getCreationDate();
        case LASTUPDATEDBY:
            return getLastUpdatedBy();
        case LASTUPDATEDATE:
            return getLastUpdateDate();
        case LASTUPDATELOGIN:
            return getLastUpdateLogin();
        case SECURITYGROUPID:
            return getSecurityGroupId();
        case VIEWAPPLICATIONID:
            return getViewApplicationId();
        case MEANING:
            return getMeaning();
        case DESCRIPTION:
            return getDescription();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
    {
        // Casts to the attribute's type, so a value of another type raises ClassCastException.
        switch (index)
        {
        case ROWID:
            setRowId((RowID)value);
            return;
        case APPLICATIONID:
            setApplicationId((oracle.jbo.domain.Number)value);
            return;
        case LOOKUPTYPE:
            setLookupType((String)value);
            return;
        case CUSTOMIZATIONLEVEL:
            setCustomizationLevel((String)value);
            return;
        case CREATEDBY:
            setCreatedBy((oracle.jbo.domain.Number)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((oracle.jbo.domain.Number)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((Date)value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((oracle.jbo.domain.Number)value);
            return;
        case SECURITYGROUPID:
            setSecurityGroupId((oracle.jbo.domain.Number)value);
            return;
        case VIEWAPPLICATIONID:
            setViewApplicationId((oracle.jbo.domain.Number)value);
            return;
        case MEANING:
            setMeaning((String)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Creates a Key object based on given key constituents
     */
    public static Key createPrimaryKey(oracle.jbo.domain.Number applicationId, String lookupType)
    {
        // The key order is application id, then lookup type.
        return new Key(new Object [] {
                       applicationId, lookupType});
    }




}
