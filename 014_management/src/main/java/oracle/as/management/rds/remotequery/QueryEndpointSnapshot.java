package oracle.as.management.rds.remotequery;

import java.io.OutputStream;
import java.util.Collection;
import java.util.Collections;

import oracle.as.management.rds.client.RDSClientException;

/**
 * A complete snapshot of a set of QueryEndpoints, identified by a generation number.
 *
 */
public class QueryEndpointSnapshot
{
    private final int                         generationNumber;
    private final Collection<QueryEndpoint>   queryEndpoints;

    QueryEndpointSnapshot(Collection<QueryEndpoint> endPoints, int generationNumber)
    {
      // This is a read-only view over the caller's collection, not a copy. Changes the caller
      // makes to endPoints later still show through the snapshot.
      this.queryEndpoints   = Collections.unmodifiableCollection(endPoints);
      this.generationNumber = generationNumber;
    }
    
    
    /**
     * Retrieve the generation number of this instance of QueryEndpointSnapshot.
     * 
     * @return the generation number identifying this snapshot
     */
    public int getGenerationNumber()
    {
        return this.generationNumber;
    }
    

    /**
     * Return the collection of QueryEndpoints constituting this snapshot.
     *
     * @return the collection of QueryEndpoints
     */
    public Collection<QueryEndpoint> getQueryEndpoints()
    {
        return this.queryEndpoints;
    }
    

    /**
     * Serialize this QueryEndpointSnapshot to the provided output stream as a
     * ProxyResponse whose status indicates 'update provided.'
     *
     * @param outStream the output stream to utilize
     * @exception RDSClientException generated if serialization of the QueryEndpointSnapshot
     * to the output stream fails.
     */
    public void serialize(OutputStream outStream) throws RDSClientException
    {
        try
        {
            // Status 1 paired with the "update provided" text is the status the Javadoc describes.
            ProxyResponse proxyResponse = new ProxyResponse(1,
                                                                      "update provided");
            proxyResponse.setQueryEndpointSnapshot(this);
            // This runs after the snapshot is attached, so the reply it calculates includes this
            // snapshot. It also runs before write.
            proxyResponse.calculateReply();
            proxyResponse.write(outStream);
        }
        catch (Throwable t)
        {
            // Every Throwable, including Errors and runtime exceptions, is turned into an
            // RDSClientException.
            throw EqaException.AsRDSClientException(t);
        }
    }
    
    
    /**
     * Describe this instance in terms easing debugging.
     * 
     * @return this instance, described by its actual and implementing class name,
     *    generation number, and endpoint count.
     */
    @Override
    public String toString()
    {
        return getClass().getName() +
               String.format(": generation=%d, endpointCount=%d", getGenerationNumber(),
                             getQueryEndpoints().size());
    }
}
