package com.garsaza.tools.TestTool;

import com.garsaza.access.Connection;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * TabbedPane is a tabbed pane that controls all the panels used by
 * TestTool.
 */
public class TabbedPane implements TestToolInt {
    // Tabbed Pane
    private JTabbedPane  m_tabbedPane;
    private JFrame       m_frame;
    private Vector       m_components;

    /**
     * Colours are read from MainFrame once, when this pane is built.
     */
    private Color TabBackground = MainFrame.TabBackground;
    private Color TabForeground = MainFrame.TabForeground;

    // -------------------------------------------------------------------------
    // - Member Methods - Public
    // -------------------------------------------------------------------------
    /**
     * Constructor.
     *
     * @param  frame (JFrame) .
     */
    public TabbedPane(JFrame frame) {
        m_components = new Vector();
        m_tabbedPane = new JTabbedPane();
        m_frame = frame;
        m_tabbedPane.addChangeListener(new ChangeAction());
        m_tabbedPane.setBackground(TabBackground);
        m_tabbedPane.setForeground(TabForeground);

    }
    /**
     * Adds a new tabbed pane component as a tab.
     *
     * @param tabComp Component to use for the tab.
     */
    public void addTab(TabbedPaneComponent tabComp) {
        m_tabbedPane.addTab(tabComp.getTitle(), null, tabComp.getComponent(), tabComp.getTip());
        // The index stored is the tab's position when added, and m_components is kept in the same
        // order as the tabs. The other loops here pair each component with a tab by counting, and
        // depend on that order.
        tabComp.setIndex(m_tabbedPane.getTabCount() - 1);
        m_components.addElement(tabComp);
    }
    /**
     * Used to initialize the tabs should be called when the connection is selected.
     * @param connection
     */
    public void initializeTabs(Connection connection) {
        TabbedPaneComponent tab;
        Enumeration         myenum;
        int                 index;
        boolean             rc;

        index = 0;
        myenum = m_components.elements();
        while (myenum.hasMoreElements()) {
            tab = (TabbedPaneComponent) myenum.nextElement();

            // Each tab is told whether it is the one currently selected. A false result disables
            // that tab.
            rc = tab.initialize(connection, isSelected(index));
            m_tabbedPane.setEnabledAt(index++, rc);

            // Left tab selected and now disabled, move the
            // focus to the main tab
            if (!rc && isSelected(index - 1)) {
                // If the selected tab has just been disabled, selection falls back to tab 0.
                m_tabbedPane.setSelectedIndex(0);
            }
        }
    }
    /**
     * Clears all the tab components and enables their tabs.
     */
    public void clearTabs() {
        TabbedPaneComponent tab;
        Enumeration         myenum;
        int                 index = 0;

        myenum = m_components.elements();
        while (myenum.hasMoreElements()) {
            tab = (TabbedPaneComponent) myenum.nextElement();

            tab.clear();
            // Keep enabled
            m_tabbedPane.setEnabledAt(index++, true);
        }
    }
    /**
     * Used to enable or disable the tabs.
     * @param isEnabled boolean
     */
    public void setTabsEnabled(boolean isEnabled) {
        TabbedPaneComponent tab;
        Enumeration         myenum;
        int                 index = 0;

        myenum = m_components.elements();
        while (myenum.hasMoreElements()) {
            tab = (TabbedPaneComponent) myenum.nextElement();

            if (isEnabled) {
                // Re-enabling restores each tab's own enabled state rather than enabling every
                // tab. Disabling turns off all tabs.
                m_tabbedPane.setEnabledAt(index++, tab.isEnabled());
            }
            else {
                m_tabbedPane.setEnabledAt(index++, isEnabled);
            }
        }
    }
    /**
     * Returns the TabbedPane component.
     * @return JComponent
     */
    public JComponent getComponent() {
        return (m_tabbedPane);
    }
    /**
     * Returns true if the tab is selected and false if it is not selected.
     *
     * @param index (int) zero based index to be checking.
     *
     * @return boolean
     */
    public boolean isSelected(int index) {
        int selindex;

        // Get the tab panel currently in focus
        selindex = m_tabbedPane.getSelectedIndex();

        return (index == selindex);
    }

    class ChangeAction implements ChangeListener
    {
        /**
         * Starts at 0 because the first tab added becomes the selected one.
         */
        int selectedIndex = 0;

        public void stateChanged(ChangeEvent e) {
              int currentIndex;

              currentIndex = m_tabbedPane.getSelectedIndex();

              // Acts only on a real change of tab. The old tab loses focus before the new one gets
              // it, and selectedIndex must be updated last so the next change knows which tab to
              // notify.
              if ( currentIndex != selectedIndex ) {

                  ((TabbedPaneComponent) m_components.elementAt(selectedIndex)).processLoseFocus();
                  ((TabbedPaneComponent) m_components.elementAt(currentIndex)).processGetFocus();

                  selectedIndex = currentIndex;
               }
        }
    }

}
