/*
 * Formats report data with XPT layout templates taken from the catalog. transform has two paths.
 * In binary-data mode it sends the zipped template stream and a temp-file copy of the XML data to
 * a reporting service that writes the chosen format. Otherwise getXslFo turns the template into an
 * XSL-FO document, which FOProcessor merges with the data. Both paths get the template from
 * getXslFoStream, which honours cancellation and applies an XLIFF translation for the locale. For
 * semantic-layer data models it also rewrites the layout and business view entries inside the zip.
 */
package oracle.xdo.servlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;

import oracle.xdo.XDOException;
import oracle.xdo.common.io.Cache;
import oracle.xdo.common.io.CacheInputStream;
import oracle.xdo.common.io.CacheOutputStream;
import oracle.xdo.common.io.IOUtil;
import oracle.xdo.common.io.ZipFile;
import oracle.xdo.common.log.Logger;
import oracle.xdo.common.xliff.XPTXLIFFUtil;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.dataengine.DataProcessor;
import oracle.xdo.servlet.dataengine.DataProcessorFactory;
import oracle.xdo.servlet.resources.catalog.CatalogServiceUtil;
import oracle.xdo.servlet.resources.catalog.Layout;
import oracle.xdo.servlet.resources.catalog.Template;
import oracle.xdo.servlet.resources.catalog.Xliff;
import oracle.xdo.servlet.security.UserContextSaver;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.util.BusinessViewXMLParser;
import oracle.xdo.servlet.util.BusinessViewXMLRenderer;
import oracle.xdo.template.FOProcessor;
import oracle.xdo.template.OnlineReportProcessor;
import oracle.xdo.template.online.dms.api.IReportingService;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.mediation.ServiceMediator;
import oracle.xdo.template.online.engine.api.XDOReportEngine;
import oracle.xdo.template.online.model.api.XDOReportContext;
import oracle.xml.parser.v2.XMLDocument;

/**
 *
 * XDL core processor.
 */
public class XDLCoreProcessor extends CoreProcessor
{
  /**
   * Names of the entries inside the template zip that are read and rewritten for semantic-layer
   * data models.
   */
  protected static final String LAYOUT_XML = "layout.xml";
  protected static final String BUSINESS_VIEW_XML = "businessView.xml";
  
  /**
   * translate the output type to the output format
   * @param outputType the output type
   * @return the output format, PDF if the type is unsupported
   */
  protected static IData.FORMAT translateFormat(int outputType)
  {
    IData.FORMAT format;
    // Example: 36 gives XLSX, and 38 gives PDF like 1. An unmatched value such as 99 is logged and
    // also falls back to PDF, so the result is never null.
    switch(outputType)
    {
    case 1:
      format = IData.FORMAT.PDF;
      break;
    case 2:
      format = IData.FORMAT.RTF;
      break;
    case 3:
      format = IData.FORMAT.HTML;
      break;
    case 4:
      format = IData.FORMAT.EXCEL;
      break;
    case 5:
      format = IData.FORMAT.EXCEL_MHTML;
      break;
    case 11:
      format = IData.FORMAT.PDFA;
      break;
    case 15:
      format = IData.FORMAT.PDFX;
      break;
    case 19:
      format = IData.FORMAT.FO;
      break;
    case 25:
      format = IData.FORMAT.PPTMHT;
      break;
    case 26:
      format = IData.FORMAT.PPTX;
      break;
    case 35:
      format = IData.FORMAT.MHTML;
      break;
    case 36:
      format = IData.FORMAT.XLSX;
      break;
    case 37:
      format = IData.FORMAT.PagedHTML;
      break;
    case 38:
      format = IData.FORMAT.PDF;
      break;
    default:      
      Logger.log("Unsupported output type in XDLCoreProcessor.translateformat.", Logger.EXCEPTION);
      format = IData.FORMAT.PDF;
    }
   
    return format;
  }
  
  /**
   * transform the report data-source in xml into expected format, which is
   * set in the properties
   * @param req is the ReportRequest built from HTTP request
   * @param xmlData is the xml converted from the data-source.
   * @param pReportContext
   * @param p is the Properties to configure the formatted engine
   * @param template
   * @param outputType
   * @param pLocale
   * @param out
   * @throws DataException
   */
  @Override
  protected void transform(ReportRequest req, InputStream xmlData,
                           ReportContext pReportContext, Properties p,
                           LayoutTemplate template, byte outputType,
                           Locale pLocale, OutputStream out,
                           Map<TransformProperties, Object>transformProperties)
    throws DataException
  {
    // This request is used only for cancellation, while req drives mode selection and template
    // lookup. transformProperties must not be null.
    ReportRequest request = 
      (ReportRequest)transformProperties.get(TransformProperties.ReportRequest);
    try
    {
      /*
       * 1. obtain the setting to see if using the new service in XDO11g.
       */
      boolean useBinaryData = ReportHelper.isBinaryDataMode(req,pReportContext);
      if(useBinaryData)
      {
        InputStream is = null;
        File xmlDataFile = null;
        XDOPrincipal xdopr = (XDOPrincipal)GlobalUser.get();
        IData.FORMAT format = translateFormat(outputType);
        // The caller's properties are changed, or created when absent, so the reporting service
        // always gets FORMAT_KEY, e.g. "XLSX" for output type 36.
        if(p == null)
          p = new Properties();
        p.setProperty("FORMAT_KEY", format.name());
        try
        {
          is = getXslFoStream(req, pReportContext, template, p, pLocale,
                              transformProperties);
          // A null stream means the request was canceled, so nothing is written to out.
          if (is == null)
          {
            return;
          }
          // The data goes to the reporting service as a file. The copy is deleted in the finally
          // block, even when loading or generation fails.
          xmlDataFile = TemporaryStorage.getFile(xmlData);
          String tzId = UserContextSaver.getUserContextSaver().getReportTimeZoneId();    
          IReportingService reportSerive = ServiceMediator.instance().createReportingService(is,
                                                                                             xmlDataFile, 
                                                                                             pLocale, 
                                                                                             tzId, p);
          
          // The data must be loaded before the report is generated.
          reportSerive.loadData();
          reportSerive.generateReport(out, format);
        }
        finally
        {
          IOUtil.closeInputStream(is);
          TemporaryStorage.close(xmlDataFile);
        }
      }
      else
      {
        XMLDocument doc = getXslFo(req, pReportContext, template, p, pLocale,
                                   transformProperties);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
       
        // Serialized to bytes so that FOProcessor can read the XSL-FO as its template stream.
        doc.print(bos);
   
        FOProcessor mFOProcessor = new FOProcessor();
   
        // set configuration file
        mFOProcessor.setConfig(p);
        // set locale
        if (pLocale != null)
        {
          // An explicit locale wins. Otherwise a non-empty template locale is used, and failing
          // both the processor keeps its default.
          mFOProcessor.setLocale(pLocale);
        }
        else
        {
          //Locale of Layout Template should override processing service's default datetime format
          if (template.getLocale() != null && !"".equals(template.getLocale()))
          {
            mFOProcessor.setLocale(template.getLocale());
          }
        }
        // set input
        mFOProcessor.setTemplate(new ByteArrayInputStream(bos.toByteArray()));
        mFOProcessor.setData(xmlData);
   
        // set output
        mFOProcessor.setOutput(out);
        mFOProcessor.setOutputFormat(outputType);
          // Formatting is skipped only when the transform properties hold a request that is
          // canceled. Then nothing is written to out.
          if (request != null)
          {
            if (request.isCanceled())
            {
              Logger.log("Request is canceled before formatting.",
                         Logger.STATEMENT);
            }
            else
            {
              // The processor is registered with the request before generation starts.
              // Cancellation is checked only once, before this point.
              request.add(mFOProcessor);
              mFOProcessor.generate();
            }
          }
          else
            mFOProcessor.generate();

          if (bos != null)
          {
            bos.close();
          }          
      }
    
    } 
    catch (IOException e)
    {
      // I/O, XDO and reporting-service failures are logged and wrapped in DataException. Other
      // runtime exceptions propagate unwrapped.
      Logger.log(e, Logger.EXCEPTION);
      throw new DataException(e);
    } 
    catch (XDOException e)
    {
      Logger.log(e, Logger.EXCEPTION);
      throw new DataException(e);
    } 
    catch (XDODmsException e)
    {
      Logger.log(e, Logger.EXCEPTION);
      throw new DataException(e);
    }
  }

  // Copies the stream into a cache so that it can be read again.

  protected static Cache getCache(InputStream is) throws IOException
  {
    // Reads the whole stream into memory-backed storage; closing the input stream is left to the
    // caller.
    Cache c = new Cache();
    OutputStream os = null;

    try
    {

      os = new CacheOutputStream(c);
      IOUtil.readWrite(is, os);
      // The explicit close lets a close failure reach the catch and be logged. The finally call
      // covers the path where the copy fails first.
      os.close();
    }
    catch (IOException e)
    {
      Logger.log("Cannot access to the XPT input stream", Logger.ERROR);
      throw e;
    }
    finally
    {
      IOUtil.closeOutputStream(os);
    }

    return c;
  }

  /**
   *
   * Gets xsl-fo stream for the XDL based report.
   * It handles the report with semantic query.
   *
   * @param pReportRequest
   * @param pReportContext
   * @param pLayoutTemplate
   * @param pProps
   * @param pLocale
   * @param pTransformProps
   *          transform properties should not be null
   * @return the template stream, or null if the request is canceled
   * @throws DataException
   */
  protected static InputStream getXslFoStream(ReportRequest pReportRequest,
                                              ReportContext pReportContext,
                                              LayoutTemplate pLayoutTemplate,
                                              Properties pProps,
                                              Locale pLocale,
                                              Map<TransformProperties, Object> pTransformProps)
    throws DataException
  {    
    ReportRequest request = 
      (ReportRequest)pTransformProps.get(TransformProperties.ReportRequest);
    
    // Cancellation returns null instead of throwing, and callers treat null as canceled.
    if (request != null && request.isCanceled())
    {
      Logger.log("Request is canceled before formatting.", Logger.STATEMENT);
      return null; //means canceled.
    }

    // Set the xslt-scalable mode to "false".
    if (pProps != null)
    {
      // Changes the caller's properties object.
      pProps.setProperty("xslt-scalable", "false");
    }
    
    Layout layout = pLayoutTemplate.getCatalogLayout();

    if (layout == null)
    {
      // This and the template lookup below run before the try, so their DataExceptions reach the
      // caller without being logged or wrapped.
      throw new DataException("Layout not found: " + pLayoutTemplate
                                                                      .getFileName());
    }

    // The template variant is chosen for the requested locale.
    Template template = CatalogServiceUtil.getTemplate(layout, pLocale);

    if (template == null)
    {
      throw new DataException("Template not found: " + pLayoutTemplate
                                                                         .getFileName());
    }
   
    String reportPath = pReportRequest.getReportAbsPath();
    InputStream zippedXptIs = null;
    InputStream layoutIs = null;
    InputStream businessViewIs = null;
    InputStream xliffIs = null ;
    Map<String,String> fieldTypeMap = null;
    try
    {
      zippedXptIs = template.getInputStream();
      
      Xliff xliff = template.getXliff(pLocale);
      
      if(xliff != null)
      {
        xliffIs = xliff.getInputStream();
        // The translated stream replaces the raw template stream. xliffIs is closed in the finally
        // block.
        zippedXptIs = new XPTXLIFFUtil().applyXLIFFToInputStream(zippedXptIs, xliffIs) ;  
      }

  
      if(DataProcessorFactory.isSemanticLayerDataModel(reportPath))
      {
        ByteArrayOutputStream layoutOs = null;
        ByteArrayOutputStream businessViewOs = null;
        // Any failure in this block becomes a DataException naming the report path and template
        // file, without the original cause. The outer catch then logs it and wraps it again.
        try
        {
          // The zip is buffered so that its entries can be read and rewritten in place, and the
          // original stream is then closed.
          Cache xptZipCache = getCache(zippedXptIs);
          IOUtil.closeInputStream(zippedXptIs);
          ZipFile xptZipFile = new ZipFile(xptZipCache);
  
          ZipEntry layoutZipEntry = xptZipFile.getEntry(LAYOUT_XML);
          layoutIs = xptZipFile.getInputStream(layoutZipEntry);
  
          ZipEntry businessView = xptZipFile.getEntry(BUSINESS_VIEW_XML);
          businessViewIs = xptZipFile.getInputStream(businessView);
          // Field types from businessView.xml drive query construction over layout.xml.
          fieldTypeMap = BusinessViewXMLParser.parse(businessViewIs);
          
          DataProcessor proc = DataProcessorFactory.getProcessor(reportPath,
                                                                 pLocale);
          proc.constructQuery(layoutIs, fieldTypeMap);  
          
          layoutOs = new ByteArrayOutputStream();
          IOUtil.readWrite(proc.getConvertedLayout(), layoutOs);
          layoutOs.close();
          layoutIs = new ByteArrayInputStream(layoutOs.toByteArray());
          // The converted layout is written back into the buffered zip, and the converted type map
          // follows as businessView.xml.
          xptZipFile.writeEntry(LAYOUT_XML, layoutIs, true);
                 
          businessViewOs = new ByteArrayOutputStream();
          BusinessViewXMLRenderer.render(proc.getConvertedDataTypeMap(), businessViewOs);
          businessViewIs = new ByteArrayInputStream(businessViewOs.toByteArray());
          xptZipFile.writeEntry(BUSINESS_VIEW_XML, businessViewIs, true);
          // A fresh stream over the modified buffer becomes the returned template.
          zippedXptIs = new CacheInputStream(xptZipCache);
        }
        catch (Exception e)
        {
          // Need add NLS support here
          throw new DataException("Failed to prepare the semantic query. [Report]" 
            + "=" + reportPath + "], [Template]=[" +template.getFilename()+"]");
        }
        finally
        {
          IOUtil.closeOutputStream(layoutOs);
        }
      }
    }
    catch (Exception e)
    {
      // On failure the template stream is closed here because it will not be returned. On success
      // it is returned open, and the caller must close it.
      IOUtil.closeInputStream(zippedXptIs);
      Logger.log(e, Logger.EXCEPTION);
      throw new DataException(e);
    }
    finally
    {
      // Intermediate streams are closed on every path.
      IOUtil.closeInputStream(layoutIs);
      IOUtil.closeInputStream(businessViewIs);
      IOUtil.closeInputStream(xliffIs);
    }

    return zippedXptIs;
  }

  
  /**
   * Get XslFo doc using XDOReportEngine.
   *
   * @param pReportRequest
   * @param pReportContext
   * @param pLayoutTemplate
   * @param pProps
   * @param pLocale
   * @param pTransformProps
   * @return the xsl-fo document
   * @throws DataException
   */
  protected static XMLDocument getXslFo(ReportRequest pReportRequest,
                                        ReportContext pReportContext,
                                        LayoutTemplate pLayoutTemplate,
                                        Properties pProps, Locale pLocale,
                                        Map<TransformProperties, Object> pTransformProps)
    throws DataException
  {
    InputStream zippedXptIs = null;
    
    try
    {
      // Builds an engine for the report's data model URL, then converts the template stream into
      // an XSL-FO document.
      String dataModelPath = pReportContext.getDataModelURL();
      OnlineReportProcessor m_impl = OnlineReportProcessor.instance();
      XDOReportContext rctx = m_impl.createReportContext("Report");
      rctx.setDataModelURL(dataModelPath);   
      XDOReportEngine re = m_impl.createReportEngine(rctx);
      zippedXptIs = getXslFoStream(pReportRequest, pReportContext,
                                   pLayoutTemplate, pProps, pLocale,
                                   pTransformProps);

     
      XMLDocument doc = re.convertXmlDesignToXslfo(zippedXptIs);
      
      return doc;
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
      // Every exception, including a DataException from getXslFoStream, is logged and wrapped in a
      // new DataException.
      throw new DataException(e);
    }
    finally
    {
      // The template stream is closed whether conversion succeeds or fails.
      IOUtil.closeInputStream(zippedXptIs);
    }
  }
}
