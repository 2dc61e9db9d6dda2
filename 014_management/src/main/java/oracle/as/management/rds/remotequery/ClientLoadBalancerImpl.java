/*
 * Implements the client load balancer on top of EndpointLoadBalancer: construction opens a query
 * connection, clones the filter and, unless lazy, loads endpoints right away. On each refresh,
 * getFreshEndpoints asks the connection for a snapshot and keeps it only when its generation
 * number changed. When the query fails, it falls back to the last snapshot and counts the failure.
 * getFreshClbConfig derives algorithm and local affinity from the ClbConfig that the endpoints
 * publish for the single filtered group, checking that they agree.
 */
package oracle.as.management.rds.remotequery;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.as.management.rds.client.RDSClientException;
import oracle.as.management.rds.common.ClbConfig;
import oracle.as.management.rds.common.RdsUtil;

class ClientLoadBalancerImpl extends EndpointLoadBalancer<QueryEndpoint> 
                                    implements ClientLoadBalancer {
  
  /** 
   * Underlying connection used for querying the endpoint snapshot.
   */ 
  QueryConnectionImpl queryConnection;
  
  /**
   * Private clone of the caller's filter, or a default filter when none was given; its group name
   * values decide groupName in init.
   */
  EndpointFilter endpointFilter;
  
  /** 
   * Service address information which holds CLB configuration data for a 
   * service.
   */
  ServiceAddressInfo serviceAddressInfo;
      
  /** 
   * Topology group name this CLB belongs to. The name is obtained from 
   * the endpoint filter.
   */  
  String groupName;
      
  /** Number of failed attempts to get EndPointSnapshot. */
  long failedSnapshotUpdateCount;
  
  /**
   * Last snapshot fetched successfully; null until the first success, and replaced only when the
   * generation number changes.
   */
  QueryEndpointSnapshot snapshot;
  
  
  /**
   * Returning false makes init load endpoints at construction; an override returning true
   * postpones that.
   */
  protected boolean hasLazyConnection() {
	  return false;  
  }  
  
  /**
   * Converts the enum to its algorithm string first. Any Throwable from that step or from init,
   * including the IllegalArgumentException for an unknown value, goes through
   * EqaException.AsRDSClientException and the result is thrown.
   */
  public ClientLoadBalancerImpl(String connectUrl, 
                                        EndpointFilter filter, 
                                        ClientLoadBalancer.Algorithm algorithm)
                                        throws RDSClientException {
	  super(new QueryEndpointView() );
	  
    try {      
      String clbAlgorithm = EqaAlgorithmToClbAlgorithm(algorithm);
      this.init(connectUrl, filter, clbAlgorithm);
    } catch (Throwable t) { 
    	
      throw EqaException.AsRDSClientException(t);
    }
  }
  
  public ClientLoadBalancerImpl(String connectUrl, 
          EndpointFilter filter, 
          String clbAlgorithm)
          throws RDSClientException {
	  super(new QueryEndpointView() );
		
      try {      
        this.init(connectUrl, filter, clbAlgorithm);
      } catch (Throwable t) { 
      	
        throw EqaException.AsRDSClientException(t);
      }
  }
  
  /**
   * A null filter becomes a new EndpointFilter; a filter whose clone fails becomes an
   * IllegalArgumentException.
   */
  void setEndpointFilter(EndpointFilter filter) {
    try {
        //Note: the filter is cloned so that the CLB has no side effect
        //on the filter object passed in.
        if( filter == null) {
        	endpointFilter = new EndpointFilter();
        }
        else {
        	endpointFilter = (EndpointFilter) filter.clone();
        }    	  
    }
    catch(CloneNotSupportedException e) {
        throw new IllegalArgumentException("Filter parameter must be cloneable", e);
    }    
  }
  
  void setQueryConnection(String connectUrl, boolean forceOpen) throws 
                                      RDSClientException, EqaInternalException {
    
    queryConnection = (QueryConnectionImpl)
                                    QueryConnectionFactory.getInstance(connectUrl);
    if( forceOpen ) {
    	queryConnection.open();
    }
   }
        
  /**
   * Order matters: the connection is opened first, and the filter and groupName are set before
   * updateLoadBalancer, since getFreshEndpoints and getFreshClbConfig read them. The snapshot,
   * failure count and service info are reset, so a repeated call starts from scratch.
   */
  void init(String connectUrl, EndpointFilter filter,      		  
            String explicitAlgorithm) throws RDSClientException, EqaInternalException
    {       
    
    //create and open connection.
    setQueryConnection(connectUrl, true);
    
    setEndpointFilter(filter);
    
    this.explicitAlgorithm = explicitAlgorithm;

    serviceAddressInfo = null;
    failedSnapshotUpdateCount = 0L;
    snapshot = null;
            
    // Computed only when still null and only for non-EXTERNAL routing; calcInstanceCanonical may
    // itself return null.
    if( this.localInstanceId == null &&  
    	//We don't need localInstanceId from external clients.
    	queryConnection.getRouting() != QueryConnectionImpl.Routing.EXTERNAL) {
    	
  	  //So let's calc local localInstanceId
  	  this.localInstanceId = BaseTopologyConfig.calcInstanceCanonical();
    }
    
	groupName = null;
    
    //we allow only client explicitly filtered to only one group to use algorithm,
    //in all other case clients get DEFAULT algorithm.

    Collection<String> groupNames =
        endpointFilter.getFilterValue(EndpointFilter.FilterSubject.GroupName);
    // Only a filter naming exactly one group sets groupName. {"g1"} gives "g1", while no groups or
    // {"g1","g2"} leave it null, and getFreshClbConfig then returns DEFAULT_CLB_CONFIG.
    if (groupNames != null) {
      if (groupNames.size() == 1) {
        groupName = groupNames.iterator().next();
      }
    }    
    
    //lazy clb does not get endpoints settup at the creatiom time.
    if( !hasLazyConnection() ) {
        updateLoadBalancer(); 
    }
    
  }
  
  /**
   * Compares each endpoint's group ids by short name, ignoring case, against the requested name.
   * The first match fixes the id. A later match whose short name differs in case, say "Grp" after
   * "grp", throws. Another id with an identical short name is ignored. Returns null when nothing
   * matches.
   */
  protected String getCommonGroupId(Collection<QueryEndpoint> endpoints, String improperGroupName) throws RDSClientException {
	  String commonGroupId = null;
	  String commonGroupName = null;
	  String firstEpId = null;
	  
	  for(QueryEndpoint endpoint : endpoints) {	  
		  	String epId = clbEndpointView.getId(endpoint);
		  
		  	ClbInfo clbInfo = clbEndpointView.getClbInfo(endpoint);
            Set<String> groupIds = clbInfo.getClbConfigs().keySet();
            for(String groupId: groupIds ) {
                String groupName = RdsUtil.getShortName(groupId);
                if( groupName.equalsIgnoreCase(improperGroupName) ) {            	
            	  if( commonGroupId == null ) {
            		  commonGroupId = groupId;
            		  commonGroupName = groupName;
            		  firstEpId = epId;
            	  }
            	  else if( !commonGroupName.equals(groupName) ) {
        	          String msg = String.format("Multiple groups matching %s found on endpoints %s and %s", improperGroupName, 
        	              	                       firstEpId, epId);
        	              throw new RDSClientException(msg);
            	  }
                }
            }	    
        }    

     return commonGroupId;
  }
   
   /**
    * Endpoints with no config for groupId are skipped. All others must match the first one found
    * under ClbConfigEquals, or an RDSClientException names both endpoints. Returns null when no
    * endpoint has the group.
    */
   ClbConfig getCommonClbConfig(Collection<QueryEndpoint> endpoints, String groupId) 
		   																 throws RDSClientException {
	   ClbConfig commonValue = null;
	   String firstEpId = null;
	   for( QueryEndpoint endpoint : endpoints) {
		   ClbInfo clbInfo = clbEndpointView.getClbInfo(endpoint);
           ClbConfig value = clbInfo.getClbConfigs().get(groupId);
           if( value == null){
        	   continue;
           }
           
           if( commonValue != null && ClbConfigEquals(value, commonValue)) {
        	   //no change
           }
           else {
        	   String epId = clbEndpointView.getId(endpoint);
        	   if ( commonValue == null ) {
        		   commonValue = value;
        		   firstEpId = epId;
        	   }
        	   else {
        	      String msg = String.format("Inconsistent CLB configuration found between endpoints %s and %s", firstEpId, epId);
        	      throw new RDSClientException(msg);
        	   }        	   
           }
       }    
	   
	   return commonValue;
	}
   
   /**
    * Turns lookup errors into FINE log entries and a null result, which getFreshClbConfig treats
    * as no group config; an empty collection also yields null.
    */
   ClbConfig getProperClbConfig( Collection<QueryEndpoint> freshEndpoints, String improperGroupName) {
	   ClbConfig newClbConfig = null;
	   
	   //there is nothing to look up when there are no endpoints.
	   if( !freshEndpoints.isEmpty() ) {
	   		try {	   
	       		String properGroupId = getCommonGroupId(freshEndpoints, improperGroupName);
	       		newClbConfig = getCommonClbConfig(freshEndpoints, properGroupId);
	       	} catch (RDSClientException e) {
	       		logger().log(Level.FINE, e.getMessage());
	       		String msg = String.format("Unexpected load balancer configuration detected for topology group %s. Switching to default configuration setting.", 
	                                          improperGroupName);
		        logger().log(Level.FINE, msg);
	       	}
	   }
	   
	   return newClbConfig;
   }
   
   /*
    * Get a ClbConfig object that reflects the current topology state.
    * The old ClbConfig is returned when the fresh one is equal to it.
    */
   @Override
   ClbConfig getFreshClbConfig(ClbConfig oldClbConfig, Collection<QueryEndpoint> freshEndpoints) {
	   // With no single filtered group, every refresh gets the shared default config.
	   if( groupName == null ) {
		   return DEFAULT_CLB_CONFIG;
	   }	   
	      
       //Initial algorithm value (when it has not been assigned) is set to not actually existiing algorithm
	   String newAlgorithm = "Unassigned";
	   
	   //Local affinity starts with its default value.
       Boolean newLocalAffinity = DEFAULT_LOCAL_AFFINITY;
       
       if( groupName != null ) {
           ClbConfig clbConfig = getProperClbConfig(freshEndpoints, groupName);
           if( clbConfig!= null ) {
               newAlgorithm =  clbConfig.getAlgorithm();
               newLocalAffinity = clbConfig.getLocalAffinity();               
           }
       }
       else if(serviceAddressInfo != null) {
    	   newAlgorithm = EqaAlgorithmToClbAlgorithm(serviceAddressInfo.getDefaultAlgorithm());
       }
       
       // Reached when no consistent group config was found, so round robin with the default
       // affinity is used; a config that was found keeps its affinity even if it is null.
       if(newAlgorithm.equals("Unassigned")) {
    	 //RoundRobin is the default algorithm in this CLB.
    	 newAlgorithm = "RoundRobin";  
       }
	   
       ClbConfig newClbConfig = null;
   	   newClbConfig = new ClbConfig(newLocalAffinity, newAlgorithm);
	   // Handing back the old instance when algorithm and affinity match keeps the object identity
	   // stable across refreshes. For example, old and new both RoundRobin with the same affinity
	   // return oldClbConfig.
	   if( oldClbConfig != null && ClbConfigEquals(newClbConfig, oldClbConfig) ) {		   
           newClbConfig = oldClbConfig;
       }
       
       return newClbConfig;
   }   
   
   /**
    * Null-safe comparison of algorithm and local affinity only; two nulls count as equal, a single
    * null does not.
    */
   static boolean ClbConfigEquals(ClbConfig value1, ClbConfig value2) {
       if (value1 == value2) {
           return true;
       }
       if ((value1 == null) || (value2 == null)) {
           return false;
       }
       
       //Algorythm compare.
       if (value1.getAlgorithm() == null) {
           if (value2.getAlgorithm() != null) {
               return false;
           }
       }
       else if (!value1.getAlgorithm().equals(value2.getAlgorithm())) {
           return false;
       }
       
       //Local affinity compare.
       if (value1.getLocalAffinity() == null) {
           if (value2.getLocalAffinity() != null) {
               return false;
           }
       }
       else if (!value1.getLocalAffinity().equals(value2.getLocalAffinity())) {
           return false;
       }

       return true; 
   }
   
   
   /**
    * Null and DEFAULT map to "Unassigned", which names no real algorithm. RR, RANDOM and WRR map
    * to "RoundRobin", "Random" and "Weighted".
    */
   static String EqaAlgorithmToClbAlgorithm(Algorithm eqaAlgorithm) {
         if( eqaAlgorithm == null || eqaAlgorithm == Algorithm.DEFAULT ) {
             return "Unassigned";
         }
         else if( eqaAlgorithm.equals(Algorithm.RR) ) 
        	 return "RoundRobin";
         else if ( eqaAlgorithm.equals(Algorithm.RANDOM) )
        	 return "Random";
         else if( eqaAlgorithm.equals(Algorithm.WRR) )
        	 return "Weighted";
         else 
        	 throw new IllegalArgumentException("Unrecognized eqaAlgorithm cannot be converted");
    }
   
  
  public String toString() {
    return String.format("%s: algorithm=%s, connectionUrl=%s, "
                         + "filter=%s",
                         this.getClass().getName(),
                         getAlgorithmName(),
                         queryConnection.getConnectUrl(),
                         endpointFilter.toString());
  }
  
  long getFailedSnapshotUpdateCount() {
    return  failedSnapshotUpdateCount;
  }
 
  /**
   * Failures are counted and logged, not thrown, so callers still get endpoints. The result
   * prefers the stored snapshot's endpoints, then oldEndpoints, then an empty list when neither
   * exists.
   */
  @Override
  Collection<QueryEndpoint> getFreshEndpoints(Collection<QueryEndpoint> oldEndpoints) {  
	  try
	   {			
		  QueryEndpointSnapshot oldSnapshot = snapshot;		 
		  QueryEndpointSnapshot newSnapshot = getFreshSnapshot(); 
		  // A new snapshot with the same generation number as the stored one is dropped, keeping
		  // the existing object.
		  if( (oldSnapshot == null) || (newSnapshot.getGenerationNumber() != oldSnapshot.getGenerationNumber()))
		  {
			  //new snapshot
			  this.snapshot = newSnapshot;
	      }
	      else{
	    	  //no change
	      }	  
	   }
	  catch (RDSClientException e) {
	      failedSnapshotUpdateCount++;
	      EqaLogger.clbStaleEndpoints(this, e);
	   }
	   
      Collection<QueryEndpoint> freshEndpoints = (snapshot != null) ? snapshot.getQueryEndpoints()
          : (oldEndpoints != null) ? oldEndpoints : Collections.<QueryEndpoint>emptyList();
      
      return freshEndpoints;
  }
  
  QueryEndpointSnapshot getFreshSnapshot() throws RDSClientException {
      return queryConnection.getEndpointSnapshot(endpointFilter);
  }
  
  @Override
  String getLocalInstanceId() {
	return localInstanceId;
  }
  
  public QueryEndpoint getNextEndpoint() {	  
	  return getPrioritizedEndpoint();
  }
  
  public QueryEndpointSnapshot getCurrentSnapshot() {	  
	  Collection<QueryEndpoint> orderedEndpoints;
	  int generation;
	  // Both reads happen under the same lock on this, so they are taken together; the snapshot
	  // object is built after the lock is released.
	  synchronized(this) {
		  orderedEndpoints = getPrioritizedEndpoints();
		  generation = super.getGenerationNumber();
	  }
	  return new QueryEndpointSnapshot(orderedEndpoints, generation);
  }
  
  public QueryConnection getQueryConnection() {
	  return queryConnection;
  }  
  
  public EndpointFilter getEndpointFilter() {
	  return endpointFilter;
  }
   
  @Override
  Logger logger() {
      return QueryConnectionLogger.logger;
  }  
  
}
