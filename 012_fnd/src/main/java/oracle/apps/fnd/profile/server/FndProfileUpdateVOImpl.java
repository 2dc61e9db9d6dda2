package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * 
 * The view object implementation for the detail query for a single profile 
 * to be updated.
 */
public class FndProfileUpdateVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: FndProfileUpdateVOImpl.java 120.2 2005/10/26 14:42 devuser3 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public FndProfileUpdateVOImpl()
  {
  }

  /**
   * 
   * Execute the query to pull back the profile details
   */
  public void initQuery(String profileCode, String pageReadOnly)
  {  
    // A null, empty or blank code skips the query entirely, leaving the previous where clause and
    // rows in place. The trim is only for this check; the bound value is not trimmed.
    if ((profileCode != null) &&
        (!"".equals(profileCode.trim()))) 
	{
	  try
	  {
		setWhereClause("CODE = :1");
		// Clears any earlier binds before setting the single :1 value.
		setWhereClauseParams(null);
		setWhereClauseParam(0, profileCode); 
		executeQuery();
	  }
	  catch (Exception ex) 
	  {
        // Any failure here, including from executeQuery, surfaces as this message, and the
        // original exception is dropped.
        throw new OAException("FND","FND_INVALID_PROFILE_OPTION_NAME");	    
	  }	    
	}

  }  
  
}
