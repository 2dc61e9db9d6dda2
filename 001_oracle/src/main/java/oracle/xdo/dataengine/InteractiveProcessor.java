/*
 * Drives interactive processing of generated XML through a structure pool chosen by the
 * generator's list mode. canProcessInteractive decides whether mode and data qualify and, if so,
 * opens a temporary file whose stream getIROut exposes. process then closes that stream, builds
 * the pool on the output stream given earlier and loads the file into it. The pool needs a
 * business view, taken from a stream already set, the data model properties, or a schema written
 * by getBusinessView. close releases the pool, the session's string list and both temporary files.
 */
package oracle.xdo.dataengine;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.common.Session;
import oracle.xdo.dataengine.perf.StringList;
import oracle.xdo.dataengine.perf.structure.StructurePoolListFactory;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.dataengine.util.IOUtil;

public class InteractiveProcessor {

    private StructurePoolList m_structurePoolList;
    private InputStream m_businessView;
    private XMLPGEN m_XMLPGEN;
    //Stream to the temporary output file used for interactive processing
    private OutputStream m_IROut;
    //Stream handed to the structure pool when it is initialized
    private OutputStream m_dpOut;

    /**
     * Temporary file behind m_IROut; set by canProcessInteractive, read and deleted by process.
     */
    private String m_outFileName;
    /**
     * Temporary file holding the schema written by getBusinessView; deleted in close.
     */
    private String m_bvFileName;

    public InteractiveProcessor(XMLPGEN xmlpgen) {    
        m_XMLPGEN = xmlpgen;    
    }
    
    public StructurePoolList getStructurePool() {
    	return m_structurePoolList;
    }
    
    public boolean isStructurePoolList() {
    	// Only list modes 6 and 7 use a structure pool; initStructurePool and selectTableName do
    	// nothing for other modes.
    	return m_XMLPGEN.getM_sList() == 6 ||
            m_XMLPGEN.getM_sList() == 7;
    }

    public void initStructurePool(OutputStream out) throws XDOException {
        if (isStructurePoolList()) {               
            if (m_businessView == null){
                if(m_XMLPGEN.getDataModelProps().getBusinessViewXml() != null )
                {           
                    Logger.log("Interactive Processor:businessView received from servlet:" + m_XMLPGEN.getDataModelProps().getBusinessViewXml() ,3);  
                    // A property holding only whitespace is rejected; getBytes uses the platform
                    // default charset.
                    if(m_XMLPGEN.getDataModelProps().getBusinessViewXml().trim().isEmpty()){
                        throw new XDOException("Business view recevied from ReportModelContextImpl is empty string..");  
                    }
                    m_businessView = new ByteArrayInputStream(m_XMLPGEN.getDataModelProps().getBusinessViewXml().getBytes());
                    
                }else{
                    m_businessView = getBusinessView();
                }
            } 
            // Reached with null when no source gave a view, for example mode 7 with no property
            // set, because getBusinessView returns null outside mode 6.
            if (m_businessView == null){
                throw new XDOException("Business view received from ReportModelContextImpl is NULL or empty..");
            }            
            m_structurePoolList = StructurePoolListFactory.createStructurePool(m_XMLPGEN.getM_sList(), out , m_businessView ,  m_XMLPGEN.getDataModelProps().mXMLTagCase);            
        }
    }

    public void selectTableName(String xmlTagName, boolean addRow) throws XDOException{
        if (isStructurePoolList()) {        
            // Requires initStructurePool to have built the pool first.
            m_structurePoolList.selectDataSet(xmlTagName);
            if (addRow)
                m_structurePoolList.insertRow();
        }    
    }


    public void setBusinessView(InputStream inStream) {
    	this.m_businessView = inStream;
    }


    public InputStream getBusinessView() throws XDOException {

        final int currentPropValue = m_XMLPGEN.getDataModelProps().mIncludeSchema;

        OutputStream out = null;
        
        try {
            if (m_XMLPGEN.getM_sList() != 6 ) return null;

            m_bvFileName = DEUtil.getXDOTempFile();
            
            // include_schema is forced to 3 only for the schema write; the finally block restores
            // the value read before the try, even on failure.
            m_XMLPGEN.getDataModelProps().setProperty("include_schema", String.valueOf(3));
            out = new FileOutputStream(m_bvFileName);
            
            m_XMLPGEN.writeSchema(out);
            
            m_XMLPGEN.writeSchemaFooter(out);

            // The returned stream reads the temporary file, which stays until close deletes it.
            return new FileInputStream(m_bvFileName);

        } catch (Exception e) {
            Logger.log("Error in setting Business View..", Logger.EXCEPTION);            
            throw new XDOException(e);
        } finally {
            m_XMLPGEN.getDataModelProps().setProperty("include_schema", String.valueOf(currentPropValue));
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (Exception ex) {
                    Logger.log(ex, Logger.EXCEPTION);
                }
            }
        
        }
    }

    protected void close() throws XDOException {

        //destroyStructurePool
        try{
            // Each cleanup step has its own try, so one failure does not skip the rest.
            if (m_structurePoolList != null)
                m_structurePoolList.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            StringList.removeSession(Session.getSessionID());
            StringList.printSessionContents();
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            if ( m_bvFileName !=null)
                new File(m_bvFileName).delete();
                m_bvFileName = null;
        }catch(Exception e){
        }

        try{           
            if ( m_outFileName !=null)
                new File(m_outFileName).delete();
                m_outFileName = null;
        }catch(Exception e){
        }
    }

protected void process() throws XDOException{

    FileInputStream iStream = null;
    try{
        // m_IROut is closed first so everything written to the temporary file is in place before
        // it is read back; canProcessInteractive must have returned true, or m_outFileName is
        // null.
        IOUtil.closeOutputStream(m_IROut);
        initStructurePool(m_dpOut);
        
        iStream = new FileInputStream( m_outFileName );                   
        m_structurePoolList.setXML( iStream );
    }catch(IOException io){
        Logger.log(io, Logger.EXCEPTION);
        throw new XDOException(io);
    }finally{
        IOUtil.closeInputStream( iStream );        
     	// The temporary file is deleted even when loading fails.
     	new File(m_outFileName).delete();
     }    
}

public boolean canProcessInteractive( OutputStream out ) throws FileNotFoundException{

    if ( m_XMLPGEN.getM_sList() != 6){
        return false;
    }
    
    // Declined when there is at most one node, nothing visible, and the first merged data set's
    // first entry is "data-structure".
    if ( (m_XMLPGEN.getNodeListCount() <= 1) && !(isvisible()) &&
        (  ((String[]) m_XMLPGEN.m_dataContext.getMergedDataSet().get(0))[0].equalsIgnoreCase("data-structure")      )
        )
    {
        return false;
    }
    
    // Kept for process, which builds the structure pool on this stream.
    m_dpOut = out;
    
    m_outFileName = DEUtil.getXDOTempFile();

    m_IROut = new FileOutputStream(m_outFileName);
            
    // Switches the generator to string list 0 through the data model properties.
    m_XMLPGEN.getDataModelProps().setStringList(0);
    m_XMLPGEN.setStringList( m_XMLPGEN.getDataModelProps().mStringList);
    out = m_IROut;
         
    return  true;             
}


public OutputStream getIROut() {
    return m_IROut;
}

/**
 * checks whether any visible rowset exists in data.
 * @return boolean
 */
private boolean isvisible() {                
    return ( (m_XMLPGEN.m_dataContext.isFilterSet()) ||  
             (m_XMLPGEN.m_dataContext.isBreakSet()) ||
             (m_XMLPGEN.getDataModelProps().mIncludeRowset) ||
             (m_XMLPGEN.m_dataContext.isM_isLOBExists()) ||
             (m_XMLPGEN.m_dataContext.isM_isVoDirectStream())
            );
}

}
