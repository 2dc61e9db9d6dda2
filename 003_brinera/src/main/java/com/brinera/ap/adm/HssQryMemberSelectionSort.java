package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPQryMemberSelection;
import com.brinera.ap.IAPQryMemberSelectionSort;
import com.brinera.ap.IAPQryMemberSelectionSortCriteria;
import com.brinera.ap.IAPQrySupportExpressions;
import com.brinera.ap.adm.prompts.HssQryADMMSSortPrompt;
import com.brinera.ap.adm.prompts.HssQryADMPrompt;
import com.brinera.ap.adm.prompts.HssQryPromptUtil;
import com.brinera.ap.prompts.IAPQryADMMSSortPrompt;
import com.brinera.ap.prompts.IAPQryPrompt;
import com.brinera.utility.xml.dom.IADMXMLDocument;
import com.brinera.utility.xml.dom.IADMXMLElement;
import com.brinera.utility.xml.dom.IADMXMLNode;
import com.brinera.utility.xml.dom.IADMXMLNodeList;
import com.brinera.utility.xml.dom.IADMXMLText;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Node;

/**
 * This class represents the sort criteria portion of a member selection. It is
 * made up of one or more (property, direction) pairs. The descriptive string
 * looks something like one of the following.
 *
 * <pre>
 * Property Direction, Property2 Direction2...
 * PropertyPrompt DirectionPrompt...
 * SortPrompt
 * </pre>
 *
 * The delimiters between property and direction are blank spaces. The
 * separator between criteria is a comma, i.e., ','.
 */
public class HssQryMemberSelectionSort
  extends HssCompositeObject
  implements IAPQryMemberSelectionSort,
             IAPQrySupportExpressions
{
  /**
   * The constructor. The member selection is the parent of this object.
   * @param session the session, passed along to base classes
   * @param memberSelection a designated member selection
   * @exception APException if an error occurs
   */
  public HssQryMemberSelectionSort(HssConnSessionWrapper session,
                                   HssQryMemberSelection memberSelection)
    throws APException
  {
    super(session);
    m_memberSelection = memberSelection;
  }

  /**
   * This method will set the expression string. Only the XML grammar is
   * supported.
   * @param grammarType the grammar type
   * @param expressionString the expression string
   * @return true if the expression was set completely
   * @exception APException if an error occurs
   */
  @Override
  public boolean setExpressionString(int grammarType, String expressionString)
    throws APException
  {
    ((HssQryMemberSelection)getMemberSelection()).notifyCubeViews();

    // Only grammar 1 (XML) is accepted. Grammars 0, 6 and any other value throw "3100", and cube
    // views have already been notified by then.
    switch ( grammarType ) {
      case 0:
        throw HssEnvironment.createException(this, "3100", getLocale());

      case 1:
        {
        // The string is parsed into a new tree. Its first non-whitespace child becomes the sort
        // root, and setXML rebuilds the prompt list from it.
        IADMXMLDocument xmlDoc = HssXMLHelper.convertXmlStringToXmlTree(expressionString, getLocale());
        IADMXMLNode xmlNode = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlDoc);
        setXML(xmlNode);
        }
        return(true);

      case 6:
        throw HssEnvironment.createException(this, "3100", getLocale());

      default:
        throw HssEnvironment.createException(this, "3100", getLocale());
    } // switch
  }

  /**
   * Format the object represented by this class either in XML or as a
   * descriptive string.
   * @param grammarType - the grammar type of the string to be returned
   * @return A string representation of this object in the specified grammar
   * @exception APException
   *              if the grammar type is not supported
   */
  @Override
  public String getExpressionString(int grammarType)
    throws APException
  {
    String xmlString;
    String returnString = null;

    // Grammar 1 returns the XML, or null when no sort is defined. Grammar 4 returns the localized
    // description. Every other grammar throws "3100".
    switch ( grammarType ) {
      case 0:
        throw HssEnvironment.createException(this, "3100", getLocale());

      case 1:
        if ( m_xmlSortElement != null ) {
          xmlString = HssXMLHelper.convertXmlTreeToXmlString(m_xmlSortElement);
          return(xmlString);
        }
        else
        {
          return(null);
        }

      case 6:
        throw HssEnvironment.createException(this, "3100", getLocale());

      case 4:
        returnString = getDescriptive();
        return(returnString);
    } // switch

    // Reached for any grammar type the switch does not return from, such as 2, 3 or 5.
    throw HssEnvironment.createException(this, "3100", getLocale());
  }

  //
  // IAPQryMemberSelectionSort
  //
  /**
   * This method returns the member selection for which the sort has been
   * defined.
   * @return the member selection on which the sort has been defined
   */
  public IAPQryMemberSelection getMemberSelection()
  {
    return(m_memberSelection);
  }

  /**
   * This method allows the user to define the prompts for this
   * QryMemberSelectionSort object. Typically, the use of this method only makes
   * sense if the user has previously defined the sort by setting its XML form.
   * @param prompts a vector of prompts such as
   * <code>IAPQryADMMSCurrentMember</code>, <code>IAPQryADSSCurrentMember</code>
   * , or <code>IAPQryADMPrompt</code>
   */
  public void setPrompts(Vector prompts)
  {
    ((HssQryMemberSelection)getMemberSelection()).notifyCubeViews();
    // The vector is kept by reference. generateSortCriteriaVector takes prompts from it in order,
    // one per prompt element of the XML, so its order must match the document order of those
    // elements.
    m_prompts = prompts;
  }

  /**
   * This method retrieves the prompts for this QryMemberSelectionSort object.
   * @return the Vector of prompts
   */
  public Vector getPrompts()
  {
    // returns a vector of IAPQryPrompt
    return(m_prompts);
  }

  /**
   * When the user only wants to create a simple sort without associated
   * prompts, making a call to this method will do the trick. Its internal logic
   * will then create the appropriate XML representation and set it. The sort is
   * specified with a single property and the order defaults to ascending.
   * @param property the property to be sorted on
   */
  public void setSortCriteria(String property)
  {
    ((HssQryMemberSelection)getMemberSelection()).notifyCubeViews();
    // "ASC" is one of the spellings getDescriptive turns into the localized ascending label.
    setSortCriteria(property, "ASC");
  }

  /**
   * When the user only wants to create a simple sort without associated
   * prompts, making a call to this method will do the trick. Its internal logic
   * will then create the appropriate XML representation and set it. The sort is
   * specified with a single property and direction.
   * @param property the property to be sorted on
   * @param direction the direction to sort in, e.g., ASCENDING, DESCENDING, and
   * so on
   */
  public void setSortCriteria(String property, String direction)
  {
    ((HssQryMemberSelection)getMemberSelection()).notifyCubeViews();

    // The casts select the (Object, Object) overload. Without them this call would resolve to this
    // same method and recurse forever.
    setSortCriteria((Object)property, (Object)direction);
  }

  /**
   * Adds a (property, direction) pair to the sort criteria and regenerates the
   * XML representation. The property and the direction may be strings or
   * prompts.
   * @param property the property to be sorted on
   * @param direction the direction to sort in, e.g., ascending, descending, and
   * so on
   */
  public void setSortCriteria(Object property, Object direction)
  {
    ((HssQryMemberSelection)getMemberSelection()).notifyCubeViews();

    // Rebuilds the criteria from the current XML first, so the new pair is appended to what the
    // XML holds now. Each call adds one more criterion, and duplicates are not checked.
    generateSortCriteriaVector();

    // add the property and direction to the vector of sort criterias
    HssQryMemberSelectionSortCriteria sortCriteria = new HssQryMemberSelectionSortCriteria();
    sortCriteria.setProperty(property);
    sortCriteria.setDirection(direction);
    // generateXML then clears m_prompts and refills it from the criteria, including any prompt
    // passed here.
    m_sortCriteria.addElement(sortCriteria);

    // regenerate the XML tree from vector of sort criteria
    m_xmlSortElement = generateXML();
  }

  /**
   * This method is used either to create a simple sort as the previous method,
   * or to create a complex sort definition exactly the way the XML tree would
   * describe it. The user has to create the QryMemberSelectionSortCriteria(s)
   * to be passed in the array.
   * @param criteria array of IAPQryMemberSelectionSortCriteria
   * @see #setPrompts
   */
  public void setSortCriteria(IAPQryMemberSelectionSortCriteria[] criteria)
  {
    ((HssQryMemberSelection)getMemberSelection()).notifyCubeViews();

    // delete current vector of sort criterias. 
    // This way, SortCriteria properties can be IAPQryPrompt objects
    m_sortCriteria.removeAllElements();
    // generateXML clears and refills m_prompts from the new criteria anyway. Each element must be
    // an HssQryMemberSelectionSortCriteria, because generateXML casts to that class.
    m_prompts.removeAllElements();

    // set the new set of sort criterias
    for ( int i = 0; i < criteria.length; i++ ) {
      // An empty array leaves no criteria, so the XML becomes null.
      m_sortCriteria.addElement(criteria[i]);
    } // for

    // regenerate the XML tree from vector of sort criteria
    m_xmlSortElement = generateXML();
  }

  /**
   * This returns the array of sort criterias currently defined for this sort.
   * @return the array of sort criterias
   */
  public IAPQryMemberSelectionSortCriteria[] getSortCriteria()
  {
    // Refreshes the criteria from the XML so the array matches the current tree. The array is new,
    // but its elements are the vector's own objects.
    generateSortCriteriaVector();

    // vector of QryMemberSelectionSortCriteria objects;
    IAPQryMemberSelectionSortCriteria[] retArray = new IAPQryMemberSelectionSortCriteria[m_sortCriteria.size()];
    for ( int i = 0; i < m_sortCriteria.size(); i++ ) {
      retArray[i] = (IAPQryMemberSelectionSortCriteria)m_sortCriteria.elementAt(i);
    } // for

    return(retArray);
  }

  /**
   * This method is for use when the sort criterion has to be dynamically
   * defined at the time of the data retrieval. In this case, there is no
   * (property,direction) pair and the ADMMSSortPrompt is the direction
   * definition. It is in itself a complete specification. The prompt will be
   * added to the vector of prompts. The vector will be cleared of its prior
   * content because the new prompt is a complete specification.
   * @param prompt the prompt to be set
   * @see com.brinera.ap.prompts.IAPQryADMMSSortPrompt
   * @exception APException if an error occurs
   */
  public void setSortPrompt(IAPQryADMMSSortPrompt prompt)
    throws APException
  {
    ((HssQryMemberSelection)getMemberSelection()).notifyCubeViews();
    // A sort prompt is a complete specification, so it replaces every earlier criterion.
    // generateXML then emits only the prompt's XML.
    m_sortCriteria.removeAllElements();

    HssQryMemberSelectionSortCriteria sortCriteria = new HssQryMemberSelectionSortCriteria();
    // setSortPrompt is protected in the criteria class and reachable here because both classes
    // share a package.
    sortCriteria.setSortPrompt(prompt);
    m_sortCriteria.addElement(sortCriteria);

    // regenerate the XML tree from vector of sort criteria
    m_xmlSortElement = generateXML();
  }

  public IADMXMLNode getXML()
  {
    return(m_xmlSortElement);
  }

  //
  // IAPBase
  //
  /**
   * This method is not supported by this QryMemberSelectionSort class.
   * @see com.brinera.ap.IAPQrySupportXMLTree
   * @param xmlTree representing a QrySupportXMLTree object
   * @exception APException indicating method not supported
   */
  public boolean setXmlTree(Node xmlTree)
    throws APException
  {
    // Always throws "1022"; the sort is exposed through getXML and setExpressionString instead.
    throw HssEnvironment.createException(this, "1022", getLocale());
  }

  /**
   * This method is not supported by this QryMemberSelectionSort class.
   * @see com.brinera.ap.IAPQrySupportXMLTree
   * @return never returns normally
   * @exception APException indicating method not supported
   */
  public Node getXmlTree()
    throws APException
  {
    // Always throws "1022".
    throw HssEnvironment.createException(this, "1022", getLocale());
  }

  /**
   * This allows the user to create a prompt derived from
   * <code>IAPQryPrompt</code> and setting its properties to be used with the
   * sort.
   * @param promptType - either 0 (ADM prompt) or 3 (ADMMS sort prompt)
   * @return The created Prompt
   * @exception APException if the prompt type is not supported
   */
  public IAPQryPrompt createPrompt(String title,
                                   String message,
                                   String dataType,
                                   int promptType)
    throws APException
  {
    // Type 0 gives an ADM prompt and 3 gives an ADMMS sort prompt; any other value throws "3101".
    // The prompt is not attached to this sort until passed to a setter.
    if ( promptType == 0 ) {
      return(new HssQryADMPrompt(getSession(),
                                 title,
                                 message,
                                 dataType));
    }
    else if ( promptType == 3 ) {
      return(new HssQryADMMSSortPrompt(getSession(),
                                       title,
                                       message,
                                       dataType));
    }

    // prompt type is not supported
    throw HssEnvironment.createException(this, "3101", getLocale());
  }

  /**
   * This allows the user to create a <code>SortCriteria</code> derived from
   * <code>IAPQryMemberSelectionSortCriteria</code> and setting its properties.
   * @return The created SortCriteria object
   */
  public IAPQryMemberSelectionSortCriteria createSortCriteria(Object property,
                                                              Object direction)
  {
    IAPQryMemberSelectionSortCriteria sortCriteria;

    // The criterion is not added to this sort; pass it to setSortCriteria to use it.
    sortCriteria = new HssQryMemberSelectionSortCriteria();
    sortCriteria.setProperty(property);
    sortCriteria.setDirection(direction);

    return(sortCriteria);
  }

  /* ********************************* Helper ******************************** */
  protected void setXML(IADMXMLNode sortNode)
    throws APException
  {
    ((HssQryMemberSelection)getMemberSelection()).notifyCubeViews();

    // sortNode must be an element; the later getAttribute call needs it.
    m_xmlSortElement = (IADMXMLElement)sortNode;

    // current prompts are deleted
    m_prompts.removeAllElements();

    // TYPE "OrderBy" (any case) means a list of criteria. Any other root is treated as a single
    // sort prompt.
    String type = m_xmlSortElement.getAttribute("TYPE");

    if ( type.equalsIgnoreCase("OrderBy") ) {
      IADMXMLNodeList xmlSortList = m_xmlSortElement.getChildNodes();
      IADMXMLNode sortCriteriaNode;
      // Prompts are collected in document order: each criterion's property prompt comes before its
      // direction prompt. generateSortCriteriaVector relies on that same order when it hands them
      // back out.
      for ( int i = 0; i < xmlSortList.getLength(); i++ ) {
        sortCriteriaNode = (IADMXMLElement)xmlSortList.item(i);
        if ( !HssXMLHelper.isIgnorableWhiteSpace(sortCriteriaNode) ) {
          // propertyElement can be either a STRING or a PROMPT node
          IADMXMLElement propertyElement = (IADMXMLElement)HssXMLHelper.getFirstIgnorableWhitespaceChild(sortCriteriaNode);
          if ( propertyElement.getAttribute("TYPE").equalsIgnoreCase("ADMPrompt") ) {
            IAPQryPrompt prompt = HssQryPromptUtil.createPromptFromXML(propertyElement, this);
            m_prompts.addElement(prompt);
          }

          // directionElement can be either a STRING or a PROMPT node
          IADMXMLElement directionElement = (IADMXMLElement)HssXMLHelper.getNextIgnorableWhitespaceSibling(propertyElement);
          if ( directionElement.getAttribute("TYPE").equalsIgnoreCase("ADMPrompt") ) {
            IAPQryPrompt prompt = HssQryPromptUtil.createPromptFromXML(directionElement, this);
            m_prompts.addElement(prompt);
          }
        }
      } // for
    }
    else
    {
      // sortNode is a QryADMMS type of sort prompt. Add it to vector so
      // its description can be shown
      IAPQryPrompt prompt = HssQryPromptUtil.createPromptFromXML((IADMXMLElement)sortNode, this);
      m_prompts.addElement(prompt);
    }
  }

  private String getDescriptive()
    throws APException
  {
    // Example: criteria ("Name", "asc") and ("Gen", "DESC") give "Name " + the localized ASCENDING
    // + ", Gen " + the localized DESCENDING.
    StringBuffer retBuffer = new StringBuffer();

    generateSortCriteriaVector();

    int numSortCriteria = m_sortCriteria.size();

    // no sort criteria means there is nothing to describe
    if ( numSortCriteria == 0 ) {
      // No criteria yields null, not an empty string, so getExpressionString(4) returns null too.
      return(null);
    }
    else
    {
      for ( int i = 0; i < numSortCriteria; i++ ) {
        HssQryMemberSelectionSortCriteria criteria = (HssQryMemberSelectionSortCriteria)m_sortCriteria.elementAt(i);

        // concatenate property and direction
        if ( criteria.getSortPrompt() != null ) {
          // a complete sort prompt was created
          IAPQrySupportExpressions prompt = (IAPQrySupportExpressions)criteria.getSortPrompt();
          // A sort prompt describes the whole criterion by itself, so property and direction are
          // not read.
          String promptDesc = prompt.getExpressionString(4);
          retBuffer.append(promptDesc);
        }
        else
        {
          Object property = criteria.getProperty();
          if ( property instanceof java.lang.String ) {
            retBuffer.append((String)property);
          }
          else
          {
            // A property that is not a String must implement IAPQrySupportExpressions, or this
            // cast throws.
            IAPQrySupportExpressions promptProperty = (IAPQrySupportExpressions)property;
            String promptDesc = promptProperty.getExpressionString(4);
            retBuffer.append(promptDesc);
          }

          retBuffer.append(" ");

          Object direction = criteria.getDirection();
          if ( direction instanceof java.lang.String ) {
            String strDirection = (String)direction;
            // "ASC"/"Ascending" and "DESC"/"Descending" match in any case and are replaced by
            // localized labels. Any other string is appended unchanged.
            if ( strDirection.equalsIgnoreCase("ASC") || strDirection.equalsIgnoreCase("Ascending") ) {
              retBuffer.append(HssEnvironment.getLocalizedString("ASCENDING", getLocale())); //NLS
            }
            else
            {
              if ( strDirection.equalsIgnoreCase("DESC") || strDirection.equalsIgnoreCase("Descending") ) {
                retBuffer.append(HssEnvironment.getLocalizedString("DESCENDING", getLocale())); //NLS
              }
              else
              {
                retBuffer.append(strDirection);
              }
            }
          }
          else
          {
            IAPQrySupportExpressions promptDirection = (IAPQrySupportExpressions)direction;
            String promptDesc = promptDirection.getExpressionString(4);
            retBuffer.append(promptDesc);
          }
        }

        // if not last one, add delimiter
        if ( i < (numSortCriteria - 1) ) {
          // The separator goes between criteria only, never after the last one.
          retBuffer.append(", ");
        }
      } // for
    } // else

    return(retBuffer.toString());
  }

  /**
   * Rebuild the vector of sort criterias from the current XML tree, taking
   * prompts from the current list of prompts in order.
   */
  private void generateSortCriteriaVector()
  {
    // if XML tree does not exist, there is nothing to do
    if ( m_xmlSortElement == null ) {
      // With no XML the criteria vector is left unchanged.
      return;
    }

    // use below for the prompts that are used in the XML tree
    Enumeration promptEnum = m_prompts.elements();

    // remove  all elements for the new sort criteria
    m_sortCriteria.removeAllElements();

    // The root TYPE decides the form, matching how setXML read the same tree.
    String type = m_xmlSortElement.getAttribute("TYPE");
    if ( type.equalsIgnoreCase("OrderBy") ) {
      // nested elements represent the individual sort criteria
      IADMXMLNodeList xmlSortList = m_xmlSortElement.getChildNodes();
      for ( int i = 0; i < xmlSortList.getLength(); i++ ) {
        // Blank text children between OPERATION elements are skipped below.
        IADMXMLNode sortCriteriaNode = (IADMXMLElement)xmlSortList.item(i);

        // make sure node is not white space character
        if ( !HssXMLHelper.isIgnorableWhiteSpace(sortCriteriaNode) ) {
          // get property element. propertyElement could be either a STRING
          // or a PROMPT node.
          IADMXMLElement propertyElement = (IADMXMLElement)HssXMLHelper.getFirstIgnorableWhitespaceChild(sortCriteriaNode);

          Object property;
          // A STRING element (name compared in any case) supplies literal text. Any other element
          // consumes the next prompt from m_prompts. If prompts run out, nextElement throws
          // NoSuchElementException.
          if ( propertyElement.getNodeName().equalsIgnoreCase("String") ) {
            IADMXMLText textNode = (IADMXMLText)HssXMLHelper.getFirstIgnorableWhitespaceChild(propertyElement);
            // The value is the text of the STRING element's first non-whitespace child.
            property = textNode.getData();
          }
          else
          {
            // retrieved from current list of prompts
            property = promptEnum.nextElement();
          }

          // get direction element. directionElement could be either a STRING
          // or a PROMPT node.
          IADMXMLElement directionElement = (IADMXMLElement)HssXMLHelper.getNextIgnorableWhitespaceSibling(propertyElement);

          Object direction;
          // The direction is read from the property's next non-whitespace sibling, so the order is
          // property first, then direction.
          if ( directionElement.getNodeName().equalsIgnoreCase("String") ) {
            IADMXMLText textNode = (IADMXMLText)HssXMLHelper.getFirstIgnorableWhitespaceChild(directionElement);
            direction = textNode.getData();
          }
          else
          {
            // retrieved from current list of prompts
            direction = promptEnum.nextElement();
          }

          // create a sort criteria and add it to vector
          HssQryMemberSelectionSortCriteria sortCriteria = new HssQryMemberSelectionSortCriteria();
          sortCriteria.setProperty(property);
          sortCriteria.setDirection(direction);
          m_sortCriteria.addElement(sortCriteria);
        }
      } // for
    }
    else
    {
      // m_xmlSortElement is a sort prompt; create a
      // MemberSelectionSortCriteria with that sort prompt
      IAPQryADMMSSortPrompt prompt = (IAPQryADMMSSortPrompt)promptEnum.nextElement();
      // For a non-OrderBy root, the first prompt in m_prompts is the sort prompt and must be an
      // IAPQryADMMSSortPrompt.
      HssQryMemberSelectionSortCriteria sortCriteria = new HssQryMemberSelectionSortCriteria();
      sortCriteria.setSortPrompt(prompt);
      m_sortCriteria.addElement(sortCriteria);
    }
  }

  /**
   * Based on the criteria of (property, direction) pairs, generate an XML tree
   * representing the sort. A sort prompt yields the prompt's own XML. Otherwise
   * the form is a COMPOSITEOPERATION of TYPE "OrderBy" holding one OPERATION of
   * TYPE "Sort" per criterion, each containing a STRING or prompt element for
   * the property followed by one for the direction.
   */
  private IADMXMLElement generateXML()
  {
    // Prompts are rebuilt from the criteria each time, so m_prompts always lines up in order with
    // the prompt elements of the tree returned here.
    m_prompts.removeAllElements();

    // Empty or absent criteria give a null tree, which makes getExpressionString(1) return null.
    if ( (m_sortCriteria == null) || (m_sortCriteria.size() == 0) ) {
      return(null);
    }

    // create a new XML tree
    IADMXMLDocument xmlTree = m_memberSelection.getDocBuilder().newDocument();

    // get first criteria. If prompt then its a sortPrompt
    HssQryMemberSelectionSortCriteria sort = (HssQryMemberSelectionSortCriteria)m_sortCriteria.elementAt(0);
    IAPQryPrompt sortPrompt = sort.getSortPrompt();
    // Only the first criterion is checked. When it holds a sort prompt, that prompt alone becomes
    // the tree and later criteria are not written.
    if ( sortPrompt != null ) {
      // a sort prompt has to be the only one in vector of sort criterias
      IADMXMLElement xmlOrderByElement = HssQryPromptUtil.createXMLFromPrompt(sortPrompt, xmlTree);

      // add the prompt to vector
      m_prompts.addElement(sortPrompt);

      return(xmlOrderByElement);
    }

    // an OrderBy is required at top of XML sort definition.
    // Need to create this command and nest others elements under it
    IADMXMLElement xmlOrderByElement;
    // Every criterion is nested under one OrderBy root, which setXML and
    // generateSortCriteriaVector recognise by this TYPE.
    xmlOrderByElement = xmlTree.createElement("COMPOSITEOPERATION");
    xmlOrderByElement.setAttribute("TYPE", "OrderBy");

    for ( int i = 0; i < m_sortCriteria.size(); i++ ) {
      HssQryMemberSelectionSortCriteria sortCriteria = (HssQryMemberSelectionSortCriteria)m_sortCriteria.elementAt(i);

      IADMXMLElement xmlSortElement = xmlTree.createElement("OPERATION");
      xmlSortElement.setAttribute("TYPE", "Sort");

      // this adds either a <STRING> tag or a prompt tag representing the property
      Object property = sortCriteria.getProperty();
      // The property must be appended before the direction, since parsing takes the first child as
      // property and the next sibling as direction.
      if ( property instanceof java.lang.String ) {
        // property is a STRING
        IADMXMLElement xmlParamElement = xmlTree.createElement("STRING");

        IADMXMLText xmlParamText = xmlTree.createTextNode((String)property);
        xmlParamElement.appendChild(xmlParamText);

        xmlSortElement.appendChild(xmlParamElement);
      }
      else
      {
        // this call will add the prompt to XML tree
        IAPQryPrompt prompt = (IAPQryPrompt)property;
        IADMXMLElement promptElement = HssQryPromptUtil.createXMLFromPrompt(prompt, xmlTree);
        xmlSortElement.appendChild(promptElement);
        // Prompts are recorded in the same property-then-direction order that parsing consumes
        // them.
        m_prompts.addElement(prompt);
      }

      // this adds either a <STRING> tag or a prompt tag representing the direction
      Object direction = sortCriteria.getDirection();
      if ( direction instanceof java.lang.String ) {
        // direction is a STRING
        IADMXMLElement xmlParamElement = xmlTree.createElement("STRING");

        IADMXMLText xmlParamText = xmlTree.createTextNode((String)direction);
        xmlParamElement.appendChild(xmlParamText);

        xmlSortElement.appendChild(xmlParamElement);
      }
      else
      {
        // this call will add the prompt to XML tree
        IAPQryPrompt prompt = (IAPQryPrompt)direction;
        IADMXMLElement promptElement = HssQryPromptUtil.createXMLFromPrompt(prompt, xmlTree);
        xmlSortElement.appendChild(promptElement);
        m_prompts.addElement(prompt);
      }

      xmlOrderByElement.appendChild(xmlSortElement);
    } // for

    return(xmlOrderByElement);
  }

  // ---------------------- member data -------------------------
  // one sort for one member selection
  private HssQryMemberSelection m_memberSelection;
  /**
   * Null means no sort is defined; this is the single source from which the criteria are rebuilt.
   */
  private IADMXMLElement m_xmlSortElement;

  // vector of prompts. Can be a <code>IAPQryADMMSCurrentMember</code>
  // prompts from hierarchy for example
  private Vector m_prompts = new Vector();

  // vector of sort criterias for this sort
  private Vector m_sortCriteria = new Vector();
}
