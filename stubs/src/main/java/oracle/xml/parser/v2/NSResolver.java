/*
 * Stand-in for the maker's XML parser (its namespace prefix resolver for XPath), which no
 * registry may serve here.
 */
package oracle.xml.parser.v2;

public interface NSResolver
{
  /** The namespace URI bound to the prefix, or null. */
  String resolveNamespacePrefix(String prefix);
}
