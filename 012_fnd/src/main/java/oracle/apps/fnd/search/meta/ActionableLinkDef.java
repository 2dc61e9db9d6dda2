package oracle.apps.fnd.search.meta;

import oracle.apps.fnd.search.Properties;

/**
 * A named, typed link to a URL with a list of parameters. getAction supplies the script that runs
 * when the link is clicked.
 */
public interface ActionableLinkDef
{
	 public static final String RCS_ID="$Header: ActionableLinkDef.java 120.3.12010000.3 2009/04/14 12:53:54 builder ship $";


    String getType ();

    void   setType (String type);

    String getName ();

    void   setName (String name);

    String getURL ();

    void   setURL (String url);

    Properties[]   getParameters ();

    void   addParameter (Properties prop);

    void   deleteParameter (Properties prop);

    /* This is the javascript for the action to take place when the 
     * link is clicked. e.g. onClick=showDetails(doc_id, pk1) etc.
     */
    String getAction ();

    void   setAction (String action);

}
