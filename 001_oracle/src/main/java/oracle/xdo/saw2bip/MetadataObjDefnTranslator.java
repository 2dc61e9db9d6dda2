package oracle.xdo.saw2bip;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import oracle.bi.nanserver.svs.metadata.dashboard.DashboardPage;
import oracle.bi.nanserver.svs.metadata.dashboard.DashboardReportView;
import oracle.bi.nanserver.svs.metadata.dashboard.DashboardReportViewDefn;
import oracle.bi.nanserver.svs.metadata.dashboard.DashboardView;
import oracle.xdo.saw2bip.metadata.businessview.BusinessView;
import oracle.xdo.saw2bip.metadata.layout.LayoutGrid;
import oracle.xdo.saw2bip.metadata.layout.DataField;
import oracle.xdo.saw2bip.metadata.layout.Page;
import oracle.xdo.saw2bip.metadata.layout.RepeatSection;
import oracle.xdo.saw2bip.metadata.layout.TextBox;

/**
 * Translates a dashboard page into the page of a layout on the business view of its data model:
 * the page's name as a heading, then for each analysis on the page its name and a table of its
 * columns, repeated over the rows of the data group made for it (G_1 for the first analysis).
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
      List<BusinessView.DataElement> elements = businessView.getDataElements(group);
      LayoutGrid header = new LayoutGrid(1, elements.size());
      LayoutGrid row = new LayoutGrid(1, elements.size());
      for (int i = 0; i < elements.size(); i++)
      {
        header.getCell(0, i).addComponent(new TextBox(elements.get(i).getLabel(), false));
        row.getCell(0, i).addComponent(new DataField(elements.get(i).getPath()));
      }
      page.getBody().addComponent(header);
      RepeatSection rows = new RepeatSection(group.getPath());
      rows.addComponent(row);
      page.getBody().addComponent(rows);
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
