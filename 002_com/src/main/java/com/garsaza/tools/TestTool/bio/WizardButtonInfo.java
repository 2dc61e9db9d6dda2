package com.garsaza.tools.TestTool.bio;

/**
 * A button of an icon menu: its image, the listener it calls (parent), its
 * action command, tool tip and whether it starts enabled.
 */
public class WizardButtonInfo {
    public String imagename;
    public Object parent;
    public String actionname;
    public String tooltip;
    public boolean bIsEnabled;

    public WizardButtonInfo(String imagename, Object parent, String actionname,
                            String tooltip, boolean bIsEnabled) {
        this.imagename = imagename;
        this.parent = parent;
        this.actionname = actionname;
        this.tooltip = tooltip;
        this.bIsEnabled = bIsEnabled;
    }
}
