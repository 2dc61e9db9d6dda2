/*
 * Adapts the v7 security SOAP port to the wrapper-level security service. Methods unwrap SawACL
 * and SawAccount arguments to their raw SOAP objects, call the port stored by
 * setSecurityServiceSoap, and wrap returned accounts in SawAccountImpl. Null or empty input lists
 * return an empty list without a remote call. SOAP faults are rethrown as RemoteException, and the
 * setter must run first because the port starts null.
 */
package oracle.xdo.service.report.saw.wrapper.v7;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.ws.soap.SOAPFaultException;

import oracle.xdo.service.report.saw.soap.v7.ACL;
import oracle.xdo.service.report.saw.soap.v7.Account;
import oracle.xdo.service.report.saw.soap.v7.SecurityServiceSoap;
import oracle.xdo.service.report.saw.wrapper.SawACL;
import oracle.xdo.service.report.saw.wrapper.SawAccount;
import oracle.xdo.service.report.saw.wrapper.SawSecurityService;

/** 
 * Abstract {@link oracle.xdo.service.report.saw.wrapper.SawSecurityService} implementation.
 *
 * @see oracle.xdo.service.report.saw.wrapper.SawSecurityService
 */
public abstract class AbstractSawSecurityService implements SawSecurityService
{
  private SecurityServiceSoap mSecurityService;

  void setSecurityServiceSoap( SecurityServiceSoap securityService )
  {
    this.mSecurityService = securityService;
  }

  public String getUserPreferences( String sessionId )
    throws RemoteException
  {
    try
    {
      return this.mSecurityService.getUserPreferences( sessionId );
    }
    catch( SOAPFaultException e )
    {
      throw new RemoteException( e.getMessage(), e );
    }
  }

  public List<Integer> getPermissions( List<SawACL> sawAcls, SawAccount sawAccount, String sessionID )
    throws RemoteException
  {
    if( sawAcls == null || sawAcls.size() == 0 )
    {
      return Collections.emptyList();
    }
    // A null account wrapper is sent as null. ACL wrappers whose raw object is null are dropped,
    // so the request may hold fewer ACLs than were given.
    Account account = sawAccount != null ? (Account)sawAccount.getRawObject() : null;
    List<ACL> acls = new ArrayList<ACL>( sawAcls.size() );
    for( Iterator<SawACL> iter = sawAcls.iterator(); iter.hasNext(); )
    {
      ACL acl = (ACL)iter.next().getRawObject();
      if( acl != null )
      {
        acls.add( acl );
      }
    }

    try
    {
      List<Integer> result = this.mSecurityService.getPermissions( acls, account, sessionID );
      // A null reply becomes an empty list, so callers never receive null.
      if( result != null )
      {
        return result;
      }
    
      return Collections.emptyList();
    }
    catch( SOAPFaultException e )
    {
      // provides more context
      StringBuilder builder = new StringBuilder( "ACL: [" );
      // The fault message gets the caller's inputs appended; two ACLs and an account, for example,
      // give "ACL: [a1, a2, ], account: [acc]". Null ACL wrappers are skipped, and a null account
      // leaves its brackets empty.
      for( Iterator<SawACL> iter = sawAcls.iterator(); iter.hasNext(); )
      {
        SawACL acl = iter.next();
        if( acl != null )
        {
          builder.append( acl.toString() ).append( ", " );
        }
      }
      builder.append( "], account: [" );
      if( sawAccount != null )
      {
        builder.append( sawAccount.toString() );
      }
      builder.append( "]" );

      throw new RemoteException( e.getMessage() + "; parameters: " + builder.toString(), e );
    }
  }

  public List<SawAccount> getAccounts( List<SawAccount> sawAccounts, String sessionId )
    throws RemoteException
  {
    if( sawAccounts == null || sawAccounts.size() == 0 )
    {
      return Collections.emptyList();
    }

    List<Account> accounts = new ArrayList<Account>( sawAccounts.size() );
    for( Iterator<SawAccount> iter = sawAccounts.iterator(); iter.hasNext(); )
    {
      // Each element is cast to its raw Account. A null element throws NullPointerException before
      // the remote call.
      accounts.add( (Account)iter.next().getRawObject() );
    }

    try
    {
      List<Account> accountResults = this.mSecurityService.getAccounts( accounts, sessionId );
      if( accountResults == null || accountResults.size() == 0 )
      {
        return Collections.emptyList();
      }

      List<SawAccount> sawAccountResults = new ArrayList<SawAccount>( accountResults.size() );
      for( Iterator<Account> iter = accountResults.iterator(); iter.hasNext(); )
      {
        Account accountResult = iter.next();
        // Null entries in the reply are skipped, so the result can be shorter than the service's
        // list.
        if( accountResult == null )
        {
          continue;
        }

        sawAccountResults.add( new SawAccountImpl( accountResult ) );
      }

      return sawAccountResults;
    }
    catch( SOAPFaultException e )
    {
      throw new RemoteException( e.getMessage(), e );
    }
  }

  public List<SawAccount> getGroups( List<SawAccount> members, Boolean expandGroups, String sessionId )
    throws RemoteException
  {
    if( members == null || members.size() == 0 )
    {
      return Collections.emptyList();
    }

    List<Account> accounts = new ArrayList<Account>( members.size() );
    for( Iterator<SawAccount> iter = members.iterator(); iter.hasNext(); )
    {
      accounts.add( (Account)iter.next().getRawObject() );
    }

    try
    {
      // expandGroups is a Boolean passed on as is, so a null reaches the service unchanged.
      // Results are filtered and wrapped the same way as in getAccounts.
      List<Account> accountResults = this.mSecurityService.getGroups( accounts, expandGroups, sessionId );
      if( accountResults == null || accountResults.size() == 0 )
      {
        return Collections.emptyList();
      }

      List<SawAccount> sawAccountResults = new ArrayList<SawAccount>( accountResults.size() );
      for( Iterator<Account> iter = accountResults.iterator(); iter.hasNext(); )
      {
        Account accountResult = iter.next();
        if( accountResult == null )
        {
          continue;
        }

        sawAccountResults.add( new SawAccountImpl( accountResult ) );
      }

      return sawAccountResults;
    }
    catch( SOAPFaultException e )
    {
      throw new RemoteException( e.getMessage(), e );
    }
  }

  public String getAccountTenantID( SawAccount account, String sessionID )
    throws RemoteException
  {
    try
    {
      // There is no input guard here. A null account throws NullPointerException, which is not
      // converted to RemoteException.
      return this.mSecurityService.getAccountTenantID( (Account)account.getRawObject(), sessionID );
    }
    catch( SOAPFaultException e )
    {
      throw new RemoteException( e.getMessage(), e );
    }
  }
}
