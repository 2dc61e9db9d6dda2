/*
 * Client-side RMI stub for IAP_InternalAdmServer that forwards both methods through the remote
 * reference. A static initializer looks up the two interface Method objects once. Each call passes
 * its Method, no arguments and a fixed hash to RemoteRef.invoke. Runtime, remote and declared
 * exceptions are rethrown unchanged, and any other checked exception is wrapped in
 * UnexpectedException.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class HssAdmServer_Stub extends RemoteStub implements IAP_InternalAdmServer, Remote {
	private static final long serialVersionUID = 2L;

	private static Method $method_getRemoteConnSession_0  ;
	private static Method $method_getRemoteableAdm_1  ;

	static Class iapInternalAdmServerClass;
	static {
		try {
			// The interface class is loaded once and cached in iapInternalAdmServerClass; a
			// missing method fails class initialization with NoSuchMethodError.
			$method_getRemoteConnSession_0  = (iapInternalAdmServerClass != null ? iapInternalAdmServerClass : (iapInternalAdmServerClass = classForName("com.brinera.ap.adm.IAP_InternalAdmServer"))).getMethod("getRemoteConnSession", new Class[] {});
			$method_getRemoteableAdm_1  = (iapInternalAdmServerClass != null ? iapInternalAdmServerClass : (iapInternalAdmServerClass = classForName("com.brinera.ap.adm.IAP_InternalAdmServer"))).getMethod("getRemoteableAdm", new Class[] {});
		} catch (NoSuchMethodException e) {
			throw new NoSuchMethodError("stub class initialization failed");
		}
	}

	// constructors
	public HssAdmServer_Stub(RemoteRef ref) {
		super(ref);
	}

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked error that the static
     * initializer can throw.
     */
    static Class classForName(String className) {
    	try {
    		return Class.forName( className );
    	}
    	catch (ClassNotFoundException e) {
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    }
	public IAP_InternalConnSessionRemote getRemoteConnSession() throws RemoteException {
		try { 
			// The long constant is the method hash that RMI sends to select the method on the
			// server, so it must match the server side.
			Object result = super.ref.invoke(this, $method_getRemoteConnSession_0, null, -3084099644156631059L);
			return (IAP_InternalConnSessionRemote) result;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	public HssAdm getRemoteableAdm() throws APException, RemoteException {
		try {
			// APException is declared by the interface, so it is rethrown as is instead of being
			// wrapped.
			Object result = super.ref.invoke(this, $method_getRemoteableAdm_1, null, -4137925441220246901L);
			return (HssAdm) result;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (APException e) {
			throw e;
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
}
