/*
 * Adapts a SOAP session port to the SawSessionService interface, covering logon, impersonation,
 * keep-alive, logoff and session lookups. Each method forwards its arguments to the port stored in
 * mSessionService, so setSAWSessionServiceSoap must be called first. SOAPFaultException is always
 * converted to RemoteException. Where the user name or impersonation id is known, it is prefixed
 * to the fault message, while the password is never included. Port results of type AuthResult,
 * SessionEnvironment and UserLists are reduced to a session id or wrapped in an Impl class, and a
 * null port reply yields null instead of an exception.
 */
package oracle.xdo.service.report.saw.wrapper.v6;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import javax.xml.ws.soap.SOAPFaultException;

import oracle.xdo.common.log.Logger;
import oracle.xdo.service.report.saw.SawConstants;
import oracle.xdo.service.report.saw.soap.v6.AuthResult;
import oracle.xdo.service.report.saw.soap.v6.SAWSessionParameters;
import oracle.xdo.service.report.saw.soap.v6.SAWSessionServiceSoap;
import oracle.xdo.service.report.saw.soap.v6.SessionEnvironment;
import oracle.xdo.service.report.saw.soap.v6.UserLists;
import oracle.xdo.service.report.saw.wrapper.SawSessionEnvironment;
import oracle.xdo.service.report.saw.wrapper.SawSessionService;
import oracle.xdo.service.report.saw.wrapper.SawUserLists;

public abstract class
    AbstractSawSessionService
    implements
        SawSessionService {

    /**
     * Port shared by all methods, starting as null until setSAWSessionServiceSoap assigns it.
     */
    private SAWSessionServiceSoap mSessionService = null;
    
    void setSAWSessionServiceSoap(SAWSessionServiceSoap ss) {
        this.mSessionService = ss;
    }
    
    public Object createSessionParameters(Hashtable<String,String> props) {
        // logonex and impersonateex cast their sessionparams argument to SAWSessionParameters, so
        // anything passed to them must be of that type or null, or a ClassCastException is thrown.
        return Utils.createSessionParameters(props);
    }
    
    /**
     * @see SawSessionService#logon(String, String)
     */
    public java.lang.String logon(java.lang.String name,
                                  java.lang.String password) throws RemoteException {
        String sessionID = null;
        try {
            sessionID = mSessionService.logon(name, password);
        } catch (SOAPFaultException ex) {
            // Only the name is added to the message; for name "u1" it reads "name: u1; <fault
            // message>".
            throw new RemoteException("name: " + name + "; " +
                                      ex.getMessage(), ex);
        }
        return sessionID;
    }

    /**
     * @see SawSessionService#logonex(String, String, Object)
     */
    public java.lang.String logonex(java.lang.String name,
                                    java.lang.String password,
                                    Object sessionparams) throws RemoteException {
        String sessionID = null;
        // timeSpent first holds the start timestamp and is then replaced by the elapsed time; a
        // start of 1000 and an end of 1250 give 250 ms.
        long timeSpent = System.currentTimeMillis();
        try {   
            AuthResult retnValue =
                mSessionService.logonex(name, password,
                                    (SAWSessionParameters)sessionparams);
            timeSpent = System.currentTimeMillis() - timeSpent;
            // Successful timings are logged only when STATEMENT logging is enabled.
            if (Logger.isEnabled(Logger.STATEMENT))
                Logger.log("AbstractSawSessionService.logonex: " + name +
                             ", time spent to login: " + timeSpent + " ms", Logger.STATEMENT);
            // A null AuthResult gives a null session id; callers must check for null rather than
            // expect an exception.
            if (retnValue == null) {
                sessionID = null;
            } else {
                sessionID = retnValue.getSessionID();
            }   
        } catch (SOAPFaultException ex) {
            timeSpent = System.currentTimeMillis() - timeSpent;
            // Failed logons are logged at EXCEPTION level without an isEnabled check, before the
            // fault is rethrown.
            Logger.log("AbstractSawSessionService.logonex: " + name +
                             ", time spent to login: " + timeSpent + " ms", Logger.EXCEPTION);
            throw new RemoteException("name: " + name + "; " +
                                      ex.getMessage(), ex);
        }
        return sessionID;
    }

    /**
     * @see SawSessionService#logoff(String)
     */
    public void logoff(java.lang.String sessionID) throws RemoteException {
        try {
           mSessionService.logoff(sessionID);
        } catch(SOAPFaultException ex) {
            throw new RemoteException(ex.getMessage(), ex);
        }
    }

    /**
     * @see SawSessionService#keepAlive(String[])
     */
    public void keepAlive(java.lang.String[] sessionID) throws RemoteException {
        // Arrays.asList gives a fixed-size view of the array in the same order, without copying
        // it.
        List<String> sessionIDValue = Arrays.asList(sessionID);
        try {
            mSessionService.keepAlive(sessionIDValue);
        } catch (SOAPFaultException ex) {
            throw new RemoteException(ex.getMessage(), ex);
        }
    }

    /**
     * @see SawSessionService#getCurUser(String)
     */
    public java.lang.String getCurUser(java.lang.String sessionID) throws RemoteException {
        String retnValue = null;
        try {
            retnValue = mSessionService.getCurUser(sessionID);
        } catch (SOAPFaultException ex) {
            throw new RemoteException(ex.getMessage(), ex);
        }
        return retnValue;
    }

    /**
     * @see SawSessionService#impersonate(String, String, String)
     */
    public java.lang.String impersonate(java.lang.String name,
                                        java.lang.String password,
                                        java.lang.String impersonateID) throws RemoteException {
        String retnValue = null;
        try {
            retnValue =
                    mSessionService.impersonate(name, password, impersonateID);
        } catch (SOAPFaultException ex) {
            // Both the user name and the impersonation id are put into the message, which helps
            // tell apart failures of the same user acting as different ids.
            throw new RemoteException("User name: " + name +
                                      ", Impersonate id: " + impersonateID +
                                      "; " + ex.getMessage(), ex);
        }
        return retnValue;
    }

    /**
     * @see SawSessionService#impersonateex(String, String, String, Object)
     */
    public java.lang.String impersonateex(java.lang.String name,
                                          java.lang.String password,
                                          java.lang.String impersonateID,
                                          Object sessionparams) throws RemoteException {
        String retnValue = null;
        try {
            AuthResult value =
                mSessionService.impersonateex(name, password,
                                          impersonateID,
                                          (SAWSessionParameters)sessionparams);
            // When the port returns a null AuthResult, the method returns null.
            if (value != null)
                retnValue = value.getSessionID();
        } catch (SOAPFaultException ex) {
            throw new RemoteException("User name: " + name +
                                      ", Impersonate id: " + impersonateID +
                                      "; " + ex.getMessage(), ex);
        }
        return retnValue;
    }

    /**
     * @see SawSessionService#getSessionEnvironment(String)
     */
    public SawSessionEnvironment getSessionEnvironment(java.lang.String sessionID) throws RemoteException {
        SawSessionEnvironment retn = null;
        try {
            SessionEnvironment se =
                mSessionService.getSessionEnvironment(sessionID);
            if (se != null) {
                // The wrapper is created only for a non-null environment; otherwise null is
                // returned.
                retn = new SawSessionEnvironmentImpl(se);
            }
        } catch (SOAPFaultException ex) {
            throw new RemoteException(ex.getMessage(), ex);
        }
        return retn;
    }

    /**
     * @see SawSessionService#getUserLists(String)
     */
    public SawUserLists getUserLists(java.lang.String sessionID) throws RemoteException {
        SawUserLists retn = null;
        try {
            UserLists ul = mSessionService.getUserLists(sessionID);
            // Same rule as getSessionEnvironment: a null UserLists from the port gives null.
            if (ul != null)
                retn = new SawUserListsImpl(ul);
        } catch (SOAPFaultException ex) {
            throw new RemoteException(ex.getMessage(), ex);
        }
        return retn;
    }

    public List<String> getSessionVariables(List<SawConstants.SawSessionVariables> names,
                                            String sessionID) throws RemoteException {
        List<String> retn = Collections.emptyList();
        try {
            // The empty check sits inside the try but runs before any port call. Null or empty
            // names return the immutable empty list.
            if (names == null || names.size() <= 0)
                return retn;
            List<String> nameValue = new ArrayList<String>(names.size());
            for (SawConstants.SawSessionVariables sv : names) {
                // Each enum constant is sent to the port as its getKey string, in input order.
                nameValue.add(sv.getKey());
            }
            retn = this.mSessionService.getSessionVariables(nameValue, sessionID);
            // A null reply from the port becomes an empty list.
            if (retn == null)
                retn = Collections.emptyList();
        } catch (SOAPFaultException soapFault) {
            // The fault message lists every key followed by ", ", for example "names: K1, K2, ;
            // <fault message>".
            StringBuilder sb = new StringBuilder();
            sb.append("names: ");
            if (names != null) {
                for (SawConstants.SawSessionVariables sv : names) {
                    sb.append(sv.getKey()).append(", ");
                }
            }
            throw new RemoteException(sb.toString() + "; " + soapFault.getMessage(),
                                      soapFault);
        }
        return retn;
    }

}
