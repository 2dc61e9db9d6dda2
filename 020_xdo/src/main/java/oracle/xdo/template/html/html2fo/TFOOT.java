/*
 * Builds a table group named "tfoot" from given attributes and style sheet manager.
 */
package oracle.xdo.template.html.html2fo;

import java.util.Hashtable;

public class TFOOT extends TableGroup
{
    public TFOOT(Hashtable attrs, StyleSheetManager ssm){
        super("tfoot", attrs, ssm);
    }
}
