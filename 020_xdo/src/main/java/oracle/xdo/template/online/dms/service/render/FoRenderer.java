/*
 * Writes the XSL-FO markup for one template node to a shared XMLStreamWriter, leaving each
 * concrete subclass to supply render. A renderer gets its writer either directly from the
 * reporting service or from an owning FoDocumentRenderer. The owner is also the registry the
 * renderer uses to find the renderers for child templates and for the nearest repeating ancestor.
 * renderChildTemplates walks the children in order and dispatches each one to its own renderer. A
 * page-break child is sent to the owner instead, and a failure in one child is logged and does not
 * stop its siblings.
 */
package oracle.xdo.template.online.dms.service.render;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import oracle.xdo.template.online.dms.api.IReportingService;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xdo.template.online.dms.common.DMSLoggerManager;
import oracle.xdo.template.online.dms.common.IViewAccessor;
import oracle.xdo.template.online.dms.common.XDODmsException;

public abstract class FoRenderer
{
  protected static Logger              sLog                        =
    DMSLoggerManager.getLogger("oracle.xdo.template.online.dms.service.render");

    
  
  Template                             mTemplate                   =
    null;

  IReportingService                    mReportingService           =
    null;
  
  FoDocumentRenderer                   mOwner                      =
    null;
  
  XMLStreamWriter                      mXmlStreamWriter            =
    null;

  String                               mContextPath                =
    null;
  
  Locale                               mLocale                     =
      null;
  
  /**
   * Standalone form: mOwner stays null, so renderChildTemplates writes nothing for any child; this
   * is also the only constructor that sets mLocale.
   */
  FoRenderer(Template template, IReportingService reportingService)
  {
    mTemplate = template;
    mReportingService = reportingService;
    mXmlStreamWriter = reportingService.getXmlStreamWriter();
    if (mTemplate != null)
    {
      mContextPath = mTemplate.getContextPath();
    
      mLocale = mTemplate.getBusinessContext().getLocale();
    }
  }

  /**
   * Owned form: the reporting service and writer are both taken from the owner so every renderer
   * in the document writes to the same stream; mLocale is left null here.
   */
  FoRenderer(Template template, FoDocumentRenderer foDocRenderer)
  {
    mTemplate = template;
    mOwner = foDocRenderer;
    mReportingService = mOwner.getReportingService();
    mXmlStreamWriter = mOwner.getXmlStreamWriter();
    if (mTemplate != null)
      mContextPath = mTemplate.getContextPath();
  }

  /**
   * Asks the owner for the renderer registered for the nearest repeating ancestor template, or
   * returns null when there is none; mTemplate must be non-null and the owner's entry is cast to
   * FoRepeatSectionRenderer.
   */
  FoRepeatSectionRenderer getCurrentRepeater()
  {
    Template ancestor = mTemplate.getAncestorRepeater();
    FoRepeatSectionRenderer repeater = null;
    if (ancestor != null)
      repeater = (FoRepeatSectionRenderer)mOwner.getFoRenderer(ancestor);
    return repeater;    
  }
  
  public FoDocumentRenderer getOwner()
  {
    return mOwner;
  }
  
  void writeFoProperties(Template t)
  {
    Map<String,String> attrs = t.getFoProperties();
    writeFoProperties(attrs);
  }
  
  public Template getTemplate()
  {
    return mTemplate;
  }
  
  /**
   * Each entry becomes an attribute of the element most recently opened on the writer, so this
   * must run right after writeStartElement and before any child content; a null map writes
   * nothing, and an entry that fails is logged and skipped while the rest are still written.
   */
  void writeFoProperties(Map<String,String> props)
  {
    if (props != null)
    {
      for (Map.Entry<String, String> ent : props.entrySet())
      {
        try
        {
          mXmlStreamWriter.writeAttribute(ent.getKey(), ent.getValue());
        }
        catch (XMLStreamException e)
        {
          sLog.warning("Render Fo property failed! ");
        }
      }
    }
  }
  
  /**
   * Each child has its own try block, so an XDODmsException or any other exception from one child
   * is only logged, and the next child is still rendered; nothing is rendered when the owner is
   * null.
   */
  void renderChildTemplates(Template t, IViewAccessor viewAccessor)
  {
    if (t != null)
    {
      List<Template> templates = t.getChildTemplates();
      if (templates != null && templates.size() > 0)
      {
        for (Template child : templates)
        {
          try
          {
            if (mOwner != null)
            {
              if ("PAGE_BREAK".equals(child.getTemplateName()))
              {
                mOwner.renderBageBreak();
              }
              else
              {
                FoRenderer foRenderer = mOwner.getFoRenderer(child);
                foRenderer.render(viewAccessor);          
              }
            }
          }
          catch (XDODmsException e)
          {
            String tName = t.getTemplateName();
            String cName = child.getTemplateName();
            sLog.warning("Render " + tName + " failed at the child " + cName + "!");
          }
          catch (Exception ex)
          {
            String tName = t.getTemplateName();
            String cName = child.getTemplateName();
            sLog.warning("Render " + tName + " failed unexpectedly at the child " + cName + "!");
          }
        }        
      }
    }
  }  
  
  abstract void render(IViewAccessor viewAccessor) throws XDODmsException;

  public String getContextPath()
  {
    return mContextPath;
  }

}
