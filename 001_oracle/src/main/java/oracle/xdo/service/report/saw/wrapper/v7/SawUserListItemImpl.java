/*
 * Exposes the path and signature of a v7 UserListItem, reading and writing the wrapped object
 * directly; the no-argument constructor wraps a new factory-made item.
 */
package oracle.xdo.service.report.saw.wrapper.v7;

import oracle.xdo.service.report.saw.soap.v7.UserListItem;
import oracle.xdo.service.report.saw.wrapper.SawUserListItem;

public class SawUserListItemImpl implements SawUserListItem {
    private UserListItem item = null;


    public SawUserListItemImpl() {
        item = JaxbObjectFactory.getFactory().createUserListItem();
    }

    /**
     * The item is stored as given, so passing null makes every accessor throw
     * NullPointerException.
     */
    public SawUserListItemImpl(UserListItem item) {
        this.item = item;
    }

    public String getPath() {
        return item.getPath();
    }

    public String getSignature() {
        return item.getSignature();
    }

    public void setPath(String value) {
        item.setPath(value);
    }

    public void setSignature(String value) {
        item.setSignature(value);
    }
}
