/*
 * Builds a table group named "thead" from given attributes and style sheet manager.
 */
package oracle.xdo.template.html.html2fo;

import java.util.Hashtable;

public class THEAD extends TableGroup
{
    public THEAD(Hashtable attrs, StyleSheetManager ssm){
        super("thead", attrs, ssm);
    }
}
