/*
 * Builds the "Cluster" diagnosis tree. The first child is the local instance, whose item is filled
 * in by the JMS client diagnosis. Then comes one child for each other instance, taken from that
 * instance's reported status and labelled updated or expired with its status time. An expired
 * status raises the child's result to at least 1, and rippleResultOneLevel is applied once all
 * children are attached.
 */
package oracle.xdo.enterpriseScheduler.admin.cluster;

import java.util.Vector;

import oracle.xdo.enterpriseScheduler.admin.diagnosis.DiagnosisInterface;
import oracle.xdo.enterpriseScheduler.admin.diagnosis.DiagnosisItem;

class DiagnosisSupport implements DiagnosisInterface
{
  public DiagnosisSupport()
  {
  }

  public DiagnosisItem diagnose()
  {
      System.out.println("[Scheduler Diagnosis] diagnosing: Cluster");
      DiagnosisItem clusterItem;

      clusterItem = new DiagnosisItem("Cluster", "Cluster");
      
      /////////////////////////////////////////
      // Add current instance to the result
      /////////////////////////////////////////
      DiagnosisItem thisInstItem = diagnoseThisInstance(true);
      // The local instance is added before the loop, so it is always the first child of the
      // cluster item.
      clusterItem.addChildItem(thisInstItem);
      
      /////////////////////////////////////////
      // Loop through all instances and generate
      // status data
      /////////////////////////////////////////
      Vector instances = ClusterAdminWrapper.get().getInstances();
    
      for (int i = 0; i < instances.size(); i++)
      {
        // The vector from ClusterAdminWrapper is expected to hold only ClusterInstance objects;
        // anything else fails this cast.
        ClusterInstance instance = (ClusterInstance)instances.get(i);
        
        // Skip this instance - it is already taken care of above
        if (instance.getInstID().equals(ClusterAdminWrapper.get().getThisInstanceID()))
          continue;
        
        // The item comes from the instance's last reported status, so it may already carry a
        // result, which the expiry check below respects.
        DiagnosisItem instItem = instance.getStatus().getDiagnosis();
        
        if (!instance.isStatusExpired())
        {
          instItem.setValue("Status updated (" + instance.getStatusTime().toString() + ")");
        }
        else
        {
          instItem.setValue("Status expired (" + instance.getStatusTime().toString() + ")");
          
          // Raise the result to a warning if it is not already worse
          if (1 > instItem.getResult())
          {
            // For example, a stored result of 0 becomes 1 with the expiry detail, while a stored 2
            // keeps both its result and its detail.
            instItem.setResult(1);
            instItem.setResultDetail(instItem.getName() + 
                                     " 's status has expired. Check the network connection and verify the instance is still running.");
          }
        }
        
        clusterItem.addChildItem(instItem);
      }
      
      // Runs after every child is attached, so the cluster item's result accounts for all
      // instances.
      clusterItem.rippleResultOneLevel();
      
      System.out.println("[Scheduler Diagnosis] finished diagnosing: JMS");
      return clusterItem;
  }

  /**
   * isTrace only controls console output; diagnose always passes true.
   */
  DiagnosisItem diagnoseThisInstance(boolean isTrace) 
  {
      if (isTrace)
        System.out.println("Cluster.Inst.Instance - ");
      
      DiagnosisItem thisInstItem = new DiagnosisItem("Cluster.Inst." + ClusterAdminWrapper.get().getThisInstanceID(),
                                                     "Instance - " + ClusterAdminWrapper.get().getThisInstanceName());
      
      oracle.xdo.enterpriseScheduler.jmswrapper.client.DiagnosisSupport
      jmsDiagnosisSupport = new oracle.xdo.enterpriseScheduler.jmswrapper.client.DiagnosisSupport();
      
      // The JMS client diagnosis fills thisInstItem in place; its ID is "Cluster.Inst." followed
      // by this instance's ID.
      jmsDiagnosisSupport.diagnoseInstance(thisInstItem, isTrace);
      
      // Rippled after the JMS checks so the instance result covers whatever they attached.
      thisInstItem.rippleResultOneLevel();
      
      if (isTrace)
        System.out.println("[Scheduler Diagnosis] finished diagnosing: Instance - ");
      
      return thisInstItem;
  }
}
