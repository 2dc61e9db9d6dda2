/*
 * Holds cube type names as fixed strings; QUERY_CUBE is the only one whose text contains a space.
 */
package com.brinera.ap.bapi;

public final class EAPBAPICubeType
{
  public final static String INFO_CUBE        = "CUBE";
  public final static String QUERY_CUBE       = "QUERY CUBE";
  public final static String ODS_CUBE         = "ODSObject";
  public final static String INFOSET_CUBE     = "InfoSet";
}
