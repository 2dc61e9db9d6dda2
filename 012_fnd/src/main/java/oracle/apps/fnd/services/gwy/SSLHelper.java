package oracle.apps.fnd.services.gwy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

class SSLHelper {

    public final static String RCS_ID =
        "$Header: SSLHelper.java 120.0.12010000.1 2010/04/26 05:50:02 jsmith noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");

    private final WebAppsContext _wctx;
    private final Log logger;

    private final String _keyStoreLoc;
    private final String _keyStoreAlias;

    /**
     * A wrapper for X509TrustManager to get the signer certificate chain
     * from the server after {@link SSLSocket#startHandshake()} is invoked
     * 
     * We return this delegated TrustManager in the {@link SSLSocketFactory} creation
     *
     */
    class GwyX509TrustManager implements X509TrustManager {

        private final X509TrustManager _delegate;
        private volatile X509Certificate[] _serverCertChain = null;

        /**
         * A constructor to delegate the trust manager
         * 
         * @param delegate - the trust manager to delegate
         * @throws NullPointerException - if the delegate is null
         */
        public GwyX509TrustManager(X509TrustManager delegate) {
            super();

            if (delegate == null) {
                throw new NullPointerException("Null trust manager found !!");
            }

            this._delegate = delegate;
        }

        public void checkClientTrusted(X509Certificate[] certs,
                                       String authType) throws CertificateException {
            
            // this is not going to be supported, at least as of now.     
            throw new UnsupportedOperationException("checkClientTrusted is unsupported in " + this.getClass().getName());
            
        }

        public void checkServerTrusted(X509Certificate[] certs,
                                       String authType) throws CertificateException {
            
            // set it to instance variable
            _serverCertChain = certs;  
            
            // we delegate
            _delegate.checkServerTrusted(certs, authType);
            
        }

        public X509Certificate[] getAcceptedIssuers() {
            
            // this is not going to be supported, at least as of now. 
            throw new UnsupportedOperationException("getAcceptedIssuers is unsupported in " + this.getClass().getName());
            
        }

        public X509Certificate[] getCertficateChain() {
            return _serverCertChain;   
        }
    }

    SSLHelper(WebAppsContext ctx, String keyStoreLoc, String keyStoreAlias) {

        super();

        if (ctx == null) {
            throw new NullPointerException("Null context found !!");
        }

        _wctx = ctx;
        logger = _wctx.getLog();

        if (keyStoreLoc == null || "".equals(keyStoreLoc)) {
            // load the certificate from default location
            _keyStoreLoc = getDefaultKeyStoreLoc();
        } else {
            _keyStoreLoc = keyStoreLoc;
        }

        if (keyStoreAlias == null || "".equals(keyStoreAlias)) {
            // fall back to the default alias
            _keyStoreAlias = "default";
        } else {
            _keyStoreAlias = keyStoreAlias;
        }

    }

    /**
     * This method will get the default keyStore location.
     * It looks at the following things, in order, to finally get the location:-
     * <ol>
     * <li>"OA_JRE_TOP" environment variable</li>
     * <li>"OA_JRE_TOP" System property</li>
     * <li>"java.home" System property</li>
     * </ol>
     * 
     * @return - the default location of the JRE_TOP/lib/security/cacerts
     */
    private String getDefaultKeyStoreLoc() {

        String keyStore = System.getenv("OA_JRE_TOP");

        if (keyStore == null || "".equals(keyStore)) {

            keyStore = System.getProperty("OA_JRE_TOP");
        }

        if (keyStore == null || "".equals(keyStore)) {

            keyStore = System.getProperty("java.home");
        }

        if (keyStore != null && !"".equals(keyStore))
            keyStore = keyStore + "/lib/security/cacerts";

        if (logger.test(this, Log.STATEMENT)) {
            logger.write(this,
                         "getDefaultKeyStoreLoc() - found key store location - " +
                         keyStore, Log.STATEMENT);
        }

        return keyStore;

    }

    /**
     * This method will get the password to the keyStore
     * 
     * @param storeAlias - the alias of the keyStore
     * 
     * @return char[] - the password
     * 
     */
    private char[] getKeyStorePasswd(String storeAlias) {

        return "changeit".toCharArray();

    }

    /**
     * Retrieves the keyStore 
     * 
     * @param keyStore - the keyStore file path
     * @param passwd - the keyStore Passwd
     * 
     * @return KeyStore - the keyStore
     * 
     * @throws KeyStoreException - if the keystore retrieval is not successful
     * @throws NullPointerException - if the keyStore file path is null
     * 
     */
    private KeyStore getKeyStore(String keyStore, char[] passwd) throws KeyStoreException {

        if (keyStore == null || "".equals(keyStore)) {

            throw new NullPointerException("Null keystore file !!");

        }

        KeyStore store = KeyStore.getInstance("JKS");
        FileInputStream fis = null;

        try {

            // Loading the keystore information to retrieve the verifier
            URL url = new URL("file:///" + keyStore);
            File file = new File(url.toURI());
            fis = new FileInputStream(file);
            store.load(fis, passwd);

        } catch (Exception e) {

            if (logger.test(this, Log.EXCEPTION)) {
                logger.write(this,
                             "Exception in getKeyStore() - " + e.getMessage(), Log.EXCEPTION);
            }

            throw new KeyStoreException(e);
        } finally {
            
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                }
            }
        }

        return store;

    }

    /**
     * Retrieves the Trust Manager Implementation from a given KeyStore
     * 
     * @param store - the keyStore to use
     * 
     * @return - the X509TrustManager
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     * 
     */
    private X509TrustManager getTrustManagerFromFactory(KeyStore store) throws NoSuchAlgorithmException,
                                                                                   KeyStoreException {


        TrustManagerFactory factory = null;

        try {
            factory = TrustManagerFactory.getInstance("SunX509");
        } catch (NoSuchAlgorithmException nsae1) {

            try {
                factory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

            } catch (NoSuchAlgorithmException nsae2) {

                // most probably there is something wrong here.
                if (logger.test(this, Log.EXCEPTION)) {
                    logger.write(this,
                                 "Exception in getTrustManagerFromFactory() while getting TrustManagerFactory - " +
                                 nsae2.getMessage(), Log.EXCEPTION);
                }

                throw nsae2;
            }
        }

        try {

            factory.init(store);

        } catch (KeyStoreException kse) {

            if (logger.test(this, Log.EXCEPTION)) {
                logger.write(this,
                             "Exception in getTrustManagerFromFactory() while factory init - " +
                             kse.getMessage(), Log.EXCEPTION);
            }

            throw kse;

        }

        TrustManager mgrs[] = factory.getTrustManagers();

        if (mgrs == null) {  //silently return
            return null;
        }

        X509TrustManager x509 = null;

        for (TrustManager mgr : mgrs) {

            if (mgr instanceof X509TrustManager) {
                x509 = (X509TrustManager) mgr;

                if (logger.test(this, Log.STATEMENT)) {
                    logger.write(this,
                                 "getTrustManagerFromFactory() - found X509TrustManager instance",
                                 Log.STATEMENT);
                }

                break;

            }
        }

        return x509;

    }

    /**
     * This method will retrieve the SSL Socket Factory which is associated with 
     * the SSLContext implementation for the protocol TLS with the default Key  Manager
     * Implementation and the supplied X509 Trust Managers
     * 
     * @param trustMgr - the trust manager associated with the SSLContext
     * @return SSLSocketFactory - the socket factory from the SSLContext
     * 
     * @throws NoSuchAlgorithmException
     * @throws KeyManagementException
     * 
     */
    private SSLSocketFactory getSSLSocketFactory(X509TrustManager trustMgr) throws NoSuchAlgorithmException, KeyManagementException {
        
        SSLSocketFactory factory = null;
        SSLContext sslctx = null;
        
        try {
            sslctx = SSLContext.getInstance("TLS");
        } catch (NoSuchAlgorithmException nsae) {
            
            if (logger.test(this, Log.EXCEPTION)) {
                logger.write(this,
                             "Exception in getSSLSocketFactory() - " +
                             nsae.getMessage(), Log.EXCEPTION);
            }
            
            throw nsae;
            
        }
        
        // lets initialize the context with our trust manager implementation
        X509TrustManager mgrs[] = new X509TrustManager[] {trustMgr};
        
        try {
            sslctx.init(null, mgrs, null);
        } catch (KeyManagementException kme) {
            
            if (logger.test(this, Log.EXCEPTION)) {
                logger.write(this,
                             "Exception in getSSLSocketFactory() while doing init ssl context - " +
                             kme.getMessage(), Log.EXCEPTION);
            }
            
            throw kme;
        }
        
        // lets get the socket factory
        factory = sslctx.getSocketFactory();
        
        if (logger.test(this, Log.STATEMENT)) {
            logger.write(this,
                         "getSSLSocketFactory() - found SSL Socket Factory - " +
                         factory.getClass().getName(), Log.STATEMENT);
        }
        
        return factory;
        
    }

    private void importCertificate(GwyX509TrustManager manager, KeyStore store, char[] passwd, String sslServer) throws KeyStoreException {
        
        X509Certificate chain[] = manager.getCertficateChain();
        X509Certificate serverCert = null;
        
        if (chain == null || (serverCert = chain[0])  == null) {
            throw new NullPointerException ("Null server certificate to import");
        }
        
        String certDN = serverCert.getSubjectDN().getName();
        String certIssuer = serverCert.getIssuerDN().getName();
        String certType = serverCert.getType();
        
        if (logger.test(this, Log.STATEMENT)) {
            logger.write(this, "importCertificate() - Certificate issued to " + certDN + " , issued by " + certIssuer + " , cert type " + certType, Log.STATEMENT);
        }
        
        // hmm, trying to import the certificate in a LOCAL key store (cacerts)
        String alias = sslServer + chain.length;
        FileOutputStream fos = null;

        try {store.setCertificateEntry(alias, serverCert); }
        catch (KeyStoreException kse) {       

            if (logger.test(this, Log.EXCEPTION)) {
                logger.write(this,
                             "Exception in importCertificate() while setting the certificate entry in keystore - " +
                             kse.getMessage(), Log.EXCEPTION);
            }

            throw kse;
        }
               
        try {
            URL url = new URL("file:///" + _keyStoreLoc);
            File file = new File(url.toURI());
            fos = new FileOutputStream (file);
            store.store(fos, passwd);
        }
        catch (Exception e) { 
            
            if (logger.test(this, Log.EXCEPTION)) {
                logger.write(this,
                             "Exception in importCertificate() while saving the certificate entry in keystore - " +
                             e.getMessage(), Log.EXCEPTION);
            }
            
            throw new KeyStoreException(e);
        }
        finally {
            if (fos != null) {
                try {fos.close(); }
                catch (Exception e) {
                    
                }
            }
        }
    }

    private void connectTunnel(Socket socket, String host, int port) throws IOException {
        String req = "CONNECT " + host + ":" + port + " HTTP/1.0\r\nHost: " + host + ":" + port + "\r\n\r\n";
        socket.getOutputStream().write(req.getBytes("ISO-8859-1"));
        socket.getOutputStream().flush();
        InputStream in = socket.getInputStream();
        StringBuilder resp = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            resp.append((char) c);
            if (resp.length() >= 4 && resp.substring(resp.length() - 4).equals("\r\n\r\n")) break;
        }
        String[] status = resp.toString().split("\r\n", 2)[0].split(" ");
        if (status.length < 2 || !"200".equals(status[1])) {
            throw new IOException("Proxy tunnel not established: " + resp.toString().split("\r\n", 2)[0]);
        }
    }

    void tryNloadCertificate(String sslServer, int sslPort, String proxyHost, int proxyPort) throws NoSuchAlgorithmException, KeyStoreException,
            KeyManagementException, IOException {
        
        if (logger.test(this, Log.PROCEDURE)) {
            logger.write(this, "Begin tryNloadCertificate()", Log.PROCEDURE);
        }
        
        // trying to do some stuff now  
        SSLContext sslctx = null; 
        char[] passwd = null;
        KeyStore store = null;   
        
        try { sslctx = SSLContext.getInstance("TLS"); }
        catch (NoSuchAlgorithmException nsae) {      

            if (logger.test(this, Log.EXCEPTION)) {
                logger.write(this,
                             "Exception in tryNloadCertificate() while getting SSLContext - " +
                             nsae.getMessage(), Log.EXCEPTION);
            }

            throw nsae;
        }
        
        try {
            passwd = getKeyStorePasswd(_keyStoreAlias);
            store = getKeyStore(this._keyStoreLoc, passwd);
        }
        catch (KeyStoreException kse) {     

            if (logger.test(this, Log.EXCEPTION)) {
                logger.write(this,
                             "Exception in tryNloadCertificate() while getting KeyStore - " +
                             kse.getMessage(), Log.EXCEPTION);
            }

            
            throw kse;
        }
        
        /* now create the trust manager and SSLSocketFactory */

        X509TrustManager delegate = getTrustManagerFromFactory(store);

        GwyX509TrustManager proxyTM = new GwyX509TrustManager(delegate);
        
        SSLSocketFactory factory = null;
        
        try { factory = getSSLSocketFactory(proxyTM); }
        catch (NoSuchAlgorithmException nsae) {

            if (logger.test(this, Log.EXCEPTION)) {
                logger.write(this,
                             "Exception in tryNloadCertificate() while getting SSLSocketFactory - " +
                             nsae.getMessage(), Log.EXCEPTION);
            }
        } catch (KeyManagementException kme) { 
            
            if (logger.test(this, Log.EXCEPTION)) {
                logger.write(this,
                             "Exception in tryNloadCertificate() while getting SSLSocketFactory - " +
                             kme.getMessage(), Log.EXCEPTION);
            }
            

            throw kme;
        }

        // hoping we should have got the socket factory
        Socket socket = null;
        SSLSocket sslSocket = null;    
        
        try {
            
            if (proxyHost != null && !"".equals(proxyHost)) {
                
                // tunnel the SSL socket through the proxy connection
                socket = new Socket (proxyHost, ((proxyPort == -1) ? 80 : proxyPort));
                connectTunnel(socket, sslServer, ((sslPort == -1) ? 443 : sslPort));
                sslSocket = (SSLSocket)factory.createSocket(socket, sslServer, ((sslPort == -1) ? 443 : sslPort), false);
                   
            }
            else {
                
                sslSocket = (SSLSocket) factory.createSocket(sslServer, ((sslPort == -1) ? 443 : sslPort));              

            }
        }
        catch (IOException ioe) {

            if (logger.test(this, Log.EXCEPTION)) {
                logger.write(this,
                             "Exception in tryNloadCertificate() while creating socket from SSLSocketFactory - " +
                             ioe.getMessage(), Log.EXCEPTION);
            }

            // need to clean up, closing open sockets
            if (socket != null) {
                try {socket.close(); socket = null;}
                catch (Exception e) {
                    
                }
            }

            
            
            if (sslSocket != null) {
                try {sslSocket.close(); sslSocket = null;}
                catch (Exception e) {
                    
                }
            }
               
            
            // throw the exception up
            throw ioe;
        }
              
        
        // trying to do a handshake
        try { sslSocket.startHandshake(); }
        catch (IOException ioe) {
            
            if (logger.test(this, Log.EXCEPTION)) {
                logger.write(this, "Handshake failed, trying to import certificate ", Log.EXCEPTION);
            }
            
            // lets try to load the certificate
            importCertificate(proxyTM, store, passwd, sslServer);

        }
        finally {
            
            // need to clean up, closing open sockets
            if (socket != null) {
                try {socket.close(); socket = null;}
                catch (Exception e) {
                    
                }
            }
            
            if (sslSocket != null) {
                try {sslSocket.close(); sslSocket = null;}
                catch (Exception e) {
                    
                }
            }
            
        }
        
        if (logger.test(this, Log.PROCEDURE)) {
            logger.write(this, "End tryNloadCertificate()", Log.PROCEDURE);
        }

    }

}
