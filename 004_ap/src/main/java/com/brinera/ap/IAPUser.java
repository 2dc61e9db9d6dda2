package com.brinera.ap;

/**
 * IAPUser defines the base interface for a user of the Application Administration API.
 * Users are the items of IAPUser Section of the User Manager.
 */
public interface IAPUser extends IAPNamedObject
{
  /**
   * Returns the names of the groups this user is a member of.
   *
   * @return the names of the user's groups.
   */
  String[] getGroupNames() throws APException;

  /**
    * Returns the list of groups this user is a member of.
    *
    * @return a list of APGroup.
    */
  IAPIterator getGroups() throws APException;
}
