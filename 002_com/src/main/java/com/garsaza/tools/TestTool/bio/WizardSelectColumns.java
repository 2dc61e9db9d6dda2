/*
 * Builds a wizard step that shows a hint in the centre and a left-aligned labelled text field at
 * the bottom, below the title the base class puts at the top; getValue returns what was typed.
 */
package com.garsaza.tools.TestTool.bio;

import com.garsaza.tools.TestTool.MainFrame;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Wizard step: list the columns to read, separated by commas.
 */
public class WizardSelectColumns extends WizardPane {
    private final JTextField field = new JTextField(30);

    public WizardSelectColumns(String title, MainFrame frame) {
        super(title, frame);
        JPanel input = new JPanel(new FlowLayout(FlowLayout.LEFT));
        input.add(new JLabel("Columns:"));
        input.add(field);
        add(new JLabel("List the columns to read, separated by commas."), BorderLayout.CENTER);
        add(input, BorderLayout.SOUTH);
    }

    public String getValue() {
        // Blanks at either end are dropped.
        return field.getText().trim();
    }
}
