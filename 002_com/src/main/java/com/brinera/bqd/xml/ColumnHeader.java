package com.brinera.bqd.xml;

/**
 * Column header knows the column name and the data type.
 */

public interface ColumnHeader {


    /**** Methods ****/

    /**
     * Retrieve the column name.
     */
    String getName();

    /**
     * Get the column type.
     */
    String getType();




}
