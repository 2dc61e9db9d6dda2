/*
 * Client for a remote view-object web service reached through a JAX-WS port. createService builds
 * the port and fills a shared property list, and the lookup methods send the stored application
 * module name and that list with each call. Responses carry in-band markers: text with
 * ${xdo-exception:} becomes an exception, and text with ${xdo-log-message:} is written to the log.
 * getResults submits a query, polls its status, streams result chunks into a writer, and closes
 * the remote query by key in a finally block. createService has to run first, because the port and
 * module name are set only there.
 */
package oracle.xdo.service.report.vo.v1.impl;

import com.oracle.xmlns.oxp.service.voservice.types.QueryResults;
import com.oracle.xmlns.oxp.service.voservice.types.VoParameter;
import com.oracle.xmlns.oxp.service.voservice.types.VoParametersList;
import com.oracle.xmlns.oxp.service.voservice.types.VoPropertiesList;
import com.oracle.xmlns.oxp.service.voservice.types.VoProperty;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;

import oracle.j2ee.ws.common.jaxws.ServiceDelegateImpl;
import oracle.webservices.OracleService;
import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.datasource.plugin.DataAccessException;
import oracle.xdo.dataengine.datasource.plugin.MetaData;
import oracle.xdo.dataengine.datasource.vows.VOWSMetaData;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.dataengine.util.IOUtil;
import oracle.xdo.service.report.vo.VODataSource;
import oracle.xdo.service.report.vo.VOUtil;
import oracle.xdo.vo.client.proxy.ConnectException;
import oracle.xdo.vo.client.proxy.OperationException;
import oracle.xdo.vo.client.proxy.VoService;

public class VODataSourceImpl implements VODataSource{
   /**
    * The namespace and service name form the QName of the port. The prefix is appended to the base
    * URL for both the WSDL location and the endpoint address.
    */
   protected static String s_qName="http://xmlns.oracle.com/oxp/service/voService";
   protected static String s_serviceName="VODataSourceService";
   protected static String s_soapEndPointPrefix="services/voService";
   protected VoService m_vOServiceImpl;
   /**
    * Flag that getBindVariables and getResults check through initIfNecessary, and that close
    * clears.
    */
   protected boolean m_initIfNecessary=false;
   protected String m_appmoduleName=null;
   protected String m_dbName="java:comp/env/jdbc/ApplicationDBDS";
protected static String s_securityTokenPolicy="oracle/wss10_saml_token_client_policy";
   /**
    * Filled by createService and sent with getVoNames, getBindVariables and getMetaData.
    * getResults builds its own list from the props argument instead.
    */
   protected VoPropertiesList m_vopl= new VoPropertiesList();

   /**
    * Sets the flag if it is clear and reports it, so the result is true after every call. After
    * close, the next call sets the flag again.
    */
   public boolean initIfNecessary() {
        if ( !m_initIfNecessary ) {
           m_initIfNecessary = true;
        }
        return m_initIfNecessary;
    }


   /**
    * The service returns the names followed by one trailing log line, or an exception marker in
    * the first element. Any call failure is rethrown with only its string form.
    */
   public String[] getVoNames() throws XDOException{
    List l = new ArrayList();

    try {
        l = m_vOServiceImpl.getVONames(m_appmoduleName, m_vopl);
    } catch (Exception e) {
        throw new XDOException(e + "");
    }
    // check the ${xdo-exception:} inside the array.
    if (l.size() > 0 && ((String) l.get(0)).indexOf("${xdo-exception:}") > -1) 
    {
        Logger.log(getLogMessage(l), Logger.ERROR);
        throw new XDOException(((String) l.get(0)).substring("${xdo-exception:}".length()));
    }

    // The last element is the log line, so it is logged instead of copied. For example, [A, B,
    // log] gives the array [A, B], and log goes to the log.
    String[] s = new String[l.size()-1];
    for (int it = 0; it < l.size(); it++) 
    {
        if (it == l.size()-1) 
        {
           Logger.log((String) l.get(it), 3);
        }
        else
           s[it] = (String) l.get(it);
    }
    return s;
   }

   /**
    * Returns the names of the view object's bind variables, dropping the entries that only carry
    * log or exception text.
    */
   public List getBindVariables(String voName) throws XDOException{
    if ( initIfNecessary() ) {
        List params = new ArrayList();
        try {
            VoParametersList voparam = m_vOServiceImpl.getVOParameters(m_appmoduleName, voName, m_vopl);
      
            for (int i = 0; i < voparam.getVOParameterList().size(); i++) {
                // An exception entry stops the scan. Its XDOException is caught by the enclosing
                // catch and wrapped a second time.
                if (voparam.getVOParameterList().get(i).getParameterName().equals("${xdo-exception:}")) {
             
                    Logger.log(getLogMessage(voparam), Logger.ERROR);
                    throw new XDOException(voparam.getVOParameterList().get(i).getParameterValue());
                } 
                else if (voparam.getVOParameterList().get(i).getParameterName().equals("${xdo-log-message:}")) 
                {
                    Logger.log(voparam.getVOParameterList().get(i).getParameterValue(), 3);
                } 
                else 
                {
                    params.add(voparam.getVOParameterList().get(i).getParameterName());
                    
                }
            }
            return params;
        } catch (Exception e) {
            throw new XDOException(e);
        }
    } else {
        return new ArrayList();
    }
   }

   /**
    * Returns null when the service sends null or empty text. Otherwise the text is parsed as a
    * structure by VOWSMetaData.
    */
   public MetaData getMetaData(String voName) throws XDOException{
        
        MetaData vmd = null;
        try {
            String struc = m_vOServiceImpl.getVOMetaData(m_appmoduleName, voName, m_vopl) ;
            if (struc != null && struc.length() > 0) 
            {
               if (struc.indexOf("${xdo-exception:}") > -1) 
                {
                    Logger.log(getLogMessage(struc), Logger.ERROR);
                    throw new XDOException(struc.substring("${xdo-exception:}".length()));

                } 
                else if (struc.indexOf("${xdo-log-message:}") > -1) 
                {
                    // get log message and print it on the log file
                    Logger.log(struc.substring(struc.indexOf("${xdo-log-message:}")), 3);
                    // reset metadata structure for parsing
                    struc = struc.substring(0, struc.indexOf("${xdo-log-message:}"));
                    Logger.log("Metadata:" + struc, 3);
                }        
                vmd = VOWSMetaData.parseData(struc, "structure");
            }
            return vmd;
        } catch (Exception e) {
            // If the marker appears anywhere in the exception text, only the part after it is kept
            // as the new message.
            if ((e + "").indexOf("${xdo-exception:}") > -1) 
            {
               throw new XDOException((e + "").substring((e + "").indexOf("${xdo-exception:}") + "${xdo-exception:}".length()));
            }

            throw new XDOException(e);
        }

   }

   /**
    * Copies each key and value pair into a parameter list, in Hashtable enumeration order. Keys
    * and values must be Strings, or the casts throw ClassCastException.
    */
   private VoParametersList setParameters(Hashtable ht){
         VoParametersList pl=new VoParametersList();
         for(Enumeration keys=ht.keys();keys.hasMoreElements();) {
            String key = (String)keys.nextElement();
            String value = (String)ht.get(key);
            VoParameter vop = new VoParameter();
            vop.setParameterName(key);
            vop.setParameterValue(value);
            pl.getVOParameterList().add(vop);
         }
         return pl;
   }
   /**
    * Same copy as setParameters, but into a property list. That is why getResults converts the
    * known properties to Strings first.
    */
   private VoPropertiesList setProperties(Hashtable ht){
         VoPropertiesList pl=new VoPropertiesList();
         for(Enumeration keys=ht.keys();keys.hasMoreElements();) {
            String key = (String)keys.nextElement();
            String value = (String)ht.get(key);
            VoProperty vop = new VoProperty();
            vop.setPropertyName(key);            
            vop.setPropertyValue(value);
            pl.getVOPropertyList().add(vop);
         }
         return pl;                 
   }

   /**
    * Appends six properties to m_vopl on each call, so a second call on the same instance adds
    * duplicates. getPropertyValue would then return the first one.
    */
   public void createService(Properties env) throws XDOException {
        String uri=(String)env.get(VODataSource.s_url);
        String appmodulename=(String)env.get(VODataSource.s_appModule);
        String userName=(String)env.get(VODataSource.s_xdo_user_name);
        VoProperty vop = new VoProperty();
        vop.setPropertyName(VODataSource.s_fusion_security_enabled);
        // String.valueOf turns an absent entry into the text null, not an empty value.
        vop.setPropertyValue(String.valueOf(env.get(VODataSource.s_fusion_security_enabled)));
        m_vopl.getVOPropertyList().add(vop);
        VoProperty vop2 = new VoProperty();
        vop2.setPropertyName(VODataSource.s_ess_applsession_id);
        vop2.setPropertyValue(String.valueOf(env.get(VODataSource.s_ess_applsession_id)));
        m_vopl.getVOPropertyList().add(vop2);
        VoProperty vop3 = new VoProperty();
        vop3.setPropertyName(VODataSource.s_xdo_user_name);
        vop3.setPropertyValue(String.valueOf(env.get(VODataSource.s_xdo_user_name)));
        m_vopl.getVOPropertyList().add(vop3);
        VoProperty vop4 = new VoProperty();
        vop4.setPropertyName(VODataSource.s_lazyLoad);
        // Lazy loading is always sent as true here, whatever the environment holds.
        vop4.setPropertyValue("true");
        m_vopl.getVOPropertyList().add(vop4);
        VoProperty vop5 = new VoProperty();
        vop5.setPropertyName(VODataSource.s_direct_stream);
        vop5.setPropertyValue(String.valueOf(env.get(VODataSource.s_direct_stream)));
        m_vopl.getVOPropertyList().add(vop5);
        VoProperty vop6 = new VoProperty();
        vop6.setPropertyName(VODataSource.s_sql_execution);
        vop6.setPropertyValue(String.valueOf(env.get(VODataSource.s_sql_execution)));
        m_vopl.getVOPropertyList().add(vop6);
       
       // Defaults to true; only the exact text false turns it off, which attaches the client
       // security policy below.
       String gpaSetup=(String) env.get(VODataSource.s_gpa_supported);
       boolean gpa=true;
       if (gpaSetup!=null && gpaSetup.equals("false")){
               gpa=false;
       }
       QName qname=new QName(s_qName,s_serviceName);
        
     URL wsdlLocationURL = null;
      try {
       
       // Drops a single trailing slash so the joined path has exactly one slash before
       // services/voService.
       if ( uri.endsWith("/") ) {
         uri = uri.substring(0,uri.length()-1);
       }
       wsdlLocationURL = new URL(uri+"/"+s_soapEndPointPrefix+"?WSDL");
      }catch (MalformedURLException e) {
        throw new XDOException(e);
      }
        
           
    ServiceDelegateImpl  serviceDelegate = new ServiceDelegateImpl(wsdlLocationURL, qname, OracleService.class);
    try {
        m_vOServiceImpl = serviceDelegate.getPort(qname, VoService.class);
        // Setup security
        if (!gpa){
            // Loads the policy file named by s_securityTokenPolicy and installs it as client
            // configuration on the request context.
            InputStream isClientPolicy=VOUtil.getPolicyFile(s_securityTokenPolicy);
            ((BindingProvider)m_vOServiceImpl).
              getRequestContext().put("oracle.webservices.client.config", 
                                    VOUtil.fileToElement(isClientPolicy));
        }
        ((BindingProvider)m_vOServiceImpl ).
              getRequestContext().put("oracle.wsm.subject.precedence", 
                                        "false");
        ((BindingProvider)m_vOServiceImpl ).getRequestContext().put( 
              javax.xml.ws.BindingProvider.ENDPOINT_ADDRESS_PROPERTY, 
              uri+"/"+s_soapEndPointPrefix); 
        // the user name is the subject of the request
        String subjectName=userName;
        // The user name is sent as the request subject. A null or empty name fails, and the outer
        // catch wraps that XDOException again.
        if ( subjectName!=null && !subjectName.equals("") ) {
            ((BindingProvider)m_vOServiceImpl ).
                      getRequestContext().put(BindingProvider.USERNAME_PROPERTY, 
                                                subjectName);
            }
             else {
                 throw new XDOException( "Subject cannot be null" );
             }

        // Set only after the port is fully configured, so a failed setup leaves the module name
        // null.
        m_appmoduleName=appmodulename;
               
       

    } catch (Exception e) {
        throw new XDOException(e);
    } catch (Throwable t) {
        throw new XDOException(t);
    }
   
 }

   /**
    * Only clears the init flag when a port exists. Remote per-query connections are closed inside
    * getResults.
    */
   public void close() {

       if (m_vOServiceImpl != null)
       {
           m_initIfNecessary = false;
       }
   }

   /**
    * Returns the value of the first property whose name matches. A missing name or a null value
    * gives an empty string.
    */
   protected String getPropertyValue(String name){
           String value="";
           if ( m_vopl!=null && m_vopl.getVOPropertyList().size()>0){
           for (int i=0;i<m_vopl.getVOPropertyList().size();i++){
                   if (m_vopl.getVOPropertyList().get(i).getPropertyName().equals(name)){
                          value=m_vopl.getVOPropertyList().get(i).getPropertyValue();
                              if (value==null){
                                    value="";
                                }
                           return value;
                       }
               }
                   
             return value;
           }
           else
           return value;
   }

    /**
     * Wraps the stream in a BufferedWriter from IOUtil and delegates to the writer overload.
     */
    public void getResults(String voName, Hashtable params, Hashtable props, OutputStream outStream) throws XDOException, DataAccessException {
        BufferedWriter bufferedWriter = IOUtil.getBufferedWriter(outStream);
        getResults(voName, params, props, bufferedWriter);
    }

    /**
     * Submits the query, then polls every 100 ms until the status is ResultsReady, Cancelled or
     * Failed, compared without case. Chunks are then pulled until the service marks the result
     * finished.
     */
    public void getResults(String voName, Hashtable params, Hashtable props, BufferedWriter bufferedWriter) throws XDOException, DataAccessException {
        if (initIfNecessary()) {
               VoParametersList p1 = setParameters(params);
               // These entries are replaced in the caller's Hashtable by their String forms,
               // absent ones becoming the text null, so setProperties can cast them. Other entries
               // still have to be Strings.
               props.put("ess_applsession_id", String.valueOf(props.get("ess_applsession_id")));
               props.put("fusion_security_enabled", String.valueOf(props.get("fusion_security_enabled")));
               props.put("xdo_user_name", String.valueOf(props.get("xdo_user_name")));
               props.put("lazy_loading", String.valueOf(props.get("lazy_loading")));
               props.put("xml_tag_case", String.valueOf(props.get("xml_tag_case")));
               props.put("xml_tag_names", String.valueOf(props.get("xml_tag_names")));
               props.put("include_group_list", String.valueOf(props.get("include_group_list")));
               VoPropertiesList p2 = setProperties(props);
               
                String xml = null;
                Logger.log("Invoking the getVOResultXML() API", 3);

                String queryKey = null;
                QueryResults qr = null;

                try {
                    String resultsReady="ResultsReady";
                    String cancelled="Cancelled";
                    String failed="Failed";
                    String data = "";
                    String queryStatus = "";
                    queryKey = m_vOServiceImpl.executeVOQuery(m_appmoduleName, 
                                                               voName, p1, 
                                                               p2);
                    System.out.println("queryKey :"+queryKey);              
                    Logger.log("Query Key:" + queryKey, Logger.STATEMENT);
                    // poll until the query is ready, cancelled or failed
                    while (queryKey != null && queryStatus != null 
                           && !queryStatus.equalsIgnoreCase(resultsReady) && 
                           !queryStatus.equalsIgnoreCase(cancelled)) {

                        queryStatus = 
                                m_vOServiceImpl.getQueryStatus(queryKey);
                        if (queryStatus.equalsIgnoreCase(failed))
                            break;
                        Thread.sleep(100);
                    }
                  
                    Thread.sleep(100);
                    // Streaming also runs after Failed, so the service can return its error chunk.
                    // A Cancelled query streams nothing.
                    if (queryKey != null && queryStatus != null && 
                        (queryStatus.equalsIgnoreCase(resultsReady) || queryStatus.equalsIgnoreCase(failed))) {

                        Thread.sleep(1000);
                        int p = 0;
                        do {
                                qr = m_vOServiceImpl.streamVOResultXML(queryKey);
                            data = qr.getData();
                            if (data != null && !data.equals("")) {
                                // An error chunk ends streaming with a DataAccessException. It is
                                // not among the caught types, so it reaches the caller after the
                                // finally block runs.
                                if (data.indexOf("${xdo-exception:}") > -1) {
                                    throw new DataAccessException(data.substring("${xdo-exception:}".length()));
                                } 
                          
                                writeData(data, bufferedWriter);
                                data = null;
                            }
                            p++;
                            } while (qr != null && !qr.isFinished());
                    }
                } catch (ConnectException e) {
                    throw new XDOException(e);
                } catch (OperationException e) {
                    throw new XDOException(e);
                } catch (InterruptedException e) {
                    throw new XDOException(e);
                } catch (IOException e) {
                    throw new XDOException(e);
                } finally {
                    // Logs the last chunk's log text and closes the remote query. Errors here are
                    // only printed, so they never hide an exception from the try block.
                    try {
                        if (qr != null) {
                          Logger.log(qr.getLogMsg(), 3);
                        }
                        if (queryKey != null) {
                            m_vOServiceImpl.closeConnection(queryKey);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }
    }



    /**
     * Each chunk is passed through DEUtil.removeInstruction, then written and flushed immediately,
     * so output reaches the stream chunk by chunk.
     */
    private void writeData(String queryXML, BufferedWriter bufferedWriter) throws java.io.IOException {
        String dataXML = DEUtil.removeInstruction(queryXML);
        bufferedWriter.write(dataXML);
        bufferedWriter.flush();

    }
    /**
     * Pulls the log text out of any of the three response shapes. Any other type, or no match,
     * gives an empty string.
     */
    private String getLogMessage(Object obj) 
    {
        String log = "";
        if (obj instanceof ArrayList) 
        {
            List l = (ArrayList) obj;
            for (int it = 0; it < l.size(); it++) 
            {
                // log is overwritten on each pass, so with no log marker the last element is
                // returned. For example, [${xdo-exception:}x, a, b] returns b.
                log = (String) l.get(it);
                if (log.indexOf("${xdo-log-message:}") > -1) 
                {
                    return log;
                }
            }

            return log;
        } 
        else if (obj instanceof VoParametersList) 
        {
            VoParametersList voparam = (VoParametersList) obj;
            for (int i = 0; i < voparam.getVOParameterList().size(); i++) 
            {
                // Returns the value of the first entry whose name is exactly the log marker.
                if (voparam.getVOParameterList().get(i).getParameterName().equals("${xdo-log-message:}")) 
                {
                    log = voparam.getVOParameterList().get(i).getParameterValue();
                    return log;
                }
            }

            return log;
        } 
        else if (obj instanceof String) 
        {

            String struc = (String) obj;
            // Returns the text from the log marker to the end, marker included.
            if (struc.indexOf("${xdo-log-message:}") > -1) 
            {
                log = struc.substring(struc.indexOf("${xdo-log-message:}"));

            }

        }
        return log;

    }

}
