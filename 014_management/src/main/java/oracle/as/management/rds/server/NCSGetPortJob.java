/*
 * Answers an RdsQuery with an RdsPortInfoCollection built from the ManagementReport, calling
 * getEndpointList for INSTANCE, getEndpointsForComponent for COMPONENT and getEndpoint for
 * ENDPOINT, the latter two with the query path. Each returned report is copied into an RdsPortInfo
 * with its id, port as text, status, process index and process id.
 */
package oracle.as.management.rds.server;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;

import oracle.as.management.rds.common.RdsPortInfo;
import oracle.as.management.rds.common.RdsPortInfoCollection;
import oracle.as.management.rds.common.RdsQuery;

@SuppressWarnings("nls")
class NCSGetPortJob extends RPCWorker {
  
  public NCSGetPortJob() {
  }
  
  public Serializable execute(Serializable object) throws RDSServerException {
    RDSServerLogger.logger.log(Level.FINE, "Parsing the GetPort RPC request");
    ManagementReport report = ManagementReportFactory.getInstance();
    RdsQuery query =(RdsQuery) object;
    Set<EndpointReport> endpointReports  = null;
    RdsQuery.PathType pathtype =query.getPathType();
   
    // The three checks are independent ifs; at most one matches since a query has a single path
    // type.
    if (RdsQuery.PathType.INSTANCE.equals(pathtype)){
      endpointReports = report.getEndpointList();
    }
    
   if (RdsQuery.PathType.COMPONENT.equals(pathtype)){
      endpointReports = report.getEndpointsForComponent(query.getQueryPath());
    }
    
    if (RdsQuery.PathType.ENDPOINT.equals(pathtype)){
      endpointReports = report.getEndpoint(query.getQueryPath());
    }
    RdsPortInfoCollection returncollection = new RdsPortInfoCollection();
    // Any other path type leaves endpointReports null, so an empty collection is returned.
    if (endpointReports != null){
      for (Iterator it = endpointReports.iterator(); it.hasNext(); ){
        EndpointReport epr = (EndpointReport) it.next();
        RdsPortInfo portinfo = new RdsPortInfo(epr.getID());
        portinfo.setPort(epr.getPort().toString());
        portinfo.setPortStatus(epr.getStatus());
        portinfo.setProcessIndex(epr.getProcessIndex());
        portinfo.setPcsId(epr.getPcsID());
        
        returncollection.add(portinfo);
        RDSServerLogger.logger.log(Level.FINE, "Rds Get Ports: endpoint id: "+ epr.getID());
        RDSServerLogger.logger.log(Level.FINE, "Rds Get Ports: endpoint process index: "+ portinfo.getProcessIndex());
      }
    }
    RDSServerLogger.logger.log(Level.FINE, "Rds Get Ports: returncollection.size(): "+ returncollection.size());   
   return returncollection;
  }
}
