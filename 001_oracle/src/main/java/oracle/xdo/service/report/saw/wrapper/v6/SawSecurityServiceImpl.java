package oracle.xdo.service.report.saw.wrapper.v6;

import java.rmi.RemoteException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.Constants;
import oracle.xdo.service.report.saw.wrapper.SawACL;
import oracle.xdo.service.report.saw.wrapper.SawAccount;
import oracle.xdo.service.report.saw.wrapper.SawSecurityService;

/**
 * Implementation of SawSecurityService.  Delegates interface to MTOM or TCP soap endpoint.
 */
public class SawSecurityServiceImpl implements SawSecurityService {
	/**
	 * Delegate picked by createService. It is null until createService or setService runs, so
	 * every forwarding method throws NullPointerException before then.
	 */
	private SawSecurityService securityService = null;

	/**
	 * Create or recreate the security service. This should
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
	 * Create or recreate the security service. This should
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
				Logger.log(SawSecurityServiceImpl.this, "Communicating with TCP", Logger.STATEMENT);
			securityService = new SawSoapFactorySecurityServiceImpl();
		} else {
			if (Logger.isEnabled(Logger.STATEMENT))
				Logger.log(SawSecurityServiceImpl.this, "Communicating with MTOM", Logger.STATEMENT);
			securityService = new SawMtomSecurityServiceImpl();
		}
		// The whole property map, Mode included, is passed on to the chosen delegate.
		securityService.createService(soapEndpoint, properties);
	}

	/**
	 * Do not change the service of the delegate to TCP or MTOM.  Leave this operation to a
	 * different method.
	 * @param sawSecurity The object to set.
	 */
	public void setService(Object sawSecurity) {
		// The argument becomes the delegate itself and must implement SawSecurityService, or
		// ClassCastException is thrown. It is not forwarded to the current delegate's setService.
		this.securityService = (SawSecurityService) sawSecurity;
	}

	/**
	 * Get the user preferences (timezone and locale) for the user associated with specified sessionID.
	 *
	 * @param sessionID The sessionID to return user preferences information for.
	 * @return user preferences
	 */
	public String getUserPreferences(String sessionID) throws RemoteException {
		return securityService.getUserPreferences(sessionID);
	}

	/**
	 * For the specified account, get the permissions associated with the SawACLs provided
	 * for the current user (associated with provided sessionID).
	 *
	 * @param sawAcls List of SawACL objects used to determine permissions.
	 * @param sawAccount The account associated with the desired permissions.
	 * @param sessionID The sessionID associated with the current user.
	 * @return List of Integer objects for the permission values of each of the provided SawACLs.
	 *         Will throw a RemoteException if there is an exception during the execution of the operation in SAW,
	 *         but will not throw an exception if the user is not authenticated or not authorized.
	 */
	public List<Integer> getPermissions(List<SawACL> sawAcls, SawAccount sawAccount, String sessionID)
			throws RemoteException {
		// Forwarded unchanged, as are the other calls here. A RemoteException from the delegate
		// reaches the caller, and the results depend on the mode picked in createService.
		return securityService.getPermissions(sawAcls, sawAccount, sessionID);
	}

	/**
	 * Get the accounts for the specified userNames (SawAccount objects).
	 *
	 * @param sawAccounts The userNames to return account information for.  Just needd to set the name in the returned object.
	 * @return List of SawAccounts found for the provided userNames, populated with account information.
	 */
	public List<SawAccount> getAccounts(List<SawAccount> sawAccounts, String sessionID) throws RemoteException {
		return securityService.getAccounts(sawAccounts, sessionID);
	}

	/**
	 * Get the tenantID associated with the account.
	 *
	 * @param account object with name of account to get tenantID for.
	 * @param sessionID The sessionID associated with the current user.
	 */
	public String getAccountTenantID(SawAccount account, String sessionID) throws RemoteException {
		return securityService.getAccountTenantID(account, sessionID);
	}

}
