package com.garsaza.tools.TestTool.bio;

import com.garsaza.tools.TestTool.MainFrame;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * One step of the query wizard: a titled panel whose step reads its input.
 */
public abstract class WizardPane extends JPanel {
    protected final MainFrame frame;
    private final String title;

    protected WizardPane(String title, MainFrame frame) {
        super(new BorderLayout(5, 5));
        this.title = title;
        this.frame = frame;
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        add(new JLabel(title), BorderLayout.NORTH);
    }

    public String getTitle() {
        return title;
    }

    /**
     * The part of the query this step contributes.
     */
    public abstract String getValue();
}
