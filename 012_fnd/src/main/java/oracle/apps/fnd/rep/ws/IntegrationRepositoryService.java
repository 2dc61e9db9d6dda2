/*
 * Declares a data source service contract for looking up integration repository interfaces, their
 * functions and classes, and service or data object descriptions by qualified name. List lookups
 * filter either by one attribute or by six together. Single lookups take a name or a numeric id.
 * The constants give the service's qualified name and a root name built from it.
 */
package oracle.apps.fnd.rep.ws;

import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.svc.DataCriteria;
import oracle.svc.DataObject;
import oracle.svc.DataSourceService;
import oracle.svc.QueryControl;
import oracle.svc.description.DataObjectDescription;
import oracle.svc.description.ServiceDescription;

public interface IntegrationRepositoryService extends DataSourceService {

    public static final String RCS_ID = "$Header: IntegrationRepositoryService.java 120.6 2008/05/23 06:14:38 devuser1 ship $";

    /**
     * Initializing this constant calls VersionInfo.recordClassVersion with RCS_ID and keeps its
     * boolean result.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.ws");

    public static final String QUALIFIED_NAME =
        "/oracle/apps/fnd/rep/ws/IntegrationRepositoryService";

    /**
     * Appending "Root" gives "/oracle/apps/fnd/rep/ws/IntegrationRepositoryServiceRoot".
     */
    public static final String ROOT_SDO_QUALIFIED_NAME =
        QUALIFIED_NAME + "Root";

    /**
     * Takes all six filters at once, while each single-filter method below takes one of them.
     */
    public List getInterface(String productCode, String productFamily, String lifeCycleMode, 
                            String type, String name, String scope);

    public List getInterfaceByScope(String scope);

    public List getInterfaceByProductFamily(String productFamily);

    public List getInterfaceByProductCode(String productCode);

    public List getInterfaceByLifeCycleMode(String lifeCycleMode);

    public List getInterfaceByType(String type);

    public List getInterfaceFunctions(oracle.jbo.domain.Number interfaceClassId, String name);

    public ServiceDescription getServiceDescription(String qualifiedName);

    public DataObjectDescription getDataObjectDescription(String qualifiedName);

    public InterfaceFunction getInterfaceFunctionByName(String functionName);

    public InterfaceClass getInterfaceClassByName(String name);

    public InterfaceClass getInterfaceClass(oracle.jbo.domain.Number interfaceClassId);

    public InterfaceFunction getInterfaceFunction(oracle.jbo.domain.Number interfaceFunctionId);

    public DataObject queryDataSource(String qualifiedName, 
                                      DataCriteria queryCriteria, 
                                      QueryControl queryControl);
}
