/*
 * Runs a query string against a cube view and returns its result as lists of names and cell
 * values. All state is static, so every instance shares one cube view and one set of cursors, and
 * the constructor resets those cursors. performDataQuery must run first: it executes the query,
 * and getQueryResults stores the row, column, page and slicer edges. readData then returns the
 * header row on its first call. Later calls return the next page, or the next row when there is no
 * page edge, through getTuples, and return null once the tuples run out. closeCubeView ends the
 * query.
 */
package oracle.xdo.hfmacc;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPComposite;
import com.brinera.ap.IAPDomain;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPQryBase;
import com.brinera.ap.IAPQryCubeView;
import com.brinera.ap.IAPQryCubeViewEdge;
import com.brinera.ap.IAPQrySupportExpressions;
import com.brinera.ap.dataquery.CubeView;
import com.garsaza.access.DataAccessException;

import java.util.ArrayList;

public class HFMQueryProcessor {
    
    private static HFMSession HFMSession;
    private static IAPDomain adm = null;
    private boolean m_Header = false;

    /**
     * Output list: readData replaces it on every call, and getALEDetailInfo sets it to null to
     * mark the end.
     */
    private static ArrayList<Object> m_aleData = null;
    
    private static IAPQryCubeViewEdge rSlicerEdge = null;
    /**
     * Page and row cursors that getTuples advances; they carry over between readData calls.
     */
    private static int iPageTuple = 0;
    private static int iRowTuple = 0;
    private static int iColTuple = 0;
    
    /**
     * Resets the shared coordinates. Index 1 is set to -1 and no method here changes it, while
     * indices 0 and 2 later follow the row and page cursors.
     */
    public HFMQueryProcessor(HFMSession session, IAPDomain domain) 
                        throws DataAccessException, APException {
        HFMSession = session;
        adm = domain;
        m_Header=false;
        iCoordinates[0]=0;
        iCoordinates[1]=-1;
        iCoordinates[2]=0;
        iCoordinates[3]=0;
        iPageTuple = 0;
        iRowTuple = 0;
        iColTuple = 0;

    }
    
    /**
     * Runs aleString on a new Basic cube view kept in the static CV, registers the string under
     * queryType and performs the operation. It then stores the result edges, which every later
     * readData call depends on.
     */
    static void performDataQuery(String aleString, int queryType) 
                    throws APException,Exception {
        
        IAPComposite rCube = (IAPComposite)((IAPComposite)adm).getChild(null, m_cubeName, "Cube");
       
        CV = adm.createCubeView("Basic");
        
        CV.execute(0, aleString);
        ((IAPQrySupportExpressions)CV).setExpressionString(queryType, aleString);
            
        ((IAPQryBase)CV).performOp(null, false);
            
        getQueryResults(CV);
    }

    private static IAPQryCubeViewEdge rRowEdge = null;
    private static IAPQryCubeViewEdge rColEdge = null;
    private static IAPQryCubeViewEdge rPageEdge = null;
    private static String m_cubeName ="Comma";
    /**
     * Coordinates passed to getDataCellsViaCoordinates: index 0 is the row tuple and index 2 the
     * page tuple.
     */
    private static int[] iCoordinates=new int[4];

    private static CubeView CV = null;
    
       /**
        * Page and slicer edges are cleared first, so they stay null when the result has no such
        * edge. A null page edge makes getTuples and getALEDetailInfo work one row at a time.
        */
       static void getQueryResults(CubeView rCV) throws APException {
           IAPIterator rIterEdges = ((IAPQryCubeView)rCV).getEdges();
           rPageEdge = null;
           rSlicerEdge = null;
        
           rIterEdges.first();
           while (!rIterEdges.done()) {
               IAPQryCubeViewEdge rEdge = (IAPQryCubeViewEdge)rIterEdges.item();
               
               // Edge types: 0 rows, 1 columns, 2 page, 3 slicer
               switch (rEdge.getEdgeType()) {
                   case 0:
                       rRowEdge = rEdge;
                       break;
                   case 1:
                       rColEdge = rEdge;
                       break;
                   case 2:
                       rPageEdge = rEdge;
                       break;
                   case 3:
                       rSlicerEdge = rEdge;
                       break;
               }
          
               rIterEdges.next();
           }
       }
       
       /**
        * Adds to m_aleData the page member names when a page remains. Then, for each row, it adds
        * the row member names, the member names of every column tuple and that row's cell values.
        * Without a page edge, a result with 3 rows takes three calls, one row each.
        */
       static void getTuples(CubeView rCV) throws APException {
           
           IAPIterator rIterPageTuples = null;
           IAPIterator rIterRowTuples = null;
           IAPIterator rIterColTuples = null;
        
           if (rPageEdge != null && iPageTuple < rPageEdge.getResultCount()) {
        
               // Each new page starts its rows again from 0.
               iRowTuple = 0;
               iCoordinates[2] = iPageTuple;
        
               rIterPageTuples = rPageEdge.getIndexMembers(iPageTuple);

               // The post-increment moves the page cursor, so the next call reads the next page.
               for (rIterPageTuples = rPageEdge.getIndexMembers(iPageTuple++), 
                        rIterPageTuples.first(); !rIterPageTuples.done(); 
                        rIterPageTuples.next())  {
                    
                   IAPBase rPageMember = rIterPageTuples.item();
                   m_aleData.add(((IAPNamedObject)rPageMember).getName());
               }
           }
        
           for (; iRowTuple < rRowEdge.getResultCount(); ) {
        
               iColTuple = 0;
               iCoordinates[0] = iRowTuple;
        
               for (rIterRowTuples = rRowEdge.getIndexMembers(iRowTuple++), 
                        rIterRowTuples.first(); !rIterRowTuples.done(); 
                        rIterRowTuples.next()) {
                    
                   IAPBase rRowMember = rIterRowTuples.item();
                   m_aleData.add(((IAPNamedObject)rRowMember).getName());
               }
              
               // Column member names are written again for every row.
               for (int iColTuple = 0; iColTuple < rColEdge.getResultCount(); iColTuple++) {
                    
                   for (rIterColTuples = rColEdge.getIndexMembers(iColTuple), 
                            rIterColTuples.first(); !rIterColTuples.done(); 
                            rIterColTuples.next()) {
                        
                       IAPBase rColMember = rIterColTuples.item();
                       m_aleData.add(((IAPNamedObject)rColMember).getName());
                   }
               }
              
               // Cells are read at the coordinates set above; the row cursor has already been
               // advanced by the member loop.
               double[] adValues = ((IAPQryCubeView)rCV).getDataCellsViaCoordinates(iCoordinates);
              
               formatDataCellValues(adValues);
        
               // Without a page edge the loop stops after one row; with one, it runs until all
               // rows of the page are written.
               if (rPageEdge == null || iRowTuple >= rRowEdge.getResultCount())
                   break;
           }
       }
       
       /**
        * Double.MAX_VALUE is written as #Missing and the literal tested next as #NoAccess; any
        * other value is added as a Double.
        */
       static void formatDataCellValues( double[] adValues ) throws APException {
           
           for (int i = 0; i < adValues.length; i++) {
               
               if (adValues[i] == Double.MAX_VALUE) {
                   m_aleData.add("#Missing");
                   continue;
               }
        
               if (adValues[i] == 1.7976931348623155E308D) {
                   m_aleData.add("#NoAccess");
                   continue;
               }
              
               
                   m_aleData.add(adValues[i]);
               
              
           }
       }
       
    /**
     * Read data for ALE-Query
     * 
     * @return  ArrayList<Object>
     * @throws Exception
     */
    public ArrayList<Object> readData() throws Exception {
        // Each call returns a new list, so results kept from earlier calls are not changed.
        m_aleData = new ArrayList<Object>();
        
        // Only the first call after construction builds the header; every later call returns
        // detail data.
        if (!m_Header) {
            this.getALEHeaderInfo();
        } else {
            this.getALEDetailInfo();
        }
        return m_aleData;
    }
    
    /**
     * Builds the header row: page dimension names (when pages remain), then row dimension names,
     * then column dimension names.
     */
    void getALEHeaderInfo() throws Exception {
        
        m_Header = true;
        if (rPageEdge != null && iPageTuple < rPageEdge.getResultCount()) {
            iRowTuple = 0;
            IAPIterator dimIt = rPageEdge.getDimensions();
            
            while (!dimIt.done()) {
                IAPNamedObject obj = (IAPNamedObject)dimIt.item();
                
                m_aleData.add(obj.getName());
                dimIt.next();
            }
        }
        if (iRowTuple < rRowEdge.getResultCount()) {
            iColTuple = 0;
            IAPIterator dimIt = rRowEdge.getDimensions();
            
            while (!dimIt.done()) {
                IAPNamedObject obj = (IAPNamedObject)dimIt.item();
                
                m_aleData.add(obj.getName());
                dimIt.next();
            }

            // This check reads the row edge's count; it holds whenever this block is entered,
            // because iColTuple was just set to 0.
            if (iColTuple < rRowEdge.getResultCount()) {
                IAPIterator colIt = rColEdge.getDimensions();
            
                while (!colIt.done()) {
                    IAPNamedObject obj = (IAPNamedObject)colIt.item();
                    
                    m_aleData.add(obj.getName());
                    colIt.next();
                }
            }
        }
    }
    
    void getALEDetailInfo() throws Exception {
        // End of data: with a page edge, once every page has been read; without one, once every
        // row has been read.
        if (rPageEdge != null && iPageTuple >= rPageEdge.getResultCount()) {
            m_aleData = null;
            return;
        }
        
        if (rPageEdge == null && iRowTuple >= rRowEdge.getResultCount()) {
            m_aleData = null;
            return;
        }
        
        getTuples(CV);
    }
    
    /**
     * Does nothing when no query has created a cube view.
     */
    public void closeCubeView() throws APException {
        if (CV !=null){
            ((IAPQryBase)CV).closeQuery();
        }
    }
}
