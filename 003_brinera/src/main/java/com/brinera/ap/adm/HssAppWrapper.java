/*
 * Application wrapper that lazily opens and caches one HssAdm connection to its application, using
 * the connection details of its parent HssServer. getDomainObject returns that same connection.
 * releaseADM closes it and clears the cache, so the next getADM opens a new one.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPAppWrapper;
import com.brinera.ap.IAPDomain;

public class HssAppWrapper extends HssCompositeObject implements IAPAppWrapper {
	public HssAppWrapper(HssConnSessionWrapper session) throws APException {
		super(session);
	}
	/******************************************************
	 *  Returns, or creates if necessary, an open HssAdm
	 *  	connection to this application
	 ******************************************************/
	public HssAdm getADM() throws APException {
		if (admObj == null) {
			String appName = getName();
			HssServer serverObj = (HssServer) getParent();
			HssAdm adm = new HssAdm();
			// Without a remote machine name the connection opens locally with the session's
			// connection class; otherwise the remote overload receives the machine name first.
			if (serverObj.getRemoteMachineName() == null) {
				adm.setConnSessionClassName(serverObj.getSession().getConnSessionClassName());
				adm.openConnection(serverObj.getDriverString(),
					serverObj.getUser(),
					serverObj.getPassword(),
					serverObj.getName(),
					appName
				);
			}
			else {
				adm.openConnection(
				   serverObj.getRemoteMachineName(), //Remote machine name
				   serverObj.getDriverString(),
				   serverObj.getUser(),
				   serverObj.getPassword(),
				   serverObj.getName(),
				   appName
				);
			}
			// Cached only after openConnection returns, so a failed open leaves admObj null and
			// the next call tries again.
			admObj = adm;
		}
		return admObj;
	}

	public IAPDomain getDomainObject() throws APException {
		return getADM();
	}
	/******************************************************
	 *  Closes the open HssAdm connection, if any
	 ******************************************************/
	public void releaseADM() throws APException {
		if (admObj != null) {
			admObj.closeConnection();
		}
		admObj = null;
	}

	private HssAdm admObj = null;
}
