/*
 * Five hierarchy type labels held as spaced strings; nothing here maps them to numeric codes.
 */
package com.brinera.ap.ralnetia;

public class EAPHierarchyType {

  public static final String MULTIPLE_HIERARCHY_NOT_ENABLED = "Multiple Hierarchy Not Enabled";
  public static final String MULTIPLE_HIERARCHY_IS_ENABLED = "Multiple Hierarchy Is Enabled";
  public static final String NOT_HIERARCHY_MEMBER = "Not Hierarchy Member";
  public static final String STORED_HIERARCHY = "Stored Hierarchy";
  public static final String DYNAMIC_HIERARCHY = "Dynamic Hierarchy";
}
