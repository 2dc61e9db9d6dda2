/*
 * Wizard step with one text field for the data source name; WizardMain reads it through getValue
 * by the step's position, and as the first step its value becomes the prefix of the finished
 * query.
 */
package com.garsaza.tools.TestTool.bio;

import com.garsaza.tools.TestTool.MainFrame;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Wizard step: choose the data source to query.
 */
public class WizardGetDataSource extends WizardPane {
    private final JTextField field = new JTextField(30);

    public WizardGetDataSource(String title, MainFrame frame) {
        super(title, frame);
        JPanel input = new JPanel(new FlowLayout(FlowLayout.LEFT));
        input.add(new JLabel("Data source:"));
        input.add(field);
        add(new JLabel("Choose the data source to query."), BorderLayout.CENTER);
        add(input, BorderLayout.SOUTH);
    }

    public String getValue() {
        // Trimmed, so blanks around the name do not reach the query.
        return field.getText().trim();
    }
}
