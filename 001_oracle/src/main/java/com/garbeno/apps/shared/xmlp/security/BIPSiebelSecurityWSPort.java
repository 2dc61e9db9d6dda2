/*
 * Stand-in for the port of the CRM security web service, which is not served here (see
 * BIPSiebelSecurityWSLocator): the operations that its proxy calls.
 */
package com.garbeno.apps.shared.xmlp.security;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface BIPSiebelSecurityWSPort extends Remote
{
  GetRoles2_Output getRoles2(GetRoles2_Input parameters) throws RemoteException;

  Authenticate_Output authenticate(Authenticate_Input parameters) throws RemoteException;

  GetAllUsers_Output getAllUsers(GetAllUsers_Input parameters) throws RemoteException;

  GetRoles_Output getRoles(GetRoles_Input parameters) throws RemoteException;

  GetAllRoles_Output getAllRoles(GetAllRoles_Input parameters) throws RemoteException;
}
