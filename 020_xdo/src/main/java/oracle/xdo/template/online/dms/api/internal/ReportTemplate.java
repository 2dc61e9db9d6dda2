/*
 * Describes a whole report. It holds named attribute sets, which callers can add to, and page
 * properties and margins. It has optional report and page headers and footers with presence checks
 * and height strings, body child templates, used data fields, a display unit and a map of cached
 * resources. It also builds templates from XML elements and reports whether an element has a
 * repeating ancestor, and that ancestor's path.
 */
package oracle.xdo.template.online.dms.api.internal;

import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.xdo.common.io.Cache;
import oracle.xml.parser.v2.XMLElement;

/**
 * Template representation of a report section.
 *
 */
public interface ReportTemplate extends Template {

    public Map<String, Map<String, String>> getNamedAttributeSets();

    public void addNamedAttributeSets(String name,
                                      Map<String, String> attributes);

    public Map<String, String> getPageProperties();

    public ReportHeaderTemplate getReportHeaderTemplate();

    public ReportFooterTemplate getReportFooterTemplate();

    public PageHeaderTemplate getPageHeaderTemplate();

    public PageFooterTemplate getPageFooterTemplate();

    public List<Template> getBodyChildTemplates();

    public Set<String> getUsedDataFields();

    public String getDisplayUnit();

    /**
     * Builds one template from an XML element; createChildTemplates below takes an element the
     * same way and returns a list.
     */
    public Template createTemplate(XMLElement tNode);

    public List<Template> createChildTemplates(XMLElement tNode);

    /** Existence of page header or footer */
    public boolean hasHeaderOrFooter();

    /** Existence of report header */
    public boolean hasReportHeader();

    /** Existence of report footer */
    public boolean hasReportFooter();

    /** Existence of page header */
    public boolean hasPageHeader();

    /** Existence of page footer */
    public boolean hasPageFooter();

    /**
     * The first-page header and the last-page footer are checked apart from the general page
     * header and footer, and each has its own height getter.
     */
    public boolean hasFirstPageHeader();

    public boolean hasLastPageFooter();

    public String getReportHeaderHeight();

    public String getPageHeaderHeight();

    public String getReportFooterHeight();

    public String getPageFooterHeight();

    public String getFirstHeaderHeight();

    public String getLastFooterHeight();

    public String getPageMargin();

    public String getPageMarginTop();

    public String getPageMarginBottom();

    public Map<String, Cache> getResourceMap();

    public boolean hasRepeatingAncestor(XMLElement node);

    public String getRepeatingAncestorPath(XMLElement node);
}
