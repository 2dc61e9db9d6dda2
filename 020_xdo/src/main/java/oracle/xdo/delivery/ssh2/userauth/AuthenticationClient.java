package oracle.xdo.delivery.ssh2.userauth;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;

import oracle.xdo.delivery.ssh2.transport.MessageProcessor;

/**
 * One SSH user authentication method (RFC 4252) for a user and the service asked for after it.
 * TransportProtocolClient.authenticate runs it.
 */
public abstract class AuthenticationClient
{
    private final MessageProcessor mMessageProcessor;
    private String mUserName;
    private String mService;

    protected AuthenticationClient(MessageProcessor pMessageProcessor)
    {
        mMessageProcessor = pMessageProcessor;
    }

    public void setUserName(String pUserName)
    {
        mUserName = pUserName;
    }

    public String getUserName()
    {
        return mUserName;
    }

    public void setService(String pService)
    {
        mService = pService;
    }

    public String getService()
    {
        return mService;
    }

    public MessageProcessor getMessageProcessor()
    {
        return mMessageProcessor;
    }

    /**
     * The method name as RFC 4252 gives it, such as "password".
     */
    public abstract String getMethodName();

    /**
     * Hands this method's credentials to the session before it connects.
     */
    public abstract void configure(JSch pJSch, Session pSession) throws Exception;
}
