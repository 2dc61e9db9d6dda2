/*
 * Response listing the ports found for the requested endpoints: each EndpointReport becomes one
 * body element, named by the report's ID, with the port's text as its value.
 */
package oracle.as.management.rds.message.rpc;

import java.util.Set;

import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.server.EndpointReport;
import oracle.eons.BodySegment;

public class GetPortResponse extends RdsRpcResponse
{
    private Set<EndpointReport> endpointReports;

    public GetPortResponse(Set<EndpointReport> endpoints)
    {
        this.endpointReports = endpoints;
    }
    
    public Set<EndpointReport> getPortId(){
        return endpointReports;
    }

    @Override
    public void toBodySegment(BodySegment bs) throws RDSMessageException
    {
        // Elements are added in the set's iteration order, which this code does not fix.
        for(EndpointReport report:endpointReports)
        {
            bs.addNewElement(report.getID(),report.getPort().toString());
        }
    }
}
