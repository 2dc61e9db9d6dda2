package oracle.xdo.template.online.dms.common.internal;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.XDODmsException;

/**
 * The link of a data field, such as "{$CURRENT_SERVER_URL}/report.xdo?id={ID}": the server URL
 * key is resolved through the business context, and each other part in braces is a data field,
 * by path or by name in the field's context, whose value at a row is put into the link.
 */
public class UrlProperty
{
  private String mTextDecorationStyle = null;
  // Literal text and field paths in turn: parts at even positions are text.
  private List<String> mParts = new ArrayList<String>();
  private Set<String> mBindingFields = new LinkedHashSet<String>();
  private Map<String, IDataFieldView> mFieldViews = new HashMap<String, IDataFieldView>();
  private BusinessContext mBusinessContext;

  public UrlProperty(String url, String contextPath, BusinessContext businessContext)
    throws XDODmsException
  {
    mBusinessContext = businessContext;
    String value = businessContext.resolveServerURL(url);
    StringBuilder text = new StringBuilder();
    int i = 0;
    while (i < value.length())
    {
      char c = value.charAt(i);
      if (c == '{')
      {
        int end = value.indexOf('}', i);
        if (end < 0)
        {
          throw new XDODmsException("Unclosed field reference in link: " + url);
        }
        String field = value.substring(i + 1, end).trim();
        if (!field.startsWith("/") && contextPath != null)
        {
          field = contextPath + "/" + field;
        }
        mParts.add(text.toString());
        mParts.add(field);
        mBindingFields.add(field);
        text.setLength(0);
        i = end + 1;
      }
      else
      {
        text.append(c);
        i++;
      }
    }
    mParts.add(text.toString());
  }

  public Set<String> getBindingFields()
  {
    return mBindingFields;
  }

  /**
   * Whether every field of the link is a field of the data.
   */
  public boolean isBindingsValid()
  {
    for (String f : mBindingFields)
    {
      if (mBusinessContext.getFieldType(f) == null)
      {
        return false;
      }
    }
    return true;
  }

  public void setDataBindingFieldView(String field, IDataFieldView fieldView)
  {
    mFieldViews.put(field, fieldView);
  }

  /**
   * The link with the field values of the given view row, URL-encoded.
   */
  public String getUrlReferenceAt(int index)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < mParts.size(); i++)
    {
      String part = mParts.get(i);
      if (i % 2 == 0)
      {
        sb.append(part);
        continue;
      }
      IDataFieldView view = mFieldViews.get(part);
      String v = view == null ? "" : view.getString(index);
      try
      {
        sb.append(URLEncoder.encode(v == null ? "" : v, "UTF-8"));
      }
      catch (UnsupportedEncodingException e)
      {
        sb.append(v);
      }
    }
    return sb.toString();
  }

  public String getTextDecorationStyle()
  {
    return mTextDecorationStyle;
  }

  public void setTextDecorationStyle(String style)
  {
    mTextDecorationStyle = style;
  }
}
