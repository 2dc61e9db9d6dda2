/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.jbo.Variable;
import oracle.jbo.VariableManager;
import oracle.jbo.ViewCriteriaManager;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The definition of a view object: its query, attributes, entity usages and bind variables (Variable
 * Name, Kind, DefaultValue) and the names of its view criteria.
 */
public class ViewDefImpl extends DefObject implements VariableManager, ViewCriteriaManager
{
  private static final Map<String, ViewDefImpl> DEFS = new HashMap<String, ViewDefImpl>();

  private String query;
  /** Whether the query is made of its clauses (FromList), so that a where clause set later joins them. */
  boolean fromClauses;
  private boolean selectAll;
  final List<String> entityNames = new ArrayList<String>();
  private final List<VariableImpl> variables = new ArrayList<VariableImpl>();
  private final List<String> criteria = new ArrayList<String>();

  public ViewDefImpl()
  {
    super(null);
  }

  public ViewDefImpl(String fullName)
  {
    super(fullName);
    Element root = loadXml();
    if (root != null)
    {
      NodeList q = root.getElementsByTagName("SQLQuery");
      if (q.getLength() > 0)
        query = q.item(0).getTextContent().trim();
      else if (fromClauses = root.getAttribute("FromList").length() > 0)
        query = "SELECT " + root.getAttribute("SelectList") + " FROM " + root.getAttribute("FromList")
          + (root.getAttribute("Where").length() > 0 ? " WHERE " + root.getAttribute("Where") : "")
          + (root.getAttribute("OrderBy").length() > 0 ? " ORDER BY " + root.getAttribute("OrderBy") : "");
      loadAttributes(root, "ViewAttribute");
      NodeList eu = root.getElementsByTagName("EntityUsage");
      for (int i = 0; i < eu.getLength(); i++)
        entityNames.add(((Element)eu.item(i)).getAttribute("Entity"));
      NodeList v = root.getElementsByTagName("Variable");
      for (int i = 0; i < v.getLength(); i++)
      {
        Element e = (Element)v.item(i);
        variables.add(new VariableImpl(e.getAttribute("Name"), e.getAttribute("Kind").length() == 0 ? "where" : e.getAttribute("Kind"),
                                       e.hasAttribute("DefaultValue") ? e.getAttribute("DefaultValue") : null));
      }
      NodeList vc = root.getElementsByTagName("ViewCriteria");
      for (int i = 0; i < vc.getLength(); i++)
        criteria.add(((Element)vc.item(i)).getAttribute("Name"));
    }
  }

  public static ViewDefImpl findDefObject(String fullName)
  {
    synchronized (DEFS)
    {
      ViewDefImpl d = DEFS.get(fullName);
      if (d == null)
      {
        d = new ViewDefImpl(fullName);
        DEFS.put(fullName, d);
      }
      return d;
    }
  }

  protected AttributeDefImpl newAttribute(String name, String column, int index)
  {
    return new ViewAttributeDefImpl(name, column, index);
  }

  public String getQuery()
  {
    return query;
  }

  public void setQuery(String query)
  {
    this.query = query;
  }

  public void setSelectAllAttributes(boolean selectAll)
  {
    this.selectAll = selectAll;
  }

  /**
   * The javaType argument is ignored in this stub, so the attribute gets no Java type from this
   * call, unlike the library's addViewAttribute, which gives the new attribute that type.
   */
  public void addViewAttribute(String name, String column, Class javaType)
  {
    ensureAttribute(name, column);
  }

  public Variable[] getVariables()
  {
    return variables.toArray(new Variable[0]);
  }

  public Variable[] getVariablesOfKind(String kind)
  {
    List<Variable> r = new ArrayList<Variable>();
    for (VariableImpl v : variables)
      if (v.kind.equals(kind))
        r.add(v);
    return r.toArray(new Variable[0]);
  }

  public VariableManager ensureVariableManager()
  {
    return this;
  }

  public Variable findVariable(String name)
  {
    for (VariableImpl v : variables)
      if (v.name.equals(name))
        return v;
    return null;
  }

  public String[] getAllViewCriteriaNames()
  {
    return criteria.toArray(new String[0]);
  }

  private static final class VariableImpl implements Variable
  {
    final String name, kind, defaultValue;

    VariableImpl(String name, String kind, String defaultValue)
    {
      this.name = name;
      this.kind = kind;
      this.defaultValue = defaultValue;
    }

    public String getName()
    {
      return name;
    }

    public Object getDefaultValue()
    {
      return defaultValue;
    }
  }
}
