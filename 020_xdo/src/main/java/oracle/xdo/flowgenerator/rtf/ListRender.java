/*
 * Writes each list item as a hanging-indented RTF paragraph made from the label, a tab and the
 * item's first body paragraph, then writes the item's remaining body paragraphs as they are. All
 * formatting goes through the shared ParagraphRender, and every paragraph is ended by printPar in
 * its current font.
 */
package oracle.xdo.flowgenerator.rtf;

import java.util.Vector;

import oracle.xdo.common.io.TmpOutputStream;
import oracle.xdo.flowgenerator.List;
import oracle.xdo.flowgenerator.ListItem;
import oracle.xdo.flowgenerator.Paragraph;
import oracle.xdo.flowgenerator.chunks.Chunk;
import oracle.xdo.flowgenerator.chunks.Text;

/**
 * Writes a list as RTF paragraphs: the label of each item, a tab and the
 * item's first paragraph, its other paragraphs after, each ended by a
 * paragraph mark.
 */
public class ListRender extends Render
{
  private ParagraphRender mParaRender;

  public ListRender(ParagraphRender paraRender, TmpOutputStream out, String locale)
  {
    mParaRender = paraRender;
    mOut = out;
    mLocale = locale;
  }

  public void render(List list, int nestLevel)
  {
    Vector items = list.getListItems();
    for (int i = 0; i < items.size(); i++)
    {
      ListItem item = (ListItem)items.elementAt(i);
      Vector body = item.getListBody();
      // A new paragraph gathers the label and the first body paragraph onto one line. Only their
      // contents are copied, so that paragraph's alignment and spacing are not kept.
      Paragraph first = new Paragraph();
      Paragraph label = item.getLabel();
      if (label != null)
        copyContents(label, first);
      first.addTab(null);
      if (body.size() > 0)
        copyContents((Paragraph)body.elementAt(0), first);
      // Start margin 18pt with first-line indent -18pt puts the first line, which carries the
      // label, 18pt left of the wrapped lines.
      first.setStartMargin(18f);
      first.setFirstLineIndent(-18f);
      mParaRender.render(first, nestLevel, null);
      mParaRender.printPar(first.getCurrentFont());
      // Later body paragraphs keep their own formatting and are written at the same nesting level.
      for (int j = 1; j < body.size(); j++)
      {
        Paragraph p = (Paragraph)body.elementAt(j);
        mParaRender.render(p, nestLevel, null);
        mParaRender.printPar(p.getCurrentFont());
      }
    }
  }

  private static void copyContents(Paragraph from, Paragraph to)
  {
    Vector contents = from.getContents();
    for (int i = 0; i < contents.size(); i++)
    {
      Chunk c = (Chunk)contents.elementAt(i);
      // Text chunks with text are added again through addText with their font; other chunks, and
      // text chunks whose text is null, are appended as the same objects to the target's content
      // vector.
      if (c.getType() == Chunk.TEXT && ((Text)c).getText() != null)
        to.addText(((Text)c).getText(), ((Text)c).getFont());
      else
        to.getContents().addElement(c);
    }
  }
}
