/*
 * A view object class that adds nothing to OAViewObjectImpl beyond its version header string and a
 * no-argument constructor.
 */
package oracle.apps.fnd.search.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class TableHeaderDataVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
        "$Header: TableHeaderDataVOImpl.java 120.1.12010000.2 2008/08/07 20:49:28 bldusr ship $";
    /**
     * Because this is a static field initializer, the header string is registered with VersionInfo
     * once, when the class is initialized.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public TableHeaderDataVOImpl() {
    }
}
