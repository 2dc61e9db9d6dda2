// Stand-in for the analytics presentation server's SOAP API, which is not served: the
// client-side types of its web services, with the members this program calls.
package oracle.bi.web.soap.internal;

public enum XMLQueryOutputFormat
{
  SAW_ROWSET_SCHEMA("SAWRowsetSchema"),
  SAW_ROWSET_DATA("SAWRowsetData"),
  SAW_ROWSET_SCHEMA_AND_DATA("SAWRowsetSchemaAndData");

  private final String value;

  XMLQueryOutputFormat(String value)
  {
    this.value = value;
  }

  public String value()
  {
    return value;
  }

  public static XMLQueryOutputFormat fromValue(String v)
  {
    for (XMLQueryOutputFormat f : values())
      if (f.value.equals(v))
        return f;
    throw new IllegalArgumentException(v);
  }
}
