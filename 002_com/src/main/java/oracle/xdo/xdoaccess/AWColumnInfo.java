/*
 * Holds one result column's title and type, set once by the constructor and only read afterwards.
 */
package oracle.xdo.xdoaccess;

public class AWColumnInfo
{
  private String title = null;
  private String type  = null;

  public AWColumnInfo(String titleIn, String typeIn)
  {
    title = titleIn;
    type  = typeIn;
  }

  public String getColumnTitle()
  {
    return title;
  }

  public String getColumnType()
  {
    return type;
  }

}
