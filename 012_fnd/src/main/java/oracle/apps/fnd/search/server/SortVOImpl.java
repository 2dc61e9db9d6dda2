/*
 * A view object class that adds only a version header string and a no-argument constructor to
 * OAViewObjectImpl.
 */
package oracle.apps.fnd.search.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * ViewObject for SortVO
 */
public class SortVOImpl extends OAViewObjectImpl{

    public static final String RCS_ID = "$Header: SortVOImpl.java 120.0.12010000.1 2010/03/18 10:20:19 jdev noship $";

    public SortVOImpl() {
    }


}
