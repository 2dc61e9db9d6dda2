/*
 * Runs operations against a data connection on behalf of one schema: the capability checks read
 * Boolean flags from the connection's property sheet, and the execute, call and getData methods
 * forward to the connection. The schema is cast to SchemaProcedure for call and to SchemaObject
 * for getData(), so those need the matching kind of schema.
 */
package com.garsaza.access;

import java.io.Serializable;

public class SchemaExecutable implements Access, Serializable
{
    private static final String classname = SchemaExecutable.class.getName();

    /**
     * Schema and connection are transient, so a deserialized instance has neither until the
     * setters run again.
     */
    private transient Schema schema;

    private transient Connection connection;

    public SchemaExecutable()
    {
    }

    public SchemaExecutable( Schema pSchema, Connection pConnection )
    {
        setSchema( pSchema );
        setConnection( pConnection );
    }

    public void copy( SchemaExecutable pCopy )
    {
        updateRefs();
    }

    public void updateRefs()
    {
    }

    public void setSchema( Schema pSchema )
    {
        schema = pSchema;
    }

    public void setConnection( Connection pConnection )
    {
        connection = pConnection;
    }

    public boolean isExecuteSupported()
    {
        Boolean supported = (Boolean)connection.getPropertySheet().getCapability( "command.supported" );
        // A missing capability entry counts as unsupported.
        return supported == null ? false : supported.booleanValue();
    }

    public Rowset execute( Command command ) throws DataAccessException
    {
        return connection.execute( command );
    }

    public boolean isCallSupported()
    {
        Boolean supported = (Boolean)connection.getPropertySheet().getCapability( "call.supported" );
        return supported == null ? false : supported.booleanValue();
    }

    public CallResults call( ParameterList params ) throws DataAccessException
    {
        return connection.call( (SchemaProcedure) schema, params );
    }

    public CallResults call() throws DataAccessException
    {
        return connection.call( (SchemaProcedure) schema );
    }

    public boolean isSelectorSupported()
    {
        Boolean supported = (Boolean)connection.getPropertySheet().getCapability( "selector.supported" );
        return supported == null ? false : supported.booleanValue();
    }

    public Rowset getData() throws DataAccessException
    {
        return connection.getData( (SchemaObject) schema );
    }

    /**
     * Passes only the selector, so the bound schema plays no part.
     */
    public Rowset getData( Selector selector ) throws DataAccessException
    {
        return connection.getData( selector );
    }

    public String toString()
    {
        // Only the class name and a newline; schema and connection are not shown.
        String temp = new StringBuilder( String.valueOf( classname ) ).append( "\n" ).toString();

        return temp;
    }
}
