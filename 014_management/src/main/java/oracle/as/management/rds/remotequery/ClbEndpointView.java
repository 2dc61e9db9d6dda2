package oracle.as.management.rds.remotequery;

import oracle.as.management.rds.remotequery.clb.ClbItemView;

/**
 * Client load balancer view of load balanceable items.
 */
interface ClbEndpointView<T> extends ClbItemView<T> {		
	boolean isLocal(T endPoint, String currentInstanceId);
	/**
	 * Callers in this package read getClbConfigs() from the result without a null check.
	 */
	ClbInfo getClbInfo(T endPoint);
}
