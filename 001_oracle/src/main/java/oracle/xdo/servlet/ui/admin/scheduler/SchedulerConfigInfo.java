/*
 * Keeps the scheduler list and default name of Scheduler/schedulers.xml in static fields. Any
 * getter fills them through load() on first use, and reset() clears them. Getters only read these
 * cached values. updateDefaultScheduler changes the default in memory and, when asked, writes the
 * whole file again from the cached list. A failed read is remembered in sLoadFailed until reset(),
 * so the file is neither read again nor written over.
 */
package oracle.xdo.servlet.ui.admin.scheduler;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.resources.ConfigProvider;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The schedulers of the server and the one in use, kept in the repository as
 * Scheduler/schedulers.xml:
 * &lt;schedulers default="quartz"&gt;&lt;scheduler name="quartz" description="..."/&gt;...
 * The file is read once and kept until reset().
 */
public class SchedulerConfigInfo
{
  private static final String ROOT = "schedulers";
  private static final String SCHEDULER = "scheduler";
  private static final String DEFAULT = "default";

  /**
   * Null means not yet loaded; after load() has run it stays non-null until reset(), even when the
   * read failed.
   */
  private static Vector sSchedulers = null;
  private static String sDefault = null;
  private static boolean sLoadFailed = false;

  private SchedulerConfigInfo() { }

  private static synchronized void load()
  {
    // Returns at once when already loaded, so the file is read at most once between resets.
    if (sSchedulers != null)
      return;
    Vector schedulers = new Vector();
    String defaultName = null;
    InputStream in = null;
    try
    {
      in = GlobalContext.getConfigProvider().getConfigInputStream(ConfigProvider.SCHEDULER);
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
      Element root = doc.getDocumentElement();
      defaultName = root.getAttribute(DEFAULT);
      NodeList list = root.getElementsByTagName(SCHEDULER);
      for (int i = 0; i < list.getLength(); i++)
      {
        Element e = (Element)list.item(i);
        schedulers.add(new SchedulerSource(e.getAttribute("name"), e.getAttribute("description")));
      }
    }
    catch (Exception e)
    {
      Logger.log("SchedulerConfigInfo: cannot read " + ConfigProvider.SCHEDULER + ": " + e, Logger.EXCEPTION);
      // The list below is still installed with whatever entries were read before the failure,
      // possibly none, so later calls return that instead of retrying.
      sLoadFailed = true;
    }
    finally
    {
      try { if (in != null) in.close(); } catch (Exception e) { }
    }
    sSchedulers = schedulers;
    // getAttribute gives "" for a missing attribute, so an absent or empty default becomes null
    // and getDefaultSchedulerSource then returns null.
    sDefault = (defaultName == null || defaultName.length() == 0) ? null : defaultName;
  }

  /** The listed schedulers, as SchedulerSource objects; empty when none is configured. */
  public static Vector getSchedulers()
  {
    load();
    return sSchedulers;
  }

  public static String getDefaultSchedulerName()
  {
    load();
    return sDefault;
  }

  /** The listed scheduler whose name is the default one (ignoring case), or null. */
  public static synchronized SchedulerSource getDefaultSchedulerSource()
  {
    load();
    if (sDefault == null)
      return null;
    for (int i = 0; i < sSchedulers.size(); i++)
    {
      SchedulerSource s = (SchedulerSource)sSchedulers.get(i);
      // Matched ignoring case, so default="Quartz" finds the scheduler named "quartz"; a default
      // that names no listed scheduler gives null.
      if (sDefault.equalsIgnoreCase(s.getName()))
        return s;
    }
    return null;
  }

  /**
   * Makes name the default scheduler; with save, also writes it to Scheduler/schedulers.xml.
   */
  public static synchronized void updateDefaultScheduler(String name, boolean save)
  {
    load();
    // The in-memory default changes even when save is false or the write below is skipped or
    // fails.
    sDefault = name;
    if (!save)
      return;
    // Writing after a failed read would replace the file with only the entries cached so far, so
    // the write is skipped and only logged.
    if (sLoadFailed)
    {
      Logger.log("SchedulerConfigInfo: " + ConfigProvider.SCHEDULER + " was not read, so it is not written", Logger.EXCEPTION);
      return;
    }
    OutputStream out = null;
    try
    {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element root = doc.createElement(ROOT);
      // With a null name the root gets no default attribute, which load() reads back as no
      // default.
      if (name != null)
        root.setAttribute(DEFAULT, name);
      doc.appendChild(root);
      for (int i = 0; i < sSchedulers.size(); i++)
      {
        SchedulerSource s = (SchedulerSource)sSchedulers.get(i);
        Element e = doc.createElement(SCHEDULER);
        e.setAttribute("name", s.getName());
        e.setAttribute("description", s.getDescription());
        root.appendChild(e);
      }
      // The file is rebuilt from the cache, so only the root's default and each scheduler's name
      // and description are kept; any other content of the file read earlier is not written back.
      out = GlobalContext.getConfigProvider().getConfigOutputStream(ConfigProvider.SCHEDULER);
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.transform(new DOMSource(doc), new StreamResult(out));
    }
    catch (Exception e)
    {
      Logger.log("SchedulerConfigInfo: cannot write " + ConfigProvider.SCHEDULER + ": " + e, Logger.EXCEPTION);
    }
    finally
    {
      try { if (out != null) out.close(); } catch (Exception e) { }
    }
  }

  /** Forgets what was read, so the next call reads the file again. */
  public static synchronized void reset()
  {
    sSchedulers = null;
    sDefault = null;
    sLoadFailed = false;
  }
}
