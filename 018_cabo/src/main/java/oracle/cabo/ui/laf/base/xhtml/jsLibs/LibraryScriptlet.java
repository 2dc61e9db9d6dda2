package oracle.cabo.ui.laf.base.xhtml.jsLibs;

import oracle.cabo.ui.RenderingContext;

/**
 * Names the script libraries of the look-and-feel.  A library file name
 * carries the framework's version, so that a new version is never served
 * from a browser's cache of an old one.
 */
public final class LibraryScriptlet
{
  public static final String VERSION = "2_3_6";

  public static String getLibraryNameWithVersion(RenderingContext context,
                                                  String libraryName)
  {
    return libraryName + VERSION;
  }

  private LibraryScriptlet()
  {
  }
}
