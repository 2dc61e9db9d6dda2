/*
 * Asks, in a modal dialog, for the user and password to open a given data source with. The user
 * field is prefilled from the data source's own "user" setting when there is one. On OK,
 * createSheet builds a new sheet holding a copy of the data source's settings, with user and
 * password written over them. Once the dialog is hidden, getPropertySheet returns that sheet, or
 * null after Cancel.
 */
package com.garsaza.accessui;

import com.garsaza.access.DataAccessException;
import com.garsaza.access.DataSource;
import com.garsaza.comutil.DefaultPropertySheet;
import com.garsaza.comutil.PropertySheet;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Dialog asking the user and password to open a data source with. The
 * answer is a copy of the data source's property sheet holding them.
 */
public class LogonDialog extends JDialog {

    private final DataSource dataSource;
    private final JTextField user = new JTextField(20);
    private final JPasswordField password = new JPasswordField(20);
    private PropertySheet propertySheet = null;

    public LogonDialog(Frame pOwner, DataSource pDataSource) {
        super(pOwner, "Logon to " + pDataSource.getName(), true);
        dataSource = pDataSource;
        try {
            // getPropertySheet may return null, as DataSourceProxy does when its source cannot be
            // created, so it is tested before reading; a DataAccessException only leaves the user
            // field blank.
            String known = pDataSource.getPropertySheet() == null ? null
                           : pDataSource.getPropertySheet().getProperty("user");
            if (known != null) {
                user.setText(known);
            }
        } catch (DataAccessException e) {
        }

        JPanel fields = new JPanel(new GridLayout(2, 2, 5, 5));
        fields.add(new JLabel("User:"));
        fields.add(user);
        fields.add(new JLabel("Password:"));
        fields.add(password);

        JButton ok = new JButton("OK");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                propertySheet = createSheet();
                // When the sheet cannot be built, the error has already been shown and the dialog
                // stays open, so the user can correct the input or cancel.
                if (propertySheet != null) {
                    setVisible(false);
                }
            }
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                propertySheet = null;
                setVisible(false);
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);

        getContentPane().setLayout(new BorderLayout(5, 5));
        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        pack();
        setLocationRelativeTo(pOwner);
    }

    /**
     * Any exception from copying or setting is shown wrapped at 45 characters, and null is
     * returned.
     */
    private PropertySheet createSheet() {
        DefaultPropertySheet sheet = new DefaultPropertySheet();
        try {
            if (dataSource.getPropertySheet() != null) {
                // Copying first and setting user and password afterwards means the typed values
                // replace any stored in the data source's settings.
                sheet.copy(dataSource.getPropertySheet());
            }
            sheet.setProperty("user", user.getText());
            // An empty field still sets the property, to an empty string.
            sheet.setProperty("password", new String(password.getPassword()));
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, Utility.breakLine(e.getMessage(), 45),
                                          "Error", JOptionPane.ERROR_MESSAGE);
            return null;
        }
        return sheet;
    }

    /**
     * The sheet to open the data source with; null when logon was cancelled.
     */
    public PropertySheet getPropertySheet() {
        return propertySheet;
    }
}
