package oracle.xdo.servlet.resources.registration;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.UUID;

import oracle.xdo.common.log.Logger;
import oracle.xdo.security.DuplicateException;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.DataSource;
import oracle.xdo.servlet.util.IOUtil;

/**
 * Basic implementation of <code>RegisterService</code>
 * 
 * @see RegisterService
 */
public final class RegisterServiceImpl implements RegisterService {
  private DataSource  datasource = null;
  private DataAccess  dataAccess = null;

  /**
   * @param datasource not-null
   * @param dataAccess not-null
   * 
   * @exception NullPointerException if any param is null
   */
  public RegisterServiceImpl(DataSource datasource, DataAccess dataAccess) {
    if (datasource == null) {
      throw new NullPointerException("Datasource is null");
    }
    if (dataAccess == null) {
      throw new NullPointerException("DataAccess is null");
    }

    this.datasource = datasource;
    this.dataAccess = dataAccess;
  }

  /**
   * Register a new user
   * 
   * @param userData not-null
   * @return confirm code. Never be null
   * 
   * @throws NullPointerException with null input
   * @throws IOException technical errors
   * @throws DuplicateException if duplicate user            
   */
  public String registerUser(UserData userData) throws IOException, DuplicateException {
    if (userData == null) {
      throw new NullPointerException("Null user data");
    }

    Connection conn = null;
    try {
      conn = datasource.getConnection();

      // check for duplicate user
      if (dataAccess.getUserByEmail(conn, userData.getEmailAddr()) != null) {
        throw new DuplicateException("User already exists");
      }

      // get confirmation code
      String confirmCode = getConfirmCode(conn);
      userData.setConfirmCode(confirmCode);

      // enter the database
      dataAccess.insertUserTable(conn, userData);

      return confirmCode;
    } catch (DataException e) {
      throw new IOException("Failed to get connection; " + e.getMessage(), e);
    } catch (SQLException e) {
      throw new IOException("Failed to register user: " + userData.getEmailAddr() + "; " +
                            e.getMessage(), e);
    } finally {
      IOUtil.close(conn);
    }
  }

  /**
   *  Get confirmation code. The initial code is a UUID
   *  we verify if this key exists in user table. If 
   *  so, then get a new one
   */
  private String getConfirmCode(Connection conn) throws SQLException {
    String confirmCode = UUID.randomUUID().toString();
    while (dataAccess.getUserByConfirmCode(conn, confirmCode) != null) {
      confirmCode = UUID.randomUUID().toString();
    }

    return confirmCode;
  }


  /**
   * Get user data with key and key type
   * 
   * @param getUserType not-null
   * @param value not-null
   * @return null if no corresponding result found
   * 
   * @exception IOException technical errors
   * 
   * @see getUserType email confirmCode
   */
  public UserData getUser(Constants.GetUserType getUserType, String value) throws IOException {
    if ((value == null) || (value = value.trim()).length() == 0) {
      return null;
    }

    Connection conn = null;
    try {
      conn = datasource.getConnection();
      return getUser(conn, getUserType, value);
    } catch (DataException e) {
      throw new IOException("Failed to get connection; " + e.getMessage(), e);
    } finally {
      IOUtil.close(conn);
    }
  }

  /**
   * Get user data with key and key type
   * This get user method will NOT close the connection
   * 
   * @params conn not-null
   * @param getUserType not-null
   * @param value not-null
   * @return null if no corresponding result found
   * 
   * @exception NullPointerException if conn is null
   * @exception IOException technical errors
   * 
   * @see getUserType email confirmCode
   */
  private UserData getUser(Connection conn, Constants.GetUserType getUserType,
                           String value) throws IOException {
    try {
      if (Constants.GetUserType.email == getUserType) {
        return dataAccess.getUserByEmail(conn, value);
      } else if (Constants.GetUserType.confirmCode == getUserType) {
        return dataAccess.getUserByConfirmCode(conn, value);
      } else {
        Logger.log(this, "Unknown user type: " + getUserType, 2);
        return null;
      }
    } catch (SQLException e) {
      throw new IOException("Failed to get user [type: " + getUserType + ", value: " + value +
                            "]; " + e.getMessage(), e);
    }
  }


  /**
   * Confirm a new user
   * 
   * @param confirmCode general UUID
   * @return true if confirmation successful. false otherwise
   *            confirmCode not found in user table results
   *            in false
   * 
   * @throws IOException technical errors
   */
  public boolean confirm(String confirmCode) throws IOException {
    if ((confirmCode == null) || (confirmCode = confirmCode.trim()).length() == 0) {
      return false;
    }

    Connection conn = null;
    try {
      // get user data
      conn = datasource.getConnection();
      UserData userData =
        getUser(conn, Constants.GetUserType.confirmCode, confirmCode);

      if (userData == null) {
        return false;
      }

      // update confirm status
      dataAccess.updateConfirmation(conn, userData);

      return true;
    } catch (DataException e) {
      throw new IOException("Failed to get connection; " + e.getMessage(), e);
    } catch (SQLException e) {
      throw new IOException("Unable to update confirmation; " + e.getMessage(), e);
    } finally {
      IOUtil.close(conn);
    }

  }
}
