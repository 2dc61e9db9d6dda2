/*
 * Represents a cube member's child columns as a list that is loaded lazily. Every accessor first
 * calls getData, which fetches the members from the connection once, and then passes the call on
 * to the loaded list. A DataAccessException is swallowed, so a failed load shows up as size 0, a
 * null element or enumeration, or a change that silently does nothing. In that case m_data stays
 * null, and the next call tries the load again.
 */
package com.garsaza.bwacc;

import com.garsaza.access.DataAccessException;
import com.garsaza.access.Schema;
import com.garsaza.access.SchemaObject;
import com.garsaza.access.SchemaObjectColumn;
import com.garsaza.access.SchemaObjectColumns;

import java.util.Enumeration;

public class BWMembers extends SchemaObjectColumns {

    static final String classname = BWMembers.class.getName();

    private SchemaObjectColumns m_data;
    private BWConnection m_connection;
    private SchemaObject m_cube;
    private SchemaObjectColumn m_member;


    public BWMembers( BWConnection connection, SchemaObject cube,
		      SchemaObjectColumn member ) {

	m_connection = connection;
	m_cube = cube;
	m_member = member;

    }
    

    public int size() {

	int cnt = 0;

	try {

	    getData();
	    // The count is 0 only when the load failed; a loaded but empty list also gives 0.
	    cnt = m_data.size();

	}
	catch ( DataAccessException e ) {
	}

	return cnt;

    }


    public Schema elementAt( int iIdx ) {

	Schema schema = null;

	try {

	    getData();
	    schema = m_data.elementAt(iIdx);

	}
	catch (DataAccessException e) {
	}

	return schema;

    }

 
    public Enumeration elements() {

	Enumeration myenum = null;

	try {

	    getData();
	    myenum = m_data.elements();

	}
	catch (DataAccessException e) {
	}

	return myenum;

    }


    public void add( SchemaObjectColumn pColumn ) {

	try {

	    getData();
	    // Changes affect only the cached list, not the server data.
	    m_data.add(pColumn);

	}
	catch (DataAccessException e) {
	}

    }



    public void remove( SchemaObjectColumn pColumn ) {

	try {

	    getData();
	    m_data.remove(pColumn);

	}
	catch (DataAccessException e) {
	}

    }


    public void removeAll() {

	try {

	    getData();
	    m_data.removeAll();

	}
	catch (DataAccessException e) {
	}

    }


    private void getData () throws DataAccessException {

	// After a successful load the same list is reused, so changes made through add and remove
	// persist for this object.
	if ( m_data == null ) {

	    m_data = m_connection.getMembersMetaData( m_cube, m_member, null);

	}

    }


}
