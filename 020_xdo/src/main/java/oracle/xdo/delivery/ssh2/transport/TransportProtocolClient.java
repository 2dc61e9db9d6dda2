package oracle.xdo.delivery.ssh2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SocketFactory;

import oracle.xdo.delivery.DeliveryUtil;
import oracle.xdo.delivery.ssh2.connection.ConnectionClient;
import oracle.xdo.delivery.ssh2.sftp.SftpClient;
import oracle.xdo.delivery.ssh2.userauth.AuthenticationClient;
import oracle.xdo.common.log.Logger;

/**
 * The client side of one SSH connection. startTransportProtocol opens the TCP connection;
 * authenticate runs the SSH transport and user authentication over it through JSch, which does the
 * key exchange and encryption. The delivery request carries no known-hosts setting, so the server's
 * host key is taken as it comes.
 */
public class TransportProtocolClient
{
    private static final int TIMEOUT = 30000;

    private final String mHost;
    private final int mPort;
    private final JSch mJSch = new JSch();
    private final MessageProcessor mMessageProcessor = new MessageProcessor();
    private Socket mSocket;
    private Session mSession;

    public TransportProtocolClient(String pHost, int pPort)
    {
        mHost = pHost;
        mPort = pPort;
    }

    public void startTransportProtocol() throws IOException
    {
        mSocket = new Socket();
        mSocket.connect(new InetSocketAddress(mHost, mPort), TIMEOUT);
    }

    public MessageProcessor getMessageProcessor()
    {
        return mMessageProcessor;
    }

    /**
     * Runs the key exchange and the given authentication method on the open connection. It returns
     * false when the server refuses the user; other failures throw.
     */
    public boolean authenticate(AuthenticationClient pClient) throws Exception
    {
        Session session = mJSch.getSession(pClient.getUserName(), mHost, mPort);
        session.setSocketFactory(new SocketFactory()
        {
            public Socket createSocket(String pHost, int pPort)
            {
                return mSocket;
            }

            public InputStream getInputStream(Socket pSocket) throws IOException
            {
                return pSocket.getInputStream();
            }

            public OutputStream getOutputStream(Socket pSocket) throws IOException
            {
                return pSocket.getOutputStream();
            }
        });
        session.setConfig("StrictHostKeyChecking", "no");
        session.setConfig("PreferredAuthentications", pClient.getMethodName());
        pClient.configure(mJSch, session);
        try
        {
            session.connect(TIMEOUT);
        }
        catch (JSchException e)
        {
            if (e.getMessage() != null && e.getMessage().startsWith("Auth"))
            {
                DeliveryUtil.log(this, "Authentication refused: " + e.getMessage(), Logger.EXCEPTION, null);
                return false;
            }
            throw e;
        }
        mSession = session;
        mMessageProcessor.setSession(session);
        return true;
    }

    /**
     * Starts SFTP on the connection's session channel, opening one if it is not open yet. It
     * returns null when the server does not answer with SFTP version 3.
     */
    public SftpClient startSFTPClient(ConnectionClient pConnectionClient) throws Exception
    {
        if (!pConnectionClient.isChannelOpen())
            pConnectionClient.openChannel("session", 0, 32648, 32648);
        pConnectionClient.startSubsystem("sftp");
        SftpClient client = new SftpClient(mMessageProcessor, pConnectionClient,
                                           pConnectionClient.getChannelID(),
                                           pConnectionClient.getWindowSize());
        return client.startFileTransfer() ? client : null;
    }

    public void close(ConnectionClient pConnectionClient)
    {
        if (pConnectionClient != null && pConnectionClient.isChannelOpen())
            pConnectionClient.closeChannel(pConnectionClient.getChannelID());
    }

    public void stopTransportProtocol()
    {
        if (mSession != null)
            mSession.disconnect();
        try
        {
            if (mSocket != null)
                mSocket.close();
        }
        catch (IOException ioe)
        {
            DeliveryUtil.log(this, "Closing the connection: " + ioe.getMessage(), Logger.STATEMENT, null);
        }
    }
}
