/*
 * Stand-in for the DataDirect JDBC drivers' embedded-connection extension, which is not served:
 * no such driver is on the class path here, so no connection implements it.
 */
package com.merant.datadirect.jdbc.extensions;

public interface ExtEmbeddedConnection
{
    /**
     * Unlocks an embedded driver connection with the application's code.
     */
    public boolean unlock(String code) throws java.sql.SQLException;
}
