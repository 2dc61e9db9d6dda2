package oracle.apps.fnd.common;

import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Records the source version header ($Header ...$) of each class that
 * registers itself, so that a running system can list what it is made of.
 */
public class VersionInfo
{
  /** The release of the foundation classes, as major.minor. */
  public static final String AOLJ_VERSION = Version.major + "." + Version.minor;

  private static final Map<String, String> s_versions = new TreeMap<String, String>();

  /** Records the header of a class of the given package; always true. */
  public static boolean recordClassVersion(String header, String pkg)
  {
    record(pkg + ":" + fileName(header), header);
    return true;
  }

  /** Records the class under its package, without a header; always true. */
  public static boolean recordClassVersion(Class cls)
  {
    record(cls.getName(), "");
    return true;
  }

  /** Records the header of the given class; returns the header. */
  public static String recordVersion(String header, Class cls)
  {
    record(cls == null ? fileName(header) : cls.getName(), header);
    return header;
  }

  /** Records the header of a class of the given package; returns the header. */
  public static String recordVersion(String header, String pkg)
  {
    recordClassVersion(header, pkg);
    return header;
  }

  /** The recorded headers, one "name: header" string each, sorted by name. */
  public static Enumeration getPrettyVersionInfo()
  {
    Vector<String> lines = new Vector<String>();
    synchronized (s_versions)
    {
      for (Map.Entry<String, String> e : s_versions.entrySet())
        lines.add(e.getKey() + ": " + e.getValue());
    }
    return lines.elements();
  }

  private static void record(String key, String header)
  {
    synchronized (s_versions)
    {
      s_versions.put(key, header);
    }
  }

  private static String fileName(String header)
  {
    if (header == null)
      return "";
    String h = header.trim();
    if (h.startsWith("$Header:"))
      h = h.substring(8).trim();
    int sp = h.indexOf(' ');
    return sp < 0 ? h : h.substring(0, sp);
  }
}
