/*
 * Wraps an SSH transport, user authentication, a session channel and an SFTP client into one
 * object used for file transfer. Each connect overload starts the transport and authenticates.
 * Only on success does it open a "session" channel and start the SFTP client on it; on failure it
 * stops the transport. Each file operation draws a fresh request ID from a shared counter and does
 * nothing when no SFTP client exists. close tears down the SFTP client, the channel and the
 * transport, and main drives a single GET or PUT from the command line.
 */
package oracle.xdo.delivery.ssh2.sftp;

import java.io.File;
import java.io.InputStream;
import java.util.Date;
import java.util.List;

import oracle.xdo.common.log.Logger;
import oracle.xdo.delivery.DeliveryUtil;
import oracle.xdo.delivery.ssh2.SSHMessage;
import oracle.xdo.delivery.ssh2.connection.ConnectionClient;
import oracle.xdo.delivery.ssh2.transport.TransportProtocolClient;
import oracle.xdo.delivery.ssh2.transport.publickey.SshPrivateKey;
import oracle.xdo.delivery.ssh2.transport.publickey.SshPrivateKeyFile;
import oracle.xdo.delivery.ssh2.userauth.HostbasedAuthenticationClient;
import oracle.xdo.delivery.ssh2.userauth.PasswordAuthenticationClient;
import oracle.xdo.delivery.ssh2.userauth.PublicKeyAuthenticationClient;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger32;

public class SFTPUtil
{
    /**
     * Transport connection created by either connect overload; it is stopped on failure or in
     * close.
     */
    private TransportProtocolClient mClient;
    private ConnectionClient mConnClient;
    /**
     * Set only after successful authentication and channel open. Every file operation checks it
     * for null and otherwise does nothing, returning null or false where it has a result.
     */
    private SftpClient mSftpClient;
    /**
     * Next SFTP request ID, advanced after each use: the first operation sends 10, the next 11,
     * and so on for the life of this object.
     */
    private long mReqID = 10;
    
    /**
     * Set only by main, and read by getProgress, so progress stays 0 for instances created any
     * other way.
     */
    private static SFTPUtil mInstance;

    public SFTPUtil()
    {
    }

    public static void usage()
    {
        DeliveryUtil.log(
            null,
            "Usage:: \njava oracle.xdo.delivery.sftp.SFTPClient <hostname> <portnum(default=22)> <username> <password> <GET|PUT> <remote file> <local file>",
            Logger.STATEMENT,
            null
            );
    }

    /**
     * authType selects the method: 3 uses host-based authentication and 1 uses public-key
     * authentication, both loading the given private key file with the passphrase. Any other value
     * leaves res false, so the transport is stopped and false is returned. True comes back only
     * when authentication succeeded and the SFTP client was started.
     */
    public boolean connect(String serverHost, int serverPort, int authType, String userName,
                              String privateKeyFile, String passphrase)
    {
        boolean res = false;
        try
        {
            mClient = new TransportProtocolClient(serverHost, serverPort);
            // The transport must be running before any authentication client can use its message
            // processor.
            mClient.startTransportProtocol();

            if(authType == 3)
                res = authPrivateKey(userName, privateKeyFile, passphrase);
            else if(authType == 1)
                res = authPublicKey(userName, privateKeyFile, passphrase);

            if (res)
            {
                mConnClient = new ConnectionClient(mClient
                        .getMessageProcessor());
                // The channel must be open before the SFTP client is started on it; the window and
                // packet values are passed through as they stand.
                mConnClient.openChannel("session", 0, 32648, 32648);
                mSftpClient = mClient.startSFTPClient(mConnClient);
            }
            else
                mClient.stopTransportProtocol();
        }
        catch (Exception e)
        {
            Logger.log(e, Logger.EXCEPTION);
            // mClient is null only if its constructor threw, so the transport is stopped only when
            // it exists.
            if (mClient != null)
                mClient.stopTransportProtocol();
            res = false;
        }
        return res;
    }

    /**
     * Builds a host-based authentication client for the ssh-connection service and gives it the
     * key parsed from the file. A null file name falls back to a fixed default path. Parsing or
     * passphrase errors propagate to connect, which logs them and stops the transport.
     */
    private boolean authPrivateKey(String userName, String privateKeyFile, String passphrase)
        throws Exception
    {
        boolean res = false;

        HostbasedAuthenticationClient hbAuthClient = new HostbasedAuthenticationClient(
                mClient.getMessageProcessor());

        hbAuthClient.setUserName(userName);
        hbAuthClient.setService("ssh-connection");
        if(privateKeyFile == null)
            privateKeyFile = "c:/keys/id_rsa.prv";
        SshPrivateKeyFile file = SshPrivateKeyFile.parse(new File(privateKeyFile));
        SshPrivateKey key = file.toPrivateKey(passphrase);
        hbAuthClient.setKey(key);

        res = mClient.authenticate(hbAuthClient);
        return res;
    }

    /**
     * Same flow as authPrivateKey but with a public-key authentication client; the result is
     * whatever the transport's authenticate reports.
     */
    private boolean authPublicKey(String userName, String privateKeyFile, String passphrase)
        throws Exception
    {
        PublicKeyAuthenticationClient publicKeyAuthClient = new PublicKeyAuthenticationClient(
                mClient.getMessageProcessor());

        publicKeyAuthClient.setUserName(userName);
        publicKeyAuthClient.setService("ssh-connection");
        if(privateKeyFile == null)
            privateKeyFile = "c:/keys/id_rsa.prv";
        SshPrivateKeyFile file = SshPrivateKeyFile.parse(new File(privateKeyFile));
        SshPrivateKey key = file.toPrivateKey(passphrase);
        publicKeyAuthClient.setKey(key);

        boolean res = mClient.authenticate(publicKeyAuthClient);
        return res;
    }


    /**
     * Password variant of connect with the same sequence: start the transport, authenticate, open
     * the session channel, start SFTP. Any exception is logged and yields false.
     */
    public boolean connect(String serverHost, int serverPort,
                              String userName, String password)
    {
        boolean res = false;

        try
        {
            mClient = new TransportProtocolClient(serverHost, serverPort);
            mClient.startTransportProtocol();

            res = authPassword(userName, password);

            if (res)
            {
                mConnClient = new ConnectionClient(mClient
                        .getMessageProcessor());
                mConnClient.openChannel("session", 0, 32648, 32648);
                mSftpClient = mClient.startSFTPClient(mConnClient);
            }
            else
                mClient.stopTransportProtocol();
        }
        catch (Exception e)
        {
            Logger.log(e, Logger.EXCEPTION);
            if (mClient != null)
                mClient.stopTransportProtocol();
            res = false;
        }//end catch

        return res;
    }

    /**
     * A false result from authenticate makes connect stop the transport instead of opening a
     * channel.
     */
    private boolean authPassword(String userName, String password)
        throws Exception
    {
        PasswordAuthenticationClient passwdAuthClient = new PasswordAuthenticationClient(mClient.
                getMessageProcessor());

        passwdAuthClient.setUserName(userName);
        passwdAuthClient.setPassword(password);
        passwdAuthClient.setService("ssh-connection");

        boolean res = mClient.authenticate(passwdAuthClient);
        return res;
    }

    public boolean ln(String lnPath, String realPath) throws Exception
    {
        boolean res = false;
        if(mSftpClient != null)
        {
            // The post-increment hands the current counter value to this request and advances it,
            // so no two requests from this object share an ID.
            UnsignedInteger32 requestId = new UnsignedInteger32(mReqID++);
            res = mSftpClient.ln(requestId, lnPath, realPath);
        }
        return res;
    }

    /**
     * Returns null rather than an empty list when not connected.
     */
    public List ls(String absolutePath) throws Exception
    {
        List list = null;
        if(mSftpClient != null)
        {
            UnsignedInteger32 requestId = new UnsignedInteger32(mReqID++);
            list = mSftpClient.ls(requestId, absolutePath);
        }
        return list;
    }

    public void mkdir(String path, FileAttributes attrs)
        throws Exception
    {
        if(mSftpClient != null)
        {
            UnsignedInteger32 requestId = new UnsignedInteger32(mReqID++);
            mSftpClient.mkdir(requestId, path, attrs);
        }
    }

    public void rmdir(String path)
        throws Exception
    {
        if(mSftpClient != null)
        {
            UnsignedInteger32 requestId = new UnsignedInteger32(mReqID++);
            mSftpClient.rmdir(requestId, path);
        }
    }

    public void put(String remoteFile, String localFile)
        throws Exception
    {
        if(mSftpClient != null)
        {
            UnsignedInteger32 requestId = new UnsignedInteger32(mReqID++);
            mSftpClient.put(requestId, remoteFile, localFile);
        }
    }

    public void put(String remoteFile, InputStream in)
        throws Exception
    {
        if(mSftpClient != null)
        {
            UnsignedInteger32 requestId = new UnsignedInteger32(mReqID++);
            mSftpClient.put(requestId, remoteFile, in);
        }
    }

    public void get(String remoteFile, String localFile)
        throws Exception
    {
        if(mSftpClient != null)
        {
            UnsignedInteger32 requestId = new UnsignedInteger32(mReqID++);
            mSftpClient.get(requestId, remoteFile, localFile);
        }
    }

    public void rename(String oldPath, String newPath, UnsignedInteger32 flags)
        throws Exception
    {
        if(mSftpClient != null)
        {
            UnsignedInteger32 requestId = new UnsignedInteger32(mReqID++);
            mSftpClient.rename(requestId, oldPath, newPath, flags);
        }
    }

    public boolean rm(String name)
        throws Exception
    {
        boolean res = false;
        if(mSftpClient != null)
        {
            UnsignedInteger32 requestId = new UnsignedInteger32(mReqID++);
            res = mSftpClient.rm(requestId, name);
        }

        return res;
    }

    public void setStat(String fileName, FileAttributes attrs)
        throws Exception
    {
        if(mSftpClient != null)
        {
            UnsignedInteger32 requestId = new UnsignedInteger32(mReqID++);
            mSftpClient.setStat(requestId, fileName, attrs);
        }
    }

    /**
     * Returns the SSH message the SFTP client produced for the stat request, or null when not
     * connected.
     */
    public SSHMessage stat(String path, UnsignedInteger32 statFlags)
        throws Exception
    {
        SSHMessage msg = null;
        if(mSftpClient != null)
        {
            UnsignedInteger32 requestId = new UnsignedInteger32(mReqID++);
            msg = mSftpClient.stat(requestId, path, statFlags);
        }

        return msg;
    }

    /**
     * Order matters here. The SFTP client is closed first, then the channel through the transport.
     * The finally block stops the transport even if either close throws.
     */
    public void close()
    {
        // nothing to close when the transport was never created
        if (mClient == null)
            return;
        try
        {
            if (mSftpClient != null)
                mSftpClient.close();
            mClient.close(mConnClient);
        }
        catch (Exception e)
        {
            Logger.log(e, Logger.EXCEPTION);
        }
        finally
        {
            mClient.stopTransportProtocol();
        }
    }

    /**
     * Reads progress from SftpClient's static getter, but only once main has created the shared
     * instance and it holds an SFTP client; otherwise it returns 0.
     */
    public static double getProgress()
    {
        double result = 0;
        if(mInstance != null)
        {
            if(mInstance.mSftpClient != null)            
                result = SftpClient.getProgess();
        }
        return result;
    }

    /**
     * Command-line entry point that runs one GET or PUT using password authentication and logs the
     * start and end times.
     */
    public static void main(String[] args) throws Exception
    {
        Date start = new Date();
        
        // At least six arguments are needed: host, user, password, method, remote file and local
        // file. Exactly seven puts the port second. For example, "h u pw GET /r.txt l.txt" uses
        // port 22, while "h 2222 u pw PUT /r.txt l.txt" uses 2222.
        if (args.length < 6)
        {
            Logger.log(null, "Invalid number of arguements", Logger.ERROR);
            usage();            
            return;
        }//end if

        int currentIndex = 0;

        String serverHost = args[currentIndex++];
        Integer serverPort = new Integer(22);
        if (args.length == 7)
        {
            serverPort = new Integer(args[currentIndex++]);
        }//end if

        String userName = args[currentIndex++];
        String password = args[currentIndex++];

        String method = args[currentIndex++];
        String remoteFile = args[currentIndex++];

        String localFile = args[currentIndex++];

        // The method is checked before connecting, so a bad verb never opens a connection. The
        // comparison ignores case and surrounding spaces.
        if ((!method.trim().equalsIgnoreCase("GET")) &&
            (!method.trim().equalsIgnoreCase("PUT")))
        {
            DeliveryUtil.log(null,
                "Either SFTP Get/Put method must be specified",
                Logger.ERROR, null);
            usage();
            return;
        }//end if

        try
        {
            mInstance = new SFTPUtil();
            // A failed connect is turned into an exception, so no transfer is attempted. The
            // exception leaves main after the finally block has run close.
            if (!mInstance.connect(serverHost, serverPort.intValue(), userName, password))
                throw new Exception("SFTP connection failed");
            if (method.trim().equalsIgnoreCase("GET"))
            {
                mInstance.get(remoteFile, localFile);
            }//end if
            else if (method.trim().equalsIgnoreCase("PUT"))
            {
                mInstance.put(remoteFile, localFile);
            }//end if
        }//end try
        finally
        {
            if(mInstance != null)
                mInstance.close();
        }
        Date end = new Date();
        Logger.log(null, "Start date is " + start, Logger.STATEMENT);
        Logger.log(null, "End date is " + end, Logger.STATEMENT);
    }// end main
    
}
