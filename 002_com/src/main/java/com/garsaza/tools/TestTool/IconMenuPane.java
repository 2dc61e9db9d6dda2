/*
 * Builds a left-aligned horizontal toolbar with one icon button for each WizardButtonInfo entry.
 * The entry supplies the icon, tooltip, action command and enabled state. Each click goes to the
 * entry's parent as an ActionListener, with the entry's actionname as the command.
 */
package com.garsaza.tools.TestTool;

import com.garsaza.tools.TestTool.bio.WizardButtonInfo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * This class is responsible for the icon button bar of the tester.
 *
 *
 */
public class IconMenuPane extends JPanel {
	
	private JButton m_addbutton;
	private JButton m_rmbutton;
	private JButton m_upbutton;
	private JButton m_downbutton;
	private boolean m_bEnableUpDown = false;
	private WizardButtonInfo[] m_buttons;

	public IconMenuPane(WizardButtonInfo[] bts) {
		// A null array leaves an empty panel with its default layout and m_buttons null.
		if (bts == null) {
			return;
		}
		m_buttons = bts;
		setLayout(new BorderLayout());
		add(createPane(), BorderLayout.WEST);
	}
	
	private JComponent createPane() {
	    JPanel iconpane = new JPanel();
	    iconpane.setLayout(new BoxLayout(iconpane, BoxLayout.X_AXIS));
	    iconpane.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
	    JButton bt = null;
	    WizardButtonInfo binfo = null;
	    for(int idx=0; idx< m_buttons.length; idx++) {
	        binfo = m_buttons[idx];
	        // Icon names are resolved under "images/", so "add.gif" becomes "images/add.gif" and
	        // is loaded by MainFrame.makeIcon relative to this component.
	        bt =new JButton(MainFrame.makeIcon(this, imagePath(binfo.imagename)));
	        bt.setPreferredSize(new Dimension(55,20));
	        // The entry's parent must implement ActionListener or this cast throws
	        // ClassCastException.
	        bt.addActionListener((ActionListener)binfo.parent);
	        bt.setActionCommand(binfo.actionname);
	        bt.setToolTipText(binfo.tooltip);
	        bt.setEnabled(binfo.bIsEnabled);
	        iconpane.add(bt);
		}
		return iconpane;
	}
	
	private String imagePath(String iconname) {
		return "images/" + iconname;
	}
	
	/**
	 * Returns the panel itself, not the inner icon row.
	 */
	public JComponent getPane() {
	    return this;
	}

}
