/*
 * A view object with no query logic of its own: it adds only an RCS_ID header string and relies on
 * OAViewObjectImpl for everything else.
 */
package oracle.apps.fnd.search.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class AppsSearchResultRenderVOImpl extends OAViewObjectImpl {
    public final static String RCS_ID =
        "$Header: AppsSearchResultRenderVOImpl.java 120.0.12010000.1 2010/03/18 14:59:07 devuser2 noship $";

    /**
     * This is the default constructor.
     */
    public AppsSearchResultRenderVOImpl() {
    }
}
