package com.garsaza.bwacc;

import com.garsaza.access.DataAccessException;
import com.garsaza.comutil.PropertyException;
import com.garsaza.comutil.PropertySheet;

import java.text.MessageFormat;
import java.text.StringCharacterIterator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * BWParser represents the parser used to convert a SQL query
 * into multidimensional properties, which are grouped in a
 * collection. The conversion process uses a State pattern
 * for switching state values.
 */
public final class BWParser {
//	  -- Main Attributes
    /** The name of this class. */
	private static final String classname = BWParser.class.getName();
//	  -- Inner Classes
	/** Represents a Multi-Dimensional properties. */
	private class Properties {
	    private StringBuffer dimensionProperty = null;
	    private StringBuffer mandDimensionProperty = null;
	    private StringBuffer exceptProperty = null;
	    private StringBuffer filterProperty = null;
	    private StringBuffer filterSlicerProperty = null;
	    private StringBuffer orderProperty = null;
	    private StringBuffer slicerProperty = null;
	    private StringBuffer orderbydimProperty = null;
	    private StringBuffer sapvariableProperty = null;
	    private StringBuffer setsProperty = null;
	    private StringBuffer currencyProperty = null;
	    private StringBuffer uomProperty = null;
	    private StringBuffer withMemberProperty = null;

	    final void init() {
		        dimensionProperty = new StringBuffer();
		        mandDimensionProperty = new StringBuffer();
		        slicerProperty = new StringBuffer();
		        orderProperty = new StringBuffer();
		        filterProperty = new StringBuffer();
		        filterSlicerProperty = new StringBuffer();
		        exceptProperty = new StringBuffer();
		        orderbydimProperty = new StringBuffer();
		        sapvariableProperty = new StringBuffer();
		        setsProperty = new StringBuffer();
		        currencyProperty = new StringBuffer();
		        uomProperty = new StringBuffer();
		        withMemberProperty = new StringBuffer();
	    } // closing brace for the method init()

	    final void addDimension(String dimension) {
		        dimensionProperty.append(dimension);
	    } // closing brace for the method addDimension(String dimension)

	    final void addMandDimension(String dimension) {
		        mandDimensionProperty.append(dimension);
	    } // closing brace for the method addMandDimension(String dimension)

	    final void addExcept(String dimension) {
		        exceptProperty.append(dimension);
	    } // closing brace for the method addExcept(String dimension)

	    final void addFilter(String filter) {
		        filterProperty.append(filter);
	    } // closing brace for the method addFilter(String filter)

	    final void addFilterExcept(String filterExcept) { 
		        filterSlicerProperty.append(filterExcept);
	    } // closing brace for the method addFilterExcept(String filterExcept)

	    final void addOrder(String order) {
		        orderProperty.append(order);
	    } // closing brace for the method addOrder(String order)

	    final void addSlicer(String slicer) {
		        slicerProperty.append(slicer);
	    } // closing brace for the method addSlicer(String slicer)

	    final void addOrderByDim(String orderbyDim) {
		        orderbydimProperty.append(orderbyDim);
	    }
	    
	    final void addSapVariable(String sapVariable) {
		        sapvariableProperty.append(sapVariable);
	    }

	    final void addSets(String sets) {
		        setsProperty.append(sets);
	    }

	    final void addCurrency(String crncy) {
		        currencyProperty.append(crncy);
	    }

	    final void addUOM(String uom) {
		        uomProperty.append(uom);
	    }

	    final void addWithMember(String withMember) {
		        withMemberProperty.append(withMember);
	    }

	    final void set(PropertySheet ps) throws PropertyException {
		        ps.setProperty("MDSelector.DimensionProperties", dimensionProperty.toString());
		        ps.setProperty("MDSelector.MandDimensionProperties", mandDimensionProperty.toString());
		        ps.setProperty("MDSelector.Except", exceptProperty.toString());
		        ps.setProperty("MDSelector.Filter", filterProperty.toString());
		        ps.setProperty("MDSelector.OrderBy", orderProperty.toString());
		        ps.setProperty("MDSelector.Where" , slicerProperty.toString());
		        ps.setProperty("MDSelector.FilterSlicer" , filterSlicerProperty.toString());
		        ps.setProperty("MDSelector.OrderByDimension", orderbydimProperty.toString());
		        ps.setProperty("MDSelector.SapVariables", sapvariableProperty.toString());
		        ps.setProperty("MDSelector.Sets", setsProperty.toString());
		        ps.setProperty("MDSelector.CurrencyConv", currencyProperty.toString());
		        ps.setProperty("MDSelector.UOMConv", uomProperty.toString());
		        ps.setProperty("MDSelector.WithMember", withMemberProperty.toString());
	    } // closing brace for the method set(PropertySheet ps)
	} // closing brace for the class Properties
	
	/** Interface for all the parsers used by this class. */
	private interface Parser {
	    /**
		     * Parses a specific portion of a SQL query
		     * based on the type of parser used.
		     */
	    void parse() throws DataAccessException, Exception;
	} // closing brace for the interface Parser
	
	/**
	 * Is a utility class for help in reading an individual
	 * quoted string found in a SQL query passed to us.
	 */
	private class QuotedStrings {
	    private int quotedStringIndex = 0;
	    private List quotedStrings = null;

	    QuotedStrings() {
		        quotedStringIndex = 0;
		        quotedStrings = new Vector(C.INITIAL_QUOTED_STRINGS_SIZE);
	    } // closing brace for the constructor QuotedStrings()

	    final void add(String quotedString) {
		        quotedStrings.add(quotedString);
	    } // closing brace for the method add(String quotedString)

	    final String next() throws DataAccessException {
		        String methodName = "next";
		        String s = null;

		        if (quotedStringIndex < quotedStrings.size()) {        
			s = (String) quotedStrings.get(quotedStringIndex++);
		        }
		        else
		            throwException("TokenizerQuote", new Object[] {s}, className, methodName);

		        return s;
	    } // closing brace for the method next()
	} // closing brace for the class QuotedStrings
	
	/** 
	 * FilterParser is the "filter [(]...[)]" parser
	 * of the state pattern.
	 */
	private class FilterParser implements Parser { 
	    private String dimension = null;
	    private String measure = null;
	    private String op = null;
	    private String value = null;
	    private String slicer = null;

	    public final void parse() throws DataAccessException {
		    String methodName = "FilterParser.parse";
		    parsers.remove("where");

		    if (wordTokenizer.countTokens() > 8) { 
			if ("(".equals(nextToken())) {
				dimension = nextToken();

				if (",".equals(nextToken())) 
				    parseBooleanOperations();
				else
				    // ERROR
				    throwException("FilterMissing,", null, className, methodName);
			}
			else
			    // ERROR
			    throwException("FilterMissing(", null, className, "FilterParser.parse");
		    }
		    else
		        // ERROR
			throwException("FilterMalformedFilter", null, className, methodName);
	    } // closing brace for the method parse() 

	    private void parseBooleanOperations() throws DataAccessException {
		    String methodName = "FilterParser.parseBooleanOperations";
		    String word = null;

		    while (wordTokenizer.hasMoreElements()) {
			word = nextToken();

			if (")".equals(word)) {
			    addFilter("3");
			    break;
			}
			else if ("(".equals(word) && value == null) 
				parseBooleanOperaton();
			else if ("and".equalsIgnoreCase(word))
			    addFilter("1");
			else if ("or".equalsIgnoreCase(word))
				addFilter("2");
			else
			    // ERROR
			    throwException("FilterBadKeyword", new Object[] {word}, className, methodName);
		    }
	    } // closing brace for the method parseBooleanOperations()

	    private void parseBooleanOperaton() throws DataAccessException {
		    String methodName = "FilterParser.parseBooleanOperaton";

		    if (wordTokenizer.countTokens() >= 3) {
			measure = nextToken();
			op = nextToken();
			value = nextToken();

			if (quoted)
			    value = '"' + value +  '"';

			if (checkForParen(new String[] {measure, op, value}))
				// ERROR
				throwException("FilterMalformedFilter", null, className, methodName);
			else
				slicer = parseFilterSlicer();
		    }
		    else
		        // ERROR
			throwException("FilterMalformedBooean", null, className, methodName);
	    } // closing brace for the method parseBooleanOperaton()

	    private boolean checkForParen(String[] strs) {
		    boolean check = false;

		    for (int i = 0; i < strs.length; i++) {
			if (")".equals(strs[i]) || "(".equals(strs[i])) {
			    check = true;
			    break;
			}
		    }
		    return check;
	    } // closing brace for the method checkForParen(String[] strs)

	    private String parseFilterSlicer() throws DataAccessException { 
		    String methodName = "FilterParser.parseFilterSlicer";
		    String word = null;
		    StringBuffer slicer = new StringBuffer();
		    word = nextToken();
		                                                               
		    if ("sliced".equalsIgnoreCase(word)) {
			word = nextToken();

			if (!"by".equalsIgnoreCase(word))
			    // ERROR
			    throwException("FilterSlicedMissingBy", new Object[] {word}, className, methodName);

			while (wordTokenizer.hasMoreElements()) {
			    word = nextToken();
			
			    if (")".equals(word))
			        break;
			    slicer.append('"').append(word).append('"').append(',');
			}
		    }
		    else {  
			if (!")".equals(word))
			    // ERROR
			    throwException("FilterExtraWords", new Object[] {word}, className, methodName);
		    }
		    // delete the trailing comma
		    if (slicer.length() > 2)
			slicer.deleteCharAt(slicer.length() - 1);

		    return slicer.toString();
	    } // closing brace for the method parseFilterSlicer()

	    private void addFilter(String chain) throws DataAccessException {
		    int dim = 0;
		    int oper = 0;
		    String methodName = "FilterParser.addFilter";

		    if (value == null)
		        // ERROR
			throwException("FilterMalformedBooean", null, className, methodName);

		    dim = dimensions.indexOf(dimension);
		    oper = operators.indexOf(op);

		    // ERROR
		    if (dim < 0)
			throwException("FilterDimIndex", new Object[] {dimension}, className, methodName);
		    else if (oper < 0)
			// ERROR
			throwException("FilterOperatorIndex", new Object[] {op}, className, methodName);
		    else {    
			properties.addFilter(MessageFormat.format(Patterns.FILTER_PROPERTY_FORMAT, new Object[] {new Integer(dim), measure, op, value, chain}));
			properties.addFilterExcept(MessageFormat.format(Patterns.FILTER_SLICER_PROPERTY_FORMAT, new Object[] {slicer}));
		        value = null;
		    }
	    } // closing brace for the method addFilter(String chain)
	} // closing brace for the class FilterParser
//	  -- Attributes
	/**
	 * The className member contains the name of the class. It is used
	 * for information messages.
	 */
	private final String className = getClass().getName();
	
	/** The dimensions member is a list of all dimension names in a cube. */
	private List dimensions = null;
	
	/** The measures member is a list of all measures in a cube. */
    private List measures = null;
    
    /** The currencies member is a list of all types of currencies */
    private List currencies = null;
    
    /** The unittypes member is a list of all types of UOMs */
    private List unittypes = null;
	
    /** The operators member is a list of all boolean operators. */
	private List operators = null;
	
	/** Descendant Flags */
	private List descendantflags = null;

	private List withfunctions = null;
	
	private List memberfunctions = null;

	/** The parsers member is a collection of parsers. 
	    * Before running this parser, a collection of a predefined set of parsers
	    * is initialized.  The contents of the collection will be
	    * appropriately replaced/removed as constraints are processed. */
	private Map parsers = null;
	
	/** The wordTokenizer member breaks a SQL query into multiple tokens. */
	private StringTokenizer wordTokenizer = null;
	
	/**
	 * The ps member contains the properties to be parsed, and the
	 * returned MD properties.
	 */
	private PropertySheet ps = null;
	
	/** The measrCount member stores the number of mesaures read. */
	private int measrCount = 0;

	private Properties properties = null;

	private QuotedStrings quotedStrings = null;
	private boolean quoted = false;

    private int withIndexnotDimension = 1000;
	
	/** 
	 * The constructor initializes this class with
	 * the property sheet to be parsed.
	 */
	public BWParser(PropertySheet ps) {
		    this.ps = ps;
		 
		    if (ps != null) {
	    		setOperators(ps.getProperty(Patterns.BOOLEAN_OPERATORS));
			setDescFlags(ps.getProperty(Patterns.DESCANDANT_FLAGS));
            setWithFuncts(ps.getProperty(Patterns.WITHFUNCTIONS));
            setMemberFuncts(ps.getProperty(Patterns.MEMBERFUNCTIONS));                
		    }              
		properties = new Properties();
	} // closing brace for the constructor BWParser(PropertySheet ps)
	
	/**
	 * The method extracts the SQL query from the property sheet,
	 * converts it into multi-dimensional properties, and stores
	 * them back into the property sheet.
	 */
	public static final void parse(PropertySheet ps) throws Exception {
		    BWParser p = new BWParser(ps);
		    p.parse();
	} // closing brace for the method parse(PropertySheet ps)
	
	private static String fixParentheses(String strSrc) {
		                   StringTokenizer tokens = null;
		                   StringBuffer strTar = null;

		                   if (strSrc != null) {
			     tokens = new StringTokenizer(strSrc, "(,)", true);
			     strTar = new StringBuffer();

			     while (tokens.hasMoreTokens())
				                strTar.append(' ').append(tokens.nextToken()).append(' ');

                            return strSrc = strTar.toString();                            
		                   }                            
		                   return strSrc;                     
	} // closing brace for the method fixParentheses(String strSrc)

//method added for supporting curly braces passed as "\{" and "\}"

private static String fixCurlyBrackets(String strSrc) {
		           StringCharacterIterator sct = new StringCharacterIterator(strSrc);
		           char chrTemp = sct.current();
		           StringBuffer strTar = new StringBuffer();
		           char chrNext = '\uffff';

		           while (chrTemp != StringCharacterIterator.DONE) {

			     if (chrTemp == '\\') {
				                chrNext = sct.next();
				                
				                if (chrNext == '{')
					           strTar.append(" \\{ ");
				                else if (chrNext == '}')
					           strTar.append(" \\} ");
				                else {
					           strTar.append(chrTemp);
					           strTar.append(chrNext);
				                }
			     }
			     else
				                strTar.append(chrTemp);
			     chrTemp = sct.next(); // get the next character
		           }			 
		           return strSrc = strTar.toString();                     
	} // closing brace for the method fixCurlyBrackets(String strSrc)


	/**
	 * The method does the actual conversion of the SQL query in the
	 * ps member into the corresponding multi-dimensional properties.
	 */
	public void parse() throws Exception {
		    String command = null;
    		              
		    if (ps != null) {
	    		    init();
	    		    command = ps.getProperty(Patterns.COMMAND_PROPERTY);
	    		    parse(command);
		             properties.set(ps);
			ps.setProperty("MDSelector.MeasuresCount", Integer.toString(measrCount));
		    }
	} // closing brace for the method parse()
	
	private void throwException(String errorKey, Object[] errorParameters, String className, String methodName) throws DataAccessException {
		    Object[] objs = (Object[]) null;

		    if (errorParameters == null) {
			objs = new Object[3];
    			objs[0] = className;
	    		objs[1] = methodName;
	    		objs[2] = ps.getProperty(Patterns.COMMAND_PROPERTY);
		    }
		    else {
			objs = new Object[3 + errorParameters.length];
			objs[0] = className;
			objs[1] = methodName;
			objs[2] = ps.getProperty(Patterns.COMMAND_PROPERTY);
			System.arraycopy(errorParameters, 0, objs, 3, errorParameters.length);
		    }
		    throw new DataAccessException(className, errorKey, objs);
	    } // closing brace for the method throwException(String errorKey, Object[] errorParameters, String className, String methodName)
	
	/**
	 * The method initializes the operators to be used for all
	 * WHERE and FILTER constraints.
	 */
	private void setOperators(String ops) {
		    StringTokenizer tokens = null;
		                
		    if (ops == null )
			ops = "";
		    else if (ops.length() > 3 && ops.charAt(0) == '{') {
			ops = ops.replace('{', ' ');
			ops = ops.replace('}', ' ');
		    }                
    		tokens = new StringTokenizer(ops);
		operators = new Vector(C.NUMBER_OF_OPERATORS);

		    while (tokens.hasMoreTokens())
			operators.add(tokens.nextToken());
	} // closing brace for the method setOperators(String ops)
	

	private void setDescFlags(String flags) {
		                   StringTokenizer tokens = null;
		                
		                   if (flags == null )
			     flags = "";
		                   else if (flags.length() > 3 && flags.charAt(0) == '{') {
			     flags = flags.replace('{', ' ');
			     flags = flags.replace('}', ' ');
		                   }                
    		tokens = new StringTokenizer(flags);
		descendantflags = new Vector(C.NUMBER_OF_OPERATORS);

		                   while (tokens.hasMoreTokens())
			                     descendantflags.add(tokens.nextToken().toUpperCase());
	} // closing brace for the method setDescFlags(String flags)


	/**
	 * The method initializes the functions allowed in
	 * WITH [MEMBER | SET] clauses.
	 */
	private void setWithFuncts(String withFuncts) {
		BWConnection.logstuff("in from BWParse.setWithFuncts withFuncts  - " + withFuncts);
		StringTokenizer tokens = null;
		
		if (withFuncts == null )
			withFuncts = "";
		else if (withFuncts.length() > 3 && withFuncts.charAt(0) == '{') {
			withFuncts = withFuncts.replace('{', ' ');
			withFuncts = withFuncts.replace('}', ' ');
		}                  

		tokens = new StringTokenizer(withFuncts);
		withfunctions = new Vector(C.NUMBER_OF_OPERATORS);

		while (tokens.hasMoreTokens())
			withfunctions.add(tokens.nextToken().toUpperCase());
		
		BWConnection.logstuff("returning from BWParse.setWithFuncts withfunctions  - " + withfunctions.toString());
	} // closing brace for the method setWithFuncts(String withFuncts)

	/**
	 * The method initializes the list of MDX member functions.
	 */
	private void setMemberFuncts(String memberFuncts) {
		
		BWConnection.logstuff("in from BWParse.setMemberFuncts memberFuncts  - " + memberFuncts);
		StringTokenizer tokens = null;
		if (memberFuncts == null )
			memberFuncts = "";
		else if (memberFuncts.length() > 3 && memberFuncts.charAt(0) == '{') {
			memberFuncts = memberFuncts.replace('{', ' ');
			memberFuncts = memberFuncts.replace('}', ' ');
		}                  

		tokens = new StringTokenizer(memberFuncts);
		memberfunctions = new Vector(C.NUMBER_OF_OPERATORS);

		while (tokens.hasMoreTokens())
			memberfunctions.add(tokens.nextToken().toUpperCase());
		BWConnection.logstuff("returning from BWParse.setMemberFuncts memberfunctions  - " + memberfunctions.toString());
	} // closing brace for the method setMemberFuncts(String memberFuncts)


	/**
	 * The method initializes the quoted strings from the SQL query. 
	 */
	private void setQuotedStrings(String sql) {
		    StringTokenizer tokens = null;
		    String element = null;
		
		    quotedStrings = new QuotedStrings();
    		tokens = new StringTokenizer(sql, "\"");

		    if (tokens.hasMoreTokens()) {
			if (sql.charAt(0) != '"')
			   tokens.nextToken();

			while (tokens.hasMoreTokens()) {
        			element = tokens.nextToken();
        			quotedStrings.add(element);

			     if  (tokens.hasMoreTokens()) 
			        tokens.nextToken();
		        }
		    }
	} // closing brace for the method setQuotedStrings(String sql)


	private String nextToken() throws DataAccessException {
		    String methodName = "nextToken";
		    String token = null;

		    token = wordTokenizer.nextToken();

		    if (token.length() > 0 && token.charAt(0) == '"') {
			quoted = true;

			while (!token.endsWith("\"") && wordTokenizer.hasMoreTokens()) 
				token = wordTokenizer.nextToken();

			token = quotedStrings.next();
		        }
		    else
			quoted = false;

		    return token;
	} // closing brace for the method nextToken() 

	private void parse(String sql) throws DataAccessException, Exception {
		    String methodName = "parse";
		    String s = null;
		    Parser p = null;
		      
		    setQuotedStrings(sql);
		    wordTokenizer = new StringTokenizer(fixCurlyBrackets(fixParentheses(sql)));

		    while (wordTokenizer.hasMoreTokens()) {
			s = wordTokenizer.nextToken().toLowerCase();
			
			if (parsers.containsKey(s)) {
				p = (Parser) parsers.get(s);
			       p.parse();
			}
		        else
				throwException("ParseUnknownKeyword", new Object[] {s}, className, methodName);
		    }
	} // closing brace for the method parse(String sql)

	private void init() throws Exception {
		    dimensions = new Vector(C.INITIAL_DIMENSION_SIZE);
		    measures = new Vector(C.INITIAL_DIMENSION_SIZE);

                    // lists used to validate currencies and UOMs during parsing
                    currencies = new Vector(C.INITIAL_CURRENCY_SIZE);
                    unittypes = new Vector(C.INITIAL_CURRENCY_SIZE);

		    properties.init();

		    parsers = new HashMap(C.PARSER_POOL_SIZE);
		    measrCount = 0;
		    parsers.put("select", new Parser() {
                    			public void parse() throws DataAccessException {
                        			 parseSelect();
	                		}
		    	});
	} // closing brace for the method init()

	/** The method parses the "SELECT ... FROM  ...". */
	private void parseSelect() throws DataAccessException {
		    String word = null;

		    while (wordTokenizer.hasMoreTokens()) {
		        word = nextToken(); 

			if ("from".equalsIgnoreCase(word)) {
				parsers.remove("select");

			    parsers.put("where", new Parser() {
				        	public void parse() throws DataAccessException, Exception {
				        	    	parseWhere();
				                	}
	            	    });
				parsers.put("order", new Parser() {
                        			public void parse() throws DataAccessException {
				        	    	parseOrder();
	                			}
	            			});
				parsers.put("except", new Parser() {
                        			public void parse() throws DataAccessException {
				        	    	parseExcept();
				                	}
			                });

				parsers.put("sapvariables", new Parser() {
                        			public void parse() throws DataAccessException {
				        	    	parseSapVariables();
				                	}
			                });

				parsers.put("descendants", new Parser() {
                        			public void parse() throws DataAccessException {
				        	    	parseDescendants();
				                	}
			                });
				parsers.put("ancestor", new Parser() {
                        			public void parse() throws DataAccessException {
				        	    	parseAncestor("Ancestor");
				                	}
			                });

				parsers.put("ancestors", new Parser() {
                        			public void parse() throws DataAccessException {
				        	    	parseAncestor("Ancestors");
				                	}
			                });

				parsers.put("currency_conversion" , new Parser() {
					public void parse() throws Exception {
      BapiFactory m_nativeHandle = (BapiFactory) BWSession.getHandle();
     
      String[][] currNames = m_nativeHandle.getCurrency();
      if (currNames != null)
          for (int i =0; i< currNames.length ; i++)
                    currencies.add(currNames[i][0]);

						parseCurrency();
					}
				});

				parsers.put("uom_conversion" , new Parser() {
					public void parse() throws Exception {
      BapiFactory m_nativeHandle = (BapiFactory) BWSession.getHandle();
      String[][] uomNames = m_nativeHandle.getUOMTypes();
      if (uomNames != null)
          for (int i =0; i< uomNames.length ; i++)
                    unittypes.add(uomNames[i][0]);

						parseUOM();
					}
				});

				parsers.put("with" , new Parser() {
					public void parse() throws Exception {
						parseWithMember();
					}
				});
			    parsers.put("filter" , new FilterParser());
			     
			    break;
		      	}
			else if (!",".equals(word)) 
				parseDimension(word);
		    }
	} // closing brace for the method parseSelect()
	
	/**
	 * The method parses the name of the measure in the "SELECT ... FROM"
	 * clause. The measure is added to the multi-dimensional properties.
	 */
	private void parseDimension(String word) throws DataAccessException {
		    int table = 0;
		    int dim = 0;
		    String methodName = "parseDimension";
		    String measure = null;
		    StringTokenizer strTokenizer = null;

		    word = word.replace('\u0003', ' '); // control-character separators become spaces

		    strTokenizer = new StringTokenizer(word, ".");
		    table = strTokenizer.countTokens();
		    if (table == 1) {
			dimensions.add(word);
		    }
		    else if (table == 2) {

			measure = strTokenizer.nextToken();
			if (!"Measures".equalsIgnoreCase(measure)) {
			dim = dimensions.indexOf(measure);
			    if (dim < 0) {
				throwException("SelectMissingDimension", new Object[] {measure}, className, methodName); 
			    }
			    else if (word.toLowerCase().endsWith("lvl_unam") || 
				word.toLowerCase().endsWith("lvl_number")|| 
				word.toLowerCase().endsWith("mem_unam") ||
				word.toLowerCase().endsWith("mem_cap")|| 
				word.toLowerCase().endsWith("drilled_down") || 
				word.toLowerCase().endsWith("parent_same_as_prev"))  {
				properties.addMandDimension(MessageFormat.format (Patterns.MAND_DIMENSION_PROPERTY_FORMAT, new Object[] {new Integer(dim), word}));
			    }
			    else {
			properties.addDimension(MessageFormat.format (Patterns.DIMENSION_PROPERTY_FORMAT, new Object[] {new Integer(dim), word}));
			    }
			 }
              		else {
				measures.add(word);
				measrCount++;
			}
		    }
	} // closing brace for the method parseDimension(String word)
	
	/**
	 * The method parses the "WHERE ...".
	 */
	private void parseWhere() throws DataAccessException, Exception {
        	int nodes = 0;
		    String methodName = "parseWhere";
		    String word = null;

		    while (wordTokenizer.hasMoreTokens()) {
			word = nextToken();

			if (parsers.containsKey(word.toLowerCase())) {
				if (nodes == 0)
				    // ERROR
				    throwException("WhereEmpty", null, className, methodName);

				parsers.remove("where");
		            	((Parser) parsers.get(word.toLowerCase())).parse();
			        break;
			}
			else {
				if (word.indexOf('.') >= 0) {
				        nodes++;
				        properties.addSlicer(MessageFormat.format(Patterns.SLICER_PROPERTY_FORMAT, new Object[] {word}));
				}
				else
				    // ERROR
				    throwException("WhereMissingDot", new Object[] {word}, className, methodName);
			    }
		    }
	} // closing brace for the method parseWhere()
	
	/**
	 * The method parses the "ORDER BY ...".
	 */
	private void parseOrder() throws DataAccessException {
		    String methodName = "parseOrder";
		    int nodes = 0;
		    String word = null;
		    String dimVal = null;
		    String dimName = null;
		    String dimSort = null;

			if (wordTokenizer.countTokens() == 2) {
			word = nextToken();

			if ("by".equalsIgnoreCase(word))
		        	properties.addOrder(nextToken());
			else
			    // ERROR
			    throwException("OrderMissingBy", new Object[] {word}, className, methodName);
		    }
		    else if (wordTokenizer.countTokens() < 2) 
			// ERROR
			throwException("OrderMissing", null, className, methodName);
		    else if (wordTokenizer.countTokens() > 2) {
		    	    word = nextToken();

			if (!"by".equalsIgnoreCase(word))
			    // ERROR
			    throwException("OrderMissingBy", new Object[] {word}, className, methodName);

		          word = nextToken ();
		        
		        	if (word.equalsIgnoreCase("ASC")    || word.equalsIgnoreCase("BASC") || 
		        	    word.equalsIgnoreCase("DESC")   || word.equalsIgnoreCase("BDESC")) {
				       properties.addOrder(word);  
                       word = nextToken ();
                      }
			if ("(".equals(word)) {
			    	while (wordTokenizer.hasMoreElements()) {
					       dimName = nextToken();
					       word = nextToken();

					       if (",".equals(word)) {
						      dimVal = nextToken();
						      word = nextToken();

		 				    if (")".equals(word)) {
		 					         dimSort = nextToken();
		 					         addOrderbyDim(dimName, dimVal, dimSort);
		 						  
							/* this optional, if the orderby clause has more dimensions*/
							  
		 					  if (wordTokenizer.hasMoreElements()) {
                     					word = nextToken();
                     					   if (!"(".equals(word)) 
                     					         break;  
                         	                    }
				                else
					               break;
		 					  }
		 				   }
		 		            else 
							// ERROR
							throwException("OrderMissing", null, className, methodName);
			    	}  
			}
			else
			    // ERROR
			    throwException("OrderMissing", null, className, methodName);
		    }
		    else
			// ERROR
			throwException("OrderExtraTokens", null, className, methodName);		    
	} // closing brace for the method parseOrder()

/**
 * The method parses the "SAP Variables ...".
 */
	private void parseSapVariables() throws DataAccessException {
   int nodes = 0;
   String methodName = "parseSAPVariables";
   String word = null;

   String varName  = null;
   String varOp = null;
   String varLow = null;
   String varHigh = null;

   word = nextToken();
   if (!word.startsWith("("))
      throwException("SAPVariablesInvalidParameter", new Object[]{word}, className, methodName);

   while (wordTokenizer.hasMoreTokens()) {
      word = nextToken();
      if (word.startsWith("(")) {
         varName = nextToken();
         
         word = nextToken();
         if (word.startsWith("I") || word.startsWith("i")) 
            word = "Including";
         else if (word.startsWith("E") || word.startsWith("e")) 
            word = "Excluding";
         else
            throwException("SAPVariablesInvalidArgument", new Object[]{word}, className, methodName);   
          
         varOp = word;
         varLow = nextToken();
         varHigh = null;
         
         for (word = nextToken(); word.startsWith(":"); word = nextToken()) {
            if (word.startsWith(":")) {
                  varLow += " colin ";
                  word = nextToken();
                  varLow += word;
            }
         }   

         if (word.startsWith(")"))
            addSapVaraible(varName, varOp, varLow, null);
         else {  
            varHigh = word; 
            word = nextToken();
            
            if (word.startsWith(")"))
               addSapVaraible(varName, varOp, varLow, varHigh);
            else
               throwException("SAPVariablesInvalidParameter", new Object[]{word}, className, methodName);   
         }
      } 
      else
         break;
   }
}

	// parcing for descendants format descendants([customer].[Customer].[All Customers], 2 ,'SELF')
	//                                        descendants([customer].[Customer].[All Customers], 1 ,'BEFORE')
	//                                        descendants([customer].[Customer].[All Customers], 2 ,'LEAVES')

	private void parseDescendants() throws DataAccessException {

	int descIndex = -1;
	String methodName = "parseSets";
	String word = null;
	String descDim = null;
	String dimensionVal = null;
	String descFlag = null;
	int dimensionIndex = 0;
                   try {
			    	word = nextToken(); // parse the first paranthesis
			    	if (!word.startsWith("("))
			            throwException("DescendantsInvalidParameter", new Object[]{word}, className, methodName);

                                  while (wordTokenizer.hasMoreTokens()) {
			       descDim = nextToken();  // parse the dimension 
                  			       StringTokenizer strTokenizer = null;
			       strTokenizer = new StringTokenizer(descDim, ".");
			       word = strTokenizer.nextToken();
			       
			    	      dimensionIndex = dimensions.indexOf(word);
			       
			       if (dimensionIndex < 0) {
						throwException("SelectMissingDimension", new Object[] {word}, className, methodName); 
			       }
			       else 
			       {
				   dimensionVal = nextToken();  // parse the parent[Dim].[dim] 
    		                         descFlag = nextToken().toLowerCase(); // parse descendant Flag
			     	          if (!descFlag.startsWith(")")) {
                  				         descIndex = descendantflags.indexOf(descFlag.toUpperCase());          

						   if (descIndex == -1)
						        	throwException("InvalidDescFlag", new Object[] {descFlag}, className, methodName);
		               			  }
			              else {
			                     addSets(dimensionIndex, "Descendants", dimensionVal, null);
			                      break; 
			              }

			               addSets(dimensionIndex, "Descendants", dimensionVal, descFlag);    
							      
			            word = nextToken(); // parse the paranthesis  
			            return;  
			       }                             
		                     }
			    }
			    catch(DataAccessException e) {
				throw e;
			    }
			    catch(Exception e) {
				throwException("DescendantsInvalidParameter", new Object[]{e.toString()}, className, methodName);
			    }
	}

		private void parseAncestor(String keyword) throws DataAccessException {

	int descIndex = -1;
	String methodName = "parseSets";
	String word = null;
	String ascDim = null;
	String dimensionVal = null;
	String descFlag = null;
	int dimensionIndex = 0;

			    word = nextToken(); // parse the first paranthesis
			    if (!word.startsWith("("))
			        throwException("AncestorInvalidParameter", new Object[]{word}, className, methodName);

                                  while (wordTokenizer.hasMoreTokens()) {
			       ascDim = nextToken();  // parse the dimension 
                  			       StringTokenizer strTokenizer = null;
			       strTokenizer = new StringTokenizer(ascDim, ".");
			       word = strTokenizer.nextToken();
			       
			    	      dimensionIndex = dimensions.indexOf(word);
			       
			       if (dimensionIndex < 0) {
					throwException("SelectMissingDimension", new Object[] {word}, className, methodName); 
			       }
			       dimensionVal = nextToken();  // parse the parent[Dim].[dim] 
		               addSets(dimensionIndex, keyword, dimensionVal, null);    
							      
			        word = nextToken(); // parse the paranthesis  
			        return;                               
		     }
	    
	}


	// parses currency_conversion(measure, currency [, rate type [, effective date]])

	private void parseCurrency() throws DataAccessException {


	int crncyIndex = 0;
	int measrIndex = 0;
	String methodName = "parseCurrency";
	String word = null;
	String crncyMeasure = null;
	String toCurrency = null;
	String effectDate = null;
	String rateType = null;

			    word = nextToken(); // parse the first paranthesis
			    if (!word.startsWith("("))
			        throwException("CurrencyConversionInvalidParameter", new Object[]{word}, className, methodName);

                          if (wordTokenizer.hasMoreTokens()) {
			crncyMeasure = nextToken();  // parse the from measure 
			crncyMeasure = crncyMeasure.trim();

                                if (!crncyMeasure.equalsIgnoreCase("ALL-MEASURES")) {
			    measrIndex = measures.indexOf(crncyMeasure);
                       	 	    if (measrIndex < 0)
		         	            throwException("CurrencyConversionMeasrIndex", new Object[] {crncyMeasure}, className, methodName);

			       }
			else
			   measrIndex = 9999;
			
				 
			toCurrency = nextToken();  // parse the target currency
			crncyIndex = currencies.indexOf(toCurrency);

     		                    if (crncyIndex < 0)
		         	        throwException("CurrencyConversionCrncyIndex", new Object[] {toCurrency}, className, methodName);

			word = nextToken(); // parse the rateType
			if (word.startsWith(")"))
				rateType = "M";  // default rate type if rateType is missing in the query
			else {
				rateType = word;
				word = nextToken();
			}

			if (word.startsWith(")"))
				effectDate = null;  // ok if effective date is blank 
			else {
				effectDate = word;
				word = nextToken(); // parse the paranthesis
			}
					
			properties.addCurrency(MessageFormat.format(Patterns.CURRENCY_PROPERTY_FORMAT, new Object[]{Integer.toString(measrIndex), toCurrency, effectDate, rateType}));
			return;
		 }                             
	}

	// parses uom_conversion(measure, unit)

	private void parseUOM() throws DataAccessException {


	int crncyIndex = 0;
	int measrIndex = 0;
	String methodName = "parseUOM";
	String word = null;
	String uomMeasure = null;
	String toUOM = null;

			word = nextToken(); // parse the first paranthesis
			try {
				    if (!word.startsWith("("))
					throwException("UOMConversionInvalidParameter", new Object[]{word}, className, methodName);

					if (wordTokenizer.hasMoreTokens()) {
						uomMeasure = nextToken();  // parse the from measure 

						uomMeasure = uomMeasure.trim();

						if (!uomMeasure.equalsIgnoreCase("ALL-MEASURES")) {
							measrIndex = measures.indexOf(uomMeasure);
							if (measrIndex < 0)
								throwException("UOMConversionMeasrIndex", new Object[] {uomMeasure}, className, methodName);
						} else
							measrIndex = 9999;

						toUOM = nextToken();  // parse the UOM

						crncyIndex = unittypes.indexOf(toUOM);

						if (crncyIndex < 0)
							throwException("UOMConversionUOMIndex", new Object[] {toUOM, unittypes.toString()}, className, methodName);

						word = nextToken(); // parse the paranthesis

						properties.addUOM(MessageFormat.format(Patterns.UOM_PROPERTY_FORMAT, new Object[]{Integer.toString(measrIndex), toUOM}));
						return;
					}                             
			} catch (Exception e) {
				throwException("UOMConversionInvalidParameter", new Object[]{e.toString()}, className, methodName);
			}
	}

	// parse for with member

  private void parseWithMember() throws DataAccessException {

      int withIndex = -1, withFunctionIndex = -1;
	boolean withFunctionFlag = false;
	String methodName = "parseWithMember";
	HashSet withParameters = new HashSet();
	String word = null;
	String calcMemberName = null;
     String memberName = null;
   String asClause = null;
	String withFunction = null;
     String setClause = "";
	String finalClause = null;
    String newword = null;
    String withType = null;

	word = nextToken();
	if (word.equalsIgnoreCase("Member") || word.equalsIgnoreCase("Set")) {
		withType = word;
	}
	else {
		throwException("WithMemberInvalidParameter", new Object[]{word}, className, methodName);
	}

	word = nextToken();

		while(wordTokenizer.hasMoreTokens()) {

			if (word.toUpperCase().startsWith("WITH")) {
				word = nextToken();
			}

			withIndexnotDimension = 1000; // used for indexing calculated members

			if (word.toUpperCase().startsWith("MEASURES"))
				withIndex = measures.indexOf(word);
			else
				withIndex = dimensions.indexOf(word);

			if (withIndex == -1) {

				// this is a calculated member definition
				withIndex = withIndexnotDimension++;
			} 

			calcMemberName = addSquareBrackets(word);

			// check for the AS keyword as was passed by the user. 
			asClause = nextToken(); 

			if (!asClause.equalsIgnoreCase("As"))
				throwException("WithMemberInvalidParameter", new Object[]{word}, className, methodName);              

			word = nextToken();

			if (!word.startsWith("(")) {

				withFunction = word;

				withFunctionIndex = withfunctions.indexOf(withFunction.toUpperCase());          

				if (withFunctionIndex == -1)
					throwException("InvalidWithFunction", new Object[] {withFunction}, className, methodName);

				withFunctionFlag = true; 
					
				setClause = " " + withFunction + " ";

				word = nextToken(); // this is the opening paranthesis
			} 
			else {

			setClause = " " + word + " ";

				word = nextToken(); 
			}

			while(wordTokenizer.hasMoreTokens()) {
                          
			if (word.toUpperCase().startsWith("WITH")) {
				word = nextToken();
			}

			if (word.equalsIgnoreCase("Member") || word.equalsIgnoreCase("Set")) {
				// if more than on calculated member found. need to add that to WithMembers property.
				properties.addWithMember(MessageFormat.format(Patterns.WITHMEMBER_PROPERTY_FORMAT, new Object[]{withType, Integer.toString(withIndex), calcMemberName, setClause})); 	 
				setClause = "";
				withType = word;
				word = nextToken();
				break;
			}

			if (word.startsWith("(") || word.startsWith(")") || word.startsWith("{") || word.startsWith("}") || word.startsWith("^") || word.startsWith("|") 
			|| word.startsWith("+") || word.startsWith("-") || word.startsWith("/") || word.startsWith("*") || word.startsWith(",") || word.startsWith(":") || word.startsWith("=") || word.startsWith("\\")) {
				if (word.startsWith("\\{"))
					word = "leftcurly";
				if (word.startsWith("\\}")) 
					word = "rightcurly";

				setClause += " " + word + " ";

				if (wordTokenizer.hasMoreTokens())
					word = nextToken();
				else 
					break;
			}

			 else if (word.startsWith("'") && word.endsWith("'")) {

				newword = word.substring(1, word.length() - 1);

				try { 
					double value = Double.parseDouble(newword);       
					setClause += newword;
				} 
				catch (NumberFormatException e) {
					setClause += " \"" + newword + "\" ";
				}

				if (!wordTokenizer.hasMoreTokens()) 
					break;

				word = nextToken();
			}

			else {

			withFunctionIndex = withfunctions.indexOf(word.toUpperCase());          

			if (withFunctionIndex != -1)
				withFunctionFlag = true; 
			else
				withFunctionFlag = false;

			if (!withFunctionFlag) {
				try { 
					double value = Double.parseDouble(word);       
					memberName = word;
				} 
				catch (NumberFormatException e) {
				memberName = addSquareBrackets(word);
				}
			}
			else {
				try { 
					double value = Double.parseDouble(word);       
					memberName = word;
				} 
				catch (NumberFormatException e) {
					memberName = addSquareBrackets(word);
				}
			}
			

			setClause += memberName + " " ;

			if (!wordTokenizer.hasMoreTokens()) 
				break;
			else
			word = nextToken();
				
			}
			}  // inner while loop

			// in case there is only one calculated statement.
			if (!wordTokenizer.hasMoreTokens()) 
				break;
 		}
	// at the last tagged member
	setClause += " " + word + " ";	
	properties.addWithMember(MessageFormat.format(Patterns.WITHMEMBER_PROPERTY_FORMAT, new Object[]{withType, Integer.toString(withIndex), calcMemberName, setClause})); 

  }

	private void addSets(int dim, String fn, String dimVal, String descFlag) throws DataAccessException {
		    String methodName = "addSets";
		    properties.addSets(MessageFormat.format(Patterns.SETS_PROPERTY_FORMAT, new Object[] {new Integer(dim), fn, dimVal, descFlag}));            
	} // closing brace for the method addSets(int dim, String fn, String dimVal, String descFlag)

	private void addSapVaraible(String varName, String varOp, String varLow, String varHigh) 
			throws DataAccessException {
		    String methodName = "addSapVaraible";
		    properties.addSapVariable(MessageFormat.format(Patterns.SAPVARIABLES_PROPERTY_FORMAT, new Object[] {varName, varLow, varHigh, varOp}));  
	} // closing brace for the method addSapVaraible(String varName, String varOp, String varLow, String varHigh)

	private void addOrderbyDim(String dimName, String dimVal, String dimSort) throws DataAccessException {
		    int dim = 0;
		    String methodName = "addOrderbyDim";
		    String dimension = null;
		    StringTokenizer strTokenizer = null;

		    strTokenizer = new StringTokenizer(dimName, ".");
		    dimension = strTokenizer.nextToken();

		    dim = dimensions.indexOf(dimension);
		    
		    if (dim < 0)
		        // ERROR
		        throwException("OrderByDimIndex", new Object[] {dimension}, className, methodName);
		    else
		        properties.addOrderByDim(MessageFormat.format(Patterns.ORDERBY_PROPERTY_FORMAT, new Object[] {new Integer(dim), dimVal, dimSort}));
	
	} // closing brace for the method addOrderbyDim(String dimName, String dimVal, String dimSort)


	/**
	 * The method parses the "EXCEPT (dimension.level, ...)".
	 */
	private void parseExcept() throws DataAccessException {
		    int nodes = 0;
		    String methodName = "parseExcept";
		    String word = null;
		
		    parsers.remove("where");
		    if (wordTokenizer.hasMoreElements()) {
		        word = nextToken();

			if ("(".equals(word)) {
			    while (wordTokenizer.hasMoreElements()) {
				word = nextToken();

				if (")".equals(word) && nodes == 0)			    
				        // ERROR
				        throwException("ExceptEmpty", null, className, methodName);
	
			          if (")".equals(word))
			              break;
		          	   else if (",".equals(word))
			               continue;
		          	   else {
			               nodes++;
			               addException(word);
			           }
			    }
			}
			else
		            // ERROR
		            throwException("ExceptMissing(", new Object[] {word}, className, methodName);
		    
		    }
		    else            
		        // ERROR
		        throwException("ExceptMissing", null, className, methodName);
	} // closing brace for the method parseExcept()
	
	/**
	 * The method adds a new exception to the multi-dimensional
	 * properties.
	 */
	private void addException(String except) throws DataAccessException {
		    int dim = 0;
		    String methodName = "addException";
		    String dimension = null;
		    StringTokenizer strTokenizer = null;

		    strTokenizer = new StringTokenizer(except, ".");

		    if (strTokenizer.countTokens() > 1) {
	    		dimension = strTokenizer.nextToken();
	    		dim = dimensions.indexOf(dimension);

			if (dim < 0)
			    // ERROR
			    throwException("ExceptDimIndex", new Object[] {dimension}, className, methodName);
			else
			    properties.addExcept(MessageFormat.format(Patterns.EXCEPT_PROPERTY_FORMAT, new Object[] {new Integer(dim) , except}));
		    }
		    else
		        // ERROR
		        throwException("ExceptInvalidDimension", new Object[] {except},className, methodName);
	} // closing brace for the method addException(String except)

	public String addSquareBrackets(String prmName) {

			BWConnection.logstuff("in BWParse.addSquareBrackets with tag - "+prmName);
			String newName = new String();
			int withFunctionIndex = -1;
			int memberFunctionIndex = -1;

			StringTokenizer st = null;
			st = new StringTokenizer(prmName, ".[]");

			while (st.countTokens() > 0) {

				String wkName = st.nextToken();
				String tmpName = new String();;

				// this condition is for member function
				if (wkName.indexOf("(") > -1) 
				{  
					StringTokenizer wst=null;  
					wst = new StringTokenizer(wkName, "(0123456789)");
					tmpName = wst.nextToken();
				}
				else
					tmpName = wkName;

				BWConnection.logstuff("in BWParse.addSquareBrackets with tmpName - "+tmpName);
				memberFunctionIndex = memberfunctions.indexOf(tmpName.toUpperCase());
				withFunctionIndex = withfunctions.indexOf(tmpName.toUpperCase());

				if (memberFunctionIndex == -1 && withFunctionIndex == -1) 
					newName  = newName + "[" + wkName + "]";
				else 
					newName += wkName; //should not add [ and ], if it is member function.

				if (st.countTokens() > 0)
					newName += ".";  
			}
			BWConnection.logstuff("returnins from BWParse.addSquareBrackets with tag - "+newName);
			return (newName); 
	} // closing brace for the method addSquareBrackets

	/**
	 * The C interface declares all the constants to be used by the
	 * BWParser.
	 */
	private interface C {
		/* The PARSER_POOL_SIZE constant represents the initial size of
		                 * the parsers collection. */
		int PARSER_POOL_SIZE =  12; 
		/* The INITIAL_DIMENSION_SIZE constant represents the initial size
		                 * of the dimensions member. */
		int INITIAL_DIMENSION_SIZE =  16;

        /* The INITIAL_CURRENCY_SIZE constant represents the initial size
		   * of the currencies member. */
        int INITIAL_CURRENCY_SIZE = 256;

		/* The INITIAL_QUOTED_STRINGS_SIZE constant represents the initial 
		                 * size of the quotedStrings member. */
		int INITIAL_QUOTED_STRINGS_SIZE =  16;
		/* The NUMBER_OF_OPERATORS constant represents the initial size
		                 * of the operators member. */
		int NUMBER_OF_OPERATORS =  16;
	} // closing brace for the interface C
	
	/**
	 * The Patterns interface defines all the patterns to be used
	 * by the BWParser.
	 */
	private interface Patterns {
		/** The COMMAND_PROPERTY pattern refers to the SQL query sent to the server. */
		String COMMAND_PROPERTY = "MDSelector.SQLCommand";
		/** The BOOLEAN_OPERATORS pattern refers to the collection of operators. */
		String BOOLEAN_OPERATORS = "BooleanOperator";
		/** The DESCANDANT_FLAGS pattern refers to the the list of flags to be used with the descendant keyword. */
		String DESCANDANT_FLAGS = "MDX_Sets_Function_Flags";
        String WITHFUNCTIONS = "WithMemberFunctions";
        String MEMBERFUNCTIONS = "MDXMemberFunctions";
		/** The DIMENSION_PROPERTY_FORMAT pattern refers to the format to be used in the corresponding property. */
		String DIMENSION_PROPERTY_FORMAT = "'{'{0},\"{1}\"'}'";
		/** The MAND_DIMENSION_PROPERTY_FORMAT pattern refers to the format of mandatory dimension property. */
		String MAND_DIMENSION_PROPERTY_FORMAT = "'{'{0},\"{1}\"'}'";
		/** The EXCEPT_PROPERTY_FORMAT pattern refers to the format of the EXCEPT property. */
		String EXCEPT_PROPERTY_FORMAT = "'{'{0},\"{1}\"}'";
		/** The FILTER_SLICER_PROPERTY_FORMAT pattern refers to the format of the FILTER SLICER property. */
		String FILTER_SLICER_PROPERTY_FORMAT = "'{'{0}'}'";		
		/** The FILTER_PROPERTY_FORMAT pattern refers to the format of the FILTER property. */
		String FILTER_PROPERTY_FORMAT = "'{'{0},{1},{2},{3},{4}'}'";
		/** The SLICER_PROPERTY_FORMAT pattern refers to the format of the WHERE property. */
		String SLICER_PROPERTY_FORMAT = "'{'\"{0}\"'}'";
		/** The ORDERBY_PROPERTY_FORMAT pattern refers to the format of the ORDER BY property. */
		String ORDERBY_PROPERTY_FORMAT = "'{'{0},\"{1}\",{2}'}'";
		/* The SAPVARIABLES_PROPERTY_FORMAT pattern refers to the format to be used
		                 * in the SAP Variables property. */
		String SAPVARIABLES_PROPERTY_FORMAT = "'{'\"{0}\",\"{1}\",\"{2}\",{3}'}'";
		/* The SETS_PROPERTY_FORMAT pattern refers to the format to be used
		                 * in the Sets property. */
		String SETS_PROPERTY_FORMAT = "'{'{0},{1},\"{2}\",{3}'}'";			
	    /* The CURRENCY_PROPERTY_FORMAT pattern refers to the format to be used
		    * in the Currency Converion  property. */
		String CURRENCY_PROPERTY_FORMAT = "'{'{0},{1},{2},{3}'}'";
		/* The UOM_PROPERTY_FORMAT pattern refers to the format to be used
		    * in the UOM Converion  property. */
		String UOM_PROPERTY_FORMAT = "'{'{0},{1}'}'";
		String WITHMEMBER_PROPERTY_FORMAT = "'{'{0},{1},{2},{3}'}'";
	} // closing brace for the interface Patterns
}
