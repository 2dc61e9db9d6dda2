package oracle.xdo.online;

/**
 * Writes the layout XML (layout.xml of an xpt layout template) of simple layouts.
 */
public class XptGenerator
{
  /**
   * A page with one table: a column for each field path, headed by its header and, for a numeric
   * type (xsd:decimal, xsd:double, xsd:integer...), aligned to the right.
   */
  public String generateTable(String[] paths, String[] headers, String[] types)
  {
    StringBuilder sb = new StringBuilder("<Report><Page><Property key=\"margin\" value=\"0.5in\"/><Body><DataTable>");
    for (int i = 0; i < paths.length; i++)
    {
      String type = types == null || types[i] == null ? "" : types[i];
      boolean numeric = type.matches("(xsd:)?(decimal|double|float|integer|int|long|short|number)");
      sb.append("<DataTableColumn><Property key=\"text-align\" value=\"").append(numeric ? "right" : "left")
        .append("\"/><binding select=\"").append(escape(paths[i])).append("\"/><DataTableHeader>")
        .append("<Property key=\"font-weight\" value=\"bold\"/><Property key=\"label\" value=\"")
        .append(escape(headers == null || headers[i] == null ? "" : headers[i]))
        .append("\"/></DataTableHeader></DataTableColumn>");
    }
    return sb.append("</DataTable></Body></Page></Report>").toString();
  }

  private static String escape(String s)
  {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
  }
}
