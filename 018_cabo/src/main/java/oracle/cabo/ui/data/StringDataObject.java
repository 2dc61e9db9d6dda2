package oracle.cabo.ui.data;

import oracle.cabo.ui.RenderingContext;

/** 
 * Simple implementation of a DataObject that holds onto a java.lang.String
 * value that is returned for all data binding requests.
 * @see DataObject
 */
public class StringDataObject implements DataObject
{
  public StringDataObject(String string)
  {
    _string = string;
  }

  @Override
  public Object selectValue(
    RenderingContext context, 
    Object          key)
  {
    // The key and context are ignored, so every lookup returns the same string, including null if
    // that was passed in.
    return _string;
  }
  

  private String _string;
}
