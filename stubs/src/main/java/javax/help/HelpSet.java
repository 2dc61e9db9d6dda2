/*
 * Stand-in for the JavaHelp system's HelpSet, which may not be taken from a registry here:
 * only what the test tool calls. It reads the help set file's title and its map file
 * (<mapID target="..." url="..."/>) and hands out a broker that shows a topic's page.
 */
package javax.help;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the title and every mapref'd map file, mapping each mapID target to its page URL resolved
 * against the map file; brokers it creates show those pages.
 */
public class HelpSet
{
  private String mTitle;
  private final Map<String, URL> mTopics = new HashMap<String, URL>();

  public HelpSet(ClassLoader loader, URL helpSetURL) throws Exception
  {
    Document hs = parse(helpSetURL);
    NodeList titles = hs.getElementsByTagName("title");
    if (titles.getLength() > 0)
      mTitle = titles.item(0).getTextContent().trim();
    NodeList maps = hs.getElementsByTagName("mapref");
    for (int i = 0; i < maps.getLength(); i++)
    {
      URL mapURL = new URL(helpSetURL, ((Element)maps.item(i)).getAttribute("location"));
      NodeList ids = parse(mapURL).getElementsByTagName("mapID");
      for (int j = 0; j < ids.getLength(); j++)
      {
        Element id = (Element)ids.item(j);
        mTopics.put(id.getAttribute("target"), new URL(mapURL, id.getAttribute("url")));
      }
    }
  }

  public void setTitle(String title)
  {
    mTitle = title;
  }

  public HelpBroker createHelpBroker()
  {
    return new HelpBroker()
    {
      // Unlike JavaHelp, this stub ignores the hs argument, and each request opens a new plain
      // window instead of the help viewer.
      public void enableHelpKey(Component comp, final String id, HelpSet hs)
      {
        if (comp instanceof JComponent)
        {
          JComponent c = (JComponent)comp;
          c.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), "help");
          c.getActionMap().put("help", new AbstractAction()
          {
            public void actionPerformed(ActionEvent e)
            {
              show(id);
            }
          });
        }
      }

      public void enableHelpOnButton(Object comp, final String id, HelpSet hs)
      {
        if (comp instanceof AbstractButton)
          ((AbstractButton)comp).addActionListener(new java.awt.event.ActionListener()
          {
            public void actionPerformed(ActionEvent e)
            {
              show(id);
            }
          });
      }
    };
  }

  private void show(String id)
  {
    URL page = mTopics.get(id);
    try
    {
      JEditorPane pane = page == null ? new JEditorPane("text/plain", "No help for " + id) : new JEditorPane(page);
      pane.setEditable(false);
      JFrame frame = new JFrame(mTitle);
      frame.getContentPane().add(new JScrollPane(pane));
      frame.setSize(600, 500);
      frame.setVisible(true);
    }
    catch (java.io.IOException e)
    {
      throw new IllegalStateException(e);
    }
  }

  private static Document parse(URL url) throws Exception
  {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setValidating(false);
    f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    return f.newDocumentBuilder().parse(url.openStream(), url.toString());
  }
}
