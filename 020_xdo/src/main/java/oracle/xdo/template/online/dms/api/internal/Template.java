/*
 * Declares the tree of report templates. Each template has a TYPE, an ID and a name, a parent set
 * by setParent, and child templates built from an XMLElement by createChildTemplates. It reaches
 * its owning ReportTemplate and an ancestor RepeatSectionTemplate. Every template also carries a
 * context path, a filter, its used data fields, CSS, FO and other attributes, a locale and a time
 * zone.
 */
package oracle.xdo.template.online.dms.api.internal;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.internal.DMSFilter;
import oracle.xml.parser.v2.XMLElement;

public interface Template
{
  public enum TYPE {REPORT, REPORT_HEADER, REPORT_FOOTER, PAGE_HEADER, PAGE_FOOTER, DATA_FIELD, COMPOSITE_FIELD, TEXT_BOX, IMAGE, DYNAMIC_IMAGE, TABLE, CROSSTAB, LIST, CHART, GAUGE, REPEAT_SECTION, LAYOUT_GRID, LAYOUT_GRID_CELL}

  public String getContextPath();
  public BusinessContext getBusinessContext();
  public DMSFilter getFilter();
  public Set<String> getUsedDataFields();
  public Map<String, String> getCSSAttributes();
  public Map<String, String> getAttributes();
  public Template getParent();
  public void setParent(Template parent);
  public Map<String, String> getFoProperties();
  public String getTemplateID();
  public List<Template> getChildTemplates();
  public String getTemplateName();
  public TYPE getTemplateType();
  public List<Template> createChildTemplates(XMLElement xptElement);
  public boolean isLiteral();
  public Locale getLocale();
  public TimeZone getTimeZone();
  public boolean hasChildren();
  public RepeatSectionTemplate getAncestorRepeater();
  public void setContextPath(String contextPath);
  public ReportTemplate getOwner();
}
