package oracle.apps.fnd.cp.gsc;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class handles encrypting and decrypting String values that are passed in
 */
public final class SecurityUtils
{
    /**
     * The standard RCS Identifier variable.
     */
    public static final String RCS_ID =
        "$Header: SecurityUtils.java 120.0 2005/05/07 06:52:39 appldev noship $";

    /**
     * Populate the VersionInfo repository with our version information.
     */
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
        "oracle.apps.fnd.cp.gsc");

    private static final String CLASS_PREFIX = SecurityUtils.class.getName() + ".";

    /**
     * Placeholders :1 to :4 are bound by index in encrypt. Reordering or adding arguments here
     * requires matching changes to the setString and registerOutParameter indexes.
     */
    private static final String ENCRYPT_CALLABLE_STMT =
        "{ CALL "
        + "  ECX_OBFUSCATE.ECX_DATA_ENCRYPT " + " (  l_input_string  => :1, "
        +                                      "l_output_string => :2, "
        +                                      "errmsg          => :3, "
        +                                      "retcode         => :4  "
        +                                      ")}";

    /**
     * Decryption calls the same stored procedure as encryption. The only difference is the extra
     * named argument l_qual_code set to 'D'. Placeholders :1 to :4 keep the same meaning as in the
     * encrypt statement, so both methods bind them identically.
     */
    private static final String DECRYPT_CALLABLE_STMT =
        "{ CALL "
        + "  ECX_OBFUSCATE.ECX_DATA_ENCRYPT " + " (  l_input_string  => :1, "
        +                                      "l_qual_code => 'D', "
        +                                      "l_output_string => :2, "
        +                                      "errmsg          => :3, "
        +                                      "retcode         => :4  "
        +                                      ")}";

    /**
    * Uses a callable statement to call a helper function that encrypts a String "value".
    *
    * @param aConn -  An open JDBC connection
    * @param value -  String that needs to be encrypted.
    * @return String - Encrypted string value, or null if value is null.
    * @throw Exception - Throws exception if it cannot encrypt the value.
    */
    public static final String encrypt(final Connection aConn, final String value)
      throws java.lang.Exception
    {
        final String METHOD_NAME = "encrypt(Connection, String)";

        // A null value returns before the connection is touched, so aConn may even be null in that
        // case.
        if ( value == null )
          return null;
        
        CallableStatement aStmt = null;
        int aErrorCode = 0;
        String aErrorMsg;
        String e_value;

        try
        {
           // Uses a callable statement to call a helper function 
           // that encrypts a String "value"
           aStmt = aConn.prepareCall(ENCRYPT_CALLABLE_STMT);

           aStmt.setString(1, value);
           // Output parameters must be registered before execute(). Index 2 is the result, 3 the
           // error message and 4 the integer return code.
           aStmt.registerOutParameter(2, java.sql.Types.VARCHAR);
           aStmt.registerOutParameter(3, java.sql.Types.VARCHAR);
           aStmt.registerOutParameter(4,java.sql.Types.INTEGER);
           aStmt.execute();

           // All outputs are read inside the try, because the finally block closes the statement
           // and values cannot be read after that.
           e_value = aStmt.getString(2);
           aErrorMsg = aStmt.getString(3);
           aErrorCode = aStmt.getInt(4);
        }
        catch(SQLException e)
        {
          // The SQLException is turned into a plain Exception carrying its vendor error code and
          // text. It is not attached as the cause.
          throw new Exception(
             new StringBuilder("SQL error code:").append(e.getErrorCode()).append(", ")
                                                 .append("Desc.:").append(e.toString()).toString());
        }
        finally
        {
           // Close failures are ignored so they never replace the result or an exception already
           // being thrown.
           if(aStmt != null)
           {
              try
              {
                 aStmt.close();
                 aStmt = null;
              }
              catch (SQLException ignoredE)
              {
              }
           }
        }

        // The return code is checked only after the statement is closed. Zero means success, and
        // any other value becomes an Exception even though an output value was read.
        if (aErrorCode != 0)
        {
          throw new Exception(new StringBuilder("PLSQL error code:")
                                                                            .append(aErrorCode)
                                                                            .append(", ")
                                                     .append("Desc.:").append(aErrorMsg).toString());
        }
       return e_value;
    }


   /**
    * Uses a callable statement to call a helper function that decrypts a String "value"
    *
    * @param aConn -  An open JDBC connection
    * @param value -  String value that needs to be decrypted.
    * @return String - Decrypted string value, or null if value is null.
    * @throw Exception - Throws exception if it cannot decrypt the value.
    * @exception Exception indicating failure.
    */
   public static final String decrypt(final Connection aConn, final String value)
     throws java.lang.Exception
   {
       final String METHOD_NAME = "decrypt(Connection, String)";

       if ( value == null )
          return null;
       
       CallableStatement aStmt = null;
       int aErrorCode = 0;
       String aErrorMsg;
       String d_value;

       try
       {
          // Uses a callable statement to call a helper function 
          // that decrypts a String "value"
          aStmt = aConn.prepareCall(DECRYPT_CALLABLE_STMT);

          // Uses the same binding layout as encrypt; see the parameter order of
          // DECRYPT_CALLABLE_STMT.
          aStmt.setString(1, value);
          aStmt.registerOutParameter(2, java.sql.Types.VARCHAR);
          aStmt.registerOutParameter(3, java.sql.Types.VARCHAR);
          aStmt.registerOutParameter(4,java.sql.Types.INTEGER);
          aStmt.execute();

          d_value = aStmt.getString(2);
          aErrorMsg = aStmt.getString(3);
          aErrorCode = aStmt.getInt(4);
       }
       catch(SQLException e)
       {
         throw new Exception(new StringBuilder("SQL error code:")
                                                         .append(e.getErrorCode()).append(", ")
                                                    .append("Desc.:").append(e.toString()).toString());

       }
       finally
       {
          if(aStmt != null)
          {
             try
             {
                aStmt.close();
                aStmt = null;
             }
             catch (SQLException ignoredE)
             {
             }
          }
       }

       // A nonzero return code fails the call, as in encrypt, with the procedure's own message.
       if (aErrorCode != 0)
       {
           throw new Exception(
             new StringBuilder("PLSQL error code:")
                          .append(aErrorCode).append(", ")
           .append("Desc.:").append(aErrorMsg).toString());
       }
      return d_value;
   }
}
