/*
 * Base burst element that holds the shared settings, plus a factory that picks a concrete element
 * type from a string. Its own getBurstElements returns null, so the concrete types override it.
 */
package oracle.xdo.dataengine.bursting;

import java.util.Vector;

import oracle.xdo.XDOException;

public class ElementImpl implements BurstElement {

	protected String _rootTagName="";
	protected boolean _uniqueRowValue=false;
	protected String _dataSetName="";
	protected int _numNodeList=0;
	protected int _xmlTagCase = 1;

	public ElementImpl() {}
	
  /**
   * createElementList.
   * @param type String
   * @return BurstElement
   */
  public static BurstElement createElementList(String type) {
  	// Matching ignores case, so "XML" or "Xml" yields an XMLFileElement. Any other type, including
  	// an empty string, returns null, and a null type throws a NullPointerException.
  	BurstElement el=null;
  	if (type.equalsIgnoreCase("dataStructure")) {
			el = new StructureElement();
		} else if (type.equalsIgnoreCase("sql")) {
			el = new SQLElement();
		} else if (type.equalsIgnoreCase("xml")) {
			el = new XMLFileElement();
		} else if (type.equalsIgnoreCase("dataProcessor")) {
			el = new DataProcessedElement();
		} else {
  	  el=null;
		}
  	return el;
  }

	public Vector getBurstElements() throws XDOException {
  	return null;
	}
	
	public void setRootTagName(String tag) {
		_rootTagName=tag;
	}

	public void setUniqueRow(boolean flag) {
		_uniqueRowValue=flag;
	}
	public void setDataSetName(String tag) {
		_dataSetName=tag;
	}

  public int getNumNodeList() {
    return _numNodeList;
  }
  
  public void setNumNodeList(int numNodeList) {
    _numNodeList = numNodeList;
  }

  public void setXMLTagCase(int tag) {
    _xmlTagCase = tag;
  }

}
