package oracle.xdo.flowgenerator.docx;

import java.util.Vector;

import oracle.xdo.flowgenerator.List;
import oracle.xdo.flowgenerator.ListItem;
import oracle.xdo.flowgenerator.Paragraph;

/**
 * Writes a list as WordprocessingML paragraphs: each item's label, a tab and its first paragraph
 * with a hanging indent, then its other paragraphs.
 */
public class ListRender extends Render {
  public void render(List list, ParagraphRender paraRender) {
    Vector items = list.getListItems();
    for (int i = 0; i < items.size(); i++) {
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
      paraRender.render(first);
      for (int j = 1; j < body.size(); j++)
        paraRender.render((Paragraph)body.elementAt(j));
    }
  }
}
