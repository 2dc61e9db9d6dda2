/*
 * Reads and writes registered users over a JDBC connection the caller passes in. Every method may
 * throw SQLException.
 */
package oracle.xdo.servlet.resources.registration;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Reads and writes the registered users' table.
 */
public interface DataAccess {

  void insertUserTable(Connection conn, UserData userData) throws SQLException;

  void updateConfirmation(Connection conn, UserData userData) throws SQLException;

  /**
   * Users are found either by confirmation code or by e-mail address, matching the two GetUserType
   * values.
   */
  UserData getUserByConfirmCode(Connection conn, String confirmCode) throws SQLException;

  UserData getUserByEmail(Connection conn, String email) throws SQLException;
}
