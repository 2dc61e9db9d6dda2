/*
 * Supplies the "password" method: TransportProtocolClient.authenticate names it as JSch's
 * preferred method through getMethodName, then calls configure, which hands the stored password to
 * the session before it connects.
 */
package oracle.xdo.delivery.ssh2.userauth;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;

import oracle.xdo.delivery.ssh2.transport.MessageProcessor;

/**
 * The "password" method.
 */
public class PasswordAuthenticationClient extends AuthenticationClient
{
    private String mPassword;

    public PasswordAuthenticationClient(MessageProcessor pMessageProcessor)
    {
        super(pMessageProcessor);
    }

    public void setPassword(String pPassword)
    {
        mPassword = pPassword;
    }

    public String getMethodName()
    {
        return "password";
    }

    public void configure(JSch pJSch, Session pSession)
    {
        pSession.setPassword(mPassword);
    }
}
