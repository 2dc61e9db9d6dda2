/*
 * Holds look-and-feels in a map by id, guarded by that map's own lock, and picks one per rendering
 * from the configuration's lookAndFeel property.
 */
package oracle.cabo.ui.laf;

import java.util.HashMap;

import oracle.cabo.share.config.Configuration;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafRenderers;

/**
 * Knows the look-and-feels by id and picks the one of a rendering: the
 * one the configuration names, else the default.
 */
public class LookAndFeelManager
{
  public static final String LOOK_AND_FEEL_PROPERTY = "lookAndFeel";
  public static final String DEFAULT_LOOK_AND_FEEL = "blaf";

  public static LookAndFeelManager getDefaultLookAndFeelManager()
  {
    synchronized (LookAndFeelManager.class)
    {
      // Built once, under the class lock, with only the default look-and-feel registered.
      if (_sDefault == null)
      {
        LookAndFeelManager manager = new LookAndFeelManager();
        manager.registerLookAndFeel(
          new LookAndFeel(DEFAULT_LOOK_AND_FEEL,
                          XhtmlLafRenderers.createRendererManager(),
                          "oracle.cabo.ui.laf.oracle.desktop.resource.BLAFBundle"));
        _sDefault = manager;
      }
      return _sDefault;
    }
  }

  public void registerLookAndFeel(LookAndFeel laf)
  {
    synchronized (_lafs)
    {
      // A second look-and-feel with the same id replaces the first.
      _lafs.put(laf.getId(), laf);
    }
  }

  public LookAndFeel getLookAndFeel(String id)
  {
    synchronized (_lafs)
    {
      return (LookAndFeel)_lafs.get(id);
    }
  }

  public LookAndFeel getLookAndFeel(RenderingContext context)
  {
    LookAndFeel laf = null;
    Configuration config = context.getConfiguration();
    if (config != null)
    {
      // Any object is accepted; its toString() is the id.
      Object id = config.getProperty(LOOK_AND_FEEL_PROPERTY);
      if (id != null)
        laf = getLookAndFeel(id.toString());
    }
    // An id that is not registered also falls back to the default, which is null in a manager
    // where it was never registered.
    if (laf == null)
      laf = getLookAndFeel(DEFAULT_LOOK_AND_FEEL);
    return laf;
  }

  private final HashMap _lafs = new HashMap();

  private static LookAndFeelManager _sDefault;
}
