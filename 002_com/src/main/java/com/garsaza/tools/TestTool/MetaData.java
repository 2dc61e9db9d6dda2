package com.garsaza.tools.TestTool;

import com.garsaza.access.Connection;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * This class is responsible for adding in the UI all the metadata visible in
 * the tester. This class by default currently adds 3 metadata views.
 * 
 * SCHEMA_VIEW - This is to display all the guys of the database, tables, view,
 * packages
 * 
 * SCHEMA_OBJECT_VIEW - This is to display all the columns of a particular table
 * SCHEMA_PROCEDURE_VIEW - This is to display all the columns of a particular
 * function/package/procedure
 * 
 */
public class MetaData extends TabbedPaneComponentAdapter implements
		TestToolInt {

	private static final String classname = MetaData.class.getName();

	private MainFrame m_frame;

	private JPanel m_rootPanel;

	private JComboBox m_metaDataViewComboBox;

	private CardLayout m_cardLayout;

	private JPanel m_cards;

	private SymAction m_actionListener;

	/**
	 * The order must match the combo box items and the card names "0", "1" and "2". Selected index
	 * i shows card i.
	 */
	private Vector m_views;

	private static TestToolMsg m_msgBundle = new TestToolMsg();

	/**
	 * Constructor
	 */
	public MetaData(MainFrame frame) {
		m_frame = frame;
		m_title = m_msgBundle.getMsg("METADATA", "Meta Data");
		m_tip = m_msgBundle.getMsg("METADATATIP", "Display meta data");
		m_actionListener = new SymAction();

		// The combo box belongs to the frame. This class adds a listener to it, and createViews
		// appends three items to it.
		m_metaDataViewComboBox = frame.getMetaDataViewComboBox();
		m_metaDataViewComboBox.addActionListener(m_actionListener);
		m_metaDataViewComboBox.setBackground(MainFrame.TabBackground);
		m_views = new Vector();
		m_rootPanel = new JPanel(new BorderLayout());
		// This must run after m_views and m_rootPanel are created, because createViews fills both.
		createViews();
	}

	/**
	 * Initializes the metadata with the connection information.
	 */
	public boolean initialize(Connection connection, boolean isSelected) {
		// Every view gets the same connection. The tab always reports itself enabled afterwards.
		super.initialize(connection, isSelected);

		Enumeration myenum = m_views.elements();
		while (myenum.hasMoreElements()) {
			((MetaDataView) myenum.nextElement()).initialize(connection);
		}
		m_isEnabled = true;
		return m_isEnabled;
	}

	/**
	 * Returns the root panel for the metadata.
	 */
	public Component getComponent() {
		return m_rootPanel;
	}

	/**
	 * Clears all the metadata displayed in the metadata section.
	 */
	public void clear() {
		Enumeration myenum = m_views.elements();
		while (myenum.hasMoreElements()) {
			((MetaDataView) myenum.nextElement()).clear();
		}
		super.clear();
	}

	@Override
	public void processGetFocus() {
		// The view selector is usable only while this tab has focus.
		m_metaDataViewComboBox.setEnabled(true);
	}

	@Override
	public void processLoseFocus() {
		m_metaDataViewComboBox.setEnabled(false);
	}

	/**
	 * The order of the three blocks fixes the index-to-view mapping used by
	 * viewComboBox_actionPerformed.
	 */
	void createViews() {
		// Schema view
		m_cardLayout = new CardLayout();
		m_cards = new JPanel(m_cardLayout);
		MetaDataView metaDataView = new MetaDataView(m_frame,
				MetaDataView.SCHEMA_VIEW);
		m_views.addElement(metaDataView);
		m_metaDataViewComboBox.addItem(m_msgBundle.getMsg("SCHEMAVIEW",
				"Schema view"));
		m_cards.add(metaDataView.getComponent(), "0");

		// Schema object view
		metaDataView = new MetaDataView(m_frame,
				MetaDataView.SCHEMA_OBJECT_VIEW);
		m_views.addElement(metaDataView);
		m_metaDataViewComboBox.addItem(m_msgBundle.getMsg("SCHEMAOBJVIEW",
				"Schema object view"));
		m_cards.add(metaDataView.getComponent(), "1");

		// SChema procedure view
		metaDataView = new MetaDataView(m_frame,
				MetaDataView.SCHEMA_PROCEDURE_VIEW);
		m_views.addElement(metaDataView);
		m_metaDataViewComboBox.addItem(m_msgBundle.getMsg("SCHEMAPROCVIEW",
				"Schema procedure view"));
		m_cards.add(metaDataView.getComponent(), "2");
		m_rootPanel.add(m_cards, BorderLayout.CENTER);
	}

	void viewComboBox_actionPerformed() {
		// Get the current selected Index of the combobox.
		int index = m_metaDataViewComboBox.getSelectedIndex();

		// Get the number of components in the m_cards - meaning the layers.
		int comps = m_cards.getComponentCount();
		// The index is -1 when nothing is selected. It must be under 3, the number of cards
		// created, and must also exist in m_cards.
		if (index != -1 && index < 3 && index <= (comps - 1)) {
			// Cards are named by their index, so index 2 shows card "2".
			m_cardLayout.show(m_cards, (new Integer(index)).toString());
		}
	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			// Only events from the view combo box are handled; all others are ignored.
			if (object == m_metaDataViewComboBox)
				viewComboBox_actionPerformed();
		}
	}
}
