package oracle.cabo.ui.data;

/**
 * The names under which the rows of a table post their fields: a field of
 * a row is "table:field:row" (read back by ServletRequestDataSet), a value
 * of the whole table "table:key", and the number of rows "table:length".
 */
public final class FlattenedDataSet
{
  public static String getFlattenedName(String tableName, String key)
  {
    return tableName + ":" + key;
  }

  public static String getLengthKey(String tableName)
  {
    return getFlattenedName(tableName, "length");
  }

  private FlattenedDataSet()
  {
  }
}
