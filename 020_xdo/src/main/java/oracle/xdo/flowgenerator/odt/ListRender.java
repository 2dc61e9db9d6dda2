/*
 * Renders each list item as one paragraph built from the label's chunks, a tab and the first body
 * paragraph's chunks. That paragraph gets an 18pt start margin and a -18pt first-line indent, so
 * its first line starts 18pt left of the wrapped lines. Only the chunks are copied, so the first
 * body paragraph's own spacing, alignment and borders are dropped. The item's other paragraphs
 * follow unchanged.
 */
package oracle.xdo.flowgenerator.odt;

import java.util.Vector;

import oracle.xdo.common.io.TmpOutputStream;
import oracle.xdo.flowgenerator.List;
import oracle.xdo.flowgenerator.ListItem;
import oracle.xdo.flowgenerator.ListStyleManager;
import oracle.xdo.flowgenerator.Paragraph;
import oracle.xdo.flowgenerator.chunks.Chunk;

/**
 * Writes a list as OpenDocument paragraphs: each item's label, a tab and
 * its first paragraph with a hanging indent, then its other paragraphs.
 */
public class ListRender extends Render
{
  private ParagraphRender mParaRender;

  public ListRender(ParagraphRender paraRender, TmpOutputStream out, String locale,
                    ListStyleManager listStyles)
  {
    mParaRender = paraRender;
    mOut = out;
    mLocale = locale;
  }

  public void render(List list, PageStatus ps)
  {
    Vector items = list.getListItems();
    for (int i = 0; i < items.size(); i++)
    {
      ListItem item = (ListItem)items.elementAt(i);
      Vector body = item.getListBody();
      Paragraph first = new Paragraph();
      if (item.getLabel() != null)
        first.getContents().addAll(item.getLabel().getContents());
      first.addTab(null);
      if (body.size() > 0)
        first.getContents().addAll(((Paragraph)body.elementAt(0)).getContents());
      first.setStartMargin(18f);
      first.setFirstLineIndent(-18f);
      // Only the first item's first paragraph takes the page status; every later one gets null, so
      // a break or master page applies once.
      mParaRender.render(first, i == 0 ? ps : null);
      for (int j = 1; j < body.size(); j++)
        mParaRender.render((Paragraph)body.elementAt(j), null);
    }
  }
}
