package oracle.apps.fnd.security;

import java.sql.Connection;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Guest;
import oracle.apps.fnd.common.VersionInfo;

/**
 *
 * The class <code>Utility</code> contains some useful methods 
 * for security usage.
 *
 */
public class Utility 
{
  /** 
   * file version name and id 
   */
  public static final String RCS_ID = "$Header: Utility.java 120.3 2007/12/28 11:44:50 devuser1 ship $";

  /** Identify this version and source file when you generate your own string
   * parser for reading this information */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.fnd.security");


   /**
   * Get <code>GUEST</code> decrypted value.
   *
   * @param pCtx AppsContext
   * @return String           The decrypted value for <code>GUEST</code>
   */
  public static String getValue( AppsContext pCtx)
  {
    Connection conn = pCtx.getJDBCConnection();
    // Reads the stored encrypted GUEST password through the JDBC connection of the given context.
    UserPwd up = new SessionManager( pCtx).getEncApplsysPwd( "GUEST", conn);
    // The stored value is decrypted with Guest.getInstance().getUserPwd() as the first argument,
    // and the result is returned as it is.
    return WebSessionManagerProc.decrypt( Guest.getInstance().getUserPwd(), up.getPassword());
  }

}
