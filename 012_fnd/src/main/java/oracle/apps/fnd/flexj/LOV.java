package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.VersionInfo;

/*
|| This class maintains the metadata for a LOV, including
||  Base Query, Partial Query, and the List of all columns 
||  available for display in the LOV.
*/
public class LOV
{
  public static final String RCS_ID = "$Header: LOV.java 120.1.12010000.1 2008/07/25 08:08:38 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  /**
   * baseBindValues must not be null, because its length sizes bindValues. The LIKE bind slots
   * always sit after all of the base values.
   */
  LOV(String selectClause,String fromClause,String whereClause, String likeClause,String orderByClause,String baseBindValues[],String idColumnAlias,
      String valueColumnAlias,String displayColumnAlias,String descriptionColumnAlias,
      String storageColumnAlias,Column[] additionalColumns,boolean caseSensitive)
  {
    this.selectClause = selectClause;
    this.fromClause = fromClause;
    this.whereClause = whereClause;
    this.likeClause = likeClause;
    this.orderByClause = orderByClause;
    this.baseBindValues = baseBindValues;
    this.idColumnAlias = idColumnAlias;
    this.valueColumnAlias = valueColumnAlias;
    this.displayColumnAlias = displayColumnAlias;
    this.descriptionColumnAlias = descriptionColumnAlias;
    this.storageColumnAlias = storageColumnAlias;
    this.additionalColumns = additionalColumns;
    this.caseSensitive = caseSensitive;


      // a case insensitive search needs 5 bind values for the LIKE clause, a case sensitive one only 1
    if (caseSensitive)
    {
      bindValues = new String[baseBindValues.length + 1];
    }
    else
    {
      bindValues = new String[baseBindValues.length + 5];
    }

    // Base values keep their order in the leading slots. getQuery places likeClause after
    // whereClause, so the LIKE placeholders take the trailing slots.
    System.arraycopy(baseBindValues,0,bindValues,0,baseBindValues.length);
 
      // initialize the varying LIKEs with matches on everything
    setPartialQueryValue("%");

  }

    /**
     * @return Base Query String (without LIKE clause) 
     */

  public String getBaseQuery()
  {
    // Clauses are joined with no added spaces, so each clause must end in whitespace. For example,
    // selectClause must be "a, b " and not "a, b".
    String sql = "select " + selectClause +
      "from " + fromClause +
      "where " + whereClause +
      "order by " + orderByClause;

    return sql;
  }

  public String[] getBaseBindValues()
  {
    // Returns the stored array, not a copy.
    return baseBindValues;
  }

     /**
     * @return full SQL query (with LIKE clause)
     */

  public String getQuery()
  {
    // Follows the same spacing rule as getBaseQuery, with likeClause between the where and order
    // by clauses.
    String sql = "select " + selectClause +
      "from " + fromClause +
      "where " + whereClause +
          "and " + likeClause + 
      "order by " + orderByClause;

    return sql;
  }

     /**
     * @return bind values for the full SQL query
     */

  public String[] getBindValues()
  {
    // Returns the live array, which setPartialQueryValue rewrites in place. An array obtained
    // earlier therefore sees later partial values.
    return bindValues;
  }

     /**
     * Sets the Partial Query Value.
     */

  public void setPartialQueryValue(String val)
  {
    // A null or empty partial value becomes "%", so the query matches every row.
    if (val == null || val.equals(""))
    {
      val = "%";
    }

      // deal with case insensitivity by using the basic technique of checking all 2-char combinations of upper and lowercase like conditions
      // this only generates an option on the first two chars
    if (isCaseSensitive())
    {
          //-1 here because of zero-indexing
      int index = bindValues.length - 1;
      // In a case-sensitive LOV the value goes unchanged into the single trailing slot.
      bindValues[index] = val;
    }
    else
    {
      String lowerFirst = "";
      String upperFirst = "";
      String lowerSecond = "";
      String upperSecond = "";

      if (val.length() >= 1)
      {
        lowerFirst = val.substring(0,1).toLowerCase();
        upperFirst = val.substring(0,1).toUpperCase();

        if (val.length() >= 2)
        {
          lowerSecond = val.substring(1,2).toLowerCase();
          upperSecond = val.substring(1,2).toUpperCase();
        }
      }

      // The five trailing slots hold, in order: the whole value in upper case, then lower/lower,
      // upper/lower, lower/upper and upper/upper cased prefixes. likeClause must use its
      // placeholders in this order. For example, "ab%" fills the slots as "AB%", "ab%", "Ab%",
      // "aB%", "AB%".
      int index = bindValues.length - 5;
     
      bindValues[index]   = val.toUpperCase();

      bindValues[index+1] = lowerFirst + lowerSecond;
      bindValues[index+2] = upperFirst + lowerSecond;
      bindValues[index+3] = lowerFirst + upperSecond;
      bindValues[index+4] = upperFirst + upperSecond;

        // if there are more than 2 chars, anything goes after the first two
      if (val.length() > 2)
      {
        bindValues[index+1] += "%";
        bindValues[index+2] += "%";
        bindValues[index+3] += "%";
        bindValues[index+4] += "%";
      }
    }
        
  }

      /**
      * @return Display Column Alias for the particular LOV
      */


  public String getDisplayColumnAlias()
  {
    return displayColumnAlias;
  }

    /**
     * @return columnAlias Value for the particular LOV
     */


  public String getValueColumnAlias()
  {
    return valueColumnAlias;
  }

    /**
     * @return description column alias.
     */

  public String getDescriptionColumnAlias()
  {
    return descriptionColumnAlias;
  }

    /**
     * @return idcolumnAlias Value for the particular LOV
     */

  public String getIdColumnAlias()
  {
    return idColumnAlias;
  }

    /**
     * @return storagecolumnAlias Value for the particular LOV
     */

  public String getStorageColumnAlias()
  {
    return storageColumnAlias;
  }


    /**
     * @return additional column count
     */


  public int getAdditionalColumnCount()
  {
    int count = 0;

     // A null column array counts as zero. getAdditionalColumn has no such guard.
     if (additionalColumns != null)
     {
       count = additionalColumns.length;
     }

    return count;
  }

   /**
     * @return desired Column from list of all columns
     */

  public Column getAdditionalColumn(int index)
  {
    return additionalColumns[index];
  }


  private String getSelectClause()
  {
    return selectClause;
  }

  private String getFromClause()
  {
    return fromClause;
  }

  private String getWhereClause()
  {
    return whereClause;
  }

  private String getOrderByClause()
  {
    return orderByClause;
  }

  private boolean isCaseSensitive()
  {
    return caseSensitive;
  }

  private String selectClause;
  private String fromClause;
  private String whereClause;
  private String likeClause;
  private String orderByClause;
  private String baseBindValues[];
  private String bindValues[];
  private String displayColumnAlias;
  private String valueColumnAlias;
  private String idColumnAlias;
  private String descriptionColumnAlias;
  private String storageColumnAlias;
  private Column additionalColumns[];
  private boolean caseSensitive;

    /**
     * This static class holds the information about all
     * possible columns present in the given LOV.
     */

  public static final class Column
  {
    Column(String alias, String heading, int width)
    {
      this.alias = alias;
      this.heading = heading;
      this.width = width;
    }

    public String getAlias()
    {
      return alias;
    }

    public String getHeading()
    {
      return heading;
    }

    public int getWidth()
    {
      return width;
    }

    private String alias;
    private String heading;
    private int width;
  }

 }
