/*
 * Finds the JavaHelp help set on first use, then keeps it and its broker in shared static fields
 * that every later caller reuses. The three non-public helpers call getHelpBroker with error
 * dialogs off. When no help set can be loaded, they do nothing, so the tool still runs without
 * help. Only getHelpBroker with displayErrorMsg true tells the user why help is unavailable.
 * Because the broker stays null after a failed load, each later call tries the lookup again.
 */
package com.garsaza.tools.TestTool;

import com.garsaza.accessui.HelpUtil;
import com.garsaza.accessui.Utility;
import com.garsaza.comutil.ApplicationLog;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * This class contains static utility methods to be used by Tester. It provides
 * help sets of testtool documentation.
 * 
 * 
 */
public class Help {
	private static final String classname = Help.class.getName();

	/**
	 * Shared by every caller in the process and assigned only inside getHelpBroker, together with
	 * m_helpSet.
	 */
	public static HelpBroker m_helpBroker = null;

	public static HelpSet m_helpSet = null;

	private static TestToolMsg m_msgBundle = new TestToolMsg();

	/**
	 * Enables help <F1> key on a component.
	 */
	static void enableHelpKey(Component pComponent, String pId) {
		if (getHelpBroker(pComponent, false) != null) {
			m_helpBroker.enableHelpKey(pComponent, pId, m_helpSet);
		}
	}

	/**
	 * Adds a help menu item in the provided menu.
	 */
	static JMenuItem addHelpMenuItem(Component pComponent, JMenu pMenu,
			ActionListener pListener, String pId) {
		JMenuItem m_helpItem = null;
		if (getHelpBroker(pComponent, false) != null) {
			// Builds the item only when help loaded, which leaves the menu unchanged if it did
			// not.
			m_helpItem = new JMenuItem(m_msgBundle.getMsg("HELPTOPICS",
					"Help Topics..."), MainFrame.makeIcon(pComponent,
					"images/help.gif"));
			m_helpItem.addActionListener(pListener);
			m_helpItem.setMnemonic(m_msgBundle.getMsgKey("HELPTOPICS", "H"));

			pMenu.add(m_helpItem);
			m_helpBroker.enableHelpOnButton(m_helpItem, pId, m_helpSet);
			// Changes the title of the one shared help set, so it affects every component that
			// opens help through it.
			m_helpSet.setTitle(m_msgBundle.getMsg("HELP", "Help"));
		}
		// This is null when no help set was found, and callers must allow for that.
		return m_helpItem;
	}

	/**
	 * Enables help on the provided component when it is activated.
	 */
	static void addHelpOnButton(Component pComponent, String pId) {
		if (getHelpBroker(pComponent, false) != null) {
			m_helpBroker.enableHelpOnButton(pComponent, pId, m_helpSet);
		}
	}

	/**
	 * Return the Help handle - helpbroker.
	 */
	public synchronized static HelpBroker getHelpBroker(Component pComponent,
			boolean displayErrorMsg) {
		// Lookup happens only while the broker is null, and the synchronized method stops two
		// threads from building it twice.
		if (m_helpBroker == null) {
			try {
				URL hsURL = HelpUtil.findResourceURL("Help" + File.separator
						+ "TestTool", TestTool.class.getName(), ".hs");
				if (hsURL != null) {
					m_helpSet = new HelpSet(null, hsURL);
					m_helpBroker = m_helpSet.createHelpBroker();
				} else {
					if (displayErrorMsg) {
						// A missing help resource throws nothing, so this branch is the only
						// report of it.
						JOptionPane.showMessageDialog(pComponent, ApplicationLog
								.getMsg().getMsg(
										classname,
										m_msgBundle
												.getMsg("GETHELPFAILED",
														"GetHelpFailed"),
										new Object[0]),
										ApplicationLog.getMsg().getMsg(
												classname,
												m_msgBundle.getMsg("ERRMSGTITLE",
														"ErrorMsgTitle"),
												new Object[0]),
										JOptionPane.ERROR_MESSAGE);
					}
				}
			} catch (Throwable e) {
				// Throwable is caught so that any failure while loading or parsing the help set
				// becomes a dialog and never reaches the caller. The exception text is wrapped by
				// Utility.breakLine with width 45.
				if (displayErrorMsg) {
					JOptionPane
							.showMessageDialog(
									pComponent,
									Utility
											.breakLine(e.getMessage(), 45),
									ApplicationLog.getMsg().getMsg(
											classname,
											m_msgBundle.getMsg("ERRMSGTITLE",
													"ErrorMsgTitle"),
											new Object[0]),
									JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		return m_helpBroker;
	}
}
