/*
 * A query expression tree node that holds an operator, which takes precedence, or a function
 * instance, and turns itself into an expression string. Child nodes live in a collection the
 * constructor registers under "QryExpressionNode", and both getChildExpressionNodes and
 * addChildExpressionNode work through that collection. getExpressionString recurses over the
 * children and passes a depth level down. Grammar type 0 builds an XML node and hands it to an
 * interpreter, grammar type 4 joins localized operator words with the children's strings, and any
 * other type throws. setExpressionString and the XML tree accessors always throw a not-implemented
 * exception.
 */
package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPFunction;
import com.brinera.ap.IAPFunctionInstance;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPQryExpressionNode;
import com.brinera.ap.IAPQryOperator;
import com.brinera.ap.IAPQrySupportExpressions;
import com.brinera.utility.xml.HssXMLFactory;
import com.brinera.utility.xml.dom.IADMXMLDocument;
import com.brinera.utility.xml.dom.IADMXMLNode;
import com.brinera.utility.xml.parsers.IADMXMLDocumentBuilder;

import org.w3c.dom.Node;

public class HssQryExpressionNode extends HssCompositeObject
    implements IAPQryExpressionNode, IAPQrySupportExpressions
{
    protected HssQryExpressionNode(IAPBase parent, HssConnSessionWrapper connSession)
            throws APException
    {
        super(connSession,
              parent,
              null,
              null);
        // The collection's type name "QryExpressionNode" is the same name getChildExpressionNodes
        // asks for, so the children are reached through this registration.
        HssQryExpressionNodeCollection expressionNodes = new HssQryExpressionNodeCollection (this, getSession());
        registerChildClass(expressionNodes);
    }

    public IAPIterator getChildExpressionNodes() throws APException
    {
        return getChildIterator("QryExpressionNode");
    }

    public boolean setExpressionString(int grammarType, String expressionString) throws APException
    {
        throw new HssNotImplException(null, "HssQryExpressionNode::setExpressionString()", getLocale());
    }

    public String getExpressionString(int grammarType) throws APException
    {
        // Starts the recursion at level 0. Parentheses are added only at level 2 and deeper, so
        // the root and its direct children are never wrapped.
        return getExpressionString(grammarType, 0);
    }

    public void setFunctionInstance(IAPFunctionInstance functionInstance)
    {
        m_functionInstance = functionInstance;
    }

    public IAPFunctionInstance getFunctionInstance()
    {
        return m_functionInstance;
    }

    public void setOperator(IAPQryOperator operator)
    {
        m_operator = operator;
    }

    public IAPQryOperator getOperator()
    {
        return m_operator;
    }

    public boolean setXmlTree(Node xml_tree) throws APException
    {
        throw new HssNotImplException(null, "HssQryExpressionNode::setXmlTree()", getLocale());
    }

    public Node getXmlTree() throws APException
    {
        throw new HssNotImplException(null, "HssQryExpressionNode::getXmlTree()", getLocale());
    }

    public void addChildExpressionNode(IAPQryExpressionNode expressionNode)
    {
        try
        {
            this.addChild0((IAPBase)expressionNode, true);
        }
        catch (APException e)
        {
            // An APException from adding the child is dropped here, so this method returns
            // normally whether or not the child was attached.
            return;
        }
    }

    protected String getExpressionString(int grammarType, int level) throws APException
    {
        // Grammar 0: an XML node is generated from this node and its parent, and the ALE
        // interpreter renders that node into the string.
        if (grammarType == 0)
        {
            //Create an xml tree for this object
            IADMXMLDocumentBuilder docBuilder = HssXMLFactory.createDocumentBuilder();
            IADMXMLDocument  xmlTree = docBuilder.newDocument();
            Object parent = this.getParent();
            IADMXMLNode xmlNode = HssQryExprTreeInterpreter.generateXMLNode(parent, this, getLocale());
            xmlTree.importNode(xmlNode, true);

            // Call the interpreter to generate the expression string.
            return HssQryExprALEInterpreter.handleNode(null, xmlNode, false, getLocale());
        }
        else if (grammarType == 4)
        {
            // Stays empty, and is returned as "", when neither an operator nor a function instance
            // has been set.
            String expression = "";
            if (m_operator != null)
            {
                String operator = "";
                // The operator names "&", "|" and "!" (case-insensitive) map to the resource keys
                // OperatorAnd, OperatorOr and OperatorNot. Every other name maps to OperatorList.
                try
                {
                    // If the localized string cannot be obtained, the operator name itself is used
                    if (((IAPNamedObject)m_operator).getName().equalsIgnoreCase("&"))
                    {
                        operator = HssEnvironment.getLocalizedString("OperatorAnd", getLocale());
                    }
                    else if (((IAPNamedObject)m_operator).getName().equalsIgnoreCase("|"))
                    {
                        operator = HssEnvironment.getLocalizedString("OperatorOr", getLocale());
                    }
                    else if (((IAPNamedObject)m_operator).getName().equalsIgnoreCase("!"))
                    {
                        operator = HssEnvironment.getLocalizedString("OperatorNot", getLocale());
                    }
                    else
                    {
                        operator = HssEnvironment.getLocalizedString("OperatorList", getLocale());
                    }
                }
                catch (Exception e)
                {
                    // Any failure during the lookup falls back to the operator's raw name, so an
                    // "&" node still renders "&".
                    operator = ((IAPNamedObject)m_operator).getName();
                }
                // Nodes of a nonzero operator type are parenthesized only at depth 2 or more, so
                // that nested groups stay separated from their parent's operator.
                if (level > 1 && m_operator.getOperatorType() != 0)
                {
                    expression += "(";
                }

                // ordinal is a one-slot out argument for item() and starts at -1. For nonzero
                // operator types, the operator text goes before a child only once this slot is no
                // longer negative.
                int[] ordinal = new int[1];
                ordinal[0] = -1;
                IAPIterator it = getChildExpressionNodes();
                for (it.first(); !it.done(); it.next())
                {
                    // Operator type 0 puts the operator before every child. For example, "!" with
                    // one child X yields the OperatorNot text followed by X.
                    if (m_operator.getOperatorType() == 0)
                    {
                        expression += operator;
                    }
                    else if (ordinal[0] >= 0)
                    {
                        expression += operator;
                    }
                    IAPQrySupportExpressions child = (IAPQrySupportExpressions)it.item(ordinal);
                    // The cast to the concrete class reaches the protected overload, so the depth
                    // can grow by one for each child.
                    expression += ((HssQryExpressionNode)child).getExpressionString(grammarType, level+1);
                }
                if (level > 1 && m_operator.getOperatorType() != 0)
                {
                    expression += ")";
                }
            }
            else if (m_functionInstance != null)
            {
                // A leaf node contributes the function's script tag. The instance must also
                // implement IAPFunction, or the cast fails.
                expression = ((IAPFunction) m_functionInstance).getFunctionScriptTag();              
            }
            return expression;
        }
        else
        {
            // Only grammar types 0 and 4 are supported.
            throw new HssNotImplException(null, "HssQryExpressionNode::getExpressionString()", getLocale());
        }
    }

    /**
     * Set by the setter and read by the grammar-4 rendering only when no operator is set.
     */
    private IAPFunctionInstance m_functionInstance;
    private IAPQryOperator m_operator;
}
