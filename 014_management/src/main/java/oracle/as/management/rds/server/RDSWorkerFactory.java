/*
 * Maps each incoming RPC request and each notification to a new worker object by comparing its
 * name or type against fixed strings. Every call creates a fresh worker, so these methods share no
 * worker state between requests. An unknown RPC name returns null and leaves the reply to the
 * caller. An unknown notification type throws an RDSServerException instead.
 */
package oracle.as.management.rds.server;

import oracle.eons.MessageNotification;
import oracle.eons.rpc.RpcRequest;

/**
 * Picks the worker for an RPC function name or for a notification type.
 */
class RDSWorkerFactory
{
  private RDSWorkerFactory()
  {
  }

  /**
   * @return the worker of the request's RPC function, or null for an unknown function
   */
  static RPCWorker getRPCWorker(RpcRequest request)
  {
    // The comparisons are case-sensitive and put the literal first. A null name therefore fails
    // every test and returns null instead of throwing.
    String name = request.getRpcName();
    if ("GetPortRange".equals(name))
      return new NCSGetPortRange();
    if ("AllocatePort".equals(name))
      return new NCSAllocatePort();
    if ("SetPortState".equals(name))
      return new NCSSetPortState();
    if ("ReleasePort".equals(name))
      return new NCSReleasePort();
    if ("VerifyServiceDescription".equals(name))
      return new CDSVerifyServiceDescription();
    if ("AckSetState".equals(name))
      return new NCSAckSetState();
    if ("ChangePortProperty".equals(name))
      return new NCSChangePortProperty();
    if ("ChangePortService".equals(name))
      return new NCSChangePortService();
    if ("UpdateIPMONState".equals(name))
      return new NCSUpdateIPMONState();
    if ("GetRoutingRelationship".equals(name))
      return new NCSGetRoutingRelationship();
    if ("GetPortIds".equals(name))
      return new NCSGetPortIds();
    if ("NCSClientSync".equals(name))
      return new NCSClientSync();
    // The wire names differ from the worker names here. GetPortRequest runs NCSGetPortJob and
    // GetPortAvailabilityRequest runs NCSGetPortsAvailabilityJob.
    if ("GetPortRequest".equals(name))
      return new NCSGetPortJob();
    if ("GetPortAvailabilityRequest".equals(name))
      return new NCSGetPortsAvailabilityJob();
    if ("RDSMaintenance".equals(name))
      return new RdsMaintenance();
    if ("GetComponentProcesses".equals(name))
      return new NCSGetComponentProcessesJob();
    return null;
  }

  /**
   * @throws RDSServerException for a notification type the agent does not handle
   */
  static NotificationWorker getNotificationWorker(MessageNotification message)
      throws RDSServerException
  {
    // As with RPC names, a null type matches nothing and reaches the exception below, which then
    // carries a null token.
    String type = message.getType();
    if ("AddEndpointNotify".equals(type))
      return new CDSEndpointAdd();
    if ("ChangeEndpointByPropertyNotify".equals(type))
      return new CDSEndpointChangeByProperty();
    if ("ChangeEndpointByServiceNotify".equals(type))
      return new CDSEndpointChangeByService();
    if ("DeleteEndpointNotify".equals(type))
      return new CDSEndpointDelete();
    if ("StateChangeEndpointNotify".equals(type))
      return new CDSEndpointStateChange();
    if ("IPMONStateChangeNotify".equals(type))
      return new CDSIPMONStateChange();
    if ("InstanceSyncNotify".equals(type))
      return new CDSInstanceSync();
    if ("ProcessExitedActionNotify".equals(type))
      return new CDSProcessExitedAction();
    if ("AgentStartupActionNotify".equals(type))
      return new CDSAgentStartupAction();
    if ("AgentDeletedActionNotify".equals(type))
      return new CDSAgentDeletedAction();
    if ("AddAckerNotify".equals(type))
      return new CDSAddAcker();
    if ("AckAckerNotify".equals(type))
      return new CDSAckAcker();
    // Partial and complete sync notifications share one worker class, CDSSync.
    if ("PartialSyncNotify".equals(type) || "CompleteSyncNotify".equals(type))
      return new CDSSync();
    // The type is added as token {0} of MAS-6111 in the RDS bundle. Because this constructor sets
    // no numeric code, the exception keeps the default rdsCode 1001, which counts as an error.
    throw new RDSServerException("MAS-6111", type);
  }
}
