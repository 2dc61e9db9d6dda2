/*
 * Builds a search-list parameter for one request: getValue copies the definition's settings into a
 * new SearchLovParameter and resolves its prompt, labels and values against the request and report
 * context.
 */
package oracle.xdo.servlet;

import oracle.xdo.servlet.data.DataException;

/**
 * A list parameter whose values the user searches for instead of picking
 * from the whole list.
 */
public class SearchLovParameterDefinition extends SelectParameterDefinitionV11
{
  public SearchLovParameterDefinition()
  {
    super();
    // Sets the inherited parameter type so that code reading m_paramType sees this as a search
    // list rather than a plain select list.
    m_paramType = ParamType.SEARCH;
  }

  public int getUIType()
  {
    return 5;
  }

  public Parameter getValue(ReportRequest request, ReportContext ctx) throws DataException
  {
    SearchLovParameter p = new SearchLovParameter();
    p.setName(m_name);
    p.setValueSetId(m_valueSetId);
    p.setSubmitOnChange(m_submitOnChange);
    p.m_hasAll = m_allOption;
    p.m_prompt = getPrompt(request, ctx);
    p.m_labels = getLabels(request, ctx);
    p.m_values = getValues(request, ctx);
    // The default is whatever the context resolves for this parameter's name in this request, so
    // it can differ per request.
    p.m_defaultValue = ctx.getString(m_name, request);
    p.m_dataType = m_dataType;
    p.m_isVisible = m_visible;
    p.m_isMultiple = m_isMultiple;
    return p;
  }
}
