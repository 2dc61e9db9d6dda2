/*
 * Renders a whole report template into an output document in a chosen format. The constructor
 * parses the template's Report element into an XPTReport. generateReport writes an intermediate FO
 * document to a temporary file through an XML stream writer, reads it back, and either copies it
 * out unchanged or feeds it to FOProcessor. The FO renderer is given this service during
 * rendering, and component data is created per template and kept in a map so a data field can
 * reuse the data of an enclosing template with the same context path.
 */
package oracle.xdo.template.online.dms.mediation;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

import javax.xml.stream.XMLStreamWriter;

import oracle.xdo.XDOException;
import oracle.xdo.common.io.Cache;
import oracle.xdo.common.tmp.TmpFile;
import oracle.xdo.template.FOProcessor;
import oracle.xdo.template.PropertyManager;
import oracle.xdo.template.online.dms.api.IDataSetContext;
import oracle.xdo.template.online.dms.api.IReportingService;
import oracle.xdo.template.online.dms.api.IViewContext;
import oracle.xdo.template.online.dms.api.internal.ComponentTemplate;
import oracle.xdo.template.online.dms.api.internal.IComponentData;
import oracle.xdo.template.online.dms.api.internal.IDataSet;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.IViewAccessor;
import oracle.xdo.template.online.dms.common.XDODmsException;
import oracle.xdo.template.online.dms.data.ComponentData;
import oracle.xdo.template.online.dms.service.impl.ViewContext;
import oracle.xdo.template.online.dms.service.render.FoDocumentRenderer;
import oracle.xdo.template.online.dms.service.render.FoRenderer;
import oracle.xdo.template.online.dms.service.xpt.XPTDataField;
import oracle.xdo.template.online.dms.service.xpt.XPTReport;
import oracle.xdo.template.online.dms.util.DMSDataUtil;
import oracle.xdo.template.online.dms.util.DMSXmlUtil;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

public class ReportingService extends DataSetService  implements IReportingService
{  
    /**
     * This logger, under a different name, hides the sLog declared in DataSetService, so code in
     * this class logs under the service.impl name.
     */
    protected static Logger sLog = 
      DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.service.impl");
    static  String sOutputContextPath = "C:/user/My Documents";
    Map<IData.FORMAT, Byte>mOutputFormatMap = null;
    String mPageDisplayUnit = "px";
    Map<String, String>   mPageProperties = null;
    Map<Template, FoRenderer> mRendererMap = null;
    /**
     * Maps each template to the component data created for it by createComponentData;
     * getParentComponentData searches it by ancestor.
     */
    Map<Template, IComponentData> mTemplate2CompoentData = 
      new HashMap<Template, IComponentData>();
    IData.FORMAT   mOutPutFormat = null;
    /**
     * Opened by createFoTmpFile on the temporary FO file, written through by generateFoDataSource,
     * and closed by generateReport.
     */
    OutputStream  mOutputStream = null;
    Properties mProperties = null;
    XMLStreamWriter mXmlStreamWriter = null;
    XPTReport mXptReport = null;

    /**
     * The FORMAT_KEY property picks the starting output format, so properties must not be null
     * here. Throws if the template does not parse or has no Report child.
     */
    protected ReportingService(InputStream reportTemplate, IDataSet dataSet,
                               IDataSetContext dataSetContext, Map<IData.FORMAT, Byte> outputFormatMap, 
                               Properties  properties,                 
                               Map<String, Cache> resourceMap) 
      throws XDODmsException
    {
      super(dataSet, dataSetContext);
      mProperties = properties;
      IData.FORMAT outputFormat = mBusinessContext.getFormatType(mProperties.getProperty("FORMAT_KEY"));
      mBusinessContext.setOutputFormat(outputFormat);
      mOutputFormatMap = outputFormatMap;

      XMLDocument xptForReport = DMSXmlUtil.parse(reportTemplate);
      if (xptForReport == null)
      { 
        throw new XDODmsException("Parsing of XPT Document failed!");
      }
      XMLElement elem = 
        DMSXmlUtil.getFirstChildByTagName("Report", xptForReport);
      if (elem == null) 
      {
        throw new XDODmsException("XPT Document contains no Report root element!");
      }
      mXptReport = new XPTReport(elem, mBusinessContext, resourceMap);
    }
    
    public IComponentData getComponentData()
    {
      return mIComponentData;
    }
    /**
     * The format passed here overrides the one chosen from FORMAT_KEY in the constructor. The
     * caller's out stream is written to but not closed.
     */
    public void generateReport(OutputStream out, IData.FORMAT outputFormat) 
      throws XDODmsException
    {
      mOutPutFormat = outputFormat;
      mBusinessContext.setOutputFormat(outputFormat);
      File tmpFoFile = null;
      InputStream foDataSource = null;
      String errLog;
      InputStream foData = null;
      try 
      {
        // Must run first: it opens mOutputStream, which generateFoDataSource writes the FO into.
        tmpFoFile = createFoTmpFile();
        
        generateFoDataSource();
 
        foData = new FileInputStream(tmpFoFile);
        // The finished FO file is read back through a buffer of 131000 bytes.
        foDataSource = new BufferedInputStream(foData, 131000);

        // Apart from FO, which is copied to out unchanged, every format goes through the same
        // FOProcessor steps; the format is mapped to FOProcessor's byte code through
        // mOutputFormatMap, and a format with no entry throws.
        if (outputFormat == IData.FORMAT.PDF || outputFormat == IData.FORMAT.PDFZ 
         || outputFormat == IData.FORMAT.PDFA || outputFormat == IData.FORMAT.PDFX || outputFormat == IData.FORMAT.XLSX)
        {
          FOProcessor fop = new FOProcessor();
          fop.setData(foDataSource);
          fop.setTemplate((InputStream)null);
          fop.setOutput(out);
          Byte foProcessorFormat = mOutputFormatMap.get(outputFormat);
          if (foProcessorFormat == null)
          {
            throw new XDODmsException("Unsupported output format: " + outputFormat);
          }
          fop.setOutputFormat(foProcessorFormat.byteValue());
          fop.setConfig(mProperties);
          // The locale comes from the data set context's business context, not from any view
          // context.
          Locale loc = mDataSetContext.getBusinessContext().getLocale();
          fop.setLocale(loc);
          fop.generate();
        }
        else
        {
          if (outputFormat == IData.FORMAT.FO)
          {
            DMSDataUtil.convertInputStreamToOutputStream(foDataSource, out);            
          }
          else
          {
            FOProcessor fop = new FOProcessor();
            fop.setData(foDataSource);
            fop.setTemplate((InputStream)null);
            fop.setOutput(out);
            Byte foProcessorFormat = mOutputFormatMap.get(outputFormat);
            if (foProcessorFormat == null)
            {
              throw new XDODmsException("Unsupported output format: " + outputFormat);
            }
            fop.setOutputFormat(foProcessorFormat.byteValue());
            fop.setConfig(mProperties);
            Locale loc = mDataSetContext.getBusinessContext().getLocale();
            fop.setLocale(loc);
            fop.generate();
          }
        }
      } 
      catch (XDOException e)
      {
        errLog = "XDOException was thrown in fop.generate()!";
        sLog.severe(errLog);
        throw new XDODmsException(errLog, e);
      }
      catch (Exception e)
      {
        errLog = "IO Exception was thrown!";
        sLog.severe(errLog);
        throw new XDODmsException(errLog, e);
      }
      finally
      {
        // Cleanup closes the temporary FO stream and its reader; a close failure is only logged,
        // and the temp file is deleted whether or not generation succeeded.
        try
        {
          if (mOutputStream != null)
          {
            mOutputStream.close();
          }
          if (foData != null)
          {
            foData.close();
          }
        }
        catch (IOException e)
        {
          errLog = "mOutputStream.close() or foData.close() failed!";
          sLog.severe(errLog);  
        }
        if (tmpFoFile != null)
        {
          tmpFoFile.delete();
        }
      }
    }
    

  /**
   * A null locale or time zone falls back to the business context's value; the view shares this
   * service's component data.
   */
  @Override
  public IViewContext createViewContext(Template tmp, Locale locale, String timeZoneID)
    throws XDODmsException
  {
    Locale loc = locale;
    if (loc == null)
    {
      loc = mBusinessContext.getLocale();
    }
    String tzID = timeZoneID;
    if (tzID == null)
    {
      tzID = mBusinessContext.getTimeZoneID();
    }
    ViewContext vc = new ViewContext(mIComponentData, tmp, loc, tzID, null);
    return vc;
  }

  public XMLStreamWriter getXmlStreamWriter()
  {
    return mXmlStreamWriter;
  }

  public Properties getProperties()
  {
    return mProperties;
  }

  public IData.FORMAT getOutputFormat()
  {
    return mOutPutFormat;
  }

  /**
   * No locale or time zone is given, so ViewContext receives null for them.
   */
  public IViewContext createViewContext(ComponentTemplate componentTemplate)
  {
    ViewContext vc = new ViewContext(mIComponentData, componentTemplate, null);
    return vc;
  }
  
  /**
   * If the template's direct parent has data, that data is returned without comparing context
   * paths. Otherwise the walk goes up the ancestors, and the first one with data is returned only
   * if its context path equals the template's. For example, if the parent has no entry and the
   * grandparent has data with a different path, null is returned.
   */
  private IComponentData getParentComponentData(Template template)
  {
    Template parentTemplate = template.getParent();
    IComponentData parentData = mTemplate2CompoentData.get(parentTemplate);
    while (parentData == null)
    {
      parentTemplate = parentTemplate.getParent();
      parentData = mTemplate2CompoentData.get(parentTemplate);
      if (parentData == null)
      {
        continue;
      }
      String parentContext = parentData.getContextPath();
      String currContext = template.getContextPath();
      // A differing context path means the ancestor iterates other data, so the caller creates
      // separate data instead.
      if (!parentContext.equals(currContext))
      {
        parentData = null;
      }
      break;
    }
    return parentData;
  }
  
  /**
   * Data fields reuse an ancestor's component data when getParentComponentData finds a match;
   * every other template gets its own. Parents must be created before their children for that
   * reuse to happen.
   */
  public IComponentData createComponentData(Template template)
  {
    IComponentData compData = null;
    //special handling for data field
    if (template instanceof XPTDataField)
    {
      compData = getParentComponentData(template);
      if (compData == null)
      {
        compData = new ComponentData(mIDataSet, template);
      }
    }
    else
    {
      compData = new ComponentData(mIDataSet, template);
    }
    // Every template is recorded, including data fields that share their parent's data, so later
    // descendants can find it.
    mTemplate2CompoentData.put(template, compData);
    return compData;
  }
  
  /**
   * Requires mOutputStream to be open, because the XML stream writer is created on it; the
   * renderer then builds its renderer map, takes its view accessor and renders, in that order.
   */
  void generateFoDataSource() throws XDODmsException
  {             
    //Iterate on each component/element and generate FO
    mXmlStreamWriter = DMSXmlUtil.createXmlStreamWriter(mOutputStream, false);
    FoDocumentRenderer fdr = new FoDocumentRenderer(mXptReport, this);
    fdr.populateRendererMap();
    IViewAccessor vs = fdr.getViewAccessor();
    fdr.render(vs);
  }
  
  /**
   * Also replaces mProperties with the property manager's runtime properties, which generateReport
   * later passes to FOProcessor.
   */
  File createFoTmpFile()
  {
    PropertyManager propertyManager = new PropertyManager();
    if (mProperties == null)
    {
      // With no configured properties, the manager's runtime properties are used as they are.
      mProperties = propertyManager.getRuntimeProperties();
    }
    else
    {
      // Configured properties are merged into the manager before its runtime properties are read
      // back.
      propertyManager.setConfig(mProperties);
      mProperties = propertyManager.getRuntimeProperties();
    }
    // The system-temp-dir property chooses the directory where the xdo*.fo file is created.
    String tmpDir = (mProperties).getProperty("system-temp-dir");
    File tmpFoFile = null;
    try 
    {
      tmpFoFile = TmpFile.createTmpFile("xdo", ".fo", tmpDir);
      mOutputStream = new FileOutputStream(tmpFoFile);
    } 
    catch (IOException e)
    {
      // The failure is only logged: the returned file may then be null, and mOutputStream is not
      // opened.
      String errLog = "Failed in createTmpFile()";
      sLog.severe(errLog);
    }
    return tmpFoFile;
  }
}
