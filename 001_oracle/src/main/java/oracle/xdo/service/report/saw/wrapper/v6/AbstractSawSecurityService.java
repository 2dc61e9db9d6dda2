/*
 * Wraps a SOAP security port so callers can work with SawACL and SawAccount wrappers instead of
 * the raw JAXB ACL and Account types. Each call unwraps its arguments through getRawObject,
 * invokes the port held in mSecurityService, and wraps any returned Account objects in
 * SawAccountImpl. Every SOAPFaultException from the port is rethrown as a RemoteException that
 * keeps the fault as its cause. setSecurityServiceSoap must run before any remote method, because
 * each of them dereferences the port without a null check. A null or empty input list returns an
 * immutable empty list without contacting the port.
 */
package oracle.xdo.service.report.saw.wrapper.v6;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.ws.soap.SOAPFaultException;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.soap.v6.ACL;
import oracle.xdo.service.report.saw.soap.v6.Account;
import oracle.xdo.service.report.saw.soap.v6.SecurityServiceSoap;
import oracle.xdo.service.report.saw.wrapper.SawACL;
import oracle.xdo.service.report.saw.wrapper.SawAccount;
import oracle.xdo.service.report.saw.wrapper.SawSecurityService;

public abstract class
    AbstractSawSecurityService
    implements
        SawSecurityService {
    /**
     * Port used by every remote method; it is assigned only through setSecurityServiceSoap.
     */
    private SecurityServiceSoap mSecurityService;

    void setSecurityServiceSoap(SecurityServiceSoap ss) {
        this.mSecurityService = ss;
    }

    /**
     * @see SawSecurityService#getUserPreferences(String)
     */
    public java.lang.String getUserPreferences(java.lang.String sessionId) throws RemoteException {
        String retnStr = null;
        try {
            retnStr =
                    this.mSecurityService.getUserPreferences(sessionId);
        } catch (SOAPFaultException soapEx) {
            // The port result is passed through unchanged, so a null from the port reaches the
            // caller as null.
            throw new RemoteException(soapEx.getMessage(),
                                      soapEx);
        }

        return retnStr;
    }

    /**
     * @see SawSecurityService#getPermissions(List, SawAccount, String)
     */
    public List<Integer> getPermissions(List<SawACL> acls, SawAccount account,
                                        String sid) throws RemoteException {
        // Collections.emptyList is immutable, so callers must not add to the list returned on the
        // empty-input path.
        List<Integer> retn = Collections.emptyList();
        if (acls == null || acls.size() == 0)
            return retn;
        Account actValue = null;
        if (account != null) {
            // A null account is sent to the port as a null Account rather than as an empty one.
            actValue = (Account)account.getRawObject();
        }

        List<ACL> paramValue = new ArrayList<ACL>(acls.size());
        ACL acl;
        for (SawACL sawACL : acls) {
            // ACL wrappers whose raw object is null are dropped. If every wrapper is dropped, the
            // port is still called, with an empty list.
            acl = (ACL)sawACL.getRawObject();
            if (acl != null)
                paramValue.add(acl);
        }
        try {
            retn =
                    mSecurityService.getPermissions(paramValue, actValue, sid);
            // A null reply is normalised to an empty list, so callers never receive null from this
            // method.
            if (retn == null)
                retn = Collections.emptyList();
        } catch (SOAPFaultException soapFault) {
            // Builds a parameter dump that is appended to the fault message, for example "ACL:
            // [SawAcl: [...], ], account: [Account: [...]], session id: s1". Null ACL entries are
            // left out of the dump.
            StringBuilder sb = new StringBuilder();
            sb.append("ACL: [");
            for (SawACL sawACL : acls) {
                if (sawACL != null)
                    sb.append(sawACL.toString()).append(", ");
            }
            sb.append("], account: [");
            if (account != null)
                sb.append(account.toString());
            sb.append("], session id: ").append(sid);
            throw new RemoteException(soapFault.getMessage() +
                                      "; parameters: " + sb.toString(),
                                      soapFault);
        }
        return retn;
    }

    /**
     * @see SawSecurityService#getAccounts(List, String)
     */
    public List<SawAccount> getAccounts(List<SawAccount> accounts,
                                        String sessionId) throws RemoteException {
        List<SawAccount> retn = Collections.emptyList();
        if (accounts == null || accounts.size() == 0)
            return retn;
        List<Account> paramValue =
            new ArrayList<Account>(accounts.size());
        for (SawAccount act : accounts) {
            // Each account is unwrapped in input order, and no null check is made on the raw
            // object.
            paramValue.add((Account)act.getRawObject());
        }
        try {
            List<Account> list =
                this.mSecurityService.getAccounts(paramValue, sessionId);
            // A null or empty reply returns the shared immutable empty list, not a new list.
            if (list == null || list.size() == 0)
                return retn;
            retn = new ArrayList<SawAccount>(list.size());
            // Null entries in the reply are skipped, so the result can be shorter than the reply;
            // three returned accounts with one null give a list of two.
            for (Account act : list) {
                if (act != null)
                    retn.add(new SawAccountImpl(act));
            }
        } catch (SOAPFaultException soapFault) {
            throw new RemoteException(soapFault.getMessage(), soapFault);
        }
        return retn;
    }

    /**
     * @see SawSecurityService#getGroups(List, Boolean, String)
     */
    public List<SawAccount> getGroups(List<SawAccount> ids,
                                      Boolean expanded, String sessionId) throws RemoteException {
        List<SawAccount> retn = Collections.emptyList();
        if (ids == null || ids.size() == 0)
            return retn;
        List<Account> paramValue =
            new ArrayList<Account>(ids.size());
        for (SawAccount act : ids) {
            paramValue.add((Account)act.getRawObject());
        }
        try {
            // The expanded flag is forwarded as is, including when it is null.
            List<Account> list =
                this.mSecurityService.getGroups(paramValue, expanded, sessionId);
            if (list == null || list.size() == 0)
                return retn;
            retn = new ArrayList<SawAccount>(list.size());
            for (Account act : list) {
                if (act != null)
                    retn.add(new SawAccountImpl(act));
            }
        } catch (SOAPFaultException soapFault) {
            throw new RemoteException(soapFault.getMessage(), soapFault);
        }
        return retn;
    }

    /**
     * @see SawSecurityService#getAccountTenantID(SawAccount, String)
     */
    public String getAccountTenantID(SawAccount account,
                                     String sessionId) throws RemoteException {
        // No port call is made. The method only logs when level 2 is enabled and always returns
        // null.
        if (Logger.isEnabled(2)) {
            Logger.log(this, "Unsupported method: getAccountTenantID", 2);
        }
        return null;
    }
}
