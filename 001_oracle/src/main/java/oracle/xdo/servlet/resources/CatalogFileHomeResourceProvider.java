package oracle.xdo.servlet.resources;

import oracle.xdo.servlet.GlobalContext;

/**
 * The users' home folders ("/~user") of the repository in the catalog layout, kept in the file
 * system under the home root. Paths map straight to files, as in the shared folders; the catalog
 * layout keeps no metadata base.
 */
public class CatalogFileHomeResourceProvider extends StructuredFileResourceProvider
{
  public CatalogFileHomeResourceProvider()
  {
    super(GlobalContext.getHomeFolder(), GlobalContext.getHomeFolder(), null);
  }
}
