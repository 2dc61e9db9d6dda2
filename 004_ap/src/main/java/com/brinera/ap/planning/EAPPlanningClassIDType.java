/*
 * Adds a planning class ID string constant to the inherited class ID constants.
 */
package com.brinera.ap.planning;

import com.brinera.ap.EAPClassIDType;

public class EAPPlanningClassIDType extends EAPClassIDType {
  public static final String PUAnnotation= "PUAnnotation";
}
