/*
 * Builds the script that submits the enclosing form. Each piece of data becomes a 'key':'value'
 * pair: the event first, then the source node's id, then each parameter, then any pairs a subclass
 * adds in appendExtraParameters. The comma-joined list and the form name from FormRenderer go to
 * getSubmitScript, which subclasses may override to choose another way to submit.
 */
package oracle.cabo.ui.action;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.collection.Parameter;
import oracle.cabo.ui.laf.base.xhtml.FormRenderer;

/**
 * Submits the enclosing form with an "event" parameter (and the source
 * node's id and further parameters), so that the server handles the
 * event.
 */
public class FireAction extends ClientAction
{
  public FireAction()
  {
  }

  public FireAction(String event)
  {
    _event = event;
  }

  public FireAction(String event, boolean formSubmitted)
  {
    _event = event;
    _formSubmitted = formSubmitted;
  }

  public String getEvent()
  {
    return _event;
  }

  public void setEvent(String event)
  {
    _event = event;
  }

  public boolean isFormSubmitted()
  {
    return _formSubmitted;
  }

  public void setFormSubmitted(boolean formSubmitted)
  {
    _formSubmitted = formSubmitted;
  }

  public boolean isUnvalidated()
  {
    return _unvalidated;
  }

  public void setUnvalidated(boolean unvalidated)
  {
    _unvalidated = unvalidated;
  }

  public Parameter[] getParameters()
  {
    return _parameters;
  }

  public void setParameters(Parameter[] parameters)
  {
    _parameters = parameters;
  }

  public String getScript(RenderingContext context, UINode node,
                          Boolean isNested)
  {
    StringBuilder params = new StringBuilder();
    // A null event adds no pair, so the list may start with the source id or even be empty.
    _appendParam(params, "event", _event);
    if (node != null)
      _appendParam(params, "source", node.getID());
    if (_parameters != null)
    {
      for (int i = 0; i < _parameters.length; i++)
      {
        Object value = _parameters[i].getValue();
        // A bound parameter is evaluated against this rendering context, so its value can change
        // from one render to the next; a null result drops the pair.
        if (value instanceof oracle.cabo.ui.data.BoundValue)
          value = ((oracle.cabo.ui.data.BoundValue)value).getValue(context);
        _appendParam(params, _parameters[i].getKey(),
                     (value == null) ? null : value.toString());
      }
    }
    // Subclass pairs are added after all the others, so they come last in the list.
    appendExtraParameters(context, node, params);

    return getSubmitScript(FormRenderer.getFormName(context), params.toString());
  }

  /**
   * Returns the script that submits the form with the parameters.
   */
  protected String getSubmitScript(String formName, String params)
  {
    return FormRenderer.getSubmitScript(formName, params);
  }

  /**
   * Lets subclasses add parameters to the request.
   */
  protected void appendExtraParameters(RenderingContext context, UINode node,
                                       StringBuilder params)
  {
  }

  /**
   * Leaves out any pair whose key or value is null, and puts a comma only between pairs; key "a"
   * and value "b" into an empty builder give 'a':'b', and a second pair adds ,'c':'d'. Both key
   * and value go through FormRenderer.escapeJS before they are quoted.
   */
  protected static void _appendParam(StringBuilder params, String key,
                                     String value)
  {
    if ((key == null) || (value == null))
      return;
    if (params.length() > 0)
      params.append(',');
    params.append('\'').append(FormRenderer.escapeJS(key)).append("':'")
          .append(FormRenderer.escapeJS(value)).append('\'');
  }

  private String _event;
  /**
   * Starts true, so it is false only after the two-argument constructor or setFormSubmitted sets
   * it.
   */
  private boolean _formSubmitted = true;
  private boolean _unvalidated;
  private Parameter[] _parameters;
}
