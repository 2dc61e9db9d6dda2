/*
 * Represents one cube cell, located by an ordered list of member names, that holds a pending value
 * for writes and reads its stored value and linked objects from the server on demand.
 * setObjectPropertyValue and deleteObject hand the cell to the transaction and change the pending
 * value, which getUpdateSpec later renders as text. Every read goes through openDataCell, which
 * lazily opens a cube view and retrieves a grid. Each public read then calls close in a finally
 * block, so the next read retrieves again. getAssociatedObject and getAssociatedObjects accept the
 * same type keywords: "LRO", "DT" and "URLDT".
 */
package com.brinera.ap.ees;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.dataquery.IEssCubeView;
import com.ralnetia.api.dataquery.IEssDataCell;
import com.ralnetia.api.dataquery.IEssDrillThrough;
import com.ralnetia.api.dataquery.IEssDrillThroughReport;
import com.ralnetia.api.dataquery.IEssGridView;
import com.ralnetia.api.dataquery.IEssLinkedObject;
import com.ralnetia.api.dataquery.IEssOpRetrieve;
import com.ralnetia.api.datasource.IEssCube;
import com.brinera.ap.APException;

import java.util.Enumeration;
import java.util.Vector;

public class EESHssDataCell extends EESHssObject implements IEESHssPersistObject, IEESHssObject {
	/**
	 * Default pending value, and the value deleteObject resets to, so an unset or deleted cell
	 * writes this text in its update spec.
	 */
	public static final String MISSING = "#Missing";

	/**
	 * Member names in order; openDataCell places all but the last across the grid's first row and
	 * the last in its first column, and getUpdateSpec writes them in this order.
	 */
	Vector m_rvMembers;
	/**
	 * Pending value that getUpdateSpec writes; reads from the server never overwrite it.
	 */
	String m_rstValue;
	String m_rstServerValue;

	EESHssCube m_rCube;
	/**
	 * Cached handles set by openDataCell and cleared by close; while non-null they are reused
	 * without a new retrieve.
	 */
	IEssCubeView m_rCubeView;
	IEssDataCell m_rDataCell;

	public EESHssDataCell(EESHssSession rSession, EESHssCube rCube, Vector rvMembers) {
		super(rSession, null, null, "DataCell");
		m_rvMembers = rvMembers;
		m_rstValue = MISSING;
		m_rCube = rCube;

		m_rCubeView = null;
		m_rDataCell = null;

	}

	 /**
	  * rstProperty and bRemoveExistingValues are ignored, so setting any property stores rstValue
	  * as the pending value and passes the cell to the transaction.
	  */
	 public int setObjectPropertyValue(EESHssTransaction rTransaction,
	               String rstProperty,
	               String rstValue,
	               boolean bRemoveExistingValues)
	                                          throws APException {

	    rTransaction.addDataCell(this);
	    m_rstValue = rstValue;
	    return 0;
	}

	public int setObjectPosition(EESHssTransaction rThransaction,
	               int positionType,
	               Object oSiblingOrParent)
	                                          throws APException {
	    throw new EESHssNotImplException(null, "EESHssDataCell::setObjectPosition()");
	}

	public int setObjectAssociationValue(EESHssTransaction rThransaction,
	               Object ohToObject,
	               String roleID,
	               int bRemoveExistingValues)
	                                          throws APException {
	    throw new EESHssNotImplException(null, "EESHssDataCell::setObjectAssociationValue()");
	}
	
	public int releaseObject(EESHssTransaction rThransaction) throws APException {
	    return 0;
	}

	/**
	 * Deleting writes MISSING rather than removing anything, and the cell is still added to the
	 * transaction so the reset is included in its update.
	 */
	public int deleteObject(EESHssTransaction rThransaction) throws APException {
		rThransaction.addDataCell(this);
		m_rstValue = MISSING;
		return 0;
	}
	
	/**
	 * Only the type "LRO", in any letter case, yields a new object; rstName is unused and any
	 * other type returns null.
	 */
	public IEESHssObject createObject(EESHssTransaction rThransaction, String rstType, String rstName) throws APException {
		if(rstType.equalsIgnoreCase("LRO")) {
			return new EESHssLRO(m_rSession, this, rThransaction);
		}
		
		return null;
	}

	/**
	 * Each member name is appended in double quotes and the pending value is appended last without
	 * quotes. When the session supports member types and the cube enables them, the first name
	 * ends with a newline and the rest with a space. For example, members A, B, C and value 5 give
	 * "A", a newline, then "B" "C" 5; otherwise the result is "A" "B" "C" 5.
	 */
	public void getUpdateSpec(StringBuffer rBuffer) throws APException {
    	boolean bIsFirstMember = m_rCube.m_rSession.isMemberTypeSupported() && m_rCube.isMemberTypeEnabled();
		Enumeration rEnum = m_rvMembers.elements();
		while(rEnum.hasMoreElements()) {
			rBuffer.append("\"");
			rBuffer.append(rEnum.nextElement());
            if(bIsFirstMember) {
                // the first member is put on a line of its own
                rBuffer.append("\"\n");
                bIsFirstMember = false;
            } else {
                rBuffer.append("\" ");
            }
		}
		rBuffer.append(m_rstValue);
	}

	public String getName() {
		return null;
	}

	String m_rstPath = null;
	public void setPath(String rstPath) {
		m_rstPath = rstPath;
	}

	public String getPath() {
		return m_rstPath;
	}

	public String getClassType() {
		return "DataCell";
	}

	public IEESHssObject getParent() {
		return null;
	}

	/**
	 * The cube view is opened from the cube's parent name and the cube name. If no cell is cached,
	 * the method builds a grid with 2 rows and one column per member and runs a retrieve. For
	 * members A, B, C the grid is 2 x 3 with A at (0,1), B at (0,2) and C at (1,0), so the
	 * retrieve fills (1,1), which becomes both the cached cell and the server value.
	 */
	IEssDataCell openDataCell() throws EssException, APException {
		if(m_rCubeView == null) {
		  String rstAppName = m_rCube.getParent().getName();
		  String rstCubeName = m_rCube.getName();
		  m_rCubeView = m_rSession.openEssCubeView(rstAppName, rstCubeName, true);
		}

		if(m_rDataCell == null) {
		  try {
			IEssGridView rGrid = m_rCubeView.getGridView();
			rGrid.setSize(2, m_rvMembers.size());

			int i = 0;
			// The loop leaves i at size minus one, so the next line uses the last member; with one
			// member the loop is skipped and that member goes to (1,0).
			for(i = 0; i < m_rvMembers.size() - 1 ; i++) {
			  rGrid.setValue(0, i + 1, (String)m_rvMembers.elementAt(i));
			}
			rGrid.setValue(1, 0, (String)(m_rvMembers.elementAt(i)));

			IEssOpRetrieve op = m_rCubeView.createIEssOpRetrieve();
			m_rCubeView.performOperation(op);
			m_rDataCell = rGrid.getCell(1,1);
			// The retrieved value is kept apart from whatever setObjectPropertyValue stored.
			m_rstServerValue =  rGrid.getStringValue(1,1);
		  } catch(EssException e) {
		  	// Clears the cube view that was just opened, so a failed retrieve leaves nothing
		  	// cached and the next call starts over.
		  	close();
		  	throw e;
		  }
		}

		return m_rDataCell;
	}

	/**
	 * Returns a single associated object by type and name, or null when the type is unknown, the
	 * name does not parse, or nothing matches. For "LRO", the name is compared with each linked
	 * object's native ID when isAPS11_1_1_1 holds, and with its plain ID otherwise.
	 */
	public IEESHssObject getAssociatedObject(String rstType, String rstName) throws APException {
		IEESHssObject rRet = null;

		if(rstType.equalsIgnoreCase("LRO")) {
			int iID;
			try {
				// A non-numeric name cannot match any ID, so null is returned before any server
				// call.
				iID = Integer.parseInt(rstName);
			} catch(Exception e) {
				return null;
			}

			try {
				IEssDataCell rDataCell = openDataCell();
				IEssIterator rLinkedObjs = rDataCell.getLinkedObjects();

				int iCount = rLinkedObjs.getCount();
				for(int i = 0; i < iCount; i++) {
					IEssLinkedObject rLinkedObj = (IEssLinkedObject)rLinkedObjs.getAt(i);

					long nTestID = -1;
					
					if(m_rSession.isAPS11_1_1_1())
						nTestID = rLinkedObj.getNativeId();
					else
						nTestID = rLinkedObj.getId();

					if(nTestID == iID) {

							  String rstDescription = rLinkedObj.getDescription();
							  String rstContents = rLinkedObj.getObjectName();
							  String rstUserName = rLinkedObj.getCreatedBy();
							  // The update date is the decimal text of the last update time's
							  // getTime value.
							  String rstUpdateDate = "" + (rLinkedObj.getLastUpdateTime()).getTime() ;
							  String rstObjectType;
							  
							  // A cell note keeps its text in the description, so that text is
							  // moved into the contents and the description is cleared. Linked
							  // objects that are not notes, files or URLs are skipped even when
							  // their ID matches.
							  if(rLinkedObj.getType() == IEssLinkedObject.EEssLinkedObjectType.CELL_NOTE) {
							  	rstObjectType = "Cell Note";
							  	rstContents = rstDescription;
							  	rstDescription = null;
							  } else if(rLinkedObj.getType() == IEssLinkedObject.EEssLinkedObjectType.FILE) {
							  	rstObjectType = "File";
							  } else if(rLinkedObj.getType() == IEssLinkedObject.EEssLinkedObjectType.URL) {
							  	rstObjectType = "URL";
							  } else
								continue;

							  rRet = new EESHssLRO(m_rSession,
							  					   this,
								  				   rstName,
								  				   rstDescription,
								  				   rstContents,
								  				   rstObjectType,
								  				   rstUpdateDate,
								  				   rstUserName,
								  				   rDataCell.getAccessMode());
						  break;
					}
				}
			} catch(EssException e) {
			  	// Server errors are wrapped through the session with key "4006"; the finally block
			  	// clears the cached handles on success, failure and early return alike.
			  	throw m_rSession.createEESHssException("4006", e, e.getMessage());
			} finally {
				close();
			}
		} else if(rstType.equalsIgnoreCase("DT")) {

			try {

				IEssDataCell rDataCell = openDataCell();
				IEssIterator rLinkedObjs = rDataCell.getLinkedObjects();

				int iCount = rLinkedObjs.getCount();
				for(int i = 0; i < iCount; i++) {
					IEssLinkedObject rLinkedObj = (IEssLinkedObject)rLinkedObjs.getAt(i);

						// Reports are taken from HIS drill-through links, and also from BPM
						// drill-through links when isAPS9_5_0 holds; the first report whose name
						// equals rstName, ignoring case, is returned.
						if(rLinkedObj.getType() == IEssLinkedObject.EEssLinkedObjectType.HIS_DRILL_THROUGH ||
						    (m_rSession.isAPS9_5_0() &&
							rLinkedObj.getType() == IEssLinkedObject.EEssLinkedObjectType.BPM_DRILL_THROUGH)) {

							IEssDrillThrough rDTObj = (IEssDrillThrough)rLinkedObj;
							rDTObj.getIntegrationServerName();
							IEssIterator rReports = rDTObj.getReports();

							for(int j = 0; j < rReports.getCount();j++) {
								IEssDrillThroughReport rReport = (IEssDrillThroughReport)rReports.getAt(j);

								if(rstName.equalsIgnoreCase(rReport.getName())) {
									rRet = new EESHssDTReport(m_rSession, this, rReport);
                  ((EESHssDTReport)rRet).setName(rReport.getName());
									return rRet;
								}
							}
					}
				}
			} catch(EssException e) {
			  	throw m_rSession.createEESHssException("4006", e, e.getMessage());
			} finally {
				close();
			}
		} else if(rstType.equalsIgnoreCase("URLDT") && m_rSession.isURLDTSupported()) {
			int iID;
			try {
				iID = Integer.parseInt(rstName);
			} catch(Exception e) {
				return null;
			}

			try {
				int nMembers = m_rvMembers.size();
				String [] arstMembers = new String[nMembers];

				for(int i = 0; i < nMembers; i++)
					arstMembers[i] = (String)m_rvMembers.elementAt(i);

				IEssCube rEssCube = m_rCube.getRalnetiaCube();
				String [] rstURLDTs = rEssCube.getCellDrillThroughReports(arstMembers);

				// The name is a position in the returned array; for example, "1" with three
				// reports selects the second, and a position at or beyond the count leaves the
				// result null.
				if(iID < rstURLDTs.length) {
					rRet = new EESHssURLDT(m_rSession, this, rstName, rstURLDTs[iID]);
				}

			} catch(EssException e) {
			  	throw m_rSession.createEESHssException("4006", e, e.getMessage());
			} finally {
				close();
			}
		}

		return rRet;
	}

	/**
	 * Lists every associated object of one type, using the same filters as getAssociatedObject; an
	 * unknown type, or URLDT on a session without support, returns null rather than an empty
	 * vector.
	 */
	public Vector getAssociatedObjects(String rstType) throws APException {
		if(rstType.equalsIgnoreCase("LRO")) {
			try {
				// The inner try converts EssException, and the outer finally calls close after
				// both the return and the throw.
				try {
					IEssDataCell rDataCell = openDataCell();
					IEssIterator rLinkedObjs = rDataCell.getLinkedObjects();

					int iCount = rLinkedObjs.getCount();
					Vector rv = new Vector();

					for(int i = 0; i < iCount; i++) {
						IEssLinkedObject rLinkedObj = (IEssLinkedObject)rLinkedObjs.getAt(i);
						String rstObjectType;
						
						if(rLinkedObj.getType() == IEssLinkedObject.EEssLinkedObjectType.CELL_NOTE) {
							rstObjectType = "Cell Note";
						} else if(rLinkedObj.getType() == IEssLinkedObject.EEssLinkedObjectType.FILE) {
						  	rstObjectType = "File";
					  	} else if(rLinkedObj.getType() == IEssLinkedObject.EEssLinkedObjectType.URL) {
						  	rstObjectType = "URL";
						} else
							continue;

						  // An LRO name is its ID as text, chosen the same way getAssociatedObject
						  // compares IDs, so a listed name can be passed back to look up that
						  // object.
						  String rstName = "" + (m_rSession.isAPS11_1_1_1() ? rLinkedObj.getNativeId() : rLinkedObj.getId());
						  String rstDescription = rLinkedObj.getDescription();
						  String rstContents = rLinkedObj.getObjectName();
						  String rstUserName = rLinkedObj.getCreatedBy();
						  String rstUpdateDate = "" + (rLinkedObj.getLastUpdateTime()).getTime() ;

						  if(rLinkedObj.getType() == IEssLinkedObject.EEssLinkedObjectType.CELL_NOTE) {
						  	rstContents = rstDescription;
						  	rstDescription = null;
						  }

						  rv.addElement(new EESHssLRO(m_rSession,
						  					   this,
							  				   rstName,
							  				   rstDescription,
							  				   rstContents,
							  				   rstObjectType,
							  				   rstUpdateDate,
							  				   rstUserName,
							  				   rDataCell.getAccessMode()));
					}

					return rv;
				} catch(EssException e) {
				  	throw m_rSession.createEESHssException("4006", e, e.getMessage());
				}
			} finally {
				close();
			}	
		} else if(rstType.equalsIgnoreCase("DT")) {
			try {
				try {
					IEssDataCell rDataCell = openDataCell();
					IEssIterator rLinkedObjs = rDataCell.getLinkedObjects();

					int iCount = rLinkedObjs.getCount();
					Vector rv = new Vector();

					for(int i = 0; i < iCount; i++) {
						IEssLinkedObject rLinkedObj = (IEssLinkedObject)rLinkedObjs.getAt(i);

						if( rLinkedObj.getType() == IEssLinkedObject.EEssLinkedObjectType.HIS_DRILL_THROUGH ||
							(m_rSession.isAPS9_5_0() &&
							rLinkedObj.getType() == IEssLinkedObject.EEssLinkedObjectType.BPM_DRILL_THROUGH)) {

							IEssDrillThrough rDTObj = (IEssDrillThrough)rLinkedObj;
							IEssIterator rReports = rDTObj.getReports();

							for(int j = 0; j < rReports.getCount();j++) {
							  IEssDrillThroughReport rReport = (IEssDrillThroughReport)rReports.getAt(j);

							  EESHssDTReport rEEsReport = new EESHssDTReport(m_rSession, this, rReport);
							  rEEsReport.setName(rReport.getName());
							  rv.addElement(rEEsReport);
							}
						}
					}

					return rv;
				} catch(EssException e) {
				  	throw m_rSession.createEESHssException("4006", e, e.getMessage());
				}
			} finally {
				close();
			}
		} else if(rstType.equalsIgnoreCase("URLDT") && m_rSession.isURLDTSupported()) {
			try {
				try {
					int nMembers = m_rvMembers.size();
					String [] arstMembers = new String[nMembers];

					for(int i = 0; i < nMembers; i++)
						arstMembers[i] = (String)m_rvMembers.elementAt(i);

					IEssCube rEssCube = m_rCube.getRalnetiaCube();
					Vector rv = new Vector();

					String [] rstURLDTs = rEssCube.getCellDrillThroughReports(arstMembers);
					for(int i = 0 ; i < rstURLDTs.length; i++) {
						// URLDT objects are named by their position "0", "1", and so on, which is
						// the index getAssociatedObject expects.
						EESHssURLDT rEssURLDT = new EESHssURLDT(m_rSession, this, Integer.toString(i), rstURLDTs[i]);
						rv.addElement(rEssURLDT);
					}

					return rv;
				} catch(EssException e) {
				  	throw m_rSession.createEESHssException("4006", e, e.getMessage());
				}
			} finally {
				close();
			}
		}

		return null;
	}

	/**
	 * Index 0 is ClassType and index 1 is DataValue; getPropertyValue leaves the output arrays
	 * untouched for any other index.
	 */
	public int getPropertyCount() throws APException {
		return 2;
	}

	public void getPropertyValue(int iIndex, String [] arstPropertyName, String [] arstValue) throws APException {
		if(iIndex == 0) {
			arstPropertyName[0] = "ClassType";
			arstValue[0] = getClassType();
		} else if(iIndex == 1) {
			try {
				arstPropertyName[0] = "DataValue";
				// DataValue is read from the server on every call, leaving any pending value intact.
				openDataCell();
				arstValue[0] = m_rstServerValue;
			} catch(EssException e) {
			  	throw m_rSession.createEESHssException("4006", e, e.getMessage());
			} finally {
				close();
			}
		}
	}

	/**
	 * Only drops the references; no call is made on the cube view or the cell.
	 */
	public void close() throws APException {
		m_rCubeView = null;
		m_rDataCell = null;
	}
}
