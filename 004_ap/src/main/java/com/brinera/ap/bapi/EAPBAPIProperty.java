/*
 * Holds string property keys, with LONG_DESCRIPTION at the top level and one nested class each for
 * Dimension, NG, SAPDIM, Cube and Nav.
 */
package com.brinera.ap.bapi;

public final class EAPBAPIProperty 
{
  public final static String LONG_DESCRIPTION  = "LongDescription";
  
  /**
   * Dimension, NG, SAPDIM and Cube each define the same text "Type"; the nested class only groups
   * the keys.
   */
  public static class Dimension
  {
    public final static String TYPE            = "Type";
  }
 
  public static class NG
  {
    public final static String TYPE             = "Type";
    public final static String Number           = "Number";
    public final static String MEMBER_PROPERTY_NAMES      = "MemberPropertyNames";
    public final static String MEMBER_PROPERTY_CAPTIONS   = "MemberPropertyCaptions";
  }
  
  public static class SAPDIM
  {
    public final static String Type           = "Type";
    public final static String INFOOBJECTS    = "InfoObjects";
  }
  
  public static class Cube
  {
    public final static String TYPE              = "Type";
  }
  
  /**
   * Both keys name parts of a navigational attribute, whose class ID is "Nav" in
   * EAPBAPIClassIDType.
   */
  public static class Nav
  {
    public final static String DIMENSION_NAME   = "DimensionName";
    public final static String ATTRIBUTE_NAME   = "AttributeName";
  }
}
