package oracle.cabo.share.xml;

import oracle.cabo.share.expl.ExpressionContext;

/**
 * A name in a namespace: the namespace URI and the local name.
 */
public final class NamespaceURI
{
  public NamespaceURI(String namespace, String name)
  {
    _namespace = namespace;
    _name = name;
  }

  /**
   * Makes the name from a prefixed name, such as "data:row", resolving the
   * prefix in the context; the default namespace is used for an unprefixed
   * name.  Returns null when the prefix is not known.
   */
  public static NamespaceURI create(ExpressionContext context,
                                    String prefixedName,
                                    String defaultNamespace)
  {
    int colon = prefixedName.indexOf(':');
    if (colon < 0)
      return new NamespaceURI(defaultNamespace, prefixedName);

    String namespace =
      context.getNamespaceURI(prefixedName.substring(0, colon));
    if (namespace == null)
      return null;
    return new NamespaceURI(namespace, prefixedName.substring(colon + 1));
  }

  public String getNamespace()
  {
    return _namespace;
  }

  public String getName()
  {
    return _name;
  }

  @Override
  public boolean equals(Object o)
  {
    if (!(o instanceof NamespaceURI))
      return false;
    NamespaceURI other = (NamespaceURI)o;
    return _equals(_namespace, other._namespace) && _equals(_name, other._name);
  }

  @Override
  public int hashCode()
  {
    return ((_namespace == null) ? 0 : _namespace.hashCode()) * 31 +
           ((_name == null) ? 0 : _name.hashCode());
  }

  @Override
  public String toString()
  {
    return "{" + _namespace + "}" + _name;
  }

  private static boolean _equals(Object a, Object b)
  {
    return (a == null) ? (b == null) : a.equals(b);
  }

  private final String _namespace;
  private final String _name;
}
