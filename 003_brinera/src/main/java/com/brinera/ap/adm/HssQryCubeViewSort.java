/*
 * Keeps a cube view's sort in two linked forms: an XML element and a vector of sort criteria, plus
 * a vector of the prompts found in that XML. The XML is either an OrderBy COMPOSITEOPERATION
 * holding Sort OPERATION children, or a single prompt element. Setters that take criteria rebuild
 * the XML through generateXML, which also refills m_prompts, while setXML stores parsed XML and
 * collects its prompts. Getters rebuild the criteria from the XML through
 * generateSortCriteriaVector, which hands out entries of m_prompts in document order, so that list
 * must follow the order in which prompts appear in the XML.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPQryCubeView;
import com.brinera.ap.IAPQryCubeViewSort;
import com.brinera.ap.IAPQryCubeViewSortCriteria;
import com.brinera.ap.IAPQrySupportExpressions;
import com.brinera.ap.adm.prompts.HssQryADMCVSortPrompt;
import com.brinera.ap.adm.prompts.HssQryADMPrompt;
import com.brinera.ap.adm.prompts.HssQryPromptUtil;
import com.brinera.ap.prompts.IAPQryADMCVSortPrompt;
import com.brinera.ap.prompts.IAPQryPrompt;
import com.brinera.utility.xml.dom.IADMXMLDocument;
import com.brinera.utility.xml.dom.IADMXMLElement;
import com.brinera.utility.xml.dom.IADMXMLNode;
import com.brinera.utility.xml.dom.IADMXMLNodeList;
import com.brinera.utility.xml.dom.IADMXMLText;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Node;

public class HssQryCubeViewSort extends HssCompositeObject implements IAPQryCubeViewSort, IAPQrySupportExpressions
{
    /**
     * Only the owning cube view is stored; m_xmlSortElement stays null until a setter runs, so the
     * getters see no sort.
     */
    public HssQryCubeViewSort(HssConnSessionWrapper session, HssQryCubeView cubeView) throws APException
    {
        super(session);

        m_cubeView = cubeView;
    }


    // IAPQryCubeViewSort
    public IAPQryCubeView getCubeView()
    {
        return m_cubeView;
    }


    // IAPQrySupportExpressions
    public boolean setExpressionString(int grammarType, String expressionString) throws APException
    {
        // Only grammar 1 (an XML string) is accepted; it is parsed, and the child chosen by
        // getFirstIgnorableWhitespaceChild goes to setXML. Types 0, 6 and any other throw error
        // 3100.
        switch(grammarType)
        {
            case 0:
                throw HssEnvironment.createException(this, "3100", getLocale());

            case 1:
                IADMXMLDocument xmlDoc = HssXMLHelper.convertXmlStringToXmlTree(expressionString, getLocale());
                IADMXMLNode xmlNode = HssXMLHelper.getFirstIgnorableWhitespaceChild(xmlDoc);
                setXML(xmlNode);
                break;

            case 6:
                throw HssEnvironment.createException(this, "3100", getLocale());

            default:
                throw HssEnvironment.createException(this, "3100", getLocale());
        }

        // Reached only after a grammar 1 parse, so any call that returns gives true.
        return true;
    }

    public String getExpressionString(int grammarType) throws APException
    {
        String returnString = null;

        // Grammar 1 serializes the stored element, or returns null when no sort is set; grammar 4
        // builds the readable text; 0 and any other type throw 3100.
        switch(grammarType)
        {
            case 0:
                throw HssEnvironment.createException(this, "3100", getLocale());

            case 1:
                if (m_xmlSortElement != null)
                {
                    String xmlString = HssXMLHelper.convertXmlTreeToXmlString(m_xmlSortElement);
                    return xmlString;
                }
                else
                    return null;

            case 4:
                returnString = getDescriptive();
                break;

            default:
                throw HssEnvironment.createException(this, "3100", getLocale());
        }

        return returnString;
    }


    /**
     * The vector is stored by reference; generateSortCriteriaVector later takes its entries in
     * order, so they must match the order of the prompt elements in the XML.
     */
    public void setPrompts(Vector prompts)
    {
        m_prompts = prompts;
    }

    public Vector getPrompts()
    {
        return m_prompts;
    }


    // IAPQryCubeViewSort
    public void setSortCriteria(int tuple)
    {
        // Criteria are first rebuilt from the current XML so that existing entries are kept, and
        // the new tuple is then appended as ascending. Example: on a sort holding tuple "1" DESC,
        // setSortCriteria(2) gives criteria [1 DESC, 2 ASC] and two Sort operations in the XML.
        generateSortCriteriaVector();

        HssQryCubeViewSortCriteria sortCriteria = new HssQryCubeViewSortCriteria();
        sortCriteria.setTupleNum(Integer.toString(tuple));
        sortCriteria.setDirection("ASC");
        m_sortCriteria.addElement(sortCriteria);

        // Rebuild the XML tree
        m_xmlSortElement = generateXML();
    }

    public void setSortCriteria(IAPQryCubeViewSortCriteria[] criteria)
    {
        // Reset the sort criteria
        m_sortCriteria.removeAllElements();
        // Prompts are cleared here, and generateXML refills them from the new criteria; an empty
        // array leaves the XML null.
        m_prompts.removeAllElements();

        // Add the new sort criteria
        for (int i=0; i<criteria.length; i++)
            m_sortCriteria.addElement(criteria[i]);

        // Rebuild the XML tree
        m_xmlSortElement = generateXML();
    }

    public IAPQryCubeViewSortCriteria[] getSortCriteria()
    {
        // The criteria are rebuilt from the XML on each call, so the array reflects the stored
        // XML; if there is no XML, the vector is returned as it stands.
        generateSortCriteriaVector();

        // A new array is built on each call, but its elements are the same criteria objects held
        // in the vector.
        IAPQryCubeViewSortCriteria[] retArray = new IAPQryCubeViewSortCriteria[m_sortCriteria.size()];
        for (int i=0; i<m_sortCriteria.size(); i++)
            retArray[i] = (HssQryCubeViewSortCriteria) m_sortCriteria.elementAt(i);

        return retArray;
    }

    public void setSortPrompt(IAPQryADMCVSortPrompt prompt) throws APException
    {
        // Reset the sort criteria
        m_sortCriteria.removeAllElements();

        // Add the new sort criteria
        HssQryCubeViewSortCriteria sortCriteria = new HssQryCubeViewSortCriteria();
        // The single criterion carries only the prompt, so generateXML writes the prompt's own
        // element instead of an OrderBy, and m_prompts ends up holding just this prompt.
        sortCriteria.setSortPrompt(prompt);
        m_sortCriteria.addElement(sortCriteria);

        // Rebuild the XML tree
        m_xmlSortElement = generateXML();
    }

    public IADMXMLNode getXML()
    {
        return m_xmlSortElement;
    }

    public boolean setXmlTree(Node xmlTree) throws APException
    {
        // DOM Node access is not supported in either direction; both methods throw error 1022.
        throw HssEnvironment.createException(this, "1022", getLocale());
    }

    public org.w3c.dom.Node getXmlTree() throws APException
    {
        throw HssEnvironment.createException(this, "1022", getLocale());
    }

    // -----------------------------------------------------------------------
    //                           Help methods
    // -----------------------------------------------------------------------
    public IAPQryPrompt createPrompt(String title, String message, String dataType, int promptType) throws APException
    {
        // Type 0 gives a general prompt and 3 a cube view sort prompt; any other type throws 3101.
        if (promptType == 0)
            return new HssQryADMPrompt(getSession(), title, message, dataType);

        else if (promptType == 3)
            return new HssQryADMCVSortPrompt(getSession(), title, message, dataType);

        else
            throw HssEnvironment.createException(this, "3101", getLocale());
    }

    /**
     * The new criterion is not added to this sort; the caller must pass it to setSortCriteria.
     */
    public IAPQryCubeViewSortCriteria createSortCriteria(Object tupleNum, Object direction)
    {
        IAPQryCubeViewSortCriteria sortCriteria = new HssQryCubeViewSortCriteria();
        sortCriteria.setTupleNum(tupleNum);
        sortCriteria.setDirection(direction);

        return sortCriteria;
    }

    /**
     * Stores the element and rebuilds m_prompts, but leaves the criteria vector alone; it is
     * rebuilt from this XML when next read.
     */
    protected void setXML(IADMXMLNode sortNode) throws APException
    {
        m_xmlSortElement = (IADMXMLElement) sortNode;

        m_prompts.removeAllElements();

        String type = m_xmlSortElement.getAttribute("TYPE");
        // In an OrderBy, each element child other than Orientation or GroupBy is read as a Sort
        // with three children in fixed order: tuple, property, direction. Each child that is a
        // prompt is added to m_prompts in that order.
        if (type.equalsIgnoreCase("OrderBy"))
        {
            IADMXMLNodeList xmlSortList = m_xmlSortElement.getChildNodes();
            for (int i = 0; i < xmlSortList.getLength(); i++)
            {
                IADMXMLNode sortCriteriaNode = xmlSortList.item(i);

                if (!HssXMLHelper.isIgnorableWhiteSpace(sortCriteriaNode))
                {
                    IADMXMLElement tupleNumElement;
                    IADMXMLElement propertyElement;
                    IADMXMLElement directionElement;

                    type = ((IADMXMLElement)sortCriteriaNode).getAttribute("TYPE");

                    // If the Type is not Orientation or GroupBy
                    if (!type.equalsIgnoreCase("Orientation") && !type.equalsIgnoreCase("GroupBy"))
                    {
                        tupleNumElement = (IADMXMLElement)HssXMLHelper.getFirstIgnorableWhitespaceChild(sortCriteriaNode);

                        // Add a prompt only if the tuple number is not a constant
                        if (!tupleNumElement.getNodeName().equalsIgnoreCase("Tuple"))
                        {
                            IAPQryPrompt prompt = HssQryPromptUtil.createPromptFromXML(tupleNumElement, this);
                            m_prompts.addElement(prompt);
                        }

                        propertyElement = (IADMXMLElement)HssXMLHelper.getNextIgnorableWhitespaceSibling(tupleNumElement);
                        // Property and direction are tested here by a TYPE of ADMPrompt, while
                        // generateSortCriteriaVector tests their node names; both tests must pick
                        // the same nodes, or the prompt enumeration there gets out of step.
                        if(propertyElement.getAttribute("TYPE").equalsIgnoreCase("ADMPrompt"))
                        {
                            IAPQryPrompt prompt = HssQryPromptUtil.createPromptFromXML(propertyElement, this);
                            m_prompts.addElement(prompt);
                        }

                        directionElement = (IADMXMLElement)HssXMLHelper.getNextIgnorableWhitespaceSibling(propertyElement);
                        if(directionElement.getAttribute("TYPE").equalsIgnoreCase("ADMPrompt"))
                        {
                            IAPQryPrompt prompt = HssQryPromptUtil.createPromptFromXML(directionElement, this);
                            m_prompts.addElement(prompt);
                        }
                    }
                }
            }
        }
        else  // Prompt
        {
            // Any root that is not OrderBy is taken as one prompt standing for the whole sort.
            IAPQryPrompt prompt = HssQryPromptUtil.createPromptFromXML((IADMXMLElement)sortNode, this);
            m_prompts.addElement(prompt);
        }
    }

    /**
     * Joins one phrase per criterion with ", ", or returns null when there are none. Example:
     * tuple "1" ASC and tuple "3" DESC give "tuple 1 " plus the localized ASCENDING text, then ",
     * tuple 3 " plus the localized DESCENDING text. A prompt in any slot contributes its own
     * grammar 4 text.
     */
    private String getDescriptive() throws APException
    {
        StringBuffer retBuffer = new StringBuffer();

        generateSortCriteriaVector();

        int numSortCriteria = m_sortCriteria.size();

        if (numSortCriteria == 0)
            return null;

        for (int i=0; i<numSortCriteria; i++)
        {
            HssQryCubeViewSortCriteria criteria = (HssQryCubeViewSortCriteria)m_sortCriteria.elementAt(i);

            if (criteria.getSortPrompt() != null)
            {
                IAPQrySupportExpressions prompt = (IAPQrySupportExpressions)criteria.getSortPrompt();
                String promptDesc = prompt.getExpressionString(4);
                retBuffer.append(promptDesc);
            }
            else
            {
                retBuffer.append("tuple ");

                Object tupleNum = criteria.getTupleNum();

                if (tupleNum instanceof String)
                    retBuffer.append((String)tupleNum);
                else
                {
                    IAPQrySupportExpressions promptTupleNum = (IAPQrySupportExpressions)tupleNum;
                    String promptDesc = promptTupleNum.getExpressionString(4);
                    retBuffer.append(promptDesc);
                }

                retBuffer.append(" ");

                Object direction = criteria.getDirection();
                if (direction instanceof String)
                {
                    String strDirection = (String) direction;

                    // Case is ignored, and short and long forms map to the same localized word;
                    // any other string is appended as it is.
                    if (strDirection.equalsIgnoreCase("ASC") || strDirection.equalsIgnoreCase("ASCENDING"))
                    {
                        String descAscending = HssEnvironment.getLocalizedString("ASCENDING", getLocale());
                        retBuffer.append(descAscending);
                    }
                    else if (strDirection.equalsIgnoreCase("DESC") || strDirection.equalsIgnoreCase("DESCENDING"))
                    {
                        String descDescending = HssEnvironment.getLocalizedString("DESCENDING", getLocale());
                        retBuffer.append(descDescending);
                    }
                    else
                        retBuffer.append(strDirection);
                }
                else
                {
                    IAPQrySupportExpressions promptDirection = (IAPQrySupportExpressions) direction;
                    String promptDesc = promptDirection.getExpressionString(4);
                    retBuffer.append(promptDesc);
                }
            }

            // The separator goes only between entries, so there is none after the last one.
            if (i < (numSortCriteria - 1))
                retBuffer.append(", ");
        }

        return retBuffer.toString();
    }

    /**
     * With no XML this returns at once and leaves any existing criteria in place. Otherwise it
     * clears them and walks the XML the same way setXML does; each slot that is not a constant
     * takes the next entry of m_prompts. Example: a Sort with a prompt tuple, a constant Property
     * and a prompt direction takes the first prompt for the tuple and the second for the
     * direction.
     */
    private void generateSortCriteriaVector()
    {
        if (m_xmlSortElement == null)
            return;

        // m_prompts is only read here, so the enumeration stays valid while the criteria vector is
        // cleared.
        Enumeration promptEnum = m_prompts.elements();

        // Reset the sort criteria
        m_sortCriteria.removeAllElements();

        String type = m_xmlSortElement.getAttribute("TYPE");
        if (type.equalsIgnoreCase("OrderBy"))
        {
            IADMXMLNodeList xmlSortList = m_xmlSortElement.getChildNodes();
            for (int i = 0; i < xmlSortList.getLength(); i++)
            {
                IADMXMLNode sortCriteriaNode = xmlSortList.item(i);

                if (!HssXMLHelper.isIgnorableWhiteSpace(sortCriteriaNode))
                {
                    IADMXMLElement propertyElement;
                    IADMXMLElement directionElement;

                    type = ((IADMXMLElement)sortCriteriaNode).getAttribute("TYPE");

                    // If the Type is not Orientation or GroupBy
                    if (!type.equalsIgnoreCase("Orientation") && !type.equalsIgnoreCase("GroupBy"))
                    {
                        IADMXMLElement tupleElement = (IADMXMLElement)HssXMLHelper.getFirstIgnorableWhitespaceChild(sortCriteriaNode);

                        Object tupleNum;
                        if (tupleElement.getNodeName().equalsIgnoreCase("Tuple"))
                        {
                            IADMXMLText textNode = (IADMXMLText)HssXMLHelper.getFirstIgnorableWhitespaceChild(tupleElement);
                            tupleNum = textNode.getData();
                        }
                        else
                            tupleNum = promptEnum.nextElement();

                        // The property value is read but not used
                        propertyElement = (IADMXMLElement)HssXMLHelper.getNextIgnorableWhitespaceSibling(tupleElement);
                        // A prompt in the property slot must still be consumed, or the direction
                        // would receive the wrong prompt.
                        if(propertyElement.getNodeName().equalsIgnoreCase("Property"))
                        {
                            IADMXMLText textNode = (IADMXMLText)HssXMLHelper.getFirstIgnorableWhitespaceChild(propertyElement);
                            textNode.getData();
                        }
                        else
                            promptEnum.nextElement();

                        Object direction;

                        directionElement = (IADMXMLElement)HssXMLHelper.getNextIgnorableWhitespaceSibling(propertyElement);
                        if (directionElement.getNodeName().equalsIgnoreCase("Direction"))
                        {
                            IADMXMLText textNode = (IADMXMLText)HssXMLHelper.getFirstIgnorableWhitespaceChild(directionElement);
                            direction = textNode.getData();
                        }
                        else
                            direction = promptEnum.nextElement();

                        HssQryCubeViewSortCriteria sortCriteria = new HssQryCubeViewSortCriteria();
                        sortCriteria.setTupleNum(tupleNum);
                        sortCriteria.setDirection(direction);
                        m_sortCriteria.addElement(sortCriteria);
                    }
                }
            }
        }
        else  // Prompt
        {
            // For a root that is a single prompt, the first stored prompt becomes the sort prompt;
            // the cast requires it to be a cube view sort prompt.
            IAPQryADMCVSortPrompt prompt = (IAPQryADMCVSortPrompt)promptEnum.nextElement();
            HssQryCubeViewSortCriteria sortCriteria = new HssQryCubeViewSortCriteria();
            sortCriteria.setSortPrompt(prompt);
            m_sortCriteria.addElement(sortCriteria);
        }
    }

    /**
     * Clears m_prompts and re-adds prompts in document order (tuple before direction, one Sort
     * after another), which is the order generateSortCriteriaVector reads them back. It returns
     * null when there are no criteria, so callers then store a null sort. Each call builds a new
     * document from the cube view's builder.
     */
    private IADMXMLElement generateXML()
    {
        IADMXMLElement xmlOrderByElement;
        IADMXMLElement xmlSortElement;
        IADMXMLElement xmlParamElement;
        IADMXMLText xmlParamText;

        m_prompts.removeAllElements();

        if ((m_sortCriteria == null) || (m_sortCriteria.size() == 0))
            return null;

        IADMXMLDocument xmlTree = m_cubeView.getDocBuilder().newDocument();

        HssQryCubeViewSortCriteria sort = (HssQryCubeViewSortCriteria)m_sortCriteria.elementAt(0);
        IAPQryPrompt sortPrompt = sort.getSortPrompt();

        // Only the first criterion is checked for a sort prompt; when it has one, the prompt's
        // element is the whole sort and no other criteria are written.
        if (sortPrompt != null)
        {
            m_prompts.addElement(sortPrompt);
            xmlOrderByElement = HssQryPromptUtil.createXMLFromPrompt(sortPrompt, xmlTree);
            return xmlOrderByElement;
        }

        xmlOrderByElement = xmlTree.createElement("COMPOSITEOPERATION");
        xmlOrderByElement.setAttribute("TYPE", "OrderBy");

        for (int i=0; i<m_sortCriteria.size(); i++)
        {
            HssQryCubeViewSortCriteria sortCriteria = (HssQryCubeViewSortCriteria)m_sortCriteria.elementAt(i);

            xmlSortElement = xmlTree.createElement("OPERATION");
            xmlSortElement.setAttribute("TYPE", "Sort");

            Object tupleNum = sortCriteria.getTupleNum();

            // A String tuple is written as TUPLE text; anything else is cast to a prompt and
            // written as that prompt's element.
            if (tupleNum instanceof String)
            {
                xmlParamElement = xmlTree.createElement("TUPLE");
                xmlParamText = xmlTree.createTextNode((String)tupleNum);
                xmlParamElement.appendChild(xmlParamText);
                xmlSortElement.appendChild(xmlParamElement);
            }
            else
            {
                IAPQryPrompt prompt = (IAPQryPrompt)tupleNum;
                IADMXMLElement promptElement = HssQryPromptUtil.createXMLFromPrompt(prompt, xmlTree);
                xmlSortElement.appendChild(promptElement);
                m_prompts.addElement(prompt);
            }

            // PROPERTY is always written as the constant "Value", so rebuilt XML never holds a
            // property prompt.
            xmlParamElement = xmlTree.createElement("PROPERTY");
            xmlParamText = xmlTree.createTextNode("Value");
            xmlParamElement.appendChild(xmlParamText);
            xmlSortElement.appendChild(xmlParamElement);

            Object direction = sortCriteria.getDirection();

            // Direction follows the same rule as the tuple: a String becomes DIRECTION text, and
            // anything else is written as a prompt.
            if (direction instanceof String)
            {
                xmlParamElement = xmlTree.createElement("DIRECTION");
                xmlParamText = xmlTree.createTextNode((String)direction);
                xmlParamElement.appendChild(xmlParamText);
                xmlSortElement.appendChild(xmlParamElement);
            }
            else
            {
                IAPQryPrompt prompt = (IAPQryPrompt)direction;
                IADMXMLElement promptElement = HssQryPromptUtil.createXMLFromPrompt(prompt, xmlTree);
                xmlSortElement.appendChild(promptElement);
                m_prompts.addElement(prompt);
            }

            xmlOrderByElement.appendChild(xmlSortElement);
        }

        return xmlOrderByElement;
    }

    private HssQryCubeView m_cubeView;
    /**
     * The stored XML is the source the criteria are rebuilt from on each read; it is null while no
     * sort is set.
     */
    private IADMXMLElement m_xmlSortElement;

    /**
     * Prompts in XML document order; both vectors are created with the object, so they are never
     * null.
     */
    private Vector m_prompts = new Vector();
    private Vector m_sortCriteria = new Vector();
}
