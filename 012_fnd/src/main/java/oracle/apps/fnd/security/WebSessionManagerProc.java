package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

public class WebSessionManagerProc implements DatabaseClass
{

    public WebSessionManagerProc()
    {
    }

   /**
    * Dynamically invoke the default constructor of the named custom
    * class which should implement the PasswordValidation interface.
    * If Apps password validation is enabled, call it using the
    * login ID (usercode), and password passed in.
    *
    * @param  loginID         The user's login ID (called usercode in FND_...).
    *
    * @param  plainTextPassword  The password to be validated, passed
    *                         in plain text form.
    *
    * @param  minLength       The minimum length for the password, as
    *                         passed in String form.  It is converted
    *                         to int form.
    *
    * @param  appsPasswordPolicyOption   "Y" if Apps password validation
    *                         is enabled.
    *
    * @param  customClassName Name of the custom password validation class.
    *
    * @return null if validation is successful, otherwise a
    *         String containing at least 2 values delimited by a "\0"
    *         in the following format:
    *             Application code
    *             Message name
    *             "N"
    *             Token name 1
    *             Token value 1
    *             "N"
    *             Token name 2
    *             Token value 2
    *             ...
    */

    public static String validatePassword(String loginID,
                                          String plainTextPassword,
                                          String minLength,
                                          String appsPasswordPolicyOption,
                                          String customClassName)
    {
     // Validate that the main parameters are present

      if ( (loginID == null) || (plainTextPassword == null) )
        return(null); // Null, treat this as bogus conditions were specified:
                      // treat as success.


     // Save passed password policy for minimum length, or apply default if
     // not specified.

      int minPasswordLength = 5; // Default

      if (minLength != null)
      {
        try  // Just in case
        {
          minPasswordLength = Integer.parseInt(minLength);
        }

        catch (Exception e) { }
      }

      if (plainTextPassword.length() < minPasswordLength)  // Length does not
        // pass the system imposed minimum
      {
	return buildMessage(new String[]{"FND", "PASSWORD-LONGER", "LENGTH",
	                               String.valueOf(minPasswordLength)});
      }


     // Now test with Apps password validation if enabled

      if ("Y".equalsIgnoreCase(appsPasswordPolicyOption))
      {
        AppsPasswordValidation validator =
          new AppsPasswordValidation();

        if (!validator.validate(loginID, plainTextPassword))
        {
          return buildMessage(new String[]{
                         validator.getErrorStackApplicationName(),
                         validator.getErrorStackMessageName()
                       });
        }
      }

     // Now test for any custom defined validator; only reached if the
     // Apps password validation was successful

      if (customClassName != null)
      {  // Try to dynamically invoke the class

        try
        {
          PasswordValidation validatorInstance = null;

          Class validatorClass = Class.forName(customClassName);

         // If the Class instantiatation fails, an exception will be thrown

          validatorInstance = (PasswordValidation)validatorClass.newInstance();


         // To actually return a meaningful message from a failed policy
         // check, the error stack methods on the interface are called.

          if ( !validatorInstance.validate(loginID, plainTextPassword) )
            return buildMessage(new String[]{
                           validatorInstance.getErrorStackApplicationName(),
                           validatorInstance.getErrorStackMessageName()
                         });
        }

        catch (Exception any)
        {
          // Couldn't instantiate or call the class, so just report a
          // generic error

          return buildMessage(new String[]{
                         "FND",
                         "PASSWORD-INVALID-CUSTOM",
                         "CLASS",     customClassName,
                         "OPTION",    "SIGNON_PASSWORD_CUSTOM",
                         "INTERFACE", "oracle.apps.fnd.security.PasswordValidation"
                       });
        }
      }

      return (null);  // No message, so password is deemed OK
    }


    private static String buildMessage(String[] items)
    {
      if (items.length < 2)
      {
        return ("");
      }

      final String NN = "\0";


     // Set up beginning of message
      String applicationName = items[0];
      String messageName     = items[1];

      StringBuffer buffer = new StringBuffer();

      buffer.append(applicationName);
      buffer.append(NN);
      buffer.append(messageName);
      buffer.append(NN);


      for (int index=2; index < items.length - 1; index+=2)
      {
        String tokenName = items[index];
        String tokenValue = items[index + 1];

        buffer.append("N");
        buffer.append(NN);
        buffer.append(tokenName);
        buffer.append(NN);
        buffer.append(tokenValue);
        buffer.append(NN);
      }

      return (buffer.toString());
    }


    public static String encrypt(String sessionId, String userQueryField)  {
        return new AolSecurity().encrypt(sessionId, 100, userQueryField);
    }

    public static String encrypt(String userid, String pwd, String epwd)  {
        return new AolSecurity().encrypt(userid, 100, pwd, epwd);
    }

    public static String userPwdHash(String userid) {
        return new AolSecurity().userPwdHash(userid);
    }

    public static String decrypt(String queryField, String key)  {
        return new AolSecurity().decrypt(queryField, key, false);
    }

    public static String URLEncrypt(String str, String key) throws Exception {
        return new AolSecurity().URLEncrypt(str, key);
    }

    public static String URLDecrypt(String str, String key) throws Exception {
        return new AolSecurity().URLDecrypt(str, key);
    }

    public static final String RCS_ID = "$Header: WebSessionManagerProc.java 120.4 2007/06/18 19:12:33 devuser ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");

}
