package com.garsaza.tools.TestTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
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

  /** Opens the tool and signs on to the sample data source, as a user does. */
  private static MainFrame openSample() throws Exception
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
    // the tabs are set up on the new connection before the Open button is on again
    for (int tries = 0; tries < 100 && !frame.m_openButton.isEnabled(); tries++)
      Thread.sleep(100);
    return frame;
  }

  @Test
  public void queryTabShowsTheCubeRows() throws Exception
  {
    final MainFrame frame = openSample();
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

  @Test
  public void metaDataTreeExpandsOnTheEventThread() throws Exception
  {
    final MainFrame frame = openSample();
    final List threads = Collections.synchronizedList(new ArrayList());
    // the view locks and unlocks its input around an expansion; record on which thread it does
    frame.getMetaDataViewComboBox().addPropertyChangeListener("enabled", new PropertyChangeListener()
    {
      public void propertyChange(PropertyChangeEvent e) { threads.add(Boolean.valueOf(SwingUtilities.isEventDispatchThread())); }
    });
    final JTree tree = (JTree) find(frame.getTabbedPane().getComponent(), JTree.class);
    SwingUtilities.invokeAndWait(new Runnable()
    {
      public void run()
      {
        // a press below the rows expands the closest node, the root, as its expand handle does
        Rectangle root = tree.getRowBounds(0);
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
            root.x, root.y + 5 * root.height, 1, false, MouseEvent.BUTTON1));
      }
    });
    for (int tries = 0; tries < 100 && threads.size() < 2; tries++)
      Thread.sleep(100);
    frame.dispose();
    assertTrue(threads.toString(), threads.size() >= 2 && !threads.contains(Boolean.FALSE));
  }

  @Test
  public void closingTheSourceEndsTheMetaDataWorkers() throws Exception
  {
    final MainFrame frame = openSample();
    final List workers = new ArrayList();
    Thread[] all = new Thread[Thread.activeCount() + 10];
    for (int i = Thread.enumerate(all) - 1; i >= 0; i--)
      if (all[i].getName().equals(MetaDataView.SCHEMA_VIEW) || all[i].getName().equals(MetaDataView.SCHEMA_OBJECT_VIEW)
          || all[i].getName().equals(MetaDataView.SCHEMA_PROCEDURE_VIEW) || all[i].getName().equals("Query"))
        workers.add(all[i]);
    final List killed = Collections.synchronizedList(new ArrayList());
    Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler()
    {
      public void uncaughtException(Thread t, Throwable e) { if (workers.contains(t)) killed.add(t.getName() + ": " + e); }
    });
    try
    {
      // what closing the data source does before it opens another
      SwingUtilities.invokeAndWait(new Runnable()
      {
        public void run() { frame.getTabbedPane().clearTabs(); }
      });
      for (int i = 0; i < workers.size(); i++)
        ((Thread) workers.get(i)).join(5000);
    }
    finally
    {
      Thread.setDefaultUncaughtExceptionHandler(before);
      frame.dispose();
    }
    assertEquals(workers.toString(), 4, workers.size());
    for (int i = 0; i < workers.size(); i++)
      assertTrue(!((Thread) workers.get(i)).isAlive());
    // each worker ends by itself, and none is killed in the middle of its work
    assertEquals("[]", killed.toString());
  }
}
