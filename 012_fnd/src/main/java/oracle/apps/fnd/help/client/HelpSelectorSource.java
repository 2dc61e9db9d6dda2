/*
 * Supplies table cells for help nodes in one of two layouts chosen at construction: three document
 * columns (target, application, title) or five other columns (type, application, language, prompt,
 * data). getData routes each cell request to the layout's column mapping over the inherited m_data
 * rows. sort reorders m_data by one column: it records the column and direction, maps each node to
 * its current row in m_dataHash, sorts a copy of the array with this object as Comparator, then
 * copies the result back and remaps the rows. compare finds each node's row through the hash and
 * compares that column's string values.
 */
package oracle.apps.fnd.help.client;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.help.common.HelpNodeData;
import oracle.apps.fnd.hierarchy.client.NodeSelectorSource;
import oracle.apps.fnd.hierarchy.client.TreeRepository;
import oracle.apps.fnd.hierarchy.common.NodeData;
import oracle.bali.share.sort.Comparator;
import oracle.bali.share.sort.Sort;
import oracle.ewt.dataSource.Sortable;

public class HelpSelectorSource extends NodeSelectorSource implements Comparator, Sortable {

  public static final String   RCS_ID = "$Header: HelpSelectorSource.java 120.0 2005/05/07 09:42:22 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.help.client");

  /**
   * The constructor always sets one of the two layout names, so the null branches are not taken
   * for objects built by it.
   */
  private String   m_type = null;
  private int    m_compareColumn;
  private boolean      m_compareAscending;
  /**
   * Maps each node to its row index in m_data; compare depends on it to turn sorted objects back
   * into rows for getData.
   */
  private Hashtable    m_dataHash;

  public HelpSelectorSource(TreeRepository repository, boolean isDocument) {
    super(repository);
    if (isDocument) {
      m_type = "DOCUMENT";
    } else {
      m_type = "NON-DOCUMENT";
    }
    // Must follow the m_type assignment, because the headers are chosen by layout.
    createColumnHeaders();
    m_dataHash = new Hashtable();
  }   
    
    
  public Object getData(int columnIndex, int rowIndex) {
    if (m_type == null) {
      return null;
    }
    if (m_type.compareTo("DOCUMENT") == 0) {
      return getDocumentData(columnIndex, rowIndex);
    }
    return getNonDocumentData(columnIndex, rowIndex);
  }

  public void sort(int column, boolean ascending) {
    setComparisonData(column, ascending);
    // Sorting a copy leaves m_data and the hash unchanged during the sort, so getData calls made
    // from compare read each node's original row.
    NodeData[] data = new NodeData[m_data.length];
    for (int i = 0; i < m_data.length; i++) {
      data[i] = m_data[i];
      m_dataHash.put(m_data[i], new Integer(i));
    }
    // Only the first m_numRows entries are sorted; any later array slots stay in place.
    Sort.qSort(data, m_numRows, this);
    // Writes the sorted order back and remaps every node to its new row, so a later sort starts
    // from the current order.
    for (int i = 0; i < m_data.length; i++) {
      m_data[i] = data[i];
      m_dataHash.put(m_data[i], new Integer(i));
    }    
  }

  public void setComparisonData(int column, boolean ascending) {
    m_compareColumn   = column;
    m_compareAscending = ascending;
  }    

  /**
   * With ascending false the operands swap, so for values "A" and "B" the result is
   * "B".compareTo("A"), which is positive and places "B" first.
   */
  public int compare(Object o1, Object o2) {
    int row1 = (Integer) m_dataHash.get(o1);
    int row2 = (Integer) m_dataHash.get(o2);
    String data1 = (String) getData( m_compareColumn, row1 );
    String data2 = (String) getData( m_compareColumn, row2 );
    if (m_compareAscending) {
      return data1.compareTo( data2 );
    }
    return data2.compareTo( data1 );
  }

  protected void createColumnHeaders() {
    if (m_type == null) {
      return;
    }
    if (m_type.compareTo("DOCUMENT") == 0) {
      createDocumentColumnHeaders();
    } else {
      createNonDocumentColumnHeaders();
    }
  }

  private Object getDocumentData(int columnIndex, int rowIndex) {
    // Document layout: column 0 is the node's data field, column 1 its application, column 2 its
    // label, and other columns are null.
    if (columnIndex == 0) {
      return ((HelpNodeData)m_data[rowIndex]).getDataField();
    }        
    if (columnIndex == 1) {
      return ((HelpNodeData)m_data[rowIndex]).getHelpKeyInfo().getNodeApplication();
    }    
    if (columnIndex == 2) {
      return ((HelpNodeData)m_data[rowIndex]).getLabel();
    }        
        
    return null;
  }
    
  private Object getNonDocumentData(int columnIndex, int rowIndex) {
    // Non-document layout uses columns 0 to 4 for type, application, language, label and data
    // field; any other column is null.
    if (columnIndex == 0) {
      return ((HelpNodeData)m_data[rowIndex]).getType();
    }        
    if (columnIndex == 1) {
      return ((HelpNodeData)m_data[rowIndex]).getHelpKeyInfo().getNodeApplication();
    }    
    if (columnIndex == 2) {
      return ((HelpNodeData)m_data[rowIndex]).getHelpKeyInfo().getLanguage();
    }        
    if (columnIndex == 3) {
      return ((HelpNodeData)m_data[rowIndex]).getLabel();
    }  
    if (columnIndex == 4) {
      return ((HelpNodeData)m_data[rowIndex]).getDataField();
    }    
        
    return null;
  }
    
  private void createDocumentColumnHeaders() {
    // The three widths are 100, 100 and 150, in header order.
    m_numColumns = 3;
    m_headers = new String[m_numColumns];
    m_headers[0] = m_resourceMgr.getResourceText("FND", "HE_HELP_TARGET");
    m_headers[1] = m_resourceMgr.getResourceText("FND", "HE_HELP_APPLICATION");
    m_headers[2] = m_resourceMgr.getResourceText("FND", "HE_HELP_DOCUMENT_TITLE");
    m_headerWidths = new int[m_numColumns];
    m_headerWidths[0] = 100;
    m_headerWidths[1] = 100;
    m_headerWidths[2] = 150;
  }

  private void createNonDocumentColumnHeaders() {
    // The five widths are 75, 100, 75, 100 and 100, in header order.
    m_numColumns = 5;
    m_headers = new String[m_numColumns];
    m_headers[0] = m_resourceMgr.getResourceText("FND", "HE_HELP_TYPE");
    m_headers[1] = m_resourceMgr.getResourceText("FND", "HE_HELP_APPLICATION");
    m_headers[2] = m_resourceMgr.getResourceText("FND", "HE_HELP_LANGUAGE");
    m_headers[3] = m_resourceMgr.getResourceText("FND", "HE_HELP_PROMPT");
    m_headers[4] = m_resourceMgr.getResourceText("FND", "HE_HELP_DATA");
    m_headerWidths = new int[m_numColumns];
    m_headerWidths[0] = 75;
    m_headerWidths[1] = 100;
    m_headerWidths[2] = 75;
    m_headerWidths[3] = 100;
    m_headerWidths[4] = 100;
  }
    
    
 
}
