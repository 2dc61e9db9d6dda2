package oracle.xdo.servlet.resources.catalog;

/**
 * A folder of the catalog.
 */
public interface Folder extends CatalogObject
{
}
