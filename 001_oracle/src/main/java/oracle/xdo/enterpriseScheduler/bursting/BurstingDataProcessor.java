/*
 * Splits a job's XML data into per-key sub-jobs and queues report messages for them, using
 * control-file rows keyed by delivery key. process parses the control file into controlMap. For a
 * bursting job it then streams the data file through DataFileHandler, which writes each block
 * under the split key's parent into one temporary file per split-key value, inserts a sub-job per
 * file and notes that file's delivery keys. In grouped mode each sub-job is queued once parsing
 * reaches the next new split-key value; otherwise all are queued after parsing. sendToQueue turns
 * delivery keys into control rows, groups them by output and sends one message per output.
 */
package oracle.xdo.enterpriseScheduler.bursting;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.xdo.common.log.Logger;
import oracle.xdo.enterpriseScheduler.admin.checkpoint.CheckpointAdminWrapper;
import oracle.xdo.enterpriseScheduler.bursting.deliveryChannels.DeliveryChannel;
import oracle.xdo.enterpriseScheduler.bursting.deliveryChannels.DeliveryChannelFactory;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSConstants;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSContext;
import oracle.xdo.enterpriseScheduler.jmswrapper.client.JMSClient;
import oracle.xdo.enterpriseScheduler.jmswrapper.client.JMSWrapper;
import oracle.xdo.enterpriseScheduler.util.JobCancelledException;
import oracle.xdo.enterpriseScheduler.util.ProcessorUtil;
import oracle.xdo.enterpriseScheduler.util.StorageManager;
import oracle.xdo.enterpriseScheduler.util.TableHandler;
import oracle.xdo.servlet.scheduler.Constants;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.template.pdf.util.FPUtil;
import oracle.xml.parser.v2.SAXParser;
import oracle.xml.parser.v2.XMLParseException;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * jobProperties is shared and rewritten as work proceeds: jobid, DATA_FILE and BURSTING_KEY_VALUE
 * hold whatever the latest step set, so the send paths set them just before each use. The inner
 * handlers fill subjobs, subjobSplitKeyMap, deliveryKeys and controlMap, which the outer send
 * methods then read.
 */
public class BurstingDataProcessor implements JMSConstants, Constants {
  /**
   * True only when the is_bursting property is exactly "true"; otherwise the whole instance job is
   * queued as one unit and the data file is never parsed here.
   */
  boolean isBurstingJob = false;

  String dataFilePath;

  String controlFilePath;

  Properties jobProperties;

  /**
   * Absolute path of the split-key element, for example /ROWSET/ROW/DEPT; its text decides which
   * sub-job a block belongs to.
   */
  String burstXPath;

  String deliveryXPath;

  String burstNode;

  String parentNode;

  String deliveryKey;

  /**
   * Steps of burstXPath without the leading slash; /A/B/C/D gives [A, B, C, D], and the steps
   * before the last two are the ancestors re-created around each sub-file.
   */
  String[] xpathElems;

  /**
   * Path of the block element that encloses the split key; each element at this path opens a new
   * block to be copied into a sub-file.
   */
  String parentPath;

  /**
   * Stays -1 until sendDataFiles records how many sub-jobs it is about to queue.
   */
  int numOfSubjobs;

  TableHandler handler;

  /**
   * Control rows grouped by their KEY text, or by the default delivery key for rows without a KEY
   * value; replaced on each parseControlFile.
   */
  Map<String, List<Properties>> controlMap;

  /**
   * Sub-job id, as a string, to its temporary data file. sendDataFiles removes each entry once
   * sent, so the error paths in process mark only what is left.
   */
  HashMap<String, String> subjobs;

  /**
   * Sub-job id, as a string, to the split-key value its file was created for.
   */
  HashMap<String, String> subjobSplitKeyMap;

  /**
   * Data file path to the distinct delivery-key values seen in its blocks, in first-seen order.
   */
  HashMap<String, List<String>> deliveryKeys;

  /**
   * Used by the handlers for the grouped-mode counter file and in error messages.
   */
  String instanceJobId;

  /**
   * Only the text "true", in any case, selects grouped mode, where sub-jobs are queued during
   * parsing.
   */
  String grouped_by_split_key;

  /**
   * The split-key, delivery-key and data-file settings are read only for bursting jobs, so a
   * non-bursting job needs none of them.
   */
  public BurstingDataProcessor(Properties properties) {
    jobProperties = properties;
    setControlFile(jobProperties.getProperty("CONTROL_FILE"));
    isBurstingJob = jobProperties.getProperty("is_bursting").equals("true");
    deliveryKeys = new HashMap<String, List<String>>();
    handler = new TableHandler();
    numOfSubjobs = -1;
    instanceJobId = jobProperties.getProperty("instance_job_id");

    if (isBurstingJob) {
      grouped_by_split_key =
        jobProperties.getProperty("DATA_GROUPED_BY_SPLIT_KEY");
      setBurstingNode(jobProperties.getProperty("BURSTING_KEY"));
      setDeliveryKey(jobProperties.getProperty("DELIVERY_KEY"));
      setDataFile(jobProperties.getProperty("DATA_FILE"));
    }

  }

  public void setDataFile(String filePath) {
    dataFilePath = filePath;
  }

  public void setControlFile(String controlFile) {
    controlFilePath = controlFile;
  }

  /**
   * Derives the block path by dropping the last step: /ROWSET/ROW/DEPT gives parentPath
   * /ROWSET/ROW, parentNode ROW and burstNode DEPT. A path with no slash makes the first substring
   * call throw.
   */
  public void setBurstingNode(String xPath) {
    burstXPath = xPath;
    parentPath = xPath.substring(0, xPath.lastIndexOf('/'));
    parentNode =
        parentPath.substring(parentPath.lastIndexOf('/') + 1);
    burstNode = xPath.substring(xPath.lastIndexOf('/') + 1);
  }

  /**
   * The full path is kept for matching in DataFileHandler; /ROWSET/ROW/EMAIL gives deliveryKey
   * EMAIL.
   */
  public void setDeliveryKey(String xPath) {
    deliveryXPath = xPath;
    deliveryKey = xPath.substring(xPath.lastIndexOf('/') + 1);
  }

  /**
   * process data, it parses the control file and data file and sends request
   * to report queue.
   */
  public void process() throws Exception {
    // This local hides the field of the same name, which was read from the same property in the
    // constructor.
    String instanceJobId = jobProperties.getProperty("instance_job_id");

    String msg = "[DataProcessor]Invoking data processor";
    ProcessorUtil.logEvent("BurstingJobprocessor.execute", msg +
                           " for INSTANCE_JOB_ID=[" + instanceJobId + "]");
    // instance_job_id must be numeric, since every diagnostic call parses it.
    handler.addDiagnosticMessage(Integer.parseInt(instanceJobId),
                                 "IN_DATA_PROCESSOR", null);

    ProcessorUtil.logProcedure("BurstingDataprocessor.process", "begin JOB_ID=[" +
                               instanceJobId + "]");
    String err = "";

    try {
      msg = "[DataProcessor]Trying to parse control file";
      ProcessorUtil.logEvent("BurstingDataProcessor.process", msg +
                             " for JOB_ID=[" + instanceJobId + "]");
      handler.addDiagnosticMessage(Integer.parseInt(instanceJobId),
                                   "PARSING_CONTROL_FILE", null);
      parseControlFile();
      msg = "[DataProcessor]Finished parsing control file";
      ProcessorUtil.logEvent("BurstingDataProcessor.process", msg +
                             " for JOB_ID=[" + instanceJobId + "]");
      handler.addDiagnosticMessage(Integer.parseInt(instanceJobId),
                                   "CONTROL_FILE_PARSED", msg);

      if (isBurstingJob) {
        msg =
            "[DataProcessor]Trying to cut data based on splity key " + burstXPath;
        ProcessorUtil.logEvent("BurstingDataProcessor.process", msg +
                               " for INSTANCE_JOB_ID=[" + instanceJobId +
                               "]");
        handler.addDiagnosticMessage(Integer.parseInt(instanceJobId),
                                     "CUTTING_DATA_BASED_ON_SPLIT_KEY",
                                     "[SPLIT_KEY=" + burstXPath + "]");
        // Sub-jobs inserted while cutting take their properties from jobProperties, so the parent
        // id is recorded and the instance's own jobid is removed first.
        jobProperties.setProperty("parent_jobid", instanceJobId);
        jobProperties.remove("jobid");

        cutDataFile();

        msg =
            "[DataProcessor]Completed data cutting based on splity key " + burstXPath;
        ProcessorUtil.logEvent("BurstingDataProcessor.process", msg +
                               " for INSTANCE_JOB_ID=[" + instanceJobId +
                               "]");
        handler.addDiagnosticMessage(Integer.parseInt(instanceJobId),
                                     "DATA_CUTTING_COMPLETED",
                                     "[SPLIT_KEY=" + burstXPath + "]");

        // Checked once after cutting. In non-grouped mode nothing has been queued yet at this
        // point, so the cancel handler below marks every sub-job cancelled.
        if (CheckpointAdminWrapper.get().isJobCancelled(Long.parseLong(instanceJobId))) {
          throw new JobCancelledException();
        }
        int totalJobs = subjobs.size();

        // In grouped mode every sub-job was already queued during parsing, against a data counter
        // whose total was written as -1, so only the real total remains to be filled in.
        if ("true".equalsIgnoreCase(grouped_by_split_key)) {

          if (totalJobs > 0) {
            // update the data file counter with the number of sub-jobs
            Properties prop =
              ProcessorUtil.processCounter(jobProperties, 'R', null, "data_counter_file", "num_of_data_files", null,
                                           subjobs.size() + "");
            String processedStr = prop.getProperty("processed_data_files");
            int processed = Integer.parseInt(processedStr);
            // If the processed count returned with the counter already reaches the total, all
            // sub-jobs were processed before the real total was written, so the end-of-job action
            // runs here; for example 3 sub-jobs with 3 processed end the job now.
            if (totalJobs == processed) {
              ProcessorUtil.endJobAction(jobProperties);
            }

          }

        } else {

          // This ProcessingException is raised inside the try, so the generic handler below
          // catches it and rethrows it wrapped in a DATA_PROCESSING_FAILED message.
          if (totalJobs <= 0) {
            msg =
                "[DataProcessor]subjobs = 0 based on splity key " + burstXPath;
            ProcessorUtil.logEvent("BurstingDataProcessor.process",
                                   msg + " for INSTANCE_JOB_ID=[" +
                                   instanceJobId + "]");
            err =
                TableHandler.createDiagnosticMessage("NO_DATA_TO_PROCESS");
            throw new ProcessingException(err);
          }
          // Non-grouped mode queues its sub-jobs only now, after endDocument has closed every
          // sub-file.
          sendDataFiles();
        }


      } else {
        try {
          // write counter for non-bursting job.
          Properties counterProps = new Properties();
          // A non-bursting job counts as a single data file, so its counter starts at 1 total and
          // 0 processed.
          counterProps.setProperty("num_of_data_files", "1");
          counterProps.setProperty("processed_data_files", "0");
          String cntFileName =
            StorageManager.writeTempCounterFile(instanceJobId, null,
                                                counterProps);
          jobProperties.setProperty("data_counter_file", cntFileName);
        } catch (Exception e) {
          err =
              "Error writing counter file::" + e.getMessage() + "::" + ProcessorUtil.getStackTrace(e);
          throw new ProcessingException(err);
        }

        try {
          // The instance job itself is queued with null delivery keys, so only control rows stored
          // under the default delivery key apply.
          sendToQueue(instanceJobId,
                      Integer.parseInt(instanceJobId),
                      false, null);

          ProcessorUtil.logEvent("BurstingDataProcessor.process",
                                 "Successfully send job to report queue for JOB_ID=[" +
                                 instanceJobId + "]");
        } catch (Exception e) {
          err =
              "Error sending job to report queue::" + e.getMessage() + ProcessorUtil.getStackTrace(e);
          throw new ProcessingException(err);
        }
      }

      msg =
          "[JobProcessor]Data processing completed";
      ProcessorUtil.logEvent("BurstingDataProcessor.execute", msg +
                             " for INSTANCE_JOB_ID=[" + instanceJobId +
                             "]");
      handler.addDiagnosticMessage(Integer.parseInt(instanceJobId),
                                   "DATA_PROCESSOR_COMPLETED", null);
      ProcessorUtil.logProcedure("BurstingDataProcessor.process", "end");
    } catch (JobCancelledException e) {
      // post data action to mark the remaining subjobs cancelled
      if (subjobs != null && subjobs.size() > 0) {
        // Cancellation does not propagate: each sub-job still in subjobs is marked 'C' and process
        // returns normally. jobid is set before each call so postDataAction acts on that sub-job.
        Iterator iter = subjobs.keySet().iterator();
        while (iter.hasNext()) {
          String subjobId = (String)iter.next();
          jobProperties.setProperty("jobid", subjobId);
          ProcessorUtil.postDataAction(jobProperties, 'C',
                                       TableHandler.createDiagnosticMessage("SCHD_JOB_CANCELLED"));
        }
      }
    } catch (Exception e) {

      // Any other failure, including the no-data case, is logged, each sub-job left in subjobs is
      // marked 'F', and a ProcessingException carrying the diagnostic text is thrown.
      err =
          "Data processor failed::[INSTANCE_JOB_ID=" + instanceJobId + "]" + e.getMessage() +
          ProcessorUtil.getStackTrace(e);
      ProcessorUtil.logException("BurstingDataProcessor.process", err);


      String m =
        TableHandler.createDiagnosticMessage("DATA_PROCESSING_FAILED",
                                             e.getMessage() +
                                             ProcessorUtil.getStackTrace(e));
      if (subjobs != null && subjobs.size() > 0) {
        Iterator iter = subjobs.keySet().iterator();
        while (iter.hasNext()) {
          String subjobId = (String)iter.next();
          jobProperties.setProperty("jobid", subjobId);
          ProcessorUtil.postDataAction(jobProperties, 'F', m);
        }
      }

      throw new ProcessingException(m);
    }
  }

  /**
   * Fills controlMap from the control file read as UTF-8; every I/O, parse or handler error
   * becomes a ProcessingException that names the path.
   */
  public void parseControlFile() throws ProcessingException {
    ProcessorUtil.logProcedure("BurstingDataprocessor.parseControlFile",
                               "begin");
    SAXParser controlParser = new SAXParser();
    controlParser.setDoctype(FPUtil.getDummyDTD());
    controlParser.setContentHandler(new ControlFileHandler());
    // Replaced before parsing because the handler adds to it as each ROW closes.
    controlMap = new HashMap<String, List<Properties>>();
    InputStream is = null;
    InputStreamReader isr = null;

    try {
      is = new FileInputStream(controlFilePath);
      isr = new InputStreamReader(is, "UTF8");
      ProcessorUtil.logStatement("BurstingDataprocessor.parseControlFile",
                                 "before parse");
      ProcessorUtil.logStatement("BurstingDataprocessor.parseControlFile",
                                 "controlFilePath=" + controlFilePath);
      controlParser.parse(isr);
      ProcessorUtil.logStatement("BurstingDataprocessor.parseControlFile",
                                 "after parse");


    } catch (IOException e) {
      String err =
        "invalid control file path:" + controlFilePath + "::" + ProcessorUtil.getStackTrace(e);
      throw new ProcessingException(err);
    } catch (XMLParseException e) {
      String err =
        "control file has invalid xml format::" + controlFilePath + "::" + ProcessorUtil.getStackTrace(e);
      throw new ProcessingException(err);
    } catch (SAXException se) {
      String err =
        "control file throws SAX parser exception::" + controlFilePath + "::" +
        ProcessorUtil.getStackTrace(se);
      throw new ProcessingException(err);
    } catch (Exception e) {
      String err =
        "control file parseing exception::" + controlFilePath + "::" + ProcessorUtil.getStackTrace(e);
      throw new ProcessingException(err);
    } finally {
      // The reader is closed before the stream it wraps; an error while closing throws a new
      // ProcessingException that replaces any exception from the try block.
      if (isr != null) {
        try {
          isr.close();
        } catch (IOException ioe) {
          String err =
            "Can not close control file inputsteamreader." +
            ProcessorUtil.getStackTrace(ioe);
          throw new ProcessingException(err);
        }
      }
      if (is != null) {
        try {
          is.close();
        } catch (IOException ioe) {
          String err =
            "Can not close control file inputsteam." + ProcessorUtil.getStackTrace(ioe);
          throw new ProcessingException(err);
        }
      }
    }
  }

  /**
   * Parses the data file through a fresh DataFileHandler, whose constructor resets subjobs and
   * subjobSplitKeyMap. Unlike the control file, the bytes go straight to the parser, which works
   * out the encoding itself.
   */
  public void cutDataFile() throws Exception {
    ProcessorUtil.logProcedure("BurstingDataprocessor.cutDataFile",
                               "begin: dataFilePath=" + dataFilePath);
    SAXParser dataParser = new SAXParser();
    dataParser.setDoctype(FPUtil.getDummyDTD());
    DataFileHandler dhandler = new DataFileHandler();
    dataParser.setContentHandler(dhandler);
    // Must be set before parsing, because addAncesterInfo and closeAncesterTags read it from
    // inside the handler.
    xpathElems = burstXPath.substring(1).split("/");

    InputStream is = null;
    String err = null;
    try {
      is = new FileInputStream(dataFilePath);
      ProcessorUtil.logStatement("BurstingDataprocessor.cutDataFile",
                                 "before parse");
      try {
        // Handler callbacks can throw only SAXException, so a JobCancelledException raised while
        // queuing in grouped mode reaches this point wrapped; the handler's cancelled flag is the
        // only sign that it was a cancel.
        dataParser.parse(is);
      } catch (SAXException se) {
        // a cancel seen while queuing sub-jobs is reported as a cancel
        if (dhandler.cancelled)
          throw new JobCancelledException();
        throw se;
      }
      ProcessorUtil.logStatement("BurstingDataprocessor.cutDataFile",
                                 "end parse");

    } catch (JobCancelledException je) {
      // Rethrown unchanged so that the generic handlers below do not turn the cancel into a
      // ProcessingException.
      throw je;
    } catch (IOException e) {
      err =
          "invalid data file path:" + dataFilePath + "::" + ProcessorUtil.getStackTrace(e);
      throw new ProcessingException(err);
    } catch (XMLParseException e) {
      err =
          "data file has invalid xml format::" + dataFilePath + "::" + ProcessorUtil.getStackTrace(e);
      throw new ProcessingException(err);
    } catch (SAXException se) {
      err =
          "data file throws SAX parser exception::" + dataFilePath + "::" + ProcessorUtil.getStackTrace(se);
      throw new ProcessingException(err);
    } catch (Exception e) {
      err = e.getMessage() + ProcessorUtil.getStackTrace(e);
      throw new ProcessingException(err);
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException ioe) {
          err =
            "Can not close data file inputsteam." + ProcessorUtil.getStackTrace(ioe);
          throw new ProcessingException(err);
        }
      }
    }
    ProcessorUtil.logProcedure("BurstingDataprocessor.cutDataFile",
                               "end");
  }

  /**
   * send one data file to report queue
   */
  private void sendDataFile(int subjobId,
                            String fileName) throws ProcessingException,
                                                    JobCancelledException {
    // Used in grouped mode only, as each sub-job file completes. Delivery keys are joined
    // with a trailing comma, for example [A, B] gives "A,B,". deliveryKeys must hold a list for
    // the file, and setDeliveryKeys adds one for every file processSubJob creates.
    String instanceJobId = null;
    Properties counterProps = new Properties();
    String msg = "";

    try {
      instanceJobId = jobProperties.getProperty("instance_job_id");


      msg =
          "[DataProcessor]Data processor cut and send file " + fileName;

      ProcessorUtil.logEvent("BurstingDataProcessor.sendDataFile", msg +
                             " for INSTANCE_JOB_ID=[" + jobProperties.getProperty("instance_job_id") +
                             "]");

      // Sub-job ids are map keys in string form, so the int id is converted back to a string for
      // the lookup.
      String splitKey = subjobSplitKeyMap.get(subjobId + "");
      // DATA_FILE must be set before updateJobDataFile, which receives the whole jobProperties.
      jobProperties.setProperty("DATA_FILE", fileName);

      handler.updateJobDataFile(jobProperties);

      jobProperties.setProperty("BURSTING_KEY_VALUE", splitKey);
      List<String> deliveries = deliveryKeys.get(fileName);
      Iterator<String> i = deliveries.iterator();
      String deliveryStr = "";
      while (i.hasNext()) {
        deliveryStr += i.next() + ",";
      }
      jobProperties.setProperty("DELIVERY_KEY_VALUE", deliveryStr);

      // The file's delivery keys select the control rows, and isSubjob is true.
      sendToQueue(instanceJobId, subjobId, true, deliveries);


    } catch (JobCancelledException je) {
      throw je;

    } catch (Exception e) {
      throw new ProcessingException(e);
    }
  }

  /**
   * send the data file to report queue
   * @throws ProcessingException
   */
  private void sendDataFiles() throws ProcessingException,
                                      JobCancelledException {
    String instanceJobId = null;
    String jobId = null;
    Properties counterProps = new Properties();
    // Recorded before any removal, since the loop below shrinks subjobs as it sends.
    numOfSubjobs = subjobs.size();
    String msg = "";

    try {
      instanceJobId = jobProperties.getProperty("instance_job_id");

      Iterator keys = subjobs.keySet().iterator();
      msg =
          "[DataProcessor]Data processor cut out " + numOfSubjobs + " sub-jobs";

      ProcessorUtil.logEvent("BurstingDataProcessor.DataFileHandler.endDocument",
                             (msg + " for JOB_ID=[" + jobProperties.getProperty("instance_job_id") +
                              "]"));
      handler.addDiagnosticMessage(Integer.parseInt(instanceJobId),
                                   "TOTAL_SUB-JOBS", numOfSubjobs + "");

      // The counter's total is the full sub-job count, written before any sub-job is queued.
      counterProps.setProperty("num_of_data_files", numOfSubjobs + "");
      counterProps.setProperty("processed_data_files", "0");
      String cntFileName =
        StorageManager.writeTempCounterFile(instanceJobId, null,
                                            counterProps);
      jobProperties.setProperty("data_counter_file", cntFileName);

      while (keys.hasNext()) {
        jobId = (String)keys.next();
        // jobid, DATA_FILE and BURSTING_KEY_VALUE are overwritten in the shared properties for
        // each sub-job before its file is recorded and its message is built.
        jobProperties.setProperty("jobid", jobId);
        String fileName = subjobs.get(jobId);
        String splitKey = subjobSplitKeyMap.get(jobId);

        jobProperties.setProperty("DATA_FILE", fileName);

        handler.updateJobDataFile(jobProperties);

        jobProperties.setProperty("BURSTING_KEY_VALUE", splitKey);
        // Each file has a list here, because setDeliveryKeys runs for every block written;
        // sendToQueue also accepts null.
        List<String> deliveries = deliveryKeys.get(fileName);

        sendToQueue(instanceJobId, Integer.parseInt(jobId), true, deliveries);

        // clean the send job from the subjobs list,
        // so when error occurs, only un-sent subjobs are marked
        subjobs.remove(jobId);
        // Removing from a HashMap while an iterator is open makes that iterator fail, so a new
        // iterator is taken after each removal and the loop stops once the map is empty.
        if (subjobs != null && subjobs.size() > 0)
          keys = subjobs.keySet().iterator();
        else
          break;
      }

    } catch (JobCancelledException je) {
      throw je;

    } catch (Exception e) {
      throw new ProcessingException(e);
    }
  }


  /**
   * Send data file to report queue
   * @param parentJobId
   * @param jobId
   * @param isSubjob
   */
  private void sendToQueue(String parentJobId, int jobId,
                           boolean isSubjob,
                           List<String> deliveryKeys) throws ProcessingException,
                                                             JobCancelledException {
    ProcessorUtil.logProcedure("BurstingDataProcessor.DataFileHandler.sendToQueue",
                               "begin: jobId=" + jobId);
    // Fields set below for each output stay in this copy, so they never reach the shared
    // jobProperties.
    Properties jobProps = new Properties();

    try {
      // work on a copy of the job properties
      jobProps.putAll(jobProperties);
      jobProps.setProperty("jobid", jobId + "");
      List<Properties> propList = new ArrayList<Properties>();

      // A null list becomes an empty one, which then receives the default key; an empty list
      // passed in has the default key added in place.
      List<String> dKeys = deliveryKeys;
      if (dKeys == null) {
        dKeys = new ArrayList<String>();
      }

      // add default key to process the one without key specified items
      if (dKeys.size() == 0)
        dKeys.add("_$$default_deliver_key$$_");

      // Rows from every delivery key are concatenated in key order, skipping blank keys and keys
      // with no rows; keys [A, B] with two rows under A and one under B give three rows.
      for (int i = 0; i < dKeys.size(); i++) {
        String deliveryKey = dKeys.get(i);
        if (deliveryKey != null && deliveryKey.trim().length() > 0) {
          List<Properties> propL = controlMap.get(deliveryKey);
          if (propL != null && !propL.isEmpty())
            propList.addAll(propL);
        }
      }

      ProcessorUtil.logStatement("BurstingDataProcessor.DataFileHandler.sendToQueue",
                                 "deliveryKeyVals=" + dKeys.toString());

      // This branch also covers a key that no control row carries, such as the empty-delivery
      // marker when no control KEY has that exact text.
      if (propList == null || propList.size() == 0) {
        // if there is no control record, mark this job/subjob successful
        ProcessorUtil.postDataAction(jobProps, 'S',
                                     TableHandler.createDiagnosticMessage("DOCUMENT_PROCESSING_SUCCESSFUL"));
        return;
      }
      // Rows sharing an output key become one document sent to several channels: three rows with
      // outputs o1, o1 and o2 give two entries, so numOfDocs is 2 and a document counter is
      // written.
      Map<String, List<DeliveryChannel>> outputMap = getOutputMap(propList);
      int numOfDocs = outputMap.size();

      // optimize on doc counter creating
      if (numOfDocs <= 1) {
        // no counter file is needed for single document
        jobProps.setProperty("doc_counter_file", "0");
      } else {

        // create file here

        Properties counterProps = new Properties();
        counterProps.setProperty("num_of_docs", numOfDocs + "");
        counterProps.setProperty("processed_docs", "0");
        String fileName =
          StorageManager.writeTempCounterFile(parentJobId, null,
                                              counterProps);
        jobProps.setProperty("doc_counter_file", fileName);
      }

      ProcessorUtil.logStatement("BurstingDataProcessor.DataFileHandler.sendToQueue",
                                 "after getOutputMap");

      // One message is sent per output, reusing the same jobProps, so the output info,
      // del_counter_file and del_channels of the previous output are overwritten before each send.
      Iterator keyIter = outputMap.keySet().iterator();

      // optimize delivery counter ceeating
      while (keyIter.hasNext()) {
        String key = (String)keyIter.next();
        List<DeliveryChannel> deliveryList = outputMap.get(key);

        // Output details come from the first channel only, because every channel in the list
        // shares its output key.
        DeliveryChannel aChannel = deliveryList.get(0);
        aChannel.addOutputInfoToProperties(jobProps);

        int numOfDels = deliveryList.size();
        // A single channel needs no delivery counter, shown by the value "0"; two or more get a
        // temp counter file under the parent job id.
        if (numOfDels <= 1) {
          jobProps.setProperty("del_counter_file", "0");
        } else {
          // create a delivery counter file
          Properties delCntProps = new Properties();
          delCntProps.setProperty("num_of_dels", numOfDels + "");
          delCntProps.setProperty("processed_dels", "0");
          String delCntFileName =
            StorageManager.writeTempCounterFile(parentJobId, null,
                                                delCntProps);
          jobProps.setProperty("del_counter_file", delCntFileName);
        }
        // put is used instead of setProperty because the value is the channel list, not a string.
        jobProps.put("del_channels", deliveryList);

        JMSClient jmsClient =
          JMSWrapper.get().getClient("jmsclient_producer");

        // Checked before each output's message, so a cancel can stop a sub-job after some of its
        // outputs were already queued.
        if (CheckpointAdminWrapper.get().isJobCancelled(Long.parseLong(parentJobId))) {
          String e = "Job is cancelled";
          throw new JobCancelledException(e);
        }

        try {
          ProcessorUtil.logStatement("BurstingDataProcessor.DataFileHandler.sendToQueue",
                                     "before sendMessage to report queue");
          ProcessorUtil.logStatement("BurstingDataProcessor.DataFileHandler.sendToQueue",
                                     "jobProps=" +
                                     (jobProps == null ? "" :
                                      jobProps.toString()));

          jmsClient.sendMessage(JMSContext.get().getBurstReportQueueName(),
                                1,
                                jobProps, null);

          ProcessorUtil.logStatement("BurstingDataProcessor.DataFileHandler.sendToQueue",
                                     "after sendMessage to report queue");
        } catch (Exception e) {
          String err =
            "Error sending message to report queue::message = " + jobProps.toString() +
            e.getMessage() + ProcessorUtil.getStackTrace(e);
          throw new ProcessingException(err);
        }

      }
    } catch (JobCancelledException e) {
      throw e;
    } catch (Exception e) {
      // Other failures, including the ProcessingException raised for a failed send, are wrapped
      // once more in a ProcessingException.
      ProcessingException pe = new ProcessingException(e);
      pe.fillInStackTrace();
      throw pe;
    }
    ProcessorUtil.logProcedure("BurstingDataProcessor.DataFileHandler.sendToQueue",
                               "end");

  }

  /**
   * Builds one channel per control row and groups the channels by output key. A null list gives an
   * empty map, null rows are skipped, and any failure while building a channel becomes a
   * ProcessingException.
   */
  private Map<String, List<DeliveryChannel>> getOutputMap(List<Properties> propList) throws ProcessingException {
    ProcessorUtil.logProcedure("BurstingDataProcessor.DataFileHandler.getOutputMap",
                               "begin: there are " +
                               (propList == null ? 0 :
                                propList.size()) +
                               " deliveryChannels");
    Map<String, List<DeliveryChannel>> outputMap = null;

    try {
      outputMap = new HashMap<String, List<DeliveryChannel>>();
      if (propList == null) {
        return outputMap;
      }
      Iterator iter = propList.iterator();

      String outputKey = null;
      List<DeliveryChannel> deliveryList;

      while (iter.hasNext()) {
        Properties deliveryProps = (Properties)iter.next();
        ProcessorUtil.logStatement("BurstingDataProcessor.DataFileHandler.getOutputMap",
                                   "========");
        if (deliveryProps == null)
          continue;

        DeliveryChannelFactory factory = new DeliveryChannelFactory();
        DeliveryChannel deliveryChannel = factory.createDeliveryChannel(deliveryProps);
        outputKey = deliveryChannel.getOutputKey();
        ProcessorUtil.logStatement("BurstingDataProcessor.DataFileHandler.getOutputMap",
                                   "outputKey=" + outputKey);

        // At statement log level each row's properties are also printed to standard output.
        if (Logger.isEnabled(Logger.STATEMENT))
          deliveryProps.list(System.out);

        // Channels keep their row order within each output, while the order of outputs follows the
        // HashMap.
        deliveryList = outputMap.get(outputKey);
        if (deliveryList == null)
          deliveryList = new ArrayList<DeliveryChannel>();
        deliveryList.add(deliveryChannel);
        outputMap.put(outputKey, deliveryList);
      }
    } catch (Exception e) {
      String err =
        "Error during generate output mapping structure" + e.getMessage() + ProcessorUtil.getStackTrace(e);
      throw new ProcessingException(err);
    }

    ProcessorUtil.logProcedure("BurstingDataProcessor.DataFileHandler.getOutputMap",
                               "end: outputMap contains " +
                               (outputMap == null ? 0 :
                                outputMap.size()) + " elements");

    return outputMap;
  }


  ///////////////////////////////////////////////////////////////////////////
  //
  //                      data file handler class
  //
  ///////////////////////////////////////////////////////////////////////////
  class DataFileHandler implements ContentHandler {
    /**
     * Text of the open block as re-escaped XML; it is null outside a block, so content outside
     * blocks never reaches a sub-file.
     */
    private StringBuffer currentBlock;
    private String currentElement;
    /**
     * Delivery key from the latest element at deliveryXPath. It is not reset between blocks, so a
     * block without that element reuses the previous value, starting from the default key.
     */
    private String deliveryKeyVal = "_$$default_deliver_key$$_";
    /**
     * Null until the first split-key element is seen, and blocks that end before then are not
     * written; after that it keeps its value across blocks, like deliveryKeyVal.
     */
    private String splitKeyVal;
    /**
     * True from a start tag until the next end tag, so only text directly inside a leaf element
     * can set the key values.
     */
    private boolean isStartElement = false;
    /**
     * Split-key value to its temp file; it decides whether a block starts a new sub-job or extends
     * an existing one.
     */
    private HashMap<String, String> splitData = new HashMap<String, String>();
    /**
     * Path of the current element, built from local names without namespace prefixes.
     */
    private String xPath = "";
    /**
     * Text from the latest characters call since the last start tag; empty means the element had
     * no text.
     */
    private String curChars = "";
    /**
     * Set when a send reports cancellation, and read by cutDataFile after the parser rethrows the
     * wrapped exception.
     */
    private boolean cancelled = false;
    /**
     * Grouped mode only: the most recently created sub-job, whose file is not yet closed or
     * queued; -1 when none is waiting.
     */
    private long pendingSubjobId = -1;
    private String pendingFileName;

    /**
     * Replaces the outer sub-job maps, so every cut starts with no sub-jobs.
     */
    public DataFileHandler() {

      subjobs = new HashMap<String, String>();
      subjobSplitKeyMap = new HashMap<String, String>();
    }

    /**
     * Text is escaped again because the parser has already decoded entities such as &amp;. A
     * parser may deliver one text node in several calls: each call is appended to the block, but
     * curChars and the key values keep only the last chunk.
     */
    public void characters(char[] ch, int start,
                           int length) throws SAXException {

      String c = new String(ch, start, length);
      curChars = c;
      if (currentBlock != null) {
        currentBlock.append(encodeXMLSpecial(c));
      }
      // The delivery-key path is compared case-sensitively, while the split-key path ignores case.
      if (isStartElement && xPath.equals(deliveryXPath)) {
        deliveryKeyVal = c;
      }

      if (isStartElement && xPath.equalsIgnoreCase(burstXPath)) {
        splitKeyVal = c;
      }
    }

    /**
     * Finishes every sub-file by writing its ancestor closing tags. In grouped mode the earlier
     * files were finished as they were queued, so only the pending one is left.
     */
    public void endDocument() throws SAXException {

      // grouped split key processing only has the last sub-job left to send
      if ("true".equalsIgnoreCase(grouped_by_split_key)) {
        try {
          sendPendingSubjob();
        } catch (Exception e) {
          String err =
            "Error sending last sub job::" + e.getMessage() +
            ProcessorUtil.getStackTrace(e);
          throw new SAXException(err);
        }
        return;
      }

      // close all sub data files by appending the closing tags
      Iterator dataFileIter = splitData.values().iterator();
      while (dataFileIter.hasNext()) {
        String fileName = (String)dataFileIter.next();
        try {
          closeAncesterTags(fileName);
        } catch (Exception e) {
          String err =
            "Error closing ancester tags::" + fileName + "::" + e.getMessage() +
            ProcessorUtil.getStackTrace(e);
          throw new SAXException(err);
        }
      }

    }

    /**
     * Runs in this order: default the key values when the element had no text, copy the end tag
     * into the block, write the block to its sub-file when the block element itself ends, then
     * drop the last path step.
     */
    public void endElement(String uri, String localName,
                           String qName) throws SAXException {
      try {

        isStartElement = false;
        // An empty split-key element still forms a group under the default split key; an empty
        // delivery element gets a marker that matches only a control KEY with that exact text.
        if (curChars.equals("") && xPath.equalsIgnoreCase(burstXPath)) {
          splitKeyVal = "_$$default_split_key$$_";
        }

        if (curChars.equals("") && xPath.equalsIgnoreCase(deliveryXPath)) {
          deliveryKeyVal = "_$$empty_delivery_key$$_";
        }

        if (currentBlock != null) {
          currentBlock.append(tagging(localName, "end"));

          // Only the end of the block element closes the block; nested elements just add their
          // tags.
          if (xPath.equalsIgnoreCase(parentPath)) {
            // send the block to subjob txt file
            if (splitKeyVal != null) {
              // For a later block of a value that already has a file, subjobId stays -1, so the
              // grouped-mode branch below is skipped.
              long subjobId = processSubJob();


              // send data file to queue
              String fileName = subjobs.get(subjobId + "");
              // In grouped mode, the previous file is closed and queued once a block with a new
              // split-key value ends, and the last one at the end of the document.
              if ("true".equalsIgnoreCase(grouped_by_split_key) && subjobId != -1) {
                // For split values arriving A, A, B, C: the first A block becomes pending, the
                // second returns -1, B sends A and becomes pending, C sends B, and endDocument
                // sends C.
                sendPendingSubjob();
                pendingSubjobId = subjobId;
                pendingFileName = fileName;
              }
            }
            // reset current block
            currentBlock = null;
          }
        }
        // Each end tag restores the parent's path, whether or not a block is open.
        xPath = xPath.substring(0, xPath.lastIndexOf('/'));
      } catch (Exception e) {
        String err =
          "data parser throws exception::" + e.getMessage() + ProcessorUtil.getStackTrace(e);
        throw new SAXException(err);
      }

    }

    public void endPrefixMapping(String prefix) throws SAXException {
    }

    public void ignorableWhitespace(char[] ch, int start,
                                    int length) throws SAXException {
    }

    public void processingInstruction(String target,
                                      String data) throws SAXException {
    }

    public void setDocumentLocator(Locator locator) {
    }

    public void skippedEntity(String name) throws SAXException {
    }

    public void startDocument() throws SAXException {
      if ("true".equalsIgnoreCase(grouped_by_split_key)) {
        // grouped mode: the data file counter is written up front
        Properties counterProps = new Properties();
        // The total is written as -1 because sub-jobs are queued before their count is known;
        // process fills in the real count after parsing.
        counterProps.setProperty("num_of_data_files", "-1");
        counterProps.setProperty("processed_data_files", "0");
        String cntFileName =
          StorageManager.writeTempCounterFile(instanceJobId, null,
                                              counterProps);
        jobProperties.setProperty("data_counter_file", cntFileName);
      }
    }

    /**
     * Extends the path with this element and opens a new block when the path equals the block
     * path; while a block is open, each start tag is copied into it.
     */
    public void startElement(String uri, String localName, String qName,
                             Attributes atts) throws SAXException {
      try {
        curChars = "";
        xPath = xPath + "/" + localName;
        isStartElement = true;
        currentElement = localName;
        if (parentPath != null &&
            parentPath.equalsIgnoreCase(xPath)) {
          currentBlock = new StringBuffer();
        }
        if (currentBlock != null) {
          //concate
          currentBlock.append("<");
          currentBlock.append(currentElement);

          // Attributes are written by local name with escaped values, so a double quote in a value
          // becomes &quot; and the quoted form stays well-formed.
          for (int i = 0; i < atts.getLength(); i++) {
            currentBlock.append(" ");
            currentBlock.append(atts.getLocalName(i));
            currentBlock.append("=\"");
            currentBlock.append(encodeXMLSpecial(atts.getValue(i)));
            currentBlock.append("\"");
          }
          currentBlock.append(">");
        }
      } catch (Exception e) {
        String err =
          "data parser exception:: current data =[" + currentBlock + "]::" + e.getMessage() +
          ProcessorUtil.getStackTrace(e);
        throw new SAXException(err);
      }
    }

    public void startPrefixMapping(String prefix,
                                   String uri) throws SAXException {
    }

    /**
     * On the first block for a split-key value, this gets a temp file, inserts and updates the
     * sub-job, prepends the ancestor opening tags and records the delivery key. Every block, first
     * or later, is then appended to that file. Returns the new sub-job id, or -1 when the value
     * already had a file. The delivery key current at each block is recorded for the file.
     */
    private int processSubJob() throws Exception {
      int jobId = -1;
      String fileName = null;
      try {


        // store the split key and file in the structure
        fileName = splitData.get(splitKeyVal);
        if (fileName == null || fileName.length() == 0) {
          // get a temporary file
          try {
            File tempFile =
              StorageManager.getFile(jobProperties.getProperty("instance_job_id"));
            fileName = tempFile.getAbsolutePath();
            splitData.put(splitKeyVal, fileName);
          } catch (Exception e) {
            throw new ProcessingException("Error getting temporary file to store sub job data." +
                                          "[INSTANCE_JOB_ID=" +
                                          instanceJobId + "]" +
                                          e.getMessage() +
                                          ProcessorUtil.getStackTrace(e));
          }

          try {
            // insert the subjob and get its jobId
            jobId = insertSubjob();
            // put subjob to subjobs structure
            subjobs.put(jobId + "", fileName);
            // map the subjob to its split key
            subjobSplitKeyMap.put(jobId + "", splitKeyVal);


          } catch (Exception e) {
            throw new ProcessingException("Error inserting subjob. [INSTANCE_JOB_ID=" +
                                          instanceJobId + "]" + "[JOB_ID=" +
                                          jobId + "]" + e.getMessage() +
                                          ProcessorUtil.getStackTrace(e));
          }

          try {
            updateSubjob(jobId);
          } catch (Exception e) {
            throw new ProcessingException("Error updating subjob properties." +
                                          "[INSTANCE_JOB_ID=" +
                                          instanceJobId + "]" + "[JOB_ID=" +
                                          jobId + "]" + e.getMessage() +
                                          ProcessorUtil.getStackTrace(e));
          }

          // Ancestor opening tags are prepended only to the first block of a file, so they appear
          // once, at its top.
          addAncesterInfo();

        }

        // set delivery key
        setDeliveryKeys(fileName);


        try {
          // Each block is written as soon as it ends, so only one block is held in memory at a
          // time.
          String content = currentBlock.toString();
          StorageManager.writeToFileUTF8(fileName, content);
        } catch (Exception e) {
          throw new ProcessingException("Error writing content to file." +
                                        "[INSTANCE_JOB_ID=" +
                                        instanceJobId + "]" + "[JOB_ID=" +
                                        jobId + "]" + e.getMessage() +
                                        ProcessorUtil.getStackTrace(e));
        }

      } catch (Exception e) {
        String m =
          "processSubjob caused exception:" + "[INSTANCE_JOB_ID=" +
          instanceJobId + "]" + "[JOB_ID=" + jobId + "]" +
          e.getMessage() + ProcessorUtil.getStackTrace(e);
        ProcessingException pe = new ProcessingException(m);
        pe.fillInStackTrace();
        throw pe;
      }


      return jobId;
    }

    /**
     * Any position other than exactly "end", including null, gives an opening tag: ("ROW", "end")
     * gives </ROW> and ("ROW", "begin") gives <ROW>.
     */
    private String tagging(String elementName, String position) {
      if (position == null || position.length() <= 0 ||
          !position.equals("end")) {
        return "<" + elementName + ">";
      }
      return "</" + elementName + ">";
    }

    /**
     * add ancester information to a data segment.
     */
    private void addAncesterInfo() {
      // Skips the last two path steps, the block element and the split-key element, and prepends
      // the rest; for /A/B/C/D it prepends <B> then <A>, giving <A><B> before the block plus two
      // newlines after it. Ancestors are re-created as bare tags without their attributes.
      for (int j = xpathElems.length - 3; j >= 0; j--) {
        String elemName = xpathElems[j];
        currentBlock.insert(0, tagging(elemName, "begin"));
        currentBlock.append("\n");
      }
    }

    /**
     * jobid is set before sending because sendDataFile and the data-file update read the shared
     * jobProperties. The pending id is cleared only after a successful send, and the cancelled
     * flag is set before the cancel is rethrown so cutDataFile can recognise it.
     */
    private void sendPendingSubjob() throws Exception {
      if (pendingSubjobId == -1)
        return;
      closeAncesterTags(pendingFileName);
      jobProperties.setProperty("jobid", Long.toString(pendingSubjobId));
      try {
        sendDataFile((int)pendingSubjobId, pendingFileName);
      } catch (JobCancelledException je) {
        cancelled = true;
        throw je;
      }
      pendingSubjobId = -1;
    }

    /**
     * Writes closing tags in the reverse order of addAncesterInfo: for /A/B/C/D, a newline and
     * </B>, then a newline and </A>. It must run once per file, after that file's last block.
     */
    private void closeAncesterTags(String fileName) throws Exception {
      StringBuffer buf = new StringBuffer();

      // the elements array up to the parent where the bursting start
      for (int j = xpathElems.length - 3; j >= 0; j--) {
        String elemName = xpathElems[j];
        buf.append("\n");
        buf.append(tagging(elemName, "end"));
      }

      // write the content to file
      try {
        StorageManager.writeToFileUTF8(fileName, buf.toString());
      } catch (ProcessingException e) {
        throw new ProcessingException("Error writing file = [" +
                                      fileName + "]::[" + buf.toString() +
                                      "]" + ProcessorUtil.getStackTrace(e));
      }
    }

    /**
     * Inserts a sub-job with type code 'B' built from the shared jobProperties, which process has
     * already stripped of jobid, and returns the new id.
     */
    private int insertSubjob() throws Exception {
      ProcessorUtil.logProcedure("BurstingDataprocessor.DataFileHandler.insertSubJob",
                                 "begin");
      int jobid = -1;

      try {
        // insert subjob
        jobProperties.remove("DATA_FILE");
        jobid = handler.insertJob(jobProperties, 'B');
        ProcessorUtil.logStatement("BurstingDataprocessor.DataFileHandler.insertSubJob",
                                   "after insert sub job: jobId=" + jobid);
      } catch (Exception e) {
        throw new Exception("Error inserting subjob." + e.getMessage() +
                            ProcessorUtil.getStackTrace(e));
      }
      ProcessorUtil.logProcedure("BurstingDataprocessor.DataFileHandler.insertSubJob",
                                 "end");

      return jobid;
    }

    /**
     * Stores a copy of the shared properties, carrying this sub-job's id and split-key value, as
     * the sub-job's properties, leaving jobProperties itself unchanged.
     */
    private void updateSubjob(long jobId) throws Exception {
      try {
        // update sub-job properties
        Properties prop = new Properties();
        prop.putAll(jobProperties);
        prop.setProperty("jobid", jobId + "");
        prop.setProperty("BURSTING_KEY_VALUE", splitKeyVal);
        handler.updateJobProperties(jobId, prop);
        ProcessorUtil.logStatement("BurstingDataprocessor.DataFileHandler.updateSubJob",
                                   "after update sub job properties: jobId=" +
                                   jobId);
      } catch (Exception e) {
        throw new Exception("Error updateing subjob properties." +
                            e.getMessage() + ProcessorUtil.getStackTrace(e));
      }
      ProcessorUtil.logProcedure("BurstingDataprocessor.DataFileHandler.insertSubJob",
                                 "end");
    }

    /**
     * Adds the block's current delivery key to the file's list only once, so blocks with keys A,
     * B, A in one file give [A, B]. It runs for every block, so each file written has a non-empty
     * list.
     */
    private void setDeliveryKeys(String fileName) {
      List<String> deliveries =
        deliveryKeys.get(fileName);
      if (deliveries == null || deliveries.size() == 0)
        deliveries = new ArrayList<String>();
      if (!deliveries.contains(deliveryKeyVal))
        deliveries.add(deliveryKeyVal);
      deliveryKeys.put(fileName, deliveries);
    }

    /**
     * Escapes the five XML special characters, for example a<b&c gives a&lt;b&amp;c. Null or
     * whitespace-only text is returned unchanged.
     */
    private String encodeXMLSpecial(String aText) {

      if (aText == null || aText.trim().length() == 0)
        return aText;

      final StringBuilder result = new StringBuilder();
      final StringCharacterIterator iterator =
        new StringCharacterIterator(aText);
      char character = iterator.current();
      // StringCharacterIterator returns DONE once it passes the last character, which ends the
      // loop.
      while (character != CharacterIterator.DONE) {
        if (character == '<') {
          result.append("&lt;");
        } else if (character == '>') {
          result.append("&gt;");
        } else if (character == '\"') {
          result.append("&quot;");
        } else if (character == '\'') {
          result.append("&#039;");
        } else if (character == '&') {
          result.append("&amp;");
        } else {
          //the char is not a special one
          //add it to the result as is
          result.append(character);
        }
        character = iterator.next();
      }
      return result.toString();
    }
    }

  /**
   * Builds controlMap from the control file. A row starts at its KEY element and ends when a ROW
   * element closes; each element in between whose text arrives is stored by element name with
   * trimmed text.
   */
  public class ControlFileHandler implements ContentHandler {
    /**
     * Name of the element whose text is expected; it is cleared at every end tag, so text between
     * elements is not stored.
     */
    String startElement;
    /**
     * True from a KEY start tag until its ROW closes, so elements that come before KEY in a row
     * are not stored.
     */
    boolean newRow = false;
    Properties curProps;

    public void characters(char[] ch, int start,
                           int length) throws SAXException {
      String c = new String(ch, start, length);
      // When a text node arrives in several calls, only its last chunk remains, because each call
      // replaces the stored value.
      if (newRow && startElement != null) {
        curProps.put(startElement, c.trim());
      }
    }

    public void endDocument() throws SAXException {
    }

    public void endElement(String uri, String localName,
                           String qName) throws SAXException {
      try {
        // ROW is matched ignoring case, as KEY is in startElement.
        if ("ROW".equalsIgnoreCase(localName)) {
          addToMap();
          newRow = false;
          curProps = null;
        }
        startElement = null;
      } catch (Exception e) {
        throw new SAXException("Error happens when adding control property to map::localName = " +
                               localName + e.getMessage() +
                               ProcessorUtil.getStackTrace(e));
      }

    }

    public void endPrefixMapping(String prefix) throws SAXException {
    }

    public void ignorableWhitespace(char[] ch, int start,
                                    int length) throws SAXException {
    }

    public void processingInstruction(String target,
                                      String data) throws SAXException {
    }

    public void setDocumentLocator(Locator locator) {
    }

    public void skippedEntity(String name) throws SAXException {
    }

    public void startDocument() throws SAXException {
    }

    public void startElement(String uri, String localName, String qName,
                             Attributes atts) throws SAXException {
      startElement = localName;
      if ("KEY".equalsIgnoreCase(startElement)) {
        curProps = new Properties();
        newRow = true;
      }
    }

    public void startPrefixMapping(String prefix,
                                   String uri) throws SAXException {
    }

    /**
     * Appends the row under its KEY text; a KEY element with no text never stores a value, so that
     * row goes under the default delivery key. Rows with the same key keep file order, so two rows
     * with KEY A give a two-element list under A.
     */
    private void addToMap() throws Exception {
      ProcessorUtil.logProcedure("BurstingDataProcessor.ControlFileHandler.addToMap",
                                 "begin");

      String key = null;
      if (curProps.get("KEY") != null) {
        key = (String)curProps.get("KEY");
      } else
        key = "_$$default_deliver_key$$_";

      ProcessorUtil.logStatement("BurstingDataProcessor.ControlFileHandler.addToMap",
                                 "key=" + key);

      List<Properties> propList = null;
      if (controlMap.containsKey(key))
        propList = controlMap.get(key);
      else
        propList = new ArrayList<Properties>();

      propList.add(curProps);
      controlMap.put(key, propList);

      ProcessorUtil.logProcedure("BurstingDataProcessor.ControlFileHandler.addToMap",
                                 "end");

    }
  }
}
