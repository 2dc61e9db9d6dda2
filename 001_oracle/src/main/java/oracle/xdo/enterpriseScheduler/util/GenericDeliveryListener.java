/*
 * Runs one kind of document delivery for a JMS message whose payload is job Properties. The
 * constructor loads a DeliveryProcessor by class name. createCheckpoint starts a delivery
 * checkpoint from the job, sub-job and output ids in the payload. onMessage checks for
 * cancellation, inserts the delivery record, calls the processor and, whatever the outcome,
 * reports the final status through ProcessorUtil.postDeliveryAction. onFinish and onFail close the
 * checkpoint, and both expect a DeliveryCheckpointID.
 */
package oracle.xdo.enterpriseScheduler.util;

import java.util.Properties;

import oracle.xdo.enterpriseScheduler.DeliveryProcessor;
import oracle.xdo.enterpriseScheduler.admin.checkpoint.CheckpointAdminWrapper;
import oracle.xdo.enterpriseScheduler.admin.checkpoint.CheckpointID;
import oracle.xdo.enterpriseScheduler.admin.checkpoint.DeliveryCheckpointID;

public class GenericDeliveryListener extends CheckpointEnabledListener
{
    private String processorName;
    private DeliveryProcessor processorObject;
    
    public GenericDeliveryListener(String processorName, String processorClassName)
    {
        this.processorName = processorName;
        
        try 
        {
            // The class needs an accessible no-argument constructor. If loading fails or the
            // object is not a DeliveryProcessor, the error is only logged and processorObject
            // stays null, so each later onMessage throws at processDelivery and is reported as
            // FAILED_DELIVERY.
            Class pClass = Class.forName(processorClassName);
            Object obj = pClass.newInstance();
            if (! (obj instanceof DeliveryProcessor) )
                throw new Exception();            
            processorObject = (DeliveryProcessor) obj;
        } 
        catch (Exception e)
        {
            ProcessorUtil.logException("GenericDeliveryListener", 
                    "Can not create DeliveryProcessor object for " + processorClassName + "\n" + e.getMessage() + "\n" + ProcessorUtil.getStackTrace(e));
        }
    }


    public String getName()
    {
        return processorName;
    }

    protected CheckpointID createCheckpoint(Properties prop)
    {
        try 
        {
            Properties jobProperties = prop;
            String instanceJobId = null;
            String subjobId = null;
            String outputId = null;
            // check if job is created via bursting or not
            boolean isBurstingJob =
                jobProperties.getProperty("is_bursting").equals("true");
            // Bursting sub-jobs are keyed by parent_jobid and their own jobid, other jobs by jobid
            // with sub-job 0. For example, parent_jobid=100, jobid=101, output_id=7 gives
            // startDelivery(100, 101, 7, -1), while jobid=100, output_id=7 gives (100, 0, 7, -1).
            // A missing is_bursting makes equals throw on null and, like a missing or non-numeric
            // id, ends in the catch returning null.
            if(isBurstingJob)
            {
                instanceJobId =
                    jobProperties.getProperty("parent_jobid");
                subjobId = jobProperties.getProperty("jobid");
            }
            else
            {
                instanceJobId = jobProperties.getProperty("jobid");
                subjobId = String.valueOf(0L);
            }
            outputId = jobProperties.getProperty("output_id");
            return CheckpointAdminWrapper.get().getCheckpointService().startDelivery(Long.parseLong(instanceJobId),
                                                                                     Long.parseLong(subjobId),
                                                                                     Long.parseLong(outputId), -1L);
                                                                                     
        } 
        catch(Exception e) 
        { 
            return null; 
        }

    }
    
    public void onFinish(CheckpointID cpID)
    {
        // Casts without a check, so a checkpoint of another type throws ClassCastException here.
        CheckpointAdminWrapper.get().getCheckpointService().finishDelivery((DeliveryCheckpointID)cpID);
    }

    public void onFail(Exception e, CheckpointID cpID)
    {
        CheckpointAdminWrapper.get().getCheckpointService().failDelivery((DeliveryCheckpointID)cpID);
    }

    protected void onMessage(Properties prop, CheckpointID cpID) throws Exception
    {
        Properties jobProperties = prop;
        DeliveryCheckpointID cp = (DeliveryCheckpointID) cpID;
        // Starts as FAILED_DELIVERY so that any exception before processDelivery returns is
        // reported as a failure in the finally block.
        DeliveryProcessor.Status status = DeliveryProcessor.Status.FAILED_DELIVERY;
        String detail = null;
        String instanceJobId =
            jobProperties.getProperty("instance_job_id");
        int deliveryId = -1;
        
        try
        {
            // Checked before the delivery record is inserted, so on cancellation deliveryId is
            // still -1. A missing or non-numeric instance_job_id throws NumberFormatException and
            // is reported as a failed delivery.
            if( CheckpointAdminWrapper.get().isJobCancelled(Long.parseLong(instanceJobId)))
                    throw new JobCancelledException();
    
            //Insert delivery record - start
            int outputId = -1;
            TableHandler handler = new TableHandler();
            // Failures in this inner block are only logged and delivery goes on. If insertDelivery
            // did not return, deliveryId stays -1 and the processor sees delivery_id "-1". A null
            // checkpoint from createCheckpoint makes setDeliveryID throw and also lands here.
            try
            {
                outputId =
                        Integer.parseInt(jobProperties.getProperty("output_id")); 
                deliveryId = 
                        handler.insertDelivery(outputId, jobProperties);
                ProcessorUtil.logStatement("BurstingReportProcessor.renderReport", 
                        "after insertDelivery:deliveryId="+deliveryId);
                cp.setDeliveryID(deliveryId);
                CheckpointAdminWrapper.get().getCheckpointService().check(cp, "Del.Record.Inserted");
            }
            catch (Exception e)
            {
                String err =
                    "Error inserting delivery information for output "+
                    DiagnosticsConstants.OUTPUT_ID_PREFIX + outputId + DiagnosticsConstants.ID_POSTFIX + "\n" +
                    e.getMessage() + "\n" + ProcessorUtil.getStackTrace(e);
                ProcessorUtil.logException("BurstingReportProcessor.renderReport", 
                        err);                    
            }        
            // Stored as text before processDelivery so the processor and the log lines below read
            // the same id. On the cancellation path this line is not reached, so the logs show
            // whatever delivery_id the payload already had.
            jobProperties.setProperty("delivery_id", deliveryId+"");

            status = processorObject.processDelivery(jobProperties);

            String msg = "processDelivery completed normally" +
                "[INSTANCE_JOB_ID=" + instanceJobId + "]::" +
                "[JOB_ID=" + jobProperties.getProperty("jobid") + "]::" +
                DiagnosticsConstants.OUTPUT_ID_PREFIX + jobProperties.getProperty("output_id") + "]::" +
                DiagnosticsConstants.DELIVERY_ID_PREFIX + jobProperties.getProperty("delivery_id") + "]::" +
                "[STATUS="+status+"]";

            ProcessorUtil.logStatement("GenericDeliveryListener.onMessage",
                                       msg);
        }
        catch(JobCancelledException e)
        {
            status = DeliveryProcessor.Status.CANCEL_DELIVERY;
            detail = TableHandler.createDiagnosticMessage(DiagnosticsConstants.DELIVERY_CANCELLED, TableHandler.getDeliveryIdString(deliveryId));
            String msg = "Delivery has been cancelled." +
                "[INSTANCE_JOB_ID=" + instanceJobId + "]::" +
                "[JOB_ID=" + jobProperties.getProperty("jobid") + "]::" +
                DiagnosticsConstants.OUTPUT_ID_PREFIX + jobProperties.getProperty("output_id") + "]::" +
                DiagnosticsConstants.DELIVERY_ID_PREFIX + jobProperties.getProperty("delivery_id") + "]";
            ProcessorUtil.logEvent("GenericDeliveryListener.onMessage", msg);
        }
        catch (Exception e)
        {
            // This detail only prefixes the logged error; it is replaced below by the diagnostic
            // message that is stored with the status.
            detail = "DeliveryProcessor.processDelivery exception" + "::";
            String err =
                detail +
                "[INSTANCE_JOB_ID=" + instanceJobId + "]::" +
                "[JOB_ID=" + jobProperties.getProperty("jobid") + "]::" +
                DiagnosticsConstants.OUTPUT_ID_PREFIX + jobProperties.getProperty("output_id") + "]::" +
                DiagnosticsConstants.DELIVERY_ID_PREFIX + jobProperties.getProperty("delivery_id") + "]::" +
                "[STATUS=" + status.toString() + "]::" +
                e.getMessage() + ProcessorUtil.getStackTrace(e);
               
            ProcessorUtil.logException("GenericDeliveryListener.onMessage", 
                    err);
           
           //a delivery exception may be caused by multiple reasons, but here we just send 'delivery failed' to ripple up
            status = DeliveryProcessor.Status.FAILED_DELIVERY;
            detail =
                TableHandler.createDiagnosticMessage(DiagnosticsConstants.DOCUMENT_DELIVERY_FAILED, TableHandler.getDeliveryIdString(deliveryId));
            detail = detail + e.getMessage() + ProcessorUtil.getStackTrace(e);
            
        }
        finally
        {
            // Runs on every path, so postDeliveryAction gets one of three results: the processor's
            // own status, CANCEL_DELIVERY, or FAILED_DELIVERY with detail. After a normal return,
            // detail is still null.
            ProcessorUtil.postDeliveryAction(jobProperties, status, detail);
            String msg = "post delivery action completed::" +
                "[INSTANCE_JOB_ID=" + instanceJobId + "]::" +
                "[JOB_ID=" + jobProperties.getProperty("jobid") + "]::" +
                DiagnosticsConstants.OUTPUT_ID_PREFIX + jobProperties.getProperty("output_id") + "]::" +
                DiagnosticsConstants.DELIVERY_ID_PREFIX + jobProperties.getProperty("delivery_id") + "]::" +
                "[STATUS="+status+"]";
            ProcessorUtil.logStatement("GenericDeliveryListener.onMessage", msg);
        }
    }
}
