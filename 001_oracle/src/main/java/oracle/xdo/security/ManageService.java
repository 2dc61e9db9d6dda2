package oracle.xdo.security;

import java.util.Vector;

/**
 * Creates, changes and removes the users and roles of a user store.
 */
public interface ManageService
{
  public void createRoles(Vector roles) throws ManageException;

  public void createUsers(Vector users) throws ManageException;

  public void updateRoles(Vector roles) throws ManageException;

  public void updateUsers(Vector users) throws ManageException;

  public void deleteRoles(Vector roles) throws ManageException;

  public void deleteUsers(Vector users) throws ManageException;
}
