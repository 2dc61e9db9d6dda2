/*
 * Remote RMI contract that hands out the remoteable admin object and a remote connection session.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IAP_InternalAdmServer extends Remote {
	HssAdm getRemoteableAdm() throws APException, RemoteException;
	IAP_InternalConnSessionRemote getRemoteConnSession() throws RemoteException;
}
