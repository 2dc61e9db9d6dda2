package com.garsaza.access;

import com.garsaza.comutil.Debug;
import com.garsaza.comutil.PropertyDescription;
import com.garsaza.comutil.PropertySheet;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *
 * This class provides the functionality to maintain a registry of DataSources.
 *
 */

public final class Registry implements Access {
  private static final String classname = Registry.class.getName();

  private Vector registry = new Vector();
  private String name = "";
  private PropertyDescription[] templates = null;

  /**
   * Constructs a DataSource Registry.
   */
  Registry() {
  }


  /**
   * Check the registry to see if it is empty.
   * @return true if the registry is empty otherwise returns false
   */
  public boolean isEmpty() {

    if (registry.size() == 0)
      return true;
    return false;
  }

  /**
   * Add a DataSource to the Registry.
   * @param pDataSource the DataSource to add into the registry
   */
  public synchronized void add(DataSource pDataSource) {
    DataSource  temp;

    // remove possible duplicate
    temp = find(pDataSource.getName());
    if (temp != null){
      registry.removeElement(temp);
    }
    // Names are unique. A source that replaces an entry of the same name moves to the end of the
    // list rather than keeping its position.
    registry.addElement(pDataSource);
  }

  /**
   * Add a DataSource to the Registry.
   * @param pName the DataSource name
   * @param pDesc the DataSource description
   * @param pClass The DataSource class name
   * @param pLib The DataSource native library name
   * @param pLoad The DataSource load information
   * @param pConn The DataSource connection string
   */
  public void add(String pName, String pDesc, String pClass,
                  String pLib, String pLoad, String pConn)
                  throws DataAccessException{
	  // Goes through add(DataSource), so the same-name replacement applies.
	  add(new DataSourceProxy(pName, pDesc, pClass,pLib,pLoad,pConn));
  }


  /**
   * Delete a DataSource from the registry.
   * @param pDataSourceName name of the DataSource to delete
   */
  public synchronized void delete(String pDataSourceName) {
    // For an unknown name find returns null, and removeElement(null) matches nothing because add
    // never stores null.
    registry.removeElement(find(pDataSourceName));
  }


  /**
   * Clear all entries.
   */
  public synchronized void clear(){
    registry.removeAllElements();
  }


  /**
   * Find a registered DataSource.
   * @param pDataSourceName name of the DataSource to find
   * @return the DataSource that matches the name specified
   */
  public synchronized DataSource find(String pDataSourceName) {
    DataSource  src=null;

    // search for the name
    for(int idx=0;idx<registry.size();idx++){
      src=(DataSource)registry.elementAt(idx);
      // Names must match exactly and case-sensitively. A null name never matches and gives null.
      if(src.getName().equals(pDataSourceName)){break;}
      src=null;
    } 
    return(src);
  }

  /**
   * Get the name of the registry.
   * @return the name of the registry
   */
  public String getName() { return name; }


  /**
   * Set the name of the registry.
   * @param pName name of the registry
   */
  public synchronized void setName(String pName) { name = pName; }


  /**
   * Get the list of DataSources within the registry.
   * @return a list of DataSources within the registry
   */
  public Enumeration list() { return registry.elements(); }

  /**
   * Get a list of the available DataSources.
   * @return an array of PropertyDescription(s) that contain the
   *         DataSource name and class names
   */
  public synchronized PropertyDescription[] getDataSourceTemplates() {
    if(templates==null) { createDataSourceTemplates(); }
    return(templates);
  }

  // reads the configured driver names; errors are ignored
  private synchronized void createDataSourceTemplates() {
      try{
        PropertySheet  ps=DataSourceManager.getPropertySheet();
        // The property is split on whitespace, StringTokenizer's default delimiters. A missing
        // property or any other failure ends in the empty catch.
        String         drivers=ps.getProperty("DataSources.drivers");
        Vector         names=new Vector();
        StringTokenizer   parser=new StringTokenizer(drivers);

        while(parser.hasMoreElements()) {names.addElement(parser.nextElement());}
        PropertyDescription[] list=new PropertyDescription[names.size()];
        for(int idx=0;idx<list.length;idx++) {list[idx]=ps.getPropertyDescription((String)names.elementAt(idx));}
        templates=list;
      }
      catch(Exception e){
      }
  }

  /**
   * Print the DataSources within the registry to a string
   * @return a string representing the DataSources within the registry
   */
  public String toString() {
    Debug         debug=new Debug(this, classname);

    debug.append("name="+name);
    // The name and count go on the first line, followed by each source's own text.
    debug.appendLine(", count="+registry.size());
    for(int idx=0; idx< registry.size(); idx++){
      debug.append(((DataSource)registry.elementAt(idx)).toString());
    }
    return(debug.toString());
  }
}
