/*
 * Stand-in for the maker's business components library, which is not served:
 * only the members that the project's files call.
 */
package oracle.jbo.server;

import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.jbo.AttributeDef;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;

/** One attribute of a view or entity: its name, column, position and type. */
public class AttributeDefImpl implements AttributeDef
{
  private final String name;
  private String columnName;
  private int index;
  private int sqlType = Types.VARCHAR;
  private int precision;
  private byte kind = ATTR_PERSISTENT;
  private boolean primaryKey;

  public AttributeDefImpl(String name, String columnName, int index)
  {
    this.name = name;
    this.columnName = columnName;
    this.index = index;
  }

  /** The attribute name of a column: PROFILE_OPTION_ID becomes ProfileOptionId. */
  public static String nameOfColumn(String column)
  {
    StringBuilder sb = new StringBuilder();
    boolean up = true;
    for (char c : column.toCharArray())
    {
      if (c == '_')
      {
        up = true;
        continue;
      }
      sb.append(up ? Character.toUpperCase(c) : Character.toLowerCase(c));
      up = false;
    }
    return sb.toString();
  }

  /** Names compare without case and underscores, so a column, its attribute and its index constant meet. */
  public static String normalize(String name)
  {
    return name == null ? null : name.replace("_", "").toLowerCase();
  }

  public String getName()
  {
    return name;
  }

  public String getColumnName()
  {
    return columnName;
  }

  void setColumnName(String columnName)
  {
    this.columnName = columnName;
  }

  public String getColumnNameForQuery()
  {
    return columnName;
  }

  public byte getAttributeKind()
  {
    return kind;
  }

  public void setAttributeKind(byte kind)
  {
    this.kind = kind;
  }

  public int getSQLType()
  {
    return sqlType;
  }

  public void setSQLType(int sqlType)
  {
    this.sqlType = sqlType;
  }

  /**
   * In this stub the Java type depends only on the SQL type: numeric types give Number, dates and
   * times give Date, CLOB gives ClobDomain, binary types give BlobDomain, and any other type gives
   * String. In the business components library, the attribute's Java type comes from its
   * definition, so an attribute declared with another class (Integer, say) reports that class
   * there but a mapped class here.
   */
  public Class getJavaType()
  {
    switch (sqlType)
    {
      case Types.NUMERIC: case Types.DECIMAL: case Types.INTEGER: case Types.BIGINT: case Types.SMALLINT:
      case Types.DOUBLE: case Types.FLOAT: case Types.REAL:
        return Number.class;
      case Types.DATE: case Types.TIMESTAMP: case Types.TIME:
        return Date.class;
      case Types.CLOB:
        return ClobDomain.class;
      case Types.BLOB: case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY:
        return BlobDomain.class;
      default:
        return String.class;
    }
  }

  public int getIndex()
  {
    return index;
  }

  void setIndex(int index)
  {
    this.index = index;
  }

  public int getPrecision()
  {
    return precision;
  }

  public void setPrecision(int precision)
  {
    this.precision = precision;
  }

  public boolean isPrimaryKey()
  {
    return primaryKey;
  }

  public void setPrimaryKey(boolean primaryKey)
  {
    this.primaryKey = primaryKey;
  }

  public oracle.jbo.AttributeHints getUIHelper()
  {
    return new oracle.jbo.AttributeHints(this);
  }

  /** Reads this attribute's column of the current result set row as a domain value. */
  public Object loadFromResultSet(ResultSet rs, int column, DBTransactionImpl txn) throws SQLException
  {
    return toDomain(rs.getObject(column));
  }

  /** Turns a value into the form that JDBC binds. */
  public Object convertToStorage(Object value, DBTransactionImpl txn)
  {
    return toJdbc(value);
  }

  public static Object toDomain(Object o) throws SQLException
  {
    if (o instanceof java.math.BigDecimal || o instanceof Integer || o instanceof Long || o instanceof Short
        || o instanceof Double || o instanceof Float || o instanceof java.math.BigInteger)
      return Number.of(o);
    if (o instanceof java.util.Date)
      return new Date((java.util.Date)o);
    if (o instanceof Clob)
    {
      Clob c = (Clob)o;
      return new ClobDomain(c.getSubString(1, (int)c.length()));
    }
    if (o instanceof Blob)
    {
      Blob b = (Blob)o;
      return new BlobDomain(b.getBytes(1, (int)b.length()));
    }
    if (o instanceof byte[])
      return new BlobDomain((byte[])o);
    return o;
  }

  public static Object toJdbc(Object o)
  {
    if (o instanceof Number)
      return ((Number)o).bigDecimalValue();
    if (o instanceof Date)
      return ((Date)o).timestampValue();
    if (o instanceof oracle.jbo.domain.Timestamp)
      return ((oracle.jbo.domain.Timestamp)o).timestampValue();
    if (o instanceof java.util.Date && !(o instanceof java.sql.Timestamp) && !(o instanceof java.sql.Date))
      return new java.sql.Timestamp(((java.util.Date)o).getTime());
    if (o instanceof ClobDomain || o instanceof oracle.jbo.domain.RowID)
      return o.toString();
    if (o instanceof BlobDomain)
      return ((BlobDomain)o).toByteArray();
    if (o instanceof oracle.jbo.domain.Raw)
      return ((oracle.jbo.domain.Raw)o).getBytes();
    if (o instanceof Boolean)
      return ((Boolean)o).booleanValue() ? "Y" : "N";
    return o;
  }
}
