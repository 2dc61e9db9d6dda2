/*
 * Builds trees of DiagnosisItem results describing the scheduler's JMS messaging, one for the
 * cluster view and one for a single instance. diagnoseCluster joins two branches: a configuration
 * branch read from JMSContext and the provider-specific settings, and a runtime branch that asks
 * ServiceMonitor about the system topic and about each job, report and delivery queue.
 * diagnoseInstance adds to the caller's node the admin wrapper's config state and a branch for
 * each JMS client of JMSWrapper, showing its producers' send counters and its consumers' thread
 * and message counters. Results follow setDiagnosisFromServiceStatus: 0 for a started service, 1
 * when not started, 2 on error. The value 3 is used for missing or failed configuration and -1 for
 * items that only show a setting. rippleResultOneLevel is called on a parent only after its
 * children are filled in.
 */
package oracle.xdo.enterpriseScheduler.jmswrapper.client;

import java.io.File;

import oracle.xdo.enterpriseScheduler.admin.AdminComponentBase;
import oracle.xdo.enterpriseScheduler.admin.cluster.JMSAdminWrapper;
import oracle.xdo.enterpriseScheduler.admin.diagnosis.DiagnosisItem;
import oracle.xdo.enterpriseScheduler.admin.service.ServiceStatus;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSConstants;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSContext;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.ServiceMonitor;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.weblogicjms.WLJMSService;

/**
 * The class for diagnosing the client side
 *
 */
public class DiagnosisSupport implements JMSConstants
{
    public DiagnosisSupport()
    {
    }

    /**
     * Diagnose the JMS cluster configuration and runtime
     */
    public DiagnosisItem diagnoseCluster()
    {
        // Two branches are attached in a fixed order, cluster configuration first and runtime
        // second. rippleResultOneLevel is called only after both children are attached.
        DiagnosisItem topItem = new DiagnosisItem("JMS", "JMS");
        
        // Cluster JMS configuration
        DiagnosisItem subItem = diagnoseJMSClusterConfig();
        topItem.addChildItem(subItem);
        
        // JMS queues and topics
        subItem = diagnoseJMSRuntime();
        topItem.addChildItem(subItem);
        
        topItem.rippleResultOneLevel();
        return topItem;
    }
    
    /**
     * Adds its two items to the caller's node and does not call rippleResultOneLevel on that node,
     * which leaves it to the caller; checkAllNodes is not read here.
     */
    public void diagnoseInstance(DiagnosisItem nodeItem, boolean checkAllNodes)
    {        
        // JMS admin wrapper
        DiagnosisItem twItem = diagnoseJMSInstanceConfig();
        nodeItem.addChildItem(twItem);
        
        // JMS wrapper 
        DiagnosisItem jwItem = diagnoseJMSWrapper();
        nodeItem.addChildItem(jwItem);
    }
    
    /**
     * The item's value becomes the status name. An error gives 2 with the status message, a
     * started service gives 0, and anything else gives 1 with a detail built from item.getName().
     * Error is tested before started, so a status that reports both counts as 2.
     */
    private void setDiagnosisFromServiceStatus(DiagnosisItem item, ServiceStatus ss)
    {
        item.setValue(ss.getStatusName());
        if (ss.isError())
        {
            item.setResult(2);
            item.setResultDetail(ss.getStatusMessage());
        }
        else if (ss.isStarted())
        {
            item.setResult(0);
        }
        else
        {
            item.setResult(1);
            item.setResultDetail(item.getName() + " is not started.");
        }
    }
    
    /**
     * Diagnose JMSWrapper
     *
     */
    private DiagnosisItem diagnoseJMSWrapper()
    {
        DiagnosisItem topItem = new DiagnosisItem("Cluster.Inst.JMSWRAP", 
                                                  "JMSWrapper");
        JMSWrapper jwrapper = JMSWrapper.get();

        // The helper sets the value to the bare status name; the next lines replace it with the
        // name plus the status time in parentheses, while the result and detail the helper set
        // stay.
        setDiagnosisFromServiceStatus(topItem, jwrapper.getServiceStatus());
        String sTemp = jwrapper.getServiceStatus().getStatusName() + " (" + jwrapper.getServiceStatus().getTime()+")";
        topItem.setValue(sTemp);
                
        // check clients
        JMSClient mClients[] = jwrapper.mClients.toArray(new JMSClient[jwrapper.mClients.size()]);
        for (int k=0; k<mClients.length; k++)
        {
            JMSClient client = mClients[k];
            DiagnosisItem clientItem = topItem.createChildItem("Cluster.Inst.JMSWRAP.Client", 
                                                               "JMSClient - " + " " + client.getName());
            
            setDiagnosisFromServiceStatus(clientItem, client.getServiceStatus());
            // The client named exactly "system" is treated more leniently: any result above 1, as
            // an error status gives, is lowered to 1 for the client and for each of its consumers,
            // while the error detail text stays.
            boolean isSystemClient = client.getName().equals("system");
            // system client ok if stopped
            if (isSystemClient)
            {
                if (clientItem.getResult() > 1)
                {
                    clientItem.setResult(1);                
                }
            }

            // The value lists the status name followed by one segment for each pooled producer,
            // e.g. "<status>; q1: 5 sent, 1 failed", using the counters that JMSClient.sendMessage
            // updates.
            StringBuffer sbTemp = new StringBuffer(client.getServiceStatus().getStatusName());
                        
            int i;
            
            // message producers
            for (i=0; i<client.mProducers.size(); i++)
            {
                JMSClient.MyMessageProducer mp = client.mProducers.get(i);
                sbTemp.append("; ").append(mp.mDestName).append(": ").append(mp.mMsgsSent).append(" sent")
                      .append(", ").append(mp.mMsgsFailed).append(" failed");
            }
            clientItem.setValue(sbTemp.toString());

            // message listeners
            for (i=0; i<client.mConsumers.size(); i++)
            {
                JMSMessageConsumer mlw = client.mConsumers.get(i);
                sTemp = mlw.getName();
                // Consumer names under the delivery package are shortened by dropping the leading
                // "oracle.xdo.enterpriseScheduler." part, e.g.
                // "oracle.xdo.enterpriseScheduler.delivery.X" shows as "delivery.X"; other names
                // are shown whole.
                if (sTemp.indexOf("oracle.xdo.enterpriseScheduler.delivery.") == 0)
                    sTemp = sTemp.substring(new String("oracle.xdo.enterpriseScheduler.").length());
                DiagnosisItem consumerItem = clientItem.createChildItem("Cluster.Inst.JMSWRAP.Consumer", 
                                                                        "JMSProcessor -  " + sTemp);                
                setDiagnosisFromServiceStatus(consumerItem, mlw.getServiceStatus());
                
                // system client ok if stopped
                if (isSystemClient)
                {
                    if (consumerItem.getResult() > 1)
                    {
                        consumerItem.setResult(1);
                    }
                }

                // abnormal error
                if (mlw.mAbnormalError != null && consumerItem.getResult() == 0)
                {
                    consumerItem.setResult(1);
                    consumerItem.setResultDetail(consumerItem.getName() + " caught error: " + mlw.mAbnormalError.getMessage());
                }

                // Value shows the status, destination, thread count and the received, failed and
                // currently running counters, e.g. "<status>; q1; 4 threads; 10 received, 0
                // failed, 2 running".
                sTemp = mlw.getServiceStatus().getStatusName() + "; " + 
                        mlw.getDestinationName() + "; " + 
                        mlw.mOptions.getNumberThreads() + " threads; " + 
                        mlw.mMsgsReceived + " received, "+
                        mlw.mMsgsProcessFailed + " failed, " +
                        mlw.mMsgsProcessing + " running";
                consumerItem.setValue(sTemp);
            }            
            // rippleResultOneLevel runs on each client after all its consumer children are added,
            // and on the top item only after every client is done.
            clientItem.rippleResultOneLevel();
        }
        topItem.rippleResultOneLevel();
        return topItem;
    }


    /**
     * Diagnose JMS Runtime, including topic and queue
     *
     */
    private DiagnosisItem diagnoseJMSRuntime()
    {
        DiagnosisItem topItem = new DiagnosisItem("JMS.RT", "JMS Runtime");
        JMSContext jmsContext = JMSContext.get();
        
        // When JMS is disabled no monitor calls are made; the runtime item itself gets 2 with the
        // context's disabled message and has no children.
        if (jmsContext.isJMSEnabled())
        {
            // release the monitor before checking
            ServiceMonitor.get().release();
            
            // The system topic is checked first, then the burst job and report queues, then each
            // configured delivery queue; each check fills the child item created for it in the
            // same call.
            diagnoseJMSRuntimeTopic(jmsContext.getSystemTopicName(), 
                                    topItem.createChildItem("JMS.RT.SystemTopic", "Topic - " + 
                                                             jmsContext.getSystemTopicName()));
        
            diagnoseJMSRuntimeQueue(jmsContext.getBurstJobQueueName(), 
                                    topItem.createChildItem("JMS.RT.JobQueue", "Queue - " + 
                                                             jmsContext.getBurstJobQueueName()));

            diagnoseJMSRuntimeQueue(jmsContext.getBurstReportQueueName(), 
                                    topItem.createChildItem("JMS.RT.ReportQueue", "Queue - " + 
                                                             jmsContext.getBurstReportQueueName()));
        
            JMSContext.DeliveryQueue[] deliveryQueues = jmsContext.getDeliveryQueues();
            for (int i = 0; i < deliveryQueues.length; i++)
            {
                String queueName = deliveryQueues[i].getQueue();
                // Delivery queues with a null or empty name get no runtime item, while the config
                // branch lists every delivery queue.
                if (queueName != null && queueName.length() > 0)
                {
                    diagnoseJMSRuntimeQueue(queueName, 
                                        topItem.createChildItem("JMS.RT.DeliveryQueue", "Queue - " + 
                                                                queueName));
                }
            }
            // release the monitor again after checking
            ServiceMonitor.get().release();
        }
        else
        {
            // jms disabled
            topItem.setResult(2);
            topItem.setResultDetail(jmsContext.getJMSDisabledErrorMessage());
        }
        topItem.rippleResultOneLevel();
        return topItem;
    }

    /**
     * A topic that is not fine yields 1, whereas a queue that is not fine yields 2; the cause
     * message becomes the detail only when the monitor supplied a cause.
     */
    private void diagnoseJMSRuntimeTopic(String topicName, DiagnosisItem nodeItem)
    {
        ServiceMonitor.TopicStatus status = ServiceMonitor.get().monitorTopic(topicName);
        if (status.getStatus() == ServiceMonitor.STATUS_FINE)
        {
            nodeItem.setResult(0);
        }
        else
        {
            nodeItem.setResult(1);
            if (status.getCause() != null)
                nodeItem.setResultDetail(status.getCause().getMessage());
        }
    }
    
    /**
     * A fine queue shows its pending message count, e.g. "3 pending"; any other status gives 2
     * and, when present, the cause message.
     */
    private void diagnoseJMSRuntimeQueue(String queueName, DiagnosisItem nodeItem)
    {
        ServiceMonitor.QueueStatus status = ServiceMonitor.get().monitorQueue(queueName);
        if (status.getStatus() == ServiceMonitor.STATUS_FINE)
        {
            nodeItem.setResult(0);
            nodeItem.setValue(status.getNumberPendingMsgs() + " pending");
        }
        else
        {
            nodeItem.setResult(2);
            if (status.getCause() != null)
                nodeItem.setResultDetail(status.getCause().getMessage());
        }
    }

    /**
     * Diagnose JMS wrapper admin
     */
    private DiagnosisItem diagnoseJMSInstanceConfig()
    {
        // Value is the path of this JVM's JMS config file. Only an error status of JMSAdminWrapper
        // sets a result, 3 with its status message; otherwise the result is left as constructed.
        JMSContext jmsContext = JMSContext.get();        
        DiagnosisItem topItem = new DiagnosisItem("Cluster.Inst.JMSCFG", 
                                                  "JMS Instance Config");
        topItem.setValue(jmsContext.getJVMSpecificJMSConfigFile());
        if (JMSAdminWrapper.get().getServiceStatus().isError())
        {
            topItem.setResult(3);
            topItem.setResultDetail(JMSAdminWrapper.get().getServiceStatus().getStatusMessage());
        }
        topItem.rippleResultOneLevel();
        return topItem;
    }

    private DiagnosisItem diagnoseJMSClusterConfig()
    {
        JMSContext jmsContext = JMSContext.get();
        DiagnosisItem topItem = new DiagnosisItem("JMS.CCFG", "JMS Cluster Config");
        // Value shows the resolved path of the cluster properties file under the admin config
        // folder; a non-empty error detail from JMSContext marks this branch item with 3.
        String sConfigFile = AdminComponentBase.getAdminConfigPath("/Scheduler/jms_cluster_config.properties");
        topItem.setValue(sConfigFile);
        if (jmsContext.getErrorDetail().length() > 0)
        {
            topItem.setResult(3);
            topItem.setResultDetail(jmsContext.getErrorDetail());
        }

        // The provider flags are tested in the order WebLogic, ActiveMQ, Oracle AQ, so only the
        // first true one gets its child items; if none is true, the provider type item gets 3 with
        // "No JMS is selected.".
        boolean bWLJMS = jmsContext.isWebLogic();
        boolean bAMQ = jmsContext.isActiveMQ();
        boolean bOracleAQ = jmsContext.isOracleAQ();
        
        DiagnosisItem subItem = topItem.createChildItem("JMS.CCFG.ProviderType", "JMS_PROVIDER_TYPE");
        subItem.setValue(jmsContext.getJMSProviderType());
        subItem.setResult(-1);

        if (bWLJMS)
            {
            subItem.setResultDetail("WebLogic JMS is selected.");
            
                DiagnosisItem sub2Item = topItem.createChildItem("JMS.CCFG.WL.Version", "JMS_WEBLOGIC_VERSION");
                sub2Item.setValue(jmsContext.getJMSWebLogicVersion());
                sub2Item.setResult(-1);
                                
                sub2Item = topItem.createChildItem("JMS.CCFG.WL.JNDIFactory", "JMS_WEBLOGIC_JNDI_FACTORY");
                sub2Item.setValue(jmsContext.getJMSWebLogicJNDIFactory());
                sub2Item.setResult(-1);
                
                sub2Item = topItem.createChildItem("JMS.CCFG.WL.JNDIURL", "JMS_WEBLOGIC_JNDI_URL");            
                sub2Item.setValue(jmsContext.getJMSWebLogicJNDIURL());
                sub2Item.setResult(-1);
                // A null or empty JNDI URL turns this item from the informational -1 into 3.
                if (jmsContext.getJMSWebLogicJNDIURL() == null || jmsContext.getJMSWebLogicJNDIURL().length() == 0)
                {
                    sub2Item.setResult(3);
                    sub2Item.setResultDetail("JMS_WEBLOGIC_JNDI_URL is not set.");
                }
                                 
                sub2Item = topItem.createChildItem("JMS.CCFG.WL.SecurityMode", "JMS_WEBLOGIC_SECURITY_MODE");
                sub2Item.setValue(jmsContext.getJMSWebLogicSecurityModeDisplay());
                
                 // detect the user of bip-jms
                 String jmsUser = null;
                 // Result is -1 when checkSecurityModeForWebLogicJMS returns normally, with the
                 // returned user as detail if it is non-null; any exception gives 1 with the
                 // exception message as detail.
                 try {
                     jmsUser = WLJMSService.checkSecurityModeForWebLogicJMS();                 
                     sub2Item.setResult(-1);
                     if (jmsUser != null)
                         sub2Item.setResultDetail(jmsUser);
                 }
                 catch(Exception ex) 
                 {
                     sub2Item.setResult(1);
                     sub2Item.setResultDetail(ex.getMessage());
                 }                
        }    
        else if (bAMQ)
        {
            subItem.setResultDetail("ActiveMQ JMS is selected.");
            
            DiagnosisItem sub2Item = topItem.createChildItem("JMS.CCFG.AMQ.Version", "JMS_AMQ_VERSION");
            sub2Item.setValue(jmsContext.getJMSAMQVersion());
            sub2Item.setResult(-1);
            
            sub2Item = topItem.createChildItem("JMS.CCFG.AMQ.URL", "JMS_AMQ_URL");
            sub2Item.setValue(jmsContext.getJMSAMQURL());
            sub2Item.setResult(-1);
            // A missing URL gives 3; a set URL with embedding enabled only adds a detail and keeps
            // -1.
            if (jmsContext.getJMSAMQURL() == null || jmsContext.getJMSAMQURL().length() == 0)
            {
                sub2Item.setResult(3);
                sub2Item.setResultDetail("JMS_AMQ_URL is not set.");
            }
            else
            {
                if (jmsContext.isJMSAMQEmbed())
                {
                    sub2Item.setResultDetail("Embedded ActiveMQ is used.");
                }
            }
        }
        else if (bOracleAQ)
        {
            subItem.setResultDetail("Oracle AQ JMS is selected.");
            String sTmp = jmsContext.getJMSAQVersion();
            // The AQ version child is created only for a non-blank version, so a null or blank
            // value adds no item.
            if (sTmp != null && sTmp.trim().length() > 0)
            {
                DiagnosisItem sub2Item = topItem.createChildItem("JMS.CCFG.AQ.Version", "JMS_AQ_VERSION");
                sub2Item.setValue(jmsContext.getJMSAQVersion());
                sub2Item.setResult(-1);
            }
        }
        else
        {
            subItem.setResult(3);
            subItem.setResultDetail("No JMS is selected.");                
        }
        
        subItem = topItem.createChildItem("JMS.CCFG.CF", "BIP_CONNECTION_FACTORY_NAME");        
        // Oracle AQ uses its own connection factory name; every other provider, including none,
        // shows the common one.
        if( bOracleAQ )
        {
            subItem.setValue(jmsContext.getAQConnectionFactoryName());
        }
        else
        {
            subItem.setValue(jmsContext.getConnectionFactoryName());        
        }
        subItem.setResult(-1);

        subItem = topItem.createChildItem("JMS.CCFG.SystemTopic", "BIP_SYSTEM_TOPIC_NAME");
        // Each destination name goes through getQueueName, so under Oracle AQ the converted form
        // is shown.
        subItem.setValue(getQueueName(bOracleAQ, jmsContext.getSystemTopicName()));
        subItem.setResult(-1);
        
        subItem = topItem.createChildItem("JMS.CCFG.JobQueue", "BIP_BURST_JOB_QUEUE_NAME");
        subItem.setValue(getQueueName(bOracleAQ, jmsContext.getBurstJobQueueName()));
        subItem.setResult(-1);
        
        subItem = topItem.createChildItem("JMS.CCFG.ReportQueue", "BIP_BURST_REPORT_QUEUE_NAME");
        subItem.setValue(getQueueName(bOracleAQ, jmsContext.getBurstReportQueueName()));
        subItem.setResult(-1);
        
        JMSContext.DeliveryQueue[] deliveryQueues = jmsContext.getDeliveryQueues();
        for (int i = 0; i < deliveryQueues.length; i++)
        {
            // Delivery queue items take their ID and label from the queue's own config ID and key
            // rather than from fixed strings.
            subItem = topItem.createChildItem(deliveryQueues[i].getConfigID(), deliveryQueues[i].getKey());
            subItem.setValue(getQueueName(bOracleAQ, deliveryQueues[i].getQueue()));
            subItem.setResult(-1);
        }
        
        subItem = topItem.createChildItem("JMS.CCFG.ThreadsPerProcessor", "NUMBER_THREADS_PER_PROCESSOR");        
        subItem.setValue(String.valueOf(jmsContext.getThreadsPerListener()));
        subItem.setResult(-1);
        
        subItem = topItem.createChildItem("JMS.CCFG.SharedDirectory", "JMS_Shared_Temp_Directory");        
        String sharedDir = jmsContext.getSharedFolder();
        subItem.setValue(sharedDir);
        subItem.setResult(-1);
        // A blank shared directory is allowed and stays at -1 with no file check. A set one must
        // exist as a directory and be writable, each failure giving 2; the tests run in that
        // order, so only the first failing one sets the detail.
        if (sharedDir == null || sharedDir.trim().length() <= 0)
        {
            // user doesn't set shared directory
        }
        else
        {
            File sharedFolder = new File(sharedDir);
            if (!sharedFolder.exists() || !sharedFolder.isDirectory())
            {
                subItem.setResult(2);
                subItem.setResultDetail("Scheduler shared directory is not a valid directory.");
            }
            else if (!sharedFolder.canWrite())
            {
                subItem.setResult(2);
                subItem.setResultDetail("Scheduler shared directory is not writable.");                
            }
        }
        
        topItem.rippleResultOneLevel();
        return topItem;
    }
    
    /**
     * For Oracle AQ each dot becomes an underscore, e.g. "a.b.c" gives "a_b_c"; for other
     * providers the name is returned unchanged.
     */
    private String getQueueName(boolean isOracleAQ, String qName)
    {
        if( isOracleAQ )
        {
            return qName.replace('.','_');
        }
        else
        {
            return qName;            
        }
    }
}
