package oracle.apps.fnd.server;

import java.lang.reflect.Method;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.service.ServiceImpl;
import oracle.jbo.common.Diagnostic;
import oracle.svc.DataObject;
import oracle.svc.ProcessControl;
import oracle.svc.util.DataObjectFactory;

public class OAAttachmentsServiceImpl extends ServiceImpl implements OAAttachmentsService
{
  public static final String RCS_ID="$Header: OAAttachmentsServiceImpl.java 120.4.12010000.5 2010/01/04 09:51:39 sette ship $";
  public static final String AM_DEF_NAME = "oracle.apps.fnd.server.OAAttachmentsAM";
  /**
   * Initializes the ServiceImpl and loads the attachments
   * application module.
   */
  public OAAttachmentsServiceImpl(WebAppsContext ctx)
  {
    // Loads the application module named by AM_DEF_NAME. The bulk methods below reach it through
    // reflection.
    super.initAndLoadAM(AM_DEF_NAME, ctx, null);
  }

  /**
   * 
   * Calling this method from ServiceImpl will invoke the method
   * with the same name on the underlying application module on
   * which this ServiceImpl is based.
   */
  public Boolean attachInBulk()
  {
    validateAMInstance();
    Method amMethod = null;
    try{
      // The method is looked up by name with no parameters. Any lookup, access or invocation
      // failure is logged and rethrown as FND_GENERIC_MESSAGE, with the cause kept.
      amMethod = mAppModule.getClass().getMethod("attachInBulk",null);
      return (Boolean) super.invokeCustom(amMethod,null);
    }
    catch(Exception e)
    {
      Diagnostic.println("Exception occurred while invoking method attachInBulk "+
                            "!"+e.getMessage());
      throw new OAException("FND","FND_GENERIC_MESSAGE",e);
    }
  	

    
  }
  
  /**
   * 
   * Calling this method from ServiceImpl will invoke the method
   * with the same name on the underlying application module on
   * which this ServiceImpl is based.
   */
  public Boolean updateInBulk()
  {
	    validateAMInstance();
	    Method amMethod = null;
	    try{
	      amMethod = mAppModule.getClass().getMethod("updateInBulk",null);
	      return (Boolean) super.invokeCustom(amMethod,null);
	    }
	    catch(Exception e)
	    {
	      Diagnostic.println("Exception occurred while invoking method updateInBulk "+
	                            "!"+e.getMessage());
	      throw new OAException("FND","FND_GENERIC_MESSAGE",e);
	    }
  }
  
  /**
   * 
   * Passes the root data object as argument to the method of the same name
   * in the underlying application module.
   */
  public Boolean deleteInBulk(DataObject rootDataObject)
  {
	    validateAMInstance();
	    Method amMethod = null;
	    try{
	      Object[] obj = new Object[1];
	      obj[0] = rootDataObject;
	      // The application module method must take exactly one DataObject parameter.
	      amMethod = mAppModule.getClass().getMethod("deleteInBulk",new Class[]{DataObject.class});
	      return (Boolean) super.invokeCustom(amMethod,obj);
	    }
	    catch(Exception e)
	    {
	      Diagnostic.println("Exception occurred while invoking method deleteInBulk "+
	                            "!"+e.getMessage());
	      throw new OAException("FND","FND_GENERIC_MESSAGE",e);
	    }
  	
  }

  @Override
  public DataObject processDataSource(String dataSourceName, String operation,
                                      ProcessControl processControl,DataObject dataObject)
  {
	  OADBTransactionImpl txn = (OADBTransactionImpl)getOADBTransaction();
	  DataObjectFactory fact = null;
	  DataObject retData = null;
	  
	  // Without a transaction nothing is processed and null is returned.
	  if(txn!=null){	  
		  // Update is refused outright; only Create, Merge and Delete are handled.
		  if(!"Update".equalsIgnoreCase(operation))
		  {
			  fact = txn.getDataObjectFactory();
			  ProcessControl pc = (ProcessControl)fact.createDataObject("/oracle/svc/ProcessControl");
			  // A fresh ProcessControl in ReturnKey mode replaces the caller's. The caller's
			  // dataSourceName is also ignored in favour of FndAttachBulkUploadVO.
			  pc.setReturnMode("ReturnKey");
			  if("Delete".equalsIgnoreCase(operation))
			  {
				// Delete skips the view object processing and returns the input object unchanged.
				deleteInBulk(dataObject);	  
				return dataObject;
			  } else if("Merge".equalsIgnoreCase(operation) || "Create".equalsIgnoreCase(operation)) {
				  // Only Create and Merge reach super.processDataSource. Any other operation
				  // skips this call and is rejected below.
				  retData = super.processDataSource("FndAttachBulkUploadVO", operation, pc, dataObject);
			  }
			  
			  Boolean retVal = null;
			  if("Merge".equalsIgnoreCase(operation))
			  {
				retVal = updateInBulk();  
			  } else if ("Create".equalsIgnoreCase(operation))
			  {
				retVal = attachInBulk();	
			  } else {
				  //Throw an OA UX error
				  MessageToken[] msgTokens = {new MessageToken("OP_NAME",operation.toUpperCase())};
				  throw new OAException("FND","FND_ATTACH_INVALID_OPERATION",msgTokens);				  		  
			  }
			  
			  if(!retVal)
			  {
				if(txn.isLoggingEnabled(4+1))
					txn.writeDiagnostics(this, "Input SDO is null", 4+1);				
			  }
			  
		  } else {
			  //Throw an OA UX error
			  MessageToken[] msgTokens = {new MessageToken("OP_NAME",operation.toUpperCase())};
			  throw new OAException("FND","FND_ATTACH_INVALID_OPERATION",msgTokens);
		  }
	  }
	  // For Create and Merge, the result of the view object processing is returned, not the
	  // Boolean from the application module method.
	  return retData;
}
}
