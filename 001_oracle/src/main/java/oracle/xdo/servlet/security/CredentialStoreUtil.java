package oracle.xdo.servlet.security;

import java.security.AccessControlException;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import oracle.security.jps.JpsException;
import oracle.security.jps.service.JpsServiceLocator;
import oracle.security.jps.service.ServiceLocator;
import oracle.security.jps.service.credstore.CredStoreException;
import oracle.security.jps.service.credstore.Credential;
import oracle.security.jps.service.credstore.CredentialFactory;
import oracle.security.jps.service.credstore.CredentialInvalidException;
import oracle.security.jps.service.credstore.CredentialStore;
import oracle.security.jps.service.credstore.PasswordCredential;
import oracle.xdo.common.log.Logger;

/**
 * This is the utility class to read/update/delete the credential in 
 * CredentialStore.
 */
public class CredentialStoreUtil {

    /**
     * Service locator used to look up the credential store
     */
    private static ServiceLocator mServiceLocator = null;
    
    /**
     * Reference to the Credentialstore ...
     */
    private static CredentialStore mCs = null;

    /**
     * Static initializer that lookup the handle to the credentialstore
     */
    static {
        // Catching Throwable keeps a missing security service from failing class initialization.
        // mCs then stays null, and every method below checks it.
        try {
            mServiceLocator = JpsServiceLocator.getServiceLocator ();
            mCs = (CredentialStore)mServiceLocator.lookup (CredentialStore.class);
        } catch (Throwable e) {
            Logger.log (e, Logger.ERROR);
        }
    }
    
    /**
     * Check if the credential store is available.
     * @return true if available
     */
    public static boolean isCSFAvailable()
    {
        boolean result = false;
        try
        {
            // This only reflects whether the static lookup succeeded; it does not contact the
            // store.
            if (mCs == null)
            {
                result = false;
            }
            else
            {
                result = true;
            }
        }
        catch (Throwable ex)
        {
            Logger.log("CredentialStoreUtil.isCSFAvailable:"+"Failed to access CSF", Logger.STATEMENT); //$NON-NLS-1$ //$NON-NLS-2$
            Logger.log("CredentialStoreUtil.isCSFAvailable:", ex, Logger.STATEMENT); //$NON-NLS-1$
        }
        
        return result;
    }
    
    /**
     * util method to change character array into string
     * 
     * @param chars characters to join
     * @return the characters as a string
     */
    private static String charArrayToString(char[] chars)
    {
        // An empty array gives "", and a null array throws NullPointerException.
        String result = ""; //$NON-NLS-1$
        for (int i = 0; i < chars.length; i++) {
            result = result + Character.toString(chars[i]);
        }
        return result;
    }

    /**
     * Utility Method that retrieve the credential given the mapName
     * and key.
     * 
     * @param mapName map name 
     * @param key key to the map
     * @return 1st element contains the username and the 2nd contains the password 
     */
    public static String[]
    getCredential (final String mapName, final String key) 
    {
        // Both entries stay null when nothing is stored under mapName and key. Null is returned
        // only if the privileged action throws.
        String results[] = new String[2];
        try 
        {
            // The null context runs the lookup with this class's own permissions instead of those
            // of its callers.
            Credential cred =
                    (Credential)AccessController.doPrivileged (new PrivilegedExceptionAction<Credential> ()
                    {
                        public Credential run () throws CredStoreException
                        {
                        if (mCs != null)
                        {
                            return mCs.getCredential (mapName, key);
                        }
                        else
                        {
                            Logger.log ("Failed to lookup CredentialStore", Logger.EXCEPTION); //$NON-NLS-1$
                        }

                        return null;
                    }
                }, null);

            if (cred != null)
            {
                // The cast assumes a password credential. Any other kind throws
                // ClassCastException, which is not caught here.
                results[0] = ((PasswordCredential)cred).getName ();
                results[1] = charArrayToString(((PasswordCredential)cred).getPassword ());
            }
        }
        catch (PrivilegedActionException e)
        {
            Logger.log (e.getMessage(), Logger.EXCEPTION);
            return null;
        }

        return results;
    }


    /**
     * Set a new password credential. If key exist already, update the existing credstore. 
     * @param mapName map name
     * @param key key to the map
     * @param name portable password credential username   
     * @param password portable password credentail password   
     */
    public static void
    setPasswordCredential (final String mapName, final String key, final String name, final String password)
    {
        try 
        {
            AccessController.doPrivileged (new PrivilegedExceptionAction<Credential> ()
            {
                public Credential run () throws CredStoreException
                {
                Credential pc = null;
                
                try
                {
                    // password must be non-null.
                    pc = CredentialFactory.newPasswordCredential (name, password.toCharArray ());
                    
                    if (mCs != null && pc != null)
                    {
                        // The store has separate create and replace operations, and this check
                        // picks the one that applies.
                        boolean isThere = mCs.containsCredential (mapName, key);
                        if (isThere)
                        {
                            mCs.resetCredential (mapName, key, pc);
                        }
                        else
                        {
                            mCs.setCredential (mapName, key, pc);
                        }
                    }
                    else
                    {
                        Logger.log ("Failed to lookup CredentialStore", Logger.EXCEPTION); //$NON-NLS-1$
                    }   
                }
                catch (AccessControlException e) 
                {
                    Logger.log (e, Logger.ERROR);
                }
                catch (CredentialInvalidException e)
                {
                    Logger.log (e, Logger.ERROR);
                }

                return pc;
                }
            }, null);
        }
        catch (PrivilegedActionException e)
        {
            Logger.log (e.getMessage(), Logger.EXCEPTION);
        }
    }
    
    /**
     * Delete a password credential.
     * @param mapName map name
     * @param key key to the map
     */
    public static void
    deletePasswordCredential (String mapName, String key)
    {    
        try
        {    
            // This call is not wrapped in doPrivileged, so any permission check also sees the
            // caller's stack.
            if (mCs != null)
            {    
                mCs.deleteCredential (mapName, key);   
            }
            else
            {
                Logger.log ("Failed to lookup CredentialStore", Logger.EXCEPTION); //$NON-NLS-1$
            }    
        } 
        catch (JpsException e)
        {   
            Logger.log (e.getMessage(), Logger.EXCEPTION);
        }
    }
}
