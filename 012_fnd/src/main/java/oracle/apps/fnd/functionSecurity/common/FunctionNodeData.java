/*
 * Holds the key, internal name and translated name of one function security tree node. The same
 * class also parses the NUL-delimited strings written by its own toString and by
 * FunctionLinkData.toString back into node and link objects. getFactory keeps one shared blank
 * instance for that parsing role. The node key must be a TypedKeyInfo, because getID and getType
 * cast it to read the id and the type.
 */
package oracle.apps.fnd.functionSecurity.common;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfoFactory;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.NodeDataFactory;
import oracle.apps.fnd.hierarchy.common.TreeData;
import oracle.apps.fnd.hierarchy.common.TypedKeyInfo;

/**
 * A class that represents the data stored in the Function Security tree nodes.
 */
public class FunctionNodeData extends NodeData implements NodeDataFactory
{
    public static final String RCS_ID=
        "$Header: FunctionNodeData.java 120.0 2005/05/07 09:32:38 appldev ship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity.common");

    /**
     * Type codes carried in the TypedKeyInfo: MENU is 0 and FUNCTION is 1, so NUM_TYPES is 2.
     */
    public static final int NUM_TYPES = 2;
    public static final int MENU = 0;
    public static final int FUNCTION = 1;

    /**
     * A NUL character separates fields, so only NUL inside a name or prompt would split it.
     */
    public static final String DELIMITER = "\0"; // for packing into one string

    private static NodeDataFactory m_factory;

    private String m_name;
    private String m_translatedName;
    private String[] m_label;

    public FunctionNodeData(KeyInfo key,
                          String name,
                          String name_tl) {
        super(key);
        m_name = name;
        m_translatedName = name_tl;
    }


    public FunctionNodeData(KeyInfo key,
                          String name,
                          String name_tl,
                          int numChildren) {
        super(key, numChildren);
        m_name = name;
        m_translatedName = name_tl;
    }

    public String toString() {
        Integer id = getID();
        int type = getType();
        String DD = DELIMITER;
        // Example: id 42, type FUNCTION, names "AP_HOME" and "Home", and 3 children give "42",
        // "1", "AP_HOME", "Home", "3" joined by NUL. A null name comes out as the text "null".
        return "" + id + DD + type + DD
            + m_name + DD + m_translatedName + DD
            + getNumChildren();
    }

    public String getLabel() {
        return m_translatedName;
    }

    public String getInternalName() {
        return m_name;
    }

    public String getTranslatedName() {
        return m_translatedName;
    }

    public Integer getID() {
        return ((TypedKeyInfo)m_key).getID();
    }

    public int getType() {
        return ((TypedKeyInfo)m_key).getType();
    }

    /**
     * Returns 0 for every pair, so it imposes no order among nodes.
     */
    public int compare(NodeData node) {
        return 0;
    }

    public boolean copy(TreeData newData) {
        // The label array reference is shared rather than copied. super.copy then handles the
        // NodeData fields. A non-FunctionNodeData argument throws ClassCastException.
        FunctionNodeData fdata = (FunctionNodeData)newData;
        m_name = fdata.m_name;
        m_translatedName = fdata.m_translatedName;
        m_label = fdata.m_label;
        super.copy(newData);
        return true;
    }

    public boolean matches(String pattern) {
        // Case-insensitive prefix test on the translated name: label "Home Page" matches "home"
        // but not "page". A null label or null pattern throws NullPointerException inside the try
        // and yields false.
        try {
            String label = getLabel();
            String upperData = label.toUpperCase();

            return upperData.startsWith(pattern.toUpperCase());
        } catch (NullPointerException e) {
            return false;
        }
    }

    public NodeData parseNode(String nodeStr)
    {
        // This tokenizer drops delimiters and skips empty fields, so it reads the five toString
        // fields in order. nextToken throws NoSuchElementException if fields run short. parseInt
        // throws NumberFormatException on a bad type or count.
        StringTokenizer st = new StringTokenizer(nodeStr, DELIMITER);
        String key = st.nextToken();
        int type = Integer.parseInt(st.nextToken());
        TypedKeyInfo keyinfo = new TypedKeyInfo(key, type);
        String name = st.nextToken();
        String name_tl = st.nextToken();
        int numChildren = Integer.parseInt(st.nextToken());

        return new FunctionNodeData(keyinfo, name, name_tl, numChildren);
    }

    /**
     * Reads one field from a tokenizer that also returns delimiters. A delimiter where a value is
     * expected marks an empty field and gives null. Otherwise the value is returned and its
     * trailing delimiter is consumed. For tokens "a", NUL, NUL, "b", successive calls return "a",
     * null, "b". At end of input it returns null.
     */
    private String getNextToken(StringTokenizer st)
    {
        if (st.hasMoreTokens()) {
            String tok = st.nextToken();
            if (tok.equals( DELIMITER))
                return null;

            if (st.hasMoreTokens())
                st.nextToken(); // skip delim

            return tok;
        }
        else
            return null;
    }
    
    public LinkData parseLink(String linkStr, KeyInfoFactory keyFactory, NodeDataFactory nodeFactory)
    {
        // Delimiters come back as tokens so that an empty prompt or description keeps its place
        // instead of shifting later fields.
        StringTokenizer st= new StringTokenizer(linkStr, DELIMITER, true);
        String parentKey = getNextToken(st);
        // The parent key text goes through the caller's key factory. nodeFactory is not used; the
        // child node is built here directly.
        TypedKeyInfo parentKeyInfo = (TypedKeyInfo)keyFactory.parseKey(parentKey);
        String key = getNextToken(st);
        // An empty type, count or sequence field reaches parseInt as null and throws
        // NumberFormatException.
        int type = Integer.parseInt(getNextToken(st));
        TypedKeyInfo keyinfo = new TypedKeyInfo(key, type);
        String name = getNextToken(st);
        String name_tl = getNextToken(st);
        int numChildren = Integer.parseInt(getNextToken(st));

        FunctionNodeData data = new FunctionNodeData(keyinfo, name, name_tl, numChildren);

        // The last three fields are prompt, description and entry sequence, in the order
        // FunctionLinkData.toString writes them.
        String prompt = getNextToken(st);
        String desc = getNextToken(st);
        int entrySeq = Integer.parseInt(getNextToken(st));

        FunctionLinkData link = new FunctionLinkData(parentKeyInfo, data, prompt, desc, entrySeq);
        return link;
    }

    public static NodeDataFactory getFactory() {
        // Built on first call with null key and names, and then reused for its parseNode and
        // parseLink methods.
        if (m_factory == null)
            m_factory = new FunctionNodeData(null, null, null);

        return m_factory;
    }

}
