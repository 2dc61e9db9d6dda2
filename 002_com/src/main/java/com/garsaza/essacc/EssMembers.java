/*
 * Holds the child members of one dimension member, loads them from
 * EssConnection.getMembersMetaData only when first used, and then passes every list operation to
 * that loaded list. If loading fails, size returns 0, elementAt and elements return null, and add,
 * remove and removeAll do nothing; the load is tried again on the next call.
 */
package com.garsaza.essacc;

import com.garsaza.access.DataAccessException;
import com.garsaza.access.Schema;
import com.garsaza.access.SchemaObject;
import com.garsaza.access.SchemaObjectColumn;
import com.garsaza.access.SchemaObjectColumns;

import java.util.Enumeration;

public class EssMembers extends SchemaObjectColumns
{

static final String      classname      = EssMembers.class.getName();
/**
 * Null until the first successful load.
 */
private SchemaObjectColumns     m_data;
private EssConnection        m_connection;
private SchemaObject m_cube;
private SchemaObjectColumn m_member;

public EssMembers(EssConnection connection, SchemaObject cube, SchemaObjectColumn member)
{
  m_connection = connection;
  m_cube = cube;
  m_member = member;
}

public int size()
{
 int cnt = 0;
 try {
   getData();
   cnt =  m_data.size();
  }
  catch(DataAccessException e) {
  // ignore
  // should log
  }

 return cnt;



}

public Schema elementAt(int iIdx)
{
 Schema schema =  null;
 try {
   getData();
   schema =  m_data.elementAt(iIdx);
  }
  catch(DataAccessException e) {
 // ignore
 // should log
  }

  return schema;
}


public Enumeration elements()
{
 Enumeration  myenum = null;

 try {
   getData();
  myenum = m_data.elements();
  }
  catch(DataAccessException e) {
 // ignore
 // should log
 }

 return  myenum;
}

public void add( SchemaObjectColumn pColumn )
{
try {
   getData();
   m_data.add(pColumn);
  }
  catch(DataAccessException e) {
 // ignore
 // should log
     }
}

public void remove( SchemaObjectColumn pColumn )
{
 try {
   getData();
   m_data.remove(pColumn);
  }
  catch(DataAccessException e) {
 // ignore
 // should log
  }
}

public void removeAll()
{
try {
  getData();
  m_data.removeAll();
  }
catch(DataAccessException e) {
  // ignore
  // should log
 }
}

// Private utility methods

// loads the child members on first use
private void getData() throws DataAccessException
{
if(m_data == null) {
  // The loaded columns already have m_member set as their parent by getMembersMetaData.
  m_data = m_connection.getMembersMetaData(m_cube,m_member);
 }
}

}
