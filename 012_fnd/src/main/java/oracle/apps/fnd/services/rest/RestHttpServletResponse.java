/*
 * Wraps a servlet response so that a REST request's redirects, errors and body output come out as
 * small XML error documents. sendRedirect maps the target URL to an error code and passes it to
 * sendError, which writes an error element straight to the wrapped response's writer. getWriter
 * returns a PrintWriter over an in-memory StringWriter, so this class does not send text written
 * through it to the client. getOutputStream returns a single lazily created stream that buffers
 * every write. On its first flush that stream classifies the buffered text as a login URL, an
 * error page, an expired session or other, and prints a 401 error document to the wrapped
 * response's real output stream.
 */
package oracle.apps.fnd.services.rest;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Method;
import java.util.StringTokenizer;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.sso.SSOManager;

public class RestHttpServletResponse extends HttpServletResponseWrapper
{
    public static final String RCS_ID = "$Header: RestHttpServletResponse.java 120.0.12010000.9 2010/04/13 18:27:34 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.services.rest");

    /**
     * The wrapped response. Error output and the real output stream are taken from it, not from
     * this wrapper.
     */
    private HttpServletResponse actualresponse;
    /**
     * Read at flush time for the session-expired attribute and the request URL.
     */
    private HttpServletRequest actualrequest;
    /**
     * Created on the first getOutputStream call and returned again on later calls.
     */
    private ServletOutputStream sos=null;
    private PrintWriter wrt=null;
    private boolean sDebug=false;
    
    public RestHttpServletResponse(HttpServletResponse response , HttpServletRequest request)
    {
        super(response);
        actualresponse=response;    
        actualrequest=request;    
        actualresponse.setContentType("application/xml");
    }
    
    /**
     * No redirect is issued: every location becomes a 401 error. A location starting with the
     * login URL gives FND_ERR_DOLOGIN. An error-page location gives the value of its first
     * name=value parameter, and anything else gives FND_ERR_UNKOWN. A null location throws
     * NullPointerException.
     */
    public void sendRedirect(String location)
    {
        int i=0;
        String message=null;
        if (location.startsWith(SSOManager.getLoginUrl())) {
            message="FND_ERR_DOLOGIN";
        }else if (location.indexOf("fnderror.jsp?")>0) {
            message="FND_ERR_UNKOWN";
            try {
                // the message is the value of the first name=value parameter after fnderror.jsp?
                i=location.indexOf("fnderror.jsp?");
                // 13 is the length of "fnderror.jsp?". For "/a/fnderror.jsp?msg=ABC&x=1" the rest
                // is "msg=ABC&x=1", whose first token "msg=ABC" yields "ABC".
                String errorprm= location.substring(i+13);
                StringTokenizer tokenizer= new StringTokenizer(errorprm,"&");
                String val=null;
                while (tokenizer.hasMoreTokens()) {
                    val=tokenizer.nextToken();
                    i=val.indexOf("=");
                    // Tokens without '=' are skipped; if no token has one, the message stays
                    // FND_ERR_UNKOWN.
                    if (i>-1) {
                        message=val.substring(i+1);
                        break;
                    }
                }
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        }else {
            message="FND_ERR_UNKOWN";
        }
        sendError(401,message);
    }    
    
    
    /**
     * The message is split at its first colon, so "CODE:some text" writes message CODE and
     * messagetext "some text". A colon at index 0 is not split. errCode appears only in the XML
     * body, and any exception, including a null message, is printed and swallowed.
     */
    public void sendError(int errCode,String errMessage) 
    {
        String errMsgText=null;        
        try{
            if (errMessage.indexOf(":")>0) {
                errMsgText=errMessage.substring(errMessage.indexOf(":")+1);            
                errMessage=errMessage.substring(0,errMessage.indexOf(":"));
            }

            // Uses the wrapped response's writer, not this class's getWriter, so the output
            // reaches the client. The writer is closed after the document is written.
            Writer out=actualresponse.getWriter();
            actualresponse.setContentType("application/xml");
            out.write("<error><code>"+errCode+"</code><message>"+escapeXml(errMessage)+"</message>");
            if (errMsgText!=null)
                out.write("<messagetext>"+escapeXml(errMsgText)+"</messagetext>");
            out.write("</error>");
            out.flush();
            out.close();
        }catch (Exception ex) {
            ex.printStackTrace();
        }        
    }
    
    /**
     * Delegates with the generic message FND_ERROR, and so has no messagetext element.
     */
    public void sendError(int errCode)throws IOException 
    {
        sendError(errCode,"FND_ERROR");
    }    

    /**
     * Replaces the five XML special characters with entity references, so a<b & "c" becomes a&lt;b
     * &amp; &quot;c&quot;. Null is returned as null.
     */
    private static String escapeXml(String s)
    {
        if (s == null)
            return null;
        StringBuffer sb = new StringBuffer(s.length());
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
        
    public HttpServletResponse getActualResponse() {
       return actualresponse;
    }
   
    /**
     * Created once and reused. Its StringWriter keeps the text in memory, and this class never
     * sends that text to the client.
     */
    public PrintWriter getWriter() throws IOException {
        if (wrt==null)
            wrt=new PrintWriter(new StringWriter(150),false);     
        return wrt;        
    }
    
    
    public ServletOutputStream getOutputStream() throws IOException 
    {
        if (sos==null) {        
            // buffers everything written and emits an XML error document on flush
            sos=new ServletOutputStream() 
            { 
                // Set through setActualOutput after construction. close and flush both write to
                // it.
                private ServletOutputStream actualSOS; 
                private StringBuffer dummyOutput = new StringBuffer(); 
                // Makes the error document print only once, even if flush is called repeatedly.
                private boolean isAlreadyFlushed = false; 
                private boolean sDebug=false;
                
                // Each byte is appended as one char, so multi-byte characters are not decoded
                // together.
                public void write(int b) throws IOException { 
                     dummyOutput.append((char)b);
                } 

                // Writes are buffered, so the stream is always ready.
                public boolean isReady() {
                    return true;
                }

                public void setWriteListener(javax.servlet.WriteListener listener) {
                }

                // Closes the real stream without printing the buffer, so flush must come before
                // close for the error document to be sent.
                public void close() throws IOException {
                    actualSOS.close();
                } 
                public void print(boolean b) {
                    dummyOutput.append(b);
                }
                
                public void print(char c) { 
                    dummyOutput.append(c);
                } 
                
                public void print(double d) { 
                    dummyOutput.append(d);
                } 
                
                public void print(float f) { 
                    dummyOutput.append(f);
                } 
                
                public void print(int i) { 
                    dummyOutput.append(i);
                } 
                
                
                public void print(long l) { 
                } 
                
                public void print(String message) { 
                    dummyOutput.append(message);
                } 
                
                public void println() { 
                } 
                
                public void println(boolean b) { 
                    dummyOutput.append(b);
                } 
                
                public void println(char c) { 
                    dummyOutput.append(c);
                } 
                
                public void println(double d) { 
                } 
                
                public void println(float f) { 
                } 
                
                public void println(int i) { 
                    dummyOutput.append(i);
                } 
                
                public void println(long l) { 
                } 
                
                public void println(String s) { 
                    dummyOutput.append(s);
                } 
                
                public void setActualOutput(ServletOutputStream sos) 
                { 
                    actualSOS = sos;
                } 
                
                // Classification order matters: a login URL anywhere in the buffer wins, then an
                // error-page URL, then the request's session-expired attribute, then the generic
                // case.
                public void flush() throws IOException {    
                    if (isAlreadyFlushed) { 
                        return;
                    }
                    isAlreadyFlushed = true; 
                    String message = null;
                    String messageText= null;
                    boolean sessionExpired=false;
                    String dummyMessage = this.dummyOutput.toString();
                    int i=0;                    
                    // Here index 0 counts as a match, unlike the error-page test that follows.
                    if (dummyMessage.indexOf(SSOManager.getLoginUrl())>=0) {
                        message="FND_ERR_DOLOGIN";
                    }else if (dummyMessage.indexOf("fnderror.jsp?")>0) {
                        message="FND_ERR_UNKOWN";
                        try {
                            i=dummyMessage.indexOf("fnderror.jsp?");
                            String errorprm= dummyMessage.substring(i+13);
                            StringTokenizer tokenizer= new StringTokenizer(errorprm,"&");
                            String val=null;
                            while (tokenizer.hasMoreTokens()) {
                                val=tokenizer.nextToken();
                                i=val.indexOf("=");
                                if (i>-1) {
                                    message=val.substring(i+1);
                                    break;
                                }
                            }
                        }catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }else if  (actualrequest.getAttribute("FND_SESSION_EXPIRED") != null) {
                          messageText = actualrequest.getAttribute("FND_SESSION_EXPIRED").toString();
                          int cnt = 0;
                          cnt = messageText.indexOf("<P>");                          
                          if( cnt > 0)
                             messageText = messageText.substring(0,cnt);
                          message = "FND_SESSION_EXPIRED";
                          actualrequest.removeAttribute("FND_SESSION_EXPIRED");
                          sessionExpired=true;
                    } else {
                          message = "FND_ERR_UNKOWN";
                          // The buffered body is echoed as messagetext only when it does not
                          // contain "ERROR" in any letter case.
                          if(dummyMessage.toUpperCase().indexOf("ERROR") < 0)
                             messageText = dummyMessage;
                    }
                    try { 
                        actualSOS.print("<error><code>401</code><message>"+escapeXml(message)+"</message>"); 
                        // A messagetext element is always written, empty when there is no text.
                        if (messageText == null)
                        messageText = "";
                        actualSOS.print("<messagetext>"+escapeXml(messageText)+"</messagetext>");                    
                        if (sessionExpired) {
                            String cancelUrl=null;
                            // The request URL plus its query string is passed as the return URL
                            // for the login page; the cancel URL stays null.
                            StringBuffer requestURLBuff = actualrequest.getRequestURL();
                            String requestURL = null;
                            if(requestURLBuff != null)
                            {
                              if(actualrequest.getQueryString()!=null)
                              {
                                requestURLBuff.append("?");
                                requestURLBuff.append(actualrequest.getQueryString());
                              }
                              requestURL = requestURLBuff.toString();
                            }
                            String redirectURL=SSOManager.getLoginUrl(requestURL,cancelUrl);
                            // A login URL "/login?a=1" becomes
                            // "/login?a=1&errCode=FND_SESSION_ICX_EXPIRED", and one without '?'
                            // gets "?" instead.
                            if (redirectURL.indexOf("?")!=-1) {
                                redirectURL=redirectURL+"&";
                            }else {
                                redirectURL=redirectURL+"?";
                            }
                            redirectURL=redirectURL+"errCode=FND_SESSION_ICX_EXPIRED";
                            // CDATA keeps the URL's '&' from needing to be escaped.
                            actualSOS.print("<loginurl><![CDATA[");
                            actualSOS.print(redirectURL);
                            actualSOS.print("]]></loginurl>");
                        }
                        actualSOS.print("</error>"); 
                        actualSOS.flush();
                    }catch (Exception ex) {ex.printStackTrace();}                    
                } 
                

            };

            // setActualOutput is not declared on ServletOutputStream, the type of sos, so it is
            // found and called by reflection. Any failure is printed, and the stream is still
            // returned with no target.
            try{
                Class cls=sos.getClass();        
                Class[] paramtypes=new Class[1];    
                ServletOutputStream actualSOS=this.actualresponse.getOutputStream();
                paramtypes[0]=ServletOutputStream.class;        
                java.lang.reflect.Method meth=cls.getMethod("setActualOutput",paramtypes);                    
                Object[] arglist=new Object[1];
                arglist[0]=actualSOS;                
                meth.invoke(sos,arglist);
            }catch (Exception ex) 
            {ex.printStackTrace();}
        }
        return sos;            
   }
}
