package com.brinera.ap.adm.ale;

/**
 * This class represents one grammar value.  Data members are public to allow
 * access from the parser.
 */
public class ADMALEParserVal {
    /**
     * Only the field set by the chosen constructor carries meaning. The others keep their Java
     * defaults of 0, 0.0 and null.
     */
    public int ival;
    public double dval;
    public String sval;
    public Object obj;

    //
    // Define a bunch of constructors.
    //
    public ADMALEParserVal() {
    }

    public ADMALEParserVal(int val) {
        ival = val;
    }
    
    public ADMALEParserVal(double val) {
        dval = val;
    }
    
    /**
     * A bare null argument selects this constructor, because String is more specific than Object.
     */
    public ADMALEParserVal(String val) {
        sval = val;
    }
    
    public ADMALEParserVal(Object val) {
        obj = val;
    }
}
