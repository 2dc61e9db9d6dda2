/*
 * Stand-in for the metadata store service, which is not served: the metadata-store repository
 * compiles against it, and an instance cannot be created here (the file repository runs instead).
 */
package oracle.mds.naming;

public class PackageName
{
  private final String m_name;

  private PackageName(String name)
  {
    m_name = name;
  }

  /**
   * A package name is an absolute path ("/a/b"); a trailing slash is dropped.
   */
  public static PackageName createPackageName(String path)
    throws InvalidReferenceException, InvalidReferenceTypeException
  {
    if (path == null || !path.startsWith("/"))
      throw new InvalidReferenceException("Not an absolute package name: " + path);
    return new PackageName(path.length() > 1 && path.endsWith("/") ?
                           path.substring(0, path.length() - 1) : path);
  }

  public String getAbsoluteName()
  {
    return m_name;
  }

  public String getPackageName()
  {
    return m_name;
  }
}
