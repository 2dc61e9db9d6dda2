/*
 * Wraps a JCo client and repository to build remote functions from repository templates, fill
 * their import and table parameters, run them and return either the function or one of its tables.
 * Function names are PREFIX_NAME in upper case, with BAPI_MDPROVIDER as the default prefix and
 * BAPI_MDDATASET for calls keyed by a dataset id. Every run ends in execute(JCO.Function), which
 * checks the RETURN structure and wraps any failure in DataAccessException. The getTable overloads
 * run a function and then pick one table from its table parameters. getBapiTable only creates a
 * function and hands back its table unexecuted, so a caller can fill it and bind it into a later
 * run.
 */
package com.garsaza.bwacc;

import com.sap.mw.jco.IFunctionTemplate;
import com.sap.mw.jco.JCO;
import com.garsaza.access.DataAccessException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class BapiProcessor {
	  private static final String classname = BapiProcessor.class.getName();

	  private final JCO.Client jcoConnection;
	  /**
	   * Maps query operator text to two-letter selection options for decodeOperator; keys match
	   * exactly, so Between is found but between is not.
	   */
	  Map OpCodes = new HashMap(24);
	  private final JCO.Repository jcoRepository;

	   BapiProcessor(JCO.Client client, JCO.Repository repository) {

	    jcoConnection   		= client;
	    jcoRepository   		= repository;
	    
	    OpCodes.put("=", "EQ");
		OpCodes.put("<", "LT");
		OpCodes.put("<=", "LE");
		OpCodes.put(">", "GT");
		OpCodes.put(">=", "GE");
		OpCodes.put("<>", "NE");
		OpCodes.put("Between", "BT");
		OpCodes.put("Contains", "CP"); 
	  }

	  /**
	   * Copies each map entry into the import list under its key as parameter name; a null or
	   * empty map sets nothing, and a non-String key fails the cast with ClassCastException.
	   */
	  private static void addArgs(JCO.ParameterList list, Map args) {
		  if(args != null && args.size() > 0) {
			  Iterator keys = args.keySet().iterator();
			  while(keys.hasNext()) {
				  String key = (String)keys.next();
				  list.setValue(args.get(key), key);
			  }
		  }
	  }

	  /**
	   * In the overloads that take tables, each table is bound into the table parameter list under
	   * its paired name. The first table is always bound; later ones are bound only when not null.
	   */
	  JCO.Function execute(String functionName, String functionPrefix, Map args, 
			  					JCO.Table inputTable, String inputTableName) throws Exception {

		  JCO.Function function = createFunction(functionPrefix, functionName);
		  JCO.ParameterList input = function.getImportParameterList();
		  addArgs(input, args);
		  JCO.ParameterList table_input = function.getTableParameterList();
		  table_input.setValue(inputTable,inputTableName);
		  return execute(function);
	  }

	  JCO.Function execute(String functionName, String functionPrefix, Map args, 
			  					JCO.Table inputTable, String inputTableName,
			  					JCO.Table inputTable2, String inputTableName2) throws Exception {

		  JCO.Function function = createFunction(functionPrefix, functionName);
		  JCO.ParameterList input = function.getImportParameterList();
		  addArgs(input, args);
		  JCO.ParameterList table_input = function.getTableParameterList();
		  table_input.setValue(inputTable,inputTableName);
		  if(inputTable2!=null)
			  table_input.setValue(inputTable2,inputTableName2);
		  return execute(function);
	  }

	  // executes a BAPI_MDPROVIDER function with up to two input tables
	  JCO.Function execute(String functionName, Map args, 
			  					JCO.Table inputTable, String inputTableName,
			  					JCO.Table inputTable2, String inputTableName2) throws Exception {
		  JCO.Function function = createFunction("BAPI_MDPROVIDER", functionName);
		  JCO.ParameterList input = function.getImportParameterList();
		  addArgs(input, args);
		  JCO.ParameterList table_input = function.getTableParameterList();
		  table_input.setValue(inputTable,inputTableName);
		  if(inputTable2!=null)
			  table_input.setValue(inputTable2,inputTableName2);
		  return execute(function);
	  }

	  /**
	   * Also binds outputTable under outputTableName when not null, so a table parameter can be
	   * supplied alongside the inputs; BapiODSFactory.executeODS reaches this form through
	   * getTable to pass DATALAYOUT.
	   */
	  JCO.Function execute(String functionName, String functionPrefix, Map args, 
			  					JCO.Table inputTable, String inputTableName,
			  					JCO.Table inputTable2, String inputTableName2,
			  					JCO.Table inputTable3, String inputTableName3,
			  					JCO.Table outputTable, String outputTableName) throws Exception {
		  JCO.Function function = createFunction(functionPrefix, functionName);
		  JCO.ParameterList input = function.getImportParameterList();
		  addArgs(input, args);
		  JCO.ParameterList table_input = function.getTableParameterList();
		  table_input.setValue(inputTable,inputTableName);
		  if(inputTable2!=null)
			  table_input.setValue(inputTable2,inputTableName2);
		  if(inputTable3!=null)
			  table_input.setValue(inputTable3,inputTableName3);
		  if(outputTable!=null)
			  table_input.setValue(outputTable, outputTableName);
		  return execute(function);
	  }

	  JCO.Function execute(String functionName, String functionPrefix, Map args, 
			  					JCO.Table inputTable, String inputTableName,
			  					JCO.Table inputTable2, String inputTableName2,
			  					JCO.Table inputTable3, String inputTableName3) throws Exception {
		  JCO.Function function = createFunction(functionPrefix, functionName);
		  JCO.ParameterList input = function.getImportParameterList();
		  addArgs(input, args);
		  JCO.ParameterList table_input = function.getTableParameterList();
		  table_input.setValue(inputTable,inputTableName);
		  if(inputTable2!=null)
			  table_input.setValue(inputTable2,inputTableName2);
		  if(inputTable3!=null)
			  table_input.setValue(inputTable3,inputTableName3);
		  return execute(function);
	  }


	  
	  /**
	   * Runs BAPI_MDPROVIDER_<name> with import parameters only; no table parameters are bound.
	   */
	  JCO.Function execute(String functionName, Map args) throws Exception {
		  JCO.Function function = createFunction("BAPI_MDPROVIDER", functionName);
		  JCO.ParameterList input = function.getImportParameterList();
		  addArgs(input, args);
		  return execute(function);
	  }

	  JCO.Function execute(String functionName, Map args, 
			  JCO.Table inputTable, String inputTableName) throws Exception {
		  JCO.Function function = createFunction("BAPI_MDPROVIDER", functionName);
		  JCO.ParameterList input = function.getImportParameterList();
		  addArgs(input, args);
		  JCO.ParameterList table_input = function.getTableParameterList();
		  table_input.setValue(inputTable,inputTableName);
		  return execute(function);
	  }

	  JCO.Function execute(String functionName, String functionPrefix, Map args) throws Exception {
		  JCO.Function function = createFunction(functionPrefix, functionName);
		  JCO.ParameterList input = function.getImportParameterList();
		  addArgs(input, args);
		  return execute(function);
	  }

	  /**
	   * Runs the function with its template defaults, setting no parameters at all.
	   */
	  JCO.Function execute(String functionName, String functionPrefix) throws Exception {
		  JCO.Function function = createFunction(functionPrefix, functionName);
		  return execute(function);
	  }

	  JCO.Function execute(String functionName, int dataSetID) throws Exception {
		  return execute(functionName, dataSetID, null);
	  }

	  /**
	   * Runs BAPI_MDDATASET_<name> with DATASETID set before the map entries, so an args entry
	   * keyed DATASETID replaces the id.
	   */
	  JCO.Function execute(String functionName, int dataSetID, Map args) throws Exception {
		  JCO.Function function = createFunction("BAPI_MDDATASET", functionName);
		  JCO.ParameterList input = function.getImportParameterList();
		  input.setValue(dataSetID, "DATASETID");
		  addArgs(input, args);
		  return execute(function);
	  }

	  /**
	   * A failure of the remote call, or a RETURN type other than blank, S, W or I, reaches the
	   * caller wrapped as a DataAccessException whose text starts with JCoExecuteFailed. The RETURN
	   * read sits in its own try so that functions without a RETURN structure still come back
	   * normally, and nothing else raised inside that block leaves this method.
	   */
	  JCO.Function execute(JCO.Function function) throws Exception {

		  try {
		      System.currentTimeMillis();
			  jcoConnection.execute(function);
		      System.currentTimeMillis();

		      String errorMessage = null;
		      try {
		      JCO.Structure returnStructure = function.getExportParameterList().getStructure("RETURN");
		  	  String returnCode = returnStructure.getString("TYPE");
		      if(!"".equals(returnCode) && !"S".equals(returnCode) && !"W".equals(returnCode) && !"I".equals(returnCode))
		          	errorMessage = returnStructure.getString("MESSAGE");
		      }
		      catch(Exception e) {
		    	//no return to check on, proceed
		      }
		      // The outer handler below catches this as well, so a RETURN message M reaches the
		      // caller as JCoExecuteFailedjava.lang.Exception: M.
		      if(errorMessage != null)
		          throw new Exception(errorMessage);
		  
		  } catch(Exception e) {
		      throw new DataAccessException("JCoExecuteFailed" + e.toString());
		    }
		  return function;
		  }

	  /**
	   * The cast selects the (String, Map) overload; a bare null would match both it and
	   * execute(String, String).
	   */
	  JCO.Function execute(String functionName) throws Exception {
		  return execute(functionName, (Map)null);
	  }

	  /**
	   * Upper-cases both parts and joins them with an underscore, e.g. bapi_odso and read_data
	   * give BAPI_ODSO_READ_DATA.
	   */
	  JCO.Function createFunction(String bapiPrefix, String functionName) throws Exception {
		  return _createFunction(bapiPrefix.toUpperCase() + "_" + functionName.toUpperCase());
	  }

	  JCO.Function createFunction(String functionName) throws Exception {
		  return _createFunction(functionName.toUpperCase());
	  }

	  // create Function from its repository template
	  JCO.Function _createFunction(String bapiname) throws Exception {
		  IFunctionTemplate ft = jcoRepository.getFunctionTemplate(bapiname);
		  // A name the repository does not know fails here, with the full name in the message,
		  // before anything is sent to the system.
		  if (ft == null)
			  throw new Exception("null IFunctionTemplate: " + bapiname);
		  return ft.getFunction();
	  }

	  /**
	   * Each getTable overload runs the execute overload with the same arguments and then returns
	   * the named table from the executed function's table parameters.
	   */
	  JCO.Table getTable(String functionName, String tableName, Map args, 
			  JCO.Table inputTable, String inputTableName) throws Exception {
		  JCO.Function function = execute(functionName,args,inputTable, inputTableName);
		  JCO.Table table = function.getTableParameterList().getTable(tableName);
		  return table;
	  }

	  JCO.Table getTable(String functionName, String functionPrefix,
			  String tableName, Map args, 
			  JCO.Table inputTable, String inputTableName) throws Exception {
		  JCO.Function function = execute(functionName,functionPrefix, args,inputTable,inputTableName);
		  JCO.Table table = function.getTableParameterList().getTable(tableName);
		  return table;
	  }

	  JCO.Table getTable(String functionName, String functionPrefix,
			  String tableName, Map args, 
			  JCO.Table inputTable, String inputTableName,
			  JCO.Table inputTable2, String inputTableName2,
			  JCO.Table inputTable3, String inputTableName3,
			  JCO.Table outputTable, String outputTableName) throws Exception {
		  JCO.Function function = execute(functionName,functionPrefix, args,
				  inputTable, inputTableName,
				  inputTable2,inputTableName2,
				  inputTable3, inputTableName3,
				  outputTable, outputTableName);
		  JCO.Table table = function.getTableParameterList().getTable(tableName);
		  return table;
	  }

	  JCO.Table getTable(String functionName, String functionPrefix,
			  String tableName, Map args, 
			  JCO.Table inputTable, String inputTableName,
			  JCO.Table inputTable2, String inputTableName2,
			  JCO.Table inputTable3, String inputTableName3) throws Exception {
		  JCO.Function function = execute(functionName,functionPrefix, args,
				  inputTable, inputTableName,
				  inputTable2,inputTableName2,
				  inputTable3, inputTableName3);
		  JCO.Table table = function.getTableParameterList().getTable(tableName);
		  return table;
	  }

	  JCO.Table getTable(String functionName, 
			  String tableName, Map args, 
			  JCO.Table inputTable, String inputTableName,
			  JCO.Table inputTable2, String inputTableName2) throws Exception {
		  JCO.Function function = execute(functionName, args,inputTable,inputTableName,inputTable2,inputTableName2);
		  JCO.Table table = function.getTableParameterList().getTable(tableName);
		  return table;
	  }

	  JCO.Table getTable(String functionName, String functionPrefix, String tableName, Map args, JCO.Table inputTable,
				String inputTableName,
			       JCO.Table inputTable2, String inputTableName2) throws Exception {
		  JCO.Function function = execute(functionName,functionPrefix, args,inputTable,inputTableName,inputTable2, inputTableName2);
		  JCO.Table table = function.getTableParameterList().getTable(tableName);
		  return table;
	  }


	  /**
	   * With no prefix given, the function run is BAPI_MDPROVIDER_<name>.
	   */
	  JCO.Table getTable(String functionName, String tableName, Map args) throws Exception {
		  JCO.Function function = null;
		  JCO.Table table = null;
		  function = execute(functionName,args);
		  table = function.getTableParameterList().getTable(tableName);
		  return table;
	  }

	  JCO.Table getTable(String functionName, String functionPrefix,
			  String tableName, Map args) throws Exception {
		  JCO.Function function = execute(functionName,functionPrefix, args);
		  JCO.Table table = function.getTableParameterList().getTable(tableName);
		  return table;
	  }

	  JCO.Table getTable(String functionName, String functionPrefix, String tableName) throws Exception {
		  JCO.Function function = execute(functionName, functionPrefix);
		  JCO.Table table = function.getTableParameterList().getTable(tableName);
		  return table;
	  }

	  /**
	   * Creates the function without running it and returns its named table, giving BapiODSFactory
	   * a table with the right structure to fill and bind into a later execute call.
	   */
	  JCO.Table getBapiTable(String functionName, String functionPrefix, String tableName) throws Exception {
		  JCO.Function function = createFunction(functionPrefix,functionName);
		  JCO.Table table = function.getTableParameterList().getTable(tableName);
		  return table;
	  }

	  
	  // decode query language Operator to MDP operator
	    public Object decodeOperator(Object op) {
	    	// Returns null when op is not a key; callers that call toString on the result, as
	    	// BapiODSFactory does, then fail on an unknown operator.
	    	Object value = OpCodes.get(op);
	    	return value;
	  	} 

}
