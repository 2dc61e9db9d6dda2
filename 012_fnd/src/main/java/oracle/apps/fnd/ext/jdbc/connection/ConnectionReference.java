package oracle.apps.fnd.ext.jdbc.connection;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A reference object. 
 * Some information which maintain the way to reach $reference( a cursor or a datasource ) can be provided in this class.
 * 
 */
public class ConnectionReference {

  /** CVS/RCS Id */
  public static final String RCS_ID =
      "$Header: ConnectionReference.java 120.3.12010000.1 2008/10/15 12:48:15 devuser1 noship $";

  /** Record the version information */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ext.jdbc.connection");
  /**
   * Package-private, so it can also be read directly within this package. It holds whatever string
   * the factory was given, null included.
   */
  String reference;

  /**
   * @param reference carries the information about how to reach the connection.
   * (A cursor or a datasource or a third party thick connection etc.)
   */
  public ConnectionReference(String reference) {
    this.reference = reference;

  }

  /**
   * In CUSTOM mode this is the implementation class name. DatasourceAppsConnection uses it as the
   * JNDI lookup name.
   */
  public String getReference() {
    return reference;
  }
}
