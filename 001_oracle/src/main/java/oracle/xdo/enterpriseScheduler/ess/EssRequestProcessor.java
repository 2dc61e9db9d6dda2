/*
 * Turns an XML scheduling request into a set of job properties, checks that the current user may
 * schedule the named report, and submits the job through SchedulerJob; it also reports a finished
 * job's status back to the enterprise scheduler. scheduleRequest seeds mRequestProperties with the
 * current user and copies in the caller's properties. It then hands the stream to
 * setRequestParameters, which parses it, logs it through printNode, and calls
 * parseReportDefinition to add report, parameter and delivery keys before the permission check and
 * submission. All of these steps read and write the one Properties object made in the constructor.
 * setJobCompletionStatus is a separate entry point that works only from the Properties passed to
 * it, choosing a web service call or a remote bean call.
 */
package oracle.xdo.enterpriseScheduler.ess;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.oracle.xmlns.scheduler.ESSWebService;
import com.oracle.xmlns.scheduler.types.AsyncStatus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;

import oracle.as.scheduler.AsyncRequestBeanRemote;
import oracle.as.scheduler.RequestExecutionContext;
import oracle.j2ee.ws.common.jaxws.ServiceDelegateImpl;
import oracle.webservices.OracleService;
import oracle.xdo.enterpriseScheduler.SchedulerJob;
import oracle.xdo.enterpriseScheduler.util.ProcessorUtil;
import oracle.xdo.service.scheduling.SchedulingException;
import oracle.xdo.service.scheduling.impl.ess.EssFactory;
import oracle.xdo.servlet.BurstingDefinition;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportRepository;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.security.Privilege;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.util.XMLUtils;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLParseException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class EssRequestProcessor
{
  public EssRequestProcessor()
  {
    // The only place mRequestProperties is created; nothing in this class clears it, so an
    // instance reused for a second request starts with the keys left by the first, such as
    // is_bursting or CONTROL_XML.
    mRequestProperties=new Properties();
  }

  //Ess request is scheduled, suspended, done, cancelled
  public static final char STATUS_SCHEDULED = 'S';
  public static final char STATUS_SUSPENDED = 'P';
  public static final char STATUS_DONE = 'D';
  /**
   * setEssRequestStatus also compares against this constant to choose the CANCEL status.
   */
  public static final char STATUS_CANCELED = 'C';
  public static final char STATUS_UNKNOWN = 'U';

  private String mRequestXML=null;
  /**
   * Collects every key the request produces (user names, caller properties, report_url,
   * report_params, CONTROL_XML, is_bursting and so on) and is passed whole to
   * SchedulerJob.execute.
   */
  private Properties mRequestProperties=null;
  String mFusionRequestId = null;
  

  /**
   * Returns the job id from SchedulerJob.execute, or throws SchedulingException when parsing,
   * report lookup, the permission check or submission fails. The current user comes from
   * GlobalUser and is cast to XDOPrincipal without a check, so any other type throws
   * ClassCastException before anything is parsed.
   */
  public String scheduleRequest(InputStream xmlData , Properties requestProperties)
  throws SchedulingException
  {
    String jobId = null;
    XDOPrincipal user=(XDOPrincipal)GlobalUser.get();
    String userNameGlobal = user.getName();
    // These four defaults are set before the caller's properties are copied, so a caller key with
    // the same name, for example username, replaces them.
    mRequestProperties.put("username", userNameGlobal);
    mRequestProperties.put("jobgroup", userNameGlobal);
    mRequestProperties.put("fusion-context-subject-username", userNameGlobal);
    // setJobCompletionStatus matches this value to choose the web service path, so a caller
    // property with this key changes how completion is later reported.
    mRequestProperties.put("is-fusion-application-request","FUSION_APPLICATION");
    
    /**
         * Need to populate the request properties first with the passed in 
         * request properties. 
         */
    try{
      // Any failure while copying, including a null requestProperties whose keys() call throws, is
      // only logged; scheduling then continues with the defaults set above.
      Enumeration<Object> propKeys = requestProperties.keys();
      String key = null;
      String value = null;
        while(propKeys.hasMoreElements())
        {
          // The cast assumes every key is a String; a non-String key throws ClassCastException,
          // which ends the copy there while the keys already copied stay.
          key  = (String)propKeys.nextElement();
          value = requestProperties.getProperty(key);
          mRequestProperties.put(key, value);
            ProcessorUtil.logStatement("EssRequestProcessor.scheduleRequest" , "Adding Key " + key + " Value: " + value);
        }
        
        
    }catch(Exception e)
    {
            String stackTrace = ProcessorUtil.getStackTrace(e);
            ProcessorUtil.logException("EssRequestProcessor.scheduleRequest" , "Error population Properties key value");
            ProcessorUtil.logException("EssRequestProcessor.scheduleRequest" , "stacktrace  " + stackTrace);
    }

    try
    {
          InputSource source=new InputSource();
          source.setByteStream(xmlData);
          // Lets get all the report parameters and other key parameters.
          jobId = setRequestParameters(xmlData);
    }catch(Exception e)
    {
          String stackTrace = ProcessorUtil.getStackTrace(e);
          ProcessorUtil.logException("EssRequestProcessor.scheduleRequest" , "Exception :" + e.getMessage());
          ProcessorUtil.logException("EssRequestProcessor.scheduleRequest" , "stacktrace  " + stackTrace);
          throw new SchedulingException(e.getMessage());
    }
    ProcessorUtil.logStatement("EssRequestProcessor.scheduleRequest" , "Now returning jobId " + jobId);
    return jobId;
  }

  public char getStatus(long requestID) throws SchedulingException
  {
    //This entry point needs to be implemented
    return STATUS_UNKNOWN;
  }

    private void scheduleRequest(Properties requestProperties)
    throws SchedulingException
    {

    }


    // Setting the fusion report parameters and delivery request parameters.

    private String setRequestParameters(InputStream source) throws SchedulingException
    {

        DOMParser xmlParser = new DOMParser();
        // Every external entity is answered with an empty reader, so no DTD or entity named in the
        // request is loaded while parsing.
        xmlParser.setEntityResolver(new EntityResolver() {
            public InputSource resolveEntity(String publicId, String systemId)
            {
                return new InputSource(new StringReader(""));
            }
        });
        String jobId = null;
        try
        {
            xmlParser.parse(source);
            XMLDocument xmlDoc = xmlParser.getDocument();
            // The parsed document is written back out as text only to log it;
            // parseReportDefinition reads the DOM itself, not this text.
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            OutputStreamWriter w = new OutputStreamWriter(outStream, "UTF8");
             printNode(xmlDoc, "" , w);
             w.flush();
             ProcessorUtil.logStatement("EssRequestProcessor::setRequestParameters: ", outStream.toString());
             jobId = parseReportDefinition(xmlDoc);
        }catch(XMLParseException e) { 
            String stackTrace = ProcessorUtil.getStackTrace(e);
            ProcessorUtil.logException("EssRequestProcessor::setRequestParameters: ", "XML parsing exception " + e.getMessage());
            ProcessorUtil.logException("EssRequestProcessor::setRequestParameters: ", "stacktrace  " + stackTrace);
            throw new SchedulingException("XML parsing exception");
        }catch(Exception e) {
            String stackTrace = ProcessorUtil.getStackTrace(e);
            ProcessorUtil.logException("EssRequestProcessor::setRequestParameters: ", "Scheduling Exception " + e.getMessage());
            ProcessorUtil.logException("EssRequestProcessor::setRequestParameters: ", "stacktrace  " + stackTrace);
            throw new SchedulingException("Scheduling Exception " + e.getMessage());
        }

        return jobId;
    }

    /**
     * This function will walk through the parsed DOM and identify all the fusion application related report parameters and delivery parameters,
     * then schedule the job if the user may schedule the report.
     */

    private String parseReportDefinition(XMLDocument xmlDoc)
    throws SchedulingException
    {
        // The document's first child is taken as the request element; among its children only
        // those named report and delivery are acted on, in document order.
        NodeList nodes = xmlDoc.getChildNodes();
        Node requestNode = null;
        String jobId = null;
        // This block only logs the name and value of the request element's first child; nothing it
        // reads is kept.
        if(nodes != null)
        {
           Node node = nodes.item(0);
           if(node != null)
           {
              NodeList nodes1 = node.getChildNodes();
              if(nodes1 != null)
              {
                 Node node1 = nodes1.item(0);
                 String name = node1.getNodeName();
                 String value = node1.getNodeValue();
                 ProcessorUtil.logStatement("EssRequestProcessor::parseReportDefinition: ", "Got name : " + name +" Got value " + value);
             }
        }
        }

        requestNode = nodes.item(0);
        NodeList elementNodes = requestNode.getChildNodes();
        Node elem1 = elementNodes.item(0);
        String node1Name = null;
        Node reportElemNode = null;
        // Text and comment children of the request element match neither name and are passed over.
        for(int i=0 ; i < elementNodes.getLength() ; i++)
        {
            Node node = elementNodes.item(i);
            node1Name = node.getNodeName();
            reportElemNode = node;
            // Children of report are handled in order and later ones overwrite keys set earlier:
            // for a report with a bursting definition, id sets is_bursting to true, but an
            // isBursting element after it with text false leaves false.
            if(node.getNodeName().equals("report"))
            {
                NodeList reportNodes = node.getChildNodes();
                if(reportNodes == null)
                {
                  continue;
                }
                
                for(int k=0 ; k < reportNodes.getLength() ; k++)
                {
                  Node reportNode1 = reportNodes.item(k);
                  if(reportNode1.getNodeName().equals("id"))
                  {
                      ProcessorUtil.logStatement("EssRequestProcessor::parseReportDefinition: ", "Got name : " + reportNode1.getTextContent() );
                      // report_url holds the id text exactly as written and is the path later
                      // given to the permission check.
                      mRequestProperties.setProperty("report_url", reportNode1.getTextContent());

                      // Check whether the report is bursting enabled.

                      try{
                        // Looking up the report both confirms it exists and reads its bursting
                        // definition; a null report, a null report context, or any other error
                        // here ends the request with a 'No such report found' SchedulingException.
                        Report report = ReportRepository.getReport(reportNode1.getTextContent());
                        if(report == null) 
                        {
                            throw new ProcessingException("No such report found : " + reportNode1.getTextContent()); 
                        }
                        
                        BurstingDefinition def = report.getReportContext().getBurstingDefinition();

                        if(def != null)
                        {
                            ProcessorUtil.logStatement("EssRequestProcessor::parseReportDefinition: ", "Report  " + reportNode1.getTextContent() + " is a bursting enabled report");
                            mRequestProperties.setProperty("is_bursting","true");
                            // BURSTING_KEY is filled from the definition's BURSTING_NODE property,
                            // while DELIVERY_KEY uses the same name on both sides.
                            mRequestProperties.setProperty("BURSTING_KEY", def.getProperty("BURSTING_NODE"));
                            mRequestProperties.setProperty("DELIVERY_KEY", def.getProperty("DELIVERY_KEY"));
                            ProcessorUtil.logStatement("EssRequestProcessor::parseReportDefinition: ", "Setting Bursting Key: " + def.getProperty("BURSTING_NODE"));
                            ProcessorUtil.logStatement("EssRequestProcessor::parseReportDefinition: ", "Setting Delivery Key: " + def.getProperty("DELIVERY_KEY"));
                        }else{
                             ProcessorUtil.logStatement("EssRequestProcessor::parseReportDefinition: ", "Report  " + reportNode1.getTextContent() + "does not have bursting enabled");
                        }
                      }catch(Exception e)
                      {
                          String stackTrace = ProcessorUtil.getStackTrace(e);
                          ProcessorUtil.logException("EssRequestProcessor::parseReportDefinition: ", "No such report found : " + reportNode1.getTextContent());
                          ProcessorUtil.logException("EssRequestProcessor::parseReportDefinition: ", "stacktrace  " + stackTrace);
                          throw new SchedulingException("No such report found : " + reportNode1.getTextContent());
                      }
                  }
                  String nodeName = reportNode1.getNodeName();
                  if(nodeName != null)
                  {
                      if(nodeName.equals("report_params"))
                      {
                          try{
                               // Each child element of report_params becomes one map entry from
                               // name to text content, so <P_DEPT>10</P_DEPT> gives P_DEPT -> 10;
                               // a repeated element name keeps only its last value, and HashMap
                               // order need not follow the XML.
                               NodeList reportParams = reportNode1.getChildNodes();
                                  
                                  Map<String,String> parameters = new HashMap<String,String>();
                                  Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                                  Type collectionType = new TypeToken<Map<String,String>>(){}.getType();
                                   Node fusionNode = null;
                                   for(int l=0 ; l < reportParams.getLength() ; l++)
                                   {
                                    fusionNode = reportParams.item(l);
                                   
                                     // The request id element is kept in the parameter map like
                                     // any other and is also copied to ess_job_id and ujobname.
                                     if(fusionNode.getNodeName().equals("fusionapps_request_id"))
                                     {
                                       ProcessorUtil.logStatement("EssRequestProcessor::parseReportDefinition: ", "Got fusion request id " + fusionNode.getTextContent());
                                       mRequestProperties.setProperty("ess_job_id", fusionNode.getTextContent());
                                        mRequestProperties.setProperty("ujobname", fusionNode.getTextContent());
                                        parameters.put(fusionNode.getNodeName() , fusionNode.getTextContent());
                                     }else if(fusionNode.getNodeName().equals("#text") || fusionNode.getNodeName().equals("#comment")){
                                        ProcessorUtil.logStatement("EssRequestProcessor::parseReportDefinition: ", " Param Name: " + fusionNode.getNodeName() + " Fusion Param Value: " + fusionNode.getNodeValue());
                                     }else{
                                        ProcessorUtil.logStatement("EssRequestProcessor::parseReportDefinition: ", " Now adding property " + fusionNode.getNodeName() + " Fusion Param Value: " + fusionNode.getTextContent());
                                         if(fusionNode.getTextContent() != null)
                                         {
                                            parameters.put(fusionNode.getNodeName() , fusionNode.getTextContent());
                                         }
                                    }
                                }
                                  if(parameters != null)
                                  {
                                      // The map is serialised as one JSON object, e.g.
                                      // {"P_DEPT":"10","fusionapps_request_id":"123"}, and stored
                                      // as report_params; an empty report_params element yields
                                      // {}.
                                      String paramsStr = gson.toJson(parameters, collectionType);
                                      ProcessorUtil.logStatement("EssRequestProcessor::parseReportDefinition: ", " JSon String for report parameters: " + paramsStr);
                                      mRequestProperties.setProperty("report_params", paramsStr); 
                                  }else{
                                      ProcessorUtil.logStatement("EssRequestProcessor::parseReportDefinition: ", "Report Parameters is null, not setting");
                                  }
                          }catch(Exception e)
                          {
                              String stackTrace = ProcessorUtil.getStackTrace(e);
                              ProcessorUtil.logException("EssRequestProcessor::parseReportDefinition: ", " Exception parsing report parameters: " + e.getMessage());
                              ProcessorUtil.logException("EssRequestProcessor::parseReportDefinition: ", "stacktrace  " + stackTrace);
                              throw new SchedulingException("Exception parsing report parameters: : " + e.getMessage());
                          }
                      }
                      
                      // isPublic, saveData and isBursting are copied as raw text under isShared,
                      // save_data and is_bursting; their values are not checked here.
                      if(nodeName.equals("isPublic"))
                      {
                          ProcessorUtil.logStatement("EssRequestProcessor::parseReportDefinition: ", "Is Public " + reportNode1.getTextContent());
                          mRequestProperties.setProperty("isShared", reportNode1.getTextContent());
                      }

                      if(nodeName.equals("saveData"))
                      {
                          ProcessorUtil.logStatement("EssRequestProcessor::parseReportDefinition: ", "Save Data " + reportNode1.getTextContent());
                          mRequestProperties.setProperty("save_data", reportNode1.getTextContent());
                      }
                      
                      if(nodeName.equals("isBursting"))
                      {
                          ProcessorUtil.logStatement("EssRequestProcessor::parseReportDefinition: ", "Is Bursting " + reportNode1.getTextContent());
                          mRequestProperties.setProperty("is_bursting", reportNode1.getTextContent());
                      }
                      
                  }
                }
            }
            // Only ROWSET children of delivery are used: each is serialised with printNode and the
            // UTF-8 text is stored as CONTROL_XML; any failure here becomes a SchedulingException.
            if(node.getNodeName().equals("delivery"))
            {
                // The ROWSET of the delivery node is kept as the control XML.
                 try{
                    NodeList deliveryNodes = node.getChildNodes();
                    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                    OutputStreamWriter w = new OutputStreamWriter(outStream, "UTF8");
                    for(int d=0; d < deliveryNodes.getLength() ; d++)
                    {
                        Node deliveryNode = deliveryNodes.item(d);
                        
                        if(deliveryNode.getNodeName().equals("ROWSET")) 
                        {
                            this.printNode(deliveryNode , "", w);
                            // OutputStreamWriter may keep written characters in its own buffer
                            // until flushed, which would leave CONTROL_XML short.
                            w.flush();
                            String control_xml = outStream.toString("UTF8");
                            ProcessorUtil.logStatement("EssRequestProcessor::parseReportDefinition: ", "Control XML = "+ control_xml);
                            mRequestProperties.setProperty("CONTROL_XML", control_xml);
                        }
                    }
                    w.close();
                     
                 }catch(Exception e)
                 {
                     String stackTrace = ProcessorUtil.getStackTrace(e);
                     ProcessorUtil.logException("EssRequestProcessor::deliveryParameters: ", e.getMessage());
                     ProcessorUtil.logException("EssRequestProcessor::deliveryParameters: ", "stacktrace  " + stackTrace);
                     throw new SchedulingException(e.getMessage());
                 }
            }
        }            

        // A request that neither names a bursting report nor carries isBursting still gets an
        // explicit FALSE, so the key is present whenever the job is submitted.
        if(!mRequestProperties.containsKey("is_bursting"))
       {
           mRequestProperties.setProperty("is_bursting" , "FALSE");
       }

        // username comes from the properties, which the caller may have replaced, while the
        // permission is checked for the GlobalUser principal; username appears only in log and
        // error text.
        String username = mRequestProperties.getProperty("username");
        XDOPrincipal xdoPrincipal = ((XDOPrincipal)GlobalUser.get());
        boolean permit=false;
        try{
             SecurityHandler handler = SecurityHandler.getHandler();
             // The check asks whether the principal holds SCHEDULE_REPORT on report_url; when no
             // report id element was given, report_url is null at this call.
             permit = handler.checkPermission(xdoPrincipal, mRequestProperties.getProperty("report_url"), Privilege.SCHEDULE_REPORT);
        }catch(Exception e) {
            String stackTrace = ProcessorUtil.getStackTrace(e);
            String err = "Permission check failed: USERNAME=[" + username + "]; REPORT_URL=[" + mRequestProperties.getProperty("report_url") + "]";
            ProcessorUtil.logException("EssRequestProcessor::parseReportDefinition: ", err);
            ProcessorUtil.logException("EssRequestProcessor::parseReportDefinition: ", "stacktrace  " + stackTrace);
            throw new SchedulingException(err);
        }
        if(permit)
        {
             ProcessorUtil.logStatement("Essrequestprocessor: ", "user passed the security check::"+username);
             try{
                // The full property set is submitted under the job type name EssJob, and the
                // returned id is what scheduleRequest returns.
                jobId = SchedulerJob.execute("EssJob", mRequestProperties, false , null ); 

            }catch(Exception e)
            {
                String stackTrace = ProcessorUtil.getStackTrace(e);
                ProcessorUtil.logException("EssRequestProcessor::parseReportDefinition: ", "Exception : " + e.getMessage());
                ProcessorUtil.logException("EssRequestProcessor::parseReportDefinition: ", "stacktrace  " + stackTrace);
                // This SchedulingException carries no message; the cause appears only in the log.
                throw new SchedulingException();
            }
        }else{
            String err = null;
            // A denied check is a false result from the handler, not an exception, and is reported
            // as a SchedulingException naming the report and user.
            err = "Job execution failed because the user has no privilege to schedule job.[REPORT_URL]=[" + mRequestProperties.getProperty("report_url")+"], [USERNAME]=["+username+"]";
            ProcessorUtil.logException("EssRequestProcessor::parseReportDefinition: ", err);
            throw new SchedulingException(err);
        }
        return jobId;
    }

    /**
     * Writes node and its subtree to writer as XML text, recursing through element and document
     * children. indent is written only in front of an element's start tag, growing by two spaces
     * per nesting level; line breaks come only from the document's own text nodes. Comments,
     * processing instructions and other node types are not written. Any write error becomes a
     * SchedulingException.
     */
    private void printNode(Node node , String indent , OutputStreamWriter writer)
    throws SchedulingException
    {
      try{
        switch(node.getNodeType())
        {
            case Node.ELEMENT_NODE :
               String nodeName = node.getNodeName();
               writer.write(indent + "<" + nodeName);
               NamedNodeMap elementAttrs = node.getAttributes();
               // Attribute values and text nodes are passed through XMLUtils.escapeXML, while
               // CDATA content is written unchanged between its markers.
               for(int i=0 ; i < elementAttrs.getLength(); i++)
               {
                  Node attrNode = elementAttrs.item(i);
                  writer.write(" " + attrNode.getNodeName()  + "=\"" + XMLUtils.escapeXML(attrNode.getNodeValue()) + "\"");
               }
               writer.write(">");

               NodeList children = node.getChildNodes();
               if(children != null)
               {
                  for(int i=0; i< children.getLength(); i++)
                  {
                     printNode(children.item(i) , indent + "  " , writer);
                  }
               }
               writer.write("</" + nodeName + ">");
              break;

            case Node.TEXT_NODE           : writer.write(XMLUtils.escapeXML(node.getNodeValue()));
              break;

            case Node.CDATA_SECTION_NODE  : writer.write("<![CDATA[" + node.getNodeValue() + "]]>");
              break;

            // The declaration always names utf-8, matching the UTF8 writers the callers here pass
            // in; the document's children start again with no indent.
            case Node.DOCUMENT_NODE       : writer.write("<?xml version = '1.0' encoding = 'utf-8'?>\n");
                                            NodeList nodes = node.getChildNodes();
                                            if(nodes != null)
                                            {
                                               for(int i=0; i<nodes.getLength(); i++){
                                                  printNode(nodes.item(i) , "", writer);
                                                }
                                               }
              break;
        }
    }catch(Exception e)
    {
        String stackTrace = ProcessorUtil.getStackTrace(e);
        ProcessorUtil.logException("EssRequestProcessor::printNode: ", "Exception : " + e.getMessage());
        ProcessorUtil.logException("EssRequestProcessor::printNode: ", "stacktrace  " + stackTrace);
        throw new SchedulingException("Error parsing : " + e.getMessage());
    }
  }

   private void parseDeliveryParameters(XMLDocument xmlDoc)
    {
    }
  
    /**
     * Sets the final job completion status.
     * 
     */

    public void setJobCompletionStatus( Properties requestProperties , char requestStatus )
    {
        // Never throws: every failure from either status path is logged and dropped, so a caller
        // cannot tell from this method whether the scheduler received the status.
        String application = null;
        try{
            application = requestProperties.getProperty("is-fusion-application-request");
            if(application != null)
            {
                // FUSION_APPLICATION, the value scheduleRequest stores by default, goes to the web
                // service; BIPUBLISHER goes to the remote bean; any other value or a missing key
                // is only logged.
                if(application.equals("FUSION_APPLICATION")){
                    this.setEssRequestStatus(requestProperties,requestStatus );
                }else if(application.equals("BIPUBLISHER")){
                    this.setEssRequestStatusEJB(requestProperties,requestStatus );
                }else{
                    ProcessorUtil.logStatement("EssRequestProcessor.setJobCompletionStatus" , "Unknown ESS request : " + application);
                }
            }else{
                ProcessorUtil.logStatement("EssRequestProcessor.setJobCompletionStatus" , "Unknown ESS request : " + null);
            }
        }catch(SchedulingException e)
        {
            String stackTrace = ProcessorUtil.getStackTrace(e);
            ProcessorUtil.logException("EssRequestProcessor.setJobCompletionStatus", e.getMessage());
            ProcessorUtil.logException("EssRequestProcessor::setJobCompletionStatus: ", "stacktrace  " + stackTrace);
            
        }catch(Exception e){
            String stackTrace = ProcessorUtil.getStackTrace(e);
            ProcessorUtil.logException("EssRequestProcessor.setJobCompletionStatus", e.getMessage());
            ProcessorUtil.logException("EssRequestProcessor::setJobCompletionStatus: ", "stacktrace  " + stackTrace);
        }
    }

    /**
     * Reports the status to the scheduler's web service. requestProperties must hold
     * fusion-ess-request-endpoint, a non-empty fusion-ess-request-context and a non-empty
     * fusion-context-subject-username; a missing value, an unknown status char, or any failure in
     * the call ends in SchedulingException. Status chars are read as S success, F failed, D
     * delivery error, O output error, C cancelled and K skipped.
     */
    private void setEssRequestStatus(Properties requestProperties , char requestStatus)
    throws SchedulingException
    {
            URL wsdlURL = null;
            URL endpointURL = null;

            try{
                String endpoint = requestProperties.getProperty("fusion-ess-request-endpoint");
                if(endpoint == null)
                {
                    ProcessorUtil.logException("EssRequestProcessor.setEssRequestStatus","Null in Endpoint address");
                    throw new SchedulingException("EssRequestProcessor : Null in Endpoint address");
                }
            
                 // The WSDL is fetched from the endpoint with ?WSDL appended, so an endpoint E
                 // gives E?WSDL; E itself must be a well-formed URL or the constructor throws
                 // MalformedURLException.
                 wsdlURL = new URL(endpoint+"?WSDL");
                 endpointURL = new URL(endpoint);

                 // Service and port are looked up by qualified names in the scheduler namespace;
                 // JAX-WS needs these to match the names in the fetched WSDL.
                 ServiceDelegateImpl serviceDelegate = new ServiceDelegateImpl(wsdlURL, new QName("http://xmlns.oracle.com/scheduler","ESSWebService"), OracleService.class);
                 ESSWebService port = serviceDelegate.getPort(new QName("http://xmlns.oracle.com/scheduler","SchedulerServiceImplPort"), ESSWebService.class);
                
                 // The context string identifies the scheduler request whose status is set; it is
                 // checked only after the port is created, so a bad endpoint fails first.
                 String requestContextString = requestProperties.getProperty("fusion-ess-request-context");
                 if( requestContextString == null || requestContextString.equals(""))
                {
                    ProcessorUtil.logException("EssRequestProcessor.setEssRequestStatus",  "Request Context cannot be null");
                    throw new SchedulingException("EssRequestProcessor : Request Context cannot be null");
                }
                ProcessorUtil.logStatement("EssRequestProcessor.setEssRequestStatus","Got request context : " + requestContextString);
                ProcessorUtil.logStatement("EssRequestProcessor.setEssRequestStatus","Got endpoint : "+endpoint);
                ProcessorUtil.logStatement("EssRequestProcessor.setEssRequestStatus","EssrequestStatus : got status : "+requestStatus);
                               
                try {
                    //get the client policy from system property oracle.xdo.esscallbck.owsm.policy
                    String owsmLocalPolicy = System.getProperty("oracle.xdo.esscallbck.owsm.policy");
                    // A non-empty system property names a client security policy; it is wrapped
                    // into a client config document and set on the port, otherwise nothing is set
                    // and only the choice is logged. Catching Throwable means even errors while
                    // building that document end the call with a SchedulingException.
                    if(owsmLocalPolicy!=null&&!"".equals(owsmLocalPolicy)) {
                        InputStream isClientPolicy = getPolicyFile(owsmLocalPolicy);
                        ((BindingProvider)port).getRequestContext().put("oracle.webservices.client.config", fileToElement(isClientPolicy));
                        ProcessorUtil.logStatement("EssRequestProcessor.setEssRequestStatus","OWSM LPA will be used"); 
                    }else {
                        ProcessorUtil.logStatement("EssRequestProcessor.setEssRequestStatus","OWSM GPA will be used");
                    }
                 
                 } catch(Throwable ex) {
                     String stackTrace = ProcessorUtil.getStackTrace(ex);
                     ProcessorUtil.logException("EssRequestProcessor.setEssRequestStatus"," EssRequestProcessor : Error in getRequestContext().put " + ex.getMessage());
                     ProcessorUtil.logException("EssRequestProcessor::setEssRequestStatus: ", "stacktrace  " + stackTrace);
                     throw new SchedulingException("EssRequestProcessor : Error in getRequestContext().put ");
                 }
               
                 
                 
                 ((BindingProvider)port).getRequestContext().put("oracle.wsm.subject.precedence", "false");
                 ((BindingProvider)port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, endpoint);
                 
                // The request context was just pointed at endpoint, which overrides any address
                // the WSDL declares; the subject name read here must be non-empty and is sent as
                // the username property.
                String subjectName =  requestProperties.getProperty("fusion-context-subject-username");
                if(subjectName == null || subjectName.equals(""))
                {
                    throw new SchedulingException("Subject cannot be null");
                }
                ((BindingProvider)port).getRequestContext().put(BindingProvider.USERNAME_PROPERTY, subjectName);
                
                // 'S' is read here as success and 'D' as a delivery error, independently of the
                // STATUS_ constants that share those chars; only STATUS_CANCELED is matched by
                // name.
                if(requestStatus == 'S'){
                    port.setAsyncRequestStatus(requestContextString, AsyncStatus.SUCCESS, "BIP job is successful");
                }else if(requestStatus == 'F'){
                        port.setAsyncRequestStatus(requestContextString, AsyncStatus.ERROR, "BIP job failed");
                }else if(requestStatus == 'D'){
                        port.setAsyncRequestStatus(requestContextString, AsyncStatus.ERROR, "BIP job failed with delivery error");
                }else if(requestStatus == 'O'){
                        port.setAsyncRequestStatus(requestContextString, AsyncStatus.ERROR, "BIP job failed with output error");
                }else if(requestStatus == STATUS_CANCELED){
                        port.setAsyncRequestStatus(requestContextString, AsyncStatus.CANCEL, "BIP job is cancelled");
                }else if(requestStatus == 'K'){
                        port.setAsyncRequestStatus(requestContextString, AsyncStatus.SKIPPED, "BIP job was skipped");
                }else{
                    ProcessorUtil.logException("EssRequestProcessor::setEssRequestStatus: ", "Unknown status recieved");
                    // Any other char, including 'U' from STATUS_UNKNOWN, is rejected without
                    // calling the service.
                    throw new SchedulingException("Status cannot be set to : "+requestStatus);
                }
                 ProcessorUtil.logStatement("EssRequestProcessor::setEssRequestStatus: ", "No exception , ESS status successfully set");

                }catch(Exception e) 
                {
                    String stackTrace = ProcessorUtil.getStackTrace(e);
                    ProcessorUtil.logException("EssRequestProcessor.setEssRequestStatus","Error during set request status");
                    ProcessorUtil.logException("EssRequestProcessor::setEssRequestStatus: ", "stacktrace  " + stackTrace);
                    // Every exception above, including the SchedulingException thrown for missing
                    // values, passes through here and is rethrown with only its message.
                    throw new SchedulingException(e.getMessage());
                }
    }
    
  
      /**
       * Builds an in-memory client config document holding one security policy reference whose uri
       * is policyName, inserted as given between single quotes; a name P gives <policy-reference
       * uri='P' category='security'/>.
       */
      private static InputStream getPolicyFile(String policyName) {
          StringBuffer buffer = new StringBuffer();
          buffer.append("<?xml version='1.0' encoding='UTF-8'?>");
          buffer.append("<oracle-webservice-clients>");
          buffer.append("<webservice-client>");
          buffer.append("<port-info>");
          buffer.append("<policy-references>");
          buffer.append("<policy-reference uri='").append(policyName).append("' category='security'/>");
          buffer.append("</policy-references>");
          buffer.append("</port-info>");
          buffer.append("</webservice-client>");
          buffer.append("</oracle-webservice-clients>");
          ByteArrayInputStream inStream = new ByteArrayInputStream(buffer.toString().getBytes());
          return inStream;
      }
      /**
       * Parses the config stream and returns its root element, or null when loadSchema could not
       * parse it; this element is what setEssRequestStatus places in the port's request context.
       */
      private static XMLElement fileToElement(InputStream xmlContents) throws Throwable {
          Document    _xmlSchemaDoc = null;
          XMLElement _elementList = null;
          _xmlSchemaDoc = loadSchema(xmlContents);
          if (_xmlSchemaDoc != null) {
                _elementList = parseSchema(_xmlSchemaDoc);
          }
          return _elementList;
        }
      /**
       * Parse errors are logged and turned into a null result instead of an exception, so callers
       * have to handle null.
       */
      protected final static Document loadSchema(InputStream is) {
           try { 
             DOMParser             parser = new DOMParser();
             parser.parse (is);
             return parser.getDocument();
          } catch (Exception e) { 
              String stackTrace = ProcessorUtil.getStackTrace(e);
              ProcessorUtil.logException("EssRequestProcessor::loadSchema: ", "stacktrace  " + stackTrace);
          }
          return null;  
        }
        protected final static XMLElement parseSchema(Document xmldoc) {        
           // The cast to XMLDocument holds for documents built by the oracle.xml.parser.v2
           // DOMParser used in loadSchema; a document from another DOM implementation would throw
           // ClassCastException.
           XMLElement root = (XMLElement)((XMLDocument)xmldoc).getDocumentElement();
           return root;
        }

    /**
     * Reports the status through the remote async request bean found from the schurl property. F,
     * D and O are all sent as ERROR and S as SUCCESS; any other char, such as 'C' or 'K', makes no
     * call and raises no error. A null bean, an empty fusion-ess-request-context, or any failure
     * in the calls becomes a SchedulingException.
     */
    private void setEssRequestStatusEJB(Properties requestProperties , char requestStatus)
    throws SchedulingException
    {
        try{
            
            String bipUrl = requestProperties.getProperty("schurl");
            AsyncRequestBeanRemote asyncRequestBean = EssFactory.getAsyncRequestService(bipUrl);
            
            if(asyncRequestBean == null){
                ProcessorUtil.logStatement("EssRequestProcessor.setEssRequestStatusEJB","Error invoking runtime service");
                throw new SchedulingException("EssRequestProcessor : Error invoking runtime service");
            }
            
            String requestContextString = requestProperties.getProperty("fusion-ess-request-context");
             if( requestContextString == null || requestContextString.equals(""))
            {
                ProcessorUtil.logException("EssRequestProcessor.setEssRequestStatusEJB",  "Request Context cannot be null");
                throw new SchedulingException("EssRequestProcessor : Request Context cannot be null");
            }
            
            // The status is set on the execution context the bean rebuilds from the stored string,
            // not on a request id.
            RequestExecutionContext ctx = asyncRequestBean.getContextFromString(requestContextString);
            ProcessorUtil.logStatement("EssRequestProcessor.setEssRequestStatusEJB","EssrequestStatus : "+requestStatus);            
            if((requestStatus == 'F') || (requestStatus == 'D') || 
                (requestStatus == 'O'))
            {
                ProcessorUtil.logStatement("EssRequestProcessor.setEssRequestStatusEJB","EssrequestStatus : setting error status");
                asyncRequestBean.setRequestStatus(ctx, oracle.as.scheduler.async.AsyncStatus.ERROR, "BIP status message");
            }else if(requestStatus == 'S'){
                    ProcessorUtil.logStatement("EssRequestProcessor.setEssRequestStatusEJB","EssrequestStatus : setting success status");
                    asyncRequestBean.setRequestStatus(ctx, oracle.as.scheduler.async.AsyncStatus.SUCCESS, "BIP status massage");
            }
        }catch(Exception e)
        {
            String stackTrace = ProcessorUtil.getStackTrace(e);
            ProcessorUtil.logException("EssRequestProcessor.setEssRequestStatusEJB", "Error : " + e.getMessage());
            ProcessorUtil.logException("EssRequestProcessor::setEssRequestStatusEJB: ", "stacktrace  " + stackTrace);
            throw new SchedulingException(e.getMessage());
        }
    }

    private String formatValue( String keyValue )
    {
        String returnValue = "'" + keyValue + "'";
        return returnValue;
    }
    
    /**
     * Writes a fixed string to one file, reads a second file fully into memory and feeds it to
     * scheduleRequest, returning the job id, or null when anything fails.
     */
    public String  testPrintNode()
    {
        String test = null;
        try{
            String fnm = "D:\\z.z";
            OutputStreamWriter w = new OutputStreamWriter (new FileOutputStream(fnm), "UTF-8");
            PrintWriter pw = new PrintWriter(w);
            String s = "\ufffdblefl\ufffdsk og r\ufffddgr\ufffdd med fl\ufffdde";
            pw.println(s);
            pw.close();
            
            String sampleXML =  "D:/test_unicode.xml";
            RandomAccessFile raf = new RandomAccessFile(sampleXML , "r");
            byte[] reportData = new byte[(int)raf.length()];
            raf.read(reportData);
            raf.close();
            
            ByteArrayInputStream bInput = new ByteArrayInputStream(reportData);
            
            new DOMParser();
            new ByteArrayOutputStream();
            // With null properties the copy loop in scheduleRequest fails on keys() and only logs,
            // so the request runs with the user-derived defaults; any exception, including
            // SchedulingException, is caught below and leaves test null.
            test = this.scheduleRequest(bInput , null);
        
        }catch(Exception e)
        {
            
        }
        return test;
    }
    


}
