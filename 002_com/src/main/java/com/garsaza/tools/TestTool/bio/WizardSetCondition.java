/*
 * Builds the condition step with the same layout as WizardSelectColumns: a hint in the centre and
 * a labelled text field at the bottom, which getValue returns trimmed.
 */
package com.garsaza.tools.TestTool.bio;

import com.garsaza.tools.TestTool.MainFrame;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Wizard step: give the condition rows must meet, or leave it empty.
 */
public class WizardSetCondition extends WizardPane {
    private final JTextField field = new JTextField(30);

    public WizardSetCondition(String title, MainFrame frame) {
        super(title, frame);
        JPanel input = new JPanel(new FlowLayout(FlowLayout.LEFT));
        input.add(new JLabel("Condition:"));
        input.add(field);
        add(new JLabel("Give the condition rows must meet, or leave it empty."), BorderLayout.CENTER);
        add(input, BorderLayout.SOUTH);
    }

    public String getValue() {
        // A field left empty or holding only blanks gives an empty string.
        return field.getText().trim();
    }
}
