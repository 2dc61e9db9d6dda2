/*
 * Lets the user pick one registered data source in a modal dialog. The constructor first fills the
 * registry from its default definitions if it is empty, then lists the registered names in
 * registry order with the first one preselected. OK looks the selected name up again in the
 * registry and Cancel clears the choice. Both only hide the dialog, so the caller shows it and
 * reads getDataSource once setVisible returns.
 */
package com.garsaza.accessui;

import com.garsaza.access.DataAccessException;
import com.garsaza.access.DataSource;
import com.garsaza.access.DataSourceManager;
import com.garsaza.access.DataSourcesAdmin;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Modal dialog choosing one of the registered data sources. The default
 * registry is loaded when none is registered yet.
 */
public class DataSourceDialog extends JDialog {

    private DataSource dataSource = null;
    private final JList list;

    public DataSourceDialog(Frame pOwner) {
        super(pOwner, "Open Data Source", true);
        if (DataSourceManager.getRegistry().isEmpty()) {
            try {
                DataSourcesAdmin.load();
            } catch (DataAccessException e) {
                JOptionPane.showMessageDialog(pOwner, Utility.breakLine(e.getMessage(), 45),
                                              "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
        Vector names = new Vector();
        // Only the names are kept; the DataSource objects are fetched again by name when OK is
        // pressed.
        for (Enumeration e = DataSourceManager.getRegistry().list(); e.hasMoreElements(); ) {
            names.addElement(((DataSource)e.nextElement()).getName());
        }
        list = new JList(names);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        if (names.size() > 0) {
            list.setSelectedIndex(0);
        }

        JButton ok = new JButton("OK");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object name = list.getSelectedValue();
                // With an empty list nothing is selected, so OK yields null just as Cancel does.
                dataSource = name == null ? null : DataSourceManager.getDataSource((String)name);
                setVisible(false);
            }
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dataSource = null;
                setVisible(false);
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);

        getContentPane().setLayout(new BorderLayout(5, 5));
        getContentPane().add(new JLabel("Data sources:"), BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Pressing Enter acts as OK, taking the preselected first entry if the user changed
        // nothing.
        getRootPane().setDefaultButton(ok);
        pack();
        setLocationRelativeTo(pOwner);
    }

    /**
     * The chosen data source; null when the dialog was cancelled.
     */
    public DataSource getDataSource() {
        return dataSource;
    }
}
