/*
 * A view object whose only members besides its default constructor are an RCS_ID header string;
 * all query behavior comes from the OAViewObjectImpl superclass.
 */
package oracle.apps.fnd.search.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class AppsSearchResultUIChoiceVOImpl extends OAViewObjectImpl {
    public final static String RCS_ID =
        "$Header: AppsSearchResultUIChoiceVOImpl.java 120.0.12010000.1 2010/03/18 14:58:16 devuser2 noship $";

    /**
     * This is the default constructor.
     */
    public AppsSearchResultUIChoiceVOImpl() {
    }

}
