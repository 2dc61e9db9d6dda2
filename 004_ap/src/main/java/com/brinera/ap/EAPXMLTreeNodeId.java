/*
 * Upper-case string identifiers for XML tree node kinds: operations, scalar value types,
 * properties, directions, dimensions, tuples and constants.
 */
package com.brinera.ap;

public final class EAPXMLTreeNodeId {

  public static final String OPEARATION = "OPEREATION";
  public static final String COMPOSITEOPERATION = "COMPOSITEOPERATION";
  public static final String MULTIVALUE = "MULTIVALUE";
  public static final String STRING = "STRING";
  public static final String BOOLEAN = "BOOLEAN";
  public static final String INTEGER = "INTEGER";
  public static final String REAL = "REAL";
  public static final String PROPERTY = "PROPERTY";
  public static final String DIRECTION = "DIRECTION";
  public static final String DIMENSION = "DIMENSION";
  public static final String TUPLE = "TUPLE";
  public static final String CONSTANT = "CONSTANT";
}
