/*
 * Command-line entry for the text-result sample: construction connects, runs and prints the query
 * from four arguments, then exitApp closes and exits.
 */
package com.garsaza.tools.TestTool.sample;

import com.garsaza.access.DataAccessException;
import com.garsaza.comutil.PropertyException;

import java.io.IOException;

public class SampleTestToolXmlResult {
    public static void main(String[] args) throws PropertyException, DataAccessException, CloneNotSupportedException, IOException {
        SampleMainControlXmlResult control;        
        
        control = new SampleMainControlXmlResult(args);  
        control.exitApp();
    }//end main
}//end class
