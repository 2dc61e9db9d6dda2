package oracle.xdo.template.online.dms.dataset;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.stream.XMLStreamException;

import org.xml.sax.SAXException;

/**
 * Builds a data set row by row, or from XML, over the structure of a business view, and writes
 * it in binary form to the given stream on close.
 */
public class DataSetWriter
{
  private OutputStream mOut;
  private boolean mCloseStream;
  private DataSetImpl mDataSet = null;
  private Table mTable = null;
  private int mRow = -1;
  private long mLimit = 0;

  /**
   * @param out stream receiving the binary data set
   * @param closeStream whether close() also closes the stream
   */
  public DataSetWriter(OutputStream out, boolean closeStream)
  {
    mOut = out;
    mCloseStream = closeStream;
  }

  public void readBusinessView(InputStream businessView) throws IOException, XMLStreamException
  {
    BusinessView bv = new BusinessView();
    bv.read(businessView);
    mDataSet = new DataSetImpl(bv);
  }

  /**
   * Maximum size in bytes of the data held; 0 or less for none.
   */
  public void setLimit(long limit)
  {
    mLimit = limit;
  }

  /**
   * Selects the table of a group path; following rows go into it, each linked to the last row
   * of the parent table.
   */
  public void selectTable(String xpath)
  {
    mTable = mDataSet.getTable(xpath);
    mRow = -1;
  }

  public int getColumnByField(String name)
  {
    return mTable == null ? -1 : mTable.getColumn(name);
  }

  public void insertRow() throws IOException
  {
    if (mTable == null)
    {
      throw new IOException("No table selected");
    }
    if (mLimit > 0 && mDataSet.getMem() > mLimit)
    {
      throw new IOException("Data exceeds the size limit of " + mLimit + " bytes");
    }
    mRow = mTable.addRow();
    Table parent = mTable.getParent();
    int parentRow = parent == null ? 0 : parent.getRowCount() - 1;
    mTable.setIntValue(mRow, 0, Math.max(parentRow, 0));
    if (parent != null && parentRow >= 0)
    {
      int col = parent.getColumn(XmlUtil.element(mTable.getContextPath()));
      parent.setKeyIfNull(parentRow, col, mRow);
    }
  }

  public void setString(int col, String value)
  {
    if (mTable != null && mRow >= 0 && col >= 0)
    {
      mTable.setString(mRow, col, value);
    }
  }

  /**
   * Adds the rows of an XML document.
   */
  public void insertXML(InputStream in) throws IOException, SAXException
  {
    new XMLReaderSAX().readDataSet(new BufferedInputStream(in), mDataSet);
  }

  /**
   * Reads the rows of an XML document into the data set.
   */
  public void readXML(InputStream in) throws IOException, XMLStreamException
  {
    try
    {
      insertXML(in);
    }
    catch (SAXException e)
    {
      throw new XMLStreamException(e.getMessage(), e);
    }
  }

  public void close() throws IOException
  {
    try
    {
      if (mDataSet != null)
      {
        mDataSet.commitData();
        DataOutputStream out = new DataOutputStream(mOut);
        mDataSet.write(out);
        out.flush();
      }
    }
    finally
    {
      if (mCloseStream)
      {
        mOut.close();
      }
    }
  }
}
