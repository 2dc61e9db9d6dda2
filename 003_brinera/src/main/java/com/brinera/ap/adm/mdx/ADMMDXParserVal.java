/*
 * Carries one semantic value for the parser in whichever of its four public fields the chosen
 * constructor fills; the rest keep their defaults of 0, 0.0 or null.
 */
package com.brinera.ap.adm.mdx;

public class ADMMDXParserVal {
  public ADMMDXParserVal() {
    
  }
  public ADMMDXParserVal(int val) {
    ival = val;
  }
  public ADMMDXParserVal(double val) {
    dval = val;
  }
  public ADMMDXParserVal(String val) {
    sval = val;
  }
  /**
   * An argument whose static type is String, int or double picks its own constructor, so only
   * other reference types reach this one and fill obj.
   */
  public ADMMDXParserVal(Object val) {
    obj = val;
  }
  public int ival;
  public double dval;
  public String sval;
  public Object obj;
};
