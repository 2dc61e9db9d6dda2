/*
 * Declares the client-side view object operations. Discovery calls list the view names and view
 * criteria names, and return parameters or metadata for a named view within an application module.
 * A query lifecycle is keyed by QueryKey: executeVOQuery returns the key, and getQueryStatus,
 * streamVOResultXML and closeConnection each take it. A caller therefore executes first, then
 * polls or streams, then closes.
 */
package oracle.xdo.client.dataengine;

import java.sql.SQLException;

import javax.naming.NamingException;

/**
 * Every method declares Exception in addition to SQLException and NamingException, so callers must
 * handle the general case.
 */
public interface VOService {

    String[] getViewNames(String amName, PropertyList props) throws 
                                                            SQLException, 
                                                            NamingException, 
                                                            Exception;
    /**
     * viewName scopes the criteria lookup to one view of the named application module.
     */
    String[] getViewCriteriaNames(String amName, String viewName, 
                                  PropertyList props) throws SQLException, 
                                                             NamingException, 
                                                             Exception;
    ParameterList getParameters(String amName, String viewName, 
                                PropertyList props) throws SQLException, 
                                                           NamingException, 
                                                           Exception;
    String getMetaData(String amName, String viewName, PropertyList props) throws 
                                                                           SQLException, 
                                                                           NamingException, 
                                                                           Exception;
    QueryKey executeVOQuery(String amName, String viewName, 
                            ParameterList parameters, PropertyList props) throws 
                                                                          SQLException, 
                                                                          NamingException, 
                                                                          Exception;
    QueryStatus getQueryStatus(QueryKey key)  throws 
                                                         SQLException, 
                                                         NamingException, 
                                                         Exception;
    QueryResults streamVOResultXML(QueryKey key)  throws 
                                                         SQLException, 
                                                         NamingException, 
                                                         Exception;
    void closeConnection(QueryKey key) throws SQLException, 
                                                    NamingException, 
                                                    Exception;
}
