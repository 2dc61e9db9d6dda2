package oracle.as.management.rds.client;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Performs the actual allocation. Throwing IOException rejects the attempt, and allocatePort keeps
 * blocking until a call succeeds.
 */
public interface PortAllocator
{
  /**
   * Called by an instance of RDS to perform the actual allocation of a port.
   * 
   * @param hostname the requested hostname on which to allocate the port.
   * @param periodInMillis a period in milliseconds.
   * @return the result of the allocation.
   * @throws IOException
   *           To reject the allocation.
   */
  public Object doAllocatePort(InetAddress hostname, int periodInMillis) throws IOException;
}
