/*
 * Adapts QueryEndpoint to ClbEndpointView so that load-balancing code can read an endpoint's id,
 * locality, CLB info and weight. Only QueryEndpointImpl instances carry CLB info; any other
 * endpoint gets ClbInfo.EMPTY and the default group weight.
 */
package oracle.as.management.rds.remotequery;

import oracle.as.management.rds.client.GroupInfo;

/**
 * A CLB view of a QueryEndpoint
 *
 */

class QueryEndpointView implements ClbEndpointView<QueryEndpoint>
{
    @Override
    public ClbInfo getClbInfo(QueryEndpoint endpoint)
    {
        ClbInfo  value;

        if (endpoint instanceof QueryEndpointImpl)
        {
            QueryEndpointImpl endpointImpl = (QueryEndpointImpl)endpoint;        
            value = endpointImpl.getClbInfo();
        }
        else
        {
            value = ClbInfo.EMPTY;
        }
        return value;
    }


    @Override
    public boolean isLocal(QueryEndpoint endpoint, String localInstanceId)
    {
        // localInstanceId must not be null because equals is called on it; an endpoint with a null
        // instance id is never local.
        return localInstanceId.equals(endpoint.getInstanceId());
    }


    @Override
    public String getId(QueryEndpoint endpoint)
    {
        return endpoint.getId();
    }


    @Override
    public Integer getWeight(QueryEndpoint ep)
    {
        if (ep instanceof QueryEndpointImpl)
           return ((QueryEndpointImpl)ep).getClbInfo().getClbWeight();

        // Endpoints that are not QueryEndpointImpl have no CLB info, so they all share
        // GroupInfo.DEFAULT_WEIGHT.
        return new Integer(GroupInfo.DEFAULT_WEIGHT);
    }
}
