package oracle.xdo.saw2bip;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

import oracle.xdo.XDOException;
import oracle.xdo.saw2bip.metadata.businessview.BusinessView;
import oracle.xdo.saw2bip.metadata.layout.Layout;
import oracle.xdo.saw2bip.metadata.layout.LayoutXML;
import oracle.xdo.saw2bip.metadata.layout.Page;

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

  public void write(OutputStream os) throws IOException 
  {
    LayoutXML.write(layout, os);
  }
  
  public Layout getLayout()
  {
    return layout;
  }
}
