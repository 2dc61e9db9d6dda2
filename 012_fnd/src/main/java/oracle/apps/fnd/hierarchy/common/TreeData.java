package oracle.apps.fnd.hierarchy.common;

/**
 * The data of an element of a hierarchy (a node or a link): its key, label and number of
 * children, copyable into another element.
 */
public interface TreeData
{
  public KeyInfo getKeyInfo();

  public String getLabel();

  public int getNumChildren();

  public boolean copy(TreeData newData);

  public Object clone();
}
