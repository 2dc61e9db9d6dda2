/*
 * Wizard step with one text field naming the table or cube; WizardMain reads it through getValue
 * by the step's position, and as the second step its value follows FROM in the finished query.
 */
package com.garsaza.tools.TestTool.bio;

import com.garsaza.tools.TestTool.MainFrame;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Wizard step: name the table or cube to read.
 */
public class WizardGetResultSet extends WizardPane {
    private final JTextField field = new JTextField(30);

    public WizardGetResultSet(String title, MainFrame frame) {
        super(title, frame);
        JPanel input = new JPanel(new FlowLayout(FlowLayout.LEFT));
        input.add(new JLabel("Result set:"));
        input.add(field);
        add(new JLabel("Name the table or cube to read."), BorderLayout.CENTER);
        add(input, BorderLayout.SOUTH);
    }

    public String getValue() {
        // Trimmed, so blanks around the name do not reach the query.
        return field.getText().trim();
    }
}
