/*
 * Calls a PL/SQL packaged procedure or function named in an operation string and returns its OUT
 * values as XML. handleRequest reads the routine's arguments from the data dictionary and checks
 * the requested names. getStatement then writes an anonymous block with named binds,
 * executeStatement binds inputs and registers outputs in that same bind order, and xmlize reads
 * the outputs back. Any failure comes back as a Status/Error XML string rather than being thrown.
 */
package oracle.apps.fnd.services.rest.adaptor;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;

/**
 * Adaptor that handles PLSQL requests by calling a packaged
 * procedure or function and returning its out values as XML.
 *
 */

public class PlSqlAdaptor implements RestAdaptor {
public static final String RCS_ID="$Header: PlSqlAdaptor.java 120.0.12010000.1 2009/08/16 20:25:25 devuser noship $";
public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.adaptor");

	
	private final String TYPE = "PLSQL";

	private static PlSqlAdaptor plsqlAdap = null;

	/**
	 * Runs once when the class is initialized, so the chain can only dispatch to this adaptor
	 * after the class has been loaded. Instances made with the public constructor are not
	 * registered.
	 */
	static
	{
		plsqlAdap = new PlSqlAdaptor();
		ChainofRestAdaptor.getChain().registerAdaptor(plsqlAdap);
	}
		
	//Constants for regular usage
	private static final String ARGS_SQL = " Select ARGUMENT_NAME ,data_type ,in_out " +
										   " From all_arguments arg, all_objects obj1" +
										   " Where obj1.object_name=:1  and obj1.owner='APPS'" + 
										   " and obj1.OBJECT_TYPE='PACKAGE' and obj1.object_id=arg.object_id  " +
										   " and arg.OBJECT_NAME = :2 and data_type is not null";
	/**
	 * These match the in_out values of all_arguments.
	 */
	private static final String INOUT = "IN/OUT";
	private static final String IN = "IN";
	private static final String OUT = "OUT";
	/**
	 * A letter followed by letters, digits, _, $ or #, so "FND_UTIL" matches while "PKG.X" or
	 * "A;B" do not.
	 */
	private static final Pattern IDENTIFIER = Pattern.compile("[A-Za-z][A-Za-z0-9_$#]*");
		
	
	public PlSqlAdaptor(){}

	public String getType()
	{
		return TYPE;
	}
	
	/**
	 * Case-sensitive prefix test on the raw operation string, so "plsql:..." is not accepted, and
	 * a null type throws NullPointerException.
	 */
	public boolean handlesRequest(String type)
	{
		return type.startsWith(TYPE);
	}

	public String handleRequest(Connection conn, String operation, ArrayList<String> paramNames,
								ArrayList<String> paramValues)
	{
		boolean isFunction = false;	
		int cntForFunction = 0;
		GenericFunctionMapper mapper = new GenericFunctionMapper(operation);

		String pkgName = mapper.getPackageName();
		String methodName = mapper.getMethodName();

		HashMap<String,PlSqlHelperBean> args = new HashMap<String,PlSqlHelperBean>();

		PreparedStatement psmt = null;
		ResultSet rs = null;
		OracleCallableStatement csmt = null;

		ArrayList<String> outParams = new ArrayList<String>();

		StringBuffer opXML = new StringBuffer();
		
		try
		{
			// Binds :1 to the package name and :2 to the method name, both read from the
			// APPS-owned package.
			psmt = conn.prepareStatement(ARGS_SQL);

			psmt.setString(1,pkgName);
			psmt.setString(2,methodName);

			rs = psmt.executeQuery();

			String argName = null;
			PlSqlHelperBean bean = null;

			while(rs.next())
			{
				argName = rs.getString(1);

				bean = new PlSqlHelperBean();

				bean.setDataType(rs.getString(2));
				bean.setInout(rs.getString(3));

				// An unnamed OUT argument is the return value of a function
				if(argName == null && bean.getInout().equals(OUT))
				{
					isFunction = true;
					cntForFunction++;

					continue;
				}

				if(bean.getInout().equals(OUT))
				{
					outParams.add(argName);
				}
				if(bean.validate())
				{
					args.put(argName,bean);
				}
			}

		 // Closed early and again in finally; under JDBC, closing an already closed ResultSet or
		 // Statement has no effect.
		 try
		 {
			rs.close();
		 }
		 catch(Exception excep)
		 { }
		
		 try
		 {
			  psmt.close();
		 }
		 catch(Exception excep)
		 { }
		
		
		// Package and method names are written straight into the call text, so they must be plain
		// identifiers.
		if(!isIdentifier(pkgName) || !isIdentifier(methodName))
		{
			throw new SQLException("Invalid package or method name");
		}

		// Only names that the dictionary reported as arguments may be written into the call;
		// matching is exact and case-sensitive.
		for(String name : paramNames)
		{
			if(name == null || !args.containsKey(name))
			{
				throw new SQLException("Unknown parameter name");
			}
		}

		// Example: function M in PKG with paramNames [P_A, P_B] and outParams [X_OUT] gives "Begin
		// :1:=PKG.M(P_A=> :2,P_B=> :3,X_OUT=> :4); End;".
		String execQuery = getStatement(paramNames,outParams,pkgName,methodName,isFunction);

		OracleConnection oraConn = (OracleConnection) conn;
			
		csmt = (OracleCallableStatement) oraConn.prepareCall(execQuery.toString());

		ArrayList<Integer> outCounter = new ArrayList<Integer>();
		ArrayList<Integer> outType = new ArrayList<Integer>();
		ArrayList<Integer> outLength = new ArrayList<Integer>();
		ArrayList<String> outName = new ArrayList<String>();

		// Must assign bind positions in the same order getStatement numbered them.
		executeStatement(csmt,paramNames,paramValues,outParams,args, outCounter , outType ,
						 outLength , outName ,isFunction);
		csmt.execute();
		
		// Pure OUT names are appended after the IN/OUT names that executeStatement added, so names
		// line up with outCounter by index.
		outName.addAll(outParams);		
		opXML = xmlize(csmt , outCounter , outType , outLength , outName , isFunction);

	   }
		catch(Exception e)
		{
			// The error code element is left empty, and the message comes from the exception.
			opXML.append("<Status>");
				opXML.append("<Error>");
				opXML.append("<code>");
				opXML.append("</code>");
				opXML.append("<message>");
				opXML.append(e.getMessage());
				opXML.append("</message>");
			opXML.append("</Error>");
			opXML.append("</Status>");

			e.printStackTrace();
		
		} 
		finally
		{
			if (rs != null) {
				try { rs.close(); } catch (Exception ex) { }
			}
			if (psmt != null) {
				try { psmt.close(); } catch (Exception ex) { }
			}
			if (csmt != null) {
				try
					{
						csmt.close();
					}
				catch (Exception ex) {

				}
					
			}
		} 

		return opXML.toString();
	
	}

	private static boolean isIdentifier(String name)
	{
		return name != null && IDENTIFIER.matcher(name).matches();
	}

	private String getStatement(ArrayList<String> paramNames,ArrayList<String> outParams,
								String pkgName,String methodName,boolean isFunction)
	{
		StringBuffer execQuery = new StringBuffer();

		int idx = 1;
		int counter = 1;

		execQuery.append("Begin ");
			
		if(isFunction)
		{
			execQuery.append(":");
			execQuery.append(counter++);
			execQuery.append(":=");
		}
			
		execQuery.append(pkgName);
		execQuery.append(".");
		execQuery.append(methodName);
		execQuery.append("(");
			
		int paramLen = paramNames.size();
		int outParamLen = outParams.size();

		// Each earlier name is followed by a comma; the last one is written below so that it gets
		// a comma only if OUT arguments follow.
		for(idx = 1;idx <paramLen;idx++)
		{
			execQuery.append(paramNames.get(idx-1));
			execQuery.append("=> :");
			execQuery.append(counter++);
			execQuery.append(",");
		}
			
		// After the loop idx equals paramLen when paramLen is at least 1, so this writes the last
		// name. With no parameters, idx is 1 and the test fails.
		if(idx >= 1 && idx <= paramLen)
		{
			execQuery.append(paramNames.get(idx-1));
			execQuery.append("=> :");
			execQuery.append(counter++);

			if(outParamLen > 0)
			{
				execQuery.append(",");
			}
		}

		for(idx = 1;idx <outParamLen;idx++)
		{
			execQuery.append(outParams.get(idx-1));
			execQuery.append("=> :");
			execQuery.append(counter++);
			execQuery.append(",");
		}

		if(idx >= 1 && idx <= outParamLen)
		{
			execQuery.append(outParams.get(idx-1));
			execQuery.append("=> :");
			execQuery.append(counter++);
		}
		
		execQuery.append("); End;");

		return execQuery.toString();
	}

	private void executeStatement(OracleCallableStatement csmt, 
								  ArrayList<String> paramNames, 
								  ArrayList<String> paramValues, 
								  ArrayList<String> outParams,
								  HashMap<String,PlSqlHelperBean> args, 
								  ArrayList<Integer> OutCounter, 
								  ArrayList<Integer> outType, 
								  ArrayList<Integer> outLength,
								  ArrayList<String> outName,
								  boolean isFunction)
								  throws Exception
	{
		boolean isOut = false;
		int counter = 1;
		int idx = 1;

		int paramLen = paramNames.size();

		PlSqlHelperBean bean = null;

		// Position 1 receives the function's return value as a VARCHAR of up to 1000 characters,
		// and xmlize reads it from there.
		if(isFunction)
		{
			csmt.registerOutParameter(counter++, Types.VARCHAR,1000);
		}
	
		// Assumed Ordering
		// Set Input Parameters
		for(idx = 0;idx <paramLen;idx++)
		{
			// Never null here, because handleRequest has already rejected any name that is not in
			// args.
			bean = args.get(paramNames.get(idx));
			
			if(bean.getInout().equals(INOUT))
			{
				isOut = true;
			}

			if(bean.getDataType().equalsIgnoreCase("VARCHAR2"))
			{
				csmt.setString(counter, paramValues.get(idx));
				
				if(isOut)
				{
					csmt.registerOutParameter(counter, Types.VARCHAR,1000);
					OutCounter.add(new Integer(counter));
					outType.add(new Integer(Types.VARCHAR));
					outLength.add(new Integer(1000));
					outName.add(paramNames.get(idx));
				}
			}
			else if(bean.getDataType().equalsIgnoreCase("NUMBER"))
			{	
				// The value is parsed as an int, so "3.5" or an empty string throws
				// NumberFormatException, which comes back as error XML.
				csmt.setInt(counter,Integer.parseInt(paramValues.get(idx)));

				if(isOut)
				{
					csmt.registerOutParameter(counter,Types.INTEGER);
					OutCounter.add(new Integer(counter));
					outType.add(new Integer(Types.INTEGER));
					outLength.add(null);
					outName.add(paramNames.get(idx));
				}
			}
			else if(bean.getDataType().equalsIgnoreCase("DATE"))
			{
				//Not supported yet.
			}

			isOut = false;
			counter++;
			
		}

		//Register the remaining out parameters.
		//Assumption..All out Parameters are Strings.

		int outParamLen = outParams.size();

		// Pure OUT arguments take the positions after all inputs, as in getStatement.
		for(idx = 0;idx <outParamLen;idx++)
		{
			csmt.registerOutParameter(counter, Types.VARCHAR,1000);
			OutCounter.add(new Integer(counter));
			outType.add(new Integer(Types.VARCHAR));
			outLength.add(new Integer(1000));
				
			counter++;
		}

	}
			
	// Builds the output XML from the function result and the registered out parameters.
	private StringBuffer xmlize(OracleCallableStatement csmt, ArrayList<Integer> outCounter,
								ArrayList<Integer> outType, ArrayList<Integer> outLength,
								ArrayList<String> outName, boolean isFunction) throws SQLException {
	
		int len = outCounter.size();
		int counter = 0;

		StringBuffer sb = new StringBuffer();
		sb.append("<RestOutput>");

		if(isFunction)
		{
			sb.append("<Output>");
			sb.append(csmt.getString(1));
			sb.append("</Output>");
		}

		// Each registered output becomes an element named after its argument, read as a string
		// from its recorded bind position.
		for(int idx=0;idx <len;idx++)
		{
			sb.append("<");
			
			sb.append(outName.get(idx));
			sb.append(">");

			counter = outCounter.get(idx).intValue();
		
			sb.append(csmt.getString(counter));
				
			sb.append("</");
			sb.append(outName.get(idx));
			sb.append(">");
		}

		sb.append("</RestOutput>");

		return sb;
	}
	
}
