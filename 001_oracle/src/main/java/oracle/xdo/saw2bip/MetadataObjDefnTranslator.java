package oracle.xdo.saw2bip;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import oracle.bi.nanserver.svs.metadata.dashboard.DashboardPage;
import oracle.bi.nanserver.svs.metadata.dashboard.DashboardReportView;
import oracle.bi.nanserver.svs.metadata.dashboard.DashboardReportViewDefn;
import oracle.bi.nanserver.svs.metadata.dashboard.DashboardView;
import oracle.xdo.saw2bip.metadata.businessview.BusinessView;
import oracle.xdo.saw2bip.metadata.layout.Component;
import oracle.xdo.saw2bip.metadata.layout.DataTable;
import oracle.xdo.saw2bip.metadata.layout.Page;
import oracle.xdo.saw2bip.metadata.layout.TextBox;
import oracle.xdo.saw2bip.util.Length;

/**
 * Translates a dashboard page into the page of a layout on the business view of its data model:
 * the page's name as a heading, then for each analysis on the page its name and a table of its
 * columns over the rows of the data group made for it (G_1 for the first analysis).
 * An analysis without such a group is skipped and its problem kept as a handled exception.
 */
public class MetadataObjDefnTranslator
{
  private final BusinessView businessView;
  private final Locale locale;
  private final List<Exception> handledExceptions = new ArrayList<Exception>();

  public MetadataObjDefnTranslator(BusinessView businessView, Locale locale)
  {
    this.businessView = businessView;
    this.locale = locale;
  }

  public List<Exception> getHandledExceptions()
  {
    return handledExceptions;
  }

  public void translate(Page page, DashboardPage dashboardPage)
  {
    // the page set up as the report migration sets up its pages
    page.setProperty("margin", Component.Margin.valueOf("0.5in 0.5in 0.5in 0.5in"));
    page.setProperty("interactive-max-connections", Page.InteractiveMaxConnections.AUTO);
    page.setProperty(Page.PROP_DISPLAY_UNIT, Page.DisplayUnit.PX);
    page.setProperty("page-width", Length.valueOf("8.5in"));
    page.setProperty("page-height", Length.valueOf("11.0in"));
    page.getBody().addComponent(new TextBox(dashboardPage.getDisplayName(), false));
    int reportIndex = 0;
    for (DashboardView view : dashboardPage.getDashboardViews())
    {
      if (!(view instanceof DashboardReportView))
        continue;
      reportIndex++;
      String reportPath = ((DashboardReportViewDefn)view).getReportDefn().getName();
      BusinessView.DataGroup group = findGroup("G_" + reportIndex);
      if (group == null)
      {
        handledExceptions.add(new ConversionException("No data for the analysis " + reportPath + "."));
        continue;
      }
      page.getBody().addComponent(new TextBox(reportPath.substring(reportPath.lastIndexOf('/') + 1), false));
      DataTable table = new DataTable("t" + reportIndex);
      for (BusinessView.DataElement element : businessView.getDataElements(group))
        table.addColumn(element.getPath(), element.getLabel());
      page.getBody().addComponent(table);
    }
  }

  private BusinessView.DataGroup findGroup(String name)
  {
    for (BusinessView.DataGroup group : businessView.getDataGroups())
    {
      if (group.getPath().endsWith("/" + name))
        return group;
    }
    return null;
  }
}
