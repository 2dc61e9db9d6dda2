/*
 * Holds one parent-to-child edge of the function security tree: the parent key, the child node
 * data, and the link's prompt, description and entry sequence. toString packs these into one
 * NUL-delimited string that FunctionNodeData.parseLink reads back into a new link. getLabel, clone
 * and copy serve the hierarchy framework's TreeData operations.
 */
package oracle.apps.fnd.functionSecurity.common;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.LinkData;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.apps.fnd.hierarchy.common.TreeData;

/**
 * Function security implementation of LinkData.
 * 
 * @see TreeData
 */
public class FunctionLinkData extends LinkData
{
    public static final String RCS_ID=
        "$Header: FunctionLinkData.java 120.0 2005/05/07 09:32:37 appldev ship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity.common");

    /**
     * May be null; toString writes a null prompt or description as an empty field.
     */
    private String m_prompt;
    private String m_description;
    private int m_entrySeq;

    public FunctionLinkData(KeyInfo parentKey, NodeData childData, String prompt, String desc, int entrySeq)
    {
        super(parentKey, childData);
        m_prompt = prompt;
        m_description = desc;
        m_entrySeq = entrySeq;
    }

    /**
     *
     * @return serialized key/data information
     */
    public String toString()
    {
        String keyStr;
        // A link with no parent key is written with the text "null" in the key field, because
        // concatenating a null String yields that text.
        if (m_parentKey != null)
            keyStr = m_parentKey.toString();
        else
            keyStr = null;

        String dataStr = m_data.toString();
        String DELIM = FunctionNodeData.DELIMITER;
        // Nine fields in all: parent key, the five node fields, prompt, description and sequence.
        // With a null prompt, description "d" and sequence 2, the tail is NUL NUL "d" NUL "2". The
        // two adjacent delimiters are what parseLink reads back as a null prompt.
        return keyStr + DELIM + dataStr + DELIM
            + (m_prompt == null ? "": m_prompt) + DELIM
            + (m_description == null ? "": m_description) + DELIM
            + m_entrySeq;
    }

    /**
     *
     * @see TreeData
     */
    public String getLabel()
    {
        // A root link has no prompt, so it falls back to the child node's own label.
        if (getParentKeyInfo()==null)
            return getData().getLabel();
        else
            return getPrompt();
    }

    public String getPrompt() {
        return m_prompt;
    }

    public String getDescription() {
        return m_description;
    }

    public int getEntrySeq() {
        return m_entrySeq;
    }

    public void setPrompt(String newPrompt) {
        m_prompt = newPrompt;
    }

    public void setDescription(String newDesc) {
        m_description = newDesc;
    }

    public void setEntrySeq(int newSeq) {
        m_entrySeq = newSeq;
    }

    /**
     * creates a copy of itself with a cloned node data
     * @return copy of this object
     * @see TreeData#clone
     */
    public Object clone() {
        // The parent key object is passed on as is, while the node data goes through its own clone
        // method.
        return new FunctionLinkData(m_parentKey, (NodeData)m_data.clone(), m_prompt, m_description, m_entrySeq);
    }

    public boolean copy(TreeData newData) {
        // Takes only prompt, description and entry sequence; parent key and child node stay
        // unchanged. The argument must be a FunctionLinkData, or the cast throws
        // ClassCastException.
        FunctionLinkData fdata = (FunctionLinkData)newData;
        m_prompt = fdata.m_prompt;
        m_description = fdata.m_description;
        m_entrySeq = fdata.m_entrySeq;
        return true;
    }

}
