/*
 * Creates users and grants them roles through the configured security handler, which must be a
 * JPSSecurityHandler. create lowercases and trims the name, and checks the name and password
 * before it reaches the handler. grantRoles only trims the name and checks that it is not empty.
 * Both turn an IMException from the handler into a SecurityException.
 */
package oracle.xdo.servlet.ui.admin.security;

import java.io.IOException;
import java.util.regex.Pattern;

import oracle.security.idm.IMException;
import oracle.xdo.servlet.security.JPSSecurityHandler;
import oracle.xdo.servlet.security.SecurityHandler;

public class UserServiceFMWImpl implements UserService
{
  /**
   * The check uses only this pattern, and find() rejects a name that holds any one matched
   * character anywhere in it; SPECIAL_CHARS is just the text shown in the message.
   */
  private final static Pattern SPECIAL_CHAR_PATTERN= Pattern.compile("[\\$~\\*><&%\\+\\|\"'\\/]");
  private final static String SPECIAL_CHARS="/, \\, \", ', ~, *, >, <, &, %, +, |, $";
  public void create(String user, String password, String[] roles) throws SecurityException, IOException
  {
    // Behaves like the four-argument form with no email.
    create(user, password, roles,null);
  }

  public void create(String user, String password, String[] roles, String email) throws SecurityException, IOException
  {
	  // The name is lowercased before every check, so 'Bob ' and 'bob' both reach the handler as
	  // 'bob'.
	  user = (user != null) ? user.toLowerCase().trim() : null;
	    
    if(user==null || user.length()==0) 
      throw new IllegalArgumentException("Empty user name");
    if(password==null || (password=password.trim()).length()==0) 
      throw new IllegalArgumentException("Empty password");
    if (user.startsWith("&")) {
      throw new SecurityException("A user whose name starts with " +
                                  "& is not allowed. Please enter another name.");
    }
    if (user.contains(" ")) {
      throw new SecurityException("A user whose name contains " +
                                  "a space is not allowed. Please enter another name.");
    }
    if (SPECIAL_CHAR_PATTERN.matcher(user).find()) {
         throw new SecurityException("A user whose name contains any of the characters (" + SPECIAL_CHARS + ") is not allowed. Please enter another name.");
      }

    try {
      JPSSecurityHandler handler = (JPSSecurityHandler)SecurityHandler.getHandler();
      handler.createUser(user, password, roles,email);
    } catch (IMException ex) {
      throw new SecurityException(ex);
    }
  }

  public void grantRoles(String user, String[] roles) throws SecurityException, IOException
  {
    // The name is only trimmed here, not lowercased, and the roles array goes to the handler as
    // given.
    if(user==null || (user=user.trim()).length()==0) 
      throw new IllegalArgumentException("Empty user name");
    
    try {
      JPSSecurityHandler handler = (JPSSecurityHandler)SecurityHandler.getHandler();
      handler.grantRoles(user, roles);
    } catch (IMException ex) {
      throw new SecurityException(ex);
    }
  }

}
