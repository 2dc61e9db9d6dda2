/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo;

/** The display hints of an attribute: its label is its name. */
public class AttributeHints
{
  private final AttributeDef attr;

  public AttributeHints(AttributeDef attr)
  {
    this.attr = attr;
  }

  public String getLabel(LocaleContext context)
  {
    return attr.getName();
  }
}
