package oracle.apps.fnd.hierarchy.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeItem;

import org.junit.Test;

/**
 * The tree of the hierarchy viewers, headless: items are laid out in each presentation style,
 * expanded, selected with the mouse and painted into an image.
 */
public class StyleTreeTest
{
  @Test
  public void expandsSelectsAndPaintsInEachStyle()
  {
    StyleTree tree = new StyleTree();
    tree.setSize(400, 300);
    tree.setInterLevelSpace(30);
    tree.setInterItemSpace(20);
    StyleSimpleRoot root = new StyleSimpleRoot();
    StyleSimpleParent top = new StyleSimpleParent("Company", null);
    StyleSimpleChild sales = new StyleSimpleChild("Sales", null);
    StyleSimpleChild support = new StyleSimpleChild("Support", null);
    top.addItem(sales);
    top.addItem(support);
    root.addItem(top);
    tree.setRoot(root);

    // collapsed: only the top item shows
    assertEquals(1, tree.getCanvasSize().height / top.getSize().height);
    assertNull(tree.getItemAt(top.getX() + 2, top.getY() + top.getSize().height + 2));

    top.setExpanded(true);
    tree.validate();
    // vertical: children one row each below the parent, indented
    assertTrue(sales.getX() > top.getX());
    assertEquals(top.getY() + top.getSize().height, sales.getY());
    assertEquals(sales.getY() + sales.getSize().height, support.getY());
    assertSame(support, tree.getItemAt(support.getX() + 1, support.getY() + 1));

    // a press on an item selects and focuses it
    tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_MASK,
                                      support.getX() + 2, support.getY() + 2, 1, false, MouseEvent.BUTTON1));
    assertTrue(tree.getSelection().isSelected(support));
    assertFalse(tree.getSelection().isSelected(sales));
    assertSame(support, tree.getFocusedItem());

    BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    tree.paint(g);
    g.dispose();
    // the selected label is painted on the selection colour, the other rows on white
    assertEquals(new Color(0, 0, 128).getRGB(), image.getRGB(support.getX() + 2, support.getY() + 1));
    assertEquals(Color.white.getRGB(), image.getRGB(399, sales.getY() + 1));

    // org chart: children side by side on one row, below the parent
    tree.setPresentationStyle(StyleTree.STYLE_ORG_CHART);
    tree.validate();
    assertEquals(sales.getY(), support.getY());
    assertTrue(support.getX() > sales.getX() + sales.getSize().width);
    assertTrue(sales.getY() > top.getY());
    assertSame(sales, tree.getItemAt(sales.getX() + 1, sales.getY() + 1));

    // interleaved: the first child shares its parent's row
    tree.setPresentationStyle(StyleTree.STYLE_INTERLEAVED);
    tree.validate();
    assertEquals(top.getY(), sales.getY());
    assertTrue(sales.getX() > top.getX() + top.getSize().width);
  }

  @Test
  public void laysOutVerticallyInATreeThatIsNoStyleTree()
  {
    DTree tree = new DTree();
    tree.setSize(400, 300);
    StyleSimpleRoot root = new StyleSimpleRoot();
    StyleSimpleParent top = new StyleSimpleParent("Company", null);
    StyleSimpleChild sales = new StyleSimpleChild("Sales", null);
    top.addItem(sales);
    root.addItem(top);
    tree.setRoot(root);
    top.setExpanded(true);
    tree.validate();
    assertTrue(sales.getX() > top.getX());
    assertEquals(top.getY() + top.getSize().height, sales.getY());
  }
}
