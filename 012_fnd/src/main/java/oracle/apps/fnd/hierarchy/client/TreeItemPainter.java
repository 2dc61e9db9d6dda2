package oracle.apps.fnd.hierarchy.client;

import java.awt.Color;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.style.StyleTree;
import oracle.ewt.dTree.DTree;
import oracle.ewt.util.ImmInsets;

/**
 * This is a class to facilitate painting the default boxes which
 * surround highlighted TreeItems.
 * They are very simple and paint a rounded box around the given area
 * of the item.
 * <p>
 * In addition to the margins this class holds a spacing value which
 * controls the distance between nodes.
 */

public class TreeItemPainter implements Cloneable
{
    /**
     * The RCS revision
     */
    public static final String RCS_ID =
	"$Header: TreeItemPainter.java 120.0 2005/05/07 09:43:43 builder ship $";

    /**
     * Whether the RCS Id for the class was recorded
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
				       "oracle.apps.fnd.hierarchy.client");

    /**
     * Default spacing between nodes (size of the connecting lines)
     */
    public final static int DEFAULT_SPACING = 4;

    /**
     * The size of the rounded rect edges
     */
    public static int RRECT_ARC = 10;

    /**
     * Half of the spacing value.
     */
    private int m_halfSpacing;

    /**
     * The margins between the item content area and the closest points of the
     * outlining box.
     */
    private ImmInsets m_margin;


    /**
     * The color to paint the node shape rectangle.
     */
    protected Color m_lineColor;
    
    /**
     * The color to paint the background rect; no background is filled
     * when this is null.
     */
    protected Color m_nodeColor;

    /**
     * The color to paint the text in the box
     */
    protected Color m_textColor;

    /**
     * Determines if the box is drawn even when the tree's presentation
     * style is 0.
     */
    protected boolean m_showVertBox;
    
    /**
     * Create a painter which does not force the box to be drawn.
     */
    public TreeItemPainter() {
	this(false);
    }

    /**
     * Create a painter with blue lines and text and no background.
     */
    public TreeItemPainter(boolean showVertBox) {
	setLineColor(Color.blue);
	// A null node color means only the outline is drawn.
	setNodeColor(null);
	setTextColor(Color.blue);
	m_showVertBox = showVertBox;
	// Margins are zero until setMargin is called.
	m_margin = new ImmInsets(0,0,0,0);
	// Spacing is stored as half its value.
	setSpacing(DEFAULT_SPACING);
    }

    /**
     * Paint the box around this tree item.
     *
     * @param g the Graphics object to draw into
     * @param x the leftmost pixel of the item's available display area
     * @param y the topmost pixel of the item's available display area
     * @param width the width of the item's available display area, in pixels
     * @param height the height of the item's available display area,
     * in pixels
     * @param tree the tree the item belongs to
     */
    public void paint(Graphics g, int x, int y, int width,
					  int height, DTree tree)
    {
	// Style 0 draws nothing unless the box is forced. Trees that are not StyleTrees report 0, so
	// they get a box only when m_showVertBox is set.
	if (getPresentationStyle(tree)==0 && !m_showVertBox) {
	    return;
	}
	// The caller's color is saved and restored, so the Graphics state is left unchanged.
	Color oldcolor = g.getColor();
	// Fill and then stroke the outline of the rect.
	if (m_nodeColor != null) {
	    g.setColor(m_nodeColor);
	    // The fill comes before the outline so the outline stays visible on top of it.
	    g.fillRoundRect(x, y, width, height, RRECT_ARC, RRECT_ARC);
	}
	g.setColor(m_lineColor);
	g.drawRoundRect(x, y, width, height, RRECT_ARC, RRECT_ARC);
	// restore old Color
	g.setColor(oldcolor);
    }

    /**
     * Set the distance between nodes.
     * @param spacing the spacing area
     */
    public void setSpacing (int spacing)
    {
        // Integer halving rounds odd values down: setSpacing(5) makes getSpacing() return 4. The
        // default of 4 is kept exactly.
        m_halfSpacing = spacing/2;
    }

    /**
     * Retrieve the spacing between this tree item and its child
     * @return the spacing area
     */
    public int getSpacing()
    {
        return m_halfSpacing*2;
    }


    /**
     * Set the margins to the painter.
     * @param margin the margins
     */
    void setMargin (ImmInsets margin) {
	m_margin = margin;
    }

    /**
     * This is the margins of the item.
     */
    public ImmInsets getMargin() {
	return m_margin;
    }
    /**
     * Return the combined horizontal margins.
     * @return the sum of the left and right margins.
     */
    public int getMarginWidth () {
	return m_margin.left + m_margin.right;
    }
    /**
     * Return the combined vertical margins.
     * @return the sum of the top and bottom margins.
     */
    public int getMarginHeight () {
	return m_margin.top + m_margin.bottom;
    }
    /**
     * Returns the line color
     */
    public Color getLineColor() {
	return m_lineColor;
    }
    /**
     * Returns the node background color
     */
    public Color getNodeColor() {
	return m_nodeColor;
    }
    /**
     * Returns the text color
     */
    public Color getTextColor() {
	return m_textColor;
    }
    /**
     * set the color to be used for the border
     */
    public void setLineColor(Color newColor) {
	m_lineColor = newColor;
    }
    /**
     * set the color to be used to paint the background
     */
    public void setNodeColor(Color newColor) {
	m_nodeColor = newColor;
    }
    /**
     * set the color to be used to paint the text
     */
    public void setTextColor(Color newColor) {
	m_textColor = newColor;
    }

    /**
     *  Return the values from the underlying StyleTree (if it is one)
     * Otherwise return 0.
     */
    protected int getPresentationStyle(DTree tree) {
	if (tree instanceof StyleTree) {
	    return ((StyleTree)tree).getPresentationStyle();
	}
	// A tree that is not a StyleTree always reports style 0.
	return 0;
    }

    /**
     * Shallow copy via super.clone
     */
    @Override
    public Object clone() {
	try {
            // The copy shares the same Color and ImmInsets objects as the original. Because the
            // class is Cloneable, null is returned only if cloning throws anyway.
            return super.clone();
	} catch (CloneNotSupportedException e) {
	}
	return null;
    }
    

}
