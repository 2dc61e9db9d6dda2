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
 * Parent item whose label is drawn through a FormattedTextPainter split by the given delimiter.
 * The painter is shared only among FormattedParentItem instances.
 */
public class FormattedParentItem extends SimpleParentItem
{
  /**
   * Creates a new <code>FormattedParentItem</code> instance
   * 
   * @param source a <code>TreeDataSource</code>
   * @param icon an <code>Image</code> to be used as an icon
   * @param painter a <code>TreeItemPainter</code>that paints 
   * the background of the item in different states.
   * @param delimiter a <code>String</code> to denote fields
   * to split on, if needed
   * @param replaceWith a <code>String</code> to denote what 
   * fields should be replaced with, if needed
   */
  public FormattedParentItem(TreeDataSource source, Image icon, TreeItemPainter painter, String delimiter,
                                                                                String replaceWith)
  {
    super(source, icon, painter);

    m_delimiter = delimiter;
    m_replaceDelimiter = replaceWith;

    // The first instance fixes the delimiter and replacement strings for the shared text painter.
    // Values given to later instances are stored but not applied to it.
    if (s_textPainter == null)
    {
      s_textPainter = new  FormattedTextPainter(m_delimiter, m_replaceDelimiter);
    }
  }

  /**
   * Built once per class: the image with a 1-pixel gap to its right, then the text wrapped in
   * focus, selection and color-change painters inside a 1-pixel inset.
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
            OracleUIUtils.getImagePainter(),  // paint the image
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

    // The text painter is shared, so this item's widths must be set on it before every use.
    // Otherwise another item's widths would apply.
    if (m_maxNameWidth != -1)
    {
      s_textPainter.setNameWidth(m_maxNameWidth);
      s_textPainter.setValueWidth(m_maxValueWidth);
    }

    return s_itemPainter;
  }
  /**
   * Gets the size of the <code>FormattedParentItem</code>.
   * This will be the preferred height and width of the item,
   * and will be used as its default height and width.
   * This method is not called if the individual item specifies
   * its own size.
   *
   */
  public Dimension getSize()
  {
    // A detached item has no tree to measure against, so it reports 0 by 0.
    if (getParent() == null)
      return new Dimension(0, 0);
  
    DTree tree = getTree();
    TreeUI treeUI = (TreeUI)tree.getUI();

    Painter itemPainter = getItemPainter();
      

    // While the widths are -1, the painter is told to measure freely. The widths it arrives at are
    // kept below and reused on later calls.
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

    // The margin from the TreeItemPainter is added to the measured text and icon size.
    d.height += m_painter.getMarginHeight();
    d.width += m_painter.getMarginWidth();

    return d;
  }


  /**
   * This method paints the area behind the
   * <code>FormattedParentItem</code>. This could
   * include painting the actual image shown on the
   * tree or painting spacing and lines of various kinds.
   *
   */
  public void paint(Graphics g, boolean isSelected, boolean isFocused, int itemWidth, int itemHeight)
  {
    int spacing = m_painter.getSpacing();

    // For example, with spacing 6 and height 30, the background is drawn from y=3 with height 24,
    // leaving 3 pixels above and below.
    m_painter.paint(g, 0, spacing/2, itemWidth, itemHeight - spacing, getTree());

    DTree tree = getTree();
    TreeUI treeUI = (TreeUI)tree.getUI();
    Painter itemPainter = getItemPainter();
    PaintContext paintContext = getPaintContext(isSelected, isFocused);
    
    Color save = g.getColor();

    ImmInsets margin = m_painter.getMargin();

    // Text is offset by the left margin. The origin is moved back afterwards so painting that
    // follows is not shifted.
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

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: FormattedParentItem.java 120.0 2005/05/07 09:43:05 appldev ship $", "oracle.apps.fnd.hierarchy.client");
  public static final String RCS_ID = "$Header: FormattedParentItem.java 120.0 2005/05/07 09:43:05 appldev ship $";
}
