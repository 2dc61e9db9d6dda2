/*
 * Represents an edge of a data query (operation type 2, XML type 5), made of segments that each
 * hold one member query per layer. Member queries added straight to the edge go into a default
 * segment created on first use, which counts as segment 0 and shifts the segments in
 * m_rvSubOperations up by one. Script is written either by the segments themselves or, once
 * setEdgeMembers has given a member array indexed [segment][layer][member], by writing those names
 * through mapForDTSMembers. A referenced duplicate edge adds its default member queries to this
 * edge during preprocessReportScript.
 */
package com.brinera.ap.ees.query;

import com.brinera.ap.APException;
import com.brinera.ap.ees.util.EESHssCollection;

public final class EESHssEdgeOperation extends EESHssQueryOperation
{
  int                    m_iEdgeType;
  protected EESHssSegmentOperation m_rDefaultSegmentOperation = null;
  /**
   * Null until setEdgeMembers is called; once it is set, generateReportScript writes these names
   * in place of the segments' own scripts.
   */
  private String[][][]   m_aaarstMembers;
  /**
   * Set by addReference; preprocessReportScript copies this edge's default member queries in.
   */
  EESHssEdgeOperation    m_rDuplicateEdge;

  protected EESHssEdgeOperation(int iEdgeType)
  {
    m_iEdgeType      = iEdgeType;
    m_aaarstMembers  = null;    
  }

  void setEdgeMembers(String[][][] aaarstMembers) throws APException
  {
    m_aaarstMembers = aaarstMembers;          
  }

  /**
   * The layer count comes from segment 0, so every segment needs at least that many layers. Output
   * is grouped by layer and then by segment: with 2 segments and 2 layers the order is s0/l0,
   * s1/l0, s0/l1, s1/l1.
   */
  private void generateReportScriptForLayers(StringBuffer rBuffer) throws APException
  {
    for (int iLayer = 0; iLayer < m_aaarstMembers[0].length; iLayer++)
    {
      int iOffset = 0;                              

      if (m_rDefaultSegmentOperation != null)
      {        
        segmentGenerateReportScriptForLayers(m_rDefaultSegmentOperation,rBuffer,
                                             iOffset,iLayer);
        // The offset keeps each sub-operation's index into the member array in step with segment
        // numbering when a default segment takes index 0.
        iOffset = 1;                              
      }

      if (m_rvSubOperations != null)
      {
        for (int i = 0; i < m_rvSubOperations.size(); i++)
        {
          EESHssSegmentOperation rOperation = (EESHssSegmentOperation) 
                                               m_rvSubOperations.elementAt(i);

          segmentGenerateReportScriptForLayers(rOperation,rBuffer,i + iOffset,iLayer);
        }
      }
    }
  }

  /**
   * The select script for the layer's member query is written only when the parent data query asks
   * for it. After it, every member name of that segment and layer is written, each followed by
   * '\n'.
   */
  private void segmentGenerateReportScriptForLayers(EESHssSegmentOperation rOperation,StringBuffer rBuffer,
                                                    int iOffset,int iLayer) throws APException
  {
    EESHssCollection          rvMemQueries = rOperation.getSubOperations();
    EESHssMemberQueryOperation rMemQuery    = (EESHssMemberQueryOperation) rvMemQueries.elementAt(iLayer);
    
    if (((EESHssDataQueryOperation)getParent()).isGenerateSelect())
      rMemQuery.generateSelectReportScript(rBuffer);
    
    for (int iMember = 0; iMember < m_aaarstMembers[iOffset][iLayer].length; iMember++)
      EESHssDataQueryOperation.mapForDTSMembers(rBuffer,
                                                m_aaarstMembers[iOffset][iLayer][iMember],
                                                '\n',true);
  }

  /**
   * Uses the same numbering as script generation: with a default segment, iSegment 2 maps to
   * sub-operation 1. An index with no segment returns null.
   */
  public String getAliasTableNameOfMemberQuery(int iSegment,int iLayer)
  {
    int iOffset = 0;
    
    if (m_rDefaultSegmentOperation != null)
    {
      if (iSegment == iOffset)
        return m_rDefaultSegmentOperation.getAliasTableNameOfMemberQuery(iLayer);
      
      iOffset = 1;
    }

    if (m_rvSubOperations != null)
    {
      for (int i = 0; i < m_rvSubOperations.size(); i++)
      {        
        if (i + iOffset == iSegment)
        {
          EESHssSegmentOperation rOperation = (EESHssSegmentOperation)
                                              m_rvSubOperations.elementAt(i);
          return rOperation.getAliasTableNameOfMemberQuery(iLayer);
        }
      }
    }
    
    return null;
  }    
    
  /**
   * Writes a single member, across all layers, for one segment; an index that matches no segment
   * writes nothing.
   */
  private void generateReportScriptForMember(int iSegment,int iMember,
                                             StringBuffer rBuffer) throws APException
  {
    int iOffset = 0;                              

    if (m_rDefaultSegmentOperation != null)
    {        
      if (iSegment == iOffset)
      {
        segmentGenerateReportScriptForMember(m_rDefaultSegmentOperation,
                                             rBuffer,iOffset,iMember);
        return;
      }

      iOffset = 1;                              
    }

    if (m_rvSubOperations != null)
    {
      for (int i = 0; i < m_rvSubOperations.size(); i++)
      {      
        if (i + iOffset == iSegment)
        {
          EESHssSegmentOperation rOperation = (EESHssSegmentOperation) 
                                               m_rvSubOperations.elementAt(i);

          segmentGenerateReportScriptForMember(rOperation,
                                               rBuffer,i + iOffset,iMember);
        }
      }
    }
  }

  /**
   * With a default segment this returns a new one-element collection holding only that segment.
   * Without one it returns the m_rvSubOperations field itself, which may be null.
   */
  public EESHssCollection getSegments()
  {
     if (m_rDefaultSegmentOperation != null)
     {
        EESHssCollection rv = new EESHssCollection();
        rv.addElement(m_rDefaultSegmentOperation);
        return rv;
     }

     return m_rvSubOperations;
  }

  /**
   * For each layer it writes the member at iMember, separated by spaces, so one member's names
   * across layers share a line. iSegmentOffset indexes the member array directly.
   */
  private void segmentGenerateReportScriptForMember(EESHssSegmentOperation rOperation,StringBuffer rBuffer,
                                                    int iSegmentOffset,int iMember) throws APException
  {
    EESHssCollection rvMemQueries = rOperation.getSubOperations();
    for (int iLayer = 0; iLayer < rvMemQueries.size(); iLayer++)
    {
      EESHssMemberQueryOperation rMemQuery = (EESHssMemberQueryOperation) rvMemQueries.
                                              elementAt(iLayer);
      
      if (((EESHssDataQueryOperation)getParent()).isGenerateSelect())
        rMemQuery.generateSelectReportScript(rBuffer);
      
      EESHssDataQueryOperation.mapForDTSMembers(rBuffer,
                                                m_aaarstMembers[iSegmentOffset][iLayer][iMember],
                                                ' ',false);
    }
  }
  
  /**
   * The new default segment gets this edge as parent before any member query is added to it.
   */
  protected void addMemberQueryOperation(EESHssMemberQueryOperation rOperation)
  {
    if (m_rDefaultSegmentOperation == null)
    {      
      m_rDefaultSegmentOperation = new EESHssSegmentOperation();
      m_rDefaultSegmentOperation.setParent(this);
    }

    m_rDefaultSegmentOperation.addSubOperation(rOperation);
  }

  protected int getOperationType()
  {
    return 2;
  }

  /**
   * The default segment counts as one segment in addition to every sub-operation segment.
   */
  protected int getSegmentCount()
  {
    int i = 0;

    if (m_rDefaultSegmentOperation != null)
      i++;

    if (m_rvSubOperations != null)
      i += m_rvSubOperations.size();

    return i;
  }

  /**
   * Taken from the default segment or else from the first sub-operation, so the edge must hold at
   * least one segment.
   */
  public EESHssCollection getDimensions()
  {
    EESHssSegmentOperation rOperation;

    if (m_rDefaultSegmentOperation != null)
      rOperation = m_rDefaultSegmentOperation;
    else
      rOperation = (EESHssSegmentOperation) m_rvSubOperations.elementAt(0);

    return rOperation.getDimensions();
  }

  protected StringBuffer getDimensionsString()
  {
    EESHssSegmentOperation rOperation;

    if (m_rDefaultSegmentOperation != null)
      rOperation = m_rDefaultSegmentOperation;
    else
      rOperation = (EESHssSegmentOperation) m_rvSubOperations.elementAt(0);

    return rOperation.getDimensionsString();
  }

  public boolean preprocessReportScript() throws APException
  {
    // Put the referenced edge's default member queries in front of this edge's own
    if (m_rDuplicateEdge != null &&
        m_rDefaultSegmentOperation != null && 
        m_rDuplicateEdge.m_rDefaultSegmentOperation != null)
    {
      // Inserting at index i keeps the referenced queries in their order and puts them in front:
      // referenced [A,B] and own [C] give [A,B,C].
      for (int i=0; i<m_rDuplicateEdge.m_rDefaultSegmentOperation.m_rvSubOperations.size();i++ )
      {
          m_rDefaultSegmentOperation.m_rvSubOperations.insertElementAt(m_rDuplicateEdge.m_rDefaultSegmentOperation.m_rvSubOperations.elementAt(i),i);
      }      
    }
    
    // The default segment is not in m_rvSubOperations, so it is preprocessed on its own here. The
    // method always returns false.
    super.preprocessReportScript();
    
    if (m_rDefaultSegmentOperation != null)
      m_rDefaultSegmentOperation.preprocessReportScript();

    return false;
  }

  /**
   * A member index of -1 selects the all-layers output.
   */
  protected void generateReportScript(int iSegment,StringBuffer rBuffer) 
     throws APException
  {
    generateReportScript(iSegment,-1,rBuffer);
  }

  /**
   * Empty segments are skipped; the result is false as soon as any non-empty segment returns
   * false.
   */
  protected boolean preprocessUseMBang()
  {
    if (m_rDefaultSegmentOperation != null && !m_rDefaultSegmentOperation.isEmpty())
    {
      if (! m_rDefaultSegmentOperation.preprocessUseMBang())
        return false;
    }

    if (m_rvSubOperations == null)
      return true;

    for (int i = 0; i < m_rvSubOperations.size(); i++)
    {
      EESHssSegmentOperation rOperation = (EESHssSegmentOperation)
          m_rvSubOperations.elementAt(i);
      if (!rOperation.isEmpty() && !rOperation.preprocessUseMBang())
      {
        return false;
      }
    }

    return true;
  }

  protected void generateReportScript(int iSegment,int iMember,
                                      StringBuffer rBuffer)
     throws APException
  {
    // A member array set by setEdgeMembers takes precedence over the segments' own scripts.
    if (m_aaarstMembers != null)
    {
      if (iMember == -1)
        generateReportScriptForLayers(rBuffer);
      else
        generateReportScriptForMember(iSegment,iMember,rBuffer);
      
      return;
    }
  
    if (m_rDefaultSegmentOperation != null)
    {
      // With a default segment, iSegment n above 0 maps to sub-operation n-1, so segment 2 is
      // element 1.
      if (iSegment == 0){
        m_rDefaultSegmentOperation.generateReportScript(rBuffer);
      }else{
        EESHssSegmentOperation
        rOperation = (EESHssSegmentOperation) m_rvSubOperations.
        elementAt(iSegment - 1 );
        rOperation.generateReportScript(rBuffer);
      }
    }
    else
    {
      EESHssSegmentOperation rOperation = (EESHssSegmentOperation)
                                       m_rvSubOperations.elementAt(iSegment);
      
      rOperation.generateReportScript(rBuffer);                                       
    }  
  }

  public int getXMLType()
  {
    return 5;
  }

  /**
   * XML type 6 children are member queries and go into the default segment; any other child goes
   * to the base class.
   */
  public void addXMLChild(IEESHssXMLObject rObject)
  {
    if (rObject.getXMLType() == 6)
      addMemberQueryOperation((EESHssMemberQueryOperation) rObject);
    else
       super.addXMLChild(rObject);
  }

  /**
   * True only when every segment, the default one included, is absent or empty.
   */
  public boolean isEmpty()
  {
     if (m_rvSubOperations == null ||
         m_rvSubOperations.size() == 0)
     {
        if (m_rDefaultSegmentOperation == null ||
            m_rDefaultSegmentOperation.isEmpty())
           return true;
        else 
           return false;
     }
     else
     {
       for (int i = 0; i < m_rvSubOperations.size(); i++)
       {
          EESHssSegmentOperation rOperation = (EESHssSegmentOperation)
                                              m_rvSubOperations.elementAt(i);

          if (! rOperation.isEmpty())
             return false;
       }

       if (m_rDefaultSegmentOperation != null &&
           ! m_rDefaultSegmentOperation.isEmpty())
       {
          return false;
       }

       return true;
     }
  }

  public void addReference(EESHssEdgeOperation rEdge)
  {
     m_rDuplicateEdge = rEdge;
  }
}
