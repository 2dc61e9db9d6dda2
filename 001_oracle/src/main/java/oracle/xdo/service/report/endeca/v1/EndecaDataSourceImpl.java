package oracle.xdo.service.report.endeca.v1;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceRef;

import oracle.j2ee.ws.common.jaxws.ServiceDelegateImpl;
import oracle.webservices.OracleService;
import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.datasource.plugin.endeca.EndecaDEUtil;
import oracle.xdo.dataengine.util.IOUtil;
import oracle.xdo.service.report.endeca.EndecaDataSource;
import oracle.xdo.service.report.endeca.EndecaUtil;
import oracle.xdo.service.report.endeca.v1.control.Control;
import oracle.xdo.service.report.endeca.v1.control.ControlPort;
import oracle.xdo.service.report.endeca.v1.control.ListDataStores;
import oracle.xdo.service.report.endeca.v1.control.ListDataStoresResponse;
import oracle.xdo.service.report.endeca.v1.conversation.AttributeMetadata;
import oracle.xdo.service.report.endeca.v1.conversation.ContentElement;
import oracle.xdo.service.report.endeca.v1.conversation.ContentElementConfig;
import oracle.xdo.service.report.endeca.v1.conversation.ConversationPort;
import oracle.xdo.service.report.endeca.v1.conversation.Fault;
import oracle.xdo.service.report.endeca.v1.conversation.LQL;
import oracle.xdo.service.report.endeca.v1.conversation.LQLConfig;
import oracle.xdo.service.report.endeca.v1.conversation.Record;
import oracle.xdo.service.report.endeca.v1.conversation.Request;
import oracle.xdo.service.report.endeca.v1.conversation.ResultRecords;
import oracle.xdo.service.report.endeca.v1.conversation.Results;

import org.w3c.dom.Element;

/**
 * Version 1 Endeca provider. It runs LQL queries through the Conversation service and lists data
 * stores through the control service.
 */
public class EndecaDataSourceImpl implements EndecaDataSource {
  protected static String s_qName = "http://www.endeca.com/MDEX/conversation/1";
  protected static String s_serviceName = "Conversation";
  protected static String s_servicePortName = "ConversationPort";
  protected static String s_qControlName = "http://www.endeca.com/endeca-server/control/1";
  protected static String s_serviceControlName = "control";
  protected static String s_serviceControlPortName ="controlPort";
  protected static String s_securityTokenPolicy = "oracle/wss10_saml_token_client_policy";
  protected static final String s_contentElmId = "Analytics";
  protected static final String s_contentElmHandler = "AnalyticsHandler";
  protected static final String s_contentElmHandlerNS = "http://www.endeca.com/MDEX/conversation/handlers/2010";
  protected static final String s_lqlContentElmId = "LQL";
  protected static final String s_lqlContentElmHandler = "LQLHandler";
  protected static final String s_lqlContentElmHandlerNS = "http://www.endeca.com/MDEX/conversation/1/0";
  protected static final int s_chunkSize=5000; //chunk size

  @WebServiceRef
  private ConversationPort s_conversationPort;
  @WebServiceRef
  private static Control s_control;
  
  public EndecaDataSourceImpl() {
    super();
  }
 
  public void createService(String uri, String uriSuffix,String xdouserName) throws XDOException {
   //Method creates conversation service which is used to execute query
    if (s_conversationPort == null){
      QName qname = null;
      QName qPortname = null;
      URL url = null;
      //if uri passed in is xreg, replace with uriSuffix
      url = EndecaUtil.getURL(uri, uriSuffix);
      
      try {
        // Creates a QName
        qname = new QName(s_qName, s_serviceName);
        qPortname = new QName(s_qName, s_servicePortName);
        // Create a delegate for the conversation service and port
        ServiceDelegateImpl serviceDelegate = new ServiceDelegateImpl(url,
                                                                      qname,
                                                                      OracleService.class);
        s_conversationPort = serviceDelegate.getPort(qPortname, ConversationPort.class);
        //Set the oracle.wsm.subject.precedence so that OWSM know which subject to use - WSS or current
        ((BindingProvider) s_conversationPort).getRequestContext().put("oracle.wsm.subject.precedence", "false");
       //Update the endPoint address in the ServiceDelegate
        ((BindingProvider) s_conversationPort).getRequestContext().put("javax.xml.ws.service.endpoint.address",uri+"/"+uriSuffix);
        //Setting authentication information as part of the bindingprovider
        ((BindingProvider) s_conversationPort).getRequestContext().put("javax.xml.ws.security.auth.username",xdouserName);
      }catch (Throwable e) {
          throw e;
      }
    }
  }  
    
  /**
   * Builds the LQL content element for one query. The query string is part of the element, so each
   * request needs its own.
   */
  public ContentElementConfig createContentElement(String query){
    /*Generate content element with the given query before every execute
     * Add this content element to the request based on Conversation or control service
     * Call execute or listDatastores 
     */
    //1.Create Content Element
    LQLConfig contentElementConfig = new LQLConfig();
    contentElementConfig.setId(s_lqlContentElmId);
    contentElementConfig.setHandlerFunction(s_lqlContentElmHandler);
    contentElementConfig.setHandlerNamespace(s_lqlContentElmHandlerNS);
    contentElementConfig.setLQLQueryString(query);
    Logger.log("Created Content Element with query :"+query,Logger.STATEMENT);
    return contentElementConfig;
  }

  public ResultRecords executeQuery(ContentElementConfig contentElementConfig) throws XDOException {
   //Method creates a Get Request and calls webservice(requestget) with this request and returns records back to the user
    //Before calling execute, create a request get with query as parameter 
      //2. Add above content element to request
      ResultRecords rrs = null;      
      try {
        Request request = new Request(); 
        request.getContentElementConfig().add(contentElementConfig);
        //3. Call WS 
        Logger.log("Call webservice to execute query..", Logger.STATEMENT);
        // Requires createService to have run on this instance first; otherwise the port is null.
        Results rs = s_conversationPort.request(request);
        //4. Extract ResultRecords from results and return
        ContentElement ce = rs.getContentElement().get(0);
        rrs = ((LQL)ce).getResultRecords().get(0); 
      }catch (Fault e) {
        Logger.log("Webservice Exception while executing query" + e,Logger.EXCEPTION);
        throw new XDOException(e);
      }     
      return rrs;
  }
    
  /**
   * Returns one {name, type} pair per attribute. params and props are not used.
   */
  public List<String[]> getMetaData(String mdexQuery,Vector params,Hashtable props) throws XDOException { 
    //Method returns metadata for a specifc datasource
    ContentElementConfig createContentElement = null;
    createContentElement = createContentElement(mdexQuery);    
      ResultRecords rrs = executeQuery(createContentElement);
      Logger.log("Num Records:"+rrs.getNumRecords() + "\n",Logger.STATEMENT);
    //Get list of attributes and associated metadata
    List<AttributeMetadata> el = rrs.getAttributeMetadata();
    return createMetadata(el);
  }
  
  public void getResults(String mdexQuery, Vector params, Hashtable props,OutputStream outStream) throws XDOException {
    //Method writes all the data from the given data source as XML to the output stream
      List<String[]> columns = null;
      ContentElementConfig createContentElement = null;
      Element e = null;
      StringBuffer sb = new StringBuffer();
      boolean firstRecord =true;
      BigInteger numberOfRecords=null;
      int startRecNum=0;
      int incrementCountr=s_chunkSize;
      BufferedWriter bw = null;
      boolean completed = false;
      try {
        bw = IOUtil.getBufferedWriter(outStream);
        // props must hold "sampleRows" as a String. -1 fetches all rows in chunks; any other value
        // runs the query once as given. A missing entry fails here and is wrapped in XDOException.
        int sampleRecords=Integer.valueOf((String)props.get("sampleRows"));       
        do{
          if(sampleRecords==-1){  //Sample Records is not set
            // Each pass requests s_chunkSize rows starting at startRecNum, so starts are 0, 5000,
            // 10000 and so on.
            mdexQuery=EndecaDEUtil.limitQueryToNumRecord(mdexQuery, startRecNum,s_chunkSize);
            startRecNum+=s_chunkSize;
          }
          createContentElement = createContentElement(mdexQuery);
            ResultRecords rrs = executeQuery(createContentElement);
              // Metadata, the record count and the XML prolog come from the first response only.
              // The caller receives the columns through props under "metadata".
              if(firstRecord){
                  List<AttributeMetadata> el = rrs.getAttributeMetadata();  
                  columns = createMetadata(el);
                  props.put("metadata", columns);
                  numberOfRecords=rrs.getNumRecords();
                  firstRecord=false;                         
                  Logger.log("Num Records:"+numberOfRecords + "\n",Logger.STATEMENT);
                  sb.append("<?xml version=\"1.0\"?>\n");
                  sb.append("<rowset>");              
              }           
            List r = rrs.getRecord();            
            for (int i = 0; i < r.size(); i++) {
                // Each element in getAny is one attribute of the row. Its tag name becomes the
                // output element name.
                List l2 = ((Record)r.get(i)).getAny(); //Contains attribute value of row
                sb.append("<ROW>");
                for(int j=0;j<l2.size();j++){
                    e = (Element)l2.get(j);
                    sb.append("<"+e.getTagName()+">"+escapeXml(e.getTextContent())+"</"+e.getTagName()+">");
                  
                }  
                sb.append("</ROW>\n");
            }
          // Writing and then resetting the buffer after each chunk keeps at most one chunk of rows
          // in memory.
          writeToFile(bw,sb.toString());   
          sb = new StringBuffer();
      }while(startRecNum<=numberOfRecords.intValue()&&sampleRecords==-1);
      // The closing tag is left in sb on purpose; the finally block writes it.
      sb.append("</rowset>");      
      Logger.log("Output From ws call:"+ sb.toString(),Logger.STATEMENT);
      completed = true;
      }catch(Exception ex){
      throw new XDOException(ex);
    }
    finally{  //flush even if there was an exception
      try{
        writeToFile(bw,sb.toString());
        IOUtil.flushStream(bw);
      }catch(Exception flushEx){
        if(completed) throw new XDOException(flushEx);
        Logger.log("Failed to flush output after error: " + flushEx,Logger.EXCEPTION);
      }
    }
  }
  
  /**
   * Escapes XML special characters in element text.
   */
  private static String escapeXml(String text){
    // Null passes through unchanged. & must be replaced first; otherwise the & in &lt; and &gt;
    // would be escaped again.
    if(text==null) return text;
    return text.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;");
  }
  
  /**
   * Writes the given input String into the output stream.
   * @param bw - BufferedWriter object, a wrapper
   * @param sb - String to be written into the output stream
   */
  private void writeToFile(BufferedWriter bw,String sb){
      try {
        //Write only if there is data in string
          if(sb.length()>0) bw.write(sb);    
      }
      catch (Exception e) {
        e.printStackTrace();
        throw new RuntimeException(e);
      }  
   }
  
  private void createResponseHeader(StringBuffer sb,int numRecords){
    sb.append("<?xml version=\"1.0\"?>\n");
    sb.append("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n");
    sb.append("<soap:Body>\n");
    sb.append("<ns3:Results xmlns:ns2=\"http://www.endeca.com/MDEX/lql_parser/types\" xmlns:ns3=\"http://www.endeca.com/MDEX/conversation/1/0\" >\n");
    sb.append("<ns3:ContentElement xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:type=\"ns3:LQL\" Id=\"LQL\">\n");
    sb.append("<ns3:ResultRecords Name=\"Results\" NumRecords=\""+numRecords+"\">\n");
    sb.append("<ns3:Record>\n");
  }
  /**
   * Maps each attribute to {name, type}, keeping the order returned by the service.
   */
  private List<String[]> createMetadata(List<AttributeMetadata> list){ 
    List<String[]> columns = new ArrayList<String[]>();
    AttributeMetadata e=null;
    for(int i =0;i<list.size();i++){
      e= list.get(i);
      String[] col ={e.getName(),e.getType()};
      columns.add(col);
      System.out.println(i+" "+e.getName() +":"+e.getType()); 
    }
    return columns;
  }
  
  /**
   * Close conversation port but doesn't close controlPort
   **/
  public void close() {
    // Clearing the port makes the next createService build a new one.
    if (s_conversationPort != null){
      s_conversationPort = null;
    }
  }
  
  /**
   * Close the control service
   **/
  public void closeControlPorts() {

    // s_control is static, so clearing it affects every instance.
    if (s_control != null){
      s_control = null;
    }
  }

  /**
   * Builds a fresh control port on every call and returns the data store names. The list is empty
   * if the service reports none.
   */
  public List<String> listDataSource(String uri,String uriSuffix,String xdouserName) throws XDOException {
    
    List<String> dsNames = new ArrayList <String>();

    QName qname = null;
    QName qPortname = null;  
    URL url = null;
    ControlPort controlPort=null;
    try {
      // Creates a QName
      qname = new QName(s_qControlName, s_serviceControlName);
      qPortname = new QName(s_qControlName, s_serviceControlPortName);

      //if uri passed in is xreg, replace with uriSuffix?
      url = EndecaUtil.getURL(uri, uriSuffix);
      
      ServiceDelegateImpl serviceDelegate =
          new ServiceDelegateImpl(url, qname, Service.class);
      s_control = new Control(url,qname);
      controlPort = serviceDelegate.getPort(qPortname,ControlPort.class);
      ((BindingProvider) controlPort).getRequestContext().put("oracle.wsm.subject.precedence", "false");
      ((BindingProvider) controlPort).getRequestContext().put("javax.xml.ws.service.endpoint.address",uri+"/"+uriSuffix);
      //Setting authentication information as part of the bindingprovider
      ((BindingProvider) controlPort).getRequestContext().put("javax.xml.ws.security.auth.username",xdouserName);
         
        ListDataStores parameters = new ListDataStores();
        ListDataStoresResponse ldsr = controlPort.listDataStores(parameters);
        List<String> dataStores =  ldsr.getDataStoreNames();
        Logger.log("Results retrun from webservice call: Number of dataSources:"+dataStores.size(),3);
        for (int i=0;i<dataStores.size();i++){
          System.out.println(dataStores.get(i));
          dsNames.add(dataStores.get(i));
        }    
    } 
    catch (Exception e) {
      e.printStackTrace();
      throw new XDOException(e);
    }
    finally{
      // Runs whether or not the call succeeds, so s_control is always null afterwards.
      closeControlPorts(); 
    }
    return dsNames;
  }
}
