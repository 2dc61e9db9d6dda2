/*
 * String values for the XML tree node attributes, naming query kinds, query edges, and clauses
 * such as select, filter, order and group.
 */
package com.brinera.ap;

public final class EAPXMLTreeNodeAttributeValue {
  public static final String DATAQUERY = "CubeDataQuery";
  /**
   * These four edge values are lower case and match the edges coded in EAPQryEdgeType.
   */
  public static final String ROW = "row";
  public static final String COLUMN = "column";
  public static final String SLICER = "slicer";
  public static final String PAGE = "page";
  public static final String MEMBERQUERY = "MemberQuery";
  public static final String PROJECT = "Project";
  public static final String EDGE = "Edge";
  public static final String SEGMENT = "Segment";
  public static final String SELECT = "Select";
  public static final String FILTER = "Filter";
  public static final String LIST = "List";
  public static final String ORDERBY = "OrderBy";
  public static final String SORT = "Sort";
  /**
   * GROUPBY and ORIENTATION are upper case, unlike most of the other values here.
   */
  public static final String GROUPBY = "GROUPBY";
  public static final String PROPERTY = "Property";
  public static final String ORIENTATION = "ORIENTATION";
  public static final String NOT = "Not";
}
