/*
 * Integer codes 0 through 7 naming the query grammars, including ALE, XML, MDX, descriptive and
 * report-script forms, each a distinct value.
 */
package com.brinera.ap;

public final class EAPQryGrammarType {

    public final static int ALE = 0;
    public final static int XML = 1;
    public final static int RALNETIA = 2;
    public final static int MDX = 3;
    public final static int DESCRIPTIVE = 4;
    public final static int XMLFOROP = 5;
    public final static int RALNETIA_REPORT_SCRIPT = 6;
    public final static int MDXFOROP = 7;
}
