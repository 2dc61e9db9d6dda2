/*
 * Mutable holder pairing an Update with the BipObjects it applies to; its package-private
 * constructor means it can only be created from this package.
 */
package oracle.xdo.servlet.resources.catalog;

public final class UpdateRequestImpl implements UpdateRequest
{
  private BipObject[] bipObjects = null;
  private Update update = null;
  UpdateRequestImpl()
  {

  }

  public BipObject[] getBipObjects()
  {

    return this.bipObjects;
  }

  /**
   * Keeps the varargs array itself and returns it from getBipObjects; called with no arguments, it
   * stores an empty array.
   */
  public void setBipObjects(BipObject... bipObjects)
  {
    this.bipObjects = bipObjects;
  }

  public Update getUpdate()
  {
    return this.update;
  }

  public void setUpdate(Update update)
  {
    this.update = update;
  }

}
