package oracle.cabo.ui.laf.base.xhtml;

import java.io.IOException;
import java.util.HashSet;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.io.OutputMethod;

/**
 * Renders a hidden form field.
 */
public class FormValueRenderer extends XhtmlLafRenderer
{
  /** The property, in the UI namespace, of the hidden fields written so far. */
  static final Object NEEDED_VALUES_PROPERTY = "formNeededValues";

  @Override
  public void render(RenderingContext context, UINode node) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    out.startElement("input");
    out.writeAttribute("type", "hidden");
    out.writeAttribute("id", getID(context, node));
    out.writeAttribute("name",
      FormElementRenderers.getFieldName(context, getString(context, node, NAME_ATTR)));
    out.writeAttribute("value", node.getAttributeValue(context, VALUE_ATTR));
    out.endElement("input");
  }

  /**
   * Writes empty hidden fields of the names (null names are skipped), once
   * per form, so that scripts can set them before the form is submitted.
   */
  public static void addNeededValue(RenderingContext context, String formName,
                                    String name1, String name2, String name3,
                                    String name4)
    throws IOException
  {
    HashSet written =
      (HashSet)context.getProperty(MARLIN_NAMESPACE, NEEDED_VALUES_PROPERTY);
    if (written == null)
    {
      written = new HashSet();
      context.setProperty(MARLIN_NAMESPACE, NEEDED_VALUES_PROPERTY, written);
    }

    OutputMethod out = context.getOutputMethod();
    String[] names = {name1, name2, name3, name4};
    for (int i = 0; i < names.length; i++)
    {
      if ((names[i] == null) || !written.add(formName + ":" + names[i]))
        continue;
      out.startElement("input");
      out.writeAttribute("type", "hidden");
      out.writeAttribute("name", names[i]);
      out.writeAttribute("value", "");
      out.endElement("input");
    }
  }
}
