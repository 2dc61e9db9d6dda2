/*
 * Numbers connection states from 0 to 4 as static ints, with ALL as 0.
 */
package com.brinera.ap.cache;

public class EAPConnectionState {
  public static int ALL = 0;
  public static int IDLE = 1;
  public static int INUSE = 2;
  public static int DISCARD = 3;
  public static int CURRENT = 4;

  public EAPConnectionState() {
  }
}
