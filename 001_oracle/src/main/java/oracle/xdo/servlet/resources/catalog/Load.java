package oracle.xdo.servlet.resources.catalog;

/**
 * What a catalog read loads of an object. Loads of type 0 load a part and
 * need the loads named as their parents; loads of type 1 are options of the
 * read. Basic comes first: reads run the loads in this order.
 */
public enum Load
{
  Basic(0),
  Entire(0, Basic),
  Config(0, Basic),
  DataModel(0, Basic),
  SampleData(0, Basic),
  ModelData(0, Basic),
  Schema(0, Basic),
  DefaultTemplate(0, Basic),
  BaseTemplate(0, Basic),
  LocalizedTemplate(0, Basic),
  Translation(0, Basic),
  Xliff(0, Basic),
  SkipReadOnly(1),
  SkipMostRecent(1);

  private final int m_type;
  private final Load[] m_parents;

  Load(int type, Load... parents)
  {
    m_type = type;
    m_parents = parents;
  }

  public int getType()
  {
    return m_type;
  }

  public Load[] getParents()
  {
    return m_parents.clone();
  }
}
