/*
 * Collects the localized prompts, hints, labels and links the login page shows for one language
 * code. The constructor does all the work. It rejects a null context or code. Then, when the
 * context has a resource store, it reads each text from an FND message and builds the registration
 * and forgot-password URLs from the SSO login URL. Every setter is private except
 * setAccessibilityPrompt, so outside callers can change only that field after construction.
 * LoginPage.getLoginInfo creates these objects and caches one per language code.
 */
package oracle.apps.fnd.login;

import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.sso.SSOManager;
import oracle.apps.fnd.sso.Utils;
import oracle.apps.fnd.umx.password.PasswordUtil;
import oracle.apps.fnd.umx.util.regURL.RegURLGenerator;

public class LoginInfo
{
  public static final String RCS_ID="$Header: LoginInfo.java 120.6 2006/09/15 19:36:33 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Every field is null until the constructor sets it. A field stays null when its lookup is
   * skipped or fails.
   */
  private String _userNamePrompt;
  private String _userNameHint;
  private String _passwordPrompt;
  private String _passwordHint;
  private String _pageTitleText;
  private String _registerURL;
  private String _registerURLPrompt;
  private String _forgotPasswordURL;
  private String _forgotPasswordPrompt;
  private String _copyRightText;
  private String _securityText;
  private String _loginButtonPrompt;
  private String _cancelButtonPrompt;
  private String _langCode;
  private String _accessibilityPrompt;

  /**
   * The code is only stored. It is not passed to any message lookup, so the text comes from
   * whatever the context's resource store returns. LoginPage caches the result under that code.
   */
  protected LoginInfo( WebAppsContext wctx, String langCode )
  {
    Message msg;
    String methodName="oracle.apps.fnd.login.LoginInfo";

    // The check runs before anything uses wctx, because both logging and the resource store lookup
    // go through it.
    if( wctx == null )
    {
      throw new RuntimeException( "Unable to establish WebAppsContext in LoginUtil" );
    }

    Utils.writeToLog( methodName+".Constructor begin", "LangCode:"+langCode, wctx );

    // A null code throws after the begin entry is logged, so a failed construction still leaves
    // that log line.
    if( langCode != null )
    {
      setLangCode( langCode );
    }
    else
    {
      throw new RuntimeException( "Cannot Instantiate LoginInfo with null LangCode" );
    }

    ResourceStore rstore = wctx.getResourceStore();

    // Without a resource store, every text field and both URLs stay null, and only the language
    // code is set.
    if( rstore != null )
    {
      msg = new Message( "FND", "FND_SSO_USER_NAME" );

      setUserNamePrompt( msg.getMessageText( rstore ) );

      // Calls getMessageText a second time just to log the prompt.
      Utils.writeToLog( methodName, "username prompt" +msg.getMessageText( rstore ),wctx );

      msg = new Message( "FND", "FND_SSO_HINT_USERNAME" );

      setUserNameHint( msg.getMessageText( rstore ) );

      msg = new Message( "FND", "FND_SSO_PASSWORD" );

      setPasswordPrompt( msg.getMessageText( rstore ) );

      msg = new Message( "FND", "FND_SSO_HINT_PASSWORD" );

      setPasswordHint( msg.getMessageText( rstore ) );

      msg = new Message( "FND", "FND_SSO_WELCOME" );

      setPageTitleText( msg.getMessageText( rstore ) );
      // A failure here is only logged. The registration URL stays null, and the remaining prompts
      // still load.
      try
      {
        String regURL=RegURLGenerator.generateDefaultURL(wctx,SSOManager.getLoginUrl());

        setRegisterURL( regURL );

        Utils.writeToLog( methodName, "Registration URL:" +regURL, wctx );
      }catch(Exception e)
      {
        Utils.writeToLog( methodName, "Exception for Registration Url"+e.toString(), wctx );
      }

      msg = new Message( "FND", "FND_SSO_REGISTER_HERE" );

      setRegisterURLPrompt( msg.getMessageText( rstore ) );

      msg = new Message( "FND", "FND_SSO_LOGIN" );

      setLoginButtonPrompt( msg.getMessageText( rstore ) );

      msg = new Message( "FND", "FND_SSO_CANCEL" );

      setCancelButtonPrompt( msg.getMessageText( rstore ) );

      msg = new Message( "FND", "FND_SSO_ACCESSIBILITY" );

      setAccessibilityPrompt( msg.getMessageText( rstore ) );

      try
      {
        // The SSO login URL is passed for both URL parameters, together with the FND_SSO_LOGIN
        // message key. As with registration, an exception leaves this URL null and loading goes
        // on.
        String fgtPasswdURL=PasswordUtil.generateForgotPwdUrl(wctx, SSOManager.getLoginUrl(),SSOManager.getLoginUrl(), "FND_SSO_LOGIN");
        setForgotPasswordURL( fgtPasswdURL);

        Utils.writeToLog( methodName, "forgotPassword URL:" + fgtPasswdURL, wctx );
      }catch(Exception e)
      {
        Utils.writeToLog( methodName, "Exception for forgotPasswordUrl"+e.toString(), wctx );
      }

      msg = new Message( "FND", "FND_SSO_FORGOT_PASSWORD" );

      setForgotPasswordPrompt( msg.getMessageText( rstore ) );

      msg = new Message( "FND", "FND_SSO_COPYRIGHT_TEXT" );

      setCopyRightText( msg.getMessageText( rstore ) );

      msg = new Message( "FND", "FND_SARBANES_OXLEY" );

      setSecurityText( msg.getMessageText( rstore ) );
    }
  }

  public String getUserNamePrompt()
  {
    return _userNamePrompt;
  }

  private void setUserNamePrompt( String userNamePrompt )
  {
    _userNamePrompt = userNamePrompt;
  }

  public String getUserNameHint()
  {
    return _userNameHint;
  }

  private void setUserNameHint( String userNameHint )
  {
    _userNameHint = userNameHint;
  }

  public String getPasswordPrompt()
  {
    return _passwordPrompt;
  }

  private void setPasswordPrompt( String passwordPrompt )
  {
    _passwordPrompt = passwordPrompt;
  }

  public String getPasswordHint()
  {
    return _passwordHint;
  }

  private void setPasswordHint( String passwordHint )
  {
    _passwordHint = passwordHint;
  }

  public String getPageTitleText()
  {
    return _pageTitleText;
  }

  private void setPageTitleText( String pageTitleText )
  {
    _pageTitleText = pageTitleText;
  }

  public String getRegisterURL()
  {
    return _registerURL;
  }

  private void setRegisterURL( String registerURL )
  {
    _registerURL = registerURL;
  }

  public String getRegisterURLPrompt()
  {
    return _registerURLPrompt;
  }

  private void setRegisterURLPrompt( String registerURLPrompt )
  {
    _registerURLPrompt = registerURLPrompt;
  }

  public String getForgotPasswordURL()
  {
    return _forgotPasswordURL;
  }

  private void setForgotPasswordURL( String forgotPasswordURL )
  {
    _forgotPasswordURL = forgotPasswordURL;
  }

  public String getForgotPasswordPrompt()
  {
    return _forgotPasswordPrompt;
  }

  private void setForgotPasswordPrompt( String forgotPasswordPrompt )
  {
    _forgotPasswordPrompt = forgotPasswordPrompt;
  }

  public String getCopyRightText()
  {
    return _copyRightText;
  }

  private void setCopyRightText( String copyRightText )
  {
    _copyRightText = copyRightText;
  }

  public String getSecurityText()
  {
    return _securityText;
  }

  private void setSecurityText( String securityText )
  {
    _securityText = securityText;
  }

  private void setLoginButtonPrompt( String loginButtonPrompt )
  {
    _loginButtonPrompt = loginButtonPrompt;
  }

  /**
   * The only getter for the login button label, under this exact name.
   */
  public String getLoginButtonPromptt()
  {
    return _loginButtonPrompt;
  }

  private void setCancelButtonPrompt( String cancelButtonPrompt )
  {
    _cancelButtonPrompt = cancelButtonPrompt;
  }

  public String getCancelButtonPrompt()
  {
    return _cancelButtonPrompt;
  }

  private void setLangCode( String langCode )
  {
    _langCode = langCode;
  }

  public String getLangCode()
  {
    return _langCode;
  }

  public String getAccessibilityPrompt()
  {
    return _accessibilityPrompt;
  }

  /**
   * This is the one public setter. Because LoginPage hands the same cached object to every caller
   * for a code, a change here is seen by all later callers of that code.
   */
  public void setAccessibilityPrompt( String accessibilityPrompt )
  {
    _accessibilityPrompt = accessibilityPrompt;
  }
}
