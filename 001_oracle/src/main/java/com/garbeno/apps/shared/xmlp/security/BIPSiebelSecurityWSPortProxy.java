/*
 * Wraps a JAX-RPC stub obtained from BIPSiebelSecurityWSLocator and forwards each of the five
 * security operations (roles, all roles, all users, authentication) to it unchanged. The stub is
 * created lazily: the constructor tries once, and each getter or operation retries creation while
 * the stub is still null. The endpoint address lives in a field shared with the stub, so an
 * address set before the stub exists is applied when it is created, and otherwise the stub's own
 * default address is read back into the field.
 */
package com.garbeno.apps.shared.xmlp.security;

public class BIPSiebelSecurityWSPortProxy implements BIPSiebelSecurityWSPort {
	private String _endpoint = null;

	private BIPSiebelSecurityWSPort bIPSiebelSecurityWSPort = null;

	public BIPSiebelSecurityWSPortProxy() {
		_initBIPSiebelSecurityWSPortProxy();
	}

	/**
	 * A ServiceException from the locator is swallowed here, leaving the stub null so that the
	 * next getter or operation call retries creation.
	 */
	private void _initBIPSiebelSecurityWSPortProxy() {
		try {
			bIPSiebelSecurityWSPort = (new BIPSiebelSecurityWSLocator()).getBIPSiebelSecurityWSPort();
			if (bIPSiebelSecurityWSPort != null) {
				// An endpoint stored earlier through setEndpoint overrides the stub's default;
				// with none stored, the default is copied into the field so getEndpoint reports
				// it.
				if (_endpoint != null)
					((javax.xml.rpc.Stub) bIPSiebelSecurityWSPort)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
				else
					_endpoint = (String) ((javax.xml.rpc.Stub) bIPSiebelSecurityWSPort)._getProperty("javax.xml.rpc.service.endpoint.address");
			}

		} catch (javax.xml.rpc.ServiceException serviceException) {
		}
	}

	public String getEndpoint() {
		return _endpoint;
	}

	/**
	 * Updates a live stub immediately; when no stub exists yet, the value waits in the field until
	 * initialization applies it.
	 */
	public void setEndpoint(String endpoint) {
		_endpoint = endpoint;
		if (bIPSiebelSecurityWSPort != null)
			((javax.xml.rpc.Stub) bIPSiebelSecurityWSPort)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);

	}

	public BIPSiebelSecurityWSPort getBIPSiebelSecurityWSPort() {
		if (bIPSiebelSecurityWSPort == null)
			_initBIPSiebelSecurityWSPortProxy();
		return bIPSiebelSecurityWSPort;
	}

	public GetRoles2_Output getRoles2(GetRoles2_Input parameters) throws java.rmi.RemoteException {
		if (bIPSiebelSecurityWSPort == null)
			_initBIPSiebelSecurityWSPortProxy();
		return bIPSiebelSecurityWSPort.getRoles2(parameters);
	}

	public Authenticate_Output authenticate(Authenticate_Input parameters) throws java.rmi.RemoteException {
		if (bIPSiebelSecurityWSPort == null)
			_initBIPSiebelSecurityWSPortProxy();
		return bIPSiebelSecurityWSPort.authenticate(parameters);
	}

	public GetAllUsers_Output getAllUsers(GetAllUsers_Input parameters) throws java.rmi.RemoteException {
		if (bIPSiebelSecurityWSPort == null)
			_initBIPSiebelSecurityWSPortProxy();
		return bIPSiebelSecurityWSPort.getAllUsers(parameters);
	}

	public GetRoles_Output getRoles(GetRoles_Input parameters) throws java.rmi.RemoteException {
		if (bIPSiebelSecurityWSPort == null)
			_initBIPSiebelSecurityWSPortProxy();
		return bIPSiebelSecurityWSPort.getRoles(parameters);
	}

	public GetAllRoles_Output getAllRoles(GetAllRoles_Input parameters) throws java.rmi.RemoteException {
		if (bIPSiebelSecurityWSPort == null)
			_initBIPSiebelSecurityWSPortProxy();
		return bIPSiebelSecurityWSPort.getAllRoles(parameters);
	}

}
