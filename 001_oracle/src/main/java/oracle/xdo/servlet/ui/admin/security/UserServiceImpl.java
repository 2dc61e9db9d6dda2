/*
 * Manages users stored in /Security/principals.xml through a DirectoryManager. Each write takes
 * that file's lock from the ConfigProvider and loads every user. It then changes the in-memory
 * directory and saves all of it back with SecurityAdminUtil.saveToPrincipalFile. The lock is
 * released in finally, so a failure at any step still frees it. The four-argument create calls the
 * three-argument one, then stores an email for the new user.
 */
package oracle.xdo.servlet.ui.admin.security;

import java.io.IOException;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.naming.NamingException;

import oracle.xdo.common.log.Logger;
import oracle.xdo.security.DirectoryManager;
import oracle.xdo.security.DuplicateException;
import oracle.xdo.security.XdoSAUser;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.resources.ConfigProvider;
import oracle.xdo.servlet.resources.FileLock;
import oracle.xdo.servlet.resources.ResourceNotFoundException;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.UserContextSaver;
import oracle.xdo.servlet.security.XDOPrincipal;

/** The UserService implementation for BIP SA
 */
public final class UserServiceImpl implements UserService
{
  private final static Pattern SPECIAL_CHAR_PATTERN= Pattern.compile("[\\$~\\*><&%\\+\\|\"'\\/]");
  private final static String SPECIAL_CHARS="/, \\, \", ', ~, *, >, <, &, %, +, |, $";
  public void create(String userName, String password, String[] roles) 
    throws DuplicateException, SecurityException, IOException
  {
    // The rules match UserServiceFMWImpl.create: the name is lowercased and trimmed and the
    // password trimmed, and names with a leading '&', a space or a pattern character are refused
    // before the file is touched.
    userName = (userName != null) ? userName.toLowerCase().trim() : null; 
    if(userName==null || userName.length()==0) 
      throw new IllegalArgumentException("Empty user name");
    if(password==null || (password=password.trim()).length()==0) 
      throw new IllegalArgumentException("Empty password");
     if (userName.startsWith("&")) {
      throw new SecurityException("A user whose name starts with " +
                                  "& is not allowed. Please enter another name.");
    }
    if (userName.contains(" ")) {
      throw new SecurityException("A user whose name contains " +
                                  "a space is not allowed. Please enter another name.");
    }
    if (SPECIAL_CHAR_PATTERN.matcher(userName).find()) {
      throw new SecurityException("A user whose name contains any of the characters (" + SPECIAL_CHARS + ") is not allowed. Please enter another name.");
    }

    ConfigProvider config = GlobalContext.getConfigProvider();
    String file = "/Security/principals.xml";
    FileLock lock = config.getLock(file);
    // A null lock means the file cannot be written, which the else branch reports as an
    // IOException.
    if(lock!=null) {
      try {
        DirectoryManager dm = (DirectoryManager)SecurityAdminUtil.getDirectoryValidator(null);
        Vector allUsers = dm.getAllUsers();
        XdoSAUser svcUser = new XdoSAUser(userName, password);
        svcUser.setPasswordEncrypted(false);
        // indexOf compares with equals, so XdoSAUser.equals decides what counts as a duplicate; a
        // duplicate is refused before createUser, leaving directory and file unchanged.
        if(allUsers.indexOf(svcUser)>=0) {
          throw new DuplicateException("User (" + userName + ") already exists");
        }
        dm.createUser(svcUser);
        // Roles are set on the in-memory directory before the single save, so the file is written
        // once with the user and roles together.
        if(roles!=null && roles.length>0) grantRoles(dm, svcUser, roles);
        SecurityAdminUtil.saveToPrincipalFile(dm);
      } catch(ResourceNotFoundException ex) {
        throw new IOException(ex);
      } catch(NamingException ex) {
        throw new IOException(ex);
      } finally {
        lock.release();
      }
    } else {
      throw new IOException(
        new ResourceNotFoundException("Could not write to configuration file")
      );
    }
  }
  

  public void update(String oldPassword, String newPassword)
    throws SecurityException, IOException
  {
  }

  private void grantRoles(DirectoryManager dm, XdoSAUser user, String[] roles)
  {
    assert dm!=null;
    assert user!=null;
    assert roles!=null;
    // Roles are rebuilt from a new empty Vector, each given role is added in array order, and
    // dm.updateUser records the result; nothing is saved to the file here, so callers save
    // afterwards.
    user.setRoles(new Vector());
    for(int i=0; i<roles.length; i++) {
      user.addRole(roles[i]);
    }
    dm.updateUser(user);
  }
  
  public void grantRoles(String userName, String[] roles)
    throws SecurityException, IOException
  {
    // A null or empty roles array returns before the lock is taken, leaving the file untouched.
    if(userName==null || (userName=userName.trim()).length()==0)
      throw new IllegalArgumentException("Empty user name");
    if(roles==null || roles.length==0)
      return;
    
    ConfigProvider config = GlobalContext.getConfigProvider();
    String file = "/Security/principals.xml";
    FileLock lock = config.getLock(file);
    if(lock==null)
      throw new IOException(new ResourceNotFoundException("Could not write to configuration file"));
    try {
      DirectoryManager dm = (DirectoryManager)SecurityAdminUtil.getDirectoryValidator(null);
      Vector allUsers = dm.getAllUsers();
      // The probe has an empty password and serves only for the lookup; the stored entry at that
      // index is the one updated.
      XdoSAUser findUser = new XdoSAUser(userName, "");
      int index = allUsers.indexOf(findUser);
      XdoSAUser user = null;
      if(index<0 || (user=(XdoSAUser)allUsers.elementAt(index))==null) {
        throw new SecurityException("User (" + userName + ") not found");
      }
      user.setPasswordEncrypted(true);
      grantRoles(dm, user, roles);
      SecurityAdminUtil.saveToPrincipalFile(dm);
    } catch(ResourceNotFoundException ex) {
      throw new IOException("Failed to grant roles to user: "+ userName + "; " + ex.getMessage(), ex);
    } catch(NamingException ex) {
      throw new IOException("Failed to grant roles to user: "+ userName + "; " + ex.getMessage(), ex);
    } finally {
      lock.release();
    }
  }

  public boolean isExists(String userName) throws IOException
  {
    // A null or blank name gives false; no lock is taken because nothing is written.
    if(userName==null || (userName=userName.trim()).length()==0) return false;
    DirectoryManager dm = (DirectoryManager)SecurityAdminUtil.getDirectoryValidator(null);
    Vector allUsers = dm.getAllUsers();
    return allUsers.indexOf(new XdoSAUser(userName, ""))>=0;
  }


  public void create(String userName, String password, String[] roles,String email) 
    throws SecurityException, IOException
  {	 
	    // GlobalUser is switched to the new user so UserContextSaver acts for that user, and
	    // finally restores the previous value. Every exception, including validation and duplicate
	    // errors from create, is logged and not rethrown, so this overload returns normally
	    // whether or not the user was made.
	    Object originalUser = GlobalUser.get();
	    try {
	      create(userName, password, roles);
	      XDOPrincipal saUser = 
	      SecurityHandler.getHandler().impersonate(userName);
	      GlobalUser.set(saUser);
	      UserContextSaver saver=UserContextSaver.getUserContextSaver();
	      // new user, so it does not have userContext
	      if (email!=null){
	        saver.setUserEmailAddress(email);
	        saver.saveUserContext();
	      }	      
	    } catch (Exception ex) {
	    	Logger.log(this, ex, Logger.ERROR);
	    }
	    finally {
	      GlobalUser.set(originalUser);
	    }
	    
  }  

}
