/*
 * Reads error codes from SOAP fault details and classifies exceptions for the session cache. The
 * constructor compiles two XPath queries for the Code text under two error namespaces.
 * getBIPSCodeFromException tries the first query and falls back to the second, and isSessionValid
 * and isNoSuchMethod compare the result with fixed codes. serverIDFromSessionID delegates to
 * LoadbalancerKeyFinder.
 */
package com.garbeno.analytics.web.jaxwsutils.sessionscache;

import com.garbeno.analytics.utils.XmlUtils;
import com.garbeno.analytics.web.sawconnect.base.LoadbalancerKeyFinder;
import com.garbeno.analytics.web.sawconnect.base.SAWConnectExceptions;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.ws.soap.SOAPFaultException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

public class SessionHelpers
 {

    Logger m_logger = Logger.getLogger("oracle.bi.bipssessionscache");
     /**
      * Prefix and namespace URI pairs in alternating order.
      */
     static final XmlUtils.XpathNamespaceContext m_nsCtx = new XmlUtils.XpathNamespaceContext(
             new String[]{ 
                     "sawsoape",             "urn://oracle.bi.webservices/error/v1",
                     "sawsoapeold", "com.garbeno.analytics.web/soap/error/v1"
             });
     
    /**
     * A compile failure is wrapped in a RuntimeException, so construction fails rather than
     * leaving the expressions null.
     */
    public SessionHelpers() {
        XPath xpath = m_xPathFactory.newXPath();
        xpath.setNamespaceContext(m_nsCtx);
        
        try {
            m_xpathCode = xpath.compile("./" + "sawsoape:Error/sawsoape:Code/text()");
            m_xpathCode2 = xpath.compile("./" + "sawsoapeold:Error/sawsoapeold:Code/text()");
        }
        catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

     XPathFactory m_xPathFactory = 
         XPathFactory.newInstance();
     XPathExpression m_xpathCode;
     XPathExpression m_xpathCode2;
      
     public String getBIPSCodeFromException(SOAPFaultException e)  {
          try {

              // XPath string evaluation yields an empty string when nothing matches, which
              // triggers the second query; any exception, such as a fault without detail, makes
              // the result null.
              String s = m_xpathCode.evaluate(e.getFault().getDetail());
              
              if (s == null || s.length() == 0)
                  s = m_xpathCode2.evaluate(e.getFault().getDetail());
              
              return s;
          } catch(Exception e1) {
               return null;
          }
     }

     public enum SessionValidationStatus
     {
         UNKONOWN,
         SESSIONINVALID,
         SESSIONVALID
     }
     
     /**
      * Walks the cause chain, and the first decisive link wins. A SOAP fault with a null code
      * gives UNKONOWN, one fixed code gives SESSIONINVALID and logs a restart warning, and any
      * other code, including an empty one, gives SESSIONVALID. A ServerUnavailaibleException gives
      * SESSIONINVALID, and a chain with neither gives UNKONOWN.
      */
     public SessionValidationStatus isSessionValid(Exception e)
     {
         Throwable t = e;
         
         while (t != null)
         {
             if (t instanceof SOAPFaultException)
             {
                 String code = getBIPSCodeFromException((SOAPFaultException)t);
                 if (code == null)
                 {
                     return SessionValidationStatus.UNKONOWN;
                 }
                 if (code.equalsIgnoreCase("IAI2Z2JJ"))
                 {
                     m_logger.log(Level.WARNING, "Detected server restart");
                     return SessionValidationStatus.SESSIONINVALID;
                 }
                 else
                 {
                     return SessionValidationStatus.SESSIONVALID;
                 }
             }
             
             if (t instanceof SAWConnectExceptions.ServerUnavailaibleException)
             {
                 return SessionValidationStatus.SESSIONINVALID;
             }
             
             t = t.getCause();
         }
         
         return SessionValidationStatus.UNKONOWN;
     }
     
     /**
      * True only for one fixed code; a null code gives false.
      */
     public boolean isNoSuchMethod(SOAPFaultException e) {
         return "EFXUWTBE".equals(
                      getBIPSCodeFromException(e));
     }

     static public String serverIDFromSessionID(String sessID)
     {
         return LoadbalancerKeyFinder.findLBKeyInString(sessID);
     }


}
