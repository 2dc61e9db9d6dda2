/*
 * Holds integer dimension type codes from 0 to 4, with no bit combinations between them.
 */
package com.brinera.ap.bapi;

public final class EAPBAPIDimensionType
{
  /**
   * UNKNOWN is 0, so an int field that has never been assigned already reads as UNKNOWN.
   */
  public final static int UNKNOWN                                = 0;
  public final static int TIME                                   = 1;
  public final static int MEASURE                                = 2;
  public final static int OTHER                                  = 3;
  public final static int OTHER_NO_AGGRE                         = 4;
}
