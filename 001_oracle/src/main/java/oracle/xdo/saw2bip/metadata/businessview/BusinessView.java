package oracle.xdo.saw2bip.metadata.businessview;

import java.util.ArrayList;
import java.util.List;

/**
 * The business view of a data model: its data groups and data elements, each known by its path
 * and label, elements also by their data type name.
 */
public class BusinessView
{
  /**
   * A group of the data model.
   */
  public static class DataGroup
  {
    private final String path;
    private final String label;

    public DataGroup(String path, String label)
    {
      this.path = path;
      this.label = label;
    }

    public String getPath()
    {
      return path;
    }

    public String getLabel()
    {
      return label;
    }
  }

  /**
   * An element of a data group.
   */
  public static class DataElement
  {
    private final String path;
    private final String label;
    private final String dataType;

    public DataElement(String path, String label, String dataType)
    {
      this.path = path;
      this.label = label;
      this.dataType = dataType;
    }

    public String getPath()
    {
      return path;
    }

    public String getLabel()
    {
      return label;
    }

    public String getDataType()
    {
      return dataType;
    }
  }

  private final List<DataGroup> dataGroups = new ArrayList<DataGroup>();
  private final List<DataElement> dataElements = new ArrayList<DataElement>();

  public void addDataGroup(DataGroup group)
  {
    dataGroups.add(group);
  }

  public void addDataElement(DataElement element)
  {
    dataElements.add(element);
  }

  public List<DataGroup> getDataGroups()
  {
    return dataGroups;
  }

  /**
   * The elements directly in the group of the given path, in their order.
   */
  public List<DataElement> getDataElements(DataGroup group)
  {
    List<DataElement> ret = new ArrayList<DataElement>();
    for (DataElement e : dataElements)
    {
      if (e.getPath().substring(0, e.getPath().lastIndexOf('/')).equals(group.getPath()))
        ret.add(e);
    }
    return ret;
  }
}
