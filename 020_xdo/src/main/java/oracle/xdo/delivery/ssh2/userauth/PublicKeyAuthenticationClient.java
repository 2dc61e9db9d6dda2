/*
 * Supplies the "publickey" method: getMethodName makes it JSch's preferred authentication, and
 * configure adds the SshPrivateKey given to setKey as an identity of the JSch instance before the
 * session connects.
 */
package oracle.xdo.delivery.ssh2.userauth;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;

import oracle.xdo.delivery.ssh2.transport.MessageProcessor;
import oracle.xdo.delivery.ssh2.transport.publickey.SshPrivateKey;

/**
 * The "publickey" method: the user proves holding the private key.
 */
public class PublicKeyAuthenticationClient extends AuthenticationClient
{
    private SshPrivateKey mKey;

    public PublicKeyAuthenticationClient(MessageProcessor pMessageProcessor)
    {
        super(pMessageProcessor);
    }

    public void setKey(SshPrivateKey pKey)
    {
        mKey = pKey;
    }

    public SshPrivateKey getKey()
    {
        return mKey;
    }

    public String getMethodName()
    {
        return "publickey";
    }

    public void configure(JSch pJSch, Session pSession) throws Exception
    {
        // setKey must be called before authenticate runs this, because a null key fails here.
        mKey.addTo(pJSch);
    }
}
