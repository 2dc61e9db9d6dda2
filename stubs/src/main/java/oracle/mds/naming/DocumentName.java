/*
 * Stand-in for the metadata store service, which is not served: the metadata-store repository
 * compiles against it, and an instance cannot be created here (the file repository runs instead).
 */
package oracle.mds.naming;

public class DocumentName
{
  private final String m_name;

  private DocumentName(String name)
  {
    m_name = name;
  }

  public static DocumentName create(String path)
    throws InvalidReferenceException, InvalidReferenceTypeException
  {
    if (path == null || !path.startsWith("/") || path.endsWith("/"))
      throw new InvalidReferenceException("Not an absolute document name: " + path);
    return new DocumentName(path);
  }

  public static DocumentName create(PackageName packageName, String name)
    throws InvalidReferenceException, InvalidReferenceTypeException
  {
    String pkg = packageName.getAbsoluteName();
    return create((pkg.endsWith("/") ? pkg : pkg + "/") + name);
  }

  public String getAbsoluteName()
  {
    return m_name;
  }
}
