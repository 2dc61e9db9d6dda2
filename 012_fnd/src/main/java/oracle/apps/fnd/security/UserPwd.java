package oracle.apps.fnd.security;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 *
 * Holder class which contains user name (in upper case),
 * and password (case preserved).
 * This class is immutable.
 *
 *
 **/
public class UserPwd
  implements Cloneable, DatabaseClass
{
  public static final String RCS_ID = "$Header: UserPwd.java 120.4.12010000.1 2008/07/25 10:46:19 builduser ship $";

  private String mUsername;
  private String mPassword;

  /**
   * Creates UserPwd object
   * Either user/pass is passed as one string,
   * or username in first parameter and password
   * in second.
   */
  public UserPwd( String pUser)
  {
    this( pUser, null);
  }
  public UserPwd( String pUser, String pPass)
  {
    if( pUser == null) throw new IllegalArgumentException( "Null Username");
    // A slash in pUser splits it at the first slash and pPass is then ignored, so "scott/a/b"
    // gives user "SCOTT" and password "a/b".
    int l = pUser.indexOf( "/");
    if( l != -1)
    {
      mUsername = pUser.substring( 0, l).toUpperCase();
      mPassword = pUser.substring( l+1);
    }
    else
    {
      mUsername = pUser.toUpperCase();
      // Without a slash the password must come separately, so UserPwd(String) throws here for any
      // name that has no slash.
      if( pPass == null) throw new IllegalArgumentException( "Null Password");
      mPassword = pPass;
    }
  }

  public String getUsername()
  {
    return mUsername;
  }

  public String getPassword()
  {
    return mPassword;
  }

  /**
   * Override Object clone method
   */
  public Object clone()
  {
    try
    {
      UserPwd clone = (UserPwd) super.clone();
      clone.mUsername = mUsername;
      clone.mPassword = mPassword;
      return clone;
    }
    catch( CloneNotSupportedException e)
    {
      throw new InternalError();
    }
  }

  /**
   * Gives the "USER/password" form, which UserPwd(String) parses back into the same pair.
   */
  public String toString()
  {
    return new StringBuffer().append( getUsername()).append( "/").
      append( getPassword()).toString();
 }
}
