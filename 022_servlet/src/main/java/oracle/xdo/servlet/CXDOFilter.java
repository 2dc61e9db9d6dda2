/*
 * A WebLogic servlet filter that works out an output file name and format from request parameters,
 * then passes the request down the chain through request and response wrappers chosen by the
 * _paramssys_type and _paramssys_filetype values. The file name comes either from _xdo or from the
 * _paramssys_filename template, whose -name- placeholders are filled from _params<name>
 * parameters. While the chain runs, a session attribute keyed by "session." plus the _xdo value
 * holds "running", and a finally block clears it. The blob and package variants force _xf to "xml"
 * on a request wrapper before the chain runs. The package variants restore the caller's _xf
 * afterwards, before the response wrapper's final call.
 */
package oracle.xdo.servlet;

import java.io.IOException;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.security.SecurityFilter;

import weblogic.servlet.internal.FilterChainImpl;
import weblogic.servlet.internal.ServletRequestImpl;

/**
 * doFilter casts the chain to WebLogic's FilterChainImpl, so this filter only runs inside a
 * WebLogic container; any other chain type gives a ClassCastException.
 */
public class CXDOFilter extends SecurityFilter
{
  /**
   * Set by init and cleared by destroy; doFilter never reads it.
   */
  protected FilterConfig config;
  
  /**
   * Write a log message.
   * @param p_text message text
   */
  private void log(String p_text)
  {
    // Logs only when the STATEMENT level is enabled, and prefixes the text with the class name.
    if (Logger.isEnabled(Logger.STATEMENT))
    {
      Logger.log(this, "CXDOFilter." + p_text, 3);
    }
  }

  /**
   * Write a trace message.
   * @param p_text message text
   */
  private void trace(String p_text)
  {
    // Tracing is disabled.
  }

  
  /**
   * @see javax.servlet.Filter#init(FilterConfig)
   */
  public void init(FilterConfig config) throws ServletException
  {
    this.config=config;
  }
  
  /**
   * @see javax.servlet.Filter#destroy
   */
  public void destroy()
  {
    this.config=null;
  }
  
  public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)  
  throws ServletException, IOException
  {
    // trace has an empty body, so each trace call in this method only builds its string.
    trace("CXDOFilter.doFilter++++++++++++++++++++++++++++++++++");
    FilterChainImpl wl_chain=(FilterChainImpl)chain;
    // The original WebLogic request supplies the input encoding and the _xdo and _xf values in the
    // template path.
    ServletRequestImpl      wl_request=wl_chain.getOrigRequest();
    wl_chain.getOrigResponse();
    // getSession() with no argument creates a session if none exists, so the attribute calls below
    // always have a session.
    HttpSession session = ((HttpServletRequest)request).getSession();
    
    String xdo_input_encoding  = wl_request.getInputEncoding();
    String xdo_report_type     = request.getParameter("_paramssys_type");
    String xdo_report_mode     = request.getParameter("_paramssys_filetype");

    String xdo_report_tmpl     = request.getParameter("_paramssys_filename");
    String xdo_file_name       = "";
    String xdo_file_format     = "";
    String xdo_datamodel_xml   = request.getParameter("_getxml");
    String xdo_filter_id       = "";

    // Null parameters become "" so the equals and equalsIgnoreCase calls below cannot throw on
    // them.
    xdo_report_type = (xdo_report_type==null?"":xdo_report_type);
    xdo_report_mode = (xdo_report_mode==null?"":xdo_report_mode);
    xdo_report_tmpl = (xdo_report_tmpl==null?"":xdo_report_tmpl);
    if(xdo_report_tmpl.equals(""))
    {
      xdo_file_name   = request.getParameter("_xdo");
      xdo_file_format = request.getParameter("_xf");
    }
    else
    {
      // Replace -name- placeholders in the file name template with _params<name> values
      String pName,pattern;
      Enumeration e=request.getParameterNames();
      while(e.hasMoreElements())
      {
        pName=(String)e.nextElement();
        // Every _params parameter except the template itself acts as a substitution, and
        // substring(7) drops the seven-character "_params" prefix. For example, _paramsdept=10
        // gives the pattern (?i)-dept-, which turns "report-dept-.pdf" into "report10.pdf" in any
        // letter case.
        if(pName.startsWith("_params") && pName.compareToIgnoreCase("_paramssys_filename")!=0)
        {
          pattern="(?i)-"+Pattern.quote(pName.substring(7))+"-";
          // Pattern.quote and Matcher.quoteReplacement stop regex characters in the name or value,
          // such as $ or \, from being interpreted.
          xdo_report_tmpl=xdo_report_tmpl.replaceAll(pattern, Matcher.quoteReplacement(request.getParameter(pName)));
        }          
      }
      xdo_file_name   = xdo_report_tmpl;
      xdo_file_format = wl_request.getParameter("_xf");
    }
    xdo_filter_id   = wl_request.getParameter("_xdo");
    // Null _xdo gives the key "session._xdo", and _xdo=abc gives "session.abc". getBytes with an
    // unknown encoding throws UnsupportedEncodingException, an IOException that leaves doFilter.
    xdo_filter_id   = "session." + ( (xdo_filter_id==null)?"_xdo":new String(xdo_filter_id.getBytes(xdo_input_encoding)));
    // These values are re-encoded in the input encoding, and the bytes are decoded again with the
    // platform default charset.
    xdo_file_format = (xdo_file_format==null?"":                   (new String(xdo_file_format.getBytes(xdo_input_encoding))));
    xdo_file_name   = (xdo_file_name==null?"":                     (new String(xdo_file_name.getBytes(xdo_input_encoding))));
    xdo_datamodel_xml =(xdo_datamodel_xml==null?"": (new String(xdo_datamodel_xml.getBytes(xdo_input_encoding))));

    trace("doFilter.xdo_file_name=" + xdo_file_name);
    trace("doFilter.xdo_file_format=" + xdo_file_format);

    trace("doFilter.xdo_report_type=" + xdo_report_type);
    trace("doFilter.xdo_report_mode=" + xdo_report_mode);
    try 
    {
      // Set before any branch runs so that the finally block below always has a matching entry to
      // clear.
      session.setAttribute(xdo_filter_id,"running");
      // _getxml=true passes the request through unwrapped, even when a name and format are
      // present.
      if(xdo_datamodel_xml.equalsIgnoreCase("true"))
      {
        trace("CXDOFilter.doFilter.DataModel");
        //Standard call without any processing
        chain.doFilter(request, response);
      }
      else
      if(!xdo_file_name.equals("")  && !xdo_file_format.equals(""))
      {//REPORT
        if( xdo_report_type!=null && xdo_report_type!="" )
        {//!StandartReport
          /**@SystemParamters:type*/
          if( xdo_report_type.equalsIgnoreCase("zip"))
          { trace("CXDOFilter.doFilter.ZIP");
            //Create zip Archive
            CXDOHttpServletResponseReportBlob l_response = new CXDOHttpServletResponseReportBlob((HttpServletResponse) response, xdo_file_name, xdo_file_format); 
        
            //Execute all Request
            chain.doFilter(request, l_response);
        
            //Create zip
            l_response.finishResponseZip();
          }
          else
          if( xdo_report_type.equalsIgnoreCase("blob"))
          { trace("CXDOFilter.doFilter.blob");
            //Blob Request Usage
              CXDOHttpServletRequestWrapper l_request = new CXDOHttpServletRequestWrapper((HttpServletRequest)   request, xdo_input_encoding);
              // The request wrapper copies the parameters and re-decodes them in the input
              // encoding, so setParameter changes only what downstream code sees.
              CXDOHttpServletResponseReportBlob l_response = new CXDOHttpServletResponseReportBlob((HttpServletResponse) response, xdo_file_name, xdo_file_format); 
            // Downstream receives _xf=xml, while the response wrapper keeps the format that was
            // asked for.
            l_request.setParameter("_xf", "xml");
        
            //Execute Request
            chain.doFilter(l_request, l_response);
        
            //Create document
            l_response.finishResponseClob();
          }
          else
          if(xdo_report_type.equalsIgnoreCase("pkg"))
          {//!Package
            /**@SystemParameters:filetype*/
            if( xdo_report_mode=="" )
            { trace("CXDOFilter.doFilter.pkg[null]");
              // A package with no filetype gets the same plain response wrapper as the standard
              // case.
              CXDOHttpServletResponseWrapper l_response = new CXDOHttpServletResponseWrapper((HttpServletResponse) response, xdo_file_name, xdo_file_format); 
              chain.doFilter(request, l_response);
            }
            else
            if(xdo_report_mode.equalsIgnoreCase("zip"))
            { trace("CXDOFilter.doFilter.pkg[zip]");
              String xdo_format   = request.getParameter("_xf");
              CXDOHttpServletRequestWrapper l_request = new CXDOHttpServletRequestWrapper((HttpServletRequest)   request, xdo_input_encoding);
              CXDOHttpServletResponseReportBlob l_response = new CXDOHttpServletResponseReportBlob((HttpServletResponse) response, xdo_file_name, "zip");
              try
              {
                xdo_format   = (xdo_format==null?"":xdo_format);
                l_request.setParameter("_xf", "xml");
                //Execute request
                trace("CXDOFilter.doFilter.pkg.run");
                chain.doFilter(l_request, l_response);
              }
              finally
              {
                // The finally block restores _xf, so createZipPkg sees the requested format even
                // if the chain throws.
                l_request.setParameter("_xf", xdo_format);
                l_response.createZipPkg(l_request);
              }
            }
            else
            if(xdo_report_mode.equalsIgnoreCase("pdf"))
            {//!pkgPDF
              trace("CXDOFilter.doFilter.pkg[pdf]");
              String xdo_format   ="";
              String xdo_pkg_type ="";
              CXDOHttpServletRequestWrapper l_request = new CXDOHttpServletRequestWrapper((HttpServletRequest)   request, xdo_input_encoding);
              CXDOHttpServletResponseReportBlob l_response = new CXDOHttpServletResponseReportBlob((HttpServletResponse) response, xdo_file_name, "pdf");
              try
              {
                // Unlike the zip case, a missing _xf stays null here, and restoring it stores a
                // one-element array that holds null.
                xdo_format = l_request.getParameter("_xf");
                l_request.setParameter("_xf", "xml");
                //Execute request
                trace("CXDOFilter.doFilter.pkg.run");
                chain.doFilter(l_request, l_response);
              }
              finally
              {
                l_request.setParameter("_xf", xdo_format);
                l_response.createPdfPkg(l_request);
              }
            }//!pkgPDF
            else
            if(xdo_report_mode.equalsIgnoreCase("zpdf"))
            {//!pkgZPDF
              trace("CXDOFilter.doFilter.pkg[zpdf]");
              String xdo_format   ="";
              String xdo_pkg_type ="";
              CXDOHttpServletRequestWrapper l_request = new CXDOHttpServletRequestWrapper((HttpServletRequest)   request, xdo_input_encoding);
              // zpdf keeps "zip" as the response format, while the pdf case uses "pdf".
              CXDOHttpServletResponseReportBlob l_response = new CXDOHttpServletResponseReportBlob((HttpServletResponse) response, xdo_file_name, "zip");
              try
              {
                xdo_format = l_request.getParameter("_xf");
                l_request.setParameter("_xf", "xml");
                //Execute request
                trace("CXDOFilter.doFilter.pkg.run");
                chain.doFilter(l_request, l_response);
              }
              finally
              {
                l_request.setParameter("_xf", xdo_format);
                l_response.createZPdfPkg(l_request);
              }
            }//!pkgZPDF
            else
            {//pkgDefault
              trace("CXDOFilter.doFilter.pkg[" + xdo_report_mode + "]");
                // Any other filetype falls back to the plain response wrapper.
                CXDOHttpServletResponseWrapper l_response = new CXDOHttpServletResponseWrapper((HttpServletResponse) response, xdo_file_name, xdo_file_format);
              chain.doFilter(request, l_response);
            }//!pkgDefault
          }//!Package
          else
          if(xdo_report_type.equalsIgnoreCase("proxy"))
          {//proxy
            trace("CXDOFilter.doFilter.proxy");
            String xdo_format   ="";
            CXDOHttpServletRequestWrapper l_request = new CXDOHttpServletRequestWrapper((HttpServletRequest)   request, xdo_input_encoding);
            CXDOHttpServletResponseReportBlob l_response = new CXDOHttpServletResponseReportBlob((HttpServletResponse) response, xdo_file_name, xdo_file_format); 

            trace("CXDOFilter.doFilter.proxy.remoteParameter._paramssys_type");
            // Drops _paramssys_type from the wrapper's parameter table; proxyRequestModify may
            // then set a new one, and the value it leaves picks the path below.
            l_request.remoteParameter("_paramssys_type");
            trace("CXDOFilter.doFilter.proxy.proxyRequestModify");
            l_response.proxyRequestModify(l_request);
            trace("CXDOFilter.doFilter.proxy._paramssys_type=" + l_request.getParameter("_paramssys_type"));

            if(l_request.getParameter("_paramssys_type")==null)
            { trace("CXDOFilter.proxy.doFilter.1");
              chain.doFilter(l_request, l_response);
            }
            else
            if(l_request.getParameter("_paramssys_type").equalsIgnoreCase("proxy"))
            { trace("CXDOFilter.proxy.doFilter.2");
              chain.doFilter(l_request, l_response);
            }
            else
            { trace("CXDOFilter.proxy.local.doFilter");
              // The wrappers are fed back through this filter, which re-reads the type and
              // template from the wrapper. _xdo still comes from the same original request, so the
              // nested call uses the same session key and clears it when it returns.
              doFilter(l_request,l_response,chain);
            }
            trace("CXDOFilter.doFilter.proxy.ok");
            // Runs after all three proxy paths, once the chain or the nested call has returned.
            l_response.finishProxy();
          }
          else
          { trace("CXDOFilter.doFilter.Else");
            // An unrecognised type gets the same plain response wrapper as the standard case.
            CXDOHttpServletResponseWrapper l_response = new CXDOHttpServletResponseWrapper((HttpServletResponse) response, xdo_file_name, xdo_file_format); 
            //Execute Request
            chain.doFilter(request, l_response);
          }
        }
        else
        { trace("CXDOFilter.doFilter.Standart");
          //Standart call
          CXDOHttpServletResponseWrapper l_response = new CXDOHttpServletResponseWrapper((HttpServletResponse) response, xdo_file_name, xdo_file_format); 
          // An empty type with a name and format goes through the plain response wrapper.
          chain.doFilter(request, l_response);
        }
      }
      else
      {
        trace("CXDOFilter.doFilter.Other");
        chain.doFilter(request, response);
      }
    } 
    finally
    {
      try
      {
        // Under the servlet API, setting null removes the attribute; this call throws
        // IllegalStateException if the session was invalidated during the chain.
        session.setAttribute(xdo_filter_id,null);
      }
      catch (IllegalStateException e)
      {
        // The exception is swallowed, so it cannot replace an exception already leaving the try
        // block.
        trace("CXDOFilter.session.removeAttribute." + xdo_filter_id + "." + e.getMessage());
      }
    }

    trace("CXDOFilter.doFilter");
  }
}
