/*
 * Shared string constants: a charset name, fragments for assembling SQL-like, MDX and OBIEE query
 * text, and labels for flattened data and missing values.
 */
package oracle.xdo.das.common;

public class DASConstant 
{
   public static final String ENC_UTF8 = "UTF-8";

   /**
    * Clause keywords end with a space so the next piece can be appended directly, e.g.
    * QUERY_SELECT + QUERY_SELECT_PART gives "SELECT * ".
    */
   public static final String QUERY_SELECT = "SELECT ";
   public static final String QUERY_FROM = "FROM ";
   public static final String QUERY_WHERE = "WHERE ";
   public static final String QUERY_ORDERBY = "ORDER BY ";
   public static final String QUERY_PROJECT = "PROJECT ";
   public static final String QUERY_SEGMENT = "SEGMENT ";
   public static final String QUERY_EDGE = " on EDGE ";
   /**
    * Spans a newline and leaves an opening parenthesis that the assembled query text must close.
    */
   public static final String QUERY_EDGE_SLICER = " on EDGE SLICER\nWITH (SELECT name FROM ";

   public static final String QUERY_SELECT_DEFAULT = "value ";
   public static final String QUERY_SELECT_PART = "* ";
   public static final String QUERY_PROJECT_WITH = "WITH ";
   /**
    * Leaves an open parenthesis, as QUERY_PROJECT_WHERE_MEMBER does, which the caller must close.
    */
   public static final String QUERY_PROJECT_SELECT = "(SELECT * FROM ";
   public static final String QUERY_PROJECT_WHERE_DEFAULT = " WHERE name=";
   public static final String QUERY_PROJECT_WHERE = "WHERE ";
   public static final String QUERY_PROJECT_WHERE_MEMBER = " WHERE Member(";
   public static final String QUERY_PROJECT_HIERARCHY = "SortHierarchy(), ";
   public static final String QUERY_PROJECT_OR = " OR ";
   
   /**
    * The double quotes are part of the value, so the label is emitted already quoted.
    */
   public static final String QUERY_DEFAULT_MEASURE_LABEL = "\"data\"";

   public static final String QUERY_AND = " AND ";

   public static final String QUERY_MDX_NO_EMPTY = "  NON EMPTY ";
   /**
    * These function names carry no padding; callers add the parentheses and spacing.
    */
   public static final String QUERY_MDX_CROSSJOIN = "CrossJoin";
   public static final String QUERY_MDX_UNION = "Union";
   public static final String QUERY_MDX_HIERARCHIZE = "Hierarchize";
   /**
    * Appended in order, these four give "    PROPERTIES ANCESTOR_NAMES, MEMBER_ALIAS, MEMBER_TYPE
    * ", since only the last item lacks a trailing comma.
    */
   public static final String QUERY_MDX_PROPERTIES = "    PROPERTIES ";
   public static final String QUERY_MDX_ANCESTOR_NAMES = "ANCESTOR_NAMES, ";
   public static final String QUERY_MDX_MEMBER_ALIAS = "MEMBER_ALIAS, ";
   public static final String QUERY_MDX_MEMBER_TYPE = "MEMBER_TYPE ";
   public static final String QUERY_MDX_ON_AXIS = "On Axis";
   public static final String QUERY_MDX_GENERATION = "Generations";
   public static final String QUERY_MDX_MEMBER = "Members";
   public static final String QUERY_MDX_Children = "Children";

   /**
    * Operators are padded on both sides so they can sit between a column and a value.
    */
   public static final String QUERY_OBIEE_IN = " IN ";
   public static final String QUERY_OBIEE_MEMBER = " = ";
   public static final String QUERY_OBIEE_LIKE = " LIKE ";
   public static final String QUERY_OBIEE_DATE = "date ";

   public static final String FLATDATA_COL_PREFIX = "dataCol";   

   public static final String FLATDATA_CHILDREN_NAME = "Children of ";
   public static final String ADM_PROPERTY_UDA = "UDA"; 

   public static final String ADM_VALUE_MSSING = "#Missing";

}
