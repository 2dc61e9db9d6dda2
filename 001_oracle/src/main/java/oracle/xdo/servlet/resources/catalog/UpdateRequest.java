package oracle.xdo.servlet.resources.catalog;

/**
 * A change to the catalog: the objects and what to do with them.
 */
public interface UpdateRequest
{
  BipObject[] getBipObjects();

  void setBipObjects(BipObject... bipObjects);

  Update getUpdate();

  void setUpdate(Update update);
}
