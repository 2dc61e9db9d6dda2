package oracle.cabo.ui.laf.base.desktop;

import java.io.IOException;

import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.beans.layout.FlowLayoutBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.composite.CompositeRenderingContext;
import oracle.cabo.ui.composite.RootAttributeBoundValue;
import oracle.cabo.ui.laf.base.LafTranslatedBoundValue;

/**
 * Renders a field with a list of values: a text field and, beside it, the
 * link that opens the list.  The field is rendered as a composite: a tree
 * of nodes that take their attributes from the field's node.
 */
public class LovFieldRenderer extends HtmlLafRenderer
{
  public LovFieldRenderer()
  {
  }

  @Override
  protected void renderContent(RenderingContext context, UINode node)
    throws IOException
  {
    _getCompositeUINode().render(new CompositeRenderingContext(context, node));
  }

  /**
   * Returns the text field of the composite.
   */
  protected UINode getTextField()
  {
    synchronized (this)
    {
      if (_textField == null)
        _textField = createTextField();
      return _textField;
    }
  }

  /**
   * Creates the text field, which shows and posts the field's value.
   */
  protected MutableUINode createTextField()
  {
    MutableUINode field = new MarlinBean("textInput");
    _bind(field, NAME_ATTR);
    _bind(field, TEXT_ATTR);
    _bind(field, COLUMNS_ATTR);
    _bind(field, MAXIMUM_LENGTH_ATTR);
    _bind(field, READ_ONLY_ATTR);
    _bind(field, DISABLED_ATTR);
    _bind(field, SHORT_DESC_ATTR);
    return field;
  }

  /**
   * Creates the link that opens the list of values.
   */
  protected MutableUINode createIconUINode()
  {
    MutableUINode icon = new LinkBean();
    icon.setAttributeValue(TEXT_ATTR, new LafTranslatedBoundValue("LOV_BUTTON_TEXT"));
    _bind(icon, DESTINATION_ATTR);
    _bind(icon, ON_CLICK_ATTR);
    _bind(icon, DISABLED_ATTR);
    return icon;
  }

  /**
   * Creates the tree that renders the field: the field's value and the
   * link that opens the list.
   */
  protected MutableUINode createCompositeUINode(UINode fieldValue)
  {
    MutableUINode composite = new FlowLayoutBean();
    composite.addIndexedChild(fieldValue);
    composite.addIndexedChild(createIconUINode());
    return composite;
  }

  private UINode _getCompositeUINode()
  {
    synchronized (this)
    {
      if (_composite == null)
        _composite = createCompositeUINode(getTextField());
      return _composite;
    }
  }

  private static void _bind(MutableUINode node, oracle.cabo.ui.AttributeKey key)
  {
    node.setAttributeValue(key, RootAttributeBoundValue.getBoundValue(key));
  }

  private UINode _textField;
  private UINode _composite;
}
