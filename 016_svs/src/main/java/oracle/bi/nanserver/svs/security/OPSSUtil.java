/*
 * Reads the server's own user name and password from the credential store on demand, with nothing
 * cached, so each getter call makes a fresh lookup. Both getters go through credential(), which
 * builds a minimal config and queries the store. A missing entry is reported as a BISvsException
 * with the store error code.
 */
package oracle.bi.nanserver.svs.security;

import com.garbeno.analytics.mad.CsfContext;
import com.garbeno.analytics.utils.AbstractConfig;
import com.garbeno.analytics.utils.AbstractConfigException;
import com.garbeno.analytics.utils.ssl.CredentialStore;

import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.message.SvsMessage;

/**
 * The server's own account on the analytics server, read from the credential store: map
 * "oracle.bi.system", key "system.user".
 */
class OPSSUtil
{
    private static CredentialStore.PasswordCredential credential() throws BISvsException
    {
        try
        {
            // The only setting this config answers is "jps.credentialmapname"; every other
            // parameter, and the server info, comes back as null.
            AbstractConfig config = new AbstractConfig()
            {
                public String getConfigParam(String strParam) throws AbstractConfigException
                {
                    return "jps.credentialmapname".equals(strParam) ? "oracle.bi.system" : null;
                }

                public String getMyJavaServerInfo() throws AbstractConfigException
                {
                    return null;
                }
            };
            CredentialStore.PasswordCredential c = new CsfContext(config).getPasswordCredential("system.user", "csfkey");
            // A lookup that finds nothing returns null rather than throwing, so it is turned into
            // the store error here.
            if (c == null)
                throw new BISvsException("No system user in the credential store", SvsMessage.SECURITY_SVS_OPSS_ERROR.getCode(),
                                         SvsMessage.SECURITY_SVS_OPSS_ERROR.getCodeMessage());
            return c;
        }
        catch (BISvsException e)
        {
            // Rethrown as it is, so the null-credential error above is not wrapped a second time
            // by the general handler below.
            throw e;
        }
        catch (Exception e)
        {
            // Any other failure of the store lookup becomes a BISvsException that keeps the
            // original as its cause.
            throw new BISvsException(e.getMessage(), SvsMessage.SECURITY_SVS_OPSS_ERROR.getCodeAndMessage(), e);
        }
    }

    static String getSystemUserName() throws BISvsException
    {
        return credential().getName();
    }

    static char[] getSystemUserPswd() throws BISvsException
    {
        return credential().getPassword();
    }
}
