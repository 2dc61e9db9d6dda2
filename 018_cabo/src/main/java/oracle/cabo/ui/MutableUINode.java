package oracle.cabo.ui;

/**
 * A UINode whose attributes and children may be changed.
 */
public interface MutableUINode extends UINode
{
  public void setAttributeValue(AttributeKey attrKey, Object value);

  public void setID(String id);

  public void addIndexedChild(UINode child);

  public void addIndexedChild(int childIndex, UINode child);

  public void clearIndexedChildren();

  public void setNamedChild(String childName, UINode namedChild);
}
