/*
 * Serves a help hierarchy as a TreeServer. Tree links live in fnd_help_tree, while help documents
 * and their named targets come from fnd_help_documents and fnd_help_targets. Every row carries a
 * custom level, and reads take, for each node, the highest level not above the current one held in
 * m_customLevel, which selectRow sets from the key it is given. A write aimed at a row of another
 * level adds an overriding row at the current level, and deleting such a row adds a DELETE marker
 * row that m_deleteNodeHash remembers, so a later insert of the same node can drop it. Query
 * methods cache each node they build in the inherited m_nodeList, and the update and delete paths
 * read node and link data back from it, so a node must be queried before it can be changed.
 */
package oracle.apps.fnd.help.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.help.common.HelpKeyInfo;
import oracle.apps.fnd.help.common.HelpLinkData;
import oracle.apps.fnd.help.common.HelpNodeData;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfoFactory;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.NodeDataFactory;
import oracle.apps.fnd.hierarchy.server.TreeServer;
import oracle.apps.fnd.util.NameValueType;
import oracle.apps.fnd.util.ParameterList;

public class HelpServer extends TreeServer
{
    public static final String RCS_ID =
        "$Header: HelpServer.java 120.1 2005/10/26 03:24:10 builder ship $";

    /**
     * Calls VersionInfo.recordClassVersion with RCS_ID and the package name during class
     * initialisation; the boolean only holds the result of that call.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.help.server" );

    /**
     * Longest prompt queryDocumentRows builds from a document title; longer titles are cut to
     * their first 80 characters.
     */
    private static final int MAX_PROMPT_LENGTH   = 80;   
    /**
     * Upper bound on the generated document node key in queryDocumentRows; insertLink's rewrite of
     * '^' keys yields at most 10 + 1 + 20 = 31 characters, inside this limit.
     */
    private static final int MAX_NODE_KEY_LENGTH = 32;

    /**
     * Placeholder that bindReplace turns into numbered binds; only the query in
     * instantiateChildren is written with it.
     */
    private static final char BIND_REPLACE_CHAR  = '?';

    /**
     * Custom level that reads filter on and that writes are stamped with. Only selectRow sets it,
     * from a non-empty key level, and reads go through getCurrentCustomLevel. It stays null until
     * such a key is selected, and while it is null updateLink and deleteLink work on the row's own
     * level.
     */
    private String m_customLevel = null;

    // Nodes marked deleted at the current custom level
    private  Hashtable m_deleteNodeHash = new Hashtable();

    /**
     * Supplies the help-specific key factory; insertLink, updateLink and deleteLink also use it to
     * build parent keys and to parse child keys.
     */
    public KeyInfoFactory getKeyInfoFactory ()
    {
        return HelpKeyInfo.getFactory();
    }

    /**
     * Supplies the factory for help node data, the node type every query method here builds.
     */
    public NodeDataFactory getNodeDataFactory ()
    {
        return HelpNodeData.getFactory();
    }

    /**
     * Resolves a help name to a file_id, returned as the only element of a one-element array. It
     * tries the document file name first, then the target name, and the element is null when
     * neither matches or a SQL error occurs. Both lookups compare against the lowercased column,
     * so only a lowercase argument can match.
     */
    public String[] queryInfo(String data)
    {
        PreparedStatement stmt = null;
        ResultSet         rset = null;
        try {
            // Query documents first...
            String selectString =  "select file_id from fnd_help_documents where LOWER(file_name) = :1";
            stmt = m_connection.prepareStatement(selectString);
            stmt.setString(1, data);
            rset = stmt.executeQuery();
            // A document match wins. Otherwise a leading '@', the form queryDocumentRows writes
            // for targets, is removed before the target table is searched, so '@setup' and 'setup'
            // find the same target. The argument must be non-empty here, because its first
            // character is read.
            if (rset.next())
            {
                String[] resultString = new String[1];
                resultString[0] = rset.getString(1);
                return resultString;
            }
            else
            {
                // See if we can find target....
                if (data.charAt(0) == '@')
                    data = data.substring(1);
                selectString =  "select file_id from fnd_help_targets where LOWER(target_name) = :1";
                // The first result set and statement are closed before the variables are reused,
                // since the finally block only closes whatever they refer to at the end.
                rset.close();
                stmt.close();
                stmt = m_connection.prepareStatement(selectString);
                stmt.setString(1, data);
                rset = stmt.executeQuery();
                if (rset.next())
                {
                    String[] resultString = new String[1];
                    resultString[0] = rset.getString(1);
                    return resultString;
                }
                else
                {
                    String[] resultString = new String[1];
                    resultString[0] = null;
                    return resultString;
                }
            }
        }
        catch (SQLException e)
        {
            String[] resultString = new String[1];
            resultString[0] = null;
            return resultString;
        }
        finally
        {
            // Closing errors, including those from a result set that was never opened, are
            // swallowed so they cannot replace the returned array.
            try { rset.close(); } catch (Exception e) { }
            try { stmt.close(); } catch (Exception e) { }
        }
    }

    /**
     * Adds a node. A parent key of FND_NULL marks a file, which gets a database row through
     * insertLink as a top-level link with no parent tree node. Any other node is only cached, no
     * row is written here, and 1 is returned. Failures come back as the negated SQL error code.
     */
    public int createRow(NodeData row)
    {
        HelpNodeData node = (HelpNodeData) row;
        // The no parent convention for help node
        // indicates a file. So we need to insert
        // the new file as a top-level link into
        // the help tree table
        if (node.getHelpKeyInfo().getParentKey().compareTo("FND_NULL") == 0)
        {
            HelpLinkData link = new HelpLinkData(null, node);
            try 
            {
                // A null parent makes insertLink take the parent application and key from the
                // node's own key; childNum 0 plays no part on that path, because no display
                // sequence is computed.
                int result = insertLink(null, link, 0);
                if (result>=0)
                {
                    // The node is cached only after the row is written, so a failed insert leaves
                    // the cache unchanged.
                    m_nodeList.addNode(node);
                }
                return result;
            }
            catch (SQLException sqle)
            {
                return -(sqle.getErrorCode());
            }
        }
        else
        {
            m_nodeList.addNode(node);
            return 1;
        }
    }
    
    /**
     * Deletes a node previously cached by a query. Returns -1 when it was never fetched, or the
     * negated SQL error code on failure.
     */
    public int deleteRow (KeyInfo key)
    {
        // deleteLink will need access to the node data
        // that will be affected...
        NodeData node = m_nodeList.lookupData(key);

        // If the node has never been queried, then just
        // return -1
        if (node == null)
            return -1;

        // This will do the right thing for files as well
        // as normal nodes, as files don't have a parent key.
        try 
        {
            // A negative childNum makes deleteLink treat key as the node itself and read its
            // parent application and key from the cached node data, so no child position is
            // needed.
            return deleteLink(key, -1);
        }
        catch (SQLException sqle)
        {
            return -(sqle.getErrorCode());
        }
    }
    
    /**
     * Runs a search whose first character picks the source, 'D' for help documents and 'N' for
     * tree rows, and whose remainder is the parameter list; any other leading character gives
     * null. The criteria must have at least one character, since charAt(0) is read.
     */
    public NodeData[] queryRows (String criteria)
    {
        char type = criteria.charAt(0);
        criteria = criteria.substring(1);
        if (type == 'D')
        {
            return queryDocumentRows(criteria);
        }
        else if (type == 'N')
        {
            return queryNonDocumentRows(criteria);
        }
        else
        {
            return null;
        }
    }

    /**
     * Delegates to TreeServer unchanged.
     */
    public int getNumChildren (KeyInfo parentKey)
    {
        return super.getNumChildren(parentKey);
    }
    
    /**
     * Writes a changed child link through updateLink. When a parent key is given and the write
     * succeeds, it also passes the link to m_nodeList.updateLink at the same position. Returns the
     * row count, or the negated SQL error code.
     */
    public int updateChild (KeyInfo parentKey, LinkData childLink, int childNum)
    {
        HelpKeyInfo childKey = (HelpKeyInfo) childLink.getKeyInfo();
        try 
        {
            int result = updateLink(parentKey, childLink, childNum);

            if (result >= 0 && parentKey != null)
                 m_nodeList.updateLink(parentKey, childLink, childNum);
            return result;
        }
        catch (SQLException sqle)
        {
            return -(sqle.getErrorCode());
        }
    }
    
    
    /**
     * Loads nothing up front; tree nodes are fetched lazily by instantiateChildren and selectRow,
     * so the context is unused.
     */
    protected void populateNodeList (String[] context) throws SQLException
    {
        // The specified context is ignored.
    }
    
    /**
     * Loads the children of one tree node into the cache. Rows come from fnd_help_tree, filtered
     * by parent, language and custom levels up to the current one. DELETE rows are only remembered
     * in m_deleteNodeHash; every other child is read in full by selectLink and linked under
     * keyInfo in the returned order.
     */
    protected void instantiateChildren (KeyInfo keyInfo) throws SQLException
    {
        String parentApplication = ((HelpKeyInfo)keyInfo).getNodeApplication();
        String parentKey = ((HelpKeyInfo)keyInfo).getNodeKey();
        String language = ((HelpKeyInfo)keyInfo).getLanguage();
        // Every row under the parent that is visible at the current level. The other three
        // subqueries embed this text again, which is why its four placeholders appear three times.
        String selectString1 = "(select fht.node_application, fht.node_key, fht.custom_level, fht.type, fht.icon, fht.display_sequence from fnd_help_tree fht where fht.parent_application = ? and fht.parent_key = ? and fht.language = ? and custom_level <=  ?)";
        // Highest visible custom level for each child node.
        String selectString2 = "(select node_key, node_application, max(custom_level) max_custom_level from " + selectString1 + " group by node_key, node_application)";
        // Highest visible custom level for each display sequence.
        String selectString3 = "(select display_sequence, max(custom_level) max_custom_level from " + selectString1 + " group by display_sequence)";
        // Keeps, for each child, only its row at that child's highest level, so an override
        // replaces the base row. For example, a child stored at levels 0 and 10 with a current
        // level of 1000000 yields only its level-10 row.
        String selectString4 = "(select result_1.* from " + selectString1 + " result_1, " + selectString2 + " result_2 where result_1.node_key = result_2.node_key and result_1.node_application = result_2.node_application and result_1.custom_level = result_2.max_custom_level)";
        // Then keeps only rows whose level is also the highest among rows sharing their display
        // sequence, so when two children share a sequence the one at the lower level drops out.
        // The result is ordered by display sequence.
        String selectString = "select result_4.* from " + selectString4 + " result_4, " + selectString3 + " result_3 where result_4.display_sequence = result_3.display_sequence and result_4.custom_level = result_3.max_custom_level order by result_4.display_sequence";
  
        // Numbering the twelve '?' placeholders in text order gives :1 to :12, with each copy of
        // the base subquery taking four consecutive binds; this is what lets the same text be
        // pasted three times.
        selectString = bindReplace(selectString);
        PreparedStatement stmt = null;
        ResultSet         rset = null;
        try
        {
            stmt = m_connection.prepareStatement(selectString);
            
            // Binds 1 to 4 fill the first copy of the base subquery; binds 5 to 8 and 9 to 12
            // repeat the same values in the same order for the other two copies.
            stmt.setString(1, parentApplication);
            stmt.setString(2, parentKey);
            stmt.setString(3, language);
            stmt.setInt(4, getCurrentCustomLevel());

            stmt.setString(5, parentApplication);
            stmt.setString(6, parentKey);
            stmt.setString(7, language);
            stmt.setInt(8, getCurrentCustomLevel());

            stmt.setString(9, parentApplication);
            stmt.setString(10, parentKey);
            stmt.setString(11, language);
            stmt.setInt(12, getCurrentCustomLevel());

            rset = stmt.executeQuery();
        
            while(rset.next())
            {
                String nodeApplication = rset.getString(1);
                String nodeKey = rset.getString(2);
                String customLevel = rset.getString(3);

                String type = rset.getString(4);
                String icon = rset.getString(5);

                // The child key carries the row's custom level, which selectLink uses to read
                // exactly that row; the node application and key are each passed twice.
                HelpKeyInfo childKeyInfo = new HelpKeyInfo(language, parentApplication, parentKey, nodeApplication, nodeApplication, nodeKey, nodeKey, customLevel);

                // A DELETE row at the winning level hides the child. It is recorded so that
                // insertLink or updateLink can later remove the marker, and no link is added.
                if(type.compareTo("DELETE") == 0)
                {
                             m_deleteNodeHash.put(childKeyInfo, childKeyInfo);
                }
                else
                {
                    // selectLink also caches the child node, so both node and link are in
                    // m_nodeList after this loop.
                    LinkData link = selectLink(keyInfo, childKeyInfo);
                    m_nodeList.addLink(keyInfo, link);
                }
            }
        }
        catch (SQLException e)
        {
            throw(e);
        }
        finally
        {
            try { rset.close(); } catch (Exception e) { }
            try { stmt.close(); } catch (Exception e) { }
        }
    }

    /**
     * Reads the full row for one parent-child pair at the child's exact custom level, wraps it as
     * node and link data, caches the node and returns the link.
     */
    protected LinkData selectLink (KeyInfo parentKeyInfo, KeyInfo childKeyInfo) throws SQLException
    {

        String parentApplication = ((HelpKeyInfo)parentKeyInfo).getNodeApplication();
        String parentKey = ((HelpKeyInfo)parentKeyInfo).getNodeKey();
        String nodeApplication = ((HelpKeyInfo)childKeyInfo).getNodeApplication();
        String nodeKey = ((HelpKeyInfo)childKeyInfo).getNodeKey();
        String language = ((HelpKeyInfo)parentKeyInfo).getLanguage();
        String customLevel = ((HelpKeyInfo)childKeyInfo).getCustomLevel();

        String selectString = "select fht.prompt, fht.description, fht.data, fht.display_sequence, fht.type, fht.icon from fnd_help_tree fht where fht.parent_application = :1 and fht.parent_key = :2 and fht.node_application = :3 and fht.node_key = :4 and fht.language = :5 and fht.custom_level = :6 order by fht.display_sequence";

        PreparedStatement stmt = null;
        ResultSet         rset = null;
        HelpLinkData      linkData;
        try
        {
            stmt = m_connection.prepareStatement(selectString);
            stmt.setString(1, parentApplication);
            stmt.setString(2, parentKey);
            stmt.setString(3, nodeApplication);
            stmt.setString(4, nodeKey);
            stmt.setString(5, language);
            stmt.setString(6, customLevel);
            rset = stmt.executeQuery();
            String prompt = null;
            String description = null;
            String dataField = null;
            String type = null;
            String icon = null;
            double displaySequence = -1;
            // If several rows match, the values of the last one are kept.
            while (rset.next())
            {
               prompt = rset.getString(1);
               description = rset.getString(2);
               dataField = rset.getString(3);
               // The sequence is read as text and parsed with Double.valueOf, so fractional
               // sequences from getNewDisplaySequence, such as 1.5, are kept.
               displaySequence = Double.valueOf(rset.getString(4)).doubleValue();
               type = rset.getString(5);
               icon = rset.getString(6);

            }
            HelpNodeData nodeData;
            
            // DOCUMENT rows get the same extra -2 argument that queryDocumentRows gives document
            // nodes. updateLink checks a cached node's getNumChildren for -2 and then copies the
            // value from the link's data.
            if (type.compareTo("DOCUMENT") == 0)
            {
                nodeData = new HelpNodeData(childKeyInfo, prompt, description, dataField, displaySequence, type, icon, -2);
            }
            else
            {
                nodeData = new HelpNodeData(childKeyInfo, prompt, description, dataField, displaySequence, type, icon);
            }
            linkData = new HelpLinkData(parentKeyInfo, nodeData);
            m_nodeList.addNode(nodeData);
        }
        catch (SQLException e)
        {
            throw(e);
        }
        finally
        {
            try { rset.close(); } catch (Exception e) { }
            try { stmt.close(); } catch (Exception e) { }
        }
        return (LinkData)linkData;
    }

    /**
     * Reads one node by its full key, taking the row at the highest custom level not above the
     * current one. Returns null when no row exists or when that row is a DELETE marker. A
     * non-empty level on the key first becomes the server's current level, so this call changes
     * which level every later read and write uses.
     */
    protected NodeData selectRow (KeyInfo keyInfo) throws SQLException
    {

        HelpKeyInfo helpKeyInfo =(HelpKeyInfo) keyInfo;
        if ((helpKeyInfo.getCustomLevel() != null) && (helpKeyInfo.getCustomLevel().compareTo("")!=0))
        {
            m_customLevel = helpKeyInfo.getCustomLevel();
        }
        // Descending custom_level order puts the winning row first, so only the first row is read.
        // For example, rows at levels 0 and 20 with a current level of 10 give the level-0 row.
        String selectString = "select tree.prompt, tree.description, tree.data, tree.display_sequence, tree.type, tree.icon,  tree.custom_level from fnd_help_tree tree where  tree.language = :1 and tree.parent_application = :2 and tree.parent_key = :3 and tree.node_application = :4 and tree.node_key = :5 and custom_level <= :6 order by custom_level desc";

        PreparedStatement stmt = null;
        ResultSet         rset = null;
        try
        {
            stmt = m_connection.prepareStatement(selectString);
            stmt.setString(1, helpKeyInfo.getLanguage());
            stmt.setString(2, helpKeyInfo.getParentApplication());
            stmt.setString(3, helpKeyInfo.getParentKey());
            stmt.setString(4, helpKeyInfo.getNodeApplication());
            stmt.setString(5, helpKeyInfo.getNodeKey());
            stmt.setInt(6, getCurrentCustomLevel());
	    rset = stmt.executeQuery();
	    if(rset.next())
	    {
	        String prompt = rset.getString(1);
                String description = rset.getString(2);
                String data = rset.getString(3);
                double displaySequence = Double.valueOf(rset.getString(4)).doubleValue();
     		String type = rset.getString(5);
                String icon = rset.getString(6);
		String customLevel = rset.getString(7);

                // A node marked deleted at the highest level is not shown
                if(type.compareTo("DELETE") == 0)
                  {
                      return null;
                  }

		// The caller's key object itself is stamped with the level the row came from. updateLink
		// and deleteLink compare that level with m_customLevel to choose between changing this row
		// and adding one at the current level.
		helpKeyInfo.setCustomLevel(customLevel);
                HelpNodeData nodeData = new HelpNodeData(keyInfo, prompt, description, data, displaySequence, type, icon);
                m_nodeList.addNode(nodeData);
    	        return (NodeData)nodeData;
	    }
	    else
	    {
                return null;
	    }
        }
        catch (SQLException e)
        {
            throw(e);
        }
        finally
        {
            try { rset.close(); } catch (Exception e) { }
            try { stmt.close(); } catch (Exception e) { }
        }
    }
    
    /**
     * Writes a new fnd_help_tree row for childLink under the given parent at the current custom
     * level and returns the inserted row count. Before inserting, it removes a matching DELETE
     * marker recorded by instantiateChildren or deleteLink. It also rewrites document keys that
     * start with '^' into a key built from the parent key.
     */
    protected int insertLink (KeyInfo parentKeyInfo, LinkData childLink, int childNum) throws SQLException
    {
        HelpKeyInfo parentHelpKeyInfo = (HelpKeyInfo) parentKeyInfo;
        HelpLinkData hldata = (HelpLinkData) childLink;

        // Set the appropriate file values for the key, parent, and display seq

        // The new node is associated with file...
        if (parentKeyInfo == null)
        {
            // With no parent, the parent application and key come from the child's own parent
            // fields, which hold FND_NULL for a document, and the link's display sequence is left
            // as it is.
            parentHelpKeyInfo =  (HelpKeyInfo) getKeyInfoFactory();
            parentHelpKeyInfo.setNodeApplication(hldata.getHelpKeyInfo().getParentApplication());
            parentHelpKeyInfo.setNodeKey(hldata.getHelpKeyInfo().getParentKey());
        }
        else
        {
            // A child placed under a real parent gets a sequence midway between its neighbours at
            // position childNum, so existing rows keep their sequences.
            double newSequence = getNewDisplaySequence(parentHelpKeyInfo, childNum);
            hldata.setDisplaySequence(newSequence);
        }

        // The row is always written at the current level, which is null when no key with a level
        // has been selected yet.
        hldata.getHelpKeyInfo().setCustomLevel(m_customLevel);

        // Drop a pending delete marker for the same node
        HelpKeyInfo deleteKey = (HelpKeyInfo) getKeyInfoFactory().parseKey( childLink.getKeyInfo().toString());
        // The marker key is parsed from the child key's text and moved under this parent. It is
        // then matched in m_deleteNodeHash through HelpKeyInfo's equals and hashCode.
        deleteKey.setParentApplication(parentHelpKeyInfo.getNodeApplication());
        deleteKey.setParentKey(parentHelpKeyInfo.getNodeKey());
     if(m_deleteNodeHash.containsKey(deleteKey))
     {
         // The marker is forgotten only when its database row was removed without error. A lock
         // held elsewhere raises SQLException from removeDeleteNode and aborts the insert.
         if( removeDeleteNode(deleteKey) >=0)
         {
         m_deleteNodeHash.remove(deleteKey);
         }
     }

        // The child key is moved under the parent, so the cached link and the inserted row agree.
        hldata.getHelpKeyInfo().setParentApplication(parentHelpKeyInfo.getNodeApplication()); 
        hldata.getHelpKeyInfo().setParentKey(parentHelpKeyInfo.getNodeKey());

        // Keys starting with '^' are the temporary document keys from queryDocumentRows. They are
        // replaced by the last 10 characters of the parent key, an underscore and up to 20
        // characters after the '^'. For example, parent ACCOUNTS_PAYABLE and key ^1234_987 give
        // TS_PAYABLE_1234_987; a parent key of 10 characters or fewer is used whole.
        if (hldata.getHelpKeyInfo().getNodeKey().length()>= 1 && hldata.getHelpKeyInfo().getNodeKey().charAt(0) == '^')
        {
          String firstPart = hldata.getHelpKeyInfo().getParentKey();
          if (firstPart.length() > 10)
            firstPart = firstPart.substring(firstPart.length()-10, firstPart.length());
          
          String secondPart = hldata.getHelpKeyInfo().getNodeKey().substring(1);          
          if (secondPart.length() > 20) 
            secondPart = secondPart.substring(0,20);  

          String newNodeKey = firstPart + "_" + secondPart;

          hldata.getHelpKeyInfo().setNodeKey(newNodeKey);

          // The previous key is set to the stored key as well, since updateLink locates the row to
          // change by its previous key.
          hldata.getHelpKeyInfo().setPreviousNodeKey(newNodeKey);
        }

        String insertString = "insert into fnd_help_tree(LANGUAGE, PARENT_APPLICATION, PARENT_KEY, NODE_APPLICATION, NODE_KEY, CUSTOM_LEVEL, DISPLAY_SEQUENCE, TYPE, PROMPT, ICON, DESCRIPTION, DATA) values (:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12)";

        PreparedStatement stmt = null;

        try
        { 
            stmt = m_connection.prepareStatement(insertString);
            stmt.setString(1, hldata.getHelpKeyInfo().getLanguage());
            stmt.setString(2, parentHelpKeyInfo.getNodeApplication());
            stmt.setString(3, parentHelpKeyInfo.getNodeKey());
            stmt.setString(4, hldata.getHelpKeyInfo().getNodeApplication());
            stmt.setString(5, hldata.getHelpKeyInfo().getNodeKey());
            stmt.setString(6, hldata.getHelpKeyInfo().getCustomLevel());
            stmt.setDouble(7, hldata.getDisplaySequence());
            stmt.setString(8, hldata.getType());
            stmt.setString(9, hldata.getPrompt());
            stmt.setString(10, hldata.getIcon());
            stmt.setString(11, hldata.getDescription());
            stmt.setString(12, hldata.getDataField());

            // Returns the count from executeUpdate, which is one for this single-row insert.
            return stmt.executeUpdate();
        }
        catch (SQLException e)
        {
            throw e;
        }
        finally
        {
            try { stmt.close(); } catch (Exception e) { }
        }
    }
    
    /**
     * Saves a changed child link. If the current custom level differs from the level of the row
     * being edited, a new row is inserted at the current level and the original stays for other
     * levels. Otherwise the existing row is locked and updated in place, located by its previous
     * node key and application so that renames work. The cache is then refreshed at position
     * childNum.
     */
    protected int updateLink (KeyInfo parentKeyInfo, LinkData childLink, int childNum) throws SQLException
    {
        HelpKeyInfo parentHelpKeyInfo = (HelpKeyInfo) parentKeyInfo;
        HelpLinkData hldata = (HelpLinkData) childLink;

        // This is an existing file...
        if (parentKeyInfo == null)
        {
            // A null parent means a top-level document link; its parent application and key are
            // taken from the child's own parent fields, as in insertLink.
            parentHelpKeyInfo =  (HelpKeyInfo) getKeyInfoFactory();
            parentHelpKeyInfo.setNodeApplication(hldata.getHelpKeyInfo().getParentApplication());
            parentHelpKeyInfo.setNodeKey(hldata.getHelpKeyInfo().getParentKey());
        }

        HelpKeyInfo deleteKey = (HelpKeyInfo) getKeyInfoFactory().parseKey( childLink.getKeyInfo().toString());
        deleteKey.setParentApplication(parentHelpKeyInfo.getNodeApplication());
        deleteKey.setParentKey(parentHelpKeyInfo.getNodeKey());

        // Only a renamed node can collide with a DELETE marker under its new key, so the marker
        // check runs only when the key differs from the previous one. The marker is dropped from
        // the table first and then from m_deleteNodeHash.
        if(deleteKey.getNodeKey().compareTo(deleteKey.getPreviousNodeKey()) != 0)
     {
         if(m_deleteNodeHash.containsKey(deleteKey))
           {
         if( removeDeleteNode(deleteKey) >=0)
         {
             m_deleteNodeHash.remove(deleteKey);
         }
         }
     }


        // A row from another custom level is overridden by a new row at the current level
        if( m_customLevel != null && hldata.getHelpKeyInfo().getCustomLevel().compareTo(m_customLevel) != 0)
        {
            // The link's key is restamped with the current level before the insert, so the cache
            // and the new row both carry it. For example, editing a level-0 row at current level
            // 10 leaves the level-0 row and adds a level-10 copy that wins in later reads.
            hldata.getHelpKeyInfo().setCustomLevel(m_customLevel);
        String insertString = "insert into fnd_help_tree(LANGUAGE, PARENT_APPLICATION, PARENT_KEY, NODE_APPLICATION, NODE_KEY, CUSTOM_LEVEL, DISPLAY_SEQUENCE, TYPE, PROMPT, ICON, DESCRIPTION, DATA) values (:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12)";

        PreparedStatement stmt = null;
            int n;
        try
        {
            stmt = m_connection.prepareStatement(insertString);
            stmt.setString(1, hldata.getHelpKeyInfo().getLanguage());
            stmt.setString(2, parentHelpKeyInfo.getNodeApplication());
            stmt.setString(3, parentHelpKeyInfo.getNodeKey());
            stmt.setString(4, hldata.getHelpKeyInfo().getNodeApplication());

                stmt.setString(5, hldata.getHelpKeyInfo().getNodeKey());
                stmt.setString(6, hldata.getHelpKeyInfo().getCustomLevel());
                stmt.setDouble(7, hldata.getDisplaySequence());
                stmt.setString(8, hldata.getType());
                stmt.setString(9, hldata.getPrompt());
                stmt.setString(10, hldata.getIcon());
                stmt.setString(11, hldata.getDescription());
                stmt.setString(12, hldata.getDataField());

                n = stmt.executeUpdate();

            }
            catch (SQLException e)
            {
                throw e;
            }
            finally
            {
                try { stmt.close(); } catch (Exception e) { }
            }
            // The cached link at childNum is replaced with the new data only for links under a
            // real parent.
            if (n>=0 && parentKeyInfo != null)
            {
                m_nodeList.removeLink(parentKeyInfo, childNum);
                m_nodeList.addLink(parentKeyInfo, hldata, childNum);

                // A cached node still carrying -2 from a document query takes getNumChildren from
                // the link's data instead.
                HelpNodeData lookupData = (HelpNodeData) m_nodeList.lookupData( ((HelpLinkData)childLink).getKeyInfo());
                if (lookupData.getNumChildren() == -2)
               lookupData.setNumChildren(((HelpLinkData) childLink).getData().getNumChildren());
            }
        return (n);
        }
        else
        {
    
        // Row lock without waiting: if another session holds the row, the query fails at once with
        // SQLException instead of blocking, and the update is not attempted.
        String lockString = "select prompt,description,data,display_sequence,node_key,node_application,type,icon from fnd_help_tree where node_key = :1 and node_application = :2 and parent_key = :3 and parent_application = :4 and language = :5 and custom_level = :6 for update of prompt,description,data,display_sequence,node_key,node_application,type,icon nowait";

        // The WHERE clause uses the previous node key and application while the SET clause writes
        // the current ones, so a rename moves the row in place.
        String updateString = "update fnd_help_tree set prompt = :1, description = :2, data = :3, display_sequence = :4, node_key = :5, node_application = :6, type = :7, icon = :8 where node_key = :9 and node_application = :10 and parent_key = :11 and parent_application = :12 and language = :13 and custom_level = :14";

        PreparedStatement stmt = null;
        int n;
        try
        {
            stmt = m_connection.prepareStatement(lockString);
                stmt.setString(1, hldata.getHelpKeyInfo().getPreviousNodeKey());
                stmt.setString(2, hldata.getHelpKeyInfo().getPreviousNodeApplication());
                stmt.setString(3, parentHelpKeyInfo.getNodeKey());
                stmt.setString(4, parentHelpKeyInfo.getNodeApplication());
                stmt.setString(5, hldata.getHelpKeyInfo().getLanguage());
                stmt.setString(6, hldata.getHelpKeyInfo().getCustomLevel());

                // The lock query's rows are not read. Running it only takes the lock, which lasts
                // until the transaction ends.
                stmt.executeQuery();
        
                stmt.close();

                stmt = m_connection.prepareStatement(updateString);
                stmt.setString(1, hldata.getPrompt());
                stmt.setString(2, hldata.getDescription());
                stmt.setString(3, hldata.getDataField());
                stmt.setDouble(4, hldata.getDisplaySequence());
                stmt.setString(5, hldata.getHelpKeyInfo().getNodeKey());
                stmt.setString(6, hldata.getHelpKeyInfo().getNodeApplication());
                stmt.setString(7, hldata.getType());
                stmt.setString(8, hldata.getIcon());
                stmt.setString(9, hldata.getHelpKeyInfo().getPreviousNodeKey());
                stmt.setString(10, hldata.getHelpKeyInfo().getPreviousNodeApplication());
                stmt.setString(11, parentHelpKeyInfo.getNodeKey());
                stmt.setString(12, parentHelpKeyInfo.getNodeApplication());
                stmt.setString(13, hldata.getHelpKeyInfo().getLanguage());
                stmt.setString(14, hldata.getHelpKeyInfo().getCustomLevel());

                n = stmt.executeUpdate();

        }
        catch (SQLException e)
        {
            throw e;
        }
        finally
        {
            try { stmt.close(); } catch (Exception e) { }
        }
        if (n>=0 && parentKeyInfo != null)
        {
            m_nodeList.removeLink(parentKeyInfo, childNum);
                m_nodeList.addLink(parentKeyInfo, hldata, childNum);
        }

        // Unlike on the insert path, this -2 check runs even for top-level links with no parent.
        HelpNodeData lookupData = (HelpNodeData) m_nodeList.lookupData( ((HelpLinkData)childLink).getKeyInfo());
            if (lookupData.getNumChildren() == -2)
           lookupData.setNumChildren(((HelpLinkData) childLink).getData().getNumChildren());
        return (n);
    }
    }

    /**
     * Removes a child link and returns the affected row count. A negative childNum means keyInfo
     * is the node itself, a top-level document whose parent comes from its cached data. Otherwise
     * keyInfo is the parent and the child is the cached link at childNum. Rows at the current
     * level, or at any level when none is set, are physically deleted.
     */
    protected int deleteLink (KeyInfo keyInfo, int childNum) throws SQLException
    {
        HelpKeyInfo parentHelpKeyInfo =null;
        
        HelpNodeData hndata = null;
        if (childNum < 0)
        {
            // This must be a file, so change the parent key info 
            // accordingly...
            parentHelpKeyInfo =  (HelpKeyInfo) getKeyInfoFactory();
            // The node must already be cached; deleteRow checks this before calling here.
            hndata = ((HelpNodeData) m_nodeList.lookupData(keyInfo));
            parentHelpKeyInfo.setNodeApplication(hndata.getHelpKeyInfo().getParentApplication());
            parentHelpKeyInfo.setNodeKey(hndata.getHelpKeyInfo().getParentKey());
        }
        else
        {
            parentHelpKeyInfo = (HelpKeyInfo)keyInfo;

            // The child link is read from the cache at position childNum, not from the table.
            HelpLinkData hldata = (HelpLinkData)m_nodeList.getChildLink(keyInfo, childNum);
            hndata = hldata.getHelpNodeData();

        }
        
        
        // A row from another custom level is hidden by a DELETE row at the current level
        if(m_customLevel != null && hndata.getHelpKeyInfo().getCustomLevel().compareTo(m_customLevel) != 0)
        {
            // The marker copies the row's position, sequence and text but carries type DELETE and
            // the current level. The original's level is visible and different, so it is lower,
            // and the marker outranks it in instantiateChildren and selectRow, hiding the node.
            String insertString = "insert into fnd_help_tree(LANGUAGE, PARENT_APPLICATION, PARENT_KEY, NODE_APPLICATION, NODE_KEY, CUSTOM_LEVEL, DISPLAY_SEQUENCE, TYPE, PROMPT, ICON, DESCRIPTION, DATA) values (:1,:2,:3,:4,:5,:6,:7,:8,:9,:10,:11,:12)";
            PreparedStatement stmt = null;
            int n;

            try
            {
                stmt = m_connection.prepareStatement(insertString);
                stmt.setString(1, hndata.getHelpKeyInfo().getLanguage());
                stmt.setString(2, parentHelpKeyInfo.getNodeApplication());
                stmt.setString(3, parentHelpKeyInfo.getNodeKey());
                stmt.setString(4, hndata.getHelpKeyInfo().getNodeApplication());
                stmt.setString(5, hndata.getHelpKeyInfo().getNodeKey());
                stmt.setString(6, m_customLevel);
                stmt.setDouble(7, hndata.getDisplaySequence());
                stmt.setString(8, "DELETE");
                // getLabel supplies the prompt column.
                stmt.setString(9, hndata.getLabel());
                stmt.setString(10, hndata.getIcon());
                stmt.setString(11, hndata.getDescription());
                stmt.setString(12, hndata.getDataField());
                
                n = stmt.executeUpdate();
                
            }
            catch (SQLException e)
            {
                throw e;
            }
            finally
            {
                try { stmt.close(); } catch (Exception e) { }
            }

            if(n >= 0)
            {
                // On success, a key parsed from the node key's text and set to the current level
                // is remembered, so that a later insertLink or updateLink of the same node can
                // remove the marker.
                HelpKeyInfo helpKeyInfo =(HelpKeyInfo) hndata.getHelpKeyInfo().parseKey(hndata.getHelpKeyInfo().toString());
                helpKeyInfo.setCustomLevel(m_customLevel);
                m_deleteNodeHash.put(helpKeyInfo, helpKeyInfo);
            }
            return (n);
        }
        else
        {

    	// Locks the exact row, display sequence included, without waiting, then deletes it with
    	// the same conditions. A lock held elsewhere makes the lock query fail with SQLException
    	// before anything is deleted.
    	String lockString = "select * from fnd_help_tree where node_key = :1 and node_application = :2 and parent_key = :3 and parent_application = :4 and language = :5 and custom_level = :6 and display_sequence = :7 for update nowait";

    	String deleteString = "delete from fnd_help_tree where node_key = :1 and node_application = :2 and parent_key = :3 and parent_application = :4 and language = :5 and custom_level = :6 and display_sequence = :7";

        PreparedStatement stmt = null;
        int n;
        try
        {
            stmt = m_connection.prepareStatement(lockString);
            stmt.setString(1, hndata.getHelpKeyInfo().getNodeKey());
            stmt.setString(2, hndata.getHelpKeyInfo().getNodeApplication());
            stmt.setString(3, parentHelpKeyInfo.getNodeKey());
            stmt.setString(4, parentHelpKeyInfo.getNodeApplication());
                stmt.setString(5, hndata.getHelpKeyInfo().getLanguage());
                stmt.setString(6, hndata.getHelpKeyInfo().getCustomLevel());
                stmt.setDouble(7, hndata.getDisplaySequence());

                stmt.executeQuery();

                stmt.close();

                stmt = m_connection.prepareStatement(deleteString);
            stmt.setString(1, hndata.getHelpKeyInfo().getNodeKey());
            stmt.setString(2, hndata.getHelpKeyInfo().getNodeApplication());
            stmt.setString(3, parentHelpKeyInfo.getNodeKey());
            stmt.setString(4, parentHelpKeyInfo.getNodeApplication());
                stmt.setString(5, hndata.getHelpKeyInfo().getLanguage());
                stmt.setString(6, hndata.getHelpKeyInfo().getCustomLevel());
                stmt.setDouble(7, hndata.getDisplaySequence());

                n = stmt.executeUpdate();

        }
        catch (SQLException e)
        {
            throw e;
        }
        finally
        {
            try { stmt.close(); } catch (Exception e) { }
        }

        return (n);
    }
    }
    
    /**
     * Searches help documents, joined to their targets, and returns them as top-level DOCUMENT
     * nodes with FND_NULL parents, caching each one; returns null on a SQL error. Each name-value
     * pair of the criteria becomes a LIKE condition on the named column. A pair named exclude
     * instead drops documents already referenced by any tree row.
     */
    private NodeData[] queryDocumentRows (String criteria)
    {
        PreparedStatement stmt = null;
        ResultSet         rset = null;
        try
        {
            int numMatches = 0;
            // Initial capacity of the result buffer, doubled whenever it fills.
            int allocSize = 1000;
            NodeData[] matches = new NodeData[allocSize];
                        
            String criteriaString = "";
	    String excludeString = "";
            Vector valueVector = new Vector();
            
            ParameterList list = new ParameterList(criteria);
            int bindCount = 1;

            // The first pair always becomes a condition, even if it is named exclude; only later
            // pairs are checked for that name.
            if (list.hasMoreElements())
            {
                NameValueType nvt = list.nextParameter();
                // Column names go into the SQL text after validateColumnName, while values are
                // bound; bind numbers count up from 1 in pair order.
                criteriaString = criteriaString +  validateColumnName(nvt.getName()) + " like :" + (bindCount++);
                valueVector.addElement(nvt.getValue());
            }
            while (list.hasMoreElements())
            {
                NameValueType nvt = list.nextParameter();
                if (nvt.getName().compareTo("exclude")!=0)
		{
                    criteriaString = criteriaString + " and " + validateColumnName(nvt.getName()) + " like :" + (bindCount++);
                    valueVector.addElement(nvt.getValue());
		}
		else
		    excludeString = " and not exists (select null from fnd_help_tree where UPPER(data) = UPPER(documents.file_name)) and ((targets.target_name is null) or not exists (select null from fnd_help_tree where UPPER(data) = '@'||UPPER(targets.target_name)))";
            }
            // The level bind follows the criteria binds: with two criteria, they take :1 and :2
            // and the level takes :3.
            int customLevelIndex = bindCount++;
            // The (+) marker makes the target join outer, so a document without a target still
            // appears, with a null target name. A document with several targets yields one row per
            // target.
            String selectString = "select documents.language, documents.application, documents.custom_level, documents.title, documents.file_name, targets.target_name, documents.file_id from fnd_help_documents documents, fnd_help_targets targets where " + criteriaString + " and custom_level <= :" + customLevelIndex + " and documents.file_id = targets.file_id (+)" + excludeString + " order by documents.application";

            stmt = m_connection.prepareStatement(selectString);
            for (int i=0;i<valueVector.size();i++)
                stmt.setString(i+1, (String) valueVector.elementAt(i));
            stmt.setInt(customLevelIndex, getCurrentCustomLevel());
            rset = stmt.executeQuery();
            while (rset.next())
            {
                String language = rset.getString(1);
                String parentApplication = "FND_NULL";
                String parentKey = "FND_NULL";
                String nodeApplication = rset.getString(2);
                String customLevel = rset.getString(3);
                String type = "DOCUMENT";
                String icon = "";
                String description = rset.getString(4);
                
                String prompt = null;
                // Titles longer than 80 characters are cut for the prompt, while the full title
                // stays as the description.
                if (description != null && description.length() > MAX_PROMPT_LENGTH)
                    prompt = description.substring(0, MAX_PROMPT_LENGTH);
                else
                    prompt = description;
		
                String file        = rset.getString(5);
                String target      = rset.getString(6);
		
                String data = null;
                // Documents with a target are referenced as '@' plus the lowercased target name,
                // the form queryInfo strips and looks up; others use the file name as stored.
                if (target == null)  
                    data = file;
                else
                    data = "@" + target.toLowerCase();
                
                // The files do not really have unique "keys"
                // The closest we can come is the FILE_ID, but that is
                // a number.  Any node key has to be unique within the
                // application and language.  To be safe, we will use the
                // FILE_ID plus a random number.
                String fileID = rset.getString(7);
		
                long randLong = (new Random()).nextLong();
                // The leading '^' tells insertLink to replace this temporary key when the document
                // is linked into the tree. For example, file_id 1234 and random value 987 give
                // ^1234_987. A long file_id together with a long random value can push the key
                // past 32 characters, and it is then cut.
                String nodeKey = "^" + fileID + "_" + randLong;
                if (nodeKey.length()>MAX_NODE_KEY_LENGTH)
                    nodeKey = nodeKey.substring(0, MAX_NODE_KEY_LENGTH);
                // All document nodes start at sequence 0; a real sequence is assigned only when
                // insertLink places one under a parent.
                double displaySequence = 0;
                
                HelpKeyInfo keyInfo = new HelpKeyInfo(language, parentApplication, parentKey, nodeApplication, nodeApplication, nodeKey, nodeKey, customLevel);
                
                // The extra -2 argument is the value updateLink looks for through getNumChildren
                // on cached nodes.
                HelpNodeData nodeData = new HelpNodeData(keyInfo, prompt, description, data, displaySequence, type, icon, -2);
                matches[numMatches++] = (NodeData) nodeData;
                // Doubling keeps the buffer at least one slot larger than the count: after 1000
                // rows, it grows to 2000 before the next row is stored.
                if (numMatches >= allocSize)
                {
                    // The array is full, reallocate...
                    allocSize *= 2;
                    NodeData[] newMatches = new NodeData[allocSize];
                    System.arraycopy(matches, 0, newMatches, 0, numMatches);
                    matches = newMatches;
                }
                m_nodeList.addNode(nodeData);
            }
            // The result is trimmed to the exact number of rows found; zero rows give an empty
            // array, not null.
            NodeData[] returnData = new NodeData[numMatches];
            System.arraycopy(matches, 0, returnData, 0, numMatches);
            return returnData;
        }
        catch (SQLException e)
        {
            // SQL failures give null, unlike an empty search, which gives an empty array.
            return null;
        }
        finally
        {
            try { rset.close(); } catch (Exception e) { }
            try { stmt.close(); } catch (Exception e) { }
        }
    }
    
    /**
     * Searches fnd_help_tree directly with the same name-value LIKE scheme as queryDocumentRows,
     * but without the exclude option. It returns every matching row at or below the current custom
     * level as node data, caching each one. Unlike instantiateChildren and selectRow, it keeps
     * rows of every visible level and DELETE rows too, so a node overridden at a higher level can
     * appear more than once.
     */
    private NodeData[] queryNonDocumentRows (String criteria)
    {
        PreparedStatement stmt = null;
        ResultSet         rset = null;
        try
        {
            int numMatches = 0;
            // Starts at 500 entries and doubles when full, as in queryDocumentRows.
            int allocSize = 500;
            NodeData[] matches = new NodeData[allocSize];
                        
            String criteriaString = "";
            Vector valueVector = new Vector();
            
            ParameterList list = new ParameterList(criteria);
            int bindCount = 1;

            if (list.hasMoreElements())
            {
                NameValueType nvt = list.nextParameter();
                criteriaString = criteriaString + validateColumnName(nvt.getName()) + " like :" + (bindCount++);
                valueVector.addElement(nvt.getValue());
            }
            while (list.hasMoreElements())
            {
                NameValueType nvt = list.nextParameter();
                criteriaString = criteriaString + " and " + validateColumnName(nvt.getName()) + " like :" + (bindCount++);
                valueVector.addElement(nvt.getValue());
            }
            int customLevelIndex = bindCount++;
            String selectString = "select tree.language, tree.parent_application, tree.parent_key, tree.node_application, tree.node_key, tree.custom_level, tree.type, tree.icon, tree.prompt, tree.description, tree.data, tree.display_sequence from fnd_help_tree tree where " + criteriaString + " and custom_level <= :" + customLevelIndex + " order by tree.node_application";

            stmt = m_connection.prepareStatement(selectString);
            for (int i=0;i<valueVector.size();i++)
                stmt.setString(i+1, (String) valueVector.elementAt(i));
            stmt.setInt(customLevelIndex, getCurrentCustomLevel());
            rset = stmt.executeQuery();
            while (rset.next())
            {
                String language = rset.getString(1);
                String parentApplication = rset.getString(2);
                String parentKey = rset.getString(3);
                String nodeApplication = rset.getString(4);
                String nodeKey = rset.getString(5);
                String customLevel = rset.getString(6);
                String type = rset.getString(7);
                String icon = rset.getString(8);
                String prompt = rset.getString(9);
                String description = rset.getString(10);
                String data = rset.getString(11);
                // The display sequence is parsed from text, as in selectLink.
                double displaySequence = Double.valueOf(rset.getString(12)).doubleValue();

                HelpKeyInfo keyInfo = new HelpKeyInfo(language, parentApplication, parentKey, nodeApplication, nodeApplication, nodeKey, nodeKey, customLevel);
                
                HelpNodeData nodeData = new HelpNodeData(keyInfo, prompt, description, data, displaySequence, type, icon);
                matches[numMatches++] = (NodeData) nodeData;
                if (numMatches >= allocSize)
                {
                    // The array is full, reallocate...
                    allocSize *= 2;
                    NodeData[] newMatches = new NodeData[allocSize];
                    System.arraycopy(matches, 0, newMatches, 0, numMatches);
                    matches = newMatches;
                }
                // Each node is cached as it is read, so a later deleteRow or update can find it.
                m_nodeList.addNode(nodeData);
            }
            NodeData[] returnData = new NodeData[numMatches];
            System.arraycopy(matches, 0, returnData, 0, numMatches);
            return returnData;
        }
        catch (SQLException e)
        {
            return null;
        }
        finally
        {
            try { rset.close(); } catch (Exception e) { }
            try { stmt.close(); } catch (Exception e) { }
        }
    }


    /**
     * Removes the DELETE marker for a key at that key's custom level and returns the deleted row
     * count. The lock query targets only the DELETE row and fails at once with SQLException if
     * another session holds it. The delete statement itself does not filter on type, so it removes
     * every row with that key and level.
     */
    private int removeDeleteNode (HelpKeyInfo helpKeyInfo) throws SQLException
    {
        String lockString = "select * from fnd_help_tree where " +
                      "node_key = :1 and " +
                "node_application = :2 and " +
                "parent_key = :3 and " +
                "parent_application = :4 and " +
                "language = :5 and " +
                "custom_level = :6 and " +
                "type='DELETE' for update nowait";

        String deleteString = "delete from fnd_help_tree where " +
                      "node_key = :1 and " +
                "node_application = :2 and " +
                "parent_key = :3 and " +
                "parent_application = :4 and " +
                "language = :5 and " +
                "custom_level = :6";


        PreparedStatement stmt = null;
        int n;
        try
        {
            stmt = m_connection.prepareStatement(lockString);
            stmt.setString(1, helpKeyInfo.getNodeKey());
            stmt.setString(2, helpKeyInfo.getNodeApplication());
            stmt.setString(3, helpKeyInfo.getParentKey());
            stmt.setString(4, helpKeyInfo.getParentApplication());
            stmt.setString(5, helpKeyInfo.getLanguage());
            stmt.setString(6, helpKeyInfo.getCustomLevel());

            // Executed only to take the lock; its rows are not read.
            stmt.executeQuery();

            stmt.close();

            stmt = m_connection.prepareStatement(deleteString);
            stmt.setString(1, helpKeyInfo.getNodeKey());
            stmt.setString(2, helpKeyInfo.getNodeApplication());
            stmt.setString(3, helpKeyInfo.getParentKey());
            stmt.setString(4, helpKeyInfo.getParentApplication());
            stmt.setString(5, helpKeyInfo.getLanguage());
            stmt.setString(6, helpKeyInfo.getCustomLevel());

            n = stmt.executeUpdate();

        }
        catch (SQLException e)
        {
            throw e;
        }
        finally
        {
            try { stmt.close(); } catch (Exception e) { }
        }
        return (n);
    }


    /**
     * Turns m_customLevel into the integer bound used by every custom_level filter.
     */
    private int getCurrentCustomLevel()
    {
        if (m_customLevel == null || m_customLevel.length() == 0)
        {
          // 1000000 is the bound when no level is set, so every row with a custom level up to that
          // value is visible.
          return 1000000;
        }
        else
        {
            try
            {
                return Integer.parseInt(m_customLevel);
            }
            catch (Exception e)
            {
                // A level that is not an integer, such as ABC, falls back to the same bound
                // instead of failing the query.
                return 1000000;
            }
        }
    }
    

    /**
     * Picks a display sequence for a child inserted at position childNum as the midpoint of its
     * neighbours, so no existing row needs renumbering. The parent must be in the cache, since its
     * child count and links are read from there.
     */
    private double getNewDisplaySequence (HelpKeyInfo parentKeyInfo, int childNum)
    {
        int numChildren = m_nodeList.lookupData(parentKeyInfo).getNumChildren();
        double previousChildSequence;
        double nextChildSequence;
        if (childNum > 0)
        {
            previousChildSequence = getDisplaySequence(parentKeyInfo, childNum-1);
            // Appending after the last child uses a virtual neighbour 2 above it: with sequences
            // 10 and 20 and childNum 2, the new value is (20 + 22) / 2 = 21.
            if (childNum == numChildren)
            {
                nextChildSequence = previousChildSequence + 2;
            }
            else
            {
                // Between two children the midpoint is used: sequences 10 and 20 at childNum 1
                // give 15.
                nextChildSequence = getDisplaySequence(parentKeyInfo, childNum);
            }
        }
        else
        {
            // The new child goes first...
            if (numChildren <= 0)
            {
                // The first child of an empty parent gets 0.
                nextChildSequence = 0;
                previousChildSequence = 0;
            }
            else
            {
                // Inserting before an existing first child uses a virtual neighbour 2 below it: a
                // first sequence of 10 gives (8 + 10) / 2 = 9.
                nextChildSequence = getDisplaySequence(parentKeyInfo, childNum);
                previousChildSequence = nextChildSequence - 2;
            }
        }
        // Repeated inserts into the same gap halve it each time: between 10 and 20 gives 15, then
        // 12.5, then 11.25.
        return ((previousChildSequence+nextChildSequence)/2);
    }
    
    /**
     * Reads a child's display sequence from the cached link, not from the table.
     */
    private double getDisplaySequence (KeyInfo parentKeyInfo, int childNum)
    {
        HelpLinkData childLink = (HelpLinkData) m_nodeList.getChildLink(parentKeyInfo, childNum);
        return childLink.getDisplaySequence();
    }

    // Turns each '?' into a numbered bind ":n"
    private String bindReplace (String s)
    {
        // Numbering starts at 1 on each call and follows the order of '?' in the text, so a = ?
        // and b = ? becomes a = :1 and b = :2.
        int index = 1;
        StringBuffer sb = new StringBuffer();
        for (int i=0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (c == BIND_REPLACE_CHAR)
                sb.append(":"+(index++));
            else
                sb.append(c);
        }
        return sb.toString();
    }

    // Returns null unless the name holds only letters, '.', '_', '(' and ')'
    private String validateColumnName(String name)
    {
        if (name == null)
        return null;
        
        // Checking the upper-cased copy accepts lower-case letters too, while the name is returned
        // as given.
        String s = name.toUpperCase();
        
        for (int i=0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            // Digits, spaces, quotes and commas are all rejected: documents.title and upper(title)
            // pass, but title1 or title, file_name give null.
            if ((c >= 'A' && c <= 'Z') || c == '.' || c == '_' || c == '(' || c == ')')
                continue;
            else
                return null;
        }
        return name;
    }
}
