/*
 * Thin mutable wrapper over a SOAP UserListItem: the path and signature accessors read and write
 * the wrapped object directly, and the no-arg constructor gets a fresh item from the shared JAXB
 * factory.
 */
package oracle.xdo.service.report.saw.wrapper.v6;

import oracle.xdo.service.report.saw.soap.v6.UserListItem;
import oracle.xdo.service.report.saw.wrapper.SawUserListItem;

public class SawUserListItemImpl implements SawUserListItem {

  private UserListItem item = null;

  public SawUserListItemImpl() {
    item = JaxbObjectFactory.getFactory().createUserListItem();
  }

  public SawUserListItemImpl(UserListItem item) {
    this.item = item;
  }


  @Override
  public String getPath() {
    return item.getPath();
  }

  @Override
  public String getSignature() {
    return item.getSignature();
  }

  @Override
  public void setPath(String value) {
    item.setPath(value);
  }

  @Override
  public void setSignature(String value) {
    item.setSignature(value);
  }
}
