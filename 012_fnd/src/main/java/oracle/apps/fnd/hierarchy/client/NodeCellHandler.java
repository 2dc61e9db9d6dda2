/*
 * Grid cell input handler that forwards a double click on any cell to the NodeSelector as an
 * activation of the clicked row.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;

public class NodeCellHandler extends CellInputHandler
{
  private NodeSelector m_nodelist;

  public NodeCellHandler( NodeSelector nodelist )
  {
        m_nodelist = nodelist;
  }
  public void mouseClicked( MouseEvent e, Grid grid, int column, int row )
  {
    // Single clicks and higher click counts are ignored, and the column plays no part.
    if( e.getClickCount() == 2 ) {
         m_nodelist.rowActivated( row );
    }

  }

   public static final String RCS_ID = "$Header: NodeCellHandler.java 120.0 2005/05/07 09:43:14 appldev ship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.fnd.hierarchy.client" );
 }
