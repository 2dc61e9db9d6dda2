/*
 * Lays out a data set as linked tables keyed by group path. Building from a business view creates
 * each field's table and, recursively, its ancestors; each table gets a parent-row column first,
 * and its parent gets a KEY column linking to it. calculatePath turns a context path and a target
 * path into steps over these links. load fills the tables from XML followed by commitData, or from
 * the binary stream that write produces and read consumes.
 */
package oracle.xdo.template.online.dms.dataset;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.xdo.template.online.dms.api.IDataSetContext;
import oracle.xdo.template.online.dms.common.BusinessContext;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.common.XDODmsException;

/**
 * The tables of one data set, built from a business view: one table per group path, whose
 * column 0 holds the parent row, then one column per field and one KEY column per child group.
 * Data is loaded from XML or from the binary form that DataSetWriter writes.
 */
public class DataSetImpl implements DataSet
{
  /**
   * Start of the binary form, "XDO11GFTB01".
   */
  static final byte[] BINARY_HEADER = new byte[] { 88, 68, 79, 49, 49, 71, 70, 84, 66, 48, 49 };
  static final String PARENT_COLUMN = "_parent";

  /**
   * Insertion order is kept and decides the order in which write puts tables in the stream; a
   * child table is inserted before the ancestors that createTable makes for it.
   */
  private Map<String, TableImpl> mTables = new LinkedHashMap<String, TableImpl>();

  public DataSetImpl()
  {
  }

  public DataSetImpl(BusinessView view)
  {
    build(view.getFieldTypes());
  }

  /**
   * Example: "/DATA/ROW/AMOUNT" adds column AMOUNT to table "/DATA/ROW", creating that table and
   * "/DATA" on first use; a type that converts to NULL is stored as STRING.
   */
  private void build(Map<String, String> fieldTypes)
  {
    for (Map.Entry<String, String> ent : fieldTypes.entrySet())
    {
      String path = ent.getKey();
      TableImpl t = createTable(XmlUtil.parent(path));
      t.addColumn(XmlUtil.element(path), BusinessContext.convertType(ent.getValue()) == IData.TYPE.NULL ?
                  IData.TYPE.STRING : BusinessContext.convertType(ent.getValue()));
    }
  }

  /**
   * The table of a group path, created with its ancestors and linked to its parent.
   */
  private TableImpl createTable(String path)
  {
    TableImpl t = mTables.get(path);
    if (t == null)
    {
      t = new TableImpl(path);
      // Added first, so the parent-row column is column 0 of every table.
      t.addColumn(PARENT_COLUMN, IData.TYPE.INTEGER);
      mTables.put(path, t);
      String parentPath = XmlUtil.parent(path);
      // A path whose parent is empty is a root table with no KEY link above it.
      if (parentPath.length() > 0)
      {
        TableImpl parent = createTable(parentPath);
        int col = parent.addColumn(XmlUtil.element(path), IData.TYPE.KEY);
        parent.setChildTable(col, t);
        t.setParent(parent);
      }
    }
    return t;
  }

  public Table getTable(String xpath)
  {
    return mTables.get(xpath);
  }

  public TableColumn getInternalTableColumn(String xpath)
  {
    Table t = getTable(XmlUtil.parent(xpath));
    return t == null ? null : t.getInternalTableColumn(XmlUtil.element(xpath));
  }

  /**
   * The column of a field in its table, or -1 when the data set has no such field.
   */
  public int getColumn(String xpath)
  {
    Table t = getTable(XmlUtil.parent(xpath));
    return t == null ? -1 : t.getColumn(XmlUtil.element(xpath));
  }

  public View createView(String contextPath)
  {
    return new ViewImpl(this, contextPath);
  }

  /**
   * The shared prefix may cover at most all but the last target step, so at least one column entry
   * always follows. Example: context "/DATA/ROW/LINE" and target "/DATA/TOTAL" give common 1,
   * entry 0 as 2 levels up, and entry 1 as TOTAL's column in "/DATA". A step through a table that
   * does not exist gives -1.
   */
  public int[] calculatePath(String contextPath, String xpath)
  {
    List<String> from = steps(contextPath);
    List<String> to = steps(xpath);
    int common = 0;
    while (common < from.size() && common < to.size() - 1 &&
           from.get(common).equals(to.get(common)))
    {
      common++;
    }
    int[] path = new int[1 + to.size() - common];
    path[0] = from.size() - common;
    StringBuilder tablePath = new StringBuilder();
    for (int i = 0; i < common; i++)
    {
      tablePath.append('/').append(to.get(i));
    }
    for (int i = common; i < to.size(); i++)
    {
      Table t = getTable(tablePath.toString());
      path[1 + i - common] = t == null ? -1 : t.getColumn(to.get(i));
      tablePath.append('/').append(to.get(i));
    }
    return path;
  }

  private static List<String> steps(String path)
  {
    // Empty pieces from leading or doubled slashes are dropped.
    List<String> l = new ArrayList<String>();
    for (String s : path.split("/"))
    {
      if (s.length() > 0)
      {
        l.add(s);
      }
    }
    return l;
  }

  public void commitData()
  {
    for (TableImpl t : mTables.values())
    {
      t.commitData();
    }
  }

  public long getMem()
  {
    long mem = 0;
    for (TableImpl t : mTables.values())
    {
      mem += t.getMem();
    }
    return mem;
  }

  public void load(File file, IDataSetContext.INPUT_FORMAT format) throws XDODmsException
  {
    InputStream in = null;
    try
    {
      in = new BufferedInputStream(new FileInputStream(file));
      if (format == IDataSetContext.INPUT_FORMAT.BINARY)
      {
        read(new DataInputStream(in));
      }
      else
      {
        new XMLReaderSAX().readDataSet(in, this);
        commitData();
      }
    }
    catch (Exception e)
    {
      // Any failure, in reading or in parsing, is wrapped with the file named; a failure to close
      // is ignored.
      throw new XDODmsException("Failed to load data from " + file, e);
    }
    finally
    {
      try
      {
        if (in != null)
        {
          in.close();
        }
      }
      catch (IOException e)
      {
        // nothing more to do
      }
    }
  }

  /**
   * Writes the header, the table count, and each table's path and content.
   */
  public void write(DataOutputStream out) throws IOException
  {
    out.write(BINARY_HEADER);
    out.writeInt(mTables.size());
    for (Map.Entry<String, TableImpl> ent : mTables.entrySet())
    {
      out.writeUTF(ent.getKey());
      ent.getValue().write(out);
    }
    out.flush();
  }

  public void read(DataInputStream in) throws IOException
  {
    byte[] header = new byte[BINARY_HEADER.length];
    in.readFully(header);
    // The header is checked before the tables are cleared, so a stream that is not a binary data
    // set leaves the current tables in place.
    if (!Arrays.equals(header, BINARY_HEADER))
    {
      throw new IOException("Not a binary data set");
    }
    mTables.clear();
    int n = in.readInt();
    for (int i = 0; i < n; i++)
    {
      String path = in.readUTF();
      TableImpl t = new TableImpl(path);
      t.read(in);
      mTables.put(path, t);
    }
    // Links are rebuilt from names once every table is read, so each KEY column finds its child at
    // the parent path plus the column name, whatever order the tables came in; a KEY column
    // without a matching table stays unlinked.
    for (TableImpl t : mTables.values())
    {
      for (int col = 0; col < t.getColumnCount(); col++)
      {
        if (t.getType(col) == IData.TYPE.KEY)
        {
          TableImpl child = mTables.get(t.getContextPath() + "/" + t.getColumnName(col));
          if (child != null)
          {
            t.setChildTable(col, child);
            child.setParent(t);
          }
        }
      }
    }
  }
}
