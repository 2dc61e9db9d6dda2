/*
 * Describes a server connection that is opened in one of four ways and closed with
 * closeConnection. The four ways are a server, user name and password, the same plus an
 * application, a URL string with java.util.Properties, or an IAPConnectionURL of the kind
 * createURL returns. It lists users and groups either as name arrays or as iterators, reports
 * connection status and metadata changes, and creates transactions. getCSSToken and createURL are
 * the only members that declare no APException.
 */
package com.brinera.ap;

import java.util.Properties;

public abstract interface IAPServer
{
  public abstract String getCSSToken();

  /**
   * The session class is named by a string, and setting it can fail with APException.
   */
  public abstract void setConnSessionClassName(String className)
    throws APException;

  public abstract int getConnectionStatus()
    throws APException;

  public abstract String[] getGroupNames()
    throws APException;

  public abstract IAPIterator getGroups()
    throws APException;

  public abstract boolean isMetadataChanged()
    throws APException;

  public abstract String[] getUserNames()
    throws APException;

  public abstract IAPIterator getUsers()
    throws APException;

  public abstract void closeConnection()
    throws APException;

  public abstract IAPTransaction createTransaction()
    throws APException;

  public abstract IAPConnectionURL createURL();

  public abstract void openConnection(String server, String userName, String password)
    throws APException;

  public abstract void openConnection(String server, String userName, String password, String application)
    throws APException;

  public abstract void openConnection(String url, Properties properties)
    throws APException;

  public abstract void openConnection(IAPConnectionURL url)
    throws APException;
}
