package oracle.as.management.rds.server;

import java.io.Serializable;
import java.util.Collection;
import java.util.TreeSet;
import java.util.logging.Level;

import oracle.as.management.rds.common.PortConfiguration;
import oracle.as.management.rds.common.RdsUtil;
import oracle.as.management.rds.message.RDSMessageException;
import oracle.as.management.rds.message.rpc.RdsRpcResponse;
import oracle.eons.rpc.RpcRequest;

/**
 * Base of the agent's RPC workers. A worker for a request carried as a body block overrides
 * execute(RpcRequest); one for a request carried as a serialized object overrides
 * execute(Serializable).
 */
abstract class RPCWorker
{
  public RdsRpcResponse execute(RpcRequest rpcRequest) throws RDSServerException
  {
    throw new RDSServerException("MAS-6116", rpcRequest.getRpcName());
  }

  public Serializable execute(Serializable object) throws RDSServerException
  {
    throw new RDSServerException("MAS-6116", String.valueOf(object));
  }

  /**
   * Logs a request that could not be read and returns the exception to throw for it.
   */
  protected RDSServerException processInvalidRPCRequest(RpcRequest rpcRequest, String rpcName,
      RDSMessageException e)
  {
    String body = RdsUtil.RPCRequest2Body(rpcRequest);
    RDSServerLogger.log(Level.SEVERE, "MAS-6117", rpcName + ": " + body, e);
    return new RDSServerException("MAS-6117", rpcName + ": " + body, e);
  }

  /**
   * Reads the port ranges and attributes of an endpoint from the component's rds.xml. An
   * endpoint without ranges gets the instance's free ranges (for its protocol, if it has one);
   * a standalone client has no instance ranges to fall back on. An endpoint whose property
   * "process-indexed-fixed-port" is true gets the one port of its range at its process index.
   */
  protected NCSPortRangeType getPortRangeType(String configPath, String id, String ownerId,
      String componentType, boolean isStandAlone, String processIndex)
      throws RDSServerException
  {
    RdsConfigParser parser = new RdsConfigParser(configPath, isStandAlone);
    NCSPortRangeType rangeType = parser.parseRdsConfig(configPath, id, ownerId);

    if (rangeType.getPortRangeList().isEmpty())
    {
      if (isStandAlone)
        throw new RDSServerException("MAS-6139", new String[] {id}, 1004, new String[] {id});

      RDSManager manager = RDSManagerFactory.getInstance();
      manager.updateFreePortRanges();
      PortConfiguration config = manager.getPortConfiguration();
      String protocol = rangeType.getPortAttr().getProtocol();
      Collection<Range> free = (protocol == null) ? config.computeFreeRanges()
          : config.computeFreeRangesForProtocol(protocol);
      rangeType.setPortRangeList(new TreeSet<Range>(free));
    }

    if (Boolean.parseBoolean(rangeType.getPortAttr().getProperty(
        RdsConfigParser.PROCESS_INDEXED_FIXED_PORT)))
    {
      Collection<Range> ranges = rangeType.getPortRangeList();
      Range range = ranges.isEmpty() ? null : ranges.iterator().next();
      int index = Integer.parseInt(processIndex);
      if (ranges.size() != 1 || index < 0 || index >= range.getSize())
        throw new RDSServerException("MAS-6138",
            new String[] {id, RdsUtil.portRangesToString(ranges), processIndex}, 1005,
            new String[] {id, RdsUtil.portRangesToString(ranges), processIndex});
      int port = range.getLow().intValue() + index;
      TreeSet<Range> fixed = new TreeSet<Range>();
      fixed.add(new Range(port, port));
      rangeType.setPortRangeList(fixed);
    }

    RDSServerLogger.logger.log(Level.FINE, "port ranges of {0}: {1}",
        new Object[] {id, RdsUtil.portRangesToString(rangeType.getPortRangeList())});
    return rangeType;
  }
}
