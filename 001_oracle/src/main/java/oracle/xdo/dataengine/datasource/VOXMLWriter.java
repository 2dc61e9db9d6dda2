/*
 * Holds string constants for XML open and close tag delimiters.
 */
package oracle.xdo.dataengine.datasource;

public class VOXMLWriter {
    private static final String STRAT_OPEN_TAG = "<";
    private static final String STRAT_CLOSE_TAG = ">";

    private static final String END_OPEN_TAG = "</";
}
