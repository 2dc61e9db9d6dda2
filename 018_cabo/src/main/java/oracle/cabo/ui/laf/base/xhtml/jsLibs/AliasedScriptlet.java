package oracle.cabo.ui.laf.base.xhtml.jsLibs;

import java.io.IOException;
import java.util.HashMap;

import oracle.cabo.share.config.Configuration;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.base.BaseLafUtils;

/**
 * A script library of the look-and-feel, registered under its name (and
 * the names of the functions it holds), and written into a page once, as
 * a script element loading the library's file from the script directory.
 */
public class AliasedScriptlet
{
  public AliasedScriptlet(String name, String[] aliases, String[] dependencies)
  {
    _name = name;
    _aliases = aliases;
    _dependencies = dependencies;
  }

  /**
   * Registers the library under its name and aliases.
   */
  public void registerSelf()
  {
    synchronized (_sScriptlets)
    {
      _sScriptlets.put(_name, this);
      if (_aliases != null)
        for (int i = 0; i < _aliases.length; i++)
          _sScriptlets.put(_aliases[i], this);
    }
  }

  public static AliasedScriptlet getScriptlet(String name)
  {
    synchronized (_sScriptlets)
    {
      return (AliasedScriptlet)_sScriptlets.get(name);
    }
  }

  /**
   * Writes the library into the page, after its dependencies, unless the
   * page has it already.
   */
  public void outputScriptlet(RenderingContext context) throws IOException
  {
    Object written = context.getProperty(UIConstants.MARLIN_NAMESPACE, _WRITTEN_KEY);
    if (written == null)
    {
      written = new java.util.HashSet();
      context.setProperty(UIConstants.MARLIN_NAMESPACE, _WRITTEN_KEY, written);
    }
    if (!((java.util.Set)written).add(_name))
      return;
    if (_dependencies != null)
      for (int i = 0; i < _dependencies.length; i++)
      {
        AliasedScriptlet dependency = getScriptlet(_dependencies[i]);
        if (dependency != null)
          dependency.outputScriptlet(context);
      }
    OutputMethod out = context.getOutputMethod();
    out.startElement("script");
    out.writeAttribute("type", "text/javascript");
    out.writeURIAttribute("src",
      BaseLafUtils.getLocalOrSharedConfiguredURL(context, Configuration.JSLIBS_DIRECTORY) +
      LibraryScriptlet.getLibraryNameWithVersion(context, _name) + ".js");
    out.endElement("script");
  }

  private final String _name;
  private final String[] _aliases;
  private final String[] _dependencies;

  private static final Object _WRITTEN_KEY = new Object();
  private static final HashMap _sScriptlets = new HashMap();
}
