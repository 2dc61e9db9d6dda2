/*
 * Main window of a Swing tool for opening a data source and browsing it through tabs. The
 * constructor installs a colour and font theme into the UIManager defaults. It then builds a
 * masthead, a menu bar that holds the menus, an embedded toolbar and a logo, and a tabbed pane
 * with three tabs. Opening a source runs DataSourceDialog, then the logon step in openConnection,
 * then hands the new connection to the tabs. The connection, data source and root schemas are the
 * state shared across these steps. SymAction routes every menu and button event by the identity of
 * its source, and exitApp closes any open connection before ending the JVM.
 */
package com.garsaza.tools.TestTool;

import com.garsaza.access.Connection;
import com.garsaza.access.DataSource;
import com.garsaza.access.Schemas;
import com.garsaza.accessui.DataSourceDialog;
import com.garsaza.accessui.LogonDialog;
import com.garsaza.accessui.Utility;
import com.garsaza.comutil.PropertySheet;
import com.garsaza.tools.TestTool.bio.WizardGetDataSource;
import com.garsaza.tools.TestTool.bio.WizardGetResultSet;
import com.garsaza.tools.TestTool.bio.WizardMain;
import com.garsaza.tools.TestTool.bio.WizardSelectColumns;
import com.garsaza.tools.TestTool.bio.WizardSetCondition;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

/**
 * The frame passes itself to the tabs and wizard panes it creates, which gives them access to the
 * run button, view combo box, max rows and root schemas through the public getters below.
 */
public class MainFrame extends javax.swing.JFrame implements TestToolInt {

	// static members
	private static final String classname = MainFrame.class.getName();

	// local members
	SymAction m_actionListener;
	/**
	 * Set only while the wizard dialog is open; the dialog's closing handler sets both back to
	 * null.
	 */
	javax.swing.JDialog wizardDlg;
	com.garsaza.tools.TestTool.bio.WizardMain m_wizard;
	JPanel m_blankPanel;
	JMenuBar m_menuBar;
	MastHeadPanel mastPane;

	/**
	 * Null means no data source is open; openItem_actionPerformed asks before replacing a non-null
	 * connection, and exitApp closes it.
	 */
	Connection m_connection = null;
	/**
	 * openConnection copies logon properties into this field's property sheet, so it must be
	 * assigned before openConnection is called.
	 */
	DataSource m_dataSource = null;
	/**
	 * Filled from outside through setRootSchemas and cleared whenever the current data source is
	 * closed.
	 */
	Schemas m_rootSchemas = null;

	String newline = "\n";

	JMenuItem openItem;
	JMenuItem exitItem;
	JMenuItem aboutItem;
	JMenuItem optionsItem;
	JMenuItem bioqueryItem;
	JMenuItem mastHeadItem;

	JToolBar m_toolBar;

	JButton m_openButton;
	JButton m_aboutButton;
	JButton m_runButton;

	TabbedPane m_tabbedPane;
	JComboBox m_metaDataViewComboBox;

	/**
	 * Starts at 0 and changes only when the options dialog returns a value of 0 or more.
	 */
	int m_maxRows = 0;

	/* DDO Test Tool colors */

	public static Color MastBackground = new Color(67, 95, 117);
	/**
	 * The palette is public and static so other classes can share it; the constructor copies these
	 * values into UIManager defaults so later components pick them up.
	 */
	public static Color Background = new Color(137, 156, 172);
	public static Color TreeBackground = new Color(194, 201, 207);
	public static Color SplitPanelBackground = new Color(211, 219, 226);
	public static Color SplitPanelForeground = new Color(88, 118, 141);
	public static Color TabBackground = new Color(229, 234, 239);
	public static Color TabForeground = new Color(0, 0, 0);
	public static Color TabSelectedBackground = new Color(229, 234, 239);
	public static Color MenuBarBackground = new Color(94, 124, 148);
	public static Color TipsBackground = new Color(221, 230, 233);
	public static Color TipsForeground = new Color(0, 0, 0);
	public static Color SelectedBackground = new Color(164, 183, 198);

	public static Color Shadow = new Color(123, 146, 162);
	public static Color Foreground = new Color(255, 255, 255);

	/* Tree icons */
	Icon m_openIcon = MainFrame.makeIcon(this, "images/tree_folder_closed.gif");
	/**
	 * Field initializers run before the constructor body, so these icons already exist when the
	 * constructor installs them as tree defaults; each is null if makeIcon cannot read its image.
	 */
	Icon m_closedIcon = MainFrame.makeIcon(this, "images/tree_folder_closed.gif");
	Icon m_leafIcon = MainFrame.makeIcon(this, "images/tree_expand.gif");
	Icon m_collapseIcon = MainFrame.makeIcon(this, "images/tree_expand.gif");
	Icon m_expandIcon = MainFrame.makeIcon(this, "images/tree_collapse.gif");
	/* Logo and separator icons */
	Icon m_toolIcon =  MainFrame.makeIcon(this, "images/logo2.gif");
	Icon m_toolSep =  MainFrame.makeIcon(this, "images/logo_sep.gif");
	Icon m_toolbarSep =  MainFrame.makeIcon(this, "images/processbar_sep.gif");
	/**
	 * Loaded by URL rather than through makeIcon; it becomes the menu bar logo that the masthead
	 * item shows and hides.
	 */
	ImageIcon imageIcon = new ImageIcon(getClass().getResource("images/logo2.gif"));

	Font Sans_serif_FONT = new Font("sans-serif", Font.PLAIN,12);
	Font Verdana_FONT = new Font("Verdana", Font.PLAIN,10);

	/**
	 * Static, so every new frame replaces the label the previous one used;
	 * mastHeadItem_actionPerformed toggles its visibility.
	 */
	private static JLabel m_lblLogo;

	/**
	 * Shared by all instances for labels, mnemonics and sizes; each lookup pairs a key with a
	 * literal that has the shape the caller expects, such as "500,27" for a width and height.
	 */
	private static TestToolMsg m_msgBundle = new TestToolMsg();

	/**
	 * MainFrame constructor. Instantiates controls and their action listeners.
	 */
	public MainFrame() {

		// Created first because setJMenuBar and setJToolBar attach this single listener to each
		// item and button they build.
		m_actionListener = new SymAction();

		// These defaults are installed before any menu, toolbar or tab exists, so every component
		// built afterwards uses them; a failure is only logged, and the frame then continues with
		// the default look.
		try {
			UIManager.put("Tree.leafIcon", m_leafIcon);
			UIManager.put("Tree.openIcon", m_openIcon);
			UIManager.put("Tree.closedIcon", m_closedIcon);
			UIManager.put("Tree.collapsedIcon", m_collapseIcon);
			UIManager.put("Tree.expandedIcon", m_expandIcon);
			UIManager.put("Tree.background", TreeBackground);
			UIManager.put("Tree.selectionBackground", SelectedBackground);
			UIManager.put("Tree.textBackground", TreeBackground);
			UIManager.put("Panel.font", Sans_serif_FONT);
			UIManager.put("Panel.background", SplitPanelBackground);
			UIManager.put("Panel.foreground", SplitPanelForeground);
			UIManager.put("Menu.font", Sans_serif_FONT);
			UIManager.put("Menu.background", MenuBarBackground);
			UIManager.put("Menu.foreground", Foreground);
			UIManager.put("Menu.selectionBackground", SelectedBackground);
			UIManager.put("MenuBar.font", Sans_serif_FONT);
			UIManager.put("MenuBar.background", MenuBarBackground);
			UIManager.put("MenuBar.foreground", Foreground);
			UIManager.put("MenuBar.shadow", Shadow);
			UIManager.put("Button.font", Sans_serif_FONT);
			UIManager.put("ToolBar.font", Sans_serif_FONT);
			UIManager.put("ToolTip.font", Sans_serif_FONT);
			UIManager.put("ToolTip.background", TipsBackground);
			UIManager.put("ToolTip.foreground", TipsForeground);
			UIManager.put("SplitPane.font", Sans_serif_FONT);
			UIManager.put("SplitPane.background", SplitPanelBackground);
			UIManager.put("SplitPane.foreground", SplitPanelForeground);
			UIManager.put("ScrollPane.font", Sans_serif_FONT);
			UIManager.put("ScrollPane.background", SplitPanelBackground);
			UIManager.put("ScrollPane.foreground", SplitPanelForeground);
			UIManager.put("TabbedPane.font", Sans_serif_FONT);
			UIManager.put("TabbedPane.background", TabBackground);
			UIManager.put("TabbedPane.foreground", TabForeground);
			UIManager.put("TabbedPane.selected", TabSelectedBackground);
			UIManager.put("TabbedPane.tabAreaBackground", TabBackground);
			UIManager.put("Table.font", Sans_serif_FONT);
			UIManager.put("Table.background", SplitPanelBackground);
			UIManager.put("Table.foreground", SplitPanelForeground);
			UIManager.put("Table.selectionBackground", SelectedBackground);
			UIManager.put("Table.gridColor", SplitPanelBackground);
			UIManager.put("TableHeader.background", TabBackground);
			UIManager.put("TableHeader.foreground", Color.BLACK);
			UIManager.put("TableHeader.font", Sans_serif_FONT);
			UIManager.put("TextArea.background", SplitPanelBackground);
			UIManager.put("TextArea.font", Verdana_FONT);
			UIManager.put("TextField.font", Sans_serif_FONT);
			UIManager.put("TextField.background", Color.WHITE);
			UIManager.put("TextField.foreground", Color.BLACK);
			UIManager.put("TitleBorder.font", Sans_serif_FONT);
			UIManager.put("TitleBorder.titleColor", Color.BLACK);
			UIManager.put("Label.font", Sans_serif_FONT);
			UIManager.put("Label.background", Color.WHITE);
			UIManager.put("Label.foreground", Color.BLACK);
			UIManager.put("Button.font", Sans_serif_FONT);
			UIManager.put("ComboBox.font", Sans_serif_FONT);
			UIManager.put("ComboBox.background", Color.WHITE);
			UIManager.put("ComboBox.foreground", Color.BLACK);
			UIManager.put("ComboBox.selectionBackground", SelectedBackground);

			setBackground(Background);
			setForeground(Color.WHITE);
			setFont(Sans_serif_FONT);

			getContentPane().setBackground(Background);
			getContentPane().setForeground(Color.WHITE);
			getContentPane().setFont(Sans_serif_FONT);
		}
		catch (Exception e) {
			System.err.println("Unable to set system look and feel. Exception: " + e.getMessage());
		}

		// getMastRootPane works here because the setRootPane override has already replaced the
		// frame's root pane with a MastRootPane.
		mastPane = new MastHeadPanel();
		mastPane.setBackground(MastBackground);
		mastPane.setForeground(Foreground);
		getMastRootPane().setMastheadPane(mastPane);
		
		m_menuBar = new javax.swing.JMenuBar();
		m_menuBar.setPreferredSize(m_msgBundle.getMsgDim("MENUBARSIZE", "500,27"));

		m_menuBar.setBackground(MenuBarBackground);

		// The no-argument overload fills m_menuBar with menus, so it must run after the bar is
		// created above; it is distinct from setJMenuBar(JMenuBar) further down.
		setJMenuBar();

		setIconImage(MainFrame.makeIcon(this, "images/sqr_queryeditor_16x16.png").getImage());

		// The toolbar must exist before setJToolBar fills it and before createTabbedPane passes it
		// to the Query and AccessSchemaData tabs.
		m_toolBar = new JToolBar();

		m_toolBar.setAlignmentY(0.222222F);
		m_toolBar.setBounds(0, 0, 0, 0);
		m_toolBar.setBackground(MenuBarBackground);
		m_toolBar.setFloatable(false);
		m_toolBar.setRollover(true);
		// The two ints are used as width and height, 275 by 25 with the literal shown.
		int[] toolBarSize = m_msgBundle.getMsgSize("TOOLBARSIZE", "275,25");
		m_toolBar.setPreferredSize(new Dimension(toolBarSize[0], toolBarSize[1]));

		setJToolBar();

		// FlowLayout places children in the order they are added, so the separator image comes
		// before the toolbar; the BorderLayout constants passed to add do not position them.
		JPanel toolBarPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 00));
		int[] toolPaneSize = m_msgBundle.getMsgSize("TOOLPANESIZE", "300,27");
		
		toolBarPane.setBackground(MenuBarBackground);
		// With "300,27" the bounds become 600 by 27, while the preferred size set below stays 300
		// by 27.
		toolBarPane.setBounds(0, 0, (toolPaneSize[0] * 2), toolPaneSize[1]);

		JLabel barSep = new JLabel(m_toolbarSep);
		toolBarPane.add(barSep, BorderLayout.AFTER_LINE_ENDS);

		toolBarPane.add(m_toolBar, BorderLayout.WEST);
		toolBarPane.setPreferredSize(new Dimension(toolPaneSize[0], toolPaneSize[1]));

		// The bar's children end up in the order File, Tools, View, Help, this toolbar pane, and
		// then the logo added below.
		m_menuBar.add(toolBarPane);
		m_menuBar.validate();

		createTabbedPane();

		// Added last so it sits after the toolbar pane in the menu bar.
		m_lblLogo = new JLabel(imageIcon);
		m_lblLogo.setVisible(true);
		m_menuBar.add(m_lblLogo);
		// Installs the fully built bar into the frame.
		setJMenuBar(m_menuBar);
		// Closing the window goes through exitApp, so an open connection is closed before the JVM
		// exits.
		this.addWindowListener(new WinListener());

	}

	/*
	 * get methods
	 */

	public JButton getRunButton() {
		// Created disabled and without a listener in setJToolBar; nothing in this class enables
		// it.
		return m_runButton;
	}

	public JComboBox getMetaDataViewComboBox() {
		return m_metaDataViewComboBox;
	}

	public TabbedPane getTabbedPane() {
		return m_tabbedPane;
	}

	public Schemas getRootSchemas()	{
		return m_rootSchemas;
	}

	/**
	 * 0 until the options dialog returns a value of 0 or more.
	 */
	public int getMaxRows()	{
		return m_maxRows;
	}

	public void setRootSchemas(Schemas rootSchemas)	{
		m_rootSchemas = rootSchemas;
	}




	/*
	 * Exit actions
	 */

	void exitApp() {
		// Errors from close are swallowed so that System.exit is always reached.
		try {
			if (m_connection != null)
				m_connection.close();
		}catch (Throwable t) {
		}

		System.exit(0);
	}

	/**
	 * Builds the File, Tools, View and Help menus.
	 */
	void setJMenuBar() {

		/* add menus */
		KeyStroke ctrlO = KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK);
		// Ctrl+O triggers Open and Alt+F4 triggers Exit from any focus inside the frame.
		KeyStroke atlF4 = KeyStroke.getKeyStroke(KeyEvent.VK_F4, KeyEvent.ALT_MASK);

		// Menus are added to m_menuBar in the order File, Tools, View, Help, ahead of the toolbar
		// pane and logo.
		JMenu menu = new JMenu(m_msgBundle.getMsg("FILE", "FILE"));
		menu.setMnemonic((m_msgBundle.getMsgKey("FILE", "F")));
		m_menuBar.add(menu);

		// file menu items
		openItem = new JMenuItem(m_msgBundle.getMsg("OPEN", "OPEN") , makeIcon(this, "images/tb_open_active.gif"));
		openItem.addActionListener(m_actionListener);
		openItem.setMnemonic(m_msgBundle.getMsgKey("OPEN", "O"));
		openItem.setAccelerator(ctrlO);
		openItem.setCursor(new Cursor(Cursor.HAND_CURSOR));
		menu.add(openItem);

		menu.addSeparator();

		exitItem = new JMenuItem(m_msgBundle.getMsg("EXIT", "EXIT"));
		// The action command is set, but SymAction dispatches on the source object, so the command
		// text does not affect routing.
		exitItem.setActionCommand(m_msgBundle.getMsg("EXIT", "EXIT"));
		exitItem.setMnemonic(m_msgBundle.getMsgKey("EXIT", "X"));
		exitItem.addActionListener(m_actionListener);
		exitItem.setAccelerator(atlF4);
		exitItem.setCursor(new Cursor(Cursor.HAND_CURSOR));
		menu.add(exitItem);

		menu = new JMenu(m_msgBundle.getMsg("TOOLS", "TOOLS"));
		menu.setMnemonic((m_msgBundle.getMsgKey("TOOLS", "T")));
		m_menuBar.add(menu);

		//tool menu items
		optionsItem = new JMenuItem(m_msgBundle.getMsg("OPTIONS", "Options"));
		optionsItem.addActionListener(m_actionListener);
		optionsItem.setMnemonic(m_msgBundle.getMsgKey("OPTIONS", "O"));
		optionsItem.setCursor(new Cursor(Cursor.HAND_CURSOR));
		menu.add(optionsItem);

		menu = new JMenu(m_msgBundle.getMsg("VIEW", "VIEW"));
		menu.setMnemonic((m_msgBundle.getMsgKey("VIEW", "V")));
		m_menuBar.add(menu);


		// A check box item flips its own check state on each click, while the handler flips the
		// masthead and logo.
		mastHeadItem = new JCheckBoxMenuItem(m_msgBundle.getMsg("MASTHEAD", "Masthead"));
		mastHeadItem.addActionListener(m_actionListener);
		mastHeadItem.setMnemonic(m_msgBundle.getMsgKey("MASTHEAD", "M"));
		mastHeadItem.setCursor(new Cursor(Cursor.HAND_CURSOR));
		menu.add(mastHeadItem);
		
		menu = new JMenu(m_msgBundle.getMsg("HELP", "HELP"));
		menu.setMnemonic((m_msgBundle.getMsgKey("HELP", "H")));
		m_menuBar.add(menu);

		// help menu items
		aboutItem = new JMenuItem(m_msgBundle.getMsg("ABOUT", "About BI+ Production Reporting Query Editor"), MainFrame.makeIcon(this, "images/tb_help_active.gif"));
		aboutItem.addActionListener(m_actionListener);
		// The mnemonic comes from the key "ABOUTKEY", not the "ABOUT" key used for the label.
		aboutItem.setMnemonic(m_msgBundle.getMsgKey("ABOUTKEY", "H"));
		aboutItem.setCursor(new Cursor(Cursor.HAND_CURSOR));
		menu.add(aboutItem);
	}

	/**
	 * Adds the open, about and run buttons and the meta data view combo box to the toolbar.
	 */
	void setJToolBar() {

		// add toolbar items
		m_openButton = new JButton(MainFrame.makeIcon(this, "images/tb_open_active.gif"));
		m_openButton.setToolTipText(m_msgBundle.getMsg("OPENTIP", "Open data source"));
		m_openButton.setAlignmentY(CENTER_ALIGNMENT);
		m_openButton.addActionListener(m_actionListener);
		m_openButton.setBackground(MenuBarBackground);
		m_openButton.setBorderPainted(false);
		// One size from the bundle is shared by all three buttons, 20 by 20 with the literal
		// shown.
		Dimension buttonSize = m_msgBundle.getMsgDim("BUTTONSIZE", "20,20");
		m_openButton.setPreferredSize(buttonSize);
		m_toolBar.add(m_openButton);

		m_aboutButton = new JButton(MainFrame.makeIcon(this, "images/tb_help_active.gif"));
		m_aboutButton.setToolTipText(m_msgBundle.getMsg("PROPINFOTIP", "Product information"));
		m_aboutButton.setAlignmentY(CENTER_ALIGNMENT);
		m_aboutButton.addActionListener(m_actionListener);
		m_aboutButton.setBackground(MenuBarBackground);
		m_aboutButton.setBorderPainted(false);
		m_aboutButton.setPreferredSize(buttonSize);
		m_toolBar.add(m_aboutButton);

		m_runButton = new JButton(MainFrame.makeIcon(this, "images/tb_run_active.gif"));
		m_runButton.setToolTipText(m_msgBundle.getMsg("RUNTIP", "Run"));
		m_runButton.setAlignmentY(CENTER_ALIGNMENT);
		// Starts disabled and gets no action listener here, so SymAction never receives its
		// clicks.
		m_runButton.setEnabled(false);
		m_runButton.setBackground(MenuBarBackground);
		m_runButton.setBorderPainted(false);
		m_runButton.setPreferredSize(buttonSize);
		m_toolBar.add(m_runButton);
		m_toolBar.addSeparator();
		
		m_metaDataViewComboBox = new JComboBox();
		// Sized from the bundle like the buttons, 200 by 27 with the literal shown.
		m_metaDataViewComboBox.setPreferredSize(new java.awt.Dimension(m_msgBundle.getMsgDim("DATAVIEWSIZE", "200,27")));
		m_metaDataViewComboBox.setToolTipText(m_msgBundle.getMsg("SETVIEWTIP", "Select a meta data view"));
		m_toolBar.add(m_metaDataViewComboBox);
	}

	/**
	 * makeIcon method
	 * @param obj java.lang.Object
	 * @param gifFile java.lang.String
	 * @return javax.swing.ImageIcon
	 */
	public static ImageIcon makeIcon(Object obj, String gifFile) {

		// The resource is resolved relative to obj's class; every caller here passes the frame, so
		// paths are relative to this class's package. Null is returned when the resource is
		// missing, reading fails or it is empty.
		int n;

		InputStream resource = obj.getClass().getResourceAsStream(gifFile);
		if (resource == null) {
			System.err.println(gifFile + " not found.");
			return null;
		}
		BufferedInputStream in = new BufferedInputStream(resource);
		ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
		byte buffer[] = new byte[1024];
		try {
			// A 2500-byte image is read as 1024, 1024 and 452 bytes; read returns -1 at end of
			// stream, which ends the loop.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			in.close();
			out.flush();
		} catch (IOException e) {
			System.err.println(gifFile + e.getMessage());
			return null;
		}
		buffer = out.toByteArray();
		if (buffer.length == 0) {
			System.err.println("warning: " + gifFile + " is zero-length");
			return null;
		}
		// The collected bytes are decoded directly into an icon, with no file or URL involved.
		return new ImageIcon(buffer);
	}

	/**
	 * Closes the current data source if confirmed, then opens a new one.
	 * @param event java.awt.event.ActionEvent
	 */void openItem_actionPerformed(java.awt.event.ActionEvent event) {

		// The open button stays disabled during the dialogs and is re-enabled on every path below,
		// including the early return when the user declines.
		m_openButton.setEnabled(false);
		try{
			if (m_connection != null) {
				int reply = JOptionPane.showConfirmDialog(this, m_msgBundle.getMsg("CLOSECURRENT", "Do you want to close the current data source?"), m_msgBundle.getMsg("DDOTEST", "DDO Test"),JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				// 0 is YES_OPTION; No or closing the prompt keeps the current source and returns.
				if (reply != 0) {
					m_openButton.setEnabled(true);
					return;
				} else {
					try {
						// Tabs are cleared before closing; even when close throws, the connection
						// and root schemas are dropped, so the old source is never reused.
						m_tabbedPane.clearTabs();
						m_connection.close();
					}
					catch(Exception e){
						JOptionPane.showMessageDialog(this, Utility.breakLine(e.getMessage(), 45), m_msgBundle.getMsg("ERR", "Error"), JOptionPane.ERROR_MESSAGE);
					}
					m_connection = null;
					m_rootSchemas = null;
				}
			}
			// If no data source comes back, m_connection stays null and the tabs remain as they
			// were left above.
			DataSourceDialog dsDialog = new DataSourceDialog(this);
			dsDialog.setVisible(true);
			m_dataSource = dsDialog.getDataSource();

			if (m_dataSource != null ) {
				// openConnection reads m_dataSource, so the assignment above must happen first.
				m_connection = openConnection(m_dataSource);
			}

			if (m_connection != null ) {
				m_tabbedPane.initializeTabs(m_connection);
			}
		}
		catch (Exception e) {
			// Any failure in the flow is shown as an error box, with the message broken at 45
			// characters.
			JOptionPane.showMessageDialog(this, Utility.breakLine(e.getMessage(), 45), m_msgBundle.getMsg("ERR", "Error"), JOptionPane.ERROR_MESSAGE);
		}
		m_openButton.setEnabled(true);
	}

	/**
	 * openButton_actionPerformed method comment.
	 * @param event java.awt.event.ActionEvent
	 */
	void openButton_actionPerformed(java.awt.event.ActionEvent event) {
		openItem_actionPerformed(event);
	}

	/**
	 * aboutButton_actionPerformed method comment.
	 * @param event java.awt.event.ActionEvent
	 */
	void aboutButton_actionPerformed(java.awt.event.ActionEvent event) {
		m_aboutButton.setEnabled(false);
		aboutItem_actionPerformed(event);
		m_aboutButton.setEnabled(true);
	}

	/**
	 * open
	 * @return com.garsaza.access.connection
	 * @param dataSource com.garsaza.access.DataSource
	 */
	Connection openConnection(DataSource dataSource) {

		// The modal logon dialog blocks here; a null property sheet means nothing is opened and
		// null is returned.
		LogonDialog logonDialog = new LogonDialog(this, dataSource);
		logonDialog.setModal(true);
		logonDialog.setVisible(true);

		PropertySheet propertySheet = logonDialog.getPropertySheet();
		Connection connection = null;

		if (propertySheet != null) {
			try {
				// The logon properties are copied into the data source's own sheet before open, so
				// open uses the entered values.
				m_dataSource.getPropertySheet().copy(propertySheet);
			} catch (com.garsaza.access.DataAccessException e) {
				JOptionPane.showMessageDialog(this, Utility.breakLine(e.getMessage(), 45), m_msgBundle.getMsg("COPYERR", "Copy property sheet failed"), JOptionPane.ERROR_MESSAGE);
				return connection;
			}

			try {
				// Both catch branches show the same title and return null, so callers only test
				// for null.
				connection = dataSource.open();
			} catch (com.garsaza.access.DataAccessException e) {
				JOptionPane.showMessageDialog(this, Utility.breakLine(e.getMessage(), 45), m_msgBundle.getMsg("OPENERR", "Open data source failed"), JOptionPane.ERROR_MESSAGE);
				return connection;
			} catch (java.lang.Exception e) {
				JOptionPane.showMessageDialog(this, Utility.breakLine(e.getMessage(), 45), m_msgBundle.getMsg("OPENERR", "Open data source failed"), JOptionPane.ERROR_MESSAGE);
				return connection;
			}

		}

		return connection;

	}

	/**
	 * createTabbedPane method
	 */
	void createTabbedPane() {

		// Tabs appear in the order they are added: MetaData, Query, AccessSchemaData. The cast
		// below requires getComponent to return a JTabbedPane.
		m_tabbedPane = new TabbedPane(this);
		m_tabbedPane.getComponent().setBackground(SplitPanelBackground);

		Container contentPane = getContentPane();
		contentPane.add((javax.swing.JTabbedPane) m_tabbedPane.getComponent());

		contentPane.setBackground(SplitPanelBackground);

		MetaData metaData = new MetaData(this);
		m_tabbedPane.addTab(metaData);

		Query query = new Query(this, m_toolBar);
		m_tabbedPane.addTab(query);

		AccessSchemaData accessData = new AccessSchemaData(this, m_toolBar );
		m_tabbedPane.addTab(accessData);

	}

	/**
	 * aboutItem_actionPerformed method comment.
	 * @param event java.awt.event.ActionEvent
	 */
	void aboutItem_actionPerformed(java.awt.event.ActionEvent event) {
		// Any exception from the dialog is swallowed without a message.
		try {
			AboutDialog aboutDialog = new AboutDialog(this);
			aboutDialog.setModal(true);
			aboutDialog.setVisible(true);
		}
		catch (Exception e) {
		}
	}

	/**
	 * optionsItem_actionPerformed method comment.
	 * @param event java.awt.event.ActionEvent
	 */
	void optionsItem_actionPerformed(java.awt.event.ActionEvent event) {
		try {
			// The dialog is seeded with the current limit; a negative result leaves m_maxRows
			// unchanged, and 0 or more replaces it.
			OptionsDialog optionsDialog = new OptionsDialog(this, m_maxRows);
			optionsDialog.setModal(true);
			optionsDialog.setVisible(true);
			int maxRows = optionsDialog.getMaxRows();
			if (maxRows >= 0) {
				m_maxRows = maxRows;
			}
		}
		catch (Exception e) {
		}
	}


	/**
	 * Toggles the masthead and the menu bar logo.
	 * @param event java.awt.event.ActionEvent
	 */
	void mastHeadItem_actionPerformed(java.awt.event.ActionEvent event) {
		// The logo visibility is flipped here on its own, separately from the masthead call.
		mastPane.setMastHeadVisible();
		if (m_lblLogo.isVisible())
			m_lblLogo.setVisible(false);
		else
			m_lblLogo.setVisible(true);
	}

	void bioqueryItem_actionPerformed(java.awt.event.ActionEvent event) {

		/* call method to show wizard frame */

		try {
			// The dialog is modal, so setVisible below blocks until it closes.
			wizardDlg =new JDialog(this, "", true);
			wizardDlg.addWindowListener(new WindowAdapter() {
				// On close the dialog is hidden, the wizard is closed, and both fields are cleared
				// so a later call builds fresh ones.
				public void windowClosing(WindowEvent e) {
					if(wizardDlg!=null && wizardDlg.isVisible())
						wizardDlg.setVisible(false);
					m_wizard.close();
					m_wizard = null;
					wizardDlg = null;
				}
			});

			// The four panes are shown in the order they are added to wpanes.
			WizardGetDataSource w1 = new WizardGetDataSource("Get DataSource", this);
			WizardGetResultSet w2 = new WizardGetResultSet("Get ResultSet", this);
			WizardSelectColumns w3 = new WizardSelectColumns("Select columns", this);
			WizardSetCondition w4 = new WizardSetCondition("Set conditions", this);

			Vector wpanes = new Vector();
			wpanes.addElement(w1);
			wpanes.addElement(w2);
			wpanes.addElement(w3);
			wpanes.addElement(w4);

			// Assigned before setVisible, so m_wizard is set whenever the closing handler runs.
			m_wizard = new WizardMain(wpanes, wizardDlg);

			wizardDlg.setContentPane(m_wizard);
			wizardDlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			wizardDlg.pack();
			wizardDlg.setLocationRelativeTo(this);
			wizardDlg.setVisible(true);
		}
		catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}


	void exitItem_actionPerformed(java.awt.event.ActionEvent event) {
		exitApp();
	}

	/**
	 * Routes the frame's close box to the same shutdown as the Exit item.
	 */
	class WinListener extends WindowAdapter{
		public void windowClosing(WindowEvent e) {
			exitApp();
		}
	}

	/*
	 * menu item/button associations
	 */

	class SymAction implements java.awt.event.ActionListener {
		/**
		 * The source is compared by reference against each item and button; any other source, such
		 * as the run button, falls through and nothing happens.
		 */
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
			if (object == openItem)
				openItem_actionPerformed(event);
			else if (object == exitItem)
				exitItem_actionPerformed(event);
			else if (object == aboutItem)
				aboutItem_actionPerformed(event);
			else if (object == optionsItem)
				optionsItem_actionPerformed(event);
			else if (object == m_openButton)
				openButton_actionPerformed(event);
			else if (object == m_aboutButton)
				aboutButton_actionPerformed(event);
			else if (object == bioqueryItem)
				bioqueryItem_actionPerformed(event);
			else if (object == mastHeadItem){
				mastHeadItem_actionPerformed(event);
			}
		}
	}

	/**
	 * JFrame's construction calls setRootPane with its own pane; this override ignores that
	 * argument and installs a MastRootPane, so every frame carries one.
	 */
	@Override
	protected void setRootPane(JRootPane root)
	{
		super.setRootPane(new MastRootPane());
	}
	
	public MastRootPane getMastRootPane()
	{
		// The cast holds because the override above is the only way the root pane is set.
		return (MastRootPane)getRootPane();
	}
}
