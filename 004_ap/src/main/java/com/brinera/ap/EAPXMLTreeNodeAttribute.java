/*
 * String keys for the type and name attributes of XML tree nodes.
 */
package com.brinera.ap;

public final class EAPXMLTreeNodeAttribute {

  public static final String TYPE = "TYPE";
  public static final String NAME = "NAME";
}
