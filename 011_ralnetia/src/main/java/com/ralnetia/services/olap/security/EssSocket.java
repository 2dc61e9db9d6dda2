package com.ralnetia.services.olap.security;

import com.ralnetia.services.olap.main.Connection;
import com.ralnetia.services.olap.main.EssMAPIException;
import com.ralnetia.services.olap.main.EssMessage;
import com.brinera.dsf.server.framework.DsfLoggingService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Wraps a plain or SSL socket and checks that it is used only by the thread
 * that connected it, unless the owning connection is in an asynchronous or
 * send state.
 *
 * Important usage note: this class is NOT supposed to be shared
 * b/n threads.
 */

public class EssSocket {
    
    private Socket socket = null; 	
    private Thread connectingThread = null;
    private Connection socketOwner = null;
    private boolean SOCKETDEBUG = false;
    private boolean TURNOFFTHREADVALIDATION = false;
    /**
    * Convenient constructor for non-secure case.
    */
    public EssSocket() throws Exception,SocketException {
      this(false, true, null);
    }
    
    /**
      * Convenient constructor using the shared SSL context when secure.
      * @param isSecure if the socket is for secure mdb.
      */
    public EssSocket(boolean isSecure) throws Exception, SocketException {
      this(isSecure, true, null);
    }

    /**
      * Creates a plain socket, or an SSL socket if isSecure is set.
      * @param isSecure if the socket is for secure mdb.
      */
    public EssSocket(boolean isSecure, boolean attach, SSLContext sslContext) throws EssMAPIException, SocketException {
      // The shared context is built first, even when attach is false, so its failure is reported
      // before any socket is created.
      if ( isSecure ) {
	EssSSLManager.getSSLContext();
      
	socket = EssSSLManager.getSecureSocket(attach, sslContext);
      }
      else
	socket = new Socket();
    }
    
    public void connect(SocketAddress socketAddress, int timeout) throws IOException{
		
		// This takes the same monitor as validateThread. The connecting thread is recorded only
		// after connect succeeds, so a failed connect keeps the previous owner.
		synchronized(this) {
			validateThread();
			socket.connect(socketAddress, timeout);
			setConnectingThread(Thread.currentThread());
			if (SOCKETDEBUG) {
				DsfLoggingService.sm_logDebug("Connect successful socket port = " +
					socket.getLocalPort() + "    conencted thread thread = " +
							Thread.currentThread());
			}
		}
      // The handshake runs after the lock is released. If it fails, the connecting thread stays
      // recorded until close.
      if (socket instanceof SSLSocket) {
        ((SSLSocket)socket).startHandshake();
      }
    }
     
    
    /**
    * Returns the input stream of the underlying socket after validating the calling thread.
    *
    * @return InputStream of the underlying socket.
    * @exception IOException
    */
    public InputStream getInputStream() throws IOException {	
        // The log is written before validation, so rejected calls are logged as well.
        if(SOCKETDEBUG)
            {
                DsfLoggingService.sm_logDebug("getInputStream: connected thread=" + getConnectingThread()
                              + "  current thread= " + Thread.currentThread()
                               + " port = " + socket.getLocalPort());
            }
        validateThread();       
	return socket.getInputStream(); 
    }

    /**
    * Returns the output stream of the underlying socket after validating the calling thread.
    *
    * @return OutputStream of the underlying socket.
    * @exception IOException
    */
    public OutputStream getOutputStream() throws IOException {
        if(SOCKETDEBUG)
            {
                DsfLoggingService.sm_logDebug("getOutputStream: connected thread=" + getConnectingThread()
                              + "  current thread = " + Thread.currentThread()
			      + " port = " + socket.getLocalPort() );
            }
        validateThread();
	return socket.getOutputStream(); 
    }
     
    /**
     * Calls the corresponding method of the underlied socket.
     *
     * @param on
     * @param linger
     * @throws SocketException
     */
    public void setSoLinger(boolean on, int linger) throws SocketException {
        validateThread();
	socket.setSoLinger(on, linger);
    }
    
    /**
     * Calls the corresponding method of the underlied socket.
     *
     * @param timeout
     * @throws SocketException
     */
    public void setSoTimeout(int timeout) throws SocketException{	 
        validateThread();
	socket.setSoTimeout(timeout);
    }
    
    /**
 * Calls the corresponding method of the underlied socket.
     *
     * @param on
     * @throws SocketException
     */
    public void setKeepAlive(boolean on) throws SocketException {
     validateThread();
		
	socket.setKeepAlive(on);
    }
    
    /**
     * Calls the corresponding method of the underlied socket.
     *
     * @param on
     * @throws SocketException
     */
    public void setTcpNoDelay(boolean on) throws SocketException{
    validateThread();	
	    socket.setTcpNoDelay(on);
    }
	
    /** Returns the remote port of the underlying socket.
     */
    public int getPort() {
	// getPort, getSocket and isClosed skip thread validation. getSocket exposes the raw socket,
	// and calls made on it bypass the check entirely.
	return socket.getPort();
    }
    
    public Socket getSocket(){	
	return socket;
    }
    
    /**
     * Calls the corresponding method of the underlied socket.
     *
     *
     */
    public boolean isClosed(){	 
	return socket.isClosed();
    }
    
    /**
    * Calls the corresponding method of the underlied socket.
    *
    * @exception IOException
    */
    public void close() throws IOException{	 
        // A call from a foreign thread throws here and leaves the socket open.
        validateThread();
        if(SOCKETDEBUG) {
            DsfLoggingService.sm_logDebug("closing= connected thread =" + getConnectingThread()
                          + "  current thread = " + Thread.currentThread()
                           + " port = " + socket.getLocalPort());
        }
	try {
		socket.close();
	} finally {
		// The owner is cleared even if close throws, so any thread can use or reconnect the socket
		// afterwards.
		setConnectingThread(null);
	}
    }

	/**
	 * Sets the owning connection and the debug and validation flags.
	 * @param socketOwner
	 * @param sockeDebug
	 * @param turnOffValidation
	 */
    public void setParamsForConcurrency(Connection socketOwner,
					boolean sockeDebug,
					boolean turnOffValidation) {
      // Until this is called the owner is null, so only the connecting-thread check applies.
      this.socketOwner = socketOwner;
      this.SOCKETDEBUG = sockeDebug;
      this.TURNOFFTHREADVALIDATION = turnOffValidation;
    }

    /**
     * The check passes when validation is off, when no connecting thread is recorded, when the
     * owner's current or previous state is 1, 2 or 3, or when the caller is the connecting thread.
     * In every other case it throws SocketException.
     */
    public synchronized void validateThread() throws SocketException {
		if (TURNOFFTHREADVALIDATION == true)
			return;
		Thread socketConThread = getConnectingThread();
		short currentState = 0;
		short previousState = 0;
		if (socketOwner != null) {
	    	currentState  = socketOwner.getState();
	    	previousState = socketOwner.getPrevState();
	    }
		// owner states 1, 2 and 3 allow use from other threads
		if (socketConThread != null
			&& socketOwner != null
			&& (currentState == 2 || 
			    currentState == 3 ||
				currentState == 1 ||
				previousState == 2 ||
				previousState == 3 ||
				previousState == 1) ) {
				if(SOCKETDEBUG) {
					DsfLoggingService.sm_logDebug("returning from OP_ASYNC/OP_SEND " +
							 " connectedThread =" + socketConThread +
							 "  current thread = " + Thread.currentThread() +
							 " port = " + socket.getLocalPort());		    	
				}
				return;
		    }

		Thread currentThread = Thread.currentThread();
		if (socketConThread != null
			&& !socketConThread.equals(currentThread)) {
				if (SOCKETDEBUG) {
					DsfLoggingService.sm_logDebug("CONCURRENT REQUESTS: connected " +
							  "connectedThread =" + socketConThread
						  + "  current Thread = " + Thread
								  .currentThread() + " port = " + socket
										  .getLocalPort());
		    DsfLoggingService.sm_logDebug("CONNECTION STATE: = " + socketOwner
										  .getState());
		    }
		    throw new SocketException(EssMessage.getMsgForError(1290005));
		}
    }

    public Thread getConnectingThread() { return connectingThread; }
    /**
     * Passing null clears ownership, so the next validation from any thread passes.
     */
    public void setConnectingThread(Thread threadName) {
		connectingThread = threadName;
	}
    
}
