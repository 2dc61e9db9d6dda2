package oracle.xdo.dataengine;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.xdo.common.xml.table.XTConstants;

/**
 * Writes the rows of one data group as a binary table instead of XML: the marker "XTBIN", the
 * column count, each column's name and type (XTConstants.DTYPE ordinal), then each row as a
 * value count and values in modified UTF-8, a missing value written as a false flag.
 */
public class XTTableBin
{
  private final DataOutputStream m_out;
  private final boolean m_closeStream;
  private final List<String> m_columns = new ArrayList<String>();

  /**
   * @param closeStream whether close() closes the stream too
   */
  public XTTableBin(OutputStream out, boolean closeStream)
  {
    m_out = new DataOutputStream(out);
    m_closeStream = closeStream;
  }

  /**
   * The group collects its rows for this table.
   */
  public void initGroupStringList(DataGroup dg)
  {
    dg.initGroupStringList(5);
  }

  /**
   * Writes the table header from the group's column elements.
   */
  public void addTableColumn(DataGroup dg) throws IOException
  {
    List<XTConstants.DTYPE> types = new ArrayList<XTConstants.DTYPE>();
    for (Iterator it = dg.getColumnElementList(); it.hasNext(); )
    {
      DataElement de = (DataElement)it.next();
      m_columns.add(de.getName());
      String src = de.getSrcDataType();
      types.add(src == null || src.length() == 0 ? XTConstants.DTYPE.STRING : DataMTypes.getXTDataType(src));
    }
    m_out.writeUTF("XTBIN");
    m_out.writeInt(m_columns.size());
    for (int i = 0; i < m_columns.size(); i++)
    {
      m_out.writeUTF(m_columns.get(i));
      m_out.writeInt(types.get(i).ordinal());
    }
  }

  public void insertRowData(String[] values) throws IOException
  {
    m_out.writeInt(values.length);
    for (String v : values)
    {
      m_out.writeBoolean(v != null);
      if (v != null)
        m_out.writeUTF(v);
    }
  }

  public void close() throws IOException
  {
    m_out.flush();
    if (m_closeStream)
      m_out.close();
  }
}
