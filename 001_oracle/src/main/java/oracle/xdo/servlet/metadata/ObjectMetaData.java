package oracle.xdo.servlet.metadata;

/**
 * The kept information about a catalog object, handed to the pages that show the object's place
 * in the catalog.
 */
public interface ObjectMetaData
{
}
