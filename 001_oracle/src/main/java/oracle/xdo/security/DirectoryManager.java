/*
 * Turns single-item role and user management calls into batch calls. Each single create, update or
 * delete wraps its argument in a one-element Vector and passes it to the matching abstract batch
 * method, which subclasses implement. The no-argument constructor passes an empty Properties
 * object.
 */
package oracle.xdo.security;

import java.util.Properties;
import java.util.Vector;

public abstract class DirectoryManager extends DirectoryValidator implements ManageService
							    {
  public DirectoryManager() {
    this(new Properties());
  }
  
  public DirectoryManager(Properties props) {
    super(props);
  }
  
  /**
   * Capacity 1 because exactly one element is added; the argument goes in as is, even when null.
   */
  private static final Vector createSingleElementVector(Object o) {
    Vector v = new Vector(1);
    v.addElement(o);
    return v; 
  }
  
   public void createRole(XdoSARole role) throws ManageException {
    createRoles(createSingleElementVector(role));
  }
  
  public void createUser(XdoSAUser user) throws ManageException {
    createUsers(createSingleElementVector(user));
  }
  
  public void updateRole(XdoSARole role) throws ManageException {
    updateRoles(createSingleElementVector(role));
  }
   
  public void updateUser(XdoSAUser user) throws ManageException {
    updateUsers(createSingleElementVector(user));
  }

  public void deleteRole(XdoSARole role) throws ManageException {
    deleteRoles(createSingleElementVector(role));
  }

  public void deleteUser(XdoSAUser user) throws ManageException {
    deleteUsers(createSingleElementVector(user));
  }
  
  public abstract void createRoles(Vector roles) throws ManageException;
  public abstract void createUsers(Vector users) throws ManageException;
  public abstract void updateRoles(Vector roles) throws ManageException;
  public abstract void updateUsers(Vector users) throws ManageException;
  public abstract void deleteRoles(Vector roles) throws ManageException;
  public abstract void deleteUsers(Vector users) throws ManageException;
  
}
