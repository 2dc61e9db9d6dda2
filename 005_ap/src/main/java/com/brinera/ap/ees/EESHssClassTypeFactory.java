/*
 * Loads a class-type metadata XML resource once, on first use, into static tables, and then
 * answers lookups from them. Each getter calls init when the loaded flag is false. init opens the
 * resource, builds a DOM and calls parse, which sends each ClassTypes child to parseClassType and
 * each Parameters child to parseFunctionParameterType. parseClassType hands Property, Function,
 * Association and Action entries to their own parse methods. Text values are turned into int codes
 * by the map helpers, and boolean flags are folded into those codes by offsets and bit masks. All
 * state is static and shared: the class-type table, the parameter vector and the loaded flag.
 */
package com.brinera.ap.ees;

import com.brinera.utility.xml.HssXMLFactory;
import com.brinera.utility.xml.dom.IADMXMLDocument;
import com.brinera.utility.xml.dom.IADMXMLElement;
import com.brinera.utility.xml.dom.IADMXMLNode;
import com.brinera.utility.xml.dom.IADMXMLNodeList;
import com.brinera.utility.xml.parsers.IADMXMLDocumentBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class EESHssClassTypeFactory {

  /**
   * Looked up by plain name relative to the class loader root, so the file must sit at the root of
   * the classpath, not in this package's directory.
   */
  private static final String EES_METAMETA_FILE = "EESMMData.xml";

  //Use these tags in parsing process
  public static final String XMLTAG_ACCESS = "Access";
  public static final String XMLTAG_ACTION = "Action";
  public static final String XMLTAG_ACTIONS = "Actions";
  public static final String XMLTAG_ASSOCIATION = "Association";
  public static final String XMLTAG_ASSOCIATIONS = "Associations";
  public static final String XMLTAG_CLASS_TYPE = "ClassType";
  public static final String XMLTAG_CLASS_TYPES = "ClassTypes";
  public static final String XMLTAG_CONTAINED_CLASS = "ContainedClass";
  public static final String XMLTAG_DATA_TYPE = "DataType";
  public static final String XMLTAG_DESCRIPTION = "Description";
  public static final String XMLTAG_DRIVER_TYPE = "DriverType";
  public static final String XMLTAG_ENUMERATION = "EnumerationList";
  public static final String XMLTAG_ENUMERATION_ITEM = "EnumerationItem";
  public static final String XMLTAG_EXAMPLE = "Example";
  public static final String XMLTAG_FUNCTION = "Function";
  public static final String XMLTAG_FUNCTIONS = "Functions";
  public static final String XMLTAG_ID = "ID";
  public static final String XMLTAG_IMPL_CLASS = "ImplClass";
  /**
   * This name, and ImplClass, name and value, is read as an attribute with getAttribute. The other
   * constants are element names compared with equalsIgnoreCase, so their case in the XML does not
   * matter.
   */
  public static final String XMLTAG_INDEX = "index";
  public static final String XMLTAG_IS_CUSTOM = "IsCustom";
  public static final String XMLTAG_IS_LOADABLE = "IsLoadable";
  public static final String XMLTAG_IS_MULTIVALUE = "IsMultiValue";
  public static final String XMLTAG_IS_OPTIONAL = "IsOptional";
  public static final String XMLTAG_IS_QUERY_SUPPORT = "IsQuerySupport";
  public static final String XMLTAG_IS_SUPPORT_IN_QUERY_FILETER = "IsSupportInQueryFilter";
  public static final String XMLTAG_IS_SUPPORT_IN_QUERY_SELECT = "IsSupportInQuerySelect";
  public static final String XMLTAG_IS_SUPPORT_IN_QUERY_SORT = "IsSupportInQuerySort";
  public static final String XMLTAG_IS_REQUIRED_IN_PERSISTENCE = "IsRequiredInPersistence";
  public static final String XMLTAG_IS_SINGLE = "IsSingle";
  public static final String XMLTAG_IS_TO_MANY = "IsToMany";
  public static final String XMLTAG_NAME = "name";
  public static final String XMLTAG_PARAMETER = "Parameter";
  public static final String XMLTAG_PARAMETERS = "Parameters";
  public static final String XMLTAG_PROPERTIES = "Properties";
  public static final String XMLTAG_PROPERTY = "Property";
  public static final String XMLTAG_RESULT = "Result";
  public static final String XMLTAG_SCRIPT_TAG = "ScriptTag";
  public static final String XMLTAG_TYPE = "Type";
  public static final String XMLTAG_VALIDATION_TYPE = "ValidationType";
  public static final String XMLTAG_VALUE = "value";

  /**
   * Maps the name attribute of each ClassType to its EESHssClassType. A later ClassType with the
   * same name replaces the earlier one.
   */
  private static Hashtable M_rClassTypesHashtable = new Hashtable();
  /**
   * Holds function parameter types in the order they appear in the document, so the position of an
   * entry is the index getFunctionParameterType(i) returns it by.
   */
  private static Vector M_rvFunctionParameterType = new Vector();
  /**
   * Becomes true only after a parse completes, so a parse that throws leaves it false and the next
   * getter call parses again.
   */
  private static boolean M_bIsLoaded = false;

  /**
   * Synchronized so only one thread parses. The flag is checked again under the lock, so a caller
   * that passed the unsynchronized check in a getter while another thread was loading returns
   * without parsing a second time.
   */
  private static synchronized void init() {

    if (M_bIsLoaded) {
      return;
    }

    //read file from ClassLoader
    ClassLoader rLoader = EESHssClassTypeFactory.class.getClassLoader();
    InputStream rInput;
    // getClassLoader can return null when the class was loaded by the bootstrap loader, so the
    // system class loader is used in that case.
    if (rLoader != null) {
      rInput = rLoader.getResourceAsStream(EES_METAMETA_FILE);
    } else {
      rInput = ClassLoader.getSystemResourceAsStream(EES_METAMETA_FILE);
    }

    // A missing resource is only logged here. Execution goes on and hands a null stream to the
    // parser.
    if (rInput == null) {
      System.err.println("!!! Can't find file: " + EES_METAMETA_FILE);

    }
    InputSource rInputSource = new InputSource(rInput);
    //build document
    IADMXMLDocumentBuilder rDocBuilder = HssXMLFactory.createDocumentBuilder();
    // Must be set before parse. It asks the parser to drop whitespace text that the grammar marks
    // ignorable. The loops below still skip every non-element node, so formatting whitespace is
    // harmless either way.
    rDocBuilder.setFeature("http://apache.org/xml/features/dom/include-ignorable-whitespace", false);
    // The finally block closes the stream whether parse returns or throws. A failure to close is
    // printed and not rethrown, so it cannot hide a parse exception.
    try {
      IADMXMLDocument rDocument = rDocBuilder.parse(rInputSource);

      //parse document
      parse(rDocument);
    } finally {
      if (rInput != null) {
        try {
          rInput.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    // Reached only when parsing returned normally. An exception above skips this line, and the
    // load is tried again on the next call.
    M_bIsLoaded = true;
  }

  /**
   * Finds the document's root element and dispatches its element children by tag name. Tags other
   * than ClassTypes and Parameters are ignored silently, and the two may appear in any order or
   * more than once.
   */
  private static void parse(IADMXMLDocument rDocument) {
    IADMXMLNode rMMElement;

    IADMXMLNode rNode = rDocument.getFirstChild();
    int iType = rNode.getNodeType();

//  skip the doctype, comments and processing instructions on top
    while (iType == Node.DOCUMENT_TYPE_NODE || iType == Node.PROCESSING_INSTRUCTION_NODE
      || iType == Node.COMMENT_NODE) {
      // If nothing follows the leading doctype, comments and processing instructions,
      // getNextSibling yields null and the next getNodeType call throws.
      rNode = rNode.getNextSibling();
      iType = rNode.getNodeType();
    }

    // The root element's own name is never checked. Any root whose children follow the expected
    // layout is accepted.
    rMMElement = rNode;

    IADMXMLNodeList rNodeList = rMMElement.getChildNodes();

    //parse nodes in first level: <ClassTypes> and <Parameters>
    for (int i = 0; i < rNodeList.getLength(); i++) {
      // Text, whitespace and comment children are skipped, so only element nodes are cast to
      // IADMXMLElement.
      if (rNodeList.item(i).getNodeType() == Node.ELEMENT_NODE) {

        IADMXMLElement rElement = (IADMXMLElement) rNodeList.item(i);
        IADMXMLNodeList rPCNodeList = rElement.getChildNodes();

        //get the class types
        if (rElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_CLASS_TYPES)) {
          for (int j = 0; j < rPCNodeList.getLength(); j++) {
            if (rPCNodeList.item(j).getNodeType() == Node.ELEMENT_NODE) {
              IADMXMLElement rClassTypeElement = (IADMXMLElement) rPCNodeList.item(j);
              parseClassType(rClassTypeElement);
            }
          }
        } else if (rElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_PARAMETERS)) {
          for (int j = 0; j < rPCNodeList.getLength(); j++) {
            if (rPCNodeList.item(j).getNodeType() == Node.ELEMENT_NODE) {
              IADMXMLElement rParameterElement = (IADMXMLElement) rPCNodeList.item(j);
              parseFunctionParameterType(rParameterElement);
            }
          }
        }

      }
    }
  }

  //parse all the class type nodes
  private static void parseClassType(IADMXMLElement rElement) {
    // Builds one class type from its name and ImplClass attributes, then fills it from the
    // sections below it. For example, <Properties><Property name="X">…</Property></Properties>
    // leads to parsePropertyType for X and then addPropertyType.
    IADMXMLElement rChildElement;
    IADMXMLElement rChildChildElement;

    String rstName = rElement.getAttribute(EESHssClassTypeFactory.XMLTAG_NAME);
    String rstImplClass = rElement.getAttribute(EESHssClassTypeFactory.XMLTAG_IMPL_CLASS);

    EESHssClassType rClassType = new EESHssClassType(rstName, rstImplClass);
    // The type is registered before its children are parsed. If a child parse throws, a partly
    // filled type is left in the table.
    M_rClassTypesHashtable.put(rstName, rClassType);

    IADMXMLNodeList rNodeList = rElement.getChildNodes();

    //parse nodes in second level: <Properties> <Functions> <Associations> <Actions>
    for (int i = 0; i < rNodeList.getLength(); i++) {
      if (rNodeList.item(i).getNodeType() == Node.ELEMENT_NODE) {
        rChildElement = (IADMXMLElement) rNodeList.item(i);
        IADMXMLNodeList rChildNodeList = rChildElement.getChildNodes();

        //parse nodes in third level: <Property> <Function> <Association> <Action>
        for (int j = 0; j < rChildNodeList.getLength(); j++) {
          if (rChildNodeList.item(j).getNodeType() == Node.ELEMENT_NODE) {
            rChildChildElement = (IADMXMLElement) rChildNodeList.item(j);

            //add the corresponding type according to node
            if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_PROPERTIES)) {
              rClassType.addPropertyType(parsePropertyType(rChildChildElement));
            } else if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_FUNCTIONS)) {
              rClassType.addFunctionType(parseFunctionType(rChildChildElement));
            } else if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_ASSOCIATIONS)) {
              rClassType.addAssociationType(parseAssociationType(rChildChildElement));
            } else if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_ACTIONS)) {
              rClassType.addActionType(parseActionType(rChildChildElement));
            }

          }
        }
      }
    }
  }

  //parse the parameters in Action

  private static Vector parseActionParameterType(IADMXMLElement rElement) {
    String rstName;
    String rstDescription;
    int iDataType;
    int iStyle;
    int iIsOptional;

    EESHssActionParameterType rType;
    IADMXMLElement rChildElement;
    IADMXMLElement rChildChildElement;
    // Stays null when the Parameters element has no element children, so callers get null, not an
    // empty vector.
    Vector rv = null;

    IADMXMLNodeList rNodeList = rElement.getChildNodes();

    //parse nodes in the second level: <Parameter>
    for (int i = 0; i < rNodeList.getLength(); i++) {
      if (rNodeList.item(i).getNodeType() == Node.ELEMENT_NODE) {
        rChildElement = (IADMXMLElement) rNodeList.item(i);
        // Every element child is treated as a parameter whatever its tag. Its name comes from the
        // name attribute.
        rstName = rChildElement.getAttribute(EESHssClassTypeFactory.XMLTAG_NAME);

        //initialize
        rstDescription = "";
        // The defaults are reset for each parameter so values from one sibling do not carry into
        // the next. iStyle is never changed below and is always 0.
        iDataType = 0;
        iStyle = 0;
        iIsOptional = 0;

        IADMXMLNodeList rChildNodeList = rChildElement.getChildNodes();

        //parse nodes in the third level: <Description> <DataType> <IsOptional>
        for (int j = 0; j < rChildNodeList.getLength(); j++) {
          if (rChildNodeList.item(j).getNodeType() == Node.ELEMENT_NODE) {
            rChildChildElement = (IADMXMLElement) rChildNodeList.item(j);
            if (rChildChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_DATA_TYPE)) {
              iDataType = mapDataType(getTextFromNode(rChildChildElement));
            } else if (rChildChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_DESCRIPTION)) {
              rstDescription = getTextFromNode(rChildChildElement);
            }

            // This is a separate if rather than another else-if. Because the tag names differ, at
            // most one of the checks matches a given child.
            if (rChildChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_IS_OPTIONAL)) {
              // Only the text "true" in any case counts as optional. Empty text, "yes" or "1" all
              // give 0.
              boolean bIsOptional = getTextFromNode(rChildChildElement).equalsIgnoreCase("true");
              if (bIsOptional) {
                iIsOptional = 1;
              } else {
                iIsOptional = 0;
              }

            }
          }
        }

        // The parameter types are kept in document order in the vector.
        rType = new EESHssActionParameterType(rstName, rstDescription, iDataType, iStyle, iIsOptional);

        if (rv == null) {
          rv = new Vector();
        }
        rv.addElement(rType);

      }
    }

    return rv;
  }

  /**
   * Reads one top-level Parameter element and appends it to the shared parameter vector. A
   * ClassType that is missing or not recognised leaves iClassType at 0.
   */
  private static void parseFunctionParameterType(IADMXMLElement rElement) {
    String rstName;
    String rstDescription;
    int iDataType;
    int iClassType;

    IADMXMLElement rChildElement;
    boolean bIsOptional;
    rstName = rElement.getAttribute(EESHssClassTypeFactory.XMLTAG_NAME);

    rstDescription = "";
    iDataType = 0;
    iClassType = 0;
    bIsOptional = false;

    IADMXMLNodeList rNodeList = rElement.getChildNodes();

    //parse nodes in the second level: <Description> <ClassType> <DataType> <IsOptional>
    for (int i = 0; i < rNodeList.getLength(); i++) {
      if (rNodeList.item(i).getNodeType() == Node.ELEMENT_NODE) {
        rChildElement = (IADMXMLElement) rNodeList.item(i);
        if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_DESCRIPTION)) {
          rstDescription = getTextFromNode(rChildElement);
        } else if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_CLASS_TYPE)) {
          iClassType = mapFunctionParameterClassType(getTextFromNode(rChildElement));
        } else if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_DATA_TYPE)) {
          iDataType = mapDataType(getTextFromNode(rChildElement));
        } else if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_IS_OPTIONAL)) {
          bIsOptional = (getTextFromNode(rChildElement)).equalsIgnoreCase("true");
        }
      }
    }

    // The optional flag is stored as bit 0x1000 of the data type. For example, NUMBER maps to 2,
    // and when optional 2 | 0x1000 gives 4098.
    if (bIsOptional) {
      iDataType |= 0x1000;
    }

    if (M_rvFunctionParameterType == null) {
      M_rvFunctionParameterType = new Vector();
    }
    M_rvFunctionParameterType.addElement(
      new EESHssFunctionParameterType(rstName, rstDescription, iDataType, iClassType));

  }

  /**
   * Defaults apply to each child that is absent. A child that is present but not recognised is
   * logged and skipped, without failing the parse.
   */
  private static EESHssPropertyType parsePropertyType(IADMXMLElement rElement) {
    String rstName;
    int iAccess;
    int iDataType;
    int iStyle;
    int iValidationType;
    int iIsCustom;
    int iDriverType;
    boolean bIsQuerySupport;
    boolean bIsSupportInFilter ;
    boolean bIsSupportInSelect ;
    boolean bIsSupportInSort;
    boolean bIsRequiredInPersistence;

    IADMXMLElement rChildElement;
    Vector rv = null;
    String rstQuerySupport;

    rstName = rElement.getAttribute(EESHssClassTypeFactory.XMLTAG_NAME);

    iAccess = 1; //READ_ONLY
    iDataType = 100; //VOID
    iStyle = 0; //SINGLE
    iValidationType = 0; //ANY
    iIsCustom = 0;
    iDriverType = 0;
    bIsQuerySupport = false;
    bIsSupportInFilter = false;
    bIsSupportInSelect = false;
    bIsSupportInSort = false;
    bIsRequiredInPersistence = false;

    IADMXMLNodeList rNodeList = rElement.getChildNodes();

    //parse nodes in the second level: <Access> <DataType> <IsQuerySupport>
    // <IsSupportInQueryFilter> <IsSupportInQuerySelect> <IsSupportInQuerySort> <IsRequiredInPersistence>
    // <IsMultiValue> <ValidationType> <IsCustom> <DriverType> <EnumerationList>
    for (int i = 0; i < rNodeList.getLength(); i++) {
      if (rNodeList.item(i).getNodeType() == Node.ELEMENT_NODE) {
        rChildElement = (IADMXMLElement) rNodeList.item(i);
        if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_ACCESS)) {
          iAccess = mapAccess(getTextFromNode(rChildElement));
        } else if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_DATA_TYPE)) {
          iDataType = mapDataType(getTextFromNode(rChildElement));
        }else if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_IS_QUERY_SUPPORT)){
          rstQuerySupport = getTextFromNode(rChildElement);
          bIsQuerySupport = rstQuerySupport.equalsIgnoreCase("true");
        }else if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_IS_SUPPORT_IN_QUERY_FILETER)){
          rstQuerySupport = getTextFromNode(rChildElement);
          bIsSupportInFilter = rstQuerySupport.equalsIgnoreCase("true");
        }else if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_IS_SUPPORT_IN_QUERY_SELECT)){
          rstQuerySupport = getTextFromNode(rChildElement);
          bIsSupportInSelect = rstQuerySupport.equalsIgnoreCase("true");
        }else if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_IS_SUPPORT_IN_QUERY_SORT)){
          rstQuerySupport = getTextFromNode(rChildElement);
          bIsSupportInSort = rstQuerySupport.equalsIgnoreCase("true");
        }else if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_IS_REQUIRED_IN_PERSISTENCE)){
            String rstRequired = getTextFromNode(rChildElement);
            bIsRequiredInPersistence = rstRequired.equalsIgnoreCase("true");
        }else if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_IS_MULTIVALUE)) {
          String rstMultiValue = getTextFromNode(rChildElement);
          if (rstMultiValue.equalsIgnoreCase("true")) {
            iStyle = 1; //MULTIPLE
          } else {
            iStyle = 0; //SINGLE
          }
        } else if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_VALIDATION_TYPE)) {
          iValidationType = mapValidationType(getTextFromNode(rChildElement));
        } else if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_IS_CUSTOM)) {
          String rstCustom = getTextFromNode(rChildElement);
          if (rstCustom.equalsIgnoreCase("true")) {
            iIsCustom = 1;
          } else {
            iIsCustom = 0;
          }
        } else if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_DRIVER_TYPE)) {
          String rstDriverType = getTextFromNode(rChildElement);
          // Parsed as a plain integer, so a non-numeric DriverType throws NumberFormatException,
          // which leaves init and keeps the loaded flag false.
          iDriverType = Integer.parseInt(rstDriverType);
        } else if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_ENUMERATION)) {
          //if the property is enumeration type.
          rv = parsePropertyEnumeration(rChildElement);
        } else {
          System.err.println("Invalid type in property:" + rstName);
        }
      }
    }
    // Not being query-supported adds 1000 to the code, and each supported feature then ORs in its
    // own bit above 0xFFFF. For example, TEXT (3), not query-supported but filterable, gives 3 +
    // 1000 = 1003, then 1003 | 0x10000 = 66539. The default VOID with no flags becomes 1100.
    if (!bIsQuerySupport) {
      iDataType += 1000;
    }

    if (bIsSupportInFilter) {
      iDataType |= 0x10000;
    }

    if (bIsSupportInSelect) {
      iDataType |= 0x20000;
    }

    if (bIsSupportInSort) {
        iDataType |= 0x40000;
    }
    if (bIsRequiredInPersistence) {
      iDataType |= 0x80000;
    }

    return new EESHssPropertyType(rstName, iAccess, iDataType, iStyle, iValidationType, iIsCustom, iDriverType, rv);
  }

  /**
   * Builds a function type from its child elements. The Parameters entries are stored as the
   * values of their index attributes in a five-slot array, in document order.
   */
  private static EESHssFunctionType parseFunctionType(IADMXMLElement rElement) {
    String rstName;
    String rstDescription;
    String rstScriptSyntax;
    String rstFunctionExample;
    int iID;
    int iIsSingleMember;
    int[] aiParameterIndexes;

    IADMXMLElement rChildElement;

    rstName = rElement.getAttribute(EESHssClassTypeFactory.XMLTAG_NAME);

    rstDescription = "";
    rstScriptSyntax = "";
    rstFunctionExample = "";
    iID = 0;
    iIsSingleMember = 1; //single member
    // The array is fixed at five slots. A sixth element inside Parameters makes the write below
    // throw ArrayIndexOutOfBoundsException.
    aiParameterIndexes = new int[5]; //maximum parameter count

    for (int iPI = 0; iPI < aiParameterIndexes.length; iPI++) {
      // Unused slots keep -1. For example, parameters with index 3 and 7 give [3, 7, -1, -1, -1].
      aiParameterIndexes[iPI] = -1; // invalid parameter index
    }

    IADMXMLNodeList rNodeList = rElement.getChildNodes();

    //parse nodes in the second level: <Description> <ScriptTag> <Example>
    // <ID> <IsSingle> <Parameters>
    for (int i = 0; i < rNodeList.getLength(); i++) {
      if (rNodeList.item(i).getNodeType() == Node.ELEMENT_NODE) {
        rChildElement = (IADMXMLElement) rNodeList.item(i);
        if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_DESCRIPTION)) {
          rstDescription = getTextFromNode(rChildElement);
        } else if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_SCRIPT_TAG)) {
          rstScriptSyntax = getTextFromNode(rChildElement);
        } else if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_EXAMPLE)) {
          rstFunctionExample = getTextFromNode(rChildElement);
        } else if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_ID)) {
          // Parsed directly, so a missing-digit or non-numeric ID throws NumberFormatException out
          // of init.
          iID = Integer.parseInt(getTextFromNode(rChildElement));
        } else if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_IS_SINGLE)) {
          boolean bSingle = getTextFromNode(rChildElement).equalsIgnoreCase("true");
          if (bSingle) {
            iIsSingleMember = 1;
          } else {
            iIsSingleMember = 0;
          }
        } else if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_PARAMETERS)) {
          IADMXMLNodeList rChildNodeList = rChildElement.getChildNodes();
          int k = 0;
          for (int j = 0; j < rChildNodeList.getLength(); j++) {
            if (rChildNodeList.item(j).getNodeType() == Node.ELEMENT_NODE) {
              IADMXMLElement rChildChildElement = (IADMXMLElement) rChildNodeList.item(j);
              String rstIndex = rChildChildElement.getAttribute(EESHssClassTypeFactory.XMLTAG_INDEX);
              // Every element child is counted whatever its tag. A missing or non-numeric index
              // attribute makes parseInt throw.
              aiParameterIndexes[k] = Integer.parseInt(rstIndex);
              k++;
            }
          }
        }
      }
    }

    return new EESHssFunctionType(rstName, rstDescription, rstScriptSyntax, rstFunctionExample, iID,
      iIsSingleMember, aiParameterIndexes);
  }

  /**
   * The name attribute is used as the role ID. A child that is not recognised is logged, and
   * parsing continues.
   */
  private static EESHssAssociationType parseAssociationType(IADMXMLElement rElement) {
    String rstRoleID;
    String rstContainedClass;
    int iAssocType;
    int iIsToMany;
    boolean bIsLoadable;

    IADMXMLElement rChildElement;

    rstRoleID = rElement.getAttribute(EESHssClassTypeFactory.XMLTAG_NAME);

    rstContainedClass = "";
    iAssocType = 0;
    iIsToMany = 0;
    bIsLoadable = false;

    IADMXMLNodeList rNodeList = rElement.getChildNodes();

    //parse nodes in the second level: <ContainedClass> <Type> <IsToMany> <IsLoadable>
    for (int i = 0; i < rNodeList.getLength(); i++) {
      if (rNodeList.item(i).getNodeType() == Node.ELEMENT_NODE) {
        rChildElement = (IADMXMLElement) rNodeList.item(i);
        if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_CONTAINED_CLASS)) {
          rstContainedClass = getTextFromNode(rChildElement);
        } else if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_TYPE)) {
          iAssocType = mapAssociationType(getTextFromNode(rChildElement));
        } else if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_IS_TO_MANY)) {
          boolean bIsToMany = getTextFromNode(rChildElement).equalsIgnoreCase("true");
          if (bIsToMany) {
            iIsToMany = 1;
          } else {
            iIsToMany = 0;
          }
        } else if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_IS_LOADABLE)) {
          bIsLoadable = (getTextFromNode(rChildElement)).equalsIgnoreCase("true");

        } else {
          System.err.println("Invalid Association Type!");
        }
      }
    }

    // Packs kind and loadability into one code: type * 2, plus 1 when not loadable. For example,
    // PARENT (2) without IsLoadable true gives 5, and REFLEXIVE (3) loadable gives 6.
    iAssocType *= 2;
    if (!bIsLoadable) {
      iAssocType += 1;
    }

    return new EESHssAssociationType(rstContainedClass, iAssocType, rstRoleID, iIsToMany);
  }

  /**
   * Builds an action type from its Description, DataType, IsMultiValue and Parameters children.
   * Other children are ignored silently.
   */
  private static EESHssActionType parseActionType(IADMXMLElement rElement) {
    String rstName;
    String rstDescription;
    int iDataType;
    int iStyle;
    boolean bIsMultiValue;
    Vector rv;

    IADMXMLElement rChildElement;
    rstName = rElement.getAttribute(EESHssClassTypeFactory.XMLTAG_NAME);
    rstDescription = "";
    iDataType = 0;
    iStyle = 0; //SINGLE

    IADMXMLNodeList rNodeList = rElement.getChildNodes();
    rv = null;

    //parse nodes in the second level: <Description> <DataType> <IsMultiValue> <Parameters>
    for (int i = 0; i < rNodeList.getLength(); i++) {
      if (rNodeList.item(i).getNodeType() == Node.ELEMENT_NODE) {
        rChildElement = (IADMXMLElement) rNodeList.item(i);
        if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_DESCRIPTION)) {
          rstDescription = getTextFromNode(rChildElement);
        } else if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_DATA_TYPE)) {
          // Unlike properties and parameters, DataType here goes straight to Integer.parseInt, not
          // mapDataType, so a name such as TEXT throws NumberFormatException.
          iDataType = Integer.parseInt(getTextFromNode(rChildElement));
        } else if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_IS_MULTIVALUE)) {
          bIsMultiValue = (getTextFromNode(rChildElement)).equalsIgnoreCase("true");
          if (bIsMultiValue) {
            iStyle = 1; //MULTIPLE
          } else {
            iStyle = 0; //SINGLE
          }

        } else if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_PARAMETERS)) {
          // rv stays null when the action has no Parameters element or the element is empty.
          rv = parseActionParameterType(rChildElement);

        }
      }
    }

    return new EESHssActionType(rstName, rstDescription, iDataType, iStyle, rv);
  }

  //parse the enumeration list of a property

  private static Vector parsePropertyEnumeration(IADMXMLElement rElement) {

    String rstName;
    String rstValue;
    int iValue;

    IADMXMLElement rChildElement;
    EESHssPropertyTypeEnumeration rEnumItem;
    Vector rv;

    IADMXMLNodeList rNodeList = rElement.getChildNodes();
    rstName = null;
    iValue = 0;

    rv = null;

    //parse nodes in the second level: <EnumerationItem>
    for (int i = 0; i < rNodeList.getLength(); i++) {
      if (rNodeList.item(i).getNodeType() == Node.ELEMENT_NODE) {
        rChildElement = (IADMXMLElement) rNodeList.item(i);
        if (rChildElement.getNodeName().equalsIgnoreCase(EESHssClassTypeFactory.XMLTAG_ENUMERATION_ITEM)) {
          rstName = rChildElement.getAttribute(EESHssClassTypeFactory.XMLTAG_NAME);
          rstValue = rChildElement.getAttribute(EESHssClassTypeFactory.XMLTAG_VALUE);
          // The value attribute must be an integer. A non-numeric or missing value makes parseInt
          // throw, and the error propagates out of init.
          iValue = Integer.parseInt(rstValue);

          if (rv == null) {
            rv = new Vector();

          }
          rEnumItem = new EESHssPropertyTypeEnumeration(iValue, rstName);
          rv.addElement(rEnumItem);
        } else {
          System.err.println("Invalid Property EnumerationItem!");
        }
      }
    }
    return rv;
  }

  /**
   * Loads the metadata on first call. It returns null for a name that was never defined. A null
   * name makes Hashtable.get throw NullPointerException.
   */
  protected static final EESHssClassType getClassType(String rstName) {
    if (!M_bIsLoaded) {
      init();
    }
    return (EESHssClassType) M_rClassTypesHashtable.get(rstName);
  }

  /**
   * Loads the metadata on first call. The count is the number of top-level Parameter elements
   * read.
   */
  protected static final int getFunctionParameterTypeCount() {
    if (!M_bIsLoaded) {
      init();
    }
    return M_rvFunctionParameterType.size();
  }

  /**
   * Valid indexes run from 0 to getFunctionParameterTypeCount() - 1. Any other i makes
   * Vector.elementAt throw ArrayIndexOutOfBoundsException.
   */
  protected static final EESHssFunctionParameterType getFunctionParameterType(int i) {
    if (!M_bIsLoaded) {
      init();
    }
    return (EESHssFunctionParameterType) M_rvFunctionParameterType.elementAt(i);
  }

  //get the trimmed text content of a node, which holds the value of a property
  private static final String getTextFromNode(IADMXMLNode rNode) {
    // Joins only the direct text children, each trimmed. CDATA sections and text inside nested
    // elements are not included. For example, "  a<b/> c " becomes "a" + "c" = "ac", and an
    // element with no text gives "".
    String rstRet;

    rstRet = "";

    //get the child nodelist of this node
    IADMXMLNodeList rChildNodeList = rNode.getChildNodes();
    if (rChildNodeList != null) {
      int iLength = rChildNodeList.getLength();
      for (int i = 0; i < iLength; i++) {
        //get the 'value' of a property
        if (rChildNodeList.item(i).getNodeType() == Node.TEXT_NODE) {
          String rstTemp = rChildNodeList.item(i).getNodeValue().trim();
          rstRet = rstRet + rstTemp;
        }
      }
    }
    return rstRet;
  }

  /**
   * Matching ignores case, and each name with the HSS_ prefix maps to the same code as the name
   * without it. Anything else is read as a number: "hss_number" gives 2 and "42" gives 42. Text
   * that is not a number is logged and gives 0, the same code as DATE.
   */
  private static int mapDataType(String rstDataType) {
    int iDataType = 0;

    if (rstDataType.equalsIgnoreCase("BLOB")) {
      iDataType = 5;
    } else if (rstDataType.equalsIgnoreCase("BOOLEAN")) {
      iDataType = 4;
    } else if (rstDataType.equalsIgnoreCase("DATE")) {
      iDataType = 0;
    } else if (rstDataType.equalsIgnoreCase("DATETIME")) {
      iDataType = 1;
    } else if (rstDataType.equalsIgnoreCase("DOUBLE")) {
      iDataType = 10;
    } else if (rstDataType.equalsIgnoreCase("FLOAT")) {
      iDataType = 7;
    } else if (rstDataType.equalsIgnoreCase("HSS_BLOB")) {
      iDataType = 5;
    } else if (rstDataType.equalsIgnoreCase("HSS_BOOLEAN")) {
      iDataType = 4;
    } else if (rstDataType.equalsIgnoreCase("HSS_DATE")) {
      iDataType = 0;
    } else if (rstDataType.equalsIgnoreCase("HSS_DATETIME")) {
      iDataType = 1;
    } else if (rstDataType.equalsIgnoreCase("HSS_NUMBER")) {
      iDataType = 2;
    } else if (rstDataType.equalsIgnoreCase("HSS_OBJECT")) {
      iDataType = 6;
    } else if (rstDataType.equalsIgnoreCase("HSS_TEXT")) {
      iDataType = 3;
    } else if (rstDataType.equalsIgnoreCase("NUMBER")) {
      iDataType = 2;
    } else if (rstDataType.equalsIgnoreCase("OBJECT")) {
      iDataType = 6;
    } else if (rstDataType.equalsIgnoreCase("TEXT")) {
      iDataType = 3;
    } else if (rstDataType.equalsIgnoreCase("VOID")) {
      iDataType = 100;
    } //if dataType is not the string type, then use the number translation.
    else {
      try {
        iDataType = Integer.parseInt(rstDataType);

      } catch (Exception e) {
        System.err.println("Invalid Data Type of property");
      }
    }

    return iDataType;
  }

  /**
   * Unrecognised text is logged and gives 0, the NO_ACCESS code. An Access element with bad text
   * therefore replaces the READ_ONLY default that parsePropertyType uses when Access is absent.
   */
  private static int mapAccess(String rstAccess) {
    int iAccess = 0;

    if (rstAccess.equalsIgnoreCase("READ_ONLY")) {
      iAccess = 1;
    } else if (rstAccess.equalsIgnoreCase("NO_ACCESS")) {
      iAccess = 0;
    } else if (rstAccess.equalsIgnoreCase("READ_WRITE")) {
      iAccess = 3;
    } else if (rstAccess.equalsIgnoreCase("WRITE_ONLY")) {
      iAccess = 2;
    } else {
      System.err.println("Invalid Access Type of property");
    }

    return iAccess;
  }

  /**
   * Unrecognised text is logged and gives 0, the same code as CHILD. parseAssociationType then
   * doubles the result, so these codes become even values from 0 to 6 before the loadability bit
   * is added.
   */
  private static int mapAssociationType(String rstAssociationType) {
    int iAssociation = 0;

    if (rstAssociationType.equalsIgnoreCase("CHILD")) {
      iAssociation = 0;
    } else if (rstAssociationType.equalsIgnoreCase("FRIEND")) {
      iAssociation = 1;
    } else if (rstAssociationType.equalsIgnoreCase("PARENT")) {
      iAssociation = 2;
    } else if (rstAssociationType.equalsIgnoreCase("REFLEXIVE")) {
      iAssociation = 3;
    } else {
      System.err.println("Invalid Association Type");

    }

    return iAssociation;
  }

  /**
   * Unrecognised text is logged and gives 0, the same code as ANY. The codes do not follow
   * alphabetical order: RANGE is 2 and LIST is 3.
   */
  private static int mapValidationType(String rstValidation) {
    int iValidation = 0;

    if (rstValidation.equalsIgnoreCase("ANY")) {
      iValidation = 0;
    } else if (rstValidation.equalsIgnoreCase("BOOLEAN")) {
      iValidation = 1;
    } else if (rstValidation.equalsIgnoreCase("LIST")) {
      iValidation = 3;
    } else if (rstValidation.equalsIgnoreCase("LIST_EXTENDABLE")) {
      iValidation = 4;
    } else if (rstValidation.equalsIgnoreCase("RANGE")) {
      iValidation = 2;
    } else {
      System.err.println("Invalid Validation Type of property");

    }

    return iValidation;
  }

  /**
   * No listed name maps to 0 or 5, so a result of 0 always means the ClassType text was not
   * recognised. That case is also logged.
   */
  private static int mapFunctionParameterClassType(String rstClassType) {
    int iClassType = 0;

    if (rstClassType.equalsIgnoreCase("BOOLEAN")) {
      iClassType = 6;
    } else if (rstClassType.equalsIgnoreCase("DIMENSION")) {
      iClassType = 3;
    } else if (rstClassType.equalsIgnoreCase("HIERARCHY")) {
      iClassType = 2;
    } else if (rstClassType.equalsIgnoreCase("MEMBER")) {
      iClassType = 1;
    } else if (rstClassType.equalsIgnoreCase("MEMBERSELECTION")) {
      iClassType = 10;
    } else if (rstClassType.equalsIgnoreCase("NAMEDGROUP")) {
      iClassType = 4;
    } else if (rstClassType.equalsIgnoreCase("NUMBER")) {
      iClassType = 11;
    } else if (rstClassType.equalsIgnoreCase("PATTERN")) {
      iClassType = 9;
    } else if (rstClassType.equalsIgnoreCase("PROPERTY_TYPE")) {
      iClassType = 7;
    } else if (rstClassType.equalsIgnoreCase("PROPERTY_VALUE")) {
      iClassType = 8;
    } else if (rstClassType.equalsIgnoreCase("PROPERTY_OPERATOR")) {
      iClassType = 13;
    } else if (rstClassType.equalsIgnoreCase("TEXT")) {
      iClassType = 12;
    } else {
      System.err.println("Invalid Function Parameter ClassType");

    }
    return iClassType;
  }

}
