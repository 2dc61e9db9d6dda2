/*
 * Tests which requested ports can be bound on the given address by opening and immediately closing
 * a ServerSocket on each, returning the ones that succeeded in request order. A positive tolerance
 * stops the scan once that many free ports are found; a port that fails to bind is logged and
 * skipped.
 */
package oracle.as.management.rds.server;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import oracle.as.management.rds.common.RdsPortAvailableInfo;

class NCSGetPortsAvailabilityJob extends RPCWorker {

  public NCSGetPortsAvailabilityJob() {
  }

  public Serializable execute(Serializable object) throws RDSServerException {
    RdsPortAvailableInfo info = (RdsPortAvailableInfo)object;
    
    Integer[] availableports = getAvailablePorts(info);
    
    return availableports;
  }

  protected Integer[] getAvailablePorts(RdsPortAvailableInfo info) throws RDSServerException {
    List<Integer> availableports = new ArrayList<Integer>();
    RDSServerLogger.logger.log(Level.FINE, "NCSGetPortsAvailabilityJob: Checking the ports");
    InetAddress addr = null;
    
    try {
      // An unresolvable address aborts the whole check with MAS-6130 before any port is tried.
      addr = InetAddress.getByName(info.getIpAddress());
    } catch (UnknownHostException e) {
      throw new RDSServerException("MAS-6130",info.getIpAddress(),e);
    }
    
    Integer[] ports = info.getPorts(); 
    for (Integer port : ports) {
      try {
        RDSServerLogger.logger.log(Level.FINE,
          "NCSGetPortsAvailabilityJob : Checking port: " + port);
                     // Backlog 0 asks for the default queue length; the socket serves only as a
                     // probe.
                     new ServerSocket(port, 0, addr).close();
                     availableports.add(port);
                     
                   // E.g. ports 7001, 7002, 7003 all free with tolerance 2 return 7001 and 7002; a
                   // tolerance of 0 or less checks every port.
                   if (info.getTolerance() > 0 && 
                     availableports.size() >= info.getTolerance()) 
                   break;        
                 } catch (IOException e) {
                   RDSServerLogger.logger.log(Level.FINE,
                     "NCSGetPortsAvailabilityJob : getAvailablePorts", e);
                 }
               }
              
    return availableports.toArray(new Integer[availableports.size()]);
  }
}
