/*
 * Answers an RdsQuery with a map from component name to its configured process count, read from
 * the PCS agent's topology configuration. Only INSTANCE queries are answered; any other path type
 * yields an empty map rather than an error.
 */
package oracle.as.management.rds.server;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;

import oracle.as.management.pcs.agent.config.IasComponentConfig;
import oracle.as.management.pcs.agent.config.TopologyXmlConfig;
import oracle.as.management.pcs.agent.core.PcsAgentFactory;
import oracle.as.management.rds.common.RdsQuery;

@SuppressWarnings("nls")
class NCSGetComponentProcessesJob extends RPCWorker {
  
  public NCSGetComponentProcessesJob() {
  }
  
  public Serializable execute(Serializable object) throws RDSServerException {
    TopologyXmlConfig topologyConfig = PcsAgentFactory.getPcsAgent().getConfigManager().getTopologyXmlConfig();
    RDSServerLogger.logger.log(Level.FINE, "Parsing the NCSGetComponentProcess RPC request");
    // The argument must be an RdsQuery; any other object fails with ClassCastException.
    RdsQuery query =(RdsQuery) object;  
    RdsQuery.PathType type = query.getPathType();
    HashMap<String , Integer> results = new HashMap<String,Integer>();
    
    
    if (RdsQuery.PathType.INSTANCE.equals(type)){
      Collection<String > compnames = topologyConfig.getComponentNames();
      for (Iterator it = compnames.iterator(); it.hasNext();){
        String name = (String) it.next();
        IasComponentConfig config = topologyConfig.getIasComponentConfig(name);
        // The count comes straight from each component's IasComponentConfig, one entry per
        // component name.
        results.put(name, config.getNumProcs());
        
      }
     
    }

   return results;
  }
}
