/*
 * Carries out an SFTP upload in one blocking call. It opens the SSH transport, authenticates by
 * the method named in the request, and opens an SFTP channel. It then checks the remote directory,
 * writes the content stream, can rename the file from a temporary name, and applies permissions.
 * The transport and SFTP client are kept in fields so getRequestStatus can report progress from
 * the same client. After a connection is made, each failing stage records a status and message on
 * the request, stops the transport and rethrows as DeliveryException.
 */
package oracle.xdo.delivery.ssh2;

import java.io.File;
import java.io.InputStream;

import oracle.xdo.delivery.AbstractDeliveryRequest;
import oracle.xdo.delivery.DeliveryException;
import oracle.xdo.delivery.DeliveryRequest;
import oracle.xdo.delivery.DeliveryRequestHandler;
import oracle.xdo.delivery.DeliveryUtil;
import oracle.xdo.delivery.ssh2.connection.ConnectionClient;
import oracle.xdo.delivery.ssh2.sftp.FileAttributes;
import oracle.xdo.delivery.ssh2.sftp.SftpClient;
import oracle.xdo.delivery.ssh2.transport.TransportProtocolClient;
import oracle.xdo.delivery.ssh2.transport.publickey.SshPrivateKey;
import oracle.xdo.delivery.ssh2.transport.publickey.SshPrivateKeyFile;
import oracle.xdo.delivery.ssh2.userauth.HostbasedAuthenticationClient;
import oracle.xdo.delivery.ssh2.userauth.PasswordAuthenticationClient;
import oracle.xdo.delivery.ssh2.userauth.PublicKeyAuthenticationClient;
import oracle.xdo.delivery.ssh2.util.UnsignedInteger32;
import oracle.xdo.common.log.Logger;

public class SFTPDeliveryRequestHandler implements DeliveryRequestHandler,
    SFTPPropertyDefinitions {

    /**
     * Set by submitRequest and used by the authentication, SFTP and cleanup steps, so each of them
     * stops the same transport.
     */
    private TransportProtocolClient mClient = null;
    /**
     * Stays null until startSFTPClient succeeds in submitRequest.
     */
    private SftpClient mSftpClient;

    /**
     * Constructor for SFTPDeliveryRequestHandler.
     */
    public SFTPDeliveryRequestHandler() {
        super();

    }

    /**
     * Reads progress from the SFTP client, so it only works after submitRequest has opened the
     * channel.
     */
    public double getRequestStatus() {
        return mSftpClient.getProgess();
    }

    /**
     * @see oracle.xdo.delivery.DeliveryRequestHandler#submitRequest(DeliveryRequest)
     */
    public void submitRequest(DeliveryRequest pRequest)
        throws DeliveryException {
        DeliveryUtil
            .log(this, "submitRequest(): called", Logger.STATEMENT, pRequest.getProperties());
        ( (AbstractDeliveryRequest) pRequest ).setStatus(15);
        String serverHost = pRequest.getStringProperty(SFTP_HOST);
        // Falls back to port 22, the standard SSH port, when SFTP_PORT is not set.
        int serverPort = pRequest.getIntegerProperty(SFTP_PORT, 22);

        try {
            mClient = new TransportProtocolClient(serverHost, serverPort);
            mClient.startTransportProtocol();
        } catch (Exception e) {
            // Connection errors are wrapped without setting a status on the request.
            throw new DeliveryException(e);
        }
        // Type 3 selects host-based login and 2 selects password. Any other value, including 1 and
        // the -1 default for a missing key, goes to public-key login.
        int authType = pRequest.getIntegerProperty(SFTP_AUTH_TYPE, -1);
        try {
            boolean res = false;
            if (authType == 3) {
                HostbasedAuthenticationClient hbAuthClient =
                    new HostbasedAuthenticationClient(mClient
                        .getMessageProcessor());
                hbAuthClient.setUserName(pRequest
                    .getStringProperty(SFTP_USERNAME));
                hbAuthClient.setService("ssh-connection");
                String filename = pRequest.getStringProperty(SFTP_PRIVATE_KEY_FILE);
                String passphrase = pRequest.getStringProperty(SFTP_PRIVATE_KEY_PASSWORD);
                // When no key file is given, a fixed default path is used; the passphrase is
                // passed on even if it is null.
                if (filename == null) {
                    filename = "c:/keys/id_rsa.prv";
                }
                SshPrivateKeyFile file =
                    SshPrivateKeyFile.parse(new File(filename));
                // Key is retrieved
                SshPrivateKey key =
                    file.toPrivateKey(passphrase);
                hbAuthClient.setKey(key);
                res = mClient.authenticate(hbAuthClient);
            } else if (authType == 2) {

                PasswordAuthenticationClient passwdAuthClient =
                    new PasswordAuthenticationClient(mClient
                        .getMessageProcessor());
                passwdAuthClient.setUserName(pRequest
                    .getStringProperty(SFTP_USERNAME));
                passwdAuthClient.setPassword(pRequest
                    .getStringProperty(SFTP_PASSWORD));
                passwdAuthClient.setService("ssh-connection");
                res = mClient.authenticate(passwdAuthClient);
            } else {
                PublicKeyAuthenticationClient publicKeyAuthClient =
                    new PublicKeyAuthenticationClient(mClient
                        .getMessageProcessor());

                publicKeyAuthClient.setUserName(pRequest
                    .getStringProperty(SFTP_USERNAME));
                publicKeyAuthClient.setService("ssh-connection");
                String filename = pRequest.getStringProperty(SFTP_PRIVATE_KEY_FILE);
                String passphrase = pRequest.getStringProperty(SFTP_PRIVATE_KEY_PASSWORD);
                if (filename == null) {
                    filename = "c:/keys/id_rsa.prv";
                }
                SshPrivateKeyFile file =
                    SshPrivateKeyFile.parse(new File(filename));
                SshPrivateKey key =
                    file.toPrivateKey(passphrase);
                publicKeyAuthClient.setKey(key);
                res = mClient.authenticate(publicKeyAuthClient);
            }

            // A false result from authenticate is turned into an exception. It then takes the same
            // catch path, which records status 17 and stops the transport.
            if (!res) {
                throw new SshException("Exception in authenticating");
            }
        } catch (Exception e) {
            ( (AbstractDeliveryRequest) pRequest ).setStatus(17);
            ( (AbstractDeliveryRequest) pRequest ).setStatusMessage(DeliveryUtil.getStackTrace(e));
            mClient.stopTransportProtocol();
            throw new DeliveryException(e);
        }

        // The connection client runs over the message processor of the transport that has already
        // authenticated.
        ConnectionClient connectionClient =
            new ConnectionClient(mClient.getMessageProcessor());

        try {
            mSftpClient = mClient.startSFTPClient(connectionClient);
            // A null client means no SFTP channel could be opened.
            if (mSftpClient == null) {
                ( (AbstractDeliveryRequest) pRequest ).setStatus(19);
                ( (AbstractDeliveryRequest) pRequest ).setStatusMessage("SFTP Client cannot be opened");
                mClient.stopTransportProtocol();
                throw new DeliveryException("SFTP Client cannot be opened");
            }

            String remoteFileName = pRequest.getStringProperty(SFTP_REMOTE_DIRECTORY);
            // The same request id, 10, is used for every SFTP call below.
            UnsignedInteger32 requestId = new UnsignedInteger32(10L);
            SSHMessage msg =
                mSftpClient.stat(requestId, remoteFileName, new UnsignedInteger32(0L));
            // 105 is SSH_FXP_ATTRS: the path exists
            if (msg.getMessageType() != 105) {
                throw new DeliveryException("Remote directory " + remoteFileName
                    + " does not exist on the server.");

            }
            
            // Joins directory and file name with exactly one slash: "/out" plus "a.pdf" gives
            // "/out/a.pdf", and "/out/" gives the same path.
            if(!remoteFileName.endsWith("/"))
                remoteFileName = remoteFileName + '/';
            
            remoteFileName = remoteFileName + pRequest.getStringProperty(SFTP_REMOTE_FILENAME);
            
            DeliveryUtil.log(this, "Remote filename is " + remoteFileName, Logger.STATEMENT, null);

            if (remoteFileName == null) {
                ( (AbstractDeliveryRequest) pRequest ).setStatus(16);
                ( (AbstractDeliveryRequest) pRequest ).setStatusMessage("Remote FileName/Remote Dirname not specified.");
                mClient.stopTransportProtocol();
                throw new DeliveryException("Remote FileName/Remote Dirname not specified");
            }

            String method = pRequest.getStringProperty(SFTP_METHOD);
            if (method == null) {
                method = "PUT";
            }

            String tmpExt = "";
            // When this flag is true, the data is first written to name.part and renamed once put
            // returns. For example, "/out/a.pdf.part" becomes "/out/a.pdf", so the final name
            // appears only after the whole stream is sent.
            if (pRequest.getBooleanProperty(SFTP_ADD_PARTEXT_IN_TRANSFER, false)) {
                tmpExt = ".part";
            }

            // The content to send is the stream stored on the request under CONTENT:InputStream.
            InputStream bIn =
                (InputStream) pRequest.getProperty("CONTENT:InputStream");
            mSftpClient.put(requestId, remoteFileName + tmpExt,
                bIn);
            if(!"".equals(tmpExt)) {
                // An existing file at the final name is removed before the rename. A failed
                // removal is only logged, and the rename is still tried.
                msg =
                    mSftpClient.stat(requestId, remoteFileName, new UnsignedInteger32(0L));
                if(msg.getMessageType() == 105) {
                    DeliveryUtil.log(this, "Removing existing file " + remoteFileName, Logger.STATEMENT, null);
                    if(!mSftpClient.rm(requestId, remoteFileName))
                        DeliveryUtil.log(this, "Failed to remove existing file", Logger.STATEMENT, null);
                }
                mSftpClient.rename(requestId, remoteFileName + tmpExt, remoteFileName, new UnsignedInteger32(5L));
            }
            // An Integer is used as the raw mode, and a String is read as octal: "644" gives 6*64
            // + 4*8 + 4 = 420. With any other type, setStat still runs but no permissions are set
            // in the attributes.
            Object permission = pRequest.getProperty(SFTP_FILE_PERMISSION);
            if(permission != null) {
                FileAttributes attrs = new FileAttributes();
                UnsignedInteger32 value = null;
                if(permission instanceof Integer)
                    attrs.setPermissions(new UnsignedInteger32(((Integer)permission).longValue()));
                else if(permission instanceof String) 
                    attrs.setPermissions(new UnsignedInteger32(Long.parseLong((String)permission, 8)));
                mSftpClient.setStat(requestId, remoteFileName, attrs);
           }
            // Closes the SFTP channel on success; the transport is stopped after the try, and then
            // status 0 is recorded.
            mClient.close(connectionClient);

        } catch (Exception e2) {
            ( (AbstractDeliveryRequest) pRequest ).setStatus(12);
            ( (AbstractDeliveryRequest) pRequest ).setStatusMessage(DeliveryUtil.getStackTrace(e2));
            // Every exception from the SFTP stage ends here, including the DeliveryExceptions
            // thrown inside the try. The request is left with status 12 and the stack trace as its
            // message.
            mClient.stopTransportProtocol();
            throw new DeliveryException(e2);
        }

        mClient.stopTransportProtocol();
        ( (AbstractDeliveryRequest) pRequest ).setStatus(0);
    }

    /**
     * @see oracle.xdo.delivery.DeliveryRequestHandler#updateRequestStatus(DeliveryRequest)
     */
    public void updateRequestStatus(DeliveryRequest pRequest)
        throws DeliveryException {
    }

}
