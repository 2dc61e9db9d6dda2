/*
 * Writes the node's text into a textarea and then attaches its client checks. A blur check is
 * attached whenever the node has one. A submit check is added to the parent form only when the
 * node has a name, because the form is given the field by that name. Both checks are read from
 * node attributes through overridable getters, so a subclass can supply them another way.
 */
package oracle.cabo.ui.laf.base.xhtml;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.validate.ClientValidater;

/**
 * Renders a rich text editor where the agent has no editing frames: a
 * text area of its text, which the form posts under its name, with the
 * checks of its value.
 */
public class RichTextEditorRenderer extends XhtmlLafRenderer
{
  @Override
  public void render(RenderingContext context, UINode node) throws IOException
  {
    OutputMethod out = context.getOutputMethod();
    Object name = getNodeName(context, node);
    // A node without a name gets no field name, and its submit check below is then skipped.
    String fieldName = (name == null)
      ? null : FormElementRenderers.getFieldName(context, name.toString());
    out.startElement("textarea");
    out.writeAttribute("id", getID(context, node));
    out.writeAttribute("name", fieldName);
    out.writeAttribute("class", "OraFieldText");
    out.writeAttribute("rows", node.getAttributeValue(context, ROWS_ATTR));
    out.writeAttribute("cols", node.getAttributeValue(context, COLUMNS_ATTR));
    out.writeAttribute("title", node.getAttributeValue(context, SHORT_DESC_ATTR));
    // The readonly value is written as a Boolean taken from getBoolean, not as the raw attribute
    // value.
    out.writeAttribute("readonly", Boolean.valueOf(getBoolean(context, node, READ_ONLY_ATTR)));
    out.writeText(node.getAttributeValue(context, TEXT_ATTR));
    out.endElement("textarea");

    // The form name is only passed on to the submit registration.
    String formName = getParentFormName(context);
    ClientValidater blur = getOnBlurValidater(context, node);
    if (blur != null)
      registerOnBlurValidater(context, node, blur);
    ClientValidater submit = getOnSubmitValidater(context, node);
    // The submit check needs both a validater and a field name; a blur check needs only the
    // validater.
    if ((submit != null) && (fieldName != null))
      FormRenderer.addOnSubmitValidater(context, node, submit, formName, fieldName,
                                        !"yes".equals(getRequired(context, node)));
  }

  protected ClientValidater getOnSubmitValidater(RenderingContext context,
                                                 UINode node)
  {
    // The cast throws ClassCastException if the attribute holds something other than a
    // ClientValidater.
    return (ClientValidater)node.getAttributeValue(context, ON_SUBMIT_VALIDATER_ATTR);
  }

  protected ClientValidater getOnBlurValidater(RenderingContext context,
                                               UINode node)
  {
    return (ClientValidater)node.getAttributeValue(context, ON_BLUR_VALIDATER_ATTR);
  }

  protected Object getNodeName(RenderingContext context, UINode node)
  {
    return node.getAttributeValue(context, NAME_ATTR);
  }

  /**
   * Returns the required attribute, "no" where it is not set.
   */
  protected String getRequired(RenderingContext context, UINode node)
  {
    Object required = node.getAttributeValue(context, REQUIRED_ATTR);
    return (required == null) ? "no" : required.toString();
  }

  /**
   * Writes what the blur check needs and has the form check the field.
   */
  protected void registerOnBlurValidater(RenderingContext context, UINode node,
                                         ClientValidater validater)
    throws IOException
  {
    // The validater writes what it depends on, and then the form is told this input is validated.
    validater.writeDependencies(context, node);
    FormRenderer.addValidatedInput(context, node);
  }
}
