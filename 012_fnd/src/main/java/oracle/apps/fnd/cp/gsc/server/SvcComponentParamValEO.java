package oracle.apps.fnd.cp.gsc.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.SecurityUtils;

/** SvcComponentParamValEO is an entity object (EO) that
 *  represents the fnd_svc_comp_param_vals_v view. The EO is read-only. 
 *  All insert, update and deletes must be performed via the fnd_svc_comp_param_vals_pkg. 
 */
public final class SvcComponentParamValEO extends GenericSvcComponentEO 
{
  /** Static variable used to hold the version string. */ 
  public static final String RCS_ID = 
    "$Header: SvcComponentParamValEO.java 120.0 2005/05/07 06:53:05 appldev ship $";
    
  /** Static variable used to hold the version string ID. */ 
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.gsc.server");
  
  /** The select statement used for querying a list or single instance. */  
  static final String SELECT_STMT = 
    "SELECT "+ 
        " allow_reload_flag"+
      ", component_id"+
      ", component_parameter_id"+
      ", created_by"+
      ", customization_level"+
      ", default_parameter_value"+
      ", encrypted_flag"+
      ", object_version_number"+
      ", parameter_description"+
      ", parameter_display_name"+
      ", parameter_id"+
      ", parameter_name"+
      ", parameter_value"+
      ", required_flag"+
   " FROM "+
   " fnd_svc_comp_param_vals_v ";
 
/** The delete statement used to delete all child
 * records associated with a parent parameter.
 */  
  static final String DELETE_STMT =
    "DELETE FROM "+
   " fnd_svc_comp_param_vals ";  

  /** The where clause used along with the SELECT_STMT for querying a single instance. */ 
  private static final String WHERE_CLAUSE = 
    "WHERE"+
    "     component_parameter_id = :1 ";
    
    
  /** The update callable statement to update an instance. */ 
  private static final String UPDATE_CALLABLE_STMT = 
          "{ CALL "+ 
          "  FND_SVC_COMP_PARAM_VALS_PKG.UPDATE_ROW "+
          " ( "+
          "   x_component_parameter_id => :1 "+
          " , x_component_id => :2 "+
          " , x_parameter_id => :3 "+
          " , x_parameter_value => :4 "+
          " , x_customization_level => :5 "+
          " , x_object_version_number => :6 "+
          " , x_last_updated_by => :7 "+
          " , x_last_update_login => :8 "+
          " )}"; 

  
  /** The delete callable statement to delete an instance. */  
  private static final String DELETE_CALLABLE_STMT = 
          "{ CALL "+ 
          "  FND_SVC_COMP_PARAM_VALS_PKG.DELETE_ROW "+
          " ( "+
          "  x_component_parameter_id => :1 "+
          " )}"; 
          
  private String mAllowReloadFlag;          
  private int mComponentId = UNINITIALIZED_INT;
  private String mCustomizationLevel;
  private String mDefaultParameterValue;
  private String mEncryptedFlag;
  private String mParameterDescription;
  private String mParameterDisplayName;
  private int mParameterId = UNINITIALIZED_INT;
  private String mParameterName;
  private String mParameterValue;
  private String mRequiredFlag;

  /** 
   * This is the default constructor.
   * It assigns the select, update and delete statements.
   */
  public SvcComponentParamValEO () 
  {
    super();
    
    // WHERE_CLAUSE binds component_parameter_id as :1 for single-instance retrieval; the update
    // and delete statements also take component_parameter_id as :1.
    setSelectStmt(SELECT_STMT) ;
    setWhereClause(WHERE_CLAUSE) ;
    setUpdateCallableStmt(UPDATE_CALLABLE_STMT) ;
    setDeleteCallableStmt(DELETE_CALLABLE_STMT) ;
  }

  /** 
   * Retrieves a String representation of the SvcComponentParamValEO. 
   * @return  The String representation.
   */
  final public String toString() 
  {
    String DELIMITER = ",";
    StringBuffer strBuff = new StringBuffer().append("SvcComponentParamValEO ")
      .append("{")  
      .append("mAllowReloadFlag=" + mAllowReloadFlag).append(DELIMITER)
      .append("mComponentId=" + mComponentId).append(DELIMITER)
      .append ("mComponentParameterId=" + getComponentParameterId()).append(DELIMITER)
      .append ("mCustomizationLevel=" + mCustomizationLevel ).append(DELIMITER)
      .append ("mDefaultParameterValue=" + mDefaultParameterValue ).append(DELIMITER)
      .append ("mEncryptedFlag=" + mEncryptedFlag ).append(DELIMITER)
      .append ("mObjectVersionNumber=" + getObjectVersionNumber()).append(DELIMITER)
      .append ("mParameterDescription=" + mParameterDescription).append(DELIMITER)
      .append ("mParameterDisplayName=" + mParameterDisplayName).append(DELIMITER)
      .append ("mParameterId=" + mParameterId).append(DELIMITER)
      .append ("mParameterName=" + mParameterName ).append(DELIMITER)
      .append ("mParameterValue=" + mParameterValue ).append(DELIMITER)
      .append ("mRequiredFlag=" + mRequiredFlag )
      .append("}"); 

    return strBuff.toString() ;
  }

  /** 
   * Decrypts the input string.
   * @param  conn                     The connection to be used.  
   * @param  stringToDecrypt          Input string to decrypt.  
   * @return The decrypted string    
   * @exception GenericSvcComponentEOException
   */
  public static String decrypt(Connection conn, String stringToDecrypt) 
    throws GenericSvcComponentEOException
  {
    String result = null ;
    
    try
    {
      result =  SecurityUtils.decrypt(conn,stringToDecrypt);
    }
    catch (Exception e)
    {
      // Any failure, checked or not, is rethrown with only the message text of the underlying
      // exception; the original exception is not attached.
      throw new GenericSvcComponentEOException( e.toString() );
    }

    return result;
  }

  /**
   * Insert is disabled on this EO.
   * @param  conn                       the connection to be used
   * @exception GenericSvcComponentEOException   thrown if a problem occurs during insert
   */
  public void insert(Connection conn) throws GenericSvcComponentEOException 
  {
  }

  /** Getter for the flag indicating whether this parameter can be reloaded.
   *  @return allow reload flag
   */
  public String getAllowReloadFlag()
  {
    return this.mAllowReloadFlag;
  }

  /** Getter for component ID.
   *  @return component ID
   */
  public int getComponentId()
  {
    return this.mComponentId;
  }

  /** Setter for component ID.
   *  @param value component ID
   */
  public void setComponentId(int value)
  {
    this.mComponentId = value;
  }

  /** Getter for component parameter ID primary key.
   *  @return component parameter ID
   */
  public int getComponentParameterId()
  {
    // A key that was never set reads as UNINITIALIZED_INT. The cast relies on the key being an
    // Integer, which setComponentParameterId guarantees; a key of another type set elsewhere would
    // throw ClassCastException.
    if(getPrimaryKey() == null)
    {
      return UNINITIALIZED_INT;
    }
    return ((Integer)getPrimaryKey()).intValue();   
  }

  /** Setter for component parameter ID primary key.
   *  @param value component parameter ID
   */
  public void setComponentParameterId(int value)
  {
    setPrimaryKey(new Integer(value));
  }

  public String getCustomizationLevel()
  {
    return this.mCustomizationLevel;
  }

  public void setCustomizationLevel(String value)
  {
    this.mCustomizationLevel = value;
  }

  public String getDefaultParameterValue()
  {
    return this.mDefaultParameterValue;
  }

  public String getEncryptedFlag()
  {
    return this.mEncryptedFlag;
  }

  public String getParameterDescription()
  {
    return this.mParameterDescription;
  }

  public String getParameterDisplayName()
  {
    return this.mParameterDisplayName;
  }

  /** Getter for parameter ID.
   *  @return parameter ID
   */
  public int getParameterId()
  {
    return this.mParameterId;
  }

  /** Setter for parameter ID.
   *  @param value parameter ID
   */
  public void setParameterId(int value)
  {
    this.mParameterId = value;
  }


  public String getParameterName()
  {
    return this.mParameterName;
  }

  public String getParameterValue()
  {
    return this.mParameterValue;
  }
  
    /** Setter for the parameter value.
   *  @param conn the connection
   *  @param value the value to write
   *  @param encryptFlag indicates that the input value should be encrypted before
   *         it is written.  This flag only applies when the Encrypted Flag is set.
   */
  public void setParameterValue(Connection conn, String value, boolean encryptFlag) 
    throws GenericSvcComponentEOException
  {
    // getEncryptedFlag() must be non-null here, so the EO has to be populated first, or this
    // throws NullPointerException. The value is encrypted only when both the row's flag equals
    // FLAG_YES and encryptFlag is true. In every other case the value is stored exactly as given.
    if (getEncryptedFlag().equals(FLAG_YES)) 
    {
      if (encryptFlag)
      {
        try 
        {
          setParameterValue(SecurityUtils.encrypt(conn, value));
        }
        catch (Exception e)
        {
          // Encryption failures are rethrown with only their message text, and mParameterValue
          // keeps its previous value.
          throw new GenericSvcComponentEOException( e.toString() );          
        }
      } 
      else 
      {
        setParameterValue(value);
      }
    } 
    else 
    {
      setParameterValue(value);
    }
  }

  public String getRequiredFlag()
  {
    return this.mRequiredFlag;
  }



  /** 
   * Sets all properties for this SvcComponentParamValEO instance.
   * @param eo     This SvcComponentParamValEO 
   * @param rs     the row returned from the datastore to populate this EO
   * @exception SQLException    thrown if a column is incompatible with/ does not exist
   */
  protected void populateEOUsingResultSet(GenericSvcComponentEO eo, ResultSet rs) 
    throws SQLException
  {
    // The eo argument is filled in, not this instance, and it must be a SvcComponentParamValEO or
    // the cast throws. The private setters can be called on it because it is the same class.
    SvcComponentParamValEO paramValEO = (SvcComponentParamValEO)eo;
 
    paramValEO.setAllowReloadFlag(rs.getString("allow_reload_flag"));
    paramValEO.setComponentId(rs.getInt("component_id"));
    paramValEO.setComponentParameterId(rs.getInt("component_parameter_id"));
    paramValEO.setCreatedBy(rs.getInt("created_by"));
    paramValEO.setCustomizationLevel(rs.getString("customization_level"));
    paramValEO.setDefaultParameterValue(rs.getString("default_parameter_value"));
    paramValEO.setEncryptedFlag(rs.getString("encrypted_flag"));
    paramValEO.setObjectVersionNumber(rs.getInt("object_version_number"));
    paramValEO.setParameterDescription(rs.getString("parameter_description"));
    paramValEO.setParameterDisplayName(rs.getString("parameter_display_name"));
    paramValEO.setParameterId(rs.getInt("parameter_id"));
    paramValEO.setParameterName(rs.getString("parameter_name"));
    // The private one-argument setter stores the column as read, so no encryption or decryption
    // happens while populating.
    paramValEO.setParameterValue(rs.getString("parameter_value"));
    paramValEO.setRequiredFlag(rs.getString("required_flag"));
  }

  /**
   * Insert is disabled on this EO.
   * This method returns null since insert is not called.
   * @param conn The connection
   * @return null
   */
  protected CallableStatement prepareCallableStatementForInsert(Connection conn) 
    throws SQLException 
  {
    // Nothing reaches this through this class, because insert() and validateInsert() do nothing.
    return null;
  }

  /** 
   * Prepares the param value callable statement for update.  
   * @param conn the connection 
   * @return the param values callable statement.
   */
  protected CallableStatement prepareCallableStatementForUpdate(Connection conn)
    throws SQLException
  {
    // The binds follow the positional markers :1 to :8 in UPDATE_CALLABLE_STMT, so a change to one
    // must be matched in the other. The statement is returned open, and it is not closed here.
    CallableStatement cs = 
      conn.prepareCall(UPDATE_CALLABLE_STMT);
      
    // If no primary key was set, UNINITIALIZED_INT is bound as the row id.
    cs.setInt(1, getComponentParameterId());
    cs.setInt(2, getComponentId());
    cs.setInt(3, getParameterId());
    cs.setString(4, getParameterValue());
    cs.setString(5, getCustomizationLevel());
    cs.setInt(6, getObjectVersionNumber());
    cs.setInt(7, getLastUpdatedBy());
    
    // An unset login is sent as SQL NULL instead of the UNINITIALIZED_INT sentinel value.
    if (getLastUpdateLogin() != UNINITIALIZED_INT)
    {
      cs.setInt(8, getLastUpdateLogin());
    }
    else
    {
      cs.setNull(8, java.sql.Types.INTEGER);
    } 
    
    return cs;
  }
  
  /**
   * Insert is disabled on this EO, so there is nothing to validate.
   * @param conn The connection
   * @exception GenericSvcComponentEOException  
   */
  protected void validateInsert(Connection conn)
    throws GenericSvcComponentEOException
  {
  } 




  /** Setter for the flag indicating whether this parameter can be reloaded.
   *  @param value flag value
   */
  private void setAllowReloadFlag(String value)
  {
    this.mAllowReloadFlag = value;
  }

  private void setParameterDescription(String value)
  {
    this.mParameterDescription = value;
  }

  private void setDefaultParameterValue(String value)
  {
    this.mDefaultParameterValue = value;
  }

  private void setEncryptedFlag(String value)
  {
    this.mEncryptedFlag = value;
  }

  private void setParameterDisplayName(String value)
  {
    this.mParameterDisplayName = value;
  }

  private void setParameterName(String value)
  {
    this.mParameterName = value;
  }

  private void setParameterValue(String value)
  {
    this.mParameterValue = value;
  }
  
  /** Setter for the required flag.
   *  @param value required flag
   */
  private void setRequiredFlag(String value)
  {
    this.mRequiredFlag = value;
  }

}
