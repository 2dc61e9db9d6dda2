package oracle.xdo.delivery.ssh2.userauth;

import oracle.xdo.delivery.ssh2.transport.MessageProcessor;

/**
 * The "hostbased" method, signed with the client host's private key. JSch, which runs the
 * transport, has no host-based authentication, so authenticate reports this method as failed.
 */
public class HostbasedAuthenticationClient extends PublicKeyAuthenticationClient
{
    public HostbasedAuthenticationClient(MessageProcessor pMessageProcessor)
    {
        super(pMessageProcessor);
    }

    public String getMethodName()
    {
        return "hostbased";
    }
}
