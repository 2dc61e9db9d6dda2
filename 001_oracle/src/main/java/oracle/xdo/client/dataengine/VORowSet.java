/*
 * Tree node for a named row set at a numbered nesting level. addChild links parent and child and
 * records the child names in the order they are added. get(level) walks down from this node along
 * the most recently added children; VOUtil.getRowSetNames uses it to attach each parsed entry
 * under the last node one level up.
 */
package oracle.xdo.client.dataengine;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class VORowSet {
    protected String m_name;
    protected int m_level = 1;
    protected VORowSet m_parent = null;
    protected List<VORowSet>  m_child = new ArrayList<VORowSet>();
    protected Vector m_childNames = new Vector();
    

    public String getM_name() {
        return m_name;
    }

    public void setM_name(String m_name) {
        this.m_name = m_name;
    }

    public int getM_level() {
        return m_level;
    }

    public void setM_level(int m_level) {
        this.m_level = m_level;
    }

    public VORowSet getM_parent() {
        return m_parent;
    }

    public void setM_parent(VORowSet m_parent) {
        this.m_parent = m_parent;
    }

    public void addChild(VORowSet r) {
        r.setM_parent(this);
        this.m_child.add(r);
        this.m_childNames.add(r.getM_name());
    }

    public int getNumChild() {
        return this.m_child.size();
    }

    public String[] getChildNames() {
        return (String[])this.m_childNames.toArray(new String[0]);
    }

    /**
     * Level 1 returns this node. Otherwise the walk starts at the last child and moves to each
     * node's last child until it reaches the target level; a node on that path with no children
     * throws.
     */
    public VORowSet get(int level) {
        VORowSet rset;
        if (level == 1) {
            rset = this;
        } else {
            int lt = 1;
            rset = this.m_child.get(this.m_child.size() - 1);
            do {
                rset =
                        rset.m_level == level ? rset : rset.m_child.get(rset.m_child.size() - 1);
                ++lt;
            } while (lt < level);
        }
        return rset;
    }
    
    /**
     * Ignores this instance and returns parent's child at index order, or null when order is not
     * below the child count.
     */
    public VORowSet getChildRowSet(VORowSet parent,int order){
        if(order<parent.getNumChild()){
          return parent.m_child.get(order);
        }
        return null;
    }
}
