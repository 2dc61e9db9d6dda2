package com.garsaza.tools.TestTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.Test;

/**
 * The query test tool's window: open the sample data source, sign on, and run an MDX query from
 * the Query tab. Needs a display (run the tests under xvfb-run); skipped without one.
 */
public class TestToolWindowTest
{
  private static Component find(Container parent, Class type)
  {
    Component[] children = parent.getComponents();
    for (int i = 0; i < children.length; i++)
    {
      if (type.isInstance(children[i]))
        return children[i];
      if (children[i] instanceof Container)
      {
        Component found = find((Container) children[i], type);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  private static Container window(String className) throws InterruptedException
  {
    for (int tries = 0; tries < 50; tries++, Thread.sleep(100))
    {
      Window[] windows = Window.getWindows();
      for (int i = 0; i < windows.length; i++)
        if (windows[i].isVisible() && windows[i].getClass().getName().endsWith(className))
          return windows[i];
    }
    throw new AssertionError(className + " did not open");
  }

  private static void clickOk(Container dialog)
  {
    Component[] children = dialog.getComponents();
    for (int i = 0; i < children.length; i++)
      if (children[i] instanceof JButton && "OK".equals(((JButton) children[i]).getText()))
        ((JButton) children[i]).doClick();
      else if (children[i] instanceof Container)
        clickOk((Container) children[i]);
  }

  @Test
  public void queryTabShowsTheCubeRows() throws Exception
  {
    assumeFalse(GraphicsEnvironment.isHeadless());
    TestTool.main(new String[0]);
    final MainFrame frame = (MainFrame) window("MainFrame");
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run() { frame.m_openButton.doClick(); }
    });
    final Container sources = window("DataSourceDialog");
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run() { ((JList) find(sources, JList.class)).setSelectedIndex(0); clickOk(sources); }
    });
    final Container logon = window("LogonDialog");
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        ((JTextField) find(logon, JTextField.class)).setText("admin");
        ((JPasswordField) find(logon, JPasswordField.class)).setText("welcome1");
        clickOk(logon);
      }
    });
    final JTabbedPane tabs = (JTabbedPane) find(frame.getContentPane(), JTabbedPane.class);
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        tabs.setSelectedIndex(1);
        ((JTextArea) find((Container) tabs.getSelectedComponent(), JTextArea.class)).setText(
            "SELECT {[Qtr1].Children} ON COLUMNS, {[Market].Children} ON ROWS\nFROM Sample.Basic\nWHERE ([Sales], [Product])");
        frame.getRunButton().doClick();
      }
    });
    // each run shows its rows in a new table, and the Run button is off while the query runs
    TableModel rows = null;
    for (int tries = 0; tries < 50 && (rows == null || rows.getRowCount() < 3 || !frame.getRunButton().isEnabled()); tries++)
    {
      Thread.sleep(100);
      rows = ((JTable) find((Container) tabs.getSelectedComponent(), JTable.class)).getModel();
    }
    assertEquals("West", String.valueOf(rows.getValueAt(2, 0)));
    assertEquals("135.0", String.valueOf(rows.getValueAt(2, 3)));
    frame.dispose();
  }
}
