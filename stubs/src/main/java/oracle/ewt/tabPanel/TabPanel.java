/*
 * Stand-in for TabPanel of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.tabPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;

/** Pages shown one at a time, chosen by a row of tabs. */
public class TabPanel extends LWContainer
{
  private Vector _pages = new Vector();
  private TabPanelPage _selected;
  private LWContainer _tabs = new LWContainer(new FlowLayout(FlowLayout.LEFT, 0, 0));
  private LWContainer _cards = new LWContainer(new CardLayout());
  private ListenerManager _listeners = new ListenerManager();

  public TabPanel()
  {
    super(new BorderLayout());
    add(_tabs, BorderLayout.NORTH);
    add(_cards, BorderLayout.CENTER);
  }

  public TabPanelPage addPage(String title, Component content)
  {
    final TabPanelPage page = new TabPanelPage(this, title, content);
    _pages.addElement(page);
    _cards.add(content, String.valueOf(_pages.size()));
    LWButton tab = new LWButton(title);
    tab.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent e)
      {
        selectPage(page);
      }
    });
    _tabs.add(tab);
    if (_selected == null)
      _selected = page;
    return page;
  }

  public TabPanelPage getSelectedPage()
  {
    return _selected;
  }

  public void addTabPanelListener(TabPanelListener l)
  {
    _listeners.addListener(l);
  }

  void selectPage(TabPanelPage page)
  {
    if (page == _selected)
      return;
    TabPanelEvent e = new TabPanelEvent(this, page);
    for (Enumeration en = _listeners.getListeners(); en.hasMoreElements(); )
      ((TabPanelListener) en.nextElement()).tabPanelSelectionChanging(e);
    _selected = page;
    ((CardLayout) _cards.getLayout()).show(_cards, String.valueOf(_pages.indexOf(page) + 1));
    for (Enumeration en = _listeners.getListeners(); en.hasMoreElements(); )
      ((TabPanelListener) en.nextElement()).tabPanelSelectionChanged(e);
  }
}
