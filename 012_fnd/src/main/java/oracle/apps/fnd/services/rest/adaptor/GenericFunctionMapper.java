/*
 * Splits a colon-separated operation string into up to three parts: operation type, package name
 * and method name. PlSqlAdaptor reads these to look up and call a PL/SQL routine. The whole string
 * is also kept upper-cased.
 */
package oracle.apps.fnd.services.rest.adaptor;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;

public class GenericFunctionMapper {

public static final String RCS_ID="$Header: GenericFunctionMapper.java 120.0.12010000.1 2009/08/16 20:25:21 devuser noship $";
public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.adaptor");
	
	private String operationType;
	private String packageName;
	private String methodName;
	private String typeString;

	public GenericFunctionMapper(String typeString)
	{
		if(typeString == null)
		{
			throw new IllegalArgumentException();
		}

		// Only typeString is upper-cased; the tokenizer below reads the original argument, so
		// "plsql:Pkg:Run" yields package "Pkg" and method "Run".
		this.typeString = typeString.toUpperCase();
		
		StringTokenizer tokenizer = new StringTokenizer(typeString, ":");

		String token = null;

		// StringTokenizer skips empty tokens, so "A::B" gives only A and B. Parts that are not
		// supplied stay null, and tokens after the third are ignored.
		for(int cnt = 1;tokenizer.hasMoreTokens() && cnt <= 3;cnt++)
		{
			token = tokenizer.nextToken();
			
			if(cnt == 1)
			{
				this.setOperationType(token);	
			}
			else if(cnt == 2)
			{
				this.setPackageName(token);	
			}
			else if(cnt == 3)
			{
				this.setMethodName(token);
			}
		}
	}

	public String getOperationType() {
		return operationType;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public String getTypeString() {
		return typeString;
	}

	public void setTypeString(String typeString) {
		this.typeString = typeString;
	}

}
