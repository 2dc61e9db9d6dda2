/*
 * A node in a menu graph. It holds a level, a menu id, a submenu id, an entry sequence and an
 * optional prompt, along with Vectors of parent and child nodes. setParent and setChild each
 * append to this node only, so linking two nodes both ways takes two calls. The path and the leaf
 * menu id are plain slots for callers to fill and read.
 */
package oracle.apps.fnd.patch.impact;

import java.util.Vector;

class MenuObject
{
      public static final String RCS_ID="$Header: MenuObject.java 120.0 2005/05/07 12:02:55 appldev noship $";
    private int m_level;
    private long m_menuId;
    private long m_subMenuId;
    private int m_entrySequence;
    private String m_prompt;

    private Vector m_children = new Vector();
    private Vector m_parents = new Vector();
    /**
     * Null until the first setChild, and after that always the child appended most recently.
     */
    private MenuObject m_lastChild = null;

    private String m_path = null;

    private long m_leafMenuId;

    public MenuObject(int level, long menuId, long subMenuId, int entrySequence)
    {
        m_level = level;
        m_menuId = menuId;
        m_subMenuId = subMenuId;
        m_entrySequence = entrySequence;
    }

    /**
     * The four-argument constructor leaves m_prompt null.
     */
    public MenuObject(int level, long menuId, long subMenuId, int entrySequence, String prompt)
    {
        m_level = level;
        m_menuId = menuId;
        m_subMenuId = subMenuId;
        m_entrySequence = entrySequence;
        m_prompt = prompt;
    }

    int getLevel()
    {
        return m_level;
    }

    long getMenuId()
    {
        return m_menuId;
    }

    long getSubMenuId()
    {
        return m_subMenuId;
    }

    int getEntrySequence()
    {
        return m_entrySequence;
    }

    String getPrompt()
    {
        return m_prompt;
    }

    void setParent(MenuObject mObj)
    {
        m_parents.addElement(mObj);
    }

    void setChild(MenuObject mObj)
    {
        m_children.addElement(mObj);
        // The Vectors accept duplicates; adding the same child twice lists it twice.
        m_lastChild = mObj;
    }

    Vector getParents()
    {
        return m_parents;
    }

    Vector getChildren()
    {
        return m_children;
    }

    MenuObject getLastChild()
    {
        return m_lastChild;
    }

    void setPath(String path)
    {
        m_path = path;
    }

    String getPath()
    {
        return m_path;
    }

    void setLeafMenuId(long leafMenuId)
    {
        m_leafMenuId = leafMenuId;
    }

    long getLeafMenuId()
    {
        return m_leafMenuId;
    }
}
