package oracle.xdo.enterpriseScheduler.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import oracle.xdo.enterpriseScheduler.admin.checkpoint.CheckpointAdminWrapper;
import oracle.xdo.enterpriseScheduler.admin.cluster.ClusterAdminWrapper;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSConstants;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSContext;
import oracle.xdo.servlet.scheduler.Constants;
import oracle.xdo.servlet.scheduler.DataHandler;
import oracle.xdo.servlet.scheduler.DataHandlerFactory;
import oracle.xdo.servlet.scheduler.DataList;
import oracle.xdo.servlet.scheduler.DeliveryInfo;
import oracle.xdo.servlet.scheduler.JobInfo;
import oracle.xdo.servlet.scheduler.OutputInfo;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.scheduler.ScheduleDataStatus;
import oracle.xdo.servlet.scheduler.toplink.XmlpSchedJobInfo;
import oracle.xdo.servlet.util.IOUtil;

/**
 * Thin layer over DataHandler for job, output and delivery rows. Most methods log failures through
 * ProcessorUtil and return -1 or nothing instead of throwing, so callers must check the returned
 * ids. Only rippleJobStatus, getInstanceId, getHistoryJob, the get...Properties methods,
 * getDeliverys and getSavedDocumentFile throw.
 */
public class TableHandler implements JMSConstants, Constants  {
    
	//Exceptions
	
	class StatusAlreadySetException extends Exception {
		public StatusAlreadySetException(String s) {
			super(s);
		}
		 private static final long serialVersionUID = 1L;
	}
    
    /**
     * Every throw of this type in this class happens inside a try in the same method and ends in a
     * log entry, never reaching the caller.
     */
    class InvalidIDException extends Exception {
    	public InvalidIDException(String s) {
    		super(s);
    	}

		 private static final long serialVersionUID = 1L;
    }
    
    /**
     * Each TableHandler takes its own handler from the factory when it is constructed.
     */
    DataHandler dataHandler = DataHandlerFactory.getDataHandler();
    /**
     * get the data handler
     * @return DataHandler object
     */
    public DataHandler getDataHandler() {
    	
    	return dataHandler;
    }
    
    /**
     * Inserts job into the database with the given properties
     * @param props Properties object containing all the job details
     * @param jobType type of job to insert
     * @return jobId of the inserted job, -1 if job insertion failed
     */
    
    public int insertJob(Properties props, char jobType) {
        int jobId = -1;
        InputStream xmlData = null;
        
        try {
        	// getJobInfo can throw on a non-numeric instance_id or parent_jobid. That is caught
        	// below, so the job is then not inserted and -1 is returned.
        	JobInfo info = getJobInfo(props, jobType);
        	
        	// A data file that is not saved, or cannot be opened, gives null, and the job is still
        	// inserted without XML data.
        	xmlData = getDataFile(props);
        	// xmlData may be null
        	if (xmlData != null){
        		info.setXMLDataContentType("text/xml");
        		info.setXMLData(xmlData);
        	}
       
        	jobId = dataHandler.insertJob(info);
        } catch (Exception e) {
        	String err = "insert job failed. [JOB_ID=" + jobId + "]" + "\n" + e.getMessage() +
        		"\n" + ProcessorUtil.getStackTrace(e);
			ProcessorUtil.logException("TableHandler.insertJob", err);
        } finally {
        	// The stream is closed only after insertJob returns, so the handler must read the data
        	// during that call.
        	IOUtil.closeInputStream(xmlData);
        }
        
        return jobId;
    }
    
    /**
     * inserts delivery into the database using the given parameters
     * @param outputId output_id that this delivery belongs to
     * @param props Properties with processing information of this delivery
     * @return delivery_id of the inserted delivery. Can be -1 if insertion 
     * of delivery into the database failed
     */
    public int insertDelivery(int outputId, Properties props){
    	//insert delivery in the database
    	try {
    		// Ids of zero or below are rejected before any insert is tried. The method then
    		// returns -1 like any other failure.
    		if(outputId <= 0)
    			throw new InvalidIDException("OUTPUT_ID=[" + outputId + "]");
        	DeliveryInfo info = new DeliveryInfo();
			info.setOutputId(outputId);
	    	info.setDeliveryParameters(props);
	    	// Every new delivery starts in status 'R'.
	    	info.setStatus('R');
	    	
	    	return dataHandler.insertDelivery(info);	    	
	    		    	        	
    	}  catch (Exception e) {
    		String err = "Insertion of delivery failed::" +
    			 "[OUTPUT_ID=" + outputId + "]"  + "[DELIVERY_PARAMETERS=" + props +
                "\n" + e.getMessage() + "\n" + ProcessorUtil.getStackTrace(e);
    		ProcessorUtil.logException("TableHandler.insertDelivery", err);
            return -1;
    	}
                
    }
    
    /**
     * updates delivery_status for this delivery
     * @param jobProperties Properties object containing the job information 
     * This has to contain the delivery_id
     * @param status status of this delivery
     * @param detail more information on the status of this delivery
     */
    public void updateDeliveryStatus(Properties jobProperties, char status, String detail) {
    	
    	String jobId = null;
    	String outputId = null;
    	jobId = jobProperties.getProperty("jobid");
    	outputId = jobProperties.getProperty("output_id");
        String deliveryId = jobProperties.getProperty("delivery_id");
    	
    	// Without a delivery_id in the job properties this returns quietly and logs nothing.
    	if(deliveryId == null)
    		return;
    	
    	try {
			DeliveryInfo info = new DeliveryInfo();
			info.setDeliveryId(Integer.parseInt(deliveryId));
			// A status of '0' leaves the stored status as it is, so only the detail is written.
			if(status != '0')
				info.setStatus(status);
			if(detail != null && detail.length() > 0){
	            String d = chopDetail(detail);
				info.setStatusDetail(d);
			}
			dataHandler.updateDelivery(info);
	    } catch(Exception e) {
	    	ProcessorUtil.logException("TableHandler.updateDeliveryStatus", 
	    		"Can not update delieryStatus " + " with status " + status + "::"
		    	+ "[JOB_ID=" + jobId + "] [OUTPUT_ID=" + outputId + "] [DELIVERY_ID=" + deliveryId + "]" +
	            "::" + e.getMessage() + "::" + ProcessorUtil.getStackTrace(e));
	    }
    }
    
    /**
     * updates delivery_status_detail for this delivery
     * @param deliveryId delivery_id of the delivery whose detail needs to be set
     * @param detail more information on the status of this delivery
     */
    public void updateDeliveryStatusDetail(int deliveryId, String detail) {
    	
		try {	    	
			if(detail != null && detail.length() > 0 && deliveryId > 0){
				DeliveryInfo info = new DeliveryInfo();
				info.setDeliveryId(deliveryId);
		        String d = chopDetail(detail);
				info.setStatusDetail(d);
				dataHandler.updateDelivery(info);
			}
	    } catch(Exception e) {
	    	ProcessorUtil.logException("TableHandler.updateDeliveryStatusDetail", 
		    		"Can not update delieryStatus " + "detail " + 
			    	"[DELIVERY_ID=" + deliveryId + "]" +
		            "::" + e.getMessage() + "::" + ProcessorUtil.getStackTrace(e));
	    }
    }
    
    /**
     * insert an output into the database using the given parameters
     * @param props Properties object containing the output information. job 
     * information is also present. jobid needs to be set. 
     * @param docFile name of the file containing data. Can be null.
     * @param status
     * @param statusDetail Details relating to the status. Can be null
     * @return output_id of the inserted output
     */
    public int insertOutput(Properties props, String docFile, char status,
    		String statusDetail) {
        
        int outputId = -1;
        InputStream doc = null;
        char theStatus = status;
        
        try {
	        // Only a SAVE_OUTPUT of "false", in any case, skips the document. A missing key means
	        // the document is saved.
	        String saveDoc = props.getProperty("SAVE_OUTPUT");
	        if(! "false".equalsIgnoreCase(saveDoc)) {
	        	if(docFile != null && docFile.length() > 0) {
	        		try {
	        			doc = new BufferedInputStream(new FileInputStream(docFile));
	        		} catch (Exception e) {
		            	// If the file cannot be opened, the output is still inserted, without a
		            	// document and with status 'F'.
		            	theStatus = 'F';	            	
			            String err = "Error creating inputstream for document file::" 
			            	+ "[DOCUMENT_FILE=" + docFile + e.getMessage() +
			            	ProcessorUtil.getStackTrace(e);
		            	ProcessorUtil.logException("TableHandler.insertOutput", err);
		            }
	        	}
	        }
	        
	        outputId = insertOutput(props, doc, theStatus, statusDetail);
        } catch (Exception e) {
        	String err = "Error inserting output::" + "[PROPERTIES=" + props + "]"
            + "[DOCUMENT_FILE=" + docFile + "[STATUS=" + theStatus + 
                e.getMessage() + ProcessorUtil.getStackTrace(e);
            ProcessorUtil.logException("TableHandler.insertOutput", err);
        } finally {
        	// The stream is closed after the inner insertOutput returns, so the document must be
        	// consumed within that call.
        	IOUtil.closeInputStream(doc);
        }
        
        return outputId;
    }
    
    /**
     * Update the output with the document file, its status and status detail
     * @param props Properties contains the output information. job information is
     * also present. output_id needs to be set. 
     * @param docFile name of the file containing data. 
     * @param status
     * @param statusDetail Details relating to the status. Can be null
     */
    public void updateOutput(Properties props, String docFile, char status,
    		String statusDetail) {
        
        InputStream doc = null;
        OutputInfo outinfo = new OutputInfo();
        char theStatus = status;
        String theStatusDetail = statusDetail;
        String outputId = props.getProperty("output_id");
        
        try {
        	// A missing or non-numeric output_id throws here, and nothing is updated.
        	outinfo.setOutputId(Integer.parseInt(outputId));
	        String saveDoc = props.getProperty("SAVE_OUTPUT");
	        // Status and detail are written only inside this branch. With SAVE_OUTPUT set to
	        // "false", or with no docFile, this method updates nothing.
	        if(! "false".equalsIgnoreCase(saveDoc) && docFile != null && docFile.length() > 0) {
        		try {
        			doc = new BufferedInputStream(new FileInputStream(docFile));
        			outinfo.setDocumentData(doc);
        		} catch (Exception e) {
	            	// If the file cannot be opened, the update still runs, without document data,
	            	// with status 'F' and a detail that names the file.
	            	theStatus = 'F';	            	
	            	theStatusDetail = 
	            		"Error creating inputstream for document file ::" 
	            		+ "[DOCUMENT_FILE=" + docFile + "]";
		            String err;
		            err = "Error creating inputstream for document file::"	
		            	+ "[DOCUMENT_FILE=" + docFile + "]" 
		            	+ " [OUTPUT_ID="  + outputId  + "]" 
		            	+ " [JOB_ID="  + props.getProperty("jobid")  + "]" 
		            	+ " [PARENT_JOB_ID="  + props.getProperty("parent_jobid")  + "]" 
		            	+ e.getMessage()
		            	+ ProcessorUtil.getStackTrace(e);
	            	ProcessorUtil.logException("TableHandler.insertOutput", err);
	            }
	        	
	        	String doc_content_type = props.getProperty("doc_content_type");
	        	if(doc_content_type != null) {
	        		outinfo.setDocumentDataContentType(doc_content_type);
	        	}
	        	
				outinfo.setStatus(theStatus);
		        // chopDetail passes a null detail through, so the stored detail may be set to null
		        // here.
		        outinfo.setStatusDetail(chopDetail(theStatusDetail));
	        	dataHandler.updateOutput(outinfo);
	        }
        } catch (Exception e) {
        	String err = "Error updating output::" 
        		+ "[OUTPUT_ID="  + outputId   + "]"
        		+ "[PROPERTIES=" + props      + "]"
	            + "[DOCUMENT_FILE=" + docFile + "[STATUS=" + theStatus + 
                e.getMessage() + ProcessorUtil.getStackTrace(e);
            ProcessorUtil.logException("TableHandler.insertOutput", err);
        } finally {
        	IOUtil.closeInputStream(doc);
        }
    }
    
    /**
     * Update the output with the document file
     * @param props Properties contains the output information. 
     * job information is also present. output_id needs to be set. 
     * @param docFile name of the file containing data. Can be null.
     */
    public void updateOutputDocument(Properties props, String docFile) {
        
        InputStream doc = null;
        OutputInfo outinfo = new OutputInfo();
        String outputId = props.getProperty("output_id");
        
        try {
        	// A missing output_id is turned into an exception so that it is logged like the other
        	// failures.
        	if(outputId == null){
				throw new InvalidIDException("Invalid output id");
        	}
        	outinfo.setOutputId(Integer.parseInt(outputId));
	        String saveDoc = props.getProperty("SAVE_OUTPUT");
	        if(! "false".equalsIgnoreCase(saveDoc) && docFile != null && docFile.length() > 0) {
        		try {
        			doc = new BufferedInputStream(new FileInputStream(docFile));
        			outinfo.setDocumentData(doc);
        		} catch (Exception e) {
	            	String err;
	            	err = "Error creating inputstream for document file::"	
		            	+ "[DOCUMENT_FILE=" + docFile + "]" 
		            	+ " [OUTPUT_ID="  + outputId  + "]" 
		            	+ " [JOB_ID="  + props.getProperty("jobid")  + "]" 
		            	+ " [PARENT_JOB_ID="  + props.getProperty("parent_jobid")  + "]" 
		            	+ e.getMessage()
		            	+ ProcessorUtil.getStackTrace(e);
	            	ProcessorUtil.logException("TableHandler.insertOutput", err);
	            }
	        	
	        	String doc_content_type = props.getProperty("doc_content_type");
	        	if(doc_content_type != null) {
	        		outinfo.setDocumentDataContentType(doc_content_type);
	        	}

	        	dataHandler.updateOutput(outinfo);
	        }
        } catch (Exception e) {
        	String err = "Error updating output::" 
        		+ "[OUTPUT_ID="  + outputId   + "]"
        		+ "[PROPERTIES=" + props      + "]"
	            + "[DOCUMENT_FILE=" + docFile + e.getMessage() + 
                ProcessorUtil.getStackTrace(e);
            ProcessorUtil.logException("TableHandler.insertOutput", err);
        } finally {
        	IOUtil.closeInputStream(doc);
        }
    }
    
    
    
    /**
     * insert an output into the database using the given parameters
     * @param props Properties object containing the output information. job 
     * information is also present. jobid needs to be set. 
     * @param docData stream with the document data. Can be null.
     * @param status
     * @param statusDetail Details relating to the status. Can be null
     * @return output_id of the inserted output
     */
    public int insertOutput(Properties props, InputStream docData, 
    		char status, String statusDetail) {
               
        try {
        	OutputInfo info = getOutputInfo(props, status, statusDetail);
        	// A null stream inserts the output row without document data.
        	if(docData != null)
        		info.setDocumentData(docData);
        	
        	int outputId = dataHandler.insertOutput(info);
        	return outputId;
        } catch (Exception e) {
        	String err = "Error inserting output::" + "[PROPERTIES=" + props + "]"
            + "[STATUS=" + status + 
                e.getMessage() + ProcessorUtil.getStackTrace(e);
            ProcessorUtil.logException("TableHandler.insertOutput", err);
        } 
                
        return -1;
    }
    
    /**
     * get output information. It separates delivery 
     * properties from output properties
     * @param props Properties having all information required for output
     * @param status status with which output was generated. 
     * @return OutputInfo object having all information to insert output 
     * except data
     */
    private OutputInfo getOutputInfo(Properties props, char status,
		String statusDetail) {
    	
    	// This works on a copy so that removing del_channels does not change the caller's
    	// Properties.
    	Properties outputProps = new Properties();
    	outputProps.putAll(props);
    	//clean up delivery channels list from this properties list
    	outputProps.remove("del_channels");
		OutputInfo outinfo = new OutputInfo();
		// jobid must be present and numeric. Otherwise parseInt throws and insertOutput logs it
		// and returns -1.
		int jobId = Integer.parseInt(outputProps.getProperty("jobid"));		
		outinfo.setJobId(jobId);
		outinfo.setStatus(status);
		if(statusDetail != null && statusDetail.length() > 0){
            String d = chopDetail(statusDetail);
			outinfo.setStatusDetail(d);
		}

		outinfo.setOutputParameters(outputProps);
		outinfo.setUserJobName(outputProps.getProperty("ujobname"));
        String tmp = outputProps.getProperty("OUTPUT_NAME");
        // When OUTPUT_NAME is absent, the output is named after ujobname.
        outinfo.setOutputName((tmp==null)?(outputProps.getProperty("ujobname")):tmp);

		// The content type stays "xml" unless OUTPUT_FORMAT is non-empty.
		String outputType = "xml";
		String userDocType = 
			outputProps.getProperty("OUTPUT_FORMAT");
		if(userDocType != null && userDocType.length() > 0){
			outputType = ProcessorUtil.getSupportedOutputFormat(userDocType);
		}
		outinfo.setDocumentDataContentType(outputType);
		return outinfo;
	}
    
    /**
	 * @param props
	 * @param jobType
	 */
	private JobInfo getJobInfo(Properties props, char jobType) {
		JobInfo jobinfo = new JobInfo();
		jobinfo.setJobGroup(props.getProperty("jobgroup"));
		jobinfo.setReportURL(props.getProperty("report_url"));
		jobinfo.setUsername(props.getProperty("username"));
		jobinfo.setUserJobName(props.getProperty("ujobname"));
		jobinfo.setUserDescription(props.getProperty("ujobdesc"));
		jobinfo.setStartDate(new Date());
		jobinfo.setScheduleDescription(props.getProperty("recurrence"));
		jobinfo.setLocale(props.getProperty("job_locale"));
        // Trigger settings
        Map<String,String[]> schedParamProp = new HashMap<String,String[]>();
        String scheduleParamStr = null;
        // The trigger entries are added only when trigger_name is non-empty. save_data is always
        // added and defaults to "false", so the JSON never comes out as an empty map.
        if(props.getProperty("trigger_name", "").length() > 0) {
            schedParamProp.put("trigger_name", new String[] {props.getProperty("trigger_name")});
            schedParamProp.put("trigger_source", new String[] {props.getProperty("trigger_source")});
            schedParamProp.put("trigger_dm_link", new String[] {props.getProperty("trigger_dm_link")});
            // Each double quote in the trigger parameters is replaced by the \177 character before
            // Gson encodes the map, so the stored JSON holds these values without quote characters
            // of their own.
            schedParamProp.put("trigger_params", new String[] {props.getProperty("trigger_params", "").replaceAll("\"", "\177")});
            schedParamProp.put("trigger_param_displays", new String[] {props.getProperty("trigger_param_displays", "").replaceAll("\"", "\177")});
            schedParamProp.put("trigger_runs", new String[] {props.getProperty("trigger_runs", "1")});
            schedParamProp.put("trigger_wait", new String[] {props.getProperty("trigger_wait", "0")});
        }
        schedParamProp.put("save_data", new String[] {props.getProperty("save_data", Boolean.FALSE.toString())});
        
        Gson gson = new Gson();
        Type sType = new TypeToken<Map<String, String[]>>(){}.getType();
        scheduleParamStr = gson.toJson(schedParamProp, sType);
        
        Properties schedProp =  new Properties();
        schedProp.put("SCHEDULE_PARAMETERS", scheduleParamStr);
		jobinfo.setScheduleParameters(schedProp);
		jobinfo.setBursting(Boolean.parseBoolean(props.getProperty("is_bursting")));
		jobinfo.setBurstingParameters(null);
		
		Properties paramProps = new Properties();
		if(props.getProperty("report_params") != null) {
			paramProps.setProperty("report_params", props.getProperty("report_params"));
		}
        if(props.getProperty("report_param_displays") != null) {
            paramProps.setProperty("report_param_displays", props.getProperty("report_param_displays"));
        }
		
		jobinfo.setReportParameters(paramProps);
		jobinfo.setShared(Boolean.parseBoolean(props.getProperty("isShared")));
		jobinfo.setOwner(props.getProperty("username"));
		jobinfo.setIssuer(props.getProperty("username"));
        // An empty or missing instance_id becomes 0 and leaves the status unset. Any other value
        // marks the job 'R' first, and a non-number makes parseInt throw out of insertJob, which
        // then returns -1.
        String instanceIdStr = props.getProperty("instance_id");
		if(instanceIdStr == null || instanceIdStr.length() <= 0) {
			instanceIdStr = "0";
		} else {
			jobinfo.setStatus('R');
		}
		jobinfo.setInstanceId(Integer.parseInt(instanceIdStr));
        if(props.getProperty("fusion-ess-request-context") != null 
        && props.getProperty("fusion-ess-request-context").length() > 0) {
            jobinfo.setScheduleContext(props.getProperty("fusion-ess-request-context"));
        }
		jobinfo.setJobType(jobType);
		// job_status is applied after the instance_id check, so its first character wins over the
		// 'R' set above.
		String value = null;
		value = props.getProperty("job_status");
		if(value != null && value.length() > 0){
			jobinfo.setStatus(value.charAt(0));
		}
		String parentJobId = null;		
		parentJobId = props.getProperty("parent_jobid");
		if(parentJobId != null && parentJobId.length() > 0) {			
			jobinfo.setParentJobId(Integer.parseInt(parentJobId));
		}
		
		// A copy is taken so the caller's Properties keep every key. Only the stored delivery
		// parameters lack dyn_jdbc_password.
		Properties delProps = new Properties();
		delProps.putAll(props);
		delProps.remove("dyn_jdbc_password");
		jobinfo.setDeliveryParameters(delProps);
		String statusDetail = props.getProperty("status_detail");
	    if (statusDetail!=null && statusDetail.length() > 0) {
	         statusDetail = chopDetail(statusDetail);
	    }
		jobinfo.setStatusDetail(statusDetail);
		return jobinfo;
	}
    
    /**
     * Update the job with the xml data file
     * @param props Properties containing the information about the xml data file
     */
    public void updateJobDataFile(Properties props) {
    	
          InputStream xmlData = null;
          
          String saveData = props.getProperty("save_data");
          String dataFile = props.getProperty("DATA_FILE");
          String jobId = props.getProperty("jobid");
          
          try {
        	// Nothing is updated without a jobid, with save_data set to "false", or without a
        	// DATA_FILE.
        	if(jobId != null && jobId.length() > 0 && ! "false".equalsIgnoreCase(saveData)
        			&& dataFile != null && dataFile.length() > 0) {
        		try {
        			xmlData = new BufferedInputStream(new FileInputStream(dataFile));
        		} catch (Exception e) {        	
	                String err = "Error ceating data file input stream::"  
                    + e.getMessage();
	                ProcessorUtil.logException("TableHandler.updateJobDataFile", err);
            		// The open failure is logged here and rethrown. The outer catch logs it again
            		// with the job id and skips the update.
            		Exception de = new Exception(err);
            		de.fillInStackTrace();
            		throw de;
	            }
            	
            	JobInfo info = new JobInfo();
            	info.setJobId(Integer.parseInt(jobId));
            	info.setXMLDataContentType("text/xml");
            	info.setXMLData(xmlData);
            	dataHandler.updateJob(info);
            }
          } catch (Exception e) {
            String err = "Error updating job with data file" + "::" +
                    "[JOB_ID=" + jobId + "]" +
                    "[DATA_FILE=" + dataFile + "]" + "\n" + e.getMessage() +
                    "\n" + ProcessorUtil.getStackTrace(e);
            ProcessorUtil.logException("TableHandler.updateJobDataFile", err);
          } finally {
    		IOUtil.closeInputStream(xmlData);
		}
    }
    
    /**
     * Update the given job with the xml data file and status detail
     * @param props Properties containing the information about the xml data file
     * @param jobId id of the job to update
     * @param statusDetail Details relating to the status. Can be null
     */
    public void updateJobDataFile(Properties props, int jobId, String statusDetail) {
    	
          InputStream xmlData = null;
          
          String saveData = props.getProperty("save_data");
          String dataFile = props.getProperty("DATA_FILE");
          
          try {
        	// Ids of zero or below are skipped quietly, like a missing data file.
        	if(jobId > 0 && ! "false".equalsIgnoreCase(saveData)
        			&& dataFile != null && dataFile.length() > 0) {
                try {
                    xmlData = 
                            new BufferedInputStream(new FileInputStream(dataFile));
                } catch (Exception e) {
                    String err = "Error ceating data file input stream::"  
            + e.getMessage();
                    ProcessorUtil.logException("TableHandler.updateJobDataFile", err);
                    Exception de = new Exception(err);
                    de.fillInStackTrace();
                    throw de;
                }
            	JobInfo info = new JobInfo();
            	info.setJobId(jobId);
            	info.setXMLDataContentType("text/xml");
            	info.setXMLData(xmlData);
            	// An empty or null detail leaves the stored detail unchanged.
            	if(statusDetail != null && statusDetail.length() > 0) {
            		info.setStatusDetail(chopDetail(statusDetail));
            	}
            	dataHandler.updateJob(info);
            }
          } catch (Exception e) {
            String err = "Error updating job with data file" + "::" +
                    "[JOB_ID=" + jobId + "]" +
                    "[DATA_FILE=" + dataFile + "]" + "\n" + e.getMessage() +
                    "\n" + ProcessorUtil.getStackTrace(e);
            ProcessorUtil.logException("TableHandler.updateJobDataFile", err);
          } finally {
    		IOUtil.closeInputStream(xmlData);
		}
    }
    
    /**
     * @param instanceJobId
     * @param startDate
     */
    public void setJobStartDate(int instanceJobId, Date startDate) {
        try {
        	JobInfo info = new JobInfo();
        	info.setJobId(instanceJobId);
        	info.setStartDate(startDate);
        	dataHandler.updateJob(info);
        } catch (ProcessingException e) {
        	String msg = "Error updating job status detail. INSTANCE_JOB_ID=[" + instanceJobId + "]";
        	ProcessorUtil.logException("TableHandler.setJobStartDate", 
        			msg + "::" + e.getMessage() + "::" + 
			    	ProcessorUtil.getStackTrace(e));        	
        }
    	
    }
    
    /**
     * Updates the job with the status and status detail
     * @param jobId Id of the xmlp job to be updated
     * @param status status of the job
     * @param detail Status detail string that describes more details
     * about the job
     */
    public void updateJobStatus(long jobId, char status, String detail) {
    	try {
    		JobInfo info = new JobInfo();
    		info.setJobId(jobId);
    		info.setStatus(status);
    		if(detail != null && detail.length() > 0){
                String d = chopDetail(detail);
    			info.setStatusDetail(d);
    		}
    		
    		dataHandler.updateJob(info);
    	} catch (ProcessingException e) {
    		ProcessorUtil.logException("TableHandler.updateJobStatus", 
			    	"Error updating job " + jobId + " with status " + status + "\n" +
					e.getMessage() +	"\n" + 
			    	ProcessorUtil.getStackTrace(e));
    	}
    }

  /**
     * Updates the job with the status and puts the time
     * on the endDate if the job is no longer running
     * @param jobId Id of the xmlp job to be updated
     * @param status status of the job
     * @param detail Status detail string that describes more details
     * about the job
     */
    public void updateJobStatus(String jobId, char status, String detail) {
    	try {
    		JobInfo info = new JobInfo();
    		info.setJobId(Integer.parseInt(jobId));
    		info.setStatus(status);
    		// Any status other than 'R' stamps the end date with the current time. The long
    		// overload below sets no end date.
    		if(status != 'R') {
    			info.setEndDate(new Date());
    		}
    		
    		
    		if(detail != null && detail.length() > 0){
                String d = chopDetail(detail);
    			info.setStatusDetail(d);
    		}
    		
    		dataHandler.updateJob(info);
    		
    	} catch (Exception e) {
    		ProcessorUtil.logException("TableHandler.updateJobStatus", 
			    	"Error updating job " + jobId + " with status " + status + "\n" +
					e.getMessage() +	"\n" + 
			    	ProcessorUtil.getStackTrace(e));
    	} 
    }

    /**
     * Updates the job properties
     * @param jobId Id of the xmlp job  to be updated     
     * @param prop Properties object contains all the properties of the xmlp
     * job that have to be updated
     */
    public void updateJobProperties(long jobId, Properties prop) {
    	try {
    		// Ids of zero or below are logged and never sent to the handler.
    		if(jobId <= 0)
    			throw new InvalidIDException("invalid jobid: JOB_ID=[" + jobId + "]");
        	JobInfo info = new JobInfo();
    		// The given Properties become the job's delivery parameters as a whole.
    		info.setDeliveryParameters(prop);    		
    		info.setJobId(jobId);
    		
    		dataHandler.updateJob(info);
    		
    	} catch (Exception e) {
    		ProcessorUtil.logException("TableHandler.updateJobProperties", 
    		    		"Can not update job properties " + 
   				    	"[JOB_ID=" + jobId + "]" +
   			            "::" + e.getMessage() + "::" + 
   				    	ProcessorUtil.getStackTrace(e));    		
    	}
    }

  /**
   * Updates the output with the status, if it is still running
   * @param outputId id of the output to be updated
   * @param status status of the output
   * @param detail Status detail string that describes more details
   * about the job
   */
    public void updateOutputStatus(String outputId, char status, 
    		String detail){
    	try {
    		if(outputId == null)
    			throw new InvalidIDException("invalid outputId. OUTPUT_ID=[" + 
    	    			outputId + "]");
    		//only a running output may change its status
    		OutputInfo info = null;
    		info = dataHandler.getOutput(Integer.parseInt(outputId));
    		// Only an output still in status 'R' may be changed. Any other stored status is logged
    		// as already set, and the new status is dropped.
    		if(info.getStatus() != 'R') {
    			throw new StatusAlreadySetException("STATUS=[" + 
    					info.getStatus() + "]"); 	
    		}
    		// A fresh OutputInfo is built so that the update carries only the id, status and
    		// detail, not the fields just read.
    		info = new OutputInfo();
    		info.setOutputId(Integer.parseInt(outputId));
    		info.setStatus(status);
    		if(detail != null && detail.length() > 0) {
                String d = chopDetail(detail);
    			info.setStatusDetail(d);
    		}
    		    		
    		dataHandler.updateOutput(info);

    	} catch (StatusAlreadySetException e) {
    		ProcessorUtil.logException("TableHandler.updateOutputStatus",    		    		 
    	    		"Output status is already set" + ": " + e.getMessage());
    	} catch (Exception e) {
    		ProcessorUtil.logException("TableHandler.updateOutputStatus", 
			    	"Can not update outputStatus " + " with status " + status + "::"
			    	+ "[OUTPUT_ID=" + outputId + "]" +
		            "::" + e.getMessage() + "::" + ProcessorUtil.getStackTrace(e));
		}
    }
    
    /**
	 * @param insanceJobId
	 * @throws Exception
	 */
	public ScheduleDataStatus rippleJobStatus(int insanceJobId) throws Exception {
		ScheduleDataStatus status = null;
		
		try {
			// The failure is logged without a stack trace and then rethrown to the caller.
			status = dataHandler.rippleJobStatus(insanceJobId);
			return status;
		} catch (Exception e) {
			ProcessorUtil.logException("Tablehandler.rippleJobStatus ", 
			"Exception happened when rippling job status." + 
			"[INSTANCE_JOB_ID=" + insanceJobId + "]");
			throw e;
		}
	}
	
    
     /**
	 * @param submitJobId
	 * @return
	 * @throws ProcessingException
	 */
    public int getInstanceId(int submitJobId) throws ProcessingException {
        return dataHandler.newInstanceId(submitJobId);
    }
    
/**
 * @param instanceJobId
 * @param detail
 */
    public void addDiagnosticMessage(int instanceJobId, String detail) {
		try {
            // Messages for cancelled jobs are dropped first. Then nothing is written unless
            // processor diagnostics are enabled.
            if(CheckpointAdminWrapper.get().isJobCancelled(instanceJobId)) {
            	return;
            }
            if(! JMSContext.get().isProcessorDiagnoseEnabled()) {
            	return;
            }
            JobInfo info = new JobInfo();
        	info.setJobId(instanceJobId);
        	// Each call replaces the job's status detail, cut to at most 499 characters.
        	info.setStatusDetail(chopDetail(detail));
        	dataHandler.updateJob(info);
		} catch (Exception e) {
        	String msg = "Error updating job status detail. INSTANCE_JOB_ID=[" + instanceJobId + "]"            		
        		+ " statusDetail = [" +  detail + "]";
        	ProcessorUtil.logException("TableHandler.updateJobStatusDetail", 
        			msg + "::" + e.getMessage() + "::" + 
			    	ProcessorUtil.getStackTrace(e));        	
		}
    }

    /**
	 * translationKey is the key for the translation mapping file.
	 * @param instanceJobId
	 * @param translationKey
	 * @param message
	 */
   public void addDiagnosticMessage(int instanceJobId, String translationKey, String message) {
       String m = createDiagnosticMessage(translationKey, message);
       addDiagnosticMessage(instanceJobId, m);      
   }
   
   public void addDiagnosticMessage(int instanceJobId, String translationKey, String message, String params) {
	    //translationKey is the key for the translation mapping file.
	    String m = createDiagnosticMessage(translationKey, message, params);
	    addDiagnosticMessage(instanceJobId, m);
	   }
 /**
  * @param outputId
  * @param detail
  */
   	public void updateOutputStatusDetail(int outputId, String detail) {
   		try {
   			
   			// Ids of zero or below are rejected. The failure log still names the value as
   			// INSTANCE_JOB_ID.
   			if(outputId <= 0)
   				throw new InvalidIDException("Invalid output_id. OUTPUT_ID=[" + outputId + "]");
            
   	    	OutputInfo info = new OutputInfo();
   	    	info.setOutputId(outputId);
   	    	// The detail is written even when null or empty, unlike updateOutputStatusDetail's
   	    	// delivery counterpart.
   	    	info.setStatusDetail(chopDetail(detail));
            
   	    	dataHandler.updateOutput(info);
            
   	    } catch (Exception e) {
   	    	String msg = "Error updating job status detail. INSTANCE_JOB_ID=[" + outputId + "]"            		
   	    		+ " statusDetail = [" +  detail + "]";
   	    	ProcessorUtil.logException("TableHandler.updateJobStatusDetail", 
   	    			msg + "::" + e.getMessage() + "::" + 
   		    	ProcessorUtil.getStackTrace(e));        	
   	    }
   	}
    
       
   public XmlpSchedJobInfo getHistoryJob(long jobID, char jobType) throws ProcessingException {
        // The selection picks the row whose jobId equals the given id.
        Object[] selectionsParam = new Object[][] {{ null, null, "jobId", "==", new Long(jobID) }};
        DataList jobResult = dataHandler.getHistoryJobs(true, jobType, selectionsParam, null, false, 1, 1, null);
        // Null is returned unless exactly one row comes back.
        if(jobResult != null && jobResult.size() == 1) {
            return (XmlpSchedJobInfo)jobResult.get(0);
        } else {
            return null;
        }
   }
   
   public Properties getJobProperties(long jobId) throws ProcessingException {
   	
   		Properties prop = null;
   		try {
   			JobInfo info = dataHandler.getJobByID(jobId);
   	    	prop = info.getDeliveryParameters();
   	    	
   	    	return prop;
   	    } catch (Exception e) {
   	    	// Only the message is passed on. The caught exception is not attached to the
   	    	// ProcessingException.
   	    	String msg = "Exception when get job properties: " + "JOB_ID=[" + jobId + "]";
   	    	ProcessorUtil.logException("TableHandler.getJobProperties", msg);
   	    	throw new ProcessingException(msg);
   	    }   	
   }
   
   public Properties getOutputProperties(long outputId) throws ProcessingException {
   	
   		Properties prop = null;
   		try {
   			OutputInfo info = dataHandler.getOutputByID(outputId);
   	    	prop = info.getOutputParameters();
   	    	
   	    	return prop;
   	    } catch (Exception e) {
   	    	String msg = "Exception when get job properties: " + "JOB_ID=[" + outputId + "]";
   	    	ProcessorUtil.logException("TableHandler.getJobProperties", msg);
   	    	throw new ProcessingException(msg);
   	    }   	
   }
   
   public Properties getDeliveryProperties(long deliveryId) throws ProcessingException {
   	
   		Properties prop = null;
   		try {
   			DeliveryInfo info = dataHandler.getDeliveryByID(deliveryId);
   	    	prop = info.getDeliveryParameters();
   	    	
   	    	return prop;
   	    } catch (Exception e) {
   	    	String msg = "Exception when get job properties: " + "JOB_ID=[" + deliveryId + "]";
   	    	ProcessorUtil.logException("TableHandler.getJobProperties", msg);
   	    	throw new ProcessingException(msg);
   	    }   	
   }
   
   /**
    * Caps a status detail before it is stored. Only text longer than 500 characters is cut, and
    * then to its first 499, so a 600-character detail keeps 499 characters while one of exactly
    * 500 is kept whole. Null passes through unchanged.
    */
   private String chopDetail(String detail) {
	   String d = detail;
	    
		if(d != null && d.length() > 500)
            d = d.substring(0, 499);
	   
	   return d;
   }
   
   public static String createTranslatableKey(String key){
	   // For example, key "K" becomes "::K::".
	   return "::" + key + "::";
   }

   public static String createDiagnosticMessage(String key) {
	   return createDiagnosticMessage(key, null);
   }
   /**
	 * translationKey is the key for the translation mapping file.
	 * @param translatableKey
	 * @param message
	 * @return
	 */
   public static String createDiagnosticMessage(String translatableKey, String message) {
	   // For example, key "K", node id "n1" and message "text" give "::K::[INSTANCE_ID=n1] text",
	   // and a null message gives "::K::[INSTANCE_ID=n1] ". If the cluster lookup throws, the
	   // message comes back unchanged and may still be null.
	   String m = message;
	   try {
		   ClusterAdminWrapper wrapper = ClusterAdminWrapper.get();
		   String thisNodeId = wrapper.getThisInstanceID();
		   if(m == null) {
			   m = "";
		   }
		   m = createTranslatableKey(translatableKey) + "[INSTANCE_ID=" + thisNodeId + "] " + m;
	   } catch(Exception e) {
		ProcessorUtil.logException("TableHandler.addNodeId", e.getMessage() + "\n" + 
	                    ProcessorUtil.getStackTrace(e));  
	   }
	   
	   return m;
   }
   
   public static String createDiagnosticMessage(String translatableKey, String message, String params) {
	   //translationKey is the key for the translation mapping file.
	   //params are placed in braces after the key
	   String m = message;
	   try {
		   ClusterAdminWrapper wrapper = ClusterAdminWrapper.get();
		   String thisNodeId = wrapper.getThisInstanceID();
		   if(m == null) {
			   m = "";
		   }
		   // For example, key "K", params "a,b", node "n1" and message "text" give
		   // "::K{a,b}::[INSTANCE_ID=n1] text". A null params shows as "{null}".
		   m = "::" + translatableKey + "{" + params + "}" + "::" + "[INSTANCE_ID=" + thisNodeId + "] " + m;
	   } catch(Exception e) {
		ProcessorUtil.logException("TableHandler.addNodeId", e.getMessage() + "\n" + 
	                    ProcessorUtil.getStackTrace(e));  
	   }
	   
	   return m;
   }
   
   public static String getOutputIdString(int outputId) {
	   return "[OUTPUT_ID=" + outputId + "]";
   }
   
   public static String getDeliveryIdString(int deliveryId) {
	   return "[DELIVERY_ID=" + deliveryId + "]";
   }
   
   /**
    * Returns null when save_data is "false", when DATA_FILE is empty, or when the file cannot be
    * opened. An open failure is only logged, never thrown.
    */
   private InputStream getDataFile(Properties props) {
	   InputStream xmlData = null;
	   String saveData = props.getProperty("save_data");
       String dataFile = props.getProperty("DATA_FILE");
       
       try {
         if(!"false".equalsIgnoreCase(saveData)) {
           if(dataFile != null && dataFile.length() > 0) {
               try {
                   xmlData = 
                           new BufferedInputStream(new FileInputStream(dataFile));
               } catch (Exception e) {        	
                   String err = "Error ceating data file input stream::" + "[DATA_FILE=" + dataFile + "]" + "\n" + e.getMessage() + "\n" +
       			ProcessorUtil.getStackTrace(e);
                   ProcessorUtil.logException("TableHandler.updateJobDataFile", err);
               }
           }
         }
       } catch (Exception e) {
         String err = "Error updating job with data file" + "::" +
                 "[JOB_ID=" + props.getProperty("jobid") + "]" +
                 "[DATA_FILE=" + dataFile + "]" + "\n" + e.getMessage() +
                 "\n" + ProcessorUtil.getStackTrace(e);
         ProcessorUtil.logException("TableHandler.updateJobDataFile", err);
       }
       
       return xmlData;
   }
   
   public ArrayList getDeliverys(int outputId) throws ProcessingException {
       // Returns the handler's DataList, typed here as a raw ArrayList.
       DataList deliveries = dataHandler.getHistoryOutputDeliveries(true, outputId, null, null, true, 1, 0, null);
       return deliveries;
   }

   public File getSavedDocumentFile(int outputId) throws ProcessingException {
       File savedDoc = dataHandler.getDocumentDataFile(outputId);
       return savedDoc;
   }
   
   /**
    * Ranks status letters from 'C' at 6 down to 'S' at 1. Every other character, 'R' included,
    * ranks 0.
    */
   public static int weigh(char status){
		if (status == 'C')
			return 6;
		else if (status == 'F')
			return 5;
		else if (status == 'O')
			return 4;
		else if (status == 'D')
			return 3;
		else if (status == 'W')
			return 2;
		else if (status == 'S')
			return 1;
		else
    		return 0;
   }
}
