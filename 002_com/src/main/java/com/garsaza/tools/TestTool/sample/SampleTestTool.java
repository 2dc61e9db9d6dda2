/*
 * Command-line entry for the row-printing sample: construction connects, queries and prints from
 * four arguments, then exitApp closes and exits.
 */
package com.garsaza.tools.TestTool.sample;

import com.garsaza.access.DataAccessException;
import com.garsaza.comutil.PropertyException;

import java.io.IOException;

public class SampleTestTool {
    public static void main(String[] args) throws PropertyException, DataAccessException, CloneNotSupportedException, IOException {
        SampleMainControl control;        
        
        control = new SampleMainControl(args);  
        control.exitApp();
    }//end main
}//end class
