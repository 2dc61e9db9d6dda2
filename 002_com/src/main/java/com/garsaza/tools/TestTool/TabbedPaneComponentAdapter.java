/*
 * Supplies default tab behaviour so subclasses need only build their component: it keeps title,
 * tip, tab index and connection, accepts every initialize, and resets connection and enabled state
 * on clear, while focus calls do nothing.
 */
package com.garsaza.tools.TestTool;

import com.garsaza.access.Connection;

import java.awt.Component;

public abstract class TabbedPaneComponentAdapter
    implements TabbedPaneComponent, TestToolInt {
    protected String m_title = "";
    protected String m_tip = "";

    Connection  m_connection = null;
    boolean     m_isEnabled = false;
    /**
     * Stays -1 until the tabbed pane calls setIndex after adding the tab.
     */
    int         m_index = -1;

    public TabbedPaneComponentAdapter() {
    }
    public boolean initialize(Connection connection, boolean isSelected) {
        m_connection = connection;
        return(true);
    }
    public String getTitle() {
        return (m_title);
    }
    public String getTip() {
        return (m_tip);
    }
    public void setIndex(int index) {
        m_index = index;
    }
    public void clear() {
        m_connection = null;
        m_isEnabled = false;
    }
    public boolean isEnabled() {
        return(m_isEnabled);
    }
    public void processGetFocus() {
    }
    public void processLoseFocus() {
    }
    public abstract Component getComponent();
}
