package oracle.apps.fnd.search.impl;

/**
 * Default implementation for the Search Engine UI bean.
 */

public class DefaultSearchBean {

    /**
     * Resource information
     */
    public static final String RCS_ID = "$Header: DefaultSearchBean.java 120.2.12010000.4 2009/04/14 12:28:47 jdoe ship $";

}
