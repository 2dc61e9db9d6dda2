/*
 * Server-side application module for editing a concurrent program. It exposes the page's view
 * objects through typed lookups and saves the program through submitProgram. That save runs three
 * steps in order on the shared transaction and then commits. First it keeps a reverse row for each
 * incompatibility pair and adjusts queue method codes. Then it checks that low/high and pair
 * parameter segments match up. Last it registers, freezes and compiles the program's $SRS$
 * descriptive flexfield, choosing between full setup and recompile from the transaction value
 * tProgramState.
 */
package oracle.apps.fnd.cp.program.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.request.ConcurrentRequest;
import oracle.apps.fnd.cp.request.RequestSubmissionException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.Number;
import oracle.jbo.server.EntityImpl;

/*-----------------------------------------------------------------------+
 |                                                                       |
 | DESCRIPTION                                                           |
 |  Application Module library implementation                            |
 |                                                                       |
 +-----------------------------------------------------------------------*/
public class ProgramAMImpl extends OAApplicationModuleImpl {
/**
 * Header string passed to VersionInfo.recordClassVersion during static initialisation;
 * RCS_ID_RECORDED keeps the boolean that call returns, so the registration happens as part of
 * class setup.
 */
public static final String RCS_ID="$Header: ProgramAMImpl.java 120.8.12010000.3 2008/12/23 17:31:00 jsmith ship $";
public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "%packagename%");



    /**
     * This is the default constructor (do not remove)
     */
    public ProgramAMImpl () {
    }

    /**
     * Starts the framework's tester for this module, using the package and configuration names
     * given in the call.
     */
    public static void main(String[] args) 
  {
   launchTester("oracle.apps.fnd.cp.program.server", /* package name */
       "ProgramAMLocal" /* Configuration Name */); 
   
  }
    /**
     * Each getter like this looks up a view object instance by name in this module's data model
     * and casts the result. The name must match an instance defined for the module, and a result
     * of another type raises ClassCastException.
     */
    public OAViewObjectImpl getIncompTypeVO() 
    {
        return  (OAViewObjectImpl)findViewObject("IncompTypeVO");
    } 

    public OAViewObjectImpl getParameterSecurityRangeVO() 
    {
        return  (OAViewObjectImpl)findViewObject("ParameterSecurityRangeVO");
    } 

    public OAViewObjectImpl getProgramTypeVO() 
    {
        return  (OAViewObjectImpl)findViewObject("ProgramTypeVO");
    } 

    public OAViewObjectImpl getOnsiteConsumerGroupVO() 
    {
        return  (OAViewObjectImpl)findViewObject("OnsiteConsumerGroupVO");
    } 

    public OAViewObjectImpl getOnsiteOptimizerModeVO() 
    {
        return  (OAViewObjectImpl)findViewObject("OnsiteOptimizerModeVO");
    }

    public OAViewObjectImpl getRequestFormatVO  () 
    {
        return  (OAViewObjectImpl)findViewObject("RequestFormatVO");
    }

    public OAViewObjectImpl getRequestRefreshPortletVO  () 
    {
        return  (OAViewObjectImpl)findViewObject("RequestRefreshPortletVO");
    }
     
    public OAViewObjectImpl getOnsiteSecurityGroupVO() 
    {
        return  (OAViewObjectImpl)findViewObject("OnsiteSecurityGroupVO");
    } 
    public OAViewObjectImpl getApplicationVO() 
    {
        return  (OAViewObjectImpl)findViewObject("ApplicationVO");
    } 
   
    /**
     * Returns the specific OnsiteInfoVOImpl type instead of OAViewObjectImpl, so callers can reach
     * that class's own methods.
     */
    public OnsiteInfoVOImpl getOnsiteInfoVO() 
    {
        return (OnsiteInfoVOImpl)findViewObject("OnsiteInfoVO");
    } 
    public OAViewObjectImpl getRequestTypeVO() 
    {
        return (OAViewObjectImpl)findViewObject("RequestTypeVO");
    }
   
    public OAViewObjectImpl getRequestMLSFunctionVO() 
    {
        return (OAViewObjectImpl)findViewObject("RequestMLSFunctionVO");
    } 
    
    public OAViewObjectImpl getIncompScopeVO()
    {
        return  (OAViewObjectImpl)findViewObject("IncompScopeVO");
    } 
    
    /**
     * The steps run in a fixed order and commit comes last. Incompatibility changes are made on
     * entities first, then the range and flexfield steps may throw an OAException, and any
     * exception skips dbTran.commit so the pending changes stay uncommitted.
     */
    public void submitProgram () 
    // This is called to update the database
   { 
       OADBTransaction dbTran = getOADBTransaction();
       handleIncompatibility();       
       validateRangeSegment();     
       updateDescriptiveFlexField();
       // One commit covers everything the three steps changed, including queue method codes and
       // flexfield rows.
       dbTran.commit();
  }
    
    // This handles incompatibilities for a Concurrent Program
    public void handleIncompatibility () 
    {
       // For each pair of running and to-run programs in IncompatibleProgramVO, makes sure the
       // reverse pair exists or follows the edit. Two lookups drive it: the forward entity keyed
       // (running appl, running program, to-run appl, to-run program), and the reverse entity with
       // the halves swapped. Comparing the forward entity's getPostedAttr to-run ids with the
       // row's current ones separates unchanged pairs from pairs whose to-run side was changed.
       OADBTransaction dbTran = getOADBTransaction();
         
        IncompatibleProgramVOImpl ipVO = 
                 (IncompatibleProgramVOImpl)findViewObject("IncompatibleProgramVO");
               
        if (ipVO != null) {
           
            // The row count is taken once before the loop, so rows that insertData adds during the
            // loop do not raise the bound. reset places the cursor before the first row so the
            // first next() returns row one.
            int numRows = ipVO.getFetchedRowCount();
            ipVO.reset();
            for (int i = 0; i < numRows; i++) {
                // moves to the next row
                OAViewRowImpl ipVORow = (OAViewRowImpl)ipVO.next();
                
                // A null from next() means fewer rows were available than counted; the iteration
                // is skipped rather than failing.
                if (ipVORow == null) {
                    continue;
                }
                                                               
                Number concProgId = (Number)ipVORow.getAttribute("RunningConcurrentProgramId");
                Number applId = (Number)ipVORow.getAttribute("RunningApplicationId");
                Number toRunConcProgId = (Number)ipVORow.getAttribute("ToRunConcurrentProgramId");
                Number toRunApplId = (Number)ipVORow.getAttribute("ToRunApplicationId");

                // An attribute array representing a primary key must be of the same shape and
                // length as the primarykey attributes of the corresponding Entity
                                
                // get a primary key to retrieve the row
                Object[] firstKeyValues =  {applId, concProgId, toRunApplId, toRunConcProgId};
                // Example: running program 100 in application 20, incompatible with program 200 in
                // application 30, gives the forward key (20, 100, 30, 200).
                Key ipFirstKey = new Key(firstKeyValues);
                    
                // check for prerequisite condition
                EntityImpl ipFirstEntImpl = 
                    (EntityImpl)dbTran.findByPrimaryKey("oracle.apps.fnd.cp.program.server.IncompatibleProgramEO", 
                    ipFirstKey);
                			
                // The other half of the incompatibility has to exist check for it				
                // get a Primary Key                  
                Object[] otherKeyValues =  {toRunApplId, toRunConcProgId, applId, concProgId};
                // The same pair read from the other side, (30, 200, 20, 100) in the example. No
                // entity here means the to-run program does not yet list the running one.
                Key ipOtherKey = new Key(otherKeyValues);
                                    	                     
                // check if the incompatibility exists
                EntityImpl ipOtherEntImpl = 
                    (EntityImpl)dbTran.findByPrimaryKey("oracle.apps.fnd.cp.program.server.IncompatibleProgramEO", 
                    ipOtherKey);
          
                if (ipOtherEntImpl == null) {
                    // found a new incompatibility
                    // check for incompatibility to make sure if it is new 
                    // or update of a existing incompatibility
                                   	
                    Number oldToRunConcProgId = null;
                    Number oldToRunApplId = null;
                    	             
                    // Attribute indexes are looked up by name because getPostedAttr reads values
                    // by position.
                    int toRunConcProgIdIndex = 
                        ipFirstEntImpl.getAttributeIndexOf("ToRunConcurrentProgramId");
                    int toRunnApplIdIndex =  
                        ipFirstEntImpl.getAttributeIndexOf("ToRunApplicationId");
                    ipFirstEntImpl.getAttributeIndexOf("RunningType");
                    ipFirstEntImpl.getAttributeIndexOf("IncompatibilityType");  
                        	
                    //get the values from the incompatibility table	
                    oldToRunConcProgId = (Number)((IncompatibleProgramEOImpl) 
                        ipFirstEntImpl).getPostedAttr(toRunConcProgIdIndex);
                	
                    // Equal ids from getPostedAttr and the row take the branch that only inserts
                    // the missing reverse row. Different ids take the branch that deals with the
                    // previous to-run program. Example: stored (30, 200) and current (30, 200)
                    // inserts; current (30, 250) goes to the change branch.
                    oldToRunApplId = (Number)((IncompatibleProgramEOImpl) 
                        ipFirstEntImpl).getPostedAttr(toRunnApplIdIndex);
                    
                    //check if the matching rows are there for the first key
                    if (toRunConcProgId.equals(oldToRunConcProgId) && 
                        toRunApplId.equals(oldToRunApplId)) {
                        // There is no change simply add a new row 
                        ipVO.insertData(
                            toRunConcProgId,
                            toRunApplId,
                            (String)ipVORow.getAttribute("RunningType"),
                            concProgId,
                            applId,
                            (String)ipVORow.getAttribute("IncompatibilityType"),
                            numRows);
                            // The inserted reverse row makes the to-run program list the running
                            // one, so its code is set to B. B skips the single-row count that
                            // updateQueueMethodCode applies to I.
                            updateQueueMethodCode(toRunConcProgId,toRunApplId,"B");          
                            
                    } else {
                        
                        // Key of the reverse row that belonged to the previous to-run program, for
                        // example (30, 200, 20, 100) when the to-run side moved from program 200
                        // to 250.
                        Object[] oldkeyValues =  {oldToRunApplId, oldToRunConcProgId,applId,concProgId};
                        Key ipOldKey = new Key(oldkeyValues);
                                    	                     
                        // check if the incompatibility exists with the concurrent program 
                        // of the existing incompatibilit.						
                        EntityImpl ipOldEntImpl = 
                            (EntityImpl)dbTran.findByPrimaryKey("oracle.apps.fnd.cp.program.server.IncompatibleProgramEO", 
                            ipOldKey);  
                        // When the previous to-run program was the running program itself, the old
                        // reverse key equals the forward key, e.g. (20, 100, 20, 100). That entity
                        // is therefore left as is and a new reverse row is inserted instead.
                        if (concProgId.equals(oldToRunConcProgId) && 
                            applId.equals(oldToRunApplId)) {
                            // is a update of a existing incompatibility. so add a new row 
                            ipVO.insertData(
                                toRunConcProgId,
                                toRunApplId,
                                (String)ipVORow.getAttribute("RunningType"),
                                concProgId,
                                applId,
                                (String)ipVORow.getAttribute("IncompatibilityType"),
                                numRows);
                            
                        } else {
                            //an update on a entity update row.
                            //setting modified values to old entity implementation.
                            ipOldEntImpl.setAttribute("RunningConcurrentProgramId",toRunConcProgId);
                            // Otherwise the old reverse entity is repointed: its running side
                            // becomes the new to-run program and it takes the row's RunningType
                            // and IncompatibilityType, so it now mirrors the edited pair.
                            ipOldEntImpl.setAttribute("RunningApplicationId",toRunApplId);                       
                            ipOldEntImpl.setAttribute("RunningType",ipVORow.getAttribute("RunningType"));
                            ipOldEntImpl.setAttribute("IncompatibilityType",ipVORow.getAttribute("IncompatibilityType"));
                        }
                        // The previous to-run program lost a reverse row, so it is offered I,
                        // which sticks only if exactly one serial row still names it as running;
                        // the new to-run program gets B.
                        updateQueueMethodCode(oldToRunConcProgId,oldToRunApplId,"I");                       
                        updateQueueMethodCode(toRunConcProgId,toRunApplId,"B");	
                    }   // end of else(checking for prerequisite 
                } else {
                    // it exists check whether it is just a refresh or a 
                    // deletion of one half of incompatibility
                	
                    Number oldToRunConcProgId = null;
                    Number oldToRunApplId = null;            
                    int toRunConcProgIdIndex = 
                        ipFirstEntImpl.getAttributeIndexOf("ToRunConcurrentProgramId");
                    int toRunnApplIdIndex =  
                        ipFirstEntImpl.getAttributeIndexOf("ToRunApplicationId");
                    ipFirstEntImpl.getAttributeIndexOf("RunningType");
                    ipFirstEntImpl.getAttributeIndexOf("IncompatibilityType");
                        	
                    //get the values from the incompatibility table	
                    oldToRunConcProgId = (Number)((IncompatibleProgramEOImpl) ipFirstEntImpl)
                        .getPostedAttr(toRunConcProgIdIndex);
                	
                    oldToRunApplId = 
                        (Number)((IncompatibleProgramEOImpl) ipFirstEntImpl)
                        .getPostedAttr(toRunnApplIdIndex);	                    	
                    
                    // The reverse row already exists here. Matching stored and current to-run ids
                    // mean a plain refresh and nothing is done. Different ids mean the new to-run
                    // program already has its reverse row, so only the reverse row of the old
                    // to-run program is cleaned up.
                    if (!toRunConcProgId.equals(oldToRunConcProgId) || 
                        !toRunApplId.equals(oldToRunApplId)) {
                        //An half incompatibility exists but the other half is not the same 
                        //If equal no action is taken
                        Object[] oldkeyValues =  {oldToRunApplId, oldToRunConcProgId,applId,concProgId};
                        Key ipOldKey = new Key(oldkeyValues);
                                    	                     
                        // check if the incompatibility exists with the concurrent program 
                        // of the existing incompatibilit.						
                        EntityImpl ipOldEntImpl = 
                            (EntityImpl)dbTran.findByPrimaryKey("oracle.apps.fnd.cp.program.server.IncompatibleProgramEO", 
                            ipOldKey); 
                         
                        // The old reverse row may already be gone, so removal is only attempted
                        // when the lookup found it.
                        if (ipOldEntImpl != null) {
                            ipOldEntImpl.remove(); 
                        }
                        updateQueueMethodCode(oldToRunConcProgId,oldToRunApplId,"I");
                        // The running program still takes part in the edited pair, so it is set to
                        // B after the old to-run program is offered I.
                        updateQueueMethodCode(concProgId,applId,"B");
                    }
                }// end of else all the conditions for deletion exist
            } // end of for all the rows with in the view object
        }
    } // end of method
    
    // this is used to delete the incompatibility.
    public void deleteIncompatibility (String incompCurrRowId) 
    {
        OADBTransaction dbTran = getOADBTransaction();
        IncompatibleProgramVOImpl ipVo = this.getIncompatibleProgramVO();
        
        Number incompCurrentRowId = null;
        
        try
        {
            // Only a non-empty id is parsed. A non-numeric id makes the Number constructor throw
            // SQLException, which is rethrown as an OAException carrying the driver message.
            if (  ((incompCurrRowId != null)  ) && (!"".equals(incompCurrRowId) )  )  {
            
                // get the incompatibility CurrRowId
                incompCurrentRowId = new Number(incompCurrRowId);         
            }
        }
        catch(SQLException ex)  
        { 
            throw new OAException("FND",ex.getMessage()); 
        }
                 
        int numRows = ipVo.getFetchedRowCount();
        ipVo.reset(); 
                
        for (int i = 0; i < numRows; i++) {
            
            OAViewRowImpl ipVORow = (OAViewRowImpl)ipVo.next();
            // Rows are matched on CurrRowId; the four ids are read before the row is removed
            // further down.
            if (incompCurrentRowId.equals((Number)ipVORow.getAttribute("CurrRowId"))) {
                Number toRunConcProgId = (Number)ipVORow.getAttribute("ToRunConcurrentProgramId");
                Number toRunApplId = (Number)ipVORow.getAttribute("ToRunApplicationId");
                Number concProgId = (Number)ipVORow.getAttribute("RunningConcurrentProgramId");
                Number applId = (Number)ipVORow.getAttribute("RunningApplicationId");
                    
                // The queue-code and reverse-row work is skipped only when both running ids are
                // null, as in a blank row. Otherwise the running program is offered I, which takes
                // effect only if a single serial row names it.
                if(!((concProgId == null) && (applId == null ))) {
                    updateQueueMethodCode(concProgId,applId,"I");
                    // Reverse cleanup needs both to-run ids. A program marked incompatible with
                    // itself has no separate reverse row, so that case is skipped by the check
                    // below.
                    if ((toRunConcProgId != null) && (toRunApplId != null )) {
                    
                        //An half incompatibility exists but the other half is not the same 
                        //If equal no action is taken
                        if (! ((concProgId.equals(toRunConcProgId)) && (applId.equals(toRunApplId)))) {
                            // get primary key                    			
                            Object[] keyValues =  {toRunApplId, toRunConcProgId,applId,concProgId};
                            // Reverse key with the halves swapped: to-run (30, 200) and running
                            // (20, 100) give (30, 200, 20, 100).
                            Key ipKey = new Key(keyValues);
                                 	                     
                            // check if the incompatibility exists with the concurrent program 
                            // of the existing incompatibilit.						
                            EntityImpl ipEntImpl = 
                                (EntityImpl)dbTran.findByPrimaryKey("oracle.apps.fnd.cp.program.server.IncompatibleProgramEO", 
                                ipKey); 
                        
                            if (ipEntImpl != null) {                        	
                                ipEntImpl.remove(); 
                            }
         
                            updateQueueMethodCode(toRunConcProgId,toRunApplId,"I");
                        } // end of deletion of one half of incompatibility
                    } //end of deletion if there is a half incompatibility                 
                } 
                // The view row is removed only after the entity work that used its ids; break
                // stops the search at the first match.
                ipVORow.remove();
                break;
            }   // end of deletion if there is an incompatibility row exists              
        }    // end of for all the rows               
    } // end of deleteIncompatibility
    
   // to remove the null rows from the incompatiblity view object 
    public void removeNullIncompatibility () 
    {
       // Tidies incompatibility rows: rows with no to-run program are dropped, and rows with no
       // running program are filled with the program that is current in ConcurrentProgramVO. That
       // view object must have a current row, because its ids are read before the loop.
       IncompatibleProgramVOImpl ipVO = 
              (IncompatibleProgramVOImpl)findViewObject("IncompatibleProgramVO");
               
        Row cpVORow = 
                (Row)findViewObject("ConcurrentProgramVO").getCurrentRow();
        
        Number concProgId = (Number)cpVORow.getAttribute("ConcurrentProgramId");
        Number applId = (Number)cpVORow.getAttribute("ApplicationId");
        
        if (ipVO != null) {
            int numRows = ipVO.getFetchedRowCount();
            ipVO.reset();
            for (int i = 0; i < numRows; i++) {
                // moves to the next row
                OAViewRowImpl ipVORow = (OAViewRowImpl)ipVO.next();
                if (ipVORow == null) {
                   continue;                
                }                        
                Number concProgId1 = (Number)ipVORow.getAttribute("RunningConcurrentProgramId");
                Number applId1 = (Number)ipVORow.getAttribute("RunningApplicationId");
                Number toRunConcProgId = (Number)ipVORow.getAttribute("ToRunConcurrentProgramId");
                Number toRunApplId = (Number)ipVORow.getAttribute("ToRunApplicationId");
               
                // Removal needs both to-run ids to be null; a row missing only one of them is
                // kept. removeCurrentRow acts on the row just returned by next().
                if((toRunConcProgId == null)  && 
                       (toRunApplId == null) )  {
                    // the row has to removed.
                    ipVO.removeCurrentRow(); 
                    continue;
                }
                
                // A row with both running ids null is completed with the current program's ids,
                // and that program is given queue method code B.
                if((ipVORow.getAttribute("RunningConcurrentProgramId") == null)  && 
                       (ipVORow.getAttribute("RunningApplicationId") == null) )  {
                    // there is no value for the first half of incompatiblity
                    ipVORow.setAttribute("RunningConcurrentProgramId",concProgId);
                    ipVORow.setAttribute("RunningApplicationId",applId);
                    updateQueueMethodCode(concProgId,applId,"B");
                    continue;
                }      
            }    
        }
    } 
    
    public void updateQueueMethodCode (Number concProgId, Number applId, String queueMethodCode) 
    {
        OADBTransaction dbTran = getOADBTransaction();
        if ("I".equals(queueMethodCode)) {                              
            
            // The count uses a view object built from raw query clauses. It is removed on both
            // paths so the name IncompProgTestVO is free again for the next call.
            ViewObject ipTestVo = 
                   (ViewObject)this.createViewObjectFromQueryClauses("IncompProgTestVO",
                    "oracle.apps.fnd.cp.program.server.IncompatibleProgramEO",             
                    "RUNNING_CONCURRENT_PROGRAM_ID as RunningConcurrentProgramId, RUNNING_APPLICATION_ID as RunningApplicationId, TO_RUN_CONCURRENT_PROGRAM_ID as ToRunConcurrentprogramId, TO_RUN_APPLICATION_ID as ToRunApplicationId ",
                    "FND_CONCURRENT_PROGRAM_SERIAL",
                    "running_application_id = :1 and running_concurrent_program_id = :2", 
                    null);                                                    
       
            if (ipTestVo != null) {
                    
                // Parameter indexes are zero-based: index 0 binds :1, the application id, and
                // index 1 binds :2, the program id.
                ipTestVo.setWhereClauseParam(0,applId);
                ipTestVo.setWhereClauseParam(1,concProgId);
                
                // Example: a program still listed as running in three serial rows gives a count of
                // 3 and keeps its code; with exactly one row the code becomes I.
                if (ipTestVo.getFetchedRowCount() != 1) {   
                ipTestVo.remove();
                    // the queue method code is either B or I no need to change
                    return;
                }
            } 
            ipTestVo.remove();
        }
           // to modify the queue code method of a concurrent program
        if ((concProgId != null) && (applId != null)) {
            // get the primary key 
            Object[] keyValues =  {applId, concProgId}; 
            // Key values follow the order ConcurrentProgramEO expects: application id, then
            // program id.
            Key cpKey = new Key(keyValues);                      
            // get the row                    			
            EntityImpl cpEntImpl = 
                (EntityImpl)dbTran.findByPrimaryKey("oracle.apps.fnd.cp.program.server.ConcurrentProgramEO", 
                cpKey);   
                
            if (cpEntImpl !=null) {        // set the new queue method code.
                cpEntImpl.setAttribute("QueueMethodCode",queueMethodCode);                      
            }
        }     
    } 
    
    /* gets concurrent program view object */
    public ConcurrentProgramVOImpl getConcurrentProgramVO()       
    {
        return (ConcurrentProgramVOImpl)findViewObject("ConcurrentProgramVO");
    }

    /* gets incompatibility view object */
    public IncompatibleProgramVOImpl getIncompatibleProgramVO()       
    {
        return (IncompatibleProgramVOImpl)findViewObject("IncompatibleProgramVO");
    }
    public ExecutableNameVOImpl getExecutableNameVO()       
    {
        return (ExecutableNameVOImpl)findViewObject("ExecutableNameVO");
    }
    public RequestPrintStyleVOImpl getRequestPrintStyleVO()    
    {
        return (RequestPrintStyleVOImpl)findViewObject("RequestPrintStyleVO");
    }
    /*   gets ParamDescFlexColVO */
    public ParamDescFlexColVOImpl getParamDescFlexColVO() 
    {
         return (ParamDescFlexColVOImpl)findViewObject("ParamDescFlexColVO");
     }  
    
    
    public void updateDescriptiveFlexField() 
    {
        // Aligns the program's $SRS$ descriptive flexfield with the save. The transaction value
        // tProgramState selects the work. NewCreation registers, freezes and compiles the
        // flexfield. Updation freezes and recompiles only when ParamDescFlexColVO has unsaved
        // changes. Any other value, including null, does nothing after the checks and lookup.
        OADBTransactionImpl dbTran = (OADBTransactionImpl)getOADBTransaction();
        String progState =  (String)dbTran.getValue("tProgramState");
        
        
        ConcurrentProgramVOImpl progVO = getConcurrentProgramVO();
        Row concProgRow = progVO.getCurrentRow();
        
        Number appId = (Number)concProgRow.getAttribute("ApplicationId");
        
        String progShortName = (String)concProgRow.getAttribute("ConcurrentProgramName");
        String enabledFlag = (String)concProgRow.getAttribute("EnabledFlag");
        String srsFlag = (String)concProgRow.getAttribute("SrsFlag");
        
        
        // Example: a program with short name ABC gets the flexfield name $SRS$.ABC, the same name
        // createFlexField builds.
        String descFlexFieldName = "$SRS$." + progShortName;
        
        String applShortName = null;
        /* Parameters are only allowed when the program is enabled for SRS. */
        
         ParamDescFlexColVOImpl descFlexColVO = getParamDescFlexColVO();
            
             // The check runs only when the parameter view object has been prepared for execution.
             // Then any fetched parameter row with SrsFlag N raises FND_CP_SRS_ENABLE_REQ before
             // any flexfield work starts.
             if (descFlexColVO.isPreparedForExecution()) {
                 if ((descFlexColVO.getFetchedRowCount() != 0) && ("N".equals(srsFlag)) ) {
                    throw new OAException("FND", "FND_CP_SRS_ENABLE_REQ");
                  }
             }
        
        OAViewObjectImpl applVO = getApplicationVO();
        // Earlier where clause and parameters are cleared first, so a filter left from another use
        // of ApplicationVO does not combine with application_id=:1. If no application matches,
        // applShortName stays null and is passed on as is.
        applVO.setWhereClause(null);
        applVO.setWhereClauseParams(null);
        applVO.setWhereClause("application_id=:1");
        applVO.setWhereClauseParam(0,appId);
        applVO.executeQuery();
        if (applVO.hasNext()) {
            Row currRow = applVO.next();
            applShortName = (String)currRow.getAttribute("ApplicationShortName");
        }
    
        
        // Creation must come before freeze and compile, since both of those look up the flexfield
        // by application id and name.
        if ("NewCreation".equals(progState)) {
            
             createFlexField(progShortName, applShortName);
             this.freezeDescFlexField(appId,descFlexFieldName,enabledFlag);
             this.compileDescFlexField(appId, descFlexFieldName, applShortName);
        }
        else if ("Updation".equals(progState)) {
   
            // On update, an unchanged parameter set leaves the flexfield alone, avoiding a new
            // compile request.
            if (descFlexColVO.isDirty()) {
                this.freezeDescFlexField(appId,descFlexFieldName,enabledFlag);
                this.compileDescFlexField(appId, descFlexFieldName, applShortName);
            }
        }   
    }
    
/**
     * This method is used to validate if all the segments that fall under 
     * the LOW_HIGH_PAIR category fall in pairs.
     * If this is not the case, an exception will be thrown with an appropriate
     * message.
     *
     */
public void validateRangeSegment()
{
    // Both view objects must be present. A missing one raises FND_VIEWOBJECT_NOT_FOUND with its
    // instance name in the VONAME token.
    ParamDescFlexColVOImpl descFlexColVO = getParamDescFlexColVO();
    if (descFlexColVO == null) {
        MessageToken [] errTokens = { new MessageToken("VONAME", 
                                                       "ParamDescFlexColVO")};
        throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    
    ConcurrentProgramVOImpl cpVO = this.getConcurrentProgramVO();
    if (cpVO == null) {
        MessageToken [] errTokens = { new MessageToken("VONAME", 
                                                       "ConcurrentProgramVO")};
        throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
    }
    
    // list1 holds low segments still waiting for a high one, list3 holds high segments that found
    // no pending low, and list2 holds an open pair marker. Rows are read in the order the query
    // returns them.
    LinkedList list1 = new LinkedList();
    LinkedList list2 = new LinkedList();
    LinkedList list3 = new LinkedList();
    
    Number applId = null;
    // Program name and application id come from getConcProgInfo through invokeMethod. If it
    // returns null, the query runs with a null application id and an empty program name.
    Hashtable cpInfo = (Hashtable)cpVO.invokeMethod("getConcProgInfo");
    String concProgName="";
    if (cpInfo != null) {
        concProgName = (String)cpInfo.get("ConcurrentProgramName");
        applId = (Number)cpInfo.get("ApplicationId");
    }
    
    descFlexColVO.initQuery(applId == null ? null : applId.stringValue(), concProgName);
    
    Row row = descFlexColVO.first();
     
    String range = null;
    // With no parameter rows there is nothing to pair, so validation passes.
    if (row == null) 
        return;
        
    do {
        range = (String)row.getAttribute("RangeCode");
        // L is queued. H cancels the oldest queued L or, with none queued, is recorded as
        // unmatched. P alternates between opening and closing a pair. Other codes, including null,
        // are ignored. Example: L, L, H, H empties list1; H, L leaves one unmatched H and one
        // pending L; P, P, P leaves one open P.
        if ("L".equals(range)) {
            list1.add(row);
        } else if ("H".equals(range)) {
        if (list1.size() > 0)
            list1.removeFirst();
        else 
            list3.add(row);
        } else if ("P".equals(range)) {
            if (list2.size() == 0) {
                list2.add(row);
            } else {
                list2.removeFirst();
            }
        }
    } while ((row = descFlexColVO.next()) != null);
    
    // Checks run low, then high, then pair, so only the first failing kind is reported, naming the
    // first offending row. Example: for L, H, L the third row stays in list1 and its
    // EndUserColumnName fills COLNAME in the low-range message.
    if (list1.size() > 0) {
        String colname = (String)(String)((Row)list1.get(0)
                                          ).getAttribute("EndUserColumnName");
                                          
        MessageToken [] tokens = { new MessageToken("COLNAME", colname) };
        throw new OAException("FND", "FNDCP-LOW RANGE VALIDATION ERR", tokens);
    }
    
    // Reached only when every low segment found a high one; names the first high segment that came
    // with no pending low.
    if (list3.size() > 0) {
        String colname = (String)(String)((Row)list3.get(0)
                                          ).getAttribute("EndUserColumnName");
                                          
        MessageToken [] tokens = { new MessageToken("COLNAME", colname) };
        throw new OAException("FND", "FNDCP-HI RANGE VALIDATION ERR", tokens);
    }
    
    // An odd number of P segments leaves one open marker, and its column is reported.
    if (list2.size() > 0) {
        String colname = (String)(String)((Row)list2.get(0)
                                          ).getAttribute("EndUserColumnName");
                                          
        MessageToken [] tokens = { new MessageToken("COLNAME", colname) };
        throw new OAException("FND", "FNDCP-PAIR RANGE VALIDATION" +
                              "ERR", tokens);
    }
} // validateRangeSegment()
    
    public void compileDescFlexField(Number appId,
                             String descFlexFieldName,  
                             String applShortName)
    {
        // Drops the first compiled record found for the flexfield, then submits the FND program
        // FDFCMPD with the arguments D, the application short name and the flexfield name. The
        // request goes through the transaction's own JDBC connection.
        FndCompiledDescFlexVOImpl flexVO = this.getFndCompiledDescFlexVO();
        flexVO.initQuery(appId, descFlexFieldName);
        
        // Only the first matching compiled row is removed; finding none is not an error.
        if (flexVO.hasNext()) {
            flexVO.next();
            flexVO.removeCurrentRow();
        }
 
        OADBTransactionImpl dbTran = (OADBTransactionImpl)getOADBTransaction();
        Connection conn = dbTran.getJdbcConnection();
                  
        ConcurrentRequest cr = new ConcurrentRequest(conn);             
        int reqid = 0;
        Vector params = new Vector();
        params.addElement("D");
        params.addElement(applShortName);
        params.addElement(descFlexFieldName);
        try
        {
            reqid = cr.submitRequest("FND", "FDFCMPD", /*app&prog short name*/
                                     "Compile Descriptive Flexfield", /*description*/
                                 null, /*start time*/
                                 false, /*sub request*/
                                 params);
        }
        catch(RequestSubmissionException e)
        {
            // A RequestSubmissionException becomes an OAException that keeps only the exception's
            // message.
            throw new OAException(e.getMessage());
        }
        
        
        // A returned request id of 0 or -1 counts as not submitted and raises
        // FND_CP_COMPILE_REQ_NOT_SUBMIT.
        if ((reqid == 0) || (reqid == -1)) {
                      throw new OAException("FND", "FND_CP_COMPILE_REQ_NOT_SUBMIT");
        }
    }
    
    public void freezeDescFlexField(Number appId, String descFlexFieldName, 
                                    String enabledFlag)
    {
        // Copies the program's EnabledFlag into FreezeFlexDefinitionFlag on the first row
        // initQuery returns for the flexfield. An enabled program (Y) freezes the definition; N
        // sets the flag to N. With no row, nothing changes.
        FndDescFlexVOImpl flexVO = this.getFndDescFlexVO();
        flexVO.initQuery( appId, descFlexFieldName);
        
        if (flexVO.hasNext()) {
            Row currRow = flexVO.next();
            // only the first record is updated
            currRow.setAttribute("FreezeFlexDefinitionFlag", enabledFlag);
        }
    }
     
    
    /**
     * Registers the program's $SRS$ flexfield by running three PL/SQL blocks in order on the
     * transaction's JDBC connection. The first sets the flexfield API session mode, the second
     * registers the flexfield against FND_SRS_MASTER under the given application with the name
     * used as title too, and the third sets up its context field.
     */
    public void createFlexField(String progShortName, String applShortName)
    {
        getOADBTransaction();
        OADBTransactionImpl dbTran = (OADBTransactionImpl)getOADBTransaction();
        
        Connection conn = dbTran.getJdbcConnection();
        
  
        CallableStatement lStmt = null;
        String flexfieldName = "$SRS$." + progShortName;
        try {
                
            String query = 
            "declare begin fnd_flex_dsc_api.set_session_mode('customer_data'); end;";
            // The session mode is set first on the same connection, so the register and context
            // calls that follow run in that session.
            lStmt = conn.prepareCall(query);
            lStmt.execute();
            // Each statement is closed before lStmt is reassigned. The finally block closes
            // whatever statement lStmt still holds if a step throws; closing an already closed
            // JDBC statement has no effect.
            lStmt.close();

            query = 
            "declare begin fnd_flex_dsc_api.register(appl_short_name => :1, " +
            "flexfield_name => :2,title => :3,description => null," +
            "table_appl_short_name => 'FND',table_name => 'FND_SRS_MASTER'," +
            "structure_column => 'STRUCTURE_COLUMN',protected_flag => 'S'); end;";
            lStmt = conn.prepareCall(query);
            // Registering the flexField
            lStmt.setString(1, applShortName);
            lStmt.setString(2, flexfieldName);
            lStmt.setString(3,flexfieldName);
                   
            lStmt.execute();
            lStmt.close();

            query = 
            "declare begin fnd_flex_dsc_api.setup_context_field(appl_short_name => :1," +
            "flexfield_name => :2,segment_separator => ':'," +
            "prompt => 'Context Value',default_value => null,reference_field => null," +
            "value_required => 'N',override_allowed => 'N'," +
            "freeze_flexfield_definition => 'Y'); end;";  
               
            lStmt = conn.prepareCall(query);
            lStmt.setString(1, applShortName);
            lStmt.setString(2, flexfieldName);
      
            // creating the context
            lStmt.execute();
            lStmt.close();

         
        } catch (SQLException ex) {
            // Any SQL failure in the three blocks becomes an OAException carrying the driver
            // message.
            throw new OAException("FND",ex.getMessage()); 
        } finally {
            try {
                if (lStmt != null)
                    lStmt.close();
            } catch (SQLException e) { }
        }   
    }
    
   public FndCompiledDescFlexVOImpl getFndCompiledDescFlexVO()       
    {    
        return (FndCompiledDescFlexVOImpl)findViewObject("FndCompiledDescFlexVO");  
    }       
    
    public FndDescFlexVOImpl getFndDescFlexVO()       
    {
        return (FndDescFlexVOImpl)findViewObject("FndDescFlexVO");
    }
    
  public ParamDefaultTypeDescriptionVOImpl getParamDefaultTypeDescriptionVO() 
    {
        return (ParamDefaultTypeDescriptionVOImpl)
                                   findViewObject("ParamDefaultTypeDescriptionVO");
    } 
    
    public OAViewObjectImpl getProgramYesNoVO()       
    {
        return (OAViewObjectImpl)findViewObject("ProgramYesNoVO");
    }
    
      public ParamValueSetNameVOImpl getParamValueSetNameVO() 
    {
        return (ParamValueSetNameVOImpl)
                                   findViewObject("ParamValueSetNameVO");
    } 
    
    public OAViewObjectImpl getOnsiteLogLevelVO() 
    {
        return (OAViewObjectImpl)findViewObject("OnsiteLogLevelVO");
    }
    
     public CPAnnotationVOImpl getCPAnnotationVO() 
    {
        return (CPAnnotationVOImpl)findViewObject("CPAnnotationVO");
    }
    

    public oracle.apps.fnd.cp.program.server.AnnotationRowCountVOImpl getAnnotationRowCountVO()
    {
        return (AnnotationRowCountVOImpl)findViewObject("AnnotationRowCountVO");
    }
    
     public TemplateCodeVOImpl getTemplateCodeVO() 
    {
        return (TemplateCodeVOImpl)findViewObject("TemplateCodeVO");
    }
    
    public ApplicationLOVVOImpl getApplicationLOVVO1()
    {
        return (ApplicationLOVVOImpl)findViewObject("ApplicationLOVVO1");
    }
    /*It set the values in ConcurrentProgramvo if user tries to update
    * "Allow Disabled values " and "Security Individual/Range" from a 
    * non-disabled page.
    */
    public void setSrsFlagValues(String useInSrs,String allowDisabledValues){
    // Writes both values to the current ConcurrentProgramVO row through its typed setters; with no
    // current row the call does nothing.
    ConcurrentProgramVORowImpl row =
        (ConcurrentProgramVORowImpl)getConcurrentProgramVO().getCurrentRow();
    if(row!=null)
    {
    row.setUseInSrs(useInSrs);
    row.setAllowDisabledValues(allowDisabledValues);
    }
    }
    
    public OnsiteInstanceVOImpl getOnsiteInstanceVO() 
    {
        return (OnsiteInstanceVOImpl)findViewObject("OnsiteInstanceVO");
    } 
    public OnsiteNodeNameVOImpl getOnsiteNodeNameVO()
    {
        return (OnsiteNodeNameVOImpl)findViewObject("OnsiteNodeNameVO");
    }
    
}
