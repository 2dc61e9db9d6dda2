/*
 * Collects the changes made during one session transaction and applies or discards them when the
 * transaction is closed. The constructor installs the transaction on the session, and close
 * removes it. Callers record work through the protected add and set methods: modified objects with
 * their action codes, data cells, other persistent objects, and flags for a new cube, a modified
 * directory or a cube deletion. Commit applies the recorded actions in the order they were added
 * and opens the cube's write outline only when an object needs it. For non-server sessions it then
 * updates the outline, saves the directory, loads the data cells in batches and commits the other
 * objects. Rollback deletes new applications or the new cube and resets the directory.
 */
package com.brinera.ap.ees;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.datasource.IEssCube;
import com.ralnetia.api.metadata.IEssMember;
import com.brinera.ap.APErrorMessage;
import com.brinera.ap.APException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class EESHssTransaction
{
   /**
    * Batch threshold in characters, here 61440. It is checked after each cell is appended, so one
    * batch can pass the limit by one cell spec plus its newline.
    */
   private static final int UPDATE_SPEC_LIMIT = 60 * 1024;
   EESHssSession m_rSession;
   /**
    * Created on the first addDataCell call; null means there is no data to load at commit.
    */
   Vector m_rvDataCells;
   Vector m_rvOtherPersistentObjects;
   /**
    * Set by setCube, or filled from the application's current cube the first time openWriteOutline
    * runs.
    */
   EESHssCube m_rCube;
   /**
    * True once openWriteOutline has opened the write outline; commit only updates the outline when
    * this is set.
    */
   private boolean m_bWriteOutline;
   private boolean m_bNewCube;
   private Vector m_rvModifiedObjects;
   /**
    * Keys and values are the same object, so the table works as a set of objects whose writable
    * references are released after commit.
    */
   private Hashtable m_rhtWritableObjects;
   private boolean m_bDirectoryModified;
   private boolean m_bClosed;

   // Keep track of the cube being deleted so we don't attempt any
   // other modifications to the outline.
   private boolean m_bDeletingCube, m_bCubeDeleted;

   /**
    * Registers itself on the session at once. The two lists start with room for 10 entries and
    * grow by 10.
    */
   public EESHssTransaction( EESHssSession rSession ) throws APException
   {
      m_rSession = rSession;
      m_rSession.setTransaction( this );

      m_rvModifiedObjects = new Vector( 10, 10 );
      m_rhtWritableObjects = new Hashtable( 10 );
   }

   /**
    * Disposition 1 rolls back and any other value commits. An APException is rethrown only for
    * disposition 0, so with disposition 2 a failed commit is silently absorbed. Other exceptions
    * are always wrapped with code "1098", even during rollback. Returns 0 on every path.
    */
   public int close( int eDisposition ) throws APException
   {
      if( !m_bClosed )
      {
         boolean bIsServerTrx;

         // Server-level sessions skip every cube, outline, directory and data step in both commit
         // and rollback.
         bIsServerTrx=m_rSession.isServerSession();
         try
         {
            // 1 = roll back, anything else commits
            if (eDisposition == 1)
            {
               rollBack(bIsServerTrx);
            }
            else
            {
               commit(bIsServerTrx);
            }
         }
         catch(APException x)
         {
            // If committing then we need to report the error
            // otherwise just ignore it (so we can rollback).
            if (eDisposition == 0)
               throw x;
         }
         catch( Exception x )
         {
            throw m_rSession.createEESHssException("1098", x, x.getMessage());
         }
         finally
         {
            // The inner finally resets state even when closing the write outline throws, so the
            // session never keeps a half-closed transaction.
            try
            {
               if (!bIsServerTrx)
               {
                  ((EESHssApplication) m_rSession.getApplication()).clearNewChildren();
                  if (m_rCube != null)
                  {
                     try
                     {
                        // Runs after either commit or rollback; an EssException from it is wrapped
                        // with code "1098".
                        m_rCube.closeEssWriteOutline(false);
                     }
                     catch( EssException x )
                     {
                        throw m_rSession.createEESHssException("1098", x, x.getMessage());
                     }
                  }
               }
            }
            finally
            {
               m_bWriteOutline = false;
               // The flag is set in a finally block, so a close that throws cannot be repeated: a
               // second call returns 0 and does nothing.
               m_bClosed = true;
               m_rvDataCells = null;
               m_rvModifiedObjects = null;
               m_rvOtherPersistentObjects = null;
               m_rhtWritableObjects = null;
               m_rCube = null;
               m_rSession.setTransaction(null);
            }
         }
      }
      return 0;
   }

   /**
    * Server sessions ask the server to delete the applications created under this transaction.
    * Otherwise the new cube is deleted if setNewCube was called, and the directory is reset if it
    * was marked modified and a cube is known.
    */
   private void rollBack( boolean bIsServerTrx ) throws APException
   {
      if (bIsServerTrx)
      {
         EESHssServer rServer = (EESHssServer) m_rSession.getServer();
         rServer.deleteNewApps(this);
      }
      else
      {
         if (m_bNewCube)
         {
            ((EESHssApplication)m_rSession.getApplication()).deleteNewCube();
         }
         if (m_bDirectoryModified && m_rCube != null)
            m_rCube.resetDirectory();
      }
   }

   /**
    * If applying the modified objects throws, writable references are still cleared, but the
    * outline update, directory save, data load and other objects are all skipped.
    */
   private void commit( boolean bIsServerTrx ) throws APException
   {
      try
      {
         commitModifiedObjects();
      }
      finally
      {
         clearWritableObjects();
      }
      if (!bIsServerTrx)
      {
         // Skipped after the cube was deleted, because there is no outline left to write.
         if (!m_bCubeDeleted && m_bWriteOutline)
         {
            m_rCube.updateWriteOutline();
         }
         if (m_bDirectoryModified && m_rCube != null)
            m_rCube.getDirectory().saveAll();
         updateData();
         updateOtherPersistentObjects();
      }
   }

   /**
    * Applies actions in the order they were added and keeps going after a failure, gathering every
    * failure into one exception thrown at the end. Server, application wrapper, application and
    * substitution-variable objects are always applied. While a cube is being deleted, only the
    * cube's DELETE action runs and everything after it is skipped. For example, with [member
    * MODIFY, cube DELETE, member CREATE], only the delete is applied.
    */
   private void commitModifiedObjects() throws APException
   {
      EESHssException rExceptionAllMessage = null;

      for(int i=0; i<m_rvModifiedObjects.size(); i++)
      {
         EESHssPersistAction rPA;
         EESHssObject rObject;

         rPA = (EESHssPersistAction)m_rvModifiedObjects.elementAt(i);
         rObject = (EESHssObject)rPA.m_rPersistObject;
         try
         {
            if (rObject instanceof EESHssServer ||
               rObject instanceof EESHssAppWrapper ||
               rObject instanceof EESHssApplication ||
               rObject instanceof EESHssSubVar)
            {
               rObject.commitChange(rPA.m_iAction);
            }
            else if (!m_bCubeDeleted)
            {
               if (m_bDeletingCube)
               {
                  if (rObject instanceof EESHssCube
                    &&(rPA.m_iAction == IEESHssPersistObject.DELETE))
                  {
                     rObject.commitChange(rPA.m_iAction);
                     m_bCubeDeleted = true;
                  }
               }
               else if (rObject instanceof EESHssCube)
               {
                  EESHssCube rCube;

                  rCube = (EESHssCube)rObject;
                  // A cube opens the write outline only when it says it needs one. Every other
                  // object always opens it.
                  if (rCube.needWriteOutline())
                  {
                     openWriteOutline();
                  }
                  rCube.commitChange(rPA.m_iAction);
               }
               else
               {
                  openWriteOutline();
                  rObject.commitChange(rPA.m_iAction);
                  // Recorded only after commitChange succeeds, so an object whose commit failed is
                  // not cleared later.
                  m_rhtWritableObjects.put(rObject, rObject);
               }
            }
         }
         catch (EESHssException e)
         {
            // Created lazily, so it stays null and nothing is thrown when every action succeeds.
            if (rExceptionAllMessage == null)
               rExceptionAllMessage = new EESHssException();

            APErrorMessage             rMessage = e.item();
            String                     rstMessage = "";
            // Keeps the original severity unless a member record replaces the message.
            int                        iSeverity = rMessage.getSeverity();

            // For hierarchy relations with a member, the message is the tab-separated member
            // record from prepareHALerr and severity becomes 15. Every other case uses "Ralnetia
            // Error: " plus the exception message.
            if (rObject instanceof EESHssHierarchyRelation)
            {
               IEssMember rEssMember = null;
               try
               {
                  rEssMember =
                        ((EESHssHierarchyRelation)rObject).getEssWriteMember();
               }
               catch (Exception ex) { /* leave it null */ }

               if (rEssMember != null)
               {
                  rstMessage += prepareHALerr(rEssMember);
                  iSeverity = 15;
               }
               else
               {
                  rstMessage = "Ralnetia Error: " + e.getMessage();
               }
            }
            else
            {
               rstMessage = "Ralnetia Error: " + e.getMessage();
            }

            try
            {
               // A failure to add a message is ignored, so that entry is lost but the loop goes
               // on.
               rExceptionAllMessage.addMessage(rstMessage,
                     rMessage.getErrorCode(), iSeverity, rMessage.getNativeCode());
            }
            catch (Exception eStd) {}
         }
      }

      if (rExceptionAllMessage != null)
         throw rExceptionAllMessage;
   }

   /**
    * Each object's APException is ignored, so one failure does not stop the rest from being
    * cleared.
    */
   private void clearWritableObjects()
   {
      Enumeration rEnum;

      rEnum = m_rhtWritableObjects.elements();
      while(rEnum.hasMoreElements())
      {
         EESHssObject rObject;

         rObject = (EESHssObject)rEnum.nextElement();
         try
         {
            rObject.clearWritableRefs();
         }
         catch(APException x)
         {
         }
      }
   }

   /**
    * Objects added here are committed as a whole through commitChanges, after the data load and in
    * the order added.
    */
   protected void addOtherPersistentObjects( IEESHssPersistObject rPObject )
   {
      if (m_rvOtherPersistentObjects == null)
      {
         m_rvOtherPersistentObjects = new Vector();
      }
      m_rvOtherPersistentObjects.addElement( rPObject );
   }

   private void updateOtherPersistentObjects( ) throws APException
   {
      if (m_rvOtherPersistentObjects == null)
         return;
      Enumeration rEnum = m_rvOtherPersistentObjects.elements();
      IEESHssPersistObject rPObj;

      while (rEnum.hasMoreElements())
      {
         rPObj = (IEESHssPersistObject) rEnum.nextElement();
         rPObj.commitChanges();
      }
   }

   /**
    * Joins each cell's update spec plus a newline and sends a batch as soon as the buffer passes
    * the limit. With 40-character specs, each cell adds 41 characters: 1498 cells give 61418, and
    * the 1499th gives 61459 and triggers a send. The remainder is sent at the end. The capacity of
    * size times 40 only pre-sizes the buffer.
    */
   private void updateData() throws APException
   {
      if (m_rvDataCells == null)
         return;
      Enumeration rEnum = m_rvDataCells.elements();
      StringBuffer rBuffer = new StringBuffer (m_rvDataCells.size() * 40);
      EESHssDataCell rCell;

      while (rEnum.hasMoreElements())
      {
         rCell = (EESHssDataCell)rEnum.nextElement();
         rCell.getUpdateSpec(rBuffer);
         rBuffer.append('\n');
         if (rBuffer.length() > UPDATE_SPEC_LIMIT)
         {
            updateData(rBuffer);
            rBuffer.setLength(0);
         }
      }
      if (rBuffer.length() > 0)
      {
         updateData(rBuffer);
      }
   }

   /**
    * Sends one batch to the cube's underlying cube through loadData; an EssException becomes code
    * "5100" and stops the remaining batches.
    */
   private void updateData( StringBuffer rBuffer ) throws APException
   {
      IEssCube rCube = m_rCube.getRalnetiaCube();

      try
      {
         rCube.loadData( true, false, rBuffer.toString() );
      }
      catch( EssException x )
      {
         throw m_rSession.createEESHssException( "5100", x, x.getMessage());
      }
   }

   protected void addDataCell( EESHssDataCell rCell )
   {
      if (m_rvDataCells == null)
         m_rvDataCells = new Vector();
      m_rvDataCells.addElement( rCell );
   }

   protected void setCube( EESHssCube rCube )
   {
      m_rCube = rCube;
   }

   /**
    * Affects rollback, which deletes the new cube, and openWriteOutline, which passes false as its
    * first argument for a new cube.
    */
   protected void setNewCube()
   {
      m_bNewCube = true;
   }

   /**
    * Opens the write outline at most once per transaction, closing the read outline first. It
    * falls back to the application's current cube when none was set. If that cube has no Ralnetia
    * cube, the flag stays false and the next call tries again.
    */
   protected void openWriteOutline() throws APException
   {
      if (!m_bWriteOutline)
      {
         EESHssApplication rApp;

         rApp = (EESHssApplication)m_rSession.getApplication();
         if (m_rCube == null)
            m_rCube = rApp.getCurrentCube();
         if (m_rCube.getRalnetiaCube() != null)
         {
            try
            {
               // The read outline must be closed before the write outline opens; an EssException
               // here becomes code "1098".
               m_rCube.closeEssReadOutline();
            }
            catch(EssException x)
            {
               throw m_rSession.createEESHssException("1098", x, x.getMessage());
            }
            m_rCube.openEssWriteOutline( !m_bNewCube, false );
            m_bWriteOutline = true;
         }
      }
   }

   /**
    * The same object may be added more than once; each entry is applied separately, in order.
    */
   protected void addModifiedObject( IEESHssPersistObject rObject, int iAction )
   {
      m_rvModifiedObjects.addElement( new EESHssPersistAction( rObject, iAction ));
   }

   protected void setDirectoryModified(boolean bModified)
   {
      m_bDirectoryModified = bModified;
   }

   /**
    * After this call, commit applies only server-level objects and the cube's DELETE action.
    */
   protected void setDeletingCube()
   {
      m_bDeletingCube = true;
   }

   /**
    * Pairs an object with one of the action codes from IEESHssPersistObject, to be replayed at
    * commit.
    */
   protected class EESHssPersistAction
   {
      IEESHssPersistObject m_rPersistObject;
      int m_iAction;

      public EESHssPersistAction( IEESHssPersistObject rPersistObject, int iAction )
      {
         m_rPersistObject = rPersistObject;
         m_iAction = iAction;
      }
   }

   /**
    * Builds a tab-separated member record. Its fields are parent, name, alias, description,
    * consolidation symbol, share code, two-pass flag, time balance code, skip code, expense flag,
    * currency conversion code, currency category, formula, UDAs and attributes. A null member
    * gives "". Any exception ends the build, and the part built so far is returned.
    */
   private String prepareHALerr( IEssMember rEssMember )
   {
      String rstTmpMessage = "";

      if (rEssMember == null)
         return "";

      try
      {
         // An empty or null parent leaves the field blank, but the tab is still added so the
         // columns stay aligned.
         if (rEssMember.getParentMemberName() != null &&
             rEssMember.getParentMemberName().length() > 0)
            rstTmpMessage +=
               rEssMember.getParentMemberName();
         rstTmpMessage += '\t';
         rstTmpMessage +=
               rEssMember.getName();
         rstTmpMessage += '\t';
         rstTmpMessage +=
               rEssMember.getAlias(null);
         rstTmpMessage += '\t';
         rstTmpMessage +=
               rEssMember.getDescription();
         rstTmpMessage += '\t';

         String rstConsol = "";
         // Maps the code to a symbol; for example, 2 gives "*". An unmatched code leaves the field
         // empty.
         switch (rEssMember.getConsolidationType().intValue())
         {
            case 0:
               rstConsol = "+";
               break;
            case 1:
               rstConsol = "-";
               break;
            case 2:
               rstConsol = "*";
               break;
            case 3:
               rstConsol = "/";
               break;
            case 4:
               rstConsol = "%";
               break;
            case 5:
               rstConsol = "~";
               break;
            case 6:
               rstConsol = "^";
               break;
         }
         rstTmpMessage += rstConsol;
         rstTmpMessage += '\t';

         String rstSO = null;

         // Share option codes are renumbered rather than kept; for example, 1 gives "4" and 4
         // gives "2".
         switch (rEssMember.getShareOption().intValue())
         {
            case 0:
               rstSO = "1";
               break;
            case 1:
               rstSO = "4";
               break;
            case 2:
               rstSO = "5";
               break;
            case 3:
               rstSO = "6";
               break;
            case 4:
               rstSO = "2";
               break;
            case 5:
               rstSO = "3";
               break;
         }
         rstTmpMessage += rstSO + '\t';
         if (rEssMember.isTwoPassCalculationMember())
            rstTmpMessage += "1";
         else
            rstTmpMessage += "0";
         rstTmpMessage += '\t';

         String rstTB = null;

         switch (rEssMember.getTimeBalanceOption().intValue())
         {
            case 0:
               rstTB = "1";
               break;
            case 1:
               rstTB = "2";
               break;
            case 2:
               rstTB = "3";
               break;
            case 3:
               rstTB = "4";
               break;
         }
         rstTmpMessage += rstTB + '\t';

         String rstSkip = null;

         switch (rEssMember.getTimeBalanceSkipOption().intValue())
         {
            case 0:
               rstSkip = "1";
               break;
            case 1:
               rstSkip = "2";
               break;
            case 2:
               rstSkip = "3";
               break;
            case 3:
               rstSkip = "4";
               break;
         }
         rstTmpMessage += rstSkip + '\t';

         // The expense flag is written as "2" for expense members and "1" otherwise.
         if (rEssMember.isExpenseMember())
            rstTmpMessage += "2";
         else
            rstTmpMessage += "1";
         rstTmpMessage += '\t';

         String rstCC = null;

         // Codes 1 and 2 swap places: 1 gives "3" and 2 gives "2".
         switch (rEssMember.getCurrencyConversionType().intValue())
         {
            case 0:
               rstCC = "1";
               break;
            case 1:
               rstCC = "3";
               break;
            case 2:
               rstCC = "2";
               break;
         }
         rstTmpMessage += rstCC + '\t';

         if (rEssMember.getCurrencyCategoryOrName() != null)
            rstTmpMessage += rEssMember.getCurrencyCategoryOrName();
         rstTmpMessage += '\t';

         if (rEssMember.getFormula() != null)
            rstTmpMessage += rEssMember.getFormula();
         rstTmpMessage += '\t';

         {
            // UDAs are joined with commas; for example, {"A","B"} gives "A,B".
            String[] arstUDAs = rEssMember.getUDAs();

            for (int ind = 0; ind < arstUDAs.length; ind++)
            {
               if (ind != 0)
                  rstTmpMessage += ',';
               rstTmpMessage += arstUDAs[ind];
            }
         }
         rstTmpMessage += '\t';

         if (rEssMember.isAttributesAssociated())
         {
             IEssIterator rAttrMbrs =
                   rEssMember.getAssociatedAttributes();
             // Each associated attribute is written as dimension:name, and the entries are
             // separated by commas.
             for (int i = 0; i < rAttrMbrs.getCount(); i++)
             {
                IEssMember rEssMbr =
                      (IEssMember) rAttrMbrs.getAt(i);

                if (i != 0)
                   rstTmpMessage += ',';

                rstTmpMessage += rEssMbr.getDimensionName();
                rstTmpMessage += ':';
                rstTmpMessage += rEssMbr.getName();
             }
         }
       }
       catch (Exception e)
       {
       }
       return rstTmpMessage;
   }
}
