package com.garsaza.tools.TestTool;

import com.garsaza.access.CallResults;
import com.garsaza.access.Connection;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.ParameterList;
import com.garsaza.access.ProcedureMetaData;
import com.garsaza.access.Schema;
import com.garsaza.access.SchemaObject;
import com.garsaza.access.SchemaObjectColumn;
import com.garsaza.access.SchemaProcedure;
import com.garsaza.access.Schemas;
import com.garsaza.accessui.Utility;
import com.garsaza.comutil.PropertySheet;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.NoSuchElementException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class AccessSchemaData extends TabbedPaneComponentAdapter implements
		TestToolInt {
	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// CONSTANTS
	private static final int NO_ACTION = 0;
	private static final int RUN_ACTION = 1;
	private static final int TREE_ACTION = 2;
	// //////////////////////////////////////////////////////////////////////////////////////////////////
	// DATA MEMBERS
	private static TestToolMsg m_msgBundle = new TestToolMsg();
	/**
	 * These localized strings are also the CardLayout keys, so they must differ from each other.
	 */
	private final static String OBJECT_VIEW = m_msgBundle.getMsg("OBJECTVIEW",
			"ObjectView");
	private final static String PROCEDURE_VIEW = m_msgBundle.getMsg(
			"PROCEDUREVIEW", "ProcedureView");
	// gui items
	private MainFrame m_frame;
	private JPanel m_rootPanel;
	private JSplitPane m_splitPane;
	private SchemaTreeNode m_top;
	private RowsetView m_objectRowsetView = null;
	private JButton m_runButton;
	private JToolBar m_toolBar;
	private SymAction m_actionListener;
	private MouseClick m_mouseCilck;
	private WorkThread m_workThread = null;
	private Cursor m_curCursor;
	private Cursor m_waitCursor;
	private TabbedPane m_tabbedPane;
	private boolean m_isLocked = false;
	// tree info - tree to display all the objects
	private JTree m_tree = null;
	private JScrollPane m_treeView;
	private Icon m_closedIcon;
	private Icon m_leafIcon;
	// current element that is selected in the tree
	private TreePath m_selectionPath = null;
	// right click element in the tree
	private TreePath m_treePath = null;
	/**
	 * True from clear() until the next initialize; stops expandNode from reloading the root.
	 */
	private boolean m_isDuringClear = false;
	private boolean m_supportSchemaObject = false; // can support schema object
	private boolean m_supportSchemaProcedure = false; // can support schema
														// procedure
	private boolean m_supportMD = false; // can support multi dimension queries
											// on
											// the column outputs of object
	private CardLayout m_viewCardLayout; // table card layout
	private JPanel m_views; // data panes for the cardlayout
	private ProcedureResultView m_procedureResultView;
	private JTextField m_objectTextField;
	private JTextField m_procTextField;
	private JLabel m_label1;
	private JLabel m_label2;
	/**
	 * Tracks whether m_actionListener is on the shared run button, so adding and removing are both
	 * idempotent.
	 */
	private boolean m_bAddActionListener = false;

	// ///////////////////////////////////////////////////////////////////////////////////////////
	// Constructor
	public AccessSchemaData(MainFrame frame, JToolBar toolBar) {
		m_frame = frame;
		m_toolBar = toolBar;
		m_title = m_msgBundle.getMsg("SCHEMADATATITLE",
				"Schema Object & Procedure");
		m_tip = m_msgBundle.getMsg("SCHEMADATATIP",
				"Display data for given schema object and/or procedure");
		m_actionListener = new SymAction();
		// run button will get added to the list of elements to enable/disable
		// on the main toolbar
		m_tabbedPane = frame.getTabbedPane();
		m_runButton = m_frame.getRunButton();
		m_mouseCilck = new MouseClick();
		m_closedIcon = (new DefaultTreeCellRenderer()).getClosedIcon();
		m_leafIcon = (new DefaultTreeCellRenderer()).getLeafIcon();
		// SplitPanel Backgound
		m_tabbedPane.getComponent().setBackground(
				MainFrame.SplitPanelBackground);
		// scrollbar (tree view)
		m_treeView = new JScrollPane();
		JPanel treeViewPanel = new JPanel(new BorderLayout());
		treeViewPanel.setBackground(MainFrame.SplitPanelBackground);
		treeViewPanel.add(m_treeView);
		treeViewPanel.setPreferredSize(m_msgBundle.getMsgDim(
				"SCHEMATREEVIEWSIZE", "200,100"));
		treeViewPanel.setMinimumSize(new Dimension(100, 50));
		// bottom panel - containing 2 views
		m_viewCardLayout = new CardLayout();
		m_views = new JPanel(m_viewCardLayout);
		m_views.add(createObjectView(), OBJECT_VIEW);
		m_views.add(createProcedureView(), PROCEDURE_VIEW);
		m_views.setMinimumSize(new Dimension(100, 50));
		m_views.setBackground(MainFrame.SplitPanelBackground);
		// splitpane - tree at top, data at bottom
		m_splitPane = new JSplitPane();
		m_splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		m_splitPane.setTopComponent(treeViewPanel);
		m_splitPane.setBottomComponent(m_views);
		m_splitPane.setDividerSize(2);
		m_splitPane.setDividerLocation(100);
		m_splitPane.setBackground(MainFrame.SplitPanelBackground);
		// rootpanel - all components placed
		m_rootPanel = new JPanel(new BorderLayout());
		m_rootPanel.setBackground(MainFrame.SplitPanelBackground);
		m_rootPanel.add(m_splitPane, BorderLayout.CENTER);
		m_rootPanel.add(createSelectPanel(), BorderLayout.NORTH);

		// need this for tree
		m_waitCursor = new Cursor(Cursor.WAIT_CURSOR);
		// The default cursor is captured before any wait cursor is set, so setLockedInput(false)
		// can restore it.
		m_curCursor = treeViewPanel.getCursor();
	}

	// /////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * initialize the tool - <br>
	 */
	public boolean initialize(Connection connection, boolean isSelected) {
		// If a capability is missing or not a Boolean, the exception is swallowed. That flag and
		// any read after it keep their previous values, which are false on first use.
		super.initialize(connection, isSelected);
		PropertySheet ps;
		m_isDuringClear = false;

		try {
			ps = connection.getPropertySheet();
			m_supportSchemaObject = ((Boolean) ps
					.getCapability("object.supported"))
					.booleanValue();
			m_supportSchemaProcedure = ((Boolean) ps
					.getCapability("call.supported"))
					.booleanValue();
			m_supportMD = ((Boolean) ps
					.getCapability("md.supported"))
					.booleanValue();
		} catch (Exception e) {
		}
		// The tool is usable if either objects or procedures are supported. The label of an
		// unsupported kind is greyed, and the first supported kind decides the card shown.
		m_isEnabled = m_supportSchemaObject || m_supportSchemaProcedure;
		if (!m_supportSchemaObject) {
			m_label1.setEnabled(false);
		}

		if (!m_supportSchemaProcedure) {
			m_label2.setEnabled(false);
		}

		if (m_supportSchemaObject) {
			m_viewCardLayout.show(m_views, OBJECT_VIEW);
		} else {
			m_viewCardLayout.show(m_views, PROCEDURE_VIEW);
		}
		if (m_isEnabled) {
			m_procedureResultView.initialize();
			m_objectRowsetView.initialize();
			// A new worker thread is started on each initialize, and clear() stops it.
			m_workThread = new WorkThread(m_title);
			m_workThread.start();
			if (isSelected) {
				m_runButton.setEnabled(true);
				addActionListenerToRunButton();
			}
			// The tree exists only when the tool is enabled; clear() relies on the same
			// m_isEnabled check.
			createNodes();
		}
		return m_isEnabled;
	}

	/**
	 * The run button is shared with the main frame. This guard keeps the listener registered at
	 * most once, so one click never calls actionPerformed twice.
	 */
	private void addActionListenerToRunButton() {
		if (!m_bAddActionListener) {
			m_bAddActionListener = true;
			m_runButton.addActionListener(m_actionListener);
		}
	}

	private void removeActionListenerFromRunButton() {
		if (m_bAddActionListener) {
			m_bAddActionListener = false;
			m_runButton.removeActionListener(m_actionListener);
		}
	}

	/**
	 * clear the tool - <br>
	 */
	public void clear() {
		// The views, worker and tree exist only after an enabled initialize.
		if (m_isEnabled) {
			// Set before collapsing, so selection events fired during teardown cannot make
			// expandNode refill the root.
			m_isDuringClear = true;
			m_procedureResultView.clear();
			TreePath treePath = new TreePath(m_top);
			// The worker is stopped before the tree is emptied, so it queues no more expansions of
			// nodes being removed.
			m_workThread.interrupt();
			m_tree.collapsePath(treePath);
			m_top.removeAllChildren();
			m_top.clear();
			m_tree.setRootVisible(false);
			m_runButton.setEnabled(false);
			removeActionListenerFromRunButton();
			m_objectTextField.setText("");
			m_procTextField.setText("");
			m_label1.setEnabled(true);
			m_label2.setEnabled(true);
			m_label2.setText(m_msgBundle.getMsg("SCHEMAPROCEDURE",
					"Schema Procedure:"));
			m_objectRowsetView.clear();
		}
		super.clear();
	}

	public Component getComponent() {
		return m_rootPanel;
	}

	/**
	 * The button is enabled only with a connection, but the listener is attached in either case.
	 */
	public void processGetFocus() {
		if (m_connection != null) {
			m_runButton.setEnabled(true);
		}
		addActionListenerToRunButton();
	}

	public void processLoseFocus() {
		m_runButton.setEnabled(false);
		removeActionListenerFromRunButton();
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * listener for the run button
	 */
	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();

			if (object == m_runButton) {
				// The run action is handed to the worker thread, which queues it back on the event
				// thread.
				m_workThread.notifyMe(RUN_ACTION);
			}

		} // SymAction.actionPerformed()
	}; // SymAction class

	/**
	 * create the RowsetView component
	 */
	JPanel createObjectView() {
		m_objectRowsetView = new RowsetView(m_frame);
		Dimension minimumSize = new Dimension(100, 50);
		// need to adjust the RowsetView dimensions for the place is it is
		// placed...
		JPanel tableViewPanel = new JPanel(new BorderLayout());
		tableViewPanel.setBackground(MainFrame.SplitPanelBackground);
		tableViewPanel.add(m_objectRowsetView.getComponent());
		tableViewPanel.setMinimumSize(minimumSize);
		return tableViewPanel;
	}

	/**
	 * create the ResultView component
	 */
	Component createProcedureView() {
		m_procedureResultView = new ProcedureResultView(m_frame, m_connection);
		return m_procedureResultView.getComponent();
	}

	/**
	 * create schema and procedure select panel
	 */
	JPanel createSelectPanel() {
		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));
		centerPanel.setBorder(new EmptyBorder(10, 0, 10, 25));
		centerPanel.setBackground(MainFrame.SplitPanelBackground);

		JPanel westPanel = new JPanel();
		westPanel.setLayout(new BoxLayout(westPanel, BoxLayout.Y_AXIS));
		westPanel.setBorder(new EmptyBorder(10, 25, 10, 15));
		westPanel.setBackground(MainFrame.SplitPanelBackground);

		m_objectTextField = new JTextField(1);
		m_objectTextField.setMaximumSize(new Dimension(32767, 23));
		m_objectTextField.setBorder(new BevelBorder(BevelBorder.LOWERED));
		m_objectTextField.setToolTipText(m_msgBundle.getMsg("SELECTEDOBJECT",
				"Selected schema object"));
		m_objectTextField.setEnabled(false);
		m_label1 = newLabel(m_msgBundle.getMsg("SCHEMAOBJECT",
				"Schema Object:"));
		westPanel.add(m_label1);
		centerPanel.add(m_objectTextField);

		westPanel.add(Box.createVerticalGlue());
		centerPanel.add(Box.createVerticalGlue());
		m_procTextField = new JTextField(1);
		m_procTextField.setMaximumSize(new Dimension(32767, 23));
		m_procTextField.setBorder(new BevelBorder(BevelBorder.LOWERED));
		m_procTextField.setToolTipText(m_msgBundle.getMsg("SELECTEDOBJECT",
				"Selected schema object"));
		m_procTextField.setEnabled(false);
		m_label2 = newLabel(m_msgBundle.getMsg("SCHEMAPROCEDURE",
				"Schema Procedure:"));
		westPanel.add(m_label2);
		centerPanel.add(m_procTextField);

		JPanel selectPanel = new JPanel(new BorderLayout());
		selectPanel.setBackground(MainFrame.SplitPanelBackground);
		selectPanel.setPreferredSize(new Dimension(500, 65));
		selectPanel.add(westPanel, BorderLayout.WEST);
		selectPanel.add(centerPanel, BorderLayout.CENTER);

		return selectPanel;
	}

	/**
	 * create the root and the next layer of nodes from the rootschemas
	 */
	void createNodes() {
		m_top = new SchemaTreeNode(new Schema(m_title, null));
		m_tree = new JTree(m_top);
		m_tree.setEditable(false);
		m_tree.getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);

		// Listen for changes in the selection.
		m_tree.addTreeSelectionListener(new TreeAction());
		// Listen for mouse action in the selection.
		m_tree.addMouseListener(m_mouseCilck);

		m_treeView.setViewportView(m_tree);
		m_treeView.updateUI();
	}

	class TreeAction implements TreeSelectionListener {
		public void valueChanged(TreeSelectionEvent event) {
			// Input is ignored while a background action holds the lock.
			if (m_isLocked)
				return;
			// left click element in the tree
			m_selectionPath = event.getPath();
			m_treePath = m_selectionPath;
			m_objectTextField.setText("");
			m_procTextField.setText("");
			SchemaTreeNode node = (SchemaTreeNode) m_treePath
					.getLastPathComponent();
			Schema object = (Schema) node.getUserObject();
			if (validNode(object)) {
				// A column's parent may itself be a column. Walk up to the outermost column; its
				// parent is the object whose alias is shown. Example: Object > Column A > Column
				// B; selecting B shows the object's alias.
				if (object instanceof SchemaObjectColumn) {
					Schema column = (Schema) node.getUserObject();
					Schema parent;
					while ((parent = column.getParent()) != null
							&& parent.getType().equalsIgnoreCase("Column")) {
						column = parent;
					}
					if (column != null) {
						m_objectTextField.setText(column.getParent().getAlias());
					}
				} else if (object instanceof SchemaObject) {
					m_objectTextField.setText(node.toString());
				} else if (object instanceof SchemaProcedure) {
					m_procTextField.setText(node.toString());
				}
			}
			// Expansion here runs on the event thread, not on the worker.
			expandNode();
		}
	}

	/**
	 * A node is runnable only if the connection reported support for its kind: columns need md
	 * support, objects need object support, and procedures need call support. The first matching
	 * branch decides.
	 */
	boolean validNode(Object object) {
		boolean valid = false;
		if (object instanceof SchemaObjectColumn && m_supportMD) {
			valid = true;
		} else if (object instanceof SchemaObject && m_supportSchemaObject) {
			valid = true;
		} else if (object instanceof SchemaProcedure && m_supportSchemaProcedure) {
			valid = true;
		}
		return valid;
	}

	/**
	 * mouse stuff
	 */
	class MouseClick extends MouseAdapter {
		public void mousePressed(MouseEvent event) {
			Object object = event.getSource();
			int x = event.getX();
			int y = event.getY();

			if (m_isLocked)
				return;
			if (object == m_tree) {
				// -1 means the press was not on a row, e.g. on an expand handle or empty space.
				// Presses on a row arrive through TreeAction, so this path only expands the
				// closest node, through the worker thread.
				int selRow = m_tree.getRowForLocation(x, y);
				if (selRow == -1) {
					m_treePath = m_tree.getClosestPathForLocation(x, y);
					m_workThread.notifyMe(TREE_ACTION);
				}
			}
		}
	}

	JLabel newLabel(String title) {
		JLabel label = new JLabel(title);
		label.setForeground(Color.black);
		return label;
	}

	/**
	 * Root schemas are cached on the frame and fetched from the connection only when the frame has
	 * none. A valid node is marked expanded when md is unsupported, so expandNode never fetches
	 * children below it. Schemas without children are added as leaf children.
	 */
	void expandTopNode() {
		// replace all children of top with the top-level schema
		Schemas rootSchemas;
		SchemaTreeNode schemaNode = null;
		SchemaTreeNode objectNode = null;

		try {
			rootSchemas = m_frame.getRootSchemas();
			Schemas schemas;
			if (rootSchemas == null) {
				schemas = m_connection.getSchemas();
				m_frame.setRootSchemas(schemas);
			} else {
				schemas = rootSchemas;
			}
			Enumeration myenum = schemas == null ? null : schemas.enumerator(null);
			while (myenum != null && myenum.hasMoreElements()) {
				Schema schema = (Schema) myenum.nextElement();
				schemaNode = new SchemaTreeNode(schema);
				if (validNode(schema) && !m_supportMD) {
					schemaNode.setExpanded(true);
					m_top.add(schemaNode);
				} else {
					Schemas objects = schema.getChildren();
					if ((objects == null) || (objects.size() == 0)) {
						// do not return trees with only schemas as the result
						m_top.addLeafChild(schemaNode);
					} else {
						m_top.add(schemaNode);
						Enumeration enum2 = objects.elements();
						while (enum2.hasMoreElements()) {
							Schema object = (Schema) enum2.nextElement();
							objectNode = new SchemaTreeNode(object);
							if (validNode(object) && !m_supportMD) {
								objectNode.setExpanded(true);
							}
							schemaNode.add(objectNode);
						}
					}
				}
			}

			m_top.setExpanded(true);
			// expand top node after renewal
			m_tree.expandPath(m_treePath);
		} catch (DataAccessException e) {
			JOptionPane.showMessageDialog(m_frame,
					Utility.breakLine(e.getMessage(), 45), m_msgBundle.getMsg(
							"UNABLETOGET", "Unable to get schemas"),
					JOptionPane.ERROR_MESSAGE);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(m_frame,
					Utility.breakLine(e.getMessage(), 45), m_msgBundle.getMsg(
							"UNABLETOGET", "Unable to get schemas"),
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * expand the selected node - <br>
	 */
	synchronized void expandNode() {
		if (m_treePath == null) {
			return;
		}

		boolean isNodeRemoved = false;
		SchemaTreeNode node = null;

		setLockedInput(true);

		try {
			// get the selected node in the tree
			node = (SchemaTreeNode) m_treePath.getLastPathComponent();
			// Only the root, on its first expansion, fetches top-level schemas. While clear() is
			// running, the root is never refilled.
			if (node.getParent() == null && !node.hasBeenExpanded()
					&& !m_isDuringClear) {
				// replace all children of top with the top-level schema
				expandTopNode();
			}

			Schema child;
			node.children(); // need to do this after expanisons
			SchemaTreeNode childNode = null;
			try {
				childNode = (SchemaTreeNode) node.getFirstChild();
			} catch (NoSuchElementException e) {
			}

			// The next sibling is read first because the branch below may remove childNode and
			// re-add it, which changes the sibling chain.
			while (childNode != null) {
				SchemaTreeNode siblingNode = (SchemaTreeNode) childNode
						.getNextSibling();
				if (!node.hasBeenExpanded() && !childNode.hasBeenExpanded()) {

					child = (Schema) childNode.getUserObject();
					Schemas grandChildren = child.getChildren();
					if (grandChildren != null && grandChildren.size() != 0) {
						Enumeration enum2 = grandChildren.elements();
						while (enum2.hasMoreElements()) {
							Schema grandChild = (Schema) enum2.nextElement();
							SchemaTreeNode grandChildNode = new SchemaTreeNode(
									grandChild);
							if (validNode(grandChild) && !m_supportMD) {
								grandChildNode.setExpanded(true);
							}
							childNode.add(grandChildNode);
						}
					} else {
						// do not return trees that only contain schemas as the
						// result
						if (!m_supportMD) {
							// A child with no children of its own is re-added as a leaf, except
							// with md support, where columns may still appear below it.
							// isNodeRemoved forces the collapse/expand below so the tree shows the
							// new structure.
							node.remove(childNode);
							node.addLeafChild(childNode);
							isNodeRemoved = true;
						}
					}

				}

				childNode = siblingNode;
			}
			node.setExpanded(true);

		} catch (Exception e) {
			JOptionPane.showMessageDialog(m_frame,
					Utility.breakLine(e.getMessage(), 45), m_msgBundle.getMsg(
							"EXCEPTION", "Exception"),
					JOptionPane.ERROR_MESSAGE);

			// The lock is released on this early return as well; otherwise the tabs and run button
			// would stay disabled.
			setLockedInput(false);

			return;
		}

		try {
			if (isNodeRemoved) {
				m_tree.collapsePath(m_treePath);
				// expand current node after renewal
				m_tree.expandPath(m_treePath);
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(m_frame,
					Utility.breakLine(e.getMessage(), 45), m_msgBundle.getMsg(
							"EXCEPTION", "Exception"),
					JOptionPane.ERROR_MESSAGE);
		}

		m_tree.repaint(m_tree.getBounds());

		setLockedInput(false);
	}

	class WorkThread extends Thread {
		int m_actionType = NO_ACTION;

		public WorkThread(String name) {
			super(name);
		}

		public void run() {
			// Loops until the thread is interrupted from clear(). Each pass waits for one notifyMe
			// call.
			while (!isInterrupted()) {
				process();
			}
		}

		/**
		 * Only the latest action code is kept. process() holds this monitor while it queues an
		 * action and releases it only inside wait().
		 */
		synchronized void notifyMe(int actionType) {
			m_actionType = actionType;
			notifyAll();
		}

		synchronized void process() {

			try {
				wait();
				// The actions change the tree, the views and dialogs, so they run on the event
				// thread.
				final int actionType = m_actionType;
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						if (actionType == RUN_ACTION) {
							runButton_actionPerformed();
						} else if (actionType == TREE_ACTION) {
							expandNode();
						}
					}
				});
				Thread.sleep(1);
			} catch (InterruptedException e) {
				// Catching clears the flag; it is set again so that run() ends.
				interrupt();
			}
		}
	}; // WorkThread class

	/**
	 * Disables the tabs and the shared run button while an action runs. m_isLocked also makes the
	 * tree listeners ignore input.
	 */
	void setLockedInput(boolean locked) {
		// set all input components disabled/enable
		if (locked) {
			m_tree.setCursor(m_waitCursor);
			m_tabbedPane.setTabsEnabled(false);
			m_runButton.setEnabled(false);
		} else {
			m_tree.setCursor(m_curCursor);
			m_tabbedPane.setTabsEnabled(true);
			m_runButton.setEnabled(true);
		}
		m_isLocked = locked;
	}

	/**
	 * Returns without running when the dialog is cancelled or metadata or the call fails. An error
	 * dialog is shown for the failures.
	 */
	void executeCall(SchemaProcedure proc) {
		ParameterList paramList;
		try {
			ProcedureMetaData metaData = m_connection.getProcedureMetaData(proc);

			ParameterDialog parameterDialog = new ParameterDialog(m_frame,
					m_connection, proc, metaData);
			parameterDialog.setVisible(true);
			paramList = parameterDialog.getParameterList();
			if (paramList == null) {// Cancelled
				return;
			}
		} catch (DataAccessException e) {
			JOptionPane.showMessageDialog(m_frame,
					Utility.breakLine(e.getMessage(), 45), m_msgBundle.getMsg(
							"ERRORMSG", "Error Message"),
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		CallResults callResults = null;
		try {
			callResults = m_connection.call(proc, paramList);
		} catch (DataAccessException e) {
			JOptionPane.showMessageDialog(m_frame,
					Utility.breakLine(e.getMessage(), 45),
					m_msgBundle.getMsg("EXECUTEFAILED", "Execute call failed"),
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (callResults != null) {
			m_procedureResultView.getData(callResults);
		}
	}

	/**
	 * Queued on the event thread by the worker. Columns and objects load into the rowset view.
	 * Procedures ask for parameters first and show their results in the procedure view.
	 */
	void runButton_actionPerformed() {
		// nothing selected in the tree yet
		if (m_treePath == null) {
			return;
		}
		setLockedInput(true);
		// get the selected node in the tree
		SchemaTreeNode node = (SchemaTreeNode) m_treePath
				.getLastPathComponent();
		Schema object = (Schema) node.getUserObject();
		if (validNode(object)) {
			if (object instanceof SchemaObjectColumn) {
				m_viewCardLayout.show(m_views, OBJECT_VIEW);
				m_objectRowsetView.executeGetData(m_connection,
						(SchemaObjectColumn) object);
			} else if (object instanceof SchemaObject) {
				m_viewCardLayout.show(m_views, OBJECT_VIEW);
				m_objectRowsetView.executeGetData(m_connection,
						(SchemaObject) object);
			} else if (object instanceof SchemaProcedure) { // Procedure
				SchemaProcedure proc;

				m_viewCardLayout.show(m_views, PROCEDURE_VIEW);
				// Earlier results are cleared before the call, so a cancelled or failed call
				// leaves the view empty.
				m_procedureResultView.clear();
				proc = (SchemaProcedure) object;
				executeCall(proc);
			}
		}
		setLockedInput(false);
	}
}
