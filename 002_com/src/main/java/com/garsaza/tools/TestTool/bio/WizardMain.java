/*
 * Runs a series of wizard steps in one card panel and moves between them with Back and Next. show
 * keeps the current index within the steps and enables Back, Next and Finish to suit it, with
 * Finish enabled only on the last step. Finish builds a query from the first four steps' values
 * with getQuery, shows it, and then hides the owning dialog, which Cancel also does.
 */
package com.garsaza.tools.TestTool.bio;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The query wizard: its steps shown one at a time with Back, Next, Finish
 * and Cancel. Finish shows the query the steps put together.
 */
public class WizardMain extends JPanel {
    private final Vector panes;
    private final JDialog dialog;
    private final CardLayout cards = new CardLayout();
    private final JPanel body = new JPanel(cards);
    private final JButton back = new JButton("< Back");
    private final JButton next = new JButton("Next >");
    private final JButton finish = new JButton("Finish");
    private int current = 0;

    public WizardMain(Vector panes, JDialog dialog) {
        super(new BorderLayout());
        this.panes = panes;
        this.dialog = dialog;
        // Every element of panes must be a WizardPane; each card is named by its index, which show
        // uses to find it.
        for (int i = 0; i < panes.size(); i++) {
            body.add((WizardPane)panes.elementAt(i), Integer.toString(i));
        }
        back.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                show(current - 1);
            }
        });
        next.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                show(current + 1);
            }
        });
        finish.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JOptionPane.showMessageDialog(WizardMain.this, getQuery(), "Query",
                                              JOptionPane.INFORMATION_MESSAGE);
                close();
            }
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                close();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(back);
        buttons.add(next);
        buttons.add(finish);
        buttons.add(cancel);
        add(body, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        show(0);
    }

    private void show(int step) {
        // Clamping keeps Back and Next in range; with no steps the index becomes 0, no card is
        // shown, and Back, Next and Finish are all disabled, leaving only Cancel.
        current = Math.max(0, Math.min(step, panes.size() - 1));
        cards.show(body, Integer.toString(current));
        back.setEnabled(current > 0);
        next.setEnabled(current < panes.size() - 1);
        finish.setEnabled(current == panes.size() - 1);
    }

    /**
     * The query of the steps: data source, result set, columns and condition,
     * in the order of the steps.
     */
    String getQuery() {
        String[] values = new String[4];
        for (int i = 0; i < values.length; i++) {
            // Positions beyond the last step give an empty string, so fewer than four steps still
            // build a query.
            values[i] = i < panes.size() ? ((WizardPane)panes.elementAt(i)).getValue() : "";
        }
        // For example, the values sales, ORDERS, an empty string and id > 5 give "sales: SELECT *
        // FROM ORDERS WHERE id > 5"; an empty column list becomes *.
        String query = "SELECT " + (values[2].length() == 0 ? "*" : values[2]) + " FROM " + values[1];
        if (values[3].length() > 0) {
            query += " WHERE " + values[3];
        }
        return values[0] + ": " + query;
    }

    /**
     * Closes the wizard's dialog.
     */
    public void close() {
        // The dialog may be null, and it is hidden only while it is visible.
        if (dialog != null && dialog.isVisible()) {
            dialog.setVisible(false);
        }
    }
}
