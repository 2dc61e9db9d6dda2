package oracle.xdo.saw2bip;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.catalog.BipObjectFactory;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.Layout;
import oracle.xdo.servlet.resources.catalog.Report;
import oracle.xdo.servlet.resources.catalog.ResourceType;
import oracle.xdo.servlet.resources.catalog.Template;
import oracle.xdo.servlet.resources.catalog.Update;
import oracle.xdo.servlet.resources.catalog.UpdateRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Instances of the <code>BipReport</code> class represent BI Publisher reports. 
 * 
 */
public class BipReport
{
  private String                 dataModel  = null;
  private String                 description = "";
  private Map<String, Object>    attributes = new HashMap<String, Object>();
  private Map<String, Object>    properties = new HashMap<String, Object>();
  private Map<String, BipLayout> layouts    = new HashMap<String, BipLayout>();

  /**
   * Creates a BipReport with default attributes and properties.
   */
  public BipReport() 
  {
    setAttribute("version", "2.0");
    setAttribute("dataModel", (dataModel != null));
    setAttribute("useBipParameters", "");
    setAttribute("producerName", "");
    setAttribute("parameterVOName", "");
    setAttribute("parameterTaskFlow", "");
    setAttribute("customDataControl", "");
    setAttribute("cachePerUser", true);
    setAttribute("cacheSmartRefresh", false);
    setAttribute("cacheUserRefresh", false);

    setProperty("showControls", true);
    setProperty("online", true);
    setProperty("openLinkInNewWindow", true);
    setProperty("autoRun", true);
    setProperty("cacheDocument", true);
    setProperty("showReportLinks", true);
    setProperty("asynchronousRun", false);
    setProperty("useExcelProcessor", true);
    setProperty("cacheDuration", false);
    setProperty("controledByExtApp", false);
  }

  /**
   * Indicates whether a report attribute is present.
   * @param name String
   * @return boolean
   */
  protected boolean hasAttribute(String name)
  {
    return attributes.containsKey(name);
  }

  /**
   * Returns the value of a report attribute.
   * @param name String
   * @return Object - null if no attribute exists
   */
  protected Object getAttribute(String name)
  {
    return attributes.get(name);
  }

  /**
   * Sets the value of a report attribute. Attributes typically
   * represent fixed properties of the Report such as version,
   * id, etc.
   * @param name String
   * @param value Object
   */
  protected void setAttribute(String name, Object value)
  {
    attributes.put(name, value);
  }

  /**
   * Indicates whether a report property is present.
   * @param name String
   * @return boolean 
   */
  public boolean hasProperty(String name)
  {
    return properties.containsKey(name);
  }

  /**
   * Returns the report property value. Typically a string, boolean or int.
   * @param name String
   * @return Object - null if no property exists otherwise String, Boolean or Integer
   */
  public Object getProperty(String name)
  {
    return properties.get(name);
  }

  /**
   * Sets the value of a report property. Properties typically have 
   * Strings, booleans or integers as values.
   * @param name String
   * @param value Object - can be String, Boolean or Integer.
   */
  public void setProperty(String name, Object value)
  {
    properties.put(name, value);
  }

  /**
   * Indicates whether a BI Publisher report has a <code>data model</code>. A report
   * uses a <code>data model</code> if, and only if its <code>data model</code> is defined. 
   * @return boolean
   */
  public boolean hasDataModel()
  {
    return dataModel != null;
  }

  /**
   * Returns the data model of the report.
   * @return String - the MD path, null if no data model is defined
   */
  public String getDataModel()
  {
    return dataModel;
  }

  /**
   * Sets the path to the XDO data model.
   * @param dataModel String - can be set to null to remove a data model
   */
  public void setDataModel(String dataModel)
  {
    this.dataModel = dataModel;
    setAttribute("dataModel", (this.dataModel != null));
  }

  /**
   * Returns the report description.
   * @return String - never null but may be empty
   */
  public String getDescription()
  {
    return description;
  }

  /**
   * Sets the report description.
   * @param description String - never null, may be empty
   */
  public void setDescription(String description)
  {
    if (description == null)
      throw new NullPointerException();
    this.description = description;
  }

  /**
   * Returns the names of the <code>layouts</code> associated with the report.
   * @return String[] - never null
   */
  public String[] getLayoutNames()
  {
    return layouts.keySet().toArray(new String[0]);
  }

  /**
   * Returns the <code>layout</code> with the given name.
   * @param layoutName String
   * @return BipLayout - null if no <code>layout</code> with the given name exists.
   */
  public BipLayout getLayoutByName(String layoutName)
  {
    return layouts.get(layoutName);
  }

  /**
   * Adds a <code>BipLayout</code> to the report's layout collection.
   * @param layoutName String
   * @param layout BipLayout
   */
  public void addLayout(String layoutName, BipLayout layout)
  {
    layouts.put(layoutName, layout);
  }

  /**
   * Removes a <code>BipLayout</code> from the report's layout collection.
   * @param layoutName String
   */
  public void removeLayout(String layoutName)
  {
    layouts.remove(layoutName);
  }

  /**
   * Writes the XDOR to the supplied output stream. The output stream
   * is not closed after a successful operation.
   * @param os OutputStream
   * @throws IOException 
   */
  public void write(OutputStream os) throws IOException 
  {
    Document doc = null;
    try
    {
      doc = buildReportXml();
    }
    catch (Exception ex)
    {
      throw new IOException("Failed to create xml dom.", ex);
    }

    try
    {
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.transform(new DOMSource(doc),
                            new StreamResult(os));
    }
    catch (Exception ex)
    {
      throw new IOException("Failed to write report xml to output stream.", ex);
    }
  }

  /**
   * Creates the report XML as DOM.
   * @return Document
   * @throws ParserConfigurationException
   */
  private Document buildReportXml() throws ParserConfigurationException 
  {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    factory.setValidating(true);
    factory.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaLanguage",
                         "http://www.w3.org/2001/XMLSchema");
    
    String ns = "http://xmlns.oracle.com/oxp/xmlp";
    Document doc = factory.newDocumentBuilder().newDocument();

    Element reportElem = doc.createElementNS(ns, "report");

    for (String attrName : attributes.keySet())
    {
      Object attrValue = attributes.get(attrName);
      reportElem.setAttribute(attrName,  attrValue.toString());
    }
    
    // data model
    if (hasDataModel())
    {
      Element dataModelElem = doc.createElementNS(ns, "dataModel");
      dataModelElem.setAttribute("url",  getDataModel());
      reportElem.appendChild(dataModelElem);
    }
    
    // description
    Element descriptionElem = doc.createElementNS(ns, "description");
    descriptionElem.appendChild(doc.createCDATASection(description));
    reportElem.appendChild(descriptionElem);
    
    // properties
    for (String name : properties.keySet())
    {
      Object value = properties.get(name);
      
      Element propertyElem = doc.createElementNS(ns, "property");
      propertyElem.setAttribute("name", name);
      propertyElem.setAttribute("value", value.toString());
      reportElem.appendChild(propertyElem);
    }
   
    // report parameters
    // TODO: Implement parameters
    Element parametersElem = doc.createElementNS(ns, "parameters");
    parametersElem.setAttribute("paramPerLine", "3");
    reportElem.appendChild(parametersElem);
    
    // templates
    Element templatesElem = doc.createElementNS(ns, "templates");
    for (String name : layouts.keySet())
    {
      BipLayout layout = layouts.get(name);
      BipTemplate defaultTemplate = layout.getDefaultTemplate();
      
      // template
      Element templateElem = doc.createElementNS(ns, "template");
      templateElem.setAttribute("label",  name);
      templateElem.setAttribute("url",  layout.getFileName());
      templateElem.setAttribute("type",  defaultTemplate.getType());
      
      // output formats
      BipLayout.FormatType[] outputFormats = layout.getOutputFormats();
      if (outputFormats != null) {
        StringBuffer outputFormatsStr = new StringBuffer();
        String delimiter = "";
        for (BipLayout.FormatType outputFormat : outputFormats) {
          outputFormatsStr.append(delimiter).append(outputFormat);
          delimiter = ",";
        }
        templateElem.setAttribute("outputFormat", outputFormatsStr.toString());
      }
      
      // default format
      templateElem.setAttribute("defaultFormat", layout.getDefaultFormat().toString());
      
      // locale
      templateElem.setAttribute("locale", defaultTemplate.getLocale().toString());
      
      // active
      templateElem.setAttribute("active", Boolean.toString(layout.isActive()));
      
      // view online
      templateElem.setAttribute("viewOnline", Boolean.toString(layout.isViewOnline()));
      
      templatesElem.appendChild(templateElem);
    }
    reportElem.appendChild(templatesElem);
    
    doc.appendChild(reportElem);
    return doc;
  }

  /**
   * Writes the supplied <code>BipReport</code> to the resources catalog.
   * @param bipReport BipReport
   * @param reportPath String
   * @return String - the absolute path of the created report
   * @throws IOException 
   */
  public static String writeReport(BipReport bipReport, String reportPath) throws IOException 
  {
    String createdPath = null;
    CatalogService service = GlobalContext.getCatalogService();

    Report report = null;
    try
    {
      // upload report
      OutputStream ros = null;
      try
      {
        ros = new ByteArrayOutputStream();
        bipReport.write(ros);
      }
      finally
      {
        try { if (ros != null) ros.close(); } catch (Exception ex) {}
      }

      InputStream ris = null;
      try
      {
        report = BipObjectFactory.getInstance().createReport(reportPath);

        ris = new ByteArrayInputStream(((ByteArrayOutputStream)ros).toByteArray());
        report.setInputStream(ris);
        
        report.setDescription(bipReport.getDescription());
        service.create(report);
        createdPath = report.getAbsolutePath();
      }
      finally
      {
        try { if (ris != null) ris.close(); } catch (Exception ex) {}
      }
      
      // upload layouts, i.e. templates
      for (String layoutName :  bipReport.getLayoutNames())
      {
        BipLayout bipLayout = bipReport.getLayoutByName(layoutName);
        BipTemplate bipDefaultTemplate = bipLayout.getDefaultTemplate();
        
        // create default template
        Template defaultTemplate = BipObjectFactory.getInstance().createTemplate(ResourceType.XPT);
        defaultTemplate.setFilename(bipDefaultTemplate.getFileName());
        defaultTemplate.setLocale(bipDefaultTemplate.getLocale());
        
        // create reports layout
        Layout layout = BipObjectFactory.getInstance().createReportLayout();
        layout.setDisplayName(layoutName);
        layout.setFilename(bipLayout.getFileName());
        layout.setDefaultTemplate(defaultTemplate);
        
        OutputStream tos = null;
        try
        {
          tos = new ByteArrayOutputStream();
          bipDefaultTemplate.write(tos);
        }
        catch (IOException ex)
        {
          throw new IOException("Failed to write XPT file.", ex);
        }
        finally
        {
          try { if (tos != null) tos.close(); } catch (Exception ex) {}
        }

        InputStream tis = null;
        try
        {
          tis = new ByteArrayInputStream(((ByteArrayOutputStream)tos).toByteArray());
          
          defaultTemplate.setInputStream(tis);

          // upload layout
          UpdateRequest uReq = BipObjectFactory.getInstance().createUpdateObject();
          uReq.setUpdate(Update.Add);
          uReq.setBipObjects(layout);
          
          service.update(report, uReq);
        }
        finally
        {
          try { if (tis != null) tis.close(); } catch (Exception ex) {}
        }
        
        // remember layout
        report.getLayouts().add(layout);
      }
    }
    catch (Exception ex)
    {
      try
      {
        if (report != null)
          service.delete(report);
      }
      catch (Exception ex2) {}
      
      throw new IOException("Error while writing BI Publisher report. Path:" + reportPath, ex); 
    }

    return createdPath;
  }
}
