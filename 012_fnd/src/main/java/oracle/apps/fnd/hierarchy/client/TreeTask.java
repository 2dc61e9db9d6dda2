/*
 * Runs one of two jobs on an event task thread: showing a modal lightweight window, or printing a
 * tree control. The constructor stores a target object, optional extra objects and an action code,
 * and runTask casts the target by that code. printTree gets an AWT print job from the frame's
 * toolkit, splits the tree canvas into a grid of pages with a 20-pixel margin, and walks the
 * visible items once per page. For each item it paints the node, or only its connecting decoration
 * when the item lies off the page but its lines cross it. getNextItem supplies the next sibling
 * for that decoration test.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.PrintJob;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.dTree.DTreeDecoration;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;

public class TreeTask implements Task
{
  public static final String RCS_ID="$Header: TreeTask.java 120.0 2005/05/07 09:43:56 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                  "oracle.apps.fnd.hierarchy.client");

  /**
   * Action codes read by runTask; any other value makes runTask do nothing.
   */
  public static final int SHOW_MODAL_WINDOW = 1;
  public static final int PRINT             = 2;

  /**
   * For SHOW_MODAL_WINDOW this must be an LWWindow; for PRINT it must be a TreeControl, and
   * m_subObjects[0] must be the Frame that owns the print dialog.
   */
  protected Object   m_taskObject;
  protected Object[] m_subObjects;
  private   int      m_action;

  /**
   * Leaves m_subObjects null, so it suits SHOW_MODAL_WINDOW; PRINT needs the three-argument form
   * because runTask reads m_subObjects[0].
   */
  public TreeTask(Object obj, int action)
  {
    m_taskObject = obj;
    m_action     = action;
  }

  public TreeTask(Object obj, Object[] subObjs, int action)
  {
    m_taskObject = obj;
    m_subObjects = subObjs;
    m_action     = action;
  }

 /**
  *  Task Interface method.
  */
  public void runTask(TaskEvent e) 
  {
    if(m_action == SHOW_MODAL_WINDOW)
      ((LWWindow) m_taskObject).setVisible(true);

    else if(m_action == PRINT)       
      printTree((TreeControl) m_taskObject, (Frame) m_subObjects[0]); 
  }

  public void printTree(TreeControl dtree, Frame f)
  {
    PrintJob  printJob;
    Graphics  page = null,
              treeGraphics;
    DTreeItem node;

    // AWT returns null when the user cancels the print dialog, and then nothing is printed.
    printJob = f.getToolkit().getPrintJob(f, "PrintTree", null);
    if (printJob == null) return;

    // Forty pixels are taken off each dimension to leave a 20-pixel margin on every side, matching
    // the translate(20, 20) below.
    int pageWidth         = printJob.getPageDimension().width - 40;
    int pageHeight        = printJob.getPageDimension().height - 40;
    int canvasWidth       = dtree.getCanvasSize().width;
    int canvasHeight      = dtree.getCanvasSize().height;
    // Page counts by integer division plus one: a canvas 1000 wide on pages 572 wide gives
    // 1000/572 + 1 = 2 columns.
    int hPages            = canvasWidth / pageWidth + 1;
    int vPages            = canvasHeight / pageHeight + 1;
    int pageNum           = 0;
    DTreeDecoration decoration = dtree.getDecoration();
    int presentationStyle = dtree.getPresentationStyle();
    dtree.getInterLevelSpace();
    // reading direction 2 is right-to-left
    boolean isRTL         = (dtree.getActualReadingDirection() == 2);

    Dimension canvassize = dtree.getCanvasSize();

    for (int v = 0; v < vPages; v++)
    {
      for (int h = 0; h < hPages; h++)
      {
        pageNum++;
        // Each getGraphics call starts a new printed page, and the dispose call below finishes it.
        page = printJob.getGraphics();
        page.setColor(dtree.getForeground());
        if (page.getFont() == null)
        {
          treeGraphics = dtree.getGraphics();
          page.setFont(treeGraphics.getFont());
          treeGraphics.dispose();
        }

        // The clip is set before any translate, so it is in page coordinates and covers the margin
        // plus one page of tree.
        page.setClip(0, 0, pageWidth + 20, pageHeight + 20);
        // Shifts the canvas so that the tile at column h, row v lands at the origin; the second
        // translate then moves it inside the margin.
        page.translate(0 - h*pageWidth, 0 - v*pageHeight);
        page.translate(20, 20);

        node = dtree.getNextVisibleItem(dtree.getRoot());
        while (node != null)
        {
          int nodeX = node.getX();
          int nodeY = node.getY();
          int nodeHeight =  node.getSize().height;
          int nodeWidth = node.getSize().width;

          // Page bounds in canvas coordinates. The comparisons below are inclusive, so a node
          // touching a boundary prints on both pages.
          int left   = h * pageWidth;
          int right  = (h+1) * pageWidth;
          int top    = v * pageHeight;
          int bottom = (v+1) * pageHeight;

          // if the node itself occurs on this page, paint it.
          if ((nodeX + nodeWidth >= left) && (nodeX <= right) &&
              (nodeY + nodeHeight >= top) && (nodeY <= bottom))
          {
            // Steps down to the node's row for the decoration, across to its x for the node
            // itself, then undoes both shifts. The next item must start from the tile's base
            // transform.
            page.translate(0, nodeY);

            // presentation style 2 is the line style
            int decX = (isRTL && presentationStyle != 2)?
                        (canvassize.width - (nodeX+nodeWidth)):nodeX;

            decoration.paintDecoration(dtree.getPaintContext(), 
                                       page, node, decX, nodeHeight);
            page.translate(nodeX, 0);
            node.paint(page, false, false, nodeWidth, nodeHeight);
            page.translate(-nodeX, -nodeY);
          }

          // If we're doing LINE, a node from another page may fall within another's subtree
          // Need to check if the left or right edge of the page falls into this nodes subtree
          //   If so paint decoration ( lines ) for that node
          //   otherwise, continue for all nodes below ourselves
          else if ((presentationStyle == 2) &&
                    (nodeY + nodeHeight >= top) && (nodeY <= bottom))
          {

            // Line style, node on this page's rows but off its columns: its lines are drawn when
            // the page's left or right edge lies within the node's subtree span.
            int subX = node.getSubTreeX();
            int subW = node.getSubTreeWidth();

            if ((left >= subX && left <= subX + subW) ||
                (right >= subX && right <= subX + subW))
            {
              page.translate(0, nodeY);
              // don't reverse the x position in this case.
              decoration.paintDecoration(dtree.getPaintContext(), page, node, nodeX, nodeHeight);
              page.translate(0, -nodeY);
            }
          }

          // If it's not line and a tree on this page falls in the page's area
          //   paint the node's decoration.
          else if ((presentationStyle != 2) &&
                   (nodeX + nodeWidth >= left) && (nodeX <= right))
          {
            DTreeItem   nextNode ;

            nextNode = getNextItem(node);
          
            if(nextNode != null)
            {
              int nextY = nextNode.getY();

              if (nextY >= top && nodeY <= top)
              {
                page.translate(0, nodeY);
                // reverse the node x for decoration.
                int decX = isRTL?(canvassize.width - (nodeX+nodeWidth)):nodeX;
                decoration.paintDecoration(dtree.getPaintContext(), page, node, decX, nodeHeight);
                page.translate(0, -nodeY);
              }

            }

          }



          node = dtree.getNextVisibleItem(node);
        }

        if (page != null)
          page.dispose();
      }
    }
    // Sends the finished pages to the printer.
    printJob.end();
    return;
  }




   /**
    * Returns the following sibling, found through the parent's index; null for an item without a
    * parent or for the last child.
    */
   private      DTreeItem     getNextItem(DTreeItem item)
   {
     DTreeItem  parent;
     int        index;
     int        itemcount;

     parent = item.getParent();

     if(parent != null)
     {
       index  = item.getIndex();
       itemcount = parent.getItemCount();

       if( index < (itemcount - 1))
       {
         return  parent.getItem(index+1);
       }
     }

     return null;
   }  


  public int getAction()
  {
    return m_action;
  }
}
