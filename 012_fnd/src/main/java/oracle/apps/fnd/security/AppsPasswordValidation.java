package oracle.apps.fnd.security;

/**
 * The built-in hard-to-guess password rule: the password holds at least one letter and one digit,
 * does not contain the user name, and has no character three times in a row. The message of the
 * first rule broken is kept for the error stack.
 */
public class AppsPasswordValidation implements PasswordValidation
{
  private String mMessageName;

  public boolean validate(String username, String password)
  {
    mMessageName = null;
    if( password == null || !password.matches(".*[A-Za-z].*") || !password.matches(".*[0-9].*") )
    {
      mMessageName = "PASSWORD-INVALID-NO-LETTER-NO-DIGIT";
    }
    else if( username != null && password.toUpperCase().indexOf(username.toUpperCase()) >= 0 )
    {
      mMessageName = "PASSWORD-INVALID-USERNAME";
    }
    else if( password.matches(".*(.)\\1\\1.*") )
    {
      mMessageName = "PASSWORD-INVALID-REPEATS";
    }
    return mMessageName == null;
  }

  public String getErrorStackApplicationName()
  {
    return "FND";
  }

  public String getErrorStackMessageName()
  {
    return mMessageName;
  }
}
