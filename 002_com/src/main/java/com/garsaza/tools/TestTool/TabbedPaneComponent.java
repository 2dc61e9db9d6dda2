package com.garsaza.tools.TestTool;

import com.garsaza.access.Connection;

import java.awt.Component;

/**
 * TabbedPaneComponent.java interface is used by a JTabbedPane that requires
 * extra functionality added to the tab.
 *
 */
public interface TabbedPaneComponent {
    /**
     * Returns the JComponent this interface is implemented by.
     *
     * @return Component
     */
    public Component getComponent();
    /**
     * Returns the title for the component.
     *
     * @return String
     */
    public String getTitle();
    /**
     * Returns the tip for the tab
     *
     * @return String
     */
    public String getTip();
    /**
     * Called by the TabbedPane after the tab is added.
     * @param index int The tab index in the pane
     */
    public void setIndex(int index);
    /**
     * Called when the connection is selected.
     * If the method returns false the tab is disabled.
     * @param connection Connection
     * @param isSelected boolean - Indicates whether the user selected this sheet
     * @return boolean
     */
    public boolean initialize(Connection connection, boolean isSelected);
    /**
     *  Called to clear the tab before closing.
     */
    public void clear();
    /**
     * Returns true if the tab is currently enabled, false if not enabled
     */
    public boolean isEnabled();
    /**
     * Called by the tabbedpane when the specific tab is put in focus.
     */
    public void processGetFocus();
    /**
     * Called by the tabbedpane when the specific tab loses the focus.
     */
    public void processLoseFocus();
}
