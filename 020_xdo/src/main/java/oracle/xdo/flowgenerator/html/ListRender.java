package oracle.xdo.flowgenerator.html;

import java.util.Vector;

import oracle.xdo.flowgenerator.List;
import oracle.xdo.flowgenerator.ListItem;
import oracle.xdo.flowgenerator.Paragraph;
import oracle.xdo.flowgenerator.common.TmpWriter;
import oracle.xdo.flowgenerator.html.table.TableRender;

/**
 * Writes a list as an HTML table of two columns, the item labels beside
 * the item bodies, so that any label (bullet or number) keeps its place.
 */
public class ListRender extends Render
{
  private TableRender mTableRender;

  public ListRender(TmpWriter out, TableRender tableRender, HTMLGenProps props, CSS css,
                    String locale)
  {
    mOut = out;
    mTableRender = tableRender;
    mProps = props;
    mCSS = css;
    mLocale = locale;
  }

  public void render(List list)
  {
    ParagraphRender paraRender = mTableRender.getParagraphRender();
    println("<table style=\"border-collapse:collapse;\">");
    Vector items = list.getListItems();
    for (int i = 0; i < items.size(); i++)
    {
      ListItem item = (ListItem)items.elementAt(i);
      print("<tr><td style=\"vertical-align:top;\">");
      if (item.getLabel() != null)
        paraRender.render(item.getLabel());
      print("</td><td style=\"vertical-align:top;\">");
      Vector body = item.getListBody();
      for (int j = 0; j < body.size(); j++)
        paraRender.render((Paragraph)body.elementAt(j));
      println("</td></tr>");
    }
    println("</table>");
  }
}
