/*
 * Stores and reads user registration records in one user table through a JDBC connection the
 * caller supplies and keeps open; each method hands only the statement and result set it opened to
 * IOUtil.close. An insert marks the record unconfirmed and stamps its creation and update times
 * with the same instant, then copies that instant onto the passed object so it matches the row.
 * Confirmation sets the flag on the rows that carry the object's confirmation code and refreshes
 * their update time. Both lookups trim the key, return null for a blank key or no match, and build
 * a new object from the first matching row.
 */
package oracle.xdo.servlet.resources.registration;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import oracle.xdo.servlet.util.IOUtil;

/**
 * Provide data access methods for user registration
 * 
 * @see Connection, UserData
 */
public final class DataAccessImpl implements DataAccess {

  /** ********************************************* */
  /** ******************User Table ****************** */
  /** ********************************************* */
  /**
   * Insert record into user table
   * 
   * @throws SQLException
   */
  private static String    INSERT_USER_TABLE =
    "INSERT INTO user_table (EMAIL_ADDR, FIRST_NAME, LAST_NAME, ORGANIZATION, " +
    "PASSWORD, CONFIRM_CODE, IS_CONFIRM, CREATE_DATE, UPDATE_DATE) " +
    "VALUES (?, ?, ?,  ?, ?, ?,  ?, ?, ?)";

  /**
   * Parameter indexes 1 to 9 follow the column order in INSERT_USER_TABLE, so adding a column
   * means renumbering every setter after it.
   */
  public void insertUserTable(Connection conn, UserData userData) throws SQLException {
    CallableStatement statement = null;
    try {
      statement = conn.prepareCall(INSERT_USER_TABLE);
      statement.setString(1, userData.getEmailAddr());
      statement.setString(2, userData.getFirstName());
      statement.setString(3, userData.getLastName());
      statement.setString(4, userData.getOrganization());
      statement.setString(5, userData.getPassword());
      statement.setString(6, userData.getConfirmCode());
      // new users start unconfirmed
      statement.setString(7, "0");
      // One clock reading feeds both timestamps and the object, so a new row reading 5000 ms for
      // CREATE_DATE also reads 5000 ms for UPDATE_DATE.
      long currentTimeMillis = System.currentTimeMillis();
      Timestamp timestamp = new Timestamp(currentTimeMillis);
      statement.setTimestamp(8, timestamp);
      statement.setTimestamp(9, timestamp);
      statement.executeUpdate();

      // update user data
      userData.setCreateDate(currentTimeMillis);
      // These run only after executeUpdate returns; if the insert throws, the object keeps its
      // earlier dates.
      userData.setUpdateDate(currentTimeMillis);
    } finally {
      IOUtil.close(statement);
    }
  }

  /**
   * Update confirm status with confirmation code
   * @throws SQLException
   */
  private static String    UPDATE_CONFIRMATION =
    "update user_table set IS_CONFIRM = '1', UPDATE_DATE = ? where CONFIRM_CODE = ?";

  /**
   * Rows are matched by confirmation code alone, not by email, and every row with that code is
   * updated; a code that matches no row changes nothing and still returns normally.
   */
  public void updateConfirmation(Connection conn, UserData userData) throws SQLException {
    CallableStatement statement = null;
    try {
      statement = conn.prepareCall(UPDATE_CONFIRMATION);
      long currentTimeMillis = System.currentTimeMillis();
      Timestamp timestamp = new Timestamp(currentTimeMillis);
      statement.setTimestamp(1, timestamp);
      statement.setString(2, userData.getConfirmCode());
      statement.executeUpdate();

      // Only the object's update date changes here; its confirm flag field is not touched.
      userData.setUpdateDate(currentTimeMillis);
    } finally {
      IOUtil.close(statement);
    }
  }


  /**
   * Select user data from database by confirmation code
   * 
   * @throws SQLException
   */
  private static String    SELECT_USER_BY_CONFIRM_CODE =
    "select EMAIL_ADDR, FIRST_NAME, LAST_NAME, ORGANIZATION, " +
    "PASSWORD, IS_CONFIRM, CREATE_DATE, UPDATE_DATE FROM user_table " +
    "WHERE CONFIRM_CODE = ?";

  public UserData getUserByConfirmCode(Connection conn, String confirmCode) throws SQLException {
    // The assignment inside the condition trims the code before it is bound, so " abc " is looked
    // up as "abc".
    if ((confirmCode == null) || (confirmCode = confirmCode.trim()).length() == 0) {
      return null;
    }

    CallableStatement statement = null;
    ResultSet rs = null;
    try {
      statement = conn.prepareCall(SELECT_USER_BY_CONFIRM_CODE);
      statement.setString(1, confirmCode);
      rs = statement.executeQuery();

      // Only the first row is read; any further rows with the same code are ignored.
      if ((rs == null) || (!rs.next())) {
        return null;
      }

      UserData userData = new UserData();
      userData.setEmailAddr(rs.getString("EMAIL_ADDR"));
      userData.setFirstName(rs.getString("FIRST_NAME"));
      userData.setLastName(rs.getString("LAST_NAME"));
      userData.setOrganization(rs.getString("ORGANIZATION"));
      userData.setPassword(rs.getString("PASSWORD"));

      // The query does not select CONFIRM_CODE, so the trimmed input is stored instead.
      userData.setConfirmCode(confirmCode);
      userData.setIsConfirm(rs.getString("IS_CONFIRM"));

      Timestamp createTimestamp = rs.getTimestamp("CREATE_DATE");
      // A null CREATE_DATE or UPDATE_DATE column leaves that date on the new object at the value
      // UserData starts with.
      if (createTimestamp != null) {
        userData.setCreateDate(createTimestamp.getTime());
      }
      Timestamp updateTimestamp = rs.getTimestamp("UPDATE_DATE");
      if (updateTimestamp != null) {
        userData.setUpdateDate(updateTimestamp.getTime());
      }

      return userData;
    } finally {
      // The result set is closed before the statement that produced it.
      IOUtil.close(rs);
      IOUtil.close(statement);
    }
  }

  /**
   * Select user data from database by user email
   * 
   */
  private static String    SELECT_USER_BY_EMAIL =
    "select FIRST_NAME, LAST_NAME, ORGANIZATION, " +
    "PASSWORD, CONFIRM_CODE, IS_CONFIRM, CREATE_DATE, UPDATE_DATE FROM user_table " +
    "WHERE EMAIL_ADDR = ?";

  public UserData getUserByEmail(Connection conn, String email) throws SQLException {
    if ((email == null) || (email = email.trim()).length() == 0) {
      return null;
    }

    CallableStatement statement = null;
    ResultSet rs = null;
    try {
      statement = conn.prepareCall(SELECT_USER_BY_EMAIL);
      statement.setString(1, email);
      rs = statement.executeQuery();

      if ((rs == null) || (!rs.next())) {
        return null;
      }

      UserData userData = new UserData();
      // The query does not select EMAIL_ADDR, so the trimmed input email is stored in its place.
      userData.setEmailAddr(email);
      userData.setFirstName(rs.getString("FIRST_NAME"));
      userData.setLastName(rs.getString("LAST_NAME"));
      userData.setOrganization(rs.getString("ORGANIZATION"));
      userData.setPassword(rs.getString("PASSWORD"));

      userData.setConfirmCode(rs.getString("CONFIRM_CODE"));
      userData.setIsConfirm(rs.getString("IS_CONFIRM"));

      Timestamp createTimestamp = rs.getTimestamp("CREATE_DATE");
      if (createTimestamp != null) {
        userData.setCreateDate(createTimestamp.getTime());
      }
      Timestamp updateTimestamp = rs.getTimestamp("UPDATE_DATE");
      if (updateTimestamp != null) {
        userData.setUpdateDate(updateTimestamp.getTime());
      }

      return userData;
    } finally {
      IOUtil.close(rs);
      IOUtil.close(statement);
    }
  }

}
