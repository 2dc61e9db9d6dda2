/*
 * Stand-in for the locator of the CRM security web service, a sign-in service of another host
 * that is not here: its port keeps the endpoint properties the proxy sets and refuses every call.
 */
package com.garbeno.apps.shared.xmlp.security;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;

public class BIPSiebelSecurityWSLocator
{
  /**
   * Builds a new port on each call, so stub properties set on one port are not seen by another.
   * The ServiceException in the signature is never thrown here.
   */
  public BIPSiebelSecurityWSPort getBIPSiebelSecurityWSPort() throws ServiceException
  {
    return new RefusingPort();
  }

  /**
   * The port also implements javax.xml.rpc.Stub, so callers can set the endpoint address on it as
   * on a generated stub. Every operation still ends in a RemoteException.
   */
  private static class RefusingPort implements BIPSiebelSecurityWSPort, Stub
  {
    /**
     * Maps property name to value; a name set twice keeps the last value.
     */
    private final Map<String, Object> m_properties = new HashMap<String, Object>();

    public void _setProperty(String name, Object value)
    {
      m_properties.put(name, value);
    }

    public Object _getProperty(String name)
    {
      return m_properties.get(name);
    }

    public Iterator _getPropertyNames()
    {
      return m_properties.keySet().iterator();
    }

    /**
     * Builds the exception and returns it rather than throwing it, so each operation throws it
     * itself. The message shows the endpoint address, or "null" when none was set.
     */
    private RemoteException refused()
    {
      return new RemoteException("The CRM security web service is not available at " +
                                 m_properties.get(ENDPOINT_ADDRESS_PROPERTY));
    }

    public GetRoles2_Output getRoles2(GetRoles2_Input parameters) throws RemoteException
    {
      throw refused();
    }

    public Authenticate_Output authenticate(Authenticate_Input parameters) throws RemoteException
    {
      throw refused();
    }

    public GetAllUsers_Output getAllUsers(GetAllUsers_Input parameters) throws RemoteException
    {
      throw refused();
    }

    public GetRoles_Output getRoles(GetRoles_Input parameters) throws RemoteException
    {
      throw refused();
    }

    public GetAllRoles_Output getAllRoles(GetAllRoles_Input parameters) throws RemoteException
    {
      throw refused();
    }
  }
}
