package oracle.apps.fnd.hierarchy.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dTree.DTree;
import oracle.ewt.laf.basic.SelColorChange;
import oracle.ewt.laf.basic.SelTextColorChange;
import oracle.ewt.laf.oracle.OracleFocusPainter;
import oracle.ewt.laf.oracle.OracleSelectionPainter;
import oracle.ewt.laf.oracle.OracleUIUtils;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterJoiner;
import oracle.ewt.plaf.TreeUI;
import oracle.ewt.util.ImmInsets;

/**
 * Leaf that draws its label through a FormattedTextPainter, split by the given delimiter. The
 * painter is shared by every instance of the class.
 */
public class FormattedLeafItem extends SimpleLeafItem
{

  /**
   * Creates a new <code>FormattedLeafItem</code> instance
   * 
   * @param icon an <code>Image</code> to be used as an icon
   * @param painter a <code>TreeItemPainter</code>
   * @param delimiter a <code>String</code> to denote fields
   * to split on, if needed
   * @param replaceWith a <code>String</code> to denote what 
   * fields should be replaced with, if needed
   */
  public FormattedLeafItem(Image icon, TreeItemPainter painter, String delimiter,
                                                                String replaceWith)
  {
    super(icon, painter);

    m_delimiter = delimiter;
    m_replaceDelimiter = replaceWith;

    // Only the first instance creates the text painter, so later instances' delimiter and
    // replacement strings are not used by it.
    if (s_textPainter == null)
    {
      s_textPainter = new FormattedTextPainter(m_delimiter, m_replaceDelimiter);
    }
  }

  /**
   * The painter chain is built once per class: the image, a 1-pixel gap, then the text with
   * selection and focus decoration inside a 1-pixel inset on each side.
   */
  private Painter getItemPainter()
  {
    if (s_itemPainter == null)
    {
      final int _TEXT_ICON_GAP      = 1;
      final int _VERT_SELECTION_INSET       = 1;
      final int _HORZ_SELECTION_INSET       = 1;

       
      s_itemPainter =
        new PainterJoiner(
          new FixedBorderPainter(
            OracleUIUtils.getImagePainter(),                     // paint the image
            0, 0, 0, _TEXT_ICON_GAP, 
            false),
          new SelColorChange(
            new OracleSelectionPainter(
              new FixedBorderPainter(
                new SelTextColorChange(
                  new OracleFocusPainter(s_textPainter)
                ),
                _VERT_SELECTION_INSET,
                _HORZ_SELECTION_INSET,
                _VERT_SELECTION_INSET,
                _HORZ_SELECTION_INSET,
                false
              )
            )
          ),
        7);
    }

    // Because the text painter is shared, this item's cached widths are pushed into it each time
    // before use. Without this it would paint with whichever item set widths last.
    if (m_maxNameWidth != -1)
    {
      s_textPainter.setNameWidth(m_maxNameWidth);
      s_textPainter.setValueWidth(m_maxValueWidth);
    }
    
    return s_itemPainter;
  }
 
  /**
   * Gets the size of the <code>FormattedLeafItem</code>.
   * This will be the preferred height and width of the item,
   * and will be used as its default height and width.
   * This method is not called if the individual item specifies
   * its own size.
   *
   */
   public Dimension getSize()
   {
     // An item not yet attached to a parent reports a zero size.
     if (getParent() == null)
       return new Dimension(0, 0);
  
     DTree tree = getTree();
     TreeUI treeUI = (TreeUI)tree.getUI();

     Painter itemPainter = getItemPainter();
     

    // -1 means this item's widths are not measured yet. Passing -1 lets the painter compute them
    // during getPreferredSize, and they are then cached below.
    if (m_maxNameWidth == -1)
    {
      s_textPainter.setNameWidth(-1);
      s_textPainter.setValueWidth(-1);
    }

    Dimension d = itemPainter.getPreferredSize(getPaintContext());

    if (m_maxNameWidth == -1)
    {
      m_maxNameWidth = s_textPainter.getNameWidth();
      m_maxValueWidth = s_textPainter.getValueWidth();
    }

    // The painter's margin is added after measuring, so the text painter never includes it.
    d.height += m_painter.getMarginHeight();
    d.width += m_painter.getMarginWidth();

    return d;
  }


  /**
   * This method paints the area behind the
   * <code>FormattedLeafItem</code>. This could
   * include painting the actual image shown on the
   * tree or painting spacing and lines of various kinds.
   *
   */
  public void paint(Graphics g, boolean isSelected, boolean isFocused, int itemWidth, int itemHeight)
  {
    int spacing = m_painter.getSpacing();

    // The background is inset by half the spacing. For example, spacing 4 and height 20 give a
    // background drawn at y=2 with height 16.
    m_painter.paint(g, 0, spacing/2, itemWidth, itemHeight - spacing, getTree());

    DTree tree = getTree();
    TreeUI treeUI = (TreeUI)tree.getUI();
    Painter itemPainter = getItemPainter();
    PaintContext paintContext = getPaintContext(isSelected, isFocused);
    
    Color save = g.getColor();

    ImmInsets margin = m_painter.getMargin();

    // Shifts by the left margin for text painting. The translate below undoes it so the caller's
    // origin is restored.
    g.translate(margin.left, 0);
    g.setColor(m_painter.getTextColor());
    itemPainter.paint(paintContext, g, 0, 0, itemWidth, itemHeight);
    g.setColor(save);

    g.translate(-margin.left, 0);
  }

  protected String m_delimiter;
  protected String m_replaceDelimiter;
  protected int m_maxNameWidth = -1;
  protected int m_maxValueWidth = -1;

  private static FormattedTextPainter s_textPainter;
  private static Painter              s_itemPainter = null;

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: FormattedLeafItem.java 120.0 2005/05/07 09:43:04 appldev ship $", "oracle.apps.fnd.hierarchy.client");
  public static final String RCS_ID = "$Header: FormattedLeafItem.java 120.0 2005/05/07 09:43:04 appldev ship $";
}
