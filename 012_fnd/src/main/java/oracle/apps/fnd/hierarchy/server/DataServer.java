/*
 * Serves hierarchy-tree requests that arrive as Items from a dispatcher. readSynch reads a short
 * string token and then that token's arguments in a fixed order. It calls the matching TreeServer
 * method and returns the results packed into a new Item. The TreeServer is built by reflection
 * from a class name in initialize, which also caches the tree's key and node-data factories that
 * turn request strings into keys, links and nodes. Most tokens use m_tree and those factories, so
 * an "ii" or "iL" request must come first. init must run before either so that a log is available.
 */
package oracle.apps.fnd.hierarchy.server;

import java.sql.Connection;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfoFactory;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.NodeDataFactory;
import oracle.apps.fnd.tcf.Dispatcher;
import oracle.apps.fnd.tcf.Item;
import oracle.apps.fnd.tcf.ServerDispatcher;
import oracle.apps.fnd.tcf.SynchronousProxy;

public class DataServer implements SynchronousProxy
{
    public static final String RCS_ID="$Header: DataServer.java 120.0 2005/05/07 09:44:11 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.server");



    /**
     * Set to the requested class name before loading is tried, so it holds the name even when
     * loading fails.
     */
    private String                 m_name;
    private Dispatcher             m_disp;
    /**
     * Stays null until initialize has created a tree; once it is non-null, later initialize calls
     * refuse.
     */
    protected   TreeServer         m_tree;
    private Log                    m_log;
    /**
     * Taken from the tree during initialize and used by readSynch to parse key strings from
     * requests.
     */
    private KeyInfoFactory         m_keyFactory;
    /**
     * Also taken from the tree; it parses node and link strings, and link parsing receives both
     * factories.
     */
    private NodeDataFactory        m_nodeDataFactory;

    //
    //  SynchronousProxy method
    //
    public void init( String name, Dispatcher pDisp )
    {
        m_disp = pDisp;
        // With no dispatcher, m_log stays null and writeLog becomes a no-op; a non-null dispatcher
        // is cast to ServerDispatcher to reach its socket server's log.
        if ( m_disp != null )
            m_log =
               ((ServerDispatcher) m_disp).getSocketServer().getLog();
    }


    public String initialize( String treeType )
    {
        // A second call does not replace the tree. The error names the first class, because m_name
        // is only overwritten after this check.
        if ( m_tree != null )
        {
            m_log.write( "DataServer " + treeType + " already initialized.", Log.ERROR);
            return ( "Error, already init'ed: " + m_name );
        }

          m_name = treeType;

          // INit the tree from name. Might be kosher to pass in actual class
          // though.

          try
          {
              // Passing false loads the class without running its static initializers yet; lookup
              // uses this class's loader.
              Class aClass = Class.forName( treeType, false, DataServer.class.getClassLoader() );
              // Checks the type before anything is constructed, so a class of the wrong type is
              // rejected without creating an instance.
              if ( !TreeServer.class.isAssignableFrom( aClass ) )
                  throw new ClassCastException( treeType + " is not a TreeServer" );
              // Needs an accessible no-argument constructor; any failure here or in the steps
              // below lands in the Throwable handler.
              Object anObject = aClass.newInstance();
              m_tree = (TreeServer)anObject;

              m_keyFactory = m_tree.getKeyInfoFactory();
              m_nodeDataFactory = m_tree.getNodeDataFactory();

              m_tree.setLog( m_log );
        }
        catch ( Throwable e )
        {
            writeLog("----DataServer.logon: " + e + ".", Log.ERROR);
            // Every failure, including the type check and any factory or setLog error, returns
            // this same message.
            return( "Failed to find class " + treeType );
        }

        // Callers compare against this exact string to decide whether to log on.
        return "SUCCESS";
    }

    public String initializeAndLogon( Connection conn,
                                      String treeType,
                                      String[] context,
				      int arraysize )
    {
        // On success the result is whatever TreeServer.init returns; otherwise it is initialize's
        // error text unchanged.
        String initStr = initialize( treeType );
        if ( initStr.equals("SUCCESS") )
            return ( m_tree.init( conn, context, arraysize ));
        else
            return initStr;
    }

    /**
     * The reply starts empty. Each branch adds only its own results, and some branches can leave
     * it empty, for example a null root or a null query result.
     */
    public Item readSynch( Item pItem, Dispatcher pDisp )
    {
        // If the request has no sub-items, the empty token matches no branch and the reply reports
        // an unrecognized request.
        String token = "";
        Item anItem = new Item();
        if ( pItem.hasMoreSubItems() )
            token = pItem.getNextString();

        //  Dispatch on the token to the matching TreeServer method
        //  and add its results to anItem.
        //
        // There are two versions of logon/initialize:
        // 1)  This version is needed if the server is persisting across
        //    connect/disconnects (the connected/disconnected methods won't
        //    be called.
        // 2)  If you want these items then use the readItem method (below)
        //    which only gets the token "iL".
        //
        if ( token.compareTo("ii") == 0 )
        {
            String treeType = "";
	    // -1 is passed on when the request carries no array size.
	    int arraysize = -1;

            if ( pItem.hasMoreSubItems() )
                treeType = pItem.getNextString();

            if ( pItem.hasMoreSubItems() )
		arraysize = pItem.getNextInt();

            String result = initialize( treeType );

	    // Runs whenever a tree exists, even after initialize has returned its "already init'ed"
	    // error, so "ii" can reset an existing tree's array size.
	    if ( m_tree != null )
	        m_tree.setArraySize( arraysize );

            anItem.addString(result);

        }
        else if ( token.compareTo("l") == 0 )
        {
            // The context is a count followed by that many strings. If the input runs short, the
            // missing entries stay null and only a log line records it.
            String[] context = null;

            if ( pItem.hasMoreSubItems() )
            {
                int len = pItem.getNextInt();
                context = new String[len];
                for ( int i=0; i<len; i++ )
                {
                    if ( pItem.hasMoreSubItems() )
                        context[i] = pItem.getNextString();
                    else
                        writeLog("Parsing error reading context info during logon", Log.ERROR);
                }
            }
            // A connection is fetched from the dispatcher for each logon request and handed to the
            // tree.
            Connection conn =
               ((ServerDispatcher) pDisp).getJDBCConnection(this);
            anItem.addString( m_tree.logon(conn, context) );
        }
        else if ( token.compareTo("iL") == 0 )
        {
            // Arguments are read in the order tree class name, context count, context strings,
            // then array size.
            String treeType = "";
            String[] context = null;
	    int arraysize = -1;

            if ( pItem.hasMoreSubItems() )
                treeType = pItem.getNextString();

            // Get Context
            if ( pItem.hasMoreSubItems() )
            {
                int len = pItem.getNextInt();
                context = new String[len];
                for ( int i=0; i<len; i++ )
                {
                    if ( pItem.hasMoreSubItems() )
                        context[i] = pItem.getNextString();
                    else
                        writeLog("Parsing error reading context info during init/logon", Log.ERROR);
                }
            }
            if ( pItem.hasMoreSubItems() )
                arraysize = pItem.getNextInt();
            Connection conn =
               ((ServerDispatcher) pDisp).getJDBCConnection(this);
            anItem.addString(initializeAndLogon(conn, treeType, context, arraysize));
        }
        else if ( token.compareTo("gRT") == 0 )
        {
            String rootID = "";

            if ( pItem.hasMoreSubItems() )
                rootID = pItem.getNextString();

            // A missing argument asks for the root of the empty id. A null result adds nothing to
            // the reply.
            NodeData rootData = m_tree.getRoot(rootID);
            if ( rootData != null )
                anItem.addString( rootData.toString() );
        }
        else if ( token.compareTo("gNR") == 0 )
        {
            anItem.addInt( m_tree.getNumRows() );
        }
        else if ( token.compareTo("gNC") == 0 )
        {
            // Without an argument, a null parent key is passed on to the tree.
            KeyInfo parentKey = null;

            if ( pItem.hasMoreSubItems() )
            {
                String parentStr = pItem.getNextString();
                parentKey = m_keyFactory.parseKey(parentStr);
            }

            anItem.addInt(m_tree.getNumChildren(parentKey));
        }
        else if ( token.compareTo("gNC2") == 0 )
        {
            KeyInfo parentKey = null;

            if ( pItem.hasMoreSubItems() )
            {
                String parentStr = pItem.getNextString();
                parentKey = m_keyFactory.parseKey(parentStr);
            }

            // The reply is the count and then, only when that count is not negative, the length of
            // the link array from index 0 followed by each link's string. For example, a count of
            // 2 with two links gives 2, 2, link0, link1, while -1 gives just -1.
            int numChildren = m_tree.getNumChildren(parentKey);
            anItem.addInt( numChildren );
            if ( numChildren >= 0 )
            {
                LinkData[] children = m_tree.getLink(parentKey, 0);
		anItem.addInt( children.length );
                for ( int i=0; i<children.length; i++ )
                    anItem.addString( children[i].toString() );
	    }
        }
        else if ( token.compareTo("gC") == 0 )
        {
            // Only logs the error; the reply Item stays empty.
            writeLog("getChild call no longer supported.", Log.ERROR);
        }
        else if ( token.compareTo("gL") == 0 )
        {
            // -1 is sent to getLink when no index is supplied.
            int index = -1;
            KeyInfo parentKey = null;

            if ( pItem.hasMoreSubItems() )
            {
                String parentStr = pItem.getNextString();
                parentKey = m_keyFactory.parseKey(parentStr);
            }
            if ( pItem.hasMoreSubItems() )
            {
                index = pItem.getNextInt();
            }
	    LinkData[] children = m_tree.getLink(parentKey, index );
	    anItem.addInt( children.length );
	    for ( int i=0; i<children.length; i++ )
	        anItem.addString( children[i].toString() );

        }
        else if ( token.compareTo("aC") == 0 )
        {
            // Arguments are the parent key, the child link string and the position, each optional,
            // with defaults null, null and -1.
            int                       childNum = -1;
            KeyInfo                   parentKey = null;
            oracle.apps.fnd.hierarchy.common.LinkData  childLink = null;

            if ( pItem.hasMoreSubItems() )
            {
                String parentStr = pItem.getNextString();
                parentKey = m_keyFactory.parseKey(parentStr);
            }
            if ( pItem.hasMoreSubItems() )
            {
                String childStr = pItem.getNextString();
                childLink = m_nodeDataFactory.parseLink(childStr,
					      m_keyFactory,
					      m_nodeDataFactory);
            }
            if ( pItem.hasMoreSubItems() )
            {
                childNum = pItem.getNextInt();
            }

            int res = m_tree.addChild(parentKey, childLink, childNum);
            anItem.addInt(res);
        }
        else if ( token.compareTo("rC") == 0 )
        {
            // Removes by parent key and child position rather than by link.
            int                       childNum = -1;
            KeyInfo                   parentKey = null;

            if ( pItem.hasMoreSubItems() )
            {
                String parentStr = pItem.getNextString();
                parentKey = m_keyFactory.parseKey(parentStr);
            }
            if ( pItem.hasMoreSubItems() )
            {
                childNum = pItem.getNextInt();
            }
            int res = m_tree.removeChild(parentKey, childNum);
            anItem.addInt(res);
        }
        else if ( token.compareTo("rC2") == 0 )
        {
            int                       childNum = -1;
            oracle.apps.fnd.hierarchy.common.LinkData  childLink = null;

            if ( pItem.hasMoreSubItems() )
            {
                String childStr = pItem.getNextString();
                childLink = m_nodeDataFactory.parseLink(childStr,
					      m_keyFactory,
					      m_nodeDataFactory);
            }

            // Removes by the parsed link alone; no parent key is read for this token.
            int res = m_tree.removeChild(childLink);
            anItem.addInt(res);
        }
        else if ( token.compareTo("uC") == 0 )
        {
            int                       childNum = -1;
            KeyInfo                   parentKey = null;
            oracle.apps.fnd.hierarchy.common.LinkData childLink = null;

            if ( pItem.hasMoreSubItems() )
            {
                String parentStr = pItem.getNextString();
		// Only this token maps the literal text "null" to a null parent key; the others would pass
		// it to parseKey.
		if ( parentStr.compareTo("null") == 0 )
		    parentKey = null;
		else
		    parentKey = m_keyFactory.parseKey(parentStr);
            }
            if ( pItem.hasMoreSubItems() )
            {
                String childStr = pItem.getNextString();
                childLink = m_nodeDataFactory.parseLink(childStr,
					      m_keyFactory,
					      m_nodeDataFactory);
            }
            if ( pItem.hasMoreSubItems() )
            {
                childNum = pItem.getNextInt();
            }
            int res = m_tree.updateChild(parentKey, childLink, childNum);
            anItem.addInt(res);

        }
        else if ( token.compareTo("c") == 0 )
        {
            anItem.addInt(m_tree.commit());
        }
        else if ( token.compareTo("re") == 0 )
        {
            String[] context = null;

            if ( pItem.hasMoreSubItems() )
            {
                int len = pItem.getNextInt();
                context = new String[len];
                for ( int i=0; i<len; i++ )
                {
                    if ( pItem.hasMoreSubItems() )
                        context[i] = pItem.getNextString();
                    else
                        writeLog("Parsing error reading context info during refresh", Log.ERROR);
                }
            }
            // Reads its context the same way as logon; the reply is the tree's boolean result.
            anItem.addBoolean(m_tree.refresh(context));

        }
        else if ( token.compareTo("ro") == 0 )
        {
            anItem.addInt(m_tree.rollback());
	}
        else if ( token.compareTo("qR") == 0 )
        {
            // An empty pattern is queried when none is sent. The reply is the row count followed
            // by each row's string.
            String  pattern = "";
            if ( pItem.hasMoreSubItems() )
                pattern = pItem.getNextString();

            NodeData[] rows = m_tree.queryRows( pattern );
	    anItem.addInt( rows.length );
            for ( int i=0; i<rows.length; i++ )
                anItem.addString( rows[i].toString() );
        }
        else if ( token.compareTo("mv") == 0 )
        {
            // The expected layout is a count n, then n pairs of parent key string and child
            // number, then the target parent key and the insert position. For example, 2, "k1", 0,
            // "k2", 3, "kT", 1 moves two children under kT at 1.
            KeyInfo[]      fromParentKeys = null;
            int[]          fromChildNums = null;
            KeyInfo        toParentKey = null;
            int            atChildNum = -1;
            int            len = 0;

            // With no count, both arrays stay null, the loop runs zero times, and null arrays are
            // passed to moveChildren.
            if ( pItem.hasMoreSubItems() )
            {
                len = pItem.getNextInt();
                fromParentKeys = new KeyInfo[len];
                fromChildNums = new int[len];
            }
            // The pairs are read without hasMoreSubItems checks, so the request must contain all n
            // pairs.
            for ( int i=0; i<len; i++ )
            {
                String parentStr = pItem.getNextString();
                fromParentKeys[i] = m_keyFactory.parseKey( parentStr );
                fromChildNums[i] = pItem.getNextInt();
            }
            if ( pItem.hasMoreSubItems() )
                toParentKey = m_keyFactory.parseKey( pItem.getNextString() );
            if ( pItem.hasMoreSubItems() )
                atChildNum = pItem.getNextInt();

            anItem.addInt(m_tree.moveChildren( fromParentKeys, fromChildNums, toParentKey, atChildNum ));
        }
        else if ( token.compareTo("cR") == 0 )
        {
            NodeData  row = null;

            // The node string is required; it is read without a check.
            row = m_nodeDataFactory.parseNode( pItem.getNextString() );
            anItem.addInt( m_tree.createRow( row ));
        }
        else if ( token.compareTo("dR") == 0 )
        {
            KeyInfo key = null;

            // The key string is required, as with cR.
            key = m_keyFactory.parseKey( pItem.getNextString() );
            anItem.addInt( m_tree.deleteRow( key ));
        }
        else if ( token.compareTo("qI") == 0 )
        {
            String[] result  =
                m_tree.queryInfo( pItem.getNextString() );
            // A null result leaves the reply empty. Otherwise the reply is the count followed by
            // each string.
            if ( result != null )
            {
                int length = result.length;
                anItem.addInt(length);
                for ( int i=0; i < length; i++ )
                    anItem.addString( result[i] );
            }
        }
        else if ( token.compareTo("qIB") == 0 )
        {
            byte[] resultByte = m_tree.queryInfo( pItem.getNextBytes() );
            // The reply is always a length first: 0 for a null result, otherwise the byte count
            // followed by the bytes.
            if ( resultByte != null )
            {
                int length = resultByte.length;
                anItem.addInt(length);
                anItem.addBytes( resultByte );
            }
            else
            {
                anItem.addInt(0);
	    }
        }
	else
	{
	    // The reply reports the unknown token, including the empty token from a request with no
	    // sub-items.
	    anItem.addString("Unrecognized request - token " + token);
	}


        return(anItem);
    }

    public String getPeerType()
    {
        // Names the client-side peer class paired with this server object.
        return "oracle.apps.fnd.tcf.ui.ClientTextField";
    }


    //  readItem is only used for initializeAndLogon.
    //  Since the results of this method are sent using
    //  writeItem calls, there must be some way to indicate
    //  success/failure (other than the normal "op completes" use
    //  of readSynch).
    //
    public void readItem( Item pItem, Dispatcher pDisp )
    {
        String token = "";
        if ( pItem.hasMoreSubItems() )
            token = pItem.getNextString();

        // Any other token is ignored, and no reply is written.
        if ( token.equals("iL") )
        {
            String treeType = "";
            String[] context = null;
            int arraysize = -1;

            if ( pItem.hasMoreSubItems() )
                treeType = pItem.getNextString();

            // Get Context
            if ( pItem.hasMoreSubItems() )
            {
                int len = pItem.getNextInt();
                context = new String[len];
                for ( int i=0; i<len; i++ )
                {
                    if ( pItem.hasMoreSubItems() )
                        context[i] = pItem.getNextString();
                     else
                        writeLog("Parsing error reading context info during init/logon", Log.ERROR);
                }
            }
            if ( pItem.hasMoreSubItems() )
                arraysize = pItem.getNextInt();

	    Connection conn =
               ((ServerDispatcher) pDisp).getJDBCConnection(this);
            String result = initializeAndLogon( conn, treeType, context, arraysize);

            // A successful result sends nothing; only a failure writes an Item back through the
            // dispatcher.
            if ( ! result.equals("SUCCESS") )
            {
                Item anItem = new Item();

                // The callback token goes first, followed by the error.
                anItem.addString( token );
                anItem.addString( result );

                pDisp.writeItem( anItem, this );
            }
        }

        return;
    }

    /**
     * Writes to the log only when init found one, so calls before init or without a dispatcher are
     * silently dropped.
     */
    private void writeLog(String mesg, int level)
    {
        if ( m_log != null ) m_log.write(this, mesg, level);
    }

}
