/*
 * Adapts the SOAP session port to the SawSessionService interface. Each call forwards to the port
 * held in mSessionService and turns a SOAPFaultException into a RemoteException that keeps the
 * fault text. On logon and impersonation calls, that text is prefixed with the user name and
 * impersonation id. Results are unwrapped or wrapped on the way out: an AuthResult yields only its
 * session id, while SessionEnvironment and UserLists are wrapped in their Saw*Impl classes. The
 * port field starts null, so setSAWSessionServiceSoap must run before any remote method is called.
 */
package oracle.xdo.service.report.saw.wrapper.v7;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import javax.xml.ws.soap.SOAPFaultException;

import oracle.xdo.service.report.saw.SawConstants;
import oracle.xdo.service.report.saw.soap.v7.AuthResult;
import oracle.xdo.service.report.saw.soap.v7.SAWSessionParameters;
import oracle.xdo.service.report.saw.soap.v7.SAWSessionServiceSoap;
import oracle.xdo.service.report.saw.soap.v7.SessionEnvironment;
import oracle.xdo.service.report.saw.soap.v7.UserLists;
import oracle.xdo.service.report.saw.wrapper.SawSessionEnvironment;
import oracle.xdo.service.report.saw.wrapper.SawSessionService;
import oracle.xdo.service.report.saw.wrapper.SawUserLists;

public abstract class AbstractSawSessionService implements SawSessionService {
    /**
     * Port that every remote method delegates to; it is null until setSAWSessionServiceSoap
     * installs it.
     */
    private SAWSessionServiceSoap mSessionService;

    public AbstractSawSessionService() {
        mSessionService = null;
    }

    /**
     * Package-private, so only code in this package can install the port; the same instance then
     * serves all later calls.
     */
    void setSAWSessionServiceSoap(SAWSessionServiceSoap sessionService) {
        mSessionService = sessionService;
    }

    /**
     * logonex and impersonateex cast their sessionparams argument to SAWSessionParameters, so
     * whatever is passed there must be of that type or null.
     */
    public Object createSessionParameters(Hashtable<String, String> props) {
        return Utils.createSessionParameters(props);
    }

    public java.lang.String logon(java.lang.String name,
                                  java.lang.String password) throws RemoteException {
        try {
            return mSessionService.logon(name, password);
        } catch (SOAPFaultException e) {
            // The user name is added to the message so the failing account shows in the error; the
            // password is left out.
            throw new RemoteException("name: " + name + "; " + e.getMessage(),
                                      e);
        }
    }

    public java.lang.String logonex(java.lang.String name,
                                    java.lang.String password,
                                    Object sessionparams) throws RemoteException {
        try {
            // A null sessionparams passes the cast unchanged; an object of any other type throws
            // ClassCastException, which is not caught here.
            AuthResult authResult =
                mSessionService.logonex(name, password, (SAWSessionParameters)sessionparams);
            // A null AuthResult reaches the caller as a null session id rather than as an error.
            if (authResult == null) {
                return null;
            }

            return authResult.getSessionID();
        } catch (SOAPFaultException e) {
            throw new RemoteException("name: " + name + "; " + e.getMessage(),
                                      e);
        }
    }

    public void logoff(java.lang.String sessionID) throws RemoteException {
        try {
            mSessionService.logoff(sessionID);
        } catch (SOAPFaultException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    public void keepAlive(java.lang.String[] sessionID) throws RemoteException {
        // Arrays.asList gives a fixed-size list view over the array without copying, matching the
        // List form the port takes.
        List<String> ids = Arrays.asList(sessionID);
        try {
            mSessionService.keepAlive(ids);
        } catch (SOAPFaultException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    public java.lang.String getCurUser(java.lang.String sessionID) throws RemoteException {
        try {
            return mSessionService.getCurUser(sessionID);
        } catch (SOAPFaultException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    public java.lang.String impersonate(java.lang.String name,
                                        java.lang.String password,
                                        java.lang.String impersonateID) throws RemoteException {
        try {
            return mSessionService.impersonate(name, password, impersonateID);
        } catch (SOAPFaultException e) {
            throw new RemoteException("User name: " + name +
                                      ", Impersonate id: " + impersonateID +
                                      "; " + e.getMessage(), e);
        }
    }

    public java.lang.String impersonateex(java.lang.String name,
                                          java.lang.String password,
                                          java.lang.String impersonateID,
                                          Object sessionparams) throws RemoteException {
        try {
            AuthResult authResult = mSessionService.impersonateex(name, password, impersonateID, (SAWSessionParameters)sessionparams);
            // Same rule as logonex: a null AuthResult becomes a null session id.
            return authResult != null ? authResult.getSessionID() : null;
        } catch (SOAPFaultException e) {
            throw new RemoteException("User name: " + name +
                                      ", Impersonate id: " + impersonateID +
                                      "; " + e.getMessage(), e);
        }
    }

    public SawSessionEnvironment getSessionEnvironment(java.lang.String sessionID) throws RemoteException {
        try {
            SessionEnvironment env = mSessionService.getSessionEnvironment(sessionID);
            // A null environment stays null; any other is wrapped, so callers see only the
            // SawSessionEnvironment interface.
            return env != null ? new SawSessionEnvironmentImpl(env) : null;
        } catch (SOAPFaultException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    public SawUserLists getUserLists(java.lang.String sessionID) throws RemoteException {
        try {
            UserLists lists = mSessionService.getUserLists(sessionID);
            return lists != null ? new SawUserListsImpl(lists) : null;
        } catch (SOAPFaultException e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    public List<java.lang.String> getSessionVariables(List<SawConstants.SawSessionVariables> names,
                                                      String sessionID) throws RemoteException {
        try {
            // Null or empty names skip the remote call entirely and yield an empty list.
            if (names != null && names.size() > 0) {
                List<String> variables = new ArrayList<String>(names.size());
                for (SawConstants.SawSessionVariables name: names) {
                    // Enum constants are turned into their string keys, in the same order, because
                    // the port takes plain strings.
                    variables.add(name.getKey());
                }

                List<String> result = mSessionService.getSessionVariables(variables, sessionID);
                // A null reply is also mapped to the empty list, so this method never returns
                // null.
                if (result != null) {
                    return result;
                }
            }

            return Collections.emptyList();
        } catch (SOAPFaultException e) {
            // Lists every requested key in the message; for keys A and B it reads "names: A, B, ;
            // " followed by the fault text.
            StringBuilder builder = new StringBuilder("names: ");
            if (names != null) {
                for (SawConstants.SawSessionVariables name: names) {
                    builder.append(name.getKey()).append(", ");
                }
            }

            throw new RemoteException(builder.toString() + "; " + e.getMessage(), e);
        }
    }
}
