package oracle.xdo.service.report.saw.wrapper.v6;

import java.rmi.RemoteException;
import java.util.EnumMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.Constants;
import oracle.xdo.service.report.saw.SawConstants;
import oracle.xdo.service.report.saw.wrapper.SawSessionEnvironment;
import oracle.xdo.service.report.saw.wrapper.SawSessionService;
import oracle.xdo.service.report.saw.wrapper.SawUserLists;

/**
 * Implementation for interacting with the SAW Session Service.
 */
public class SawSessionServiceImpl implements SawSessionService{

	/**
	 * Delegate picked by createService. It is null until createService or setService runs, so
	 * every method below throws NullPointerException before then.
	 */
	private SawSessionService service;

	/**
	 * Create or recreate the session service. This should
	 * only need to be called once.
	 * @param soapEndpoint The soap endpoint for communications.
	 */
	public void createService(String soapEndpoint) throws ServiceException {
		// With no properties given, MTOM is the default mode.
		Map<Constants.Soap, String> map = new EnumMap<Constants.Soap, String>(Constants.Soap.class);
		map.put(Constants.Soap.Mode, "mtom");
		createService(soapEndpoint, map);
	}

	/**
	 * Create or recreate the session service. This should
	 * only need to be called once.
	 * @param soapEndpoint The soap endpoint for communications.
	 * @param properties Map containing Constants.Soap key-String value pairs.
	 */
	public void createService(String soapEndpoint,
		Map<Constants.Soap, String> properties) throws ServiceException {
		// properties must not be null. Only the exact string "tcp" selects the factory client. A
		// missing key, "TCP" or any other value falls through to MTOM.
		String mode = properties.get(Constants.Soap.Mode);
		// Choose the implementation based on the Soap Mode either tcp or mtom.
		if (mode != null && "tcp".equals(mode)) {
			if (Logger.isEnabled(Logger.STATEMENT))
				Logger.log(SawSessionServiceImpl.this, "Communicating with TCP", Logger.STATEMENT);
			service = new SawSoapFactorySessionServiceImpl();
		} else {
			if (Logger.isEnabled(Logger.STATEMENT))
				Logger.log(SawSessionServiceImpl.this, "Communicating with MTOM", Logger.STATEMENT);
			service = new SawMtomSessionServiceImpl();
		}
		// The endpoint and the supplied properties are both passed on to the delegate.
		service.createService(soapEndpoint, properties);
	}

	/**
	 * Do not change the behaviour of the delegate to TCP or MTOM.
	 * @param service The object to set.
	 */
	public void setService(Object service) {
		// The argument replaces the delegate itself and must implement SawSessionService, or
		// ClassCastException is thrown. It is not passed to the current delegate's setService.
		this.service = (SawSessionService) service;
	}

	/**
	 * Constructs a sessionParams object that indicates the desired session timeout
	 * and the desired priority for the queries in the session.
	 * @param props The Hashtable of key/value pair properties to set for creating a sesssionParams object
	 * @return The SessionParameter object with the given properties set, or
	 * null if an exception occurred.
	 */
	public Object createSessionParameters(Hashtable<String, String> props) {
		// The result is opaque here; its concrete type is decided by the delegate chosen in
		// createService.
		return service.createSessionParameters(props);
	}

	/**
	 * Get the current user for the current session
	 * @param sessionID The session to find the current user for.
	 * @return the name of the current user.
	 * @see #logon
	 */
	public String getCurUser(String sessionID) throws RemoteException {
		// This and every method below forward their arguments unchanged. A RemoteException from
		// the delegate propagates as is, and behaviour follows the TCP or MTOM mode picked in
		// createService.
		return service.getCurUser(sessionID);
	}

	/**
	 * Get the information associated with the current session
	 * @param sessionID The session to get the environment information for.
	 * @return The session environment information for the current session.
	 */
	public SawSessionEnvironment getSessionEnvironment(String sessionID) throws RemoteException {
		return service.getSessionEnvironment(sessionID);
	}

	/**
	 * Change session identity to a different user without reauthentication.
	 * All privileges and permissions available to the original identity are not available to
	 * the changed identity. Only privileges and permissions available to the impersonate ID
	 * will be available after this operation.
	 * @param sessionID   ID of the session to impersonate to.
	 * @param impersonateID   A user ID to impersonate to.
	 * @return      ID of the impersonated session.
	 */
	public String impersonate(String sessionID, String password, String impersonateID)
	throws RemoteException {
		// The password goes to the delegate as given. Nothing is checked or logged at this level.
		return service.impersonate(sessionID, password, impersonateID);
	}

	/**
	 * Change session identity to a different user without reauthentication.
	 * All privileges and permissions available to the original identity are not available to
	 * the changed identity. Only privileges and permissions available to the impersonate ID
	 * will be available after this operation.
	 * The password length can be up to 1024 characters long.
	 * @param sessionID   ID of the session to impersonate to.
	 * @param password    Password for the session.
	 * @param impersonateID   A user ID to impersonate to.
	 * @param sessionParameters    SessionParameters object to use.
	 * @return      ID of the impersonated session.
	 */
	public String impersonateex(String sessionID, String password, String
			impersonateID, Object sessionParameters) throws RemoteException {
		// sessionParameters is passed through untouched, so it must be an object the current
		// delegate understands.
		return service.impersonateex(sessionID, password, impersonateID, sessionParameters);
	}

	/**
	 * Kepp a session alive while it imports a large file upload before logging off.
	 * @param sessionID   ID of the sessions to be kept alive.
	 */
	public void keepAlive(String[] sessionID) throws RemoteException {
		// All session IDs in the array are handed over in a single call.
		service.keepAlive(sessionID);
	}

	/**
	 * Terminate the specified session
	 * @param sessionID ID of the session to log off.
	 * @see #logon
	 */
	public void logoff(String sessionID) throws RemoteException {
		service.logoff(sessionID);
	}

	/**
	 * User login. Permits user to authenticate themselves using standard credentials
	 * for a user.  The password length can be up to 1024 characters long.
	 * @param name           Name of the requesting user.
	 * @param password       Password associated with that user.
	 * @return A sessionID String that is to be used as the second parameter to all subsequent logon calls.
	 * @see #logoff
	 */
	public String logon(String name, String password) throws RemoteException {
		// The returned session ID comes straight from the delegate.
		return service.logon(name, password);
	}

	/**
	 * User login. Permits user to authenticate themselves using standard credentials
	 * for a user.  The password length can be up to 1024 characters long.
	 * @param name           Name of the requesting user.
	 * @param password       Password associated with that user.
	 * @param sessionParameters  SessionParameters object to use.
	 * @return A sessionID String that is to be used as the second parameter to all subsequent logon calls.
	 * @see #logoff
	 */
	public String logonex(String name, String password, Object sessionParameters)
	throws RemoteException {
		// sessionParameters is passed through untouched, so it must suit the current delegate.
		return service.logonex (name, password,sessionParameters);
	}

	/**
	 * Obtains the lists of usergroups and for the current user.
	 * @return List of user group names current user belongs to.
	 */
	public SawUserLists getUserLists(String sessionID) throws RemoteException {
		return service.getUserLists(sessionID);
	}

	/**
	 * Get a list of BI Server session variables.
	 * @param sawSessionVaribles The SawSessionVariables to fetch.
	 * @param sessionID The session to connect under.
	 * @return List of String values for the variables requested.
	 * @throws RemoteException Thrown when problems are encountered, such as lack of permission.
	 */
	public List<String> getSessionVariables(List<SawConstants.SawSessionVariables> sawSessionVaribles, String sessionID) throws RemoteException {
		// The list of variables is passed as given, and the values come back from the delegate.
		return service.getSessionVariables(sawSessionVaribles, sessionID);
	}

}
