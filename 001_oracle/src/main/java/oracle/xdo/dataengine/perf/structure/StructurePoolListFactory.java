package oracle.xdo.dataengine.perf.structure;

import java.io.InputStream;
import java.io.OutputStream;

import oracle.xdo.dataengine.StructurePoolList;
import oracle.xdo.dataengine.perf.StringList;

public class StructurePoolListFactory {

    /**
     * Session key under which InteractivePoolList keeps its DataSetWriter.
     */
    public static final  String s_STRUCTURE_POOL_REF_KEY = "STRUCTURE_POOL_REF_KEY";
    
    /**
     * Creates the structure pool list for the given mode.
     * @param mode the string list type
     * @param m_os the output stream to write to
     * @param m_businessViewInputStream the business view definition
     * @param m_tagCase the tag case
     * @return the pool list, or null if the mode is not supported
     */
    public static StructurePoolList createStructurePool(int mode, OutputStream m_os,
                                                        InputStream m_businessViewInputStream, int m_tagCase) {

        StructurePoolList m_poolList = null;
        
        // Only INTERACTIVE_POOL_LIST is supported. Every other mode returns null.
        if( mode == StringList.INTERACTIVE_POOL_LIST) {
            // If the session already has state, the existing writer is reused, and the stream,
            // business view and tag case passed here are not applied.
            m_poolList = new InteractivePoolList(m_os, m_businessViewInputStream, m_tagCase);    
        }
        
        //Add other implementations here.
        
        return m_poolList;
        
    }
}
