/*
 * Checks whether formula text parses and validates for an XSD output type, optionally collecting
 * error text. run and validate map the type name to a numeric code and call doTest. doTest parses
 * the text, logs and collects parse errors, and fills unset variables with placeholders. It then
 * asks the parsed formula to validate against that code. When a buffer is given, messages are
 * appended to it one per line.
 */
package oracle.xdo.dataengine;

import java.util.Vector;

import oracle.xdo.common.formula2.FPContext;
import oracle.xdo.common.formula2.FPData;
import oracle.xdo.common.formula2.FPErrorMsgToken;
import oracle.xdo.common.formula2.FPParsedFormula;
import oracle.xdo.common.formula2.FPParser;
import oracle.xdo.common.formula2.FPParserFactory;
import oracle.xdo.common.formula2.FPVariable;
import oracle.xdo.common.formula2.impl.DefaultContext;
import oracle.xdo.common.lang.MessageTranslator;
import oracle.xdo.common.log.Logger;

public class FormulaValidation {

	public final static String XSD_STRING = "xsd:string";
	public final static String XSD_INTEGER = "xsd:integer";
	public final static String XSD_DATE = "xsd:date";
	public final static String XSD_DOUBLE = "xsd:double";
	public final static String XSD_FLOAT = "xsd:float";
	public final static String XSD_BOOLEAN = "xsd:boolean";
	
	/**
	 * Returns the result of formula.validate, or false if it throws; parse errors alone do not
	 * make it false, they are only logged and appended.
	 */
	private static boolean doTest(FPContext context, 
						   FPParser parser, 
						   String src, 
						   int returnType,
						   StringBuffer errorMsg) {
		boolean b = true;

		// Receives messages from formula.validate; they are logged and appended even when
		// validation succeeds.
		Vector v = new Vector();

		///////////////////////////
		// build formula, etc. //
		///////////////////////////

		FPParsedFormula formula = parser.parse(src);

		String[] errors = parser.getParseErrors();

		if (errors.length > 0) {
			for (int j = 0; j < errors.length; j++) {
				Logger.log("ERROR: '" + errors[j] + "'", Logger.ERROR);
				if(errorMsg != null) 
				   errorMsg.append(errors[j] + "\n");
			}
		}

		// unset variables get placeholder numeric values so validation can proceed
		FPVariable[] vars = formula.getVariables();
		// With three unset variables they receive 1.0, 2.0 and 3.0; variables already holding a
		// value keep it.
		for (int ii = 0; ii < vars.length; ii++)
			if (vars[ii].getValue() == null)
				vars[ii].setValue(FPData.create(1.0 + ii));
		try{
			 b = formula.validate(context, returnType, v);
		}catch(Exception ex){
			b = false;
			Logger.log(ex.getMessage(), Logger.ERROR);
			if(errorMsg != null) 
			   errorMsg.append(ex.getMessage()+ "\n");
		}
		
		// The outcome is logged at error level either way.
		Logger.log(" is " + (b ? "valid" : "bad"), Logger.ERROR);
		if ((v.size() > 0) || (! b)) {
			for (int j = 0; j < v.size(); j++) {
				Logger.log("        " + v.elementAt(j), Logger.ERROR);
				if(errorMsg != null) 
				   errorMsg.append(v.elementAt(j) + "\n");
			}
		}

		return b;
	}

	private static boolean doTest(FPContext context, 
						   FPParser parser, 
						   String src, 
						   int returnType) {
		return doTest(context, parser, src, returnType, null);
	}

	public static boolean run(String query, String outputDataType) {

		DefaultContext context = new DefaultContext(null, null);

		FPParser parser = FPParserFactory.createFormulaParser();

		// Unlike validate, xsd:boolean is not recognised here and falls to the default code 2 with
		// any other name; outputDataType must not be null, since equals is called on it.
		int dataType = 2;
		if (outputDataType.equals(XSD_STRING))
			dataType = 2;
		else if (outputDataType.equals(XSD_INTEGER) || outputDataType.equals(XSD_DOUBLE) || outputDataType.equals(XSD_FLOAT))
			dataType = 1;
		else if (outputDataType.equals(XSD_DATE))
			dataType = 8;
		else
			dataType = 2;

		return doTest(context, parser, query, dataType);

	}

	// validate a query, under an output data type
	public static boolean validate(String query, String outputDataType, StringBuffer erroMsg, MessageTranslator translator) {

		DefaultContext context = new DefaultContext(null, null);
		// The translator goes to a static setter on FPErrorMsgToken before the parser is created.
		FPErrorMsgToken.setTranslatedMessage(translator);
		FPParser parser = FPParserFactory.createFormulaParser();

		int dataType = 2;
		if (outputDataType.equals(XSD_STRING))
			dataType = 2;
		else if (outputDataType.equals(XSD_INTEGER) || outputDataType.equals(XSD_DOUBLE) || outputDataType.equals(XSD_FLOAT))
			dataType = 1;
		else if (outputDataType.equals(XSD_DATE))
			dataType = 8;
		else if (outputDataType.equals(XSD_BOOLEAN))
			dataType = 4;
		else
			dataType = 2;

		return doTest(context, parser, query, dataType, erroMsg);
	
	}
	
	/// test ...
	public static void main(String[] argc) {
		DefaultContext context = new DefaultContext(null, null);

		FPParser parser = FPParserFactory.createFormulaParser();

		// Sample runs whose results are only logged; the second formula lacks its closing
		// parenthesis and so takes the parse-error path.
		doTest(context, parser, "sum(1, 2, 3.45, length({1, 2, 4, 4}))", 1);
		doTest(context, parser, "sum(1, 2, 3.45, length({1, 2, 4, 4})", 1);
		doTest(context, parser, "round(3.45) + ceiling(3.223) + floor(6.5)", 1);
		doTest(context, parser, "concat(a, b, \"middle\", c) + 43.45", 2);
		doTest(context, parser, "concat(a, b, \"middle\", c) + string(43.45)", 1);

	}  //main
	
}  //FormulaValidation
