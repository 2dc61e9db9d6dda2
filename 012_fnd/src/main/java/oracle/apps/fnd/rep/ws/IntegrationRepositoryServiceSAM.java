/*
 * Declares an application module contract that adds one lookup of interface functions by class id
 * and name, with the same signature as the service's method.
 */
package oracle.apps.fnd.rep.ws;

import java.util.List;

import oracle.jbo.ApplicationModule;

public interface IntegrationRepositoryServiceSAM extends ApplicationModule {
    public static final String RCS_ID ="$Header: IntegrationRepositoryServiceSAM.java 120.2 2005/11/28 13:31:35 devuser2 noship $";

    public List getInterfaceFunctions(oracle.jbo.domain.Number interfaceClassId, String name);

}
