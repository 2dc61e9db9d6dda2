/*
 * Builds a table cell named "th" from given attributes and style sheet manager.
 */
package oracle.xdo.template.html.html2fo;

import java.util.Hashtable;

public class TH extends TableCell
{
    public TH(Hashtable attrs, StyleSheetManager ssm){
        super("th", attrs, ssm);
    }
}
