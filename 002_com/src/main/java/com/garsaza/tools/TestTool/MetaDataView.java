package com.garsaza.tools.TestTool;

import com.garsaza.access.Connection;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.Schema;
import com.garsaza.access.Schemas;
import com.garsaza.accessui.Utility;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * This class displays the metadata in a tree and table form.
 *
 */
public class MetaDataView implements TestToolInt
{
  private static final String classname = MetaDataView.class.getName();
  private static TestToolMsg m_msgBundle = new TestToolMsg();

  public static final String SCHEMA_VIEW = m_msgBundle.getMsg("SCHEMAVIEW", "Schema view");
  public static final String SCHEMA_OBJECT_VIEW = m_msgBundle.getMsg("SCHEMAOBJVIEW", "Schema object view");
  public static final String SCHEMA_PROCEDURE_VIEW = m_msgBundle.getMsg("SCHEMAPROCVIEW", "Schema procedure view");

  // The main frame associated with this object,
  private MainFrame m_frame;
  private JSplitPane m_splitPane; // Split pane for the tree and table
  private SchemaTreeNode m_top; // The top of the tree
  private JTree m_tree = null; // The JTree object
  private JScrollPane m_treeView; // The scroll pane for the JTree object
  private MetaDataTableModel m_metaDataModel; // The table model object
  private JTable m_table;  // The JTable object
  private MouseClick m_mouseClick; // The mouse action handler
  private Icon m_closedIcon; // The closed view icon
  private Icon m_leafIcon; // The leaf icon
  private TreePath m_selectionPath = null; // Current tree selection path
  private TreePath m_treePath = null; // Current tree path
  /**
   * True when a tree selection should reload the table. False when a click lands outside any tree
   * row, so that node is expanded without replacing the table contents.
   */
  private boolean m_updateData = true; // Update table data or not
  private String m_title; // The title for the top of the tree
  private Connection m_connection = null; // Connection object for the connction
                                          // (to get data)
  private String m_viewType; // The type of this view
  /**
   * Set by clear() and reset by initialize(). While it is set, expandNode() does not rebuild the
   * top level, so a collapse during teardown cannot refetch schemas.
   */
  private boolean m_isDuringClear = false; // Is in the process of clearing
  // The work thread object for tree node expansion
  private WorkThread m_workThread = null;
  private Cursor m_curCursor; // The current cursor
  private Cursor m_waitCursor; // The wait cursor
  // The meta data type combo box in the upper part of MainFrame
  private JComboBox m_metaDataViewComboBox;
  private TabbedPane m_tabbedPane;
  /**
   * While set, TreeAction and MouseClick ignore events, so no new expansion can be requested while
   * one is running.
   */
  private boolean m_isLocked = false; // Is locked from user interaction

  /**
   * Constructs the MetaDataView object.
   *
   * @param frame  The main frame associated with this object.
   * @param viewType  The meta data view type
   */
  public MetaDataView(MainFrame frame, String viewType)
  {
    m_frame = frame;
    m_viewType = viewType;
    m_title = m_msgBundle.getMsg("METADATA", "Meta Data");
    m_mouseClick = new MouseClick();
    m_closedIcon = new DefaultTreeCellRenderer().getClosedIcon();
    m_leafIcon = new DefaultTreeCellRenderer().getLeafIcon();
    m_metaDataViewComboBox = frame.getMetaDataViewComboBox();
    m_tabbedPane = frame.getTabbedPane();

    m_metaDataModel = new MetaDataTableModel();
    m_table = new JTable(m_metaDataModel);
    m_table.setPreferredScrollableViewportSize(new Dimension(800, 70));
    m_table.setShowHorizontalLines(false);
    m_table.setShowVerticalLines(false);
    m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    m_table.setCellSelectionEnabled(true);
    m_table.setColumnSelectionAllowed(true);
    m_table.addMouseListener(m_mouseClick);
    m_table.setDefaultRenderer(SchemaTreeNode.class, new IconRenderer());
    m_table.setDefaultRenderer(String.class, new StringRenderer());

    m_treeView = new JScrollPane();
    JPanel p = new JPanel(new BorderLayout());
    p.setBackground(MainFrame.SplitPanelBackground);
    p.add(m_treeView);
    p.setMinimumSize(new Dimension(100, 50));

    JPanel p2 = new JPanel(new BorderLayout());
    p2.setBackground(MainFrame.SplitPanelBackground);
    p2.add(new JScrollPane(m_table));
    p2.setMinimumSize(new Dimension(100, 50));

    m_splitPane = new JSplitPane();
    m_splitPane.setLeftComponent(p);
    m_splitPane.setRightComponent(p2);

    m_splitPane.setDividerSize(2);
    m_splitPane.setDividerLocation(200);

    m_waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    // Captured before any locking so that setLockedInput(false) restores the table's original
    // cursor.
    m_curCursor = m_table.getCursor();
  }


  /**
   * Initializes the MetaDataView.
   *
   * @param  connection The connection.
   */
  public void initialize(Connection connection)
  {
    m_connection = connection;
    m_isDuringClear = false;
    // The worker must exist before createNodes() installs the listeners, because any tree
    // selection calls m_workThread.notifyMe().
    m_workThread = new WorkThread(m_viewType);
    m_workThread.start();
    // Builds a fresh root and JTree on every call, so initializing again after clear() replaces
    // the previous tree.
    createNodes();
  }


  /**
   * Returns the component in the MetaDataView.
   *
   * @return The component in the MetaDataView.
   */
  public Component getComponent()
  {
    return m_splitPane;
  }


  /**
   * Clears the tree and table for schema data.
   */
  public void clear()
  {
    m_workThread.interrupt();
    TreePath p = new TreePath(new Object[]{m_top});
    // Set before collapsing so an expansion fired by the collapse skips expandTopNode().
    m_isDuringClear = true;
    m_tree.collapsePath(p);
    m_top.removeAllChildren();
    m_top.clear();
    // Hides the now empty root until the view is initialized again.
    m_tree.setRootVisible(false);
    m_metaDataModel.clear();
  }


  /**
   * Sets a new tree selection path.
   *
   * @param  path The tree path.
   * @param  obj  The schema tree node to be added to the end of the path.
   */
  void setNewPath(TreePath path, Object obj)
  {
    // Null until a tree selection has been made, because only TreeAction sets m_selectionPath.
    if (path == null)
    {
      return;
    }
    int count = path.getPathCount();
    Object objs[] = new Object[count + 1];
    System.arraycopy(path.getPath(), 0, objs, 0, count);
    objs[count] = obj;
    SchemaTreeNode node = (SchemaTreeNode)obj;

    // A node is navigable only if it has tree children or leaf children. Double-clicking a plain
    // leaf row does nothing.
    if (!node.isLeaf() || (node.getLeafChildren().size() > 0))
    {
      TreePath newPath = new TreePath(objs);
      // Selecting the path fires TreeAction, which reloads the table through the worker thread.
      m_tree.setSelectionPath(newPath);
      m_tree.scrollPathToVisible(newPath);
      m_table.setRowSelectionInterval(0, 0);
    }
  }


  /**
   * Enables/disables mouse and keyboard events for tree and table, and UI
   * objects in MainFrame.
   *
   * @param  isLock Flag for whether mouse and keyboard events for tree and table
   *                 and UI objects in MainFrame are locked.
   */
  void setLockedInput(boolean isLock)
  {
    // Disabling the view combo box and the tabs keeps the user from switching views while the
    // expansion is still filling this one.
    if (isLock)
    {
      m_tree.setCursor(m_waitCursor);
      m_table.setCursor(m_waitCursor);
      m_metaDataViewComboBox.setEnabled(false);
      m_tabbedPane.setTabsEnabled(false);
    }
    else
    {
      m_tree.setCursor(m_curCursor);
      m_table.setCursor(m_curCursor);
      m_metaDataViewComboBox.setEnabled(true);
      m_tabbedPane.setTabsEnabled(true);
    }
    m_isLocked = isLock;
  }


  /**
   * Creates nodes in the tree view and adds actions to the tree.
   */
  void createNodes()
  {
    // The root wraps only the title. Real schemas are attached on first expansion by
    // expandTopNode().
    m_top = new SchemaTreeNode(new Schema(m_title, null));
    m_tree = new JTree(m_top);
    m_tree.setEditable(false);
    m_tree.getSelectionModel().setSelectionMode
      (TreeSelectionModel.SINGLE_TREE_SELECTION);
    // The listener only records the path and wakes the worker, which queues the expansion on the
    // event thread.
    m_tree.addTreeSelectionListener(new TreeAction());
    m_tree.addMouseListener(m_mouseClick);
    m_treeView.setViewportView(m_tree);
    m_treeView.updateUI();
  }


  /**
   * Expands the top node of the tree. Performs following tasks:<p>
   * <ul>
   *   <li>Gets the Schemas object from the specified connection and position
   *       the cursor at the first Schema object.</li>
   *   <li>Repeat the following steps until all Schema object fetched
   *     <ul>
   *       <li>Get the Schema object pointed by the Schemas object</li>
   *       <li>If this Schema object does not have children, puts it in the leaf
   *           children Vector.  Otherwise, creates a tree node for this Schema
   *           object and addes it to the children Enumeration.</li>
   *       <li>Position the Schemas cursor to the next Schema object.</li>
   *     </ul>
   *   </li>
   *   <li>Updates the Tree display</li>
   * </ul>
   */
  void expandTopNode()
  {
    Schemas schemas;
    SchemaTreeNode node = null;
    SchemaTreeNode curnode = null;
    Schema schema = null;
    Schema sschema = null;
    Schemas sub = null;
    Enumeration myenum = null;
    Enumeration ssenum = null;

    // Gets all schemas. If view type is set to show all schema objects or
    // procedures, uses corresponding connection methods.
    try
    {
      // Compared against the localized view names, so m_viewType must be one of the three
      // constants.
      if (m_viewType.compareTo(SCHEMA_OBJECT_VIEW) == 0)
      {
        schemas = m_connection.getAllSchemasObjects();
      }
      else if (m_viewType.compareTo(SCHEMA_PROCEDURE_VIEW) == 0)
      {
        schemas = m_connection.getAllSchemasProcedures();
      }
      else
      {
        // The plain schema view caches its root Schemas on the frame. The connection is asked only
        // when the frame has none.
        schemas = m_frame.getRootSchemas();
        if (schemas == null)
        {
          schemas = m_connection.getSchemas();
          m_frame.setRootSchemas(schemas);
        }
      }

      // If got the schmas
      if (schemas != null)
      {
        myenum = schemas.enumerator(null);
      }

      // If no Schemas object was returned, myenum stays null and the tree gets no top-level nodes.
      while ((myenum != null) && myenum.hasMoreElements())
      { // first top-level schemas of this connection

        schema = (Schema)myenum.nextElement();
        node = new SchemaTreeNode(schema);

        // Gets the Schema object pointed by this Schemas object
        sub = schema.getChildren();

        // Does not have children
        if ((sub == null) || (sub.size() == 0))
        {
          // puts in the leaf children Vector for displaying it in the table
          m_top.addLeafChild(node);
        }
        // If have children
        else
        {
          // creates a tree node for this Schema object and addes it to the
          // children Enumeration.
          m_top.add(node);
          // Only one level of grandchildren is added here, enough for expand handles to show.
          // Deeper levels are added by expandNode().
          ssenum = sub.elements();

          // Loop thru the children of this schema
          while (ssenum.hasMoreElements())
          { // Gets the schemas
            sschema = (Schema)ssenum.nextElement();
            // creates a tree node for this Schema object and addes it to the
            // children Enumeration.
            curnode = new SchemaTreeNode(sschema);
            node.add(curnode);
          }
        }
      }

      // Updates the tree display
      m_top.setExpanded(true);
      // Only called when the expanded node has no parent, so m_treePath is the root path here.
      m_tree.expandPath(m_treePath);

    }
    catch (DataAccessException dae)
    {
      // On failure, nodes added before the error stay in the tree, and column sizing below still
      // runs.
      JOptionPane.showMessageDialog(m_frame,
                                    Utility.breakLine(dae.getMessage(), 45),
                                    m_msgBundle.getMsg("UNABLETOGET",
                                      "Unable to get schemas"),
                                    JOptionPane.ERROR_MESSAGE);
    }
    catch (Exception e)
    {
      JOptionPane.showMessageDialog(m_frame,
                                    Utility.breakLine(e.getMessage(), 45),
                                    m_msgBundle.getMsg("UNABLETOGET",
                                      "Unable to get schemas"),
                                    JOptionPane.ERROR_MESSAGE);
    }

    // Size the columns to fit the panel
    m_table.sizeColumnsToFit(-1);
  }


  /**
   * Expands the tree node represented by Schemas object, and builds sub-nodes.
   * Performs following tasks:<p>
   * <ul>
   *   <li>Gets the SchemaTreeNode object for current tree path. If the node's
   *       parent is null (top node), not expanded, and not during clear, called
   *       expandTopNode() to expand hte node. This only happens onece upon
   *       connection.</li>
   *   <li>Gets the Schemas object from the Schema object pointed by the
   *       SchemaTreeNode object. Position the cursor at the first Schema object.
   *  </li>
   *   <li>Repeat the following steps until all Schema objects fetched
   *     <ul>
   *       <li>Get the Schema object pointed by the Schemas object</li>
   *       <li>If this Schema object has children, creates a tree node for this
   *           Schema object and addes it to the parent tree node.</li>
   *       <li>Position the Schemas cursor to the next Schema object.</li>
   *     </ul>
   *   </li>
   *   <li>Finds lefe children of the SchemaTreeNode object and add it to the
   *        tree node. Updates the table display</li>
   * </ul>
   */
  synchronized void expandNode()
  {
    // Null until the tree has been selected or clicked.
    if (m_treePath == null)
    {
      return;
    }

    Vector leafcolumn = new Vector();
    Schemas schemas;
    SchemaTreeNode tmpnode = null;
    SchemaTreeNode node = null;
    SchemaTreeNode node1 = null;
    Enumeration myenum = null;
    Schema schema = null;
    boolean noleaf = false;
    // Input stays locked for the whole expansion. Both exit paths below must call
    // setLockedInput(false).
    setLockedInput(true);
    try
    { // Get the SchemaTreeNode object for the current tree path
      node = (SchemaTreeNode)m_treePath.getLastPathComponent();

      // expand the top parent node
      if (node.getParent() == null && !node.hasBeenExpanded() && !m_isDuringClear)
      {
        expandTopNode();
      }

      // Get the children enumeration of the node
      myenum = node.children();

      // A node without children makes getFirstChild() throw. tmpnode then stays null and the loop
      // is skipped.
      try
      {
        tmpnode = (SchemaTreeNode)node.getFirstChild();
      }
      catch (NoSuchElementException e) {}

      // Loop thru the children of the node
      while (tmpnode != null)
      {
        // The next sibling is taken before tmpnode may be removed below, so the walk still reaches
        // the remaining children.
        node1 = (SchemaTreeNode)tmpnode.getNextSibling();

        // The children were hinserted beforely, gets the next children
        if (node.hasBeenExpanded())
        {
          leafcolumn.addElement(tmpnode);
          tmpnode = node1;
          continue;
        }

        // Gets the schema object for this children
        schema = (Schema)tmpnode.getUserObject();

        // Gets all children of this schema
        schemas = schema.getChildren();
        // Does not have children
        if ((schemas == null) || (schemas.size() == 0))
        {
          // A child with no children of its own moves from the tree into the leaf list. noleaf
          // then forces the tree refresh further down.
          node.remove(tmpnode);
          node.addLeafChild(tmpnode);
          tmpnode = node1;
          noleaf = true;
        }
        // Has children
        else
        {
          // List the tree node in the table
          if (m_updateData)
          {
            leafcolumn.addElement(tmpnode);
          }

          // Loop thru the children
          if (schemas != null)
          {
            myenum = schemas.elements();

            while (myenum.hasMoreElements())
            {
              schema = (Schema)myenum.nextElement();
              SchemaTreeNode subnode = new SchemaTreeNode(schema);
              // Add the node to the tree
              tmpnode.add(subnode);
            }
          }

          // Gets the next children
          tmpnode = node1;
        }
      }

      // Later visits to this node only list its children and no longer fetch.
      node.setExpanded(true);

    }
    catch (Exception caught)
    {
      JOptionPane.showMessageDialog(m_frame,
                                    Utility.breakLine(caught.getMessage(), 45),
                                    m_msgBundle.getMsg("EXCEPTION", "Exception"),
                                    JOptionPane.ERROR_MESSAGE);
      setLockedInput(false);
      return;
    }

    try
    {
      // Table rows are the branch children first, then the leaf children.
      if (m_updateData)
      {
        myenum = node.getLeafChildren().elements();

        // Put the children in the Table display
        while ((myenum != null) && myenum.hasMoreElements())
        {
          SchemaTreeNode leafnode = (SchemaTreeNode)myenum.nextElement();
          leafcolumn.addElement(leafnode);
        }

        m_metaDataModel.updateData(m_connection, leafcolumn);
        // Size the columns to fit in the table
        m_table.sizeColumnsToFit(-1);
      }
      // Collapse and expand path to refresh the tree
      if (noleaf)
      {
        m_tree.collapsePath(m_treePath);
        m_tree.expandPath(m_treePath);
      }
    }
    catch (Exception caught)
    {
      JOptionPane.showMessageDialog(m_frame,
                                    Utility.breakLine(caught.getMessage(), 45),
                                    m_msgBundle.getMsg("EXCEPTION", "Exception"),
                                    JOptionPane.ERROR_MESSAGE);
    }

    setLockedInput(false);
  }


  /**
   * Defines action listener to respond to tree actions.
   *
   */
  class TreeAction implements TreeSelectionListener
  {
    // Handles tree action events
    public void valueChanged(TreeSelectionEvent e)
    {
      if (m_isLocked)
      {
        return;
      }
      // m_selectionPath is kept for double-click navigation. m_treePath is what the queued
      // expansion expands.
      m_selectionPath = e.getPath();
      m_treePath = m_selectionPath;
      m_updateData = true;
      m_workThread.notifyMe();
    }
  }


  /**
   * Defines mouse click adapter to respond to tree and table mouse clicks.
   *
   */
  class MouseClick extends MouseAdapter
  {
    // Handles mouse clicks
    public void mousePressed(MouseEvent e)
    {
      Object source = e.getSource();
      int x = e.getX();
      int y = e.getY();

      if (m_isLocked)
      {
        return;
      }

      if (source == m_tree)
      {
        int row = m_tree.getRowForLocation(x, y);
        // Outside a row
        if (row == -1)
        {
          // Expand the closest node without updating the table
          m_treePath = m_tree.getClosestPathForLocation(x, y);
          m_updateData = false;
          m_workThread.notifyMe();
        }
      }
      else if (source == m_table)
      {  // Clicked on a table cell
        int column = m_table.getSelectedColumn();
        int row = m_table.getSelectedRow();

        // Double clicked on a cell and the cell is the first column
        if ((e.getClickCount() == 2) && (column == 0))
        {
          Object userobj;
          // Gets the SchemaTreeNode object for this cell
          userobj = m_metaDataModel.getValueAt(row, column);

          // Appends the clicked node to the current selection, so a double-click descends one
          // level.
          setNewPath(m_selectionPath, userobj);
        }
      }
    }


  } // End MouseClick class


  /**
   * Defines the string renderer for strings in a table cell.
   *
   */
  class StringRenderer extends DefaultTableCellRenderer
  {
    // Does the string rendering
    public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column)
    {
      // Skips the superclass handling, so selection and focus do not change how string cells are
      // drawn.
      setFont(table.getFont());
      setValue(value);
      return this;
    }
  } // End StringRenderer class


  /**
   * Defines the icon renderer for Schema meta data objects.
   *
   */
  class IconRenderer extends DefaultTableCellRenderer
  {
    // Does the string rendering
    protected void setValue(Object value)
    {
      SchemaTreeNode node = (SchemaTreeNode)value;
      Schema schema = (Schema)node.getUserObject();
      // If the node has no children, does not show the closed icon
      if (node.isLeaf() && (node.getLeafChildren().size() <= 0))
      {
        setIcon(null);
      }
      // otherwise, shows the closed icon
      else
      {
        setIcon(m_closedIcon);
      }
      setText(schema.getAlias());
    }
  } // End IconRenderer class


  /**
   * Defines the work thread for Tree node expansion.
   *
   */
  class WorkThread extends Thread
  {
    public WorkThread(String name)
    {
      super(name);
    }

    public void run()
    {
      // Runs until the thread is interrupted from clear().
      while (!isInterrupted())
      {
        process();
      }
    }


    synchronized void notifyMe()
    {
      notifyAll();
    }


    /**
     * Waits for notifyMe(), then queues one expansion on the event thread, as it changes the tree
     * and the table. notifyMe() and process() share this thread's monitor.
     */
    synchronized void process()
    {
      try
      {
        wait();
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            expandNode();
          }
        });
        sleep(1);
      }
      catch (InterruptedException e)
      {
        // Catching clears the flag; it is set again so that run() ends.
        interrupt();
      }
    }


  } // End WorkThread class

} // End MetaDataView class
