package oracle.cabo.ui.xml.parse;

/**
 * A UINodeType of one namespace that adds its named child roles, its attribute classes (given as
 * alternating AttributeKeys and Classes) and its data model class to those of the type it chains
 * to.
 */
public class BaseUINodeType implements UINodeType
{
  private static final UINodeType _sDEFAULT = new BaseUINodeType(null, null, null, null, null);

  private final String _namespace;
  private final String[] _childRoles;
  private final Object[] _attributes;
  private final Class _modelClass;
  private final UINodeType _parent;
  private final boolean _parserFlag;

  public static UINodeType getDefaultUINodeType()
  {
    return _sDEFAULT;
  }

  public BaseUINodeType(String namespace, String[] childRoles, Object[] attributes,
                        UINodeType parent)
  {
    this(namespace, childRoles, attributes, null, parent);
  }

  public BaseUINodeType(String namespace, String[] childRoles, Object[] attributes,
                        Class modelClass, UINodeType parent)
  {
    this(namespace, childRoles, attributes, modelClass, parent, true);
  }

  public BaseUINodeType(String namespace, String[] childRoles, Object[] attributes,
                        UINodeType parent, boolean parserFlag)
  {
    this(namespace, childRoles, attributes, null, parent, parserFlag);
  }

  /**
   * The trailing flag is read by the page parser, which is not part of this program; it is kept as
   * given (formattedText, styledText and flowLayout pass false).
   */
  public BaseUINodeType(String namespace, String[] childRoles, Object[] attributes,
                        Class modelClass, UINodeType parent, boolean parserFlag)
  {
    _parserFlag = parserFlag;
    _namespace = namespace;
    _childRoles = childRoles;
    _attributes = attributes;
    _modelClass = modelClass;
    _parent = parent;
  }
}
