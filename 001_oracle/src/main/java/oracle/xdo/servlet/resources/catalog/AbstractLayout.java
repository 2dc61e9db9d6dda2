package oracle.xdo.servlet.resources.catalog;

/**
 * A layout of the catalog; its content is in its templates.
 */
public abstract class AbstractLayout extends AbstractCatalogObject implements Layout
{
  AbstractLayout()
  {
    super();
  }

  final boolean IsAssignedInputStream()
  {
    Template t = getDefaultTemplate();
    return t != null && t.getInputStream() != null;
  }
}
