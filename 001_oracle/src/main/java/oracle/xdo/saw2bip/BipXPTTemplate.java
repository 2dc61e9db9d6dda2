package oracle.xdo.saw2bip;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import oracle.xdo.XDOException;
import oracle.xdo.common.io.IOUtil;
import oracle.xdo.online.XptFile;
import oracle.xdo.saw2bip.metadata.businessview.BusinessView;
import oracle.xdo.saw2bip.metadata.layout.Layout;
import oracle.xdo.saw2bip.metadata.layout.LayoutXML;
import oracle.xdo.saw2bip.metadata.layout.Page;
import oracle.xdo.servlet.util.BusinessViewXMLRenderer;

/**
 * Instances of the <code>BipXPTTemplate</code> class represent BI Publisher XPT templates.
 * 
 * 
 */
public class BipXPTTemplate implements BipTemplate
{
  private static final String TEMPLATE_TYPE = "xpt";

  private String fileName = null;
  private Locale locale   = null;
  private Layout layout   = null;
  
  /**
   * Creates a <code>BipXPTTemplate</code> with the supplied properties.
   *
   * @param fileName String - may not be null
   * @param locale Locale - may not be null
   * @param businessView BusinessView - the business view the layout is built on.
   * @throws XDOException
   */
  public BipXPTTemplate(String fileName, Locale locale,
                        BusinessView businessView) throws XDOException
  {
    setFileName(fileName);
    setLocale(locale);
    
    // TODO: add i18n support
    layout = new Layout(businessView, new Page()); 
  }

  public String getType()
  {
    return TEMPLATE_TYPE;
  }

  public String getFileName()
  {
    return fileName;
  }

  private void setFileName(String fileName)
  {
    if (fileName == null)
      throw new NullPointerException();
    this.fileName = fileName;
  }

  public Locale getLocale()
  {
    return locale;
  }

  private void setLocale(Locale locale)
  {
    if (locale == null)
      throw new NullPointerException();
    this.locale = locale;
  }

  /**
   * Writes the XPT file: a zip of the layout XML and of the business view it is built on, with the
   * types of its fields.
   */
  public void write(OutputStream os) throws IOException 
  {
    ByteArrayOutputStream layoutXml = new ByteArrayOutputStream();
    LayoutXML.write(layout, layoutXml);
    Map<String, String> fieldTypes = new LinkedHashMap<String, String>();
    for (BusinessView.DataGroup group : layout.getBusinessView().getDataGroups())
      for (BusinessView.DataElement element : layout.getBusinessView().getDataElements(group))
        fieldTypes.put(element.getPath(), element.getDataType());
    ByteArrayOutputStream businessViewXml = new ByteArrayOutputStream();
    BusinessViewXMLRenderer.render(fieldTypes, businessViewXml);
    XptFile xpt = new XptFile();
    try
    {
      xpt.setLayout(layoutXml.toString("UTF-8"));
      xpt.setBusinessView(businessViewXml.toString("UTF-8"));
      IOUtil.readWrite(xpt.getInputStream(), os);
    }
    finally
    {
      xpt.close();
    }
  }
  
  public Layout getLayout()
  {
    return layout;
  }
}
