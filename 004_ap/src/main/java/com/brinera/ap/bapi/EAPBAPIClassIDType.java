/*
 * Adds four class ID strings to those inherited from EAPClassIDType; ODS_CUBE and INFOSET_CUBE
 * carry the same text as EAPBAPICubeType.
 */
package com.brinera.ap.bapi;

import com.brinera.ap.EAPClassIDType;

public class EAPBAPIClassIDType extends EAPClassIDType 
{
  public final static String ODS_CUBE         = "ODSObject";
  public final static String INFOSET_CUBE     = "InfoSet";
  public final static String NAVIGATIONAL_ATTRIBUTE = "Nav";
  public final static String SAP_DIM          = "SAPDIM";
}
