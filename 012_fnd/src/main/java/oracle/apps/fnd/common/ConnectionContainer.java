package oracle.apps.fnd.common;

import java.sql.Connection;

/**
 * Abstraction to hold a JDBC connection.
 */
public interface ConnectionContainer
{
   /**
    * Calling recordVersion in a constant records the version once, when the interface is
    * initialized.
    */
   public static final String RCS_ID =
     VersionInfo.recordVersion("$Header: ConnectionContainer.java 120.0.12010000.3 2010/04/23 22:59:07 asmith ship $",
                               "oracle.apps.fnd.common");

  /**
   * Retrieve the connection.
   */
  Connection getConnection();

  /**
   * Set the connection.
   */
  void setConnection(Connection conn);

  /**
   * Whether the connection's applications session still has to be initialised.
   */
  boolean needAppInit();

  void setNeedAppInit(boolean needAppInit);
}
