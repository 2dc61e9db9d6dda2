/*
 * Presents the members of a member selection as a Swing table: one column per member property,
 * followed by three derived columns, SortOrder, ParentName and AncestorNames. The constructor
 * reads the selection's properties and builds a name-keyed map of MemberInfo nodes, each linked to
 * its parent. getValueAt later reads that map to fill the derived columns. Lookup failures in the
 * table methods are printed and turned into 0 or null values rather than thrown.
 */
package oracle.xdo.hfmacc;

import com.brinera.ap.APException;
import com.brinera.ap.memberquery.MemberPropertyType;
import com.brinera.ap.memberquery.MemberSelection;
import com.brinera.ap.memberquery.MembersProperties;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.ValueCell;

import java.awt.Color;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import javax.swing.table.AbstractTableModel;

/**
 * DataTableModel for member properties
 */
public class HFMMemberTableModel extends AbstractTableModel
{
    private static final long serialVersionUID = 1L;
    private static final String classname = HFMMemberTableModel.class.getName();
    private MemberSelection m_selection;
    private MembersProperties m_properties;
    private Map<String, MemberInfo> m_memberInfos;

    public HFMMemberTableModel(MemberSelection p_selection)
        throws DataAccessException
    {
        super();
        m_selection = p_selection;
        try
        {
            // m_properties must be set before initializeMemberInfos runs, since that method reads
            // every row from it.
            m_properties = m_selection.getMembersProperties();
            m_memberInfos = new HashMap<String, MemberInfo>();
            initializeMemberInfos(p_selection);
        }
        catch(com.brinera.ap.APException e)
        {
            DataAccessException.rethrow("HFMError", new Object[] { classname, "HFMMemberTableModel",
            "APException thrown while initializing MemberSelectionTableModel"}, e);
        }
    }

    /**
     * One node of the parent tree rebuilt from the flat member list; the no-argument form is the
     * unnamed root, whose null name ends ancestor walks.
     */
    private static class MemberInfo
    {
        public String name;
        public int gen;
        public int level;
        public int sortOrder;
        public MemberInfo parent;

        public MemberInfo()
        {
            this.name = null;
            this.gen  = 0;
            this.level = -1;
            this.sortOrder = -1;
            this.parent = null;
        }

        public MemberInfo(String name, int gen, int level, int sortOrder, MemberInfo parent)
        {
            this.name = name;
            this.gen  = gen;
            this.level = level;
            this.sortOrder = sortOrder;
            this.parent = parent;
        }
    }

    /**
     * Assumes rows arrive parent-first, as in a depth-first listing, and derives each member's
     * parent from Gen alone, keeping the chain of open ancestors on a stack.
     */
    private void initializeMemberInfos(MemberSelection p_selection) throws APException
    {
        int memberCount = this.m_properties.getMemberCount();

        int nameIndex = this.m_properties.getPropertyIndex("Name");
        int genIndex  = this.m_properties.getPropertyIndex("Gen");
        int levelIndex  = this.m_properties.getPropertyIndex("Level");

        Stack<MemberInfo> ancestorMemberInfos = new Stack<MemberInfo>();
        ancestorMemberInfos.add(new MemberInfo()); // unnamed root at generation 0

        for(int i = 0; i < memberCount; i++)
        {
            String name = this.m_properties.getString(i, nameIndex);
            int gen = this.m_properties.getInt(i, genIndex);
            int level = this.m_properties.getInt(i, levelIndex);

            MemberInfo parentMemberInfo = ancestorMemberInfos.peek();
            // Pops until the top has a generation below the member's own. Example with gens 1, 2,
            // 3, 2 for A, B, C, D: A, B and C each take the previous node as parent. For D the
            // stack is root, A, B, C, so C and B are popped and A becomes D's parent. Every Gen
            // must be at least 1, because the root sentinel has gen 0 and is the last node left.
            while (parentMemberInfo.gen > (gen-1))
            {
                ancestorMemberInfos.pop();
                parentMemberInfo = ancestorMemberInfos.peek();
            }
            MemberInfo memberInfo = new MemberInfo(name, gen, level, i, parentMemberInfo);
            ancestorMemberInfos.push(memberInfo);
            // Keyed by name, so a repeated name replaces the earlier node in the map; sortOrder
            // records the row index.
            m_memberInfos.put(name, memberInfo);
        }
    }

    public int getColumnCount()
    {
      int value = 0;
      try
      {
          value = m_properties.getPropertyCount() + 3; // 3 more for derived properties SortOrder, ParentName, AncestorNames
      }
      catch(APException e)
      {
          // On failure the column count falls back to 0.
          e.printStackTrace();
          e.printMessageStack();
      }
      return value;
    }

    public int getRowCount()
    {
      int value = 0;

      try
      {
          // The row count comes from the selection itself, while row values are read from
          // m_properties.
          value = m_selection.getMemberCount();
      }
      catch(APException e)
      {
          e.printStackTrace();
          e.printMessageStack();
      }

      return value;
    }

    public String getColumnName(int column)
    {
        String value = null;
        try
        {
            if(column < m_properties.getPropertyCount())
            {
                MemberPropertyType[] propertyTypes = m_properties.getPropertyTypes();
                value = propertyTypes[column].getDisplayName();
            }
            else
            {
                // Columns past the properties index the derived names; an index beyond the third
                // leaves the name null.
                int idx = column - m_properties.getPropertyCount();
                switch(idx)
                {
                    case 0:
                        value = "SortOrder";
                        break;
                    case 1:
                        value = "ParentName";
                        break;
                    case 2:
                        value = "AncestorNames";
                        break;
                }
            }
        }
        catch(APException ape)
        {
            ape.printStackTrace();
            ape.printMessageStack();
        }

        return value;
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        Object value = null;
        
        try
        {
            if(columnIndex < m_properties.getPropertyCount())
            {
                String s = m_properties.getString(rowIndex, columnIndex);
                // The Name column is wrapped in a ValueCell carrying Gen minus one, so
                // generation-1 members get 0; other property columns return the raw string.
                if(columnIndex == this.m_properties.getPropertyIndex("Name"))
                {
                    int gen = this.m_properties.getInt(rowIndex, "Gen");
                    value = new ValueCell(s, null, gen-1);
                }
                else
                {
                    value = s;
                }
            }
            else
            {
                String name = this.m_properties.getString(rowIndex, "Name");
                // Derived values are found through the row's Name, so they depend on the map built
                // in the constructor.
                MemberInfo memberInfo = this.m_memberInfos.get(name);

                int idx = columnIndex - m_properties.getPropertyCount();
                ValueCell cell = null;

                Color derivedPropertyColor = new Color(0xff, 0xff, 0xcc); // light yellow
                switch(idx)
                {
                    case 0: // SortOrder
                        cell = new ValueCell(Integer.toString(memberInfo.sortOrder), null, derivedPropertyColor);
                        break;
                    case 1: // ParentName
                        // For a generation-1 member the parent is the root sentinel, so the cell
                        // holds a null name.
                        cell = new ValueCell(memberInfo.parent.name, null, derivedPropertyColor);
                        break;
                    case 2: // AncestorNames
                        StringWriter sw = new StringWriter();
                        MemberInfo ancestor = memberInfo.parent;
                        boolean first = true;
                        // Walks upward from the parent, nearest first, stopping at the root
                        // sentinel; in the example above C gets "B, A" and A gets an empty string.
                        while(ancestor.name != null)
                        {
                            if(!first)
                            {
                                sw.append(", ");
                            }
                            else
                            {
                                first = false;
                            }
                            sw.append(ancestor.name);
                            ancestor = ancestor.parent;
                        }
                        cell = new ValueCell(sw.toString(), null, derivedPropertyColor);
                        break;
                }
                value = cell;
            }
        }
        catch(APException ape)
        {
            // Any property lookup failure leaves the returned value null.
            ape.printStackTrace();
            ape.printMessageStack();
        }
        
        return value;
    }
}
