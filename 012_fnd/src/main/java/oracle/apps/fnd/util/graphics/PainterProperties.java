package oracle.apps.fnd.util.graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;

/////////////////////////////////////////////////////////////////////////////
// Implement this interface to pass anything which can't be passed in the paint
// context to a painter.
/////////////////////////////////////////////////////////////////////////////
public interface PainterProperties
{
  public static final String RCS_ID = "$Header: PainterProperties.java 120.0 2005/05/07 11:20:48 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.graphics");

    /**
     * This is the key under which ConfiguredContext returns its PainterProperties from
     * getPaintData.
     */
    public static final String PAINTER_PROPERTIES = "Painter Properties";

  // Return a paint context that returns the receiver for the
  // PAINTER_PROPERTIES key, but otherwise defers to the passed
  // paint context.
    public PaintContext getConfiguredPaintContext(PaintContext context);

    /**
     * Wraps another paint context: the PAINTER_PROPERTIES key yields the properties, and every
     * other key is passed to the proxy.
     */
    public static class ConfiguredContext extends PaintContextProxy
  {
    private PainterProperties properties;
    private PaintContext defaultContext;

    private ConfiguredContext()
    {
    }

    public ConfiguredContext(PainterProperties properties, PaintContext defaultContext)
    {
      this.properties = properties;
      // Stored through the overriding setter, so getPaintContext returns it.
      setPaintContext(defaultContext);
    }

    public PainterProperties getProperties()
      { return properties; }

    /**
     * These two override the proxy's accessors and keep the wrapped context in this class.
     */
    public void setPaintContext(PaintContext context) 
        { defaultContext = context; }
    public PaintContext getPaintContext() 
        { return defaultContext; }

    public Object getPaintData(Object key)
    {
      // The key is compared with equals, so it must not be null. Any other key is answered by the
      // proxy.
      if (key.equals(PAINTER_PROPERTIES))
        return properties;
      else 
          return super.getPaintData(key);
    }
  }
}
