/*
 * Carries one endpoint's client load balancing data: a weight and a map of ClbConfig keyed by
 * group. The load balancer reads the map to pick the algorithm and local affinity for a group.
 */
package oracle.as.management.rds.remotequery;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import oracle.as.management.rds.client.GroupInfo;
import oracle.as.management.rds.common.ClbConfig;

/**
 *  Holder of information needed by Client Load Balancer to distribute
 *  connections.
 *  This is kind of data tranfer object for querying the topology information
 *  carrying clb relevant info. 
 */
class ClbInfo {
	
	  private static final Map<String,ClbConfig> emptyClbConfigs = Collections.emptyMap();
	  /**
	   * Shares an immutable empty map, so put on EMPTY throws UnsupportedOperationException; the
	   * no-argument constructor gives a fillable instance.
	   */
	  public static final ClbInfo EMPTY = new ClbInfo(GroupInfo.DEFAULT_WEIGHT , emptyClbConfigs);  
	  
	  private Integer clbWeight;
	  
      //clbConfigs are stored by group name.
	  private Map<String,ClbConfig> clbConfigs;
	  
	  ClbInfo() {
		  this(GroupInfo.DEFAULT_WEIGHT, new HashMap<String, ClbConfig>());
      } 
	  
	  /**
	   * Keeps the given map itself, so later changes by the caller show through and put writes
	   * into it.
	   */
	  ClbInfo(Integer weight, Map<String,ClbConfig> clbConfigs) {
          this.clbWeight = weight;
          this.clbConfigs = clbConfigs;
	  }  	  
	  
	  protected void put(String groupName, ClbConfig clbConfig) {
		  clbConfigs.put(groupName, clbConfig);
	  }
	  
      public void setClbWeight(Integer weight) {
    	  this.clbWeight = weight;
      }
      
      public Integer getClbWeight() {
    	  return clbWeight;
      }
      
      public Map<String,ClbConfig> getClbConfigs() {
    	  return clbConfigs;
      }
        
      /**
       * Needs a non-null weight, since clbWeight.toString() is called directly.
       */
      public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CLB configuration: \n");
        sb.append("clbWeight = " + clbWeight.toString() + "\n");
        for(Map.Entry<String,ClbConfig> entry : clbConfigs.entrySet() ) {
          sb.append("GroupName = " + entry.getKey() + "\n");
          sb.append(entry.getValue().toString());
        }          
        return sb.toString();
      }
	}
