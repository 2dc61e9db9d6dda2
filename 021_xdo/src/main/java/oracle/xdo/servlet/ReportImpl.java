/*
 * Renders one report in several ways: as a full page through a root renderer, as a body written to
 * a stream, as an HTTP download with content-type and content-disposition headers, as raw XML
 * data, as a scheduled job, or as a republish from saved XML. Most paths first settle the layout
 * template (_xt) and the output format (_xf) on the request. The values come from the request, the
 * mobile context, the choices remembered in the user context, and the report context defaults. The
 * format is then checked against the template, and parameter values against the user's lists of
 * values, before CoreProcessor generates the document. The report context set through setContext
 * is shared by almost every method, so it must be set before any rendering call. A request or
 * republish event is created around each generation and marked as occurred or errored.
 */
package oracle.xdo.servlet;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Set;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.mobile.MobileFormatMapping;
import oracle.xdo.servlet.data.BoundValue;
import oracle.xdo.servlet.data.ConnectionMap;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.DataSourceConnections;
import oracle.xdo.servlet.data.bind.FlexValueSetBoundValue;
import oracle.xdo.servlet.data.bind.SQLBoundValue11;
import oracle.xdo.servlet.dataengine.DataProcessorFactory;
import oracle.xdo.servlet.monitor.ReportRepublishEvent;
import oracle.xdo.servlet.monitor.ReportRequestEvent;
import oracle.xdo.servlet.monitor.XDOOccurrence;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.RootRenderer;
import oracle.xdo.servlet.ui.UIUtils;
import oracle.xdo.servlet.util.HTMLUtil;
import oracle.xdo.servlet.util.IOUtil;

/**
 * Holds plain references to the report path, the context and the catalog entry, with no
 * synchronization, so an instance is configured through the constructor and setters before it is
 * used to render.
 */
public class ReportImpl implements Report {

  /**
   * Null until setContext is called; hasParent treats a null context as having no parent, while
   * the rendering and validation methods dereference it directly.
   */
  protected ReportContext m_reportContext;
  /**
   * Returned as is by getReportAbsPath; the HTTP rendering paths read the path from the report
   * request, and setTemplateAndFormat reads it from the context, not from this field.
   */
  protected String m_reportAbsPath;

  /**
   * Script template with a ${TIME_STATS} placeholder; once the placeholder is substituted, it
   * writes the statistics into the parent page's tip form field and replaces the xdoTime element
   * with a Time Stats link that shows them on click.
   */
  private static final String s_timeTipScript =
    "<script language=\"JavaScript\">" +
    "parent.document.xdoTipForm._xdo_tip.value = '${TIME_STATS}';" +
    "parent.document.getElementById(\"xdoTime\").innerHTML = " +
    "'<a class=\"OraLink\" " +
    "href=\"javascript:void(0)\" " +
    "onClick=\"doTooltip(event)\" onMouseOut=\"hideTip()\">Time Stats" +
    "</a>';" +
    "</script>\n";

  private oracle.xdo.servlet.resources.catalog.Report m_catalogObject;

  /**
   * Leaves both the path and the context null; the context must still be supplied through
   * setContext before any rendering method runs.
   */
  public ReportImpl() {
  }

  public ReportImpl(String reportAbsPath) {
    m_reportAbsPath = reportAbsPath;
  }


  @Override
  public String getReportAbsPath() {
    return m_reportAbsPath;
  }

  @Override
  public oracle.xdo.servlet.resources.catalog.Report getCatalogObject() {
    return m_catalogObject;
  }

  public void setCatalogObject(oracle.xdo.servlet.resources.catalog.Report catalogObject) {
    m_catalogObject = catalogObject;
  }

  @Override
  public ReportContext getReportContext() {
    return m_reportContext;
  }


  @Override
  public void renderReport(HttpServletRequest req,
                           HttpServletResponse res,
                           HttpReportRequest request,
                           ServletConfig config) throws IOException {

    // Resolves template and format into the request before the renderer is chosen, so the renderer
    // sees the _xt and _xf values already adjusted for mobile clients and user preferences.
    setTemplateAndFormat(request, m_reportContext);
    RootRenderer renderer = RootRenderer.getRenderer(req, m_reportContext);
    renderer.render(req, res, request, m_reportContext, config);
  }

  /**
   * Render report body and send it to the OuputStream
   *
   * @param out OuputStream where rendered document will be written
   * @throws ReportException
   * @throws IOException
   */
  @Override
  public void renderReportBody(OutputStream out,
                               ReportRequest request
                               ) throws ReportException, IOException {
    // A non-empty _xrepub selects republishing from saved XML; when it is absent or empty the
    // document is generated afresh, and the null XML argument makes renderBody use the
    // generateDocument call that takes no supplied data.
    String republishId = request.getParameter("_xrepub");
    if (republishId != null  && republishId.length() != 0) {
      this.republish(republishId, out, request);
    } else {
      this.renderBody(null, out, request, m_reportContext);
    }
  }

  /**
   * Render report body using provided XML input as XML data and send it to the OutputStream
   *
   * @param xmlData
   * @param out OuputStream where rendered document will be written
   * @throws ReportException
   * @throws IOException
   */
  @Override
  public void renderReportBody(InputStream xmlData,
                               OutputStream out,
                               ReportRequest request
                               ) throws ReportException, IOException {

    // The supplied XML stream is used as the data, and _xrepub is not consulted on this path.
    this.renderBody(xmlData, out, request, m_reportContext);
  }

  @Override
  public void renderReportBodyHTTP(HttpServletRequest request, HttpReportRequest repRequest,
                                   ReportResponse response, boolean inline
                               ) throws ReportException, IOException {

    try {

      // Must run before the reads below, because it may rewrite _xf for mobile clients and restore
      // the user's saved template and format as request parameters.
      setTemplateAndFormat(repRequest, m_reportContext);

      String templateName = repRequest.getParameter("_xt");
      // The trimmed name is stored as an attribute because renderBodyHTTP reads _xt from
      // attributes, not from parameters.
      if (templateName != null) {
        templateName = templateName.trim();
        repRequest.setAttribute("_xt", templateName);
      }
      String format = repRequest.getParameter("_xf");
      if (format != null) {
        // A requested format wins over the context default; when neither exists, format stays null
        // and is passed to DocumentFormat.get as is.
        format = UIUtils.cleanXss(format);
      }
      if (format != null) {
        repRequest.setAttribute("_xf", format);
      } else {
        format = m_reportContext.getDefaultOutputFormat();
        if (format != null)
          repRequest.setAttribute("_xf", format);
      }

    String reportAbsPath = repRequest.getReportAbsPath();
    // Takes the file name between the last slash and the last .xdo, so the path must contain .xdo
    // after its last slash or substring receives an invalid range and throws; for /Sales/Q1.xdo
    // with template Summary the result is Q1_Summary.
    String reportShortName =
      reportAbsPath.substring(reportAbsPath.lastIndexOf("/")+1,
                              reportAbsPath.lastIndexOf(".xdo"));
    if ( templateName != null) {
      reportShortName = reportShortName + "_" + templateName;
    }
    // Line breaks are removed first, then markup is cleaned, then the name is RFC 5987 encoded, so
    // that it can be placed inside the content-disposition header values built below.
    reportShortName = UIUtils.removeCrLf(reportShortName);
    reportShortName = UIUtils.cleanXss(reportShortName);
    reportShortName = HTMLUtil.encodeRfc5987(reportShortName);

    DocumentFormat df = DocumentFormat.get(format);
    if (df == null) {
      // Unknown format codes are rejected before any header is set on the response.
      throw new ReportException("File type not supported: " + format);
    }

    // HTML uses the html-output-charset config entry only when it is non-empty and validateCharSet
    // accepts it; otherwise the format's own HTTP content type applies.
    if (df == DocumentFormat.HTML) {
      /*
       * Support HTML output charset configuration
       */
      Properties prop = m_reportContext.getXDOConfig();
      String configCharset =
        prop.getProperty("html-output-charset");
      if ( configCharset != null && configCharset.length() > 0
         && validateCharSet(configCharset) ) {
        response.setContentType("text/html;charset=" + configCharset);
      } else {
        response.setContentType(df.getHTTPContentType());
      }
    }
    else if (df == DocumentFormat.ANALYZE) {
      // Analyze output is not streamed: the client is redirected to the viewer page with
      // _xana=view, the template (the requested one or the context default) and the full query
      // string, and the method returns before any body or disposition header is written.
      String q = constructQueryString(repRequest, reportAbsPath);

      if (templateName == null && m_reportContext.getDefaultTemplate() != null) {
        templateName = m_reportContext.getDefaultTemplate().getName();
      }
      String tq = templateName != null ? "_xt=" + templateName + "&" : "";
      response.setRedirect(
        request.getContextPath() + "/viewer.jsp?_xana=view&" + tq + q);
      return;
    }
    else if (df == DocumentFormat.EXCEL || df == DocumentFormat.EXCEL2000) {
      // An excel-type template forces an attachment even when inline display was requested; a
      // template name the context does not know leaves the inline choice unchanged.
      response.setContentType(df.getHTTPContentType());

      if (templateName != null) {
        LayoutTemplate lt = m_reportContext.getTemplate(templateName);
        String templateType = lt != null ? lt.getType() : null;
        if ("excel".equals(templateType)) {
          inline = false;
        }
      }
      if (inline) {
        response.setHeader("content-disposition",
                           "inline; filename=\"" + reportShortName + df.getFileSuffix() + "\"");
      } else {

        response.setHeader("content-disposition",
                           "attachment; filename=\"" + reportShortName + df.getFileSuffix() + "\"");
      }
    }
    else {
      response.setContentType(df.getHTTPContentType());
      if (inline) {
        response.setHeader("content-disposition",
                           "inline; filename=\"" + reportShortName + df.getFileSuffix() + "\"");
      } else {

        // The attachment header for non-Excel formats also carries a filename* parameter with the
        // same encoded name, which clients that read the extended form can use.
        response.setHeader("content-disposition",
                           "attachment; filename=\"" + reportShortName + df.getFileSuffix() + "\";filename*=" + reportShortName + df.getFileSuffix());
      }
    }

    String republishId = request.getParameter("_xrepub");

            // _xrepub is read from the servlet request here, not from the report request used by
            // renderReportBody.
            if (republishId != null  && republishId.length() > 0) {
                this.republish(republishId, response.getOutputStream(), repRequest);
                } else {
      OutputStream ros = response.getOutputStream();
                  // renderBodyHTTP returns false when CoreProcessor does not accept the job, and
                  // the client is then redirected to the server-busy page instead of receiving a
                  // document.
                  boolean accepted = this.renderBodyHTTP(ros, repRequest, m_reportContext);
                  if (!accepted)
                    writeServerBusyResponse(request, response);
                    }
    }  catch (ReportException e) {
        throw e;
    }
  }

  @Override
  public void renderReportBodyHTTP(HttpServletRequest request,
                                   HttpServletResponse response,
                                   HttpReportRequest repRequest,
                                   boolean inline
                               ) throws ReportException, IOException {

    try {

      // _getxml=true means the report path ends in .xdm rather than .xdo, which changes the suffix
      // stripped when the download file name is built below.
      boolean isGetXML = "true".equals(request.getParameter("_getxml"));
      setTemplateAndFormat(repRequest, m_reportContext);

      String templateName = repRequest.getParameter("_xt");
      if (templateName != null) {
        templateName = templateName.trim();
        repRequest.setAttribute("_xt", templateName);
      }
      String format = repRequest.getParameter("_xf");
      if (format != null) {
        format = UIUtils.cleanXss(format);
      }
      if (format != null) {
        repRequest.setAttribute("_xf", format);
      } else {
        // Unlike the ReportResponse variant, a missing format falls back first to the selected
        // template's default format and only then to the report-wide default.
        if (templateName != null) {
          LayoutTemplate t = m_reportContext.getTemplate(templateName);
          if (t != null)
            format = t.getDefaultFormat();
        }
        if (format == null)
           format = m_reportContext.getDefaultOutputFormat();
        if (format != null)
          repRequest.setAttribute("_xf", format);
      }

    String reportAbsPath = repRequest.getReportAbsPath();
    // For /Sales/Q1.xdm with _getxml=true the short name is Q1; as above, the expected suffix must
    // be present after the last slash.
    String reportShortName =
      reportAbsPath.substring(reportAbsPath.lastIndexOf("/")+1,
                              reportAbsPath.lastIndexOf(".xd" + (isGetXML ? "m" : "o")));
    if ( templateName != null) {
      reportShortName = reportShortName + "_" + templateName;
    }

    reportShortName = UIUtils.removeCrLf(reportShortName);
    reportShortName = UIUtils.cleanXss(reportShortName);
    reportShortName = HTMLUtil.encodeRfc5987(reportShortName);

    DocumentFormat df = DocumentFormat.get(format);
    if (df == null) {
      throw new ReportException("File type not supported: " + format);
    }

    if (df == DocumentFormat.HTML) {
      /*
       * Support HTML output charset configuration
       */
      Properties prop = m_reportContext.getXDOConfig();
      String configCharset =
        prop.getProperty("html-output-charset");
      if ( configCharset != null && configCharset.length() > 0
         && validateCharSet(configCharset) ) {
        response.setContentType("text/html;charset=" + configCharset);
      } else {
        response.setContentType(df.getHTTPContentType());
      }
    }
    else if (df == DocumentFormat.ANALYZE) {
      String q = constructQueryString(repRequest, reportAbsPath);

      if (templateName == null && m_reportContext.getDefaultTemplate() != null) {
        templateName = m_reportContext.getDefaultTemplate().getName();

      }
      String tq = templateName != null ? "_xt=" + templateName + "&" : "";

      String url = request.getContextPath() + "/viewer.jsp?_xana=view&" +
                          tq + q;
      // Sends the redirect directly through the servlet response and returns; the finally block
      // still flushes the response buffer.
      response.sendRedirect(
         url );
      return;
    }
    else {
      if (df == DocumentFormat.EXCEL || df == DocumentFormat.EXCEL2000) {
        response.setContentType(df.getHTTPContentType());

        if (templateName != null) {
            LayoutTemplate lt = m_reportContext.getTemplate(templateName);
            // A named template the context does not know falls back to the default template; with
            // no template at all the Excel output is always sent as an attachment.
            if (lt == null) {
                lt = m_reportContext.getDefaultTemplate();
            }
            if (lt == null) {
                inline = false;
            } else {
                String templateType = lt.getType();
                if (templateType.equals("excel")) {
                    inline = false;
                }
            }
        }
        if (inline) {
          response.setHeader("content-disposition",
                             "inline; filename=\"" + reportShortName + df.getFileSuffix() + "\"");
        } else {

          response.setHeader("content-disposition",
                             "attachment; filename=\"" + reportShortName + df.getFileSuffix() + "\"");
        }
      }
      else {
        response.setContentType(df.getHTTPContentType());
        if (inline) {
          response.setHeader("content-disposition",
                             "inline; filename=\"" + reportShortName + df.getFileSuffix() + "\"");
        } else {

          response.setHeader("content-disposition",
                             "attachment; filename=\"" + reportShortName + df.getFileSuffix() + "\";filename*=" + reportShortName + df.getFileSuffix());
        }
      }
    }

    String republishId = request.getParameter("_xrepub");

    if (republishId != null  && republishId.length() > 0) {
       this.republish(republishId, response.getOutputStream(), repRequest);
      } else if (DataProcessorFactory.isSemanticLayerDataModel(reportAbsPath) && "xml".equals(format)) {
        renderSemnaticReportDataXml(request, response);
      } else {
                OutputStream ros = response.getOutputStream();
                boolean accepted = this.renderBodyHTTP(ros, repRequest, m_reportContext);
                if (!accepted)
                  writeServerBusyResponse(request, response);
      }
    }  catch (ReportException e) {
            throw e;
    } catch (XDOException e) {
      // Any other XDOException is wrapped in a ReportException, so callers see only
      // ReportException and IOException.
      throw new ReportException(e);
    }  finally {
      // Flushing in finally commits the headers and any buffered output even when rendering
      // throws.
      response.flushBuffer();
    }



  }

  /**
   * Writes a small centered HTML notice with an info icon and the localized preview-unavailable
   * message, falling back to the English text; the bytes are UTF-8 while the content type names no
   * charset, and an IOException during the write is not propagated.
   */
  private static void renderSemnaticReportDataXml(final HttpServletRequest req,
                                                  final HttpServletResponse res) {
    res.setContentType("text/html");

    try {
      final String msg = "<div style=\"font-size:8pt;margin:10px auto;text-align:center;font-family:sans-serif\">" +
                            "<img style=\"margin:0 3px;vertical-align:middle\" src=\"../resource/blafplus/dialog/title_info.png\">" +
                            "<span>" +
                              NLSUtils.getString(req, "MSG_DATA_PREVIEW_NOT_AVAILABLE", "Data preview not available for this report.") +
                            "</span>" +
                         "</div>";

      res.getOutputStream().write(msg.getBytes(Charset.forName("UTF-8")));
    } catch (IOException e) {
      // do nothing
    }
  }

    @Override
    public void renderReportXML(OutputStream out,
                               ReportRequest request
                               ) throws ReportException,IOException {
           // A republish event is raised when _xrepub is set and a request event otherwise, so the
           // monitor records the two kinds of run separately.
           String republishId = request.getParameter("_xrepub");
           XDOOccurrence event = null;
           if (republishId != null && republishId.length() > 0) {
             event = new ReportRepublishEvent(request);
           } else {
             event = new ReportRequestEvent(request);
           }
           try {
              // Parameters are validated before any output is produced, for republish and fresh
              // runs alike.
              if (!validateParameters(request, m_reportContext)) {
                  throw new DataException("Invalid parameters requested.");
              }
              String format = request.getParameter("_xf");
              if (format != null) {
                format = UIUtils.cleanXss(format);
              }
              // The requested format is kept under _xfo while _xf is forced to xml, so the
              // generated document is the XML data itself.
              if (format != null) {
                 request.setAttribute("_xfo", format);
                }
              request.setAttribute("_xf", "xml");
              if (republishId != null && republishId.length() != 0) {
                // Republishing reaches the saved XML only through a RepublishRequest; for any
                // other request type nothing is written and the event is neither marked occurred
                // nor errored.
                if (request instanceof RepublishRequest) {
                    InputStream savedXML = null;
                    try {
                        savedXML = ((RepublishRequest)request).getXMLDataStream();
                        CoreProcessor.generateDocument(request, m_reportContext, null, savedXML, out);
                    } catch (NumberFormatException nfe) {
                        // A NumberFormatException raised while fetching or generating from saved
                        // data is rethrown as a ReportException; the saved stream is closed
                        // through the request in either case.
                        throw new ReportException(nfe);
                    } finally {
                        ((RepublishRequest)request).closeReportXMLDataStream(savedXML);
                    }
                    event.occurred();
                }
              } else {
                CoreProcessor.generateDocument(request, m_reportContext, null, out);
                event.occurred();
               }

           } catch (ReportException re) {
              // The event is marked errored before rethrowing, so a failed run is recorded once,
              // by the event created at the top.
              event.errored(re);
              throw re;
           }
    }


  /**
   * Render a report job as a scheduled job, with the XML data and the
   * output document written to separate output streams.
   *
   * @param document
   * @param xmlData
   * @param request
   * @throws ReportException
   * @throws IOException
   */
  @Override
  public void renderScheduledJob(OutputStream document, OutputStream xmlData, ReportRequest request)
           throws ReportException, IOException {
      String republishId = request.getParameter("_xrepub");
      XDOOccurrence event = null;
      // Both event types are flagged as scheduled, so the monitor can tell these runs apart from
      // interactive ones.
      if (republishId != null && republishId.length() > 0) {
          event = new ReportRepublishEvent(request);
          ((ReportRepublishEvent)event).setScheduled(true);
      } else {
          event = new ReportRequestEvent(request);
          ((ReportRequestEvent)event).setScheduled(true);
      }

      try {
          // Scheduled requests carry _xf and _xt as attributes set by the caller rather than as
          // request parameters.
          String outputFormat = (String)request.getAttribute("_xf");
          if (outputFormat != null) {
            outputFormat = UIUtils.cleanXss(outputFormat);
          }
          if (outputFormat == null) {
              outputFormat = m_reportContext.getDefaultOutputFormat();
              if (outputFormat != null)
                request.setAttribute("_xf", outputFormat);
          }

          String templateName = (String)request.getAttribute("_xt");
          // When the lookup for the named template returns null, the report's default template is
          // used instead.
          LayoutTemplate t = m_reportContext.getTemplate(templateName);
          if (t == null) {
              t = m_reportContext.getDefaultTemplate();
          }


          // With no template only xml passes; with a template only one of its listed formats, or
          // of the report's formats when it lists none.
          if (!validateFormat(t, m_reportContext, outputFormat)) {
              throw new DataException("Invalid format requested: " + outputFormat);
          }
          // Only fresh runs validate parameters; a republish works from saved data, so its
          // parameter values are not checked again.
          if (republishId == null || republishId.length() == 0) {
              if (!validateParameters(request, m_reportContext))  {
                  throw new DataException("Invalid parameters requested.");
              }
          }
          if (republishId != null && republishId.length() != 0) {
              if (request instanceof RepublishRequest) {
                  InputStream savedXML = null;
                  try {
                      savedXML = ((RepublishRequest)request).getXMLDataStream();
                      // Both output streams are passed, so the core processor receives the saved
                      // data along with the document stream; the saved stream is closed in
                      // finally.
                      CoreProcessor.generateScheduledDocument(request, m_reportContext, t, savedXML, document, xmlData);
                  } finally {
                      ((RepublishRequest)request).closeReportXMLDataStream(savedXML);
                  }
              }
          } else {
              CoreProcessor.generateScheduledDocument(request, m_reportContext, t, document, xmlData);
          }
          event.occurred();
      } catch (NumberFormatException nfe) {
          event.errored(nfe);
          throw new ReportException("Republish error: invalid " + (republishId == null ? "" : republishId));
      } catch (ReportException re) {
          event.errored(re);
          throw re;
      }
  }


  /**
   * Generate a scheduled report job from the given XML payload.
   *
   * @param out
   * @param xmlInput
   * @param request
   * @throws ReportException
   * @throws IOException
   */
  @Override
  public void renderScheduledJob(OutputStream out,
                               InputStream xmlInput,
                               ReportRequest request
                               ) throws ReportException, IOException {

      // Always a request event: the XML comes from the caller, so there is no republish branch and
      // no parameter validation on this path.
      ReportRequestEvent event =  new ReportRequestEvent(request);
      event.setScheduled(true);
      try {
          String outputFormat = (String)request.getAttribute("_xf");
          if (outputFormat != null) {
            outputFormat = UIUtils.cleanXss(outputFormat);
          }
          if (outputFormat == null) {
            outputFormat = m_reportContext.getDefaultOutputFormat();
            if (outputFormat != null)
              request.setAttribute("_xf", outputFormat);
          }
          String templateName = (String)request.getAttribute("_xt");
          LayoutTemplate t = m_reportContext.getTemplate(templateName);
          if (t == null) {
              t = m_reportContext.getDefaultTemplate();
          }
          if (!validateFormat(t, m_reportContext, outputFormat)) {
              throw new DataException("Invalid format requested: " + outputFormat);
          }
          // The data stream argument is null because only the document output is requested here.
          CoreProcessor.generateScheduledDocument(request, m_reportContext, t, xmlInput, out, null);
          event.occurred();
       } catch (ReportException re) {
          event.errored(re);
          throw re;
       } finally {
          // The caller's input stream is closed in every outcome, so callers must not reuse it
          // after this call.
          IOUtil.closeInputStream(xmlInput);
       }
  }


  @Override
  public void setContext(ReportContext ctx) {
    m_reportContext = ctx;
  }

  @Override
  public void republish(String xmlId, OutputStream out, ReportRequest request)
      throws ReportException, IOException {
    ReportRepublishEvent event = new ReportRepublishEvent(request);
    InputStream savedXML = null;
    // Only a RepublishRequest can supply saved XML; for any other request nothing is written and
    // no outcome is recorded on the event.
    if (request instanceof RepublishRequest) {
      try {
        String outputFormat = (String)request.getAttribute("_xf");
        if (outputFormat != null) {
          outputFormat = UIUtils.cleanXss(outputFormat);
        }
        if (outputFormat == null) {
            outputFormat = m_reportContext.getDefaultOutputFormat();
            if (outputFormat != null)
              request.setAttribute("_xf", outputFormat);
        }
        String templateName = (String)request.getAttribute("_xt");
        // The template is looked up only when a name is given, and falls back to the default
        // template otherwise or when the name is unknown.
        LayoutTemplate t = null;
        if (templateName != null) {
            t = m_reportContext.getTemplate(templateName);
        }
        if (t == null) {
            t = m_reportContext.getDefaultTemplate();
        }
        if (!validateFormat(t, m_reportContext, outputFormat)) {
            throw new DataException("Invalid format requested: " + outputFormat);
        }
        savedXML = ((RepublishRequest)request).getXMLDataStream();
        // When no saved XML stream is returned nothing is written, yet the event is still marked
        // as occurred.
        if (savedXML != null) {
          CoreProcessor.generateDocument(request, m_reportContext,  t, savedXML, out);
        }
        event.occurred();
     } catch (NumberFormatException nfe) {
       event.errored(nfe);
       // Invalid republish ids surface as a ReportException naming the id, after the event is
       // marked errored.
       throw new ReportException("Republish error: invalid "+ xmlId);
     } catch (ReportException re) {
       event.errored(re);
       throw re;
     } finally {
       ((RepublishRequest)request).closeReportXMLDataStream(savedXML);
     }
   }
  }


  @Override
  public void recordRequest(ReportRequest request) {
    // Recording a request means resolving the template and format and remembering them in the user
    // context; nothing is rendered.
    setTemplateAndFormat(request, m_reportContext);
  }


  @Override
  public Parameter[] getParameters(ReportRequest request) throws ReportException {
    // One value is resolved per definition, in definition order; a report without definitions
    // yields an empty array rather than null.
    ParameterDefinition[] ps = m_reportContext.getParameterDefinitions();
    if (ps != null) {
      Parameter[] param = new Parameter[ps.length];
      for (int i=0; i<ps.length; i++) {
        param[i] = ps[i].getValue(request, m_reportContext);
      }
      return param;
    }
    return new Parameter[0];
  }


  @Override
  public String[] getParameterNames() {
    return m_reportContext.getParameterNames();
  }


  @Override
  public Parameter getParameter(String parameterName, ReportRequest request) throws ReportException {
    ParameterDefinition p = m_reportContext.getParameterDefinition(parameterName);
    // Unknown names raise a ReportException rather than returning null.
    if (p ==  null) {
        throw new ReportException("Report parameter does not exist: " + parameterName);
    }
    return p.getValue(request, m_reportContext);
  }


  @Override
  public boolean hasParent() {
    return m_reportContext != null && m_reportContext.hasParent();
  }

  private void renderBody(InputStream xml, OutputStream out, ReportRequest request, ReportContext ctx) throws IOException, DataException {
     XDOOccurrence event = new ReportRequestEvent(request);
     // Resolution runs here, so callers of renderReportBody need not call setTemplateAndFormat
     // themselves.
     setTemplateAndFormat(request, ctx);
     BufferedOutputStream bout = null;
     try {
        String outputFormat = (String)request.getAttribute("_xf");
        if (outputFormat != null) {
          outputFormat = UIUtils.cleanXss(outputFormat);
        }
        if (outputFormat == null) {
            outputFormat = m_reportContext.getDefaultOutputFormat();
            if (outputFormat != null)
              request.setAttribute("_xf", outputFormat);
        }
        String templateName = (String)request.getAttribute("_xt");
        // When the named template is missing, the default's name is written back to _xt, so the
        // request records the template actually used.
        LayoutTemplate t = ctx.getTemplate(templateName);
        if (t == null) {
            t = ctx.getDefaultTemplate();
            if (t != null)
              request.setAttribute("_xt", t.getName());
        }

        // essdata skips format validation entirely and is turned into a plain xml request.
        if ("essdata".equalsIgnoreCase(outputFormat)) {
          request.setAttribute("_xf", "xml");
        } else if(!validateFormat(t, ctx, outputFormat)) {
            throw new DataException("Invalid format requested: " + outputFormat);
        }

        if (!validateParameters(request, ctx))  {
            throw new DataException("Invalid parameters requested.");
        }
        // Without supplied XML the four-argument generateDocument is used; otherwise the given
        // stream is passed as the report data.
        if (xml == null) {
          CoreProcessor.generateDocument(request, m_reportContext, t, out);
        } else {
          CoreProcessor.generateDocument(request, m_reportContext, t, xml, out);
        }
        event.occurred();
     } catch (DataException de) {
        event.errored(de);
        throw de;
     } finally {
       if (bout != null)
        bout.flush();
     }
  }

  /**
   * Unlike renderBody, this does not call setTemplateAndFormat, because both HTTP entry points do
   * that first; it also logs fallbacks to the default layout and returns whether the core
   * processor accepted the job.
   */
  private boolean renderBodyHTTP(OutputStream out, ReportRequest request, ReportContext ctx) throws IOException, DataException {
     boolean accepted = true;
     XDOOccurrence event = new ReportRequestEvent(request);
     try {
        String outputFormat = (String)request.getAttribute("_xf");
        if (outputFormat != null) {
          outputFormat = UIUtils.cleanXss(outputFormat);
        }
        if (outputFormat == null) {
            outputFormat = m_reportContext.getDefaultOutputFormat();
            if (outputFormat != null)
              request.setAttribute("_xf", outputFormat);
        }

        String templateName = (String)request.getAttribute("_xt");
        LayoutTemplate t = ctx.getTemplate(templateName);
        if (t == null) {
            Logger.log(this, "Switch to default layout because requested layout is null: " + templateName, Logger.ERROR);
            t = ctx.getDefaultTemplate();
            if (t != null)
              request.setAttribute("_xt", t.getName());
            else
              Logger.log(this, "Default layout is null.", Logger.ERROR);
        }

        if (!validateFormat(t, ctx, outputFormat)) {
            throw new DataException("Invalid format requested: " + outputFormat);
        }

        if (!validateParameters(request, ctx))  {
            throw new DataException("Invalid parameters requested.");
        }
        // The accepted flag is returned to the HTTP entry points, which redirect to the
        // server-busy page when it is false.
        accepted = CoreProcessor.generateDocument(request, m_reportContext, t, out);
        event.occurred();
        return accepted;
     } catch (DataException de) {
        event.errored(de);
        throw de;
     }
  }

  /**
   *
   * @param t LayoutTemplate
   * @param ctx ReportContext
   * @param format String
   * @return boolean
   */

  private boolean validateFormat(LayoutTemplate t, ReportContext ctx, String format) {

    // Without a template only xml data output is allowed.
    if (t == null)
      return "xml".equals(format);

    // Each entry's index 1 holds the format code, compared case-insensitively, so a row whose code
    // is pdf matches PDF; a null format never matches because equalsIgnoreCase(null) is false.
    String[][] formats = t.getFormats();

    if (formats != null) {
      for (int i=0; i<formats.length; i++) {
        if (formats[i][1].equalsIgnoreCase(format))
          return true;
      }
    } else {
      // When the template lists no formats, the report-wide list from the context applies; that
      // list is dereferenced without a null check.
      formats = ctx.getOutputFormats();
      for (int i=0; i<formats.length; i++) {
        if (formats[i][1].equalsIgnoreCase(format))
          return true;
      }
    }
    return false;
  }

  /**
   *
   * @param request ReportRequest
   * @param ctx ReportContext
   * @return boolean
   */
  private boolean validateParameters(ReportRequest request, ReportContext ctx) throws DataException {

    // Stops at the first parameter whose value fails and logs its name and value.
    String[] parameterNames = ctx.getParameterNames();
    try {
        if (parameterNames != null) {
            for (int i=0; i<parameterNames.length; i++) {
                String value = request.getParameter(parameterNames[i]);
                if (!validateParameterValue(parameterNames[i], value , request)) {
                    Logger.log("Illegal parameter value: " + parameterNames[i] + "=" + value, Logger.ERROR);
                    return false;
                }
            }
        }
        return true;
    } finally {
        // Connections from DataSourceConnections.get() are released in finally, whether validation
        // passes, fails or throws.
        ConnectionMap.releaseConnections(DataSourceConnections.get());
    }
  }

  /**
   * Returns true for anything it does not check and false only when the user context holds a list
   * of values for the parameter that does not contain the given value.
   */
  public boolean validateParameterValue(String parameterName,String parameterValue, ReportRequest request) throws DataException {
      BoundValue bv = null;
      //check if Flex Field bind variable
      if(m_reportContext instanceof ReportContextImplV11){
          ParameterDefinition pd = m_reportContext.getParameterDefinition(parameterName);
          if(pd instanceof SelectParameterDefinitionV11){
              bv= ((ReportContextImplV11)m_reportContext).getValueSetBoundValue(((SelectParameterDefinitionV11)pd).m_valueSetId);
              if(bv instanceof FlexValueSetBoundValue)
                  return true;
        }
      }
      //check if search LOV parameter
        if(parameterName!=null){
            // Search LOV parameters are accepted without a check as well.
            ParameterDefinition pd = m_reportContext.getParameterDefinition(parameterName);
            if(pd != null && pd instanceof SearchLovParameterDefinition )
                return true;
        }

      // A missing value is never rejected; for a submit-on-change menu with no default it is
      // filled in with the user's first LOV value, else "*" when the parameter has an All option,
      // else the first value of the definition's own LOV.
      if (parameterValue == null) {
          String defaultValue = m_reportContext.getString(parameterName,request);
          if (defaultValue == null) {
              // no default value: try the first LOV value
              ParameterDefinition pd = m_reportContext.getParameterDefinition(parameterName);
              if (pd!= null && pd.getParamType() == ParameterDefinition.ParamType.MENU && pd.isSubmitOnChange()) {
                  UserContext userContext = request.getUserContext();
                  String value = null;
                  if (userContext != null
                          && (value = userContext.getLOVFirstValue(request.getReportAbsPath(), parameterName))  != null) {
                      if (Logger.isEnabled(Logger.STATEMENT)) {
                          Logger.log(this, "User input is null, set parameter value: " + parameterName + "=" + value, Logger.STATEMENT);
                      }
                      request.setParameter(parameterName, value);
                  } else if (pd.hasAllOption()){
                      if (Logger.isEnabled(Logger.STATEMENT)) {
                        Logger.log(this, "User input is null, set parameter value: " + parameterName + "=" + "*", Logger.STATEMENT);
                      }
                      request.setParameter(parameterName, "*");
                  } else {
                      String[] values = pd.getLOVValues(request, m_reportContext);
                      if (values!= null && values.length > 0) {
                        if (Logger.isEnabled(Logger.STATEMENT)) {
                            Logger.log(this, "User input is null, set parameter value: " + parameterName + "=" + values[0], Logger.STATEMENT);
                          }
                        request.setParameter(parameterName, values[0]);
                      }
                  }
              }
          }
          return true;
      }
      // An empty string passes without any LOV lookup.
      if (parameterValue != null && parameterValue.length() == 0) {
          return true;
      }
      UserContext userContext = request.getUserContext();
      // Without a user context, or without a stored list for this report and parameter, the value
      // cannot be checked and is accepted.
      if (userContext != null) {
        Set lov = userContext.getLOV(request.getReportAbsPath(), parameterName);
        if (lov != null) {
           // For search-enabled parameters, a list of 1000 or more entries accepts any value,
           // while a smaller list must contain it; 999 entries means membership is checked, 1000
           // means the value is accepted.
           if( isParamSearchEnabled(parameterValue, m_reportContext.getParameterDefinition(parameterName))){
              if(lov.size() < 1000)
                 return lov.contains(parameterValue);
              else
                 return true;
                            
           }else
                return lov.contains(parameterValue);
        }
      }
      m_reportContext.getParameterDefinition(parameterName);
      return true;
  }

  /**
   * Write the HTML response to the client. A <BASE> element
   * will be inserted into the HEAD to help resolving the
   * URLs in the HTML.
   * @param out
   * @param in
   * @param request
   */
  protected void writeHTML(OutputStream out, InputStream in,
                              HttpReportRequest request) throws IOException {
    String target = request.getParameter("target");
    StringBuffer url = request.getRequestURL();
    String requestURI = request.getRequestURI();
    String contextPath = request.getContextPath();

    // The base is everything in the request URL before the request URI, plus the context path and
    // a slash; for a URL ending in /ctx/run with context /ctx it is the scheme, host and port
    // followed by /ctx/.
    int index = url.indexOf(requestURI);
    String baseURL = url.substring(0, index) + contextPath + "/";

    // Links open in the parent frame when _top was requested or configured for the report, and in
    // a new window otherwise.
    String tgt = ("_top".equals(target) ||
                    "_top".equals(m_reportContext.getLinkTarget())) ?
                "_parent" : "_blank";
    String baseStr = "<BASE HREF=\"" + baseURL + "\" target=\"" +
                      tgt + "\">";

    String charset = "UTF-8";   // Default charset is UTF-8

    /*
     * Use the charset supplied from the request attribute if it is valid,
     * otherwise use the default charset
     */
    String configCharset = (String)
      request.getAttribute("html-output-charset");
    if ( configCharset != null && configCharset.length() > 0
         && validateCharSet(configCharset) ) {
      charset = configCharset;
    }


    // The start of buf holds the carry bytes left undecoded by the previous read, and each new
    // read appends after them.
    byte[] buf = new byte[10000];
    int byteRead = -1;
    int carry = 0;
    boolean isBaseURLSet = false;
    // Malformed or unmappable bytes become replacement characters instead of raising an error.
    CharsetDecoder decoder = Charset.forName(charset).newDecoder()
      .onMalformedInput(CodingErrorAction.REPLACE)
      .onUnmappableCharacter(CodingErrorAction.REPLACE);

    // Until </head> is found, each chunk is decoded, a trailing partial character is kept in carry
    // for the next read, and the text is re-encoded in the same charset.
    while ( (byteRead = in.read(buf, carry, buf.length - carry)) != -1) {
      if (!isBaseURLSet) {
        ByteBuffer bb = ByteBuffer.wrap(buf, 0, carry + byteRead);
        CharBuffer cb = CharBuffer.allocate(
          (int)((carry + byteRead) * decoder.maxCharsPerByte()) + 1);
        decoder.decode(bb, cb, false);
        cb.flip();
        String str = cb.toString();
        // Moves the undecoded trailing bytes to the front of buf, so the next read continues right
        // after them.
        carry = bb.remaining();
        System.arraycopy(buf, bb.position(), buf, 0, carry);
        // The search is case-insensitive, so </HEAD> is matched as well.
        String tmp = str.toLowerCase();
        int indexOfHead = tmp.indexOf("</head>");
        if (indexOfHead != -1) {
          // BASE is inserted directly before </head>, so it becomes the last element of HEAD.
          StringBuffer sb = new StringBuffer(byteRead + baseStr.length());
          sb.append(str.substring(0, indexOfHead));
          sb.append(baseStr);
          sb.append(str.substring(indexOfHead));
          isBaseURLSet = true;
          str = sb.toString();
        }
        out.write(str.getBytes(charset));
        // After insertion the rest is copied raw, so any leftover partial character bytes are
        // written first to keep the byte order intact.
        if (isBaseURLSet && carry > 0) {
          out.write(buf, 0, carry);
          carry = 0;
        }
      } else {
        // No need to inspect the rest content
        out.write(buf, 0, byteRead);
      }
    }
    // Writes any bytes still undecoded when the stream ends.
    if (carry > 0) {
      out.write(buf, 0, carry);
    }
  }



  protected void writeBinary(OutputStream out, InputStream in,
                             ReportRequest request) throws IOException {

    // Copies in 8096-byte chunks until end of stream; neither stream is closed or flushed here,
    // and the request is not read.
    byte[] buf = new byte[8096];
    int byteRead = -1;

    while ( (byteRead = in.read(buf, 0, buf.length)) != -1) {
      out.write(buf, 0, byteRead);
    }
  }

  protected void setTemplateAndFormat(ReportRequest request, ReportContext ctx) {
      // Mobile step: when _xmc is non-blank, the requested format, or the template's default
      // format, is mapped to a format for that mobile context.
      String mobileContext = request.getParameter("_xmc");
      if (mobileContext != null && mobileContext.trim().length() > 0) {
        String selectedTemplateName = request.getParameter("_xt");
        LayoutTemplate t = null;
        if (selectedTemplateName != null && selectedTemplateName.trim().length() > 0) {
          t = ctx.getTemplate(selectedTemplateName);
        } else {
          t = ctx.getDefaultTemplate();
        }
        String viewFormat = request.getParameter("_xf");
        if (viewFormat != null) {
          viewFormat = UIUtils.cleanXss(viewFormat);
        }

        if (viewFormat == null && t!=null) {
            viewFormat = t.getDefaultFormat();
        }

        // When the mapping returns null, the request is left unchanged by this step.
        DocumentFormat df = MobileFormatMapping.getFormat(viewFormat, mobileContext);
        if (df != null) {
          String newFormat = df.getFormat();
          // The original format is validated, not the mapped one; if it fails, the first template
          // format that mobile supports is used instead.
          if (validateFormat(t, ctx, viewFormat)) {
            // Set both as parameter and attribute, because later steps read _xf from either one.
            request.setParameter("_xf", newFormat);
            request.setAttribute("_xf", newFormat);
            if (Logger.isEnabled(Logger.STATEMENT)) {
                Logger.log("Mobile request format conversion: " + viewFormat + " to " + newFormat, Logger.STATEMENT);
            }
          } else if (t != null){
              String[][] formats = t.getFormats();
              if (formats != null && formats.length > 0) {
                  for (int i=0; i<formats.length; i++) {
                      if (MobileFormatMapping.isFormatSupportedByMobile(formats[i][1])) {
                          request.setParameter("_xf", formats[i][1]);
                          request.setAttribute("_xf", formats[i][1]);
                          if (Logger.isEnabled(Logger.STATEMENT)) {
                              Logger.log("Mobile request format conversion: " + viewFormat + " to " + formats[i][1], Logger.STATEMENT);
                          }
                          break;
                      }
                  }
              }
          }
        }
      }

    // User-context step: template and format choices are stored per report path and restored when
    // the request names no template.
    UserContext userContext = request.getUserContext();
    if (null != userContext) {
      // Read after the mobile step, so a converted mobile format is the value that gets stored.
      String viewFormat = request.getParameter("_xf");
      if (viewFormat != null) {
        viewFormat = UIUtils.cleanXss(viewFormat);
      }
        String selectedTemplateName = request.getParameter("_xt");
        String reportAbsPath = m_reportContext.getReportAbsPath();
        // No template requested: restore the saved template if the report still has it.
        if (selectedTemplateName == null) {
          selectedTemplateName = userContext.getReportTemplateName(reportAbsPath);

          if (selectedTemplateName != null) { // see if the previously selected template is still valid
            LayoutTemplate t = ctx.getTemplate(selectedTemplateName);

            if (t != null) {  // if not, clear all

                if (viewFormat == null) {
                  viewFormat = userContext.getReportOutputFormat(reportAbsPath);

                  if (viewFormat != null) {
                    // A saved format no longer valid for the template clears both saved choices
                    // and falls back to the template's first listed format, when it has any.
                    if (validateFormat(t, ctx, viewFormat)) {
                      request.setParameter("_xf", viewFormat);
                      request.setAttribute("_xf", viewFormat);
                    } else {
                      userContext.clearTemplateAndFormat(reportAbsPath);
                      String[][] formats = t.getFormats();
                      if(formats != null && formats.length > 0)
                      {
                        viewFormat = formats[0][1];
                        request.setParameter("_xf", viewFormat);
                        request.setAttribute("_xf", viewFormat);
                    }
                    }
                  }
                } else {
                  // An explicit format combined with a restored template is saved for the next
                  // request.
                  userContext.setReportOutputFormat(m_reportContext.getReportAbsPath(), viewFormat);
                }

                request.setParameter("_xt", selectedTemplateName);
                request.setAttribute("_xt", selectedTemplateName);
            } else {
              // The saved template no longer exists, so both saved choices are dropped and the
              // request keeps its defaults.
              userContext.clearTemplateAndFormat(reportAbsPath);
            }

          }
        } else {
          // An explicit template, and a format when given, are stored without validation.
          userContext.setReportTemplateName(reportAbsPath, selectedTemplateName);

          if (viewFormat != null) {
            userContext.setReportOutputFormat(m_reportContext.getReportAbsPath(), viewFormat);
          }
        }

      }
  }



  /**
   * Streams the report's XML data into the servlet response; FileNotFoundException and
   * ReportException are logged and end the call without rethrowing, and the stream is flushed
   * either way.
   */
  private void writeXML(HttpReportRequest repRequest,
                                   HttpServletResponse response) throws IOException {
    OutputStream out = null;
    try {
      out = response.getOutputStream();
      renderReportXML(out, repRequest);
    } catch (FileNotFoundException e) {
      Logger.log(e, Logger.EXCEPTION);
      return;
    } catch (ReportException e) {
      Logger.log(e, Logger.EXCEPTION);
      return;
    } finally {
      if (out != null) {
        out.flush();
      }
    }
  }

  /**
   *
   * @param request HttpReportRequest
   * @param reportAbsPath String
   * @return String
   */
  private String constructQueryString(HttpReportRequest request,
                                      String reportAbsPath) throws UnsupportedEncodingException {

    // Uses the raw query string when present; otherwise it is rebuilt from all parameters as UTF-8
    // encoded name=value pairs, each followed by an ampersand.
    String qstr = request.getQueryString();
    boolean xdo = request.getParameter("_xdo") != null;

    if (qstr == null || qstr.trim().length() == 0) {
      StringBuffer qString = new StringBuffer(1000);
      Enumeration e = request.getParameterNames();

      while (e.hasMoreElements()) {
          String pName = (String)e.nextElement();
          String[] values = request.getParameterValues(pName);
          if (values != null) {
              for (int i=0; i<values.length; i++) {
                  try {
                      qString.append(URLEncoder.encode(pName, "UTF-8")).append("=").append(URLEncoder.encode(values[i], "UTF-8")).append("&");
                  } catch (UnsupportedEncodingException uee) {
                      Logger.log(uee, Logger.EXCEPTION);
                  }
              }
          }
      }
      qstr = qString.toString();
    }

    // The encoded report path is prepended as _xdo unless the request already has one; path
    // /a/b.xdo with query x=1 gives _xdo=%2Fa%2Fb.xdo&x=1.
    if (qstr != null)
      return (xdo ? "" : "_xdo=" + URLEncoder.encode(reportAbsPath,"UTF-8") + "&") +
              qstr;
    else
      return "_xdo=" + reportAbsPath;
  }

  /**
   * Check to see whether the given charset set is valid
   * e.g, "UTF-8"
   *
   * @param charset
   * @return Wether charset is valid
   */
  private boolean validateCharSet(String charset) {
    // A charset is accepted when NLSMapper returns a non-null mapping for it; the mapped name is
    // discarded and callers use the original string.
    String s = NLSMapper.getCharset(
                    12, 11, charset);
    return (s != null);
  }

  /**
   * Redirects to viewer/oom.jsp under the context path; a failing redirect is only logged.
   */
  private void writeServerBusyResponse(HttpServletRequest request, HttpServletResponse response) {
    try {
      response.sendRedirect(request.getContextPath() + "/viewer/oom.jsp");
    } catch (IOException e) {
      Logger.log(e, Logger.EXCEPTION);
    }

  }

   /**
    * Passes the same target to setRedirect on the report response.
    */
   private void writeServerBusyResponse(HttpServletRequest request, ReportResponse response) {

      response.setRedirect(request.getContextPath() + "/viewer/oom.jsp");


  }

  /*
   * Decides if the parameter is a search enabled parameter,
   * based on its parameter definition.
   */

   private boolean isParamSearchEnabled(String value, ParameterDefinition pd) {
       // True only for non-empty values of menu parameters whose V11 select definition has a SQL
       // bound value set; any exception during the lookup yields false.
       boolean flag = false;
       BoundValue bv = null;

       try {
           if(pd != null && value != null && !value.equals("")) {
             if (pd.getParamType() == ParameterDefinition.ParamType.MENU) {
                if (pd instanceof SelectParameterDefinitionV11) {
                   bv =
                       m_reportContext.getValueSetBoundValue(((SelectParameterDefinitionV11)pd).m_valueSetId);
                   if (bv != null) {
                        if (bv instanceof SQLBoundValue11) {
                               flag = true;
                        }
                   }
                }
             }
           }
       } catch (Exception e) {}
       return flag;
   }
}
