package oracle.cabo.ui.data;

/** 
 * Simple implementation of a DataObject that can be used to communicate
 * the id of a child UINode to its parent UINode.
 *
 * @see DataObject
 */
public class ChildIdDataObject extends StringDataObject
{
  public ChildIdDataObject(String id)
  {
    // The id is returned for every key, as StringDataObject does.
    super(id);
  }
}
