/*
 * Shows help nodes in a selectable table whose column headers sort the rows. A header click counts
 * only when the mouse is pressed and released on the same header item without leaving it; each
 * such click sorts the data source by that column and flips that column's direction for the next
 * click. Row selection is cancelled whenever the tree viewer's property sheet reports that it
 * could not update its previous data. Row activation is passed on to the tree viewer, and the find
 * panel is an empty component.
 */
package oracle.apps.fnd.help.client;

import java.awt.Font;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.client.NodeSelector;
import oracle.apps.fnd.hierarchy.client.NodeSelectorSource;
import oracle.apps.fnd.hierarchy.client.TreeRepository;
import oracle.ewt.EwtComponent;
import oracle.ewt.event.Cancelable;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.header.Header;
import oracle.ewt.header.HeaderItemInputHandler;

public class HelpSelector extends NodeSelector implements HeaderItemInputHandler {

  public static final String   RCS_ID = "$Header: HelpSelector.java 120.0 2005/05/07 09:42:20 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.help.client");

  private String     m_queryCriteria = "";
  private HelpTreeViewer  m_helpTreeViewer;
  /**
   * Header item index of the pending press; -1 means no press is being tracked.
   */
  private int      m_item = -1;
  /**
   * True while the pointer is over the pressed header item; mouseExited clears it and mouseEntered
   * sets it again.
   */
  private boolean    m_inside;
  /**
   * Direction for each column's next sort, sized from the data source's column count at
   * construction; entries start false, so the first click on a column sorts it descending and the
   * next one ascending.
   */
  private boolean[]   m_order;

  public HelpSelector(NodeSelectorSource source, TreeRepository repository, HelpTreeViewer helpTreeViewer) {
    super(source, repository);
    m_helpTreeViewer = helpTreeViewer;
    m_order = new boolean[getDataSource().getColumnCount()];
    // Registers this object for the table's column-header mouse events, which drive the sorting
    // below.
    getTable().getColumnHeader().setItemInputHandler(this);
  }

  public void setQueryCriteria(String queryCriteria) {
    m_queryCriteria = queryCriteria;
  }

  public String getQueryCriteria() {
    return m_queryCriteria;
  }

  public void rowActivated(int row) {
    super.rowActivated(row);
    m_helpTreeViewer.treeNodeActivated();
  }
   
  public void rowSelecting(GridEvent event) {  
    // Vetoing the event keeps the current row selected, so unsaved property-sheet data is not lost
    // by moving to another row.
    if (!m_helpTreeViewer.getHelpPropertySheet().updatePreviousData() && (event instanceof Cancelable)) {
      ((Cancelable)event).cancel();
    }  
  }

  public void mousePressed(MouseEvent e, Header header, int itemIndex) {
    m_inside = true;
    m_item = itemIndex;
  }

  public void mouseClicked(MouseEvent e, Header header, int itemIndex) {
    //Do nothing
  }

  public void mouseDragged(MouseEvent e, Header header, int itemIndex) {
    //Do nothing
  }

  public void mouseReleased(MouseEvent e, Header header, int itemIndex) {
    if (m_item == -1)
      return;

    // A release over another item, or after the pointer left the pressed item, is not treated as a
    // click and does not sort.
    if (m_inside && (m_item == itemIndex)) {
      boolean order = m_order[itemIndex];
      ((HelpSelectorSource)getDataSource()).sort(itemIndex, order);
      // Flipping after the sort means clicks on one column alternate descending, ascending,
      // descending.
      m_order[itemIndex] = !order;

      paintImmediate();
    }

    // Reset on every release, so a later release without a new press returns early.
    m_item = -1;
  }

  public void mouseEntered(MouseEvent e, Header header, int itemIndex) {
    if (itemIndex == m_item) {
      m_inside = true;
    }
  }

  public void mouseExited(MouseEvent e, Header header, int itemIndex) {
    if (itemIndex == m_item) {
      m_inside = false;
    }
  }

  public void mouseMoved(MouseEvent e, Header header, int i) {
    //Do nothing
  }

  /**
   * An empty component, so no find controls are shown.
   */
  protected EwtComponent createFindPanel() {
    return new EwtComponent();
  }

  protected void setFindPanelFont(Font f) {
  
  }
}
