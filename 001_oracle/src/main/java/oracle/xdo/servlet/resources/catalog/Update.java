package oracle.xdo.servlet.resources.catalog;

/**
 * What an update request does with its objects.
 */
public enum Update
{
  /** adds the objects (layouts, templates, translations, data files) */
  Add,
  /** removes the objects */
  Remove,
  /** writes the objects' content and metadata */
  UpdateObject,
  /** writes only the objects' metadata */
  UpdateProperties
}
