package oracle.apps.fnd.search.impl;

import oracle.apps.fnd.search.SearchEngine;

/**
 * SearchEngine implementations should extend this abstract class.
 */
public abstract class AbstractSearchEngine implements SearchEngine {

    /** Resource information */
    public static final String RCS_ID = "$Header: AbstractSearchEngine.java 120.1.12010000.3 2009/04/14 12:25:28 jdoe ship $";

}
