/*
 * Builds one XSL-FO document for a whole report. populateRendererMap must run before render: it
 * creates a renderer for each supported body template and for the templates nested in repeating
 * sections, and render skips any template without one. render writes the root with the fo, xdofo
 * and xsl namespaces, the registered attribute sets and a single page master sized from the page
 * properties. It then writes one flow, where each body template is either handed to its renderer,
 * in body order, or turned into a page break.
 */
package oracle.xdo.template.online.dms.service.render;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import oracle.xdo.template.online.dms.api.IReportingService;
import oracle.xdo.template.online.dms.api.internal.ChartTemplate;
import oracle.xdo.template.online.dms.api.internal.CrosstabTemplate;
import oracle.xdo.template.online.dms.api.internal.ReportTemplate;
import oracle.xdo.template.online.dms.api.internal.TableTemplate;
import oracle.xdo.template.online.dms.api.internal.Template;
import oracle.xdo.template.online.dms.api.internal.TextBoxTemplate;
import oracle.xdo.template.online.dms.common.IDataView;
import oracle.xdo.template.online.dms.common.IViewAccessor;
import oracle.xdo.template.online.dms.common.XDODmsException;

/**
 * Writes a report as one XSL-FO document: the page master from the report's page properties
 * and a flow holding the body's components, each written by the renderer mapped to its
 * template. It also keeps the named attribute sets that the component renderers share.
 */
public class FoDocumentRenderer extends FoRenderer
{
  static final String FO_NS = "http://www.w3.org/1999/XSL/Format";
  static final String XDOFO_NS = "http://xmlns.oracle.com/oxp/fo/extensions";
  static final String XSL_NS = "http://www.w3.org/1999/XSL/Transform";

  /**
   * Counter that numbers the attribute sets of a document.
   */
  public static int sAttrSetCount = 0;

  private ReportTemplate mReport;
  private Map<Template, FoRenderer> mRendererMap = new HashMap<Template, FoRenderer>();
  /**
   * Keeps insertion order, so sets are written in the order they were registered and a lookup
   * returns the earliest registered set whose properties match.
   */
  private Map<String, Map<String, String>> mAttributeSets =
    new LinkedHashMap<String, Map<String, String>>();

  public FoDocumentRenderer(ReportTemplate report, IReportingService reportingService)
  {
    super(report, reportingService);
    mReport = report;
    // The document is its own owner, just as each component renderer it creates is given this
    // object as its owner.
    mOwner = this;
  }

  public IReportingService getReportingService()
  {
    return mReportingService;
  }

  public XMLStreamWriter getXmlStreamWriter()
  {
    return mXmlStreamWriter;
  }

  /**
   * Creates the renderer of each template of the body that has one: text boxes, tables, repeating
   * sections, crosstabs and charts, and the templates inside the sections.
   */
  public void populateRendererMap()
  {
    populate(mReport.getBodyChildTemplates());
  }

  private void populate(List<Template> templates)
  {
    if (templates == null)
    {
      return;
    }
    for (Template t : templates)
    {
      FoRenderer r = null;
      // A template without a type is treated as REPORT, which has no case and only logs a warning;
      // switching on a null enum would throw NullPointerException.
      switch (t.getTemplateType() == null ? Template.TYPE.REPORT : t.getTemplateType())
      {
        case TABLE:
          r = new FoTableRenderer((TableTemplate)t, this);
          break;
        case REPEAT_SECTION:
          r = new FoRepeatSectionRenderer(t, this);
          break;
        case CROSSTAB:
          r = new FoCrosstabRenderer((CrosstabTemplate)t, this);
          break;
        case CHART:
          r = new FoChartRenderer((ChartTemplate)t, this);
          break;
        case TEXT_BOX:
          r = new FoTextBoxRenderer((TextBoxTemplate)t, this);
          break;
        default:
          sLog.warning("No FO rendering for " + t.getTemplateName());
      }
      if (r != null)
      {
        mRendererMap.put(t, r);
      }
      // Children of a repeating section get their renderers after the section's own, and nested
      // sections are reached by the same recursion. The children of other template types are not
      // visited.
      if (t.getTemplateType() == Template.TYPE.REPEAT_SECTION)
      {
        populate(t.getChildTemplates());
      }
    }
  }

  public FoRenderer getFoRenderer(Template template)
  {
    // Returns null for a template that has no renderer, which is every template until
    // populateRendererMap has run.
    return mRendererMap.get(template);
  }

  /**
   * An accessor over all rows of the report's own data context.
   */
  public IViewAccessor getViewAccessor() throws XDODmsException
  {
    IDataView view = mReportingService.createComponentData(mReport).createDataView(Template.TYPE.REPORT);
    return view.createSelfAccessor();
  }

  /**
   * The name of the registered attribute set with exactly these properties, or null.
   */
  public String getAttributeSetName(Map<String, String> properties)
  {
    // A null map is looked up as an empty one, which matches a set registered with null
    // properties.
    Map<String, String> props = properties != null ? properties : new HashMap<String, String>();
    for (Map.Entry<String, Map<String, String>> ent : mAttributeSets.entrySet())
    {
      // Map.equals compares entries, so the match ignores the map class and the entry order. The
      // scan is linear in the number of sets.
      if (ent.getValue().equals(props))
      {
        return ent.getKey();
      }
    }
    return null;
  }

  public void registerAttributeSet(String name, Map<String, String> properties)
  {
    // The properties are copied, so later changes to the caller's map do not alter the registered
    // set. Registering a name again replaces its properties but keeps its place in the order.
    mAttributeSets.put(name, properties != null ? new HashMap<String, String>(properties)
                                                : new HashMap<String, String>());
  }

  public Map<String, Map<String, String>> getAttributeSets()
  {
    return mAttributeSets;
  }

  public void renderBageBreak() throws XMLStreamException
  {
    // An empty block whose break-before starts the next content on a new page.
    mXmlStreamWriter.writeStartElement(FO_NS, "block");
    mXmlStreamWriter.writeAttribute("break-before", "page");
    mXmlStreamWriter.writeEndElement();
  }

  private String pageProperty(String key, String dflt)
  {
    Map<String, String> props = mReport.getPageProperties();
    String v = props != null ? props.get(key) : null;
    // Missing and empty values both fall back to the default.
    return v == null || v.length() == 0 ? dflt : v;
  }

  /**
   * Each registered set as an xsl:attribute-set ahead of its uses, for xdofo:use-attribute-sets.
   */
  private void writeAttributeSets(XMLStreamWriter w) throws XMLStreamException
  {
    for (Map.Entry<String, Map<String, String>> set : mAttributeSets.entrySet())
    {
      w.writeStartElement(XSL_NS, "attribute-set");
      w.writeAttribute("name", set.getKey());
      for (Map.Entry<String, String> attr : set.getValue().entrySet())
      {
        w.writeStartElement(XSL_NS, "attribute");
        w.writeAttribute("name", attr.getKey());
        w.writeCharacters(attr.getValue());
        w.writeEndElement();
      }
      w.writeEndElement();
    }
  }

  public void render(IViewAccessor viewAccessor) throws XDODmsException
  {
    try
    {
      XMLStreamWriter w = mXmlStreamWriter;
      w.writeStartDocument("UTF-8", "1.0");
      // Prefixes are bound before the root is started so its elements are written with them;
      // writeNamespace then declares each one on the root.
      w.setPrefix("fo", FO_NS);
      w.setPrefix("xdofo", XDOFO_NS);
      w.writeStartElement(FO_NS, "root");
      w.writeNamespace("fo", FO_NS);
      w.writeNamespace("xdofo", XDOFO_NS);
      w.setPrefix("xsl", XSL_NS);
      w.writeNamespace("xsl", XSL_NS);
      // Written once, here at the start, so only sets registered before render reaches this point
      // appear in the document.
      writeAttributeSets(w);

      w.writeStartElement(FO_NS, "layout-master-set");
      w.writeStartElement(FO_NS, "simple-page-master");
      w.writeAttribute("master-name", "page");
      // When the report gives no size or margin, a US letter page of 8.5in by 11in with a 0.5in
      // margin is used.
      w.writeAttribute("page-width", pageProperty("width", "8.5in"));
      w.writeAttribute("page-height", pageProperty("height", "11in"));
      String margin = mReport.getPageMargin();
      w.writeAttribute("margin", margin == null || margin.length() == 0 ? "0.5in" : margin);
      w.writeStartElement(FO_NS, "region-body");
      w.writeEndElement();
      w.writeEndElement();
      w.writeEndElement();

      w.writeStartElement(FO_NS, "page-sequence");
      // Refers to the single master named "page" written above.
      w.writeAttribute("master-reference", "page");
      w.writeStartElement(FO_NS, "flow");
      w.writeAttribute("flow-name", "xsl-region-body");
      w.writeStartElement(FO_NS, "block");
      List<Template> body = mReport.getBodyChildTemplates();
      if (body != null)
      {
        for (Template t : body)
        {
          // A template named PAGE_BREAK writes a page break and is never looked up in the renderer
          // map.
          if ("PAGE_BREAK".equals(t.getTemplateName()))
          {
            renderBageBreak();
            continue;
          }
          FoRenderer r = getFoRenderer(t);
          if (r != null)
          {
            // Every top-level renderer gets the same accessor passed in here.
            r.render(viewAccessor);
          }
        }
      }
      // Closes block, flow, page-sequence and root, in that order.
      w.writeEndElement();
      w.writeEndElement();
      w.writeEndElement();
      w.writeEndElement();
      w.writeEndDocument();
      w.flush();
    }
    catch (XMLStreamException e)
    {
      throw new XDODmsException("Writing the FO document failed", e);
    }
  }
}
