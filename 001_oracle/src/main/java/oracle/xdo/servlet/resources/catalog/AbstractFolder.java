package oracle.xdo.servlet.resources.catalog;

/**
 * A folder of the catalog; it has no content of its own.
 */
public abstract class AbstractFolder extends AbstractCatalogObject implements Folder
{
  AbstractFolder()
  {
    super();
  }

  final boolean IsAssignedInputStream()
  {
    return false;
  }
}
