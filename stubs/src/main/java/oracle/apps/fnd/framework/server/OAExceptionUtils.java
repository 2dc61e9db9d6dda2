/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.framework.OAException;

/** Reads message texts of the message dictionary. */
public class OAExceptionUtils
{
  /**
   * The text of a message of FND_NEW_MESSAGES in the session language, with each &amp;TOKEN
   * replaced by its value; the message name when the dictionary has no such message.
   */
  public static String getMessageFromDB(OADBTransactionImpl txn, String appShortName, String messageName,
                                        MessageToken[] tokens)
  {
    String text = null;
    try
    {
      PreparedStatement ps = txn.getJdbcConnection().prepareStatement(
        "SELECT m.message_text FROM fnd_new_messages m JOIN fnd_application a ON a.application_id = m.application_id"
        + " WHERE a.application_short_name = ? AND m.message_name = ? AND m.language_code = ?");
      try
      {
        ps.setString(1, appShortName);
        ps.setString(2, messageName);
        ps.setString(3, txn.getCurrentLanguage());
        ResultSet rs = ps.executeQuery();
        if (rs.next())
          text = rs.getString(1);
      }
      finally
      {
        ps.close();
      }
    }
    catch (SQLException e)
    {
      throw OAException.wrapperException(e);
    }
    if (text == null)
      return messageName;
    if (tokens != null)
      for (MessageToken t : tokens)
        text = text.replace("&" + t.getTokenName(), String.valueOf(t.getTokenValue()));
    return text;
  }

  /** Throws the error that a PL/SQL call gave back (status E or U, or messages counted); returns otherwise. */
  public static void checkErrors(OADBTransactionImpl txn, int messageCount, String returnStatus, String messageData)
  {
    if ("E".equals(returnStatus) || "U".equals(returnStatus) || messageCount > 0 && !"S".equals(returnStatus))
      throw new OAException(messageData == null ? returnStatus : messageData);
  }

  /** The messages of an error stack as one exception, taking them off the stack; null when it holds none. */
  public static OAException processAOLJErrorStack(ErrorStack stack)
  {
    if (stack == null || stack.getMessageCount() == 0)
      return null;
    return new OAException(stack.getAllMessages());
  }
}
