/*
 * Routes incoming cluster messages. Object messages with an instance status or config change
 * payload go to the cluster admin wrapper. Job messages from other instances go to the checkpoint
 * admin as remote cancel or job-end events. Other message types and null payloads are ignored.
 */
package oracle.xdo.enterpriseScheduler.admin.cluster;

import java.io.Serializable;

import javax.jms.Message;
import javax.jms.ObjectMessage;

import oracle.xdo.enterpriseScheduler.admin.checkpoint.CheckpointAdminWrapper;
import oracle.xdo.enterpriseScheduler.bursting.JobUserCache;
import oracle.xdo.enterpriseScheduler.jmswrapper.client.CommonMessageListener;

public class ClusterMessageListener extends CommonMessageListener
{
  /**
   * get listener name
   * 
   * @return name
   */
  public String getName()
  {
    return "ClusterMessageListener";
  }
  
  /**
   * on message handler
   * 
   * @param msg message
   * @throws Exception error
   */
  public void onMessage(Message msg) throws Exception
  {
    // filter message type
    if(msg == null)
      return;
    if(msg instanceof ObjectMessage)
    {
      ObjectMessage             objMsg = (ObjectMessage)msg;
      // get serializable object
      Serializable              obj = objMsg.getObject();
      if(obj == null)
        return;
      // instance status
      if(obj instanceof InstanceStatusMessage)
      {
        InstanceStatusMessage   status = (InstanceStatusMessage)obj;
        ClusterAdminWrapper.get().onInstanceStatus(status);
      }
      else if(obj instanceof ConfigChangeMessage)
      {
        ConfigChangeMessage     config = (ConfigChangeMessage)obj;
        ClusterAdminWrapper.get().onConfigChange(config);
      }
      else if(obj instanceof JobMessage)
      {
        JobMessage              job = (JobMessage)obj;
        // Job messages sent by this instance are dropped, so an instance does not handle its own
        // broadcast a second time.
        if(job.getSenderID().equals(ClusterAdminWrapper.get().getThisInstanceID()))
          return; 
        // Cancel is checked before end; a job message with neither reason does nothing.
        if(job.isReasonCancel())
        {
          CheckpointAdminWrapper.get().onRemoteCancelJob(job.getJobID(),
                                                         job.getReason(),
                                                         job.getDetail());
        }
        else if(job.isReasonEnd())
        {
          // Once the checkpoint side has recorded the job end, the job's entry in the user cache
          // is removed by job ID.
          CheckpointAdminWrapper.get().onRemoteJobEnd(job.getJobID(),
                                                      job.getReason(),
                                                      job.getDetail());
          // remove user cache if job ends
          JobUserCache.get().removeUser(job.getJobID());
        }
      }
    }
  }
}
