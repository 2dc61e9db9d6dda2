/*
 * Builds SSLContext objects for the "SSL" protocol, using key and trust managers created from
 * class names read from RalnetiaProperties. When no manager class is configured, the default is
 * used. One context is shared: getSSLContext(false) builds it once under a lock and also stores
 * its socket factory, which getSSLFactory() reads. getSecureSocket chooses between the shared
 * factory, the factory of a given context, or a new context for each call. It then limits the
 * socket to the configured cipher list, which is trimmed on first use and cached.
 */
package com.ralnetia.services.olap.security;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.session.RalnetiaProperties;
import com.ralnetia.services.olap.main.EssMAPIException;
import com.ralnetia.services.olap.main.EssMessage;
import com.brinera.dsf.server.framework.DsfLoggingService;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509KeyManager;
import javax.net.ssl.X509TrustManager;

/**
 * Holds one lazily built, shared SSLContext and its socket factory, configured from
 * RalnetiaProperties. It can also build a separate context for each call.
 */
public class EssSSLManager {

    private static volatile SSLContext m_sslContext = null;
    private static volatile SSLSocketFactory m_sslFactory = null;
    private static Object lock=new Object();
    private static String SECURITY_HANDLER = "java.protocol.handler.pkgs";
    private static String SECURITY_PROVIDER = "com.sun.net.ssl.internal.www.protocol";
    private static String PROTOCOL_NAME="SSL";
    private static String SVR_SUPPORTED_CIPHERS[] = null;
    private static String TRUST_MANAGER_CLASS = null;
    private static String KEY_MANAGER_CLASS = null;
    private static volatile String updatedCipherList[] = null;
    
    static {
            String tmp;
        try {
            // If any property read throws EssException, the remaining assignments are skipped and
            // those fields keep their defaults.
            SECURITY_HANDLER = RalnetiaProperties.getInstance().getStringValue("olap.server.ssl.securityHandler").trim();
        SECURITY_PROVIDER = RalnetiaProperties.getInstance().getStringValue("olap.server.ssl.securityProvider").trim();
        // A value of "A, B" splits into "A" and " B". The spaces are removed later, in
        // enableSpecificCiphers.
        tmp = RalnetiaProperties.getInstance().getStringValue("olap.server.ssl.supportedCiphers");
        // A null or blank value leaves SVR_SUPPORTED_CIPHERS null, which makes
        // enableSpecificCiphers do nothing.
        if (tmp !=null && !tmp.trim().equals(""))
            SVR_SUPPORTED_CIPHERS = tmp.split(",");
        TRUST_MANAGER_CLASS = RalnetiaProperties.getInstance().getStringValue("olap.server.ssl.trustManagerClass").trim();
        KEY_MANAGER_CLASS = RalnetiaProperties.getInstance().getStringValue("olap.server.ssl.keyManagerClass").trim();
      } catch(EssException ee)
      {
      }
    }
  /**
     *
     * @return the shared SSLContext instance.
     *
     * @exception EssMAPIException
     *
     */
  static SSLContext getSSLContext() throws EssMAPIException {
    return getSSLContext(false);
    }
    
    /**
      *
      * @param pfresh fresh=false (always return an existing one)
                      fresh=true  (always create a new one) 
      *
      *
      * @return SSLContext instance.
      *
      * @exception EssMAPIException
      *
      */
    static SSLContext getSSLContext(boolean pfresh) throws EssMAPIException {
    try {
        // A fresh context is never cached. Its factory is not stored in m_sslFactory, so
        // getSSLFactory() does not see it.
        if (pfresh) {
            // This sets a JVM-wide system property before each context is built.
            System.setProperty(SECURITY_HANDLER,SECURITY_PROVIDER);
            SSLContext retContext = SSLContext.getInstance(PROTOCOL_NAME);
            retContext.init(getKeyManager(), getTrustManager(), null);
            return retContext;
        }
        else {
	    // This is a double-checked lock. The volatile read lets callers skip the lock once the
	    // context exists.
	    if (m_sslContext != null)
		return m_sslContext;
            synchronized (lock) {
	        if (m_sslContext != null)
		    return m_sslContext;
                System.setProperty(SECURITY_HANDLER,SECURITY_PROVIDER);
                SSLContext newContext = SSLContext.getInstance(PROTOCOL_NAME);
                newContext.init(getKeyManager(), getTrustManager(), null);
                // The factory is assigned before the context. Any caller that sees a non-null
                // m_sslContext, including getSSLFactory after its call to getSSLContext(false),
                // also finds m_sslFactory set.
                m_sslFactory = newContext.getSocketFactory();
                m_sslContext = newContext;
	        return m_sslContext;
	    }
        }
    } catch (Exception ex) {
        DsfLoggingService.sm_logError(ex);
        // Any failure is logged and rethrown as EssMAPIException with message code 1290006. Such
        // failures include an unknown manager class, a failed cast, or a failed init.
        throw new EssMAPIException(new EssMessage(1290006, 4));
    }
  }
  
  /**
    *
    * @return SSLSocketFactory of the shared SSL context.
    *
    * @exception Exception
    *
    */
  static SSLSocketFactory getSSLFactory() throws Exception{
      return getSSLFactory(null);
  }

  /**
    *
    * @return SSLSocketFactory of the given context, or of the shared one if ctx is null.
    *
    * @exception Exception
    *
    */
  static SSLSocketFactory getSSLFactory(SSLContext ctx) throws Exception{
      if (ctx != null)
          return ctx.getSocketFactory();
      else {
              if (m_sslFactory != null)
                  return m_sslFactory;
          // This call builds the shared context only to fill m_sslFactory as a side effect.
          getSSLContext(false);
          return m_sslFactory;
      }
  }

  /**
    *
    * @return KeyManager[] instance.
    *
    * @exception Exception
    *
    */
  private static KeyManager[] getKeyManager() throws Exception {
    KeyManager[] keyManagers  = null;
    // When no class name is set, null is returned and SSLContext.init uses the default key
    // managers.
    if ( KEY_MANAGER_CLASS != null && !KEY_MANAGER_CLASS.trim().equals("") ) {
        Class keyManagerClazz = Class.forName(KEY_MANAGER_CLASS);
        // The named class needs an accessible no-argument constructor and must implement
        // X509KeyManager. Otherwise the exception reaches getSSLContext.
        X509KeyManager keymanager = (X509KeyManager)keyManagerClazz.newInstance();
        keyManagers = new KeyManager[1];
        keyManagers[0] = keymanager;
    }

    return keyManagers;
  }
  
  /**
    *
    * @return TrustManager[] instance.
    *
    * @exception Exception
    *
    */
  private static TrustManager[] getTrustManager() throws Exception {
    TrustManager[] trustManagers = null;
    // When the name is unset or blank, the null result makes SSLContext.init fall back to the
    // default trust managers.
    if (TRUST_MANAGER_CLASS != null && !TRUST_MANAGER_CLASS.trim().equals("")) {
        Class trustManagerClazz = Class.forName(TRUST_MANAGER_CLASS);
        X509TrustManager trustmanager =(X509TrustManager)trustManagerClazz.newInstance();
        trustManagers = new TrustManager[1];
        trustManagers[0] = trustmanager;
    }

    return trustManagers;
  }
  
  /**
    *
    * @param ctx gets socket for server context.
    *
    * @return SSLSocket instance.
    *
    * @exception EssMAPIException
    *
    */
  static SSLSocket getSecureSocket(boolean isAttach, SSLContext ctx) throws EssMAPIException{
    SSLSocket socket = null;
    try {
        // With isAttach set, ctx is ignored and the shared factory is used. Otherwise the given
        // context is used, or a new context is built for this single socket when ctx is null.
        if (isAttach)
            socket = (SSLSocket)getSSLFactory().createSocket();
        else
            socket = (ctx != null) ? (SSLSocket)getSSLFactory(ctx).createSocket() :
                 (SSLSocket)getSSLFactory(getSSLContext(true)).createSocket();
    } catch(Exception ez){
        DsfLoggingService.sm_logError(ez);
        // Creation failures are logged and rethrown with message code 1290008.
        throw new EssMAPIException(new EssMessage(1290008, 4));
    }
    // Cipher limits are applied only to sockets created successfully, and only when a cipher list
    // is configured.
    enableSpecificCiphers(socket);
    return socket;
  }
  
    private static void enableSpecificCiphers(SSLSocket socket)
  {
        if (SVR_SUPPORTED_CIPHERS == null || socket == null)
              return;
      // After the first call, every later socket reuses the cached trimmed list without locking.
      if (updatedCipherList != null) {
              socket.setEnabledCipherSuites(updatedCipherList);
              return;
      }
      else {
              //protect this from multi-threads.
              synchronized(SVR_SUPPORTED_CIPHERS) {                   
                      // This re-checks the cache under the lock so that only one thread builds the
                      // list.
                      if (updatedCipherList != null) {
                              socket.setEnabledCipherSuites(updatedCipherList);
                              return;
                      }                               
                  String[] trimmedList = new String[SVR_SUPPORTED_CIPHERS.length];
              // Trims the static array in place, so " B" becomes "B". Null entries are left as
              // they are.
              for (int i=0; i<SVR_SUPPORTED_CIPHERS.length; i++) {
                  if (SVR_SUPPORTED_CIPHERS[i] != null)
                          SVR_SUPPORTED_CIPHERS[i] = SVR_SUPPORTED_CIPHERS[i].trim();
              }
                      //copy the trimmed cipher names
                      System.arraycopy(SVR_SUPPORTED_CIPHERS, 0, trimmedList, 0, 
                              SVR_SUPPORTED_CIPHERS.length);
                      // The list is filled completely before it is assigned to the volatile field,
                      // so other threads never see a partial list.
                      updatedCipherList = trimmedList;
              socket.setEnabledCipherSuites(updatedCipherList);
              }
      }
  }
  
}
