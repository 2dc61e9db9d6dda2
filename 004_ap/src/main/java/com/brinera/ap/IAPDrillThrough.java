package com.brinera.ap;

/**
 * The drillthrough collection class defines the methods needed to work with 
 * Report Writer's drill-through feature.
 */
public interface IAPDrillThrough {

    /**
   * This method executes the drill-through query and returns its result set.
   */
    public IAPResultSet executeQuery()
            throws APException;
}
