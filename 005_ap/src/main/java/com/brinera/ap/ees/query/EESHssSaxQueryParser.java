package com.brinera.ap.ees.query;

import com.brinera.ap.APException;
import com.brinera.ap.ees.EESHssSession;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds a query operation tree from the XML form of a data query or a member query.
 * COMPOSITEOPERATION elements are the CubeDataQuery and MemberQuery roots, the edges (NAME Row,
 * Column, Page or Slicer), their segments and the operators AND, OR, NOT and LIST; Project and
 * Filter only group their children.
 * OPERATION elements are Select, Sort and GroupBy, the operators AND, OR, NOT and LIST, and the
 * functions; inside a member query they become member operations, elsewhere data operations. The
 * text of the other elements is handed to the enclosing operation, as a parameter when it sits in
 * a MULTIVALUE.
 */
public final class EESHssSaxQueryParser extends DefaultHandler
{
    /** parse a data query */
    public static final int QUERY_DATA = 1;
    /** parse a member query */
    public static final int QUERY_MEMBER = 2;

    private static final String COMPOSITE = "COMPOSITEOPERATION";
    private static final String OPERATION = "OPERATION";
    private static final String MULTIVALUE = "MULTIVALUE";
    private static final String TYPE = "TYPE";

    private final EESHssSession m_rSession;
    private String m_rstCubeKey;
    private EESHssRootOperation m_rRoot;

    // one entry per open element: the object it created, or null when it created none
    private List m_rvStack;
    private StringBuffer m_rstbText;
    private int m_iMultiValue;
    private int m_iMemberQueries;
    private APException m_rError;

    public EESHssSaxQueryParser(EESHssSession rSession)
    {
        m_rSession = rSession;
    }

    /**
     * Parses the query.
     *
     * @param rstCubeKey the cube of a data query
     * @param rstQuery the XML text of the query
     * @param iQueryType QUERY_DATA or QUERY_MEMBER
     */
    public void parse(String rstCubeKey, String rstQuery, int iQueryType) throws APException
    {
        m_rstCubeKey = rstCubeKey;
        m_rRoot = null;
        m_rvStack = new ArrayList();
        m_rstbText = new StringBuffer();
        m_iMultiValue = 0;
        m_iMemberQueries = 0;
        m_rError = null;
        try
        {
            SAXParserFactory rFactory = SAXParserFactory.newInstance();
            rFactory.setNamespaceAware(false);
            rFactory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            rFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            rFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            rFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            rFactory.newSAXParser().parse(new InputSource(new StringReader(rstQuery)), this);
        }
        catch (SAXException e)
        {
            if (m_rError != null)
                throw m_rError;
            throw m_rSession.createEESHssException("1043", e, e.getMessage());
        }
        catch (ParserConfigurationException e)
        {
            throw m_rSession.createEESHssException("1043", e, e.getMessage());
        }
        catch (IOException e)
        {
            throw m_rSession.createEESHssException("1043", e, e.getMessage());
        }
        if (iQueryType == QUERY_MEMBER && !(m_rRoot instanceof EESHssMemberQueryOperation))
            throw m_rSession.createEESHssException("1045", null, null);
        if (iQueryType == QUERY_DATA && !(m_rRoot instanceof EESHssDataQueryOperation))
            throw m_rSession.createEESHssException("1044", null, null);
    }

    /**
     * The root of the tree built by the last parse.
     */
    public EESHssRootOperation getRootOperation()
    {
        return m_rRoot;
    }

    /**
     * Drops the parser's references; the tree stays with its root.
     */
    public void close()
    {
        m_rvStack = null;
        m_rstbText = null;
        m_rRoot = null;
    }

    // the innermost open object
    private IEESHssXMLObject current()
    {
        for (int i = m_rvStack.size() - 1; i >= 0; i--)
        {
            if (m_rvStack.get(i) != null)
                return (IEESHssXMLObject) m_rvStack.get(i);
        }
        return null;
    }

    private void fail(String rstKey, String rstInfo) throws SAXException
    {
        m_rError = m_rSession.createEESHssException(rstKey, null, rstInfo);
        throw new SAXException(rstInfo);
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes)
        throws SAXException
    {
        m_rstbText.setLength(0);
        String rstType = attributes.getValue(TYPE);
        IEESHssXMLObject rParent = current();
        IEESHssXMLObject rObject = null;

        if (COMPOSITE.equalsIgnoreCase(qName))
        {
            if ("CubeDataQuery".equalsIgnoreCase(rstType))
                rObject = new EESHssDataQueryOperation(m_rstCubeKey, m_rSession);
            else if ("MemberQuery".equalsIgnoreCase(rstType))
            {
                rObject = new EESHssMemberQueryOperation(m_rSession);
                m_iMemberQueries++;
            }
            else if ("Edge".equalsIgnoreCase(rstType))
            {
                int iEdge = edgeType(attributes.getValue("NAME"));
                if (iEdge < 0)
                    fail("5002", attributes.getValue("NAME"));
                rObject = new EESHssEdgeOperation(iEdge);
            }
            else if (isOperator(rstType))
                rObject = m_iMemberQueries > 0 ? (IEESHssXMLObject) new EESHssMemberOperatorOperation(rstType)
                                               : new EESHssDataOperatorOperation(rstType);
            else if ("Segment".equalsIgnoreCase(rstType))
            {
                if (rParent instanceof EESHssEdgeOperation && ((EESHssEdgeOperation) rParent).m_iEdgeType == 3)
                    fail("5001", null);
                rObject = new EESHssSegmentOperation();
            }
        }
        else if (OPERATION.equalsIgnoreCase(qName))
        {
            if (rstType == null)
                fail("1049", qName);
            boolean bMember = m_iMemberQueries > 0;
            if ("Select".equalsIgnoreCase(rstType))
                rObject = new EESHssSelectInfo();
            else if ("Sort".equalsIgnoreCase(rstType))
                rObject = bMember ? new EESHssSortInfo() : new EESHssDataSortInfo();
            else if ("GroupBy".equalsIgnoreCase(rstType))
                rObject = new EESHssGroupBy();
            else if (isOperator(rstType))
                rObject = bMember ? (IEESHssXMLObject) new EESHssMemberOperatorOperation(rstType)
                                  : new EESHssDataOperatorOperation(rstType);
            else
                rObject = bMember ? (IEESHssXMLObject) new EESHssMemberFunctionOperation(rstType)
                                  : new EESHssDataFunctionOperation(rstType);
        }
        else if (MULTIVALUE.equalsIgnoreCase(qName))
        {
            m_iMultiValue++;
        }

        if (rObject != null)
        {
            rObject.setXMLParent(rParent);
            for (int i = 0; i < attributes.getLength(); i++)
            {
                if (!TYPE.equalsIgnoreCase(attributes.getQName(i)))
                    rObject.addXMLAttribute(attributes.getQName(i), attributes.getValue(i));
            }
            if (rParent != null)
                rParent.addXMLChild(rObject);
            else if (rObject instanceof EESHssRootOperation)
                m_rRoot = (EESHssRootOperation) rObject;
            else
                fail("1044", qName);
        }
        m_rvStack.add(rObject);
    }

    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        Object rObject = m_rvStack.remove(m_rvStack.size() - 1);
        if (rObject instanceof EESHssMemberQueryOperation)
            m_iMemberQueries--;
        if (MULTIVALUE.equalsIgnoreCase(qName))
        {
            m_iMultiValue--;
        }
        else if (rObject == null && !COMPOSITE.equalsIgnoreCase(qName) && !OPERATION.equalsIgnoreCase(qName))
        {
            IEESHssXMLObject rOwner = current();
            String rstValue = m_rstbText.toString().trim();
            if (rOwner != null)
            {
                if (m_iMultiValue > 0)
                    rOwner.addXMLParameter(qName, rstValue);
                else
                    rOwner.addXMLText(qName, rstValue);
            }
        }
        m_rstbText.setLength(0);
    }

    public void characters(char[] ch, int start, int length)
    {
        m_rstbText.append(ch, start, length);
    }

    private static boolean isOperator(String rstType)
    {
        return "AND".equalsIgnoreCase(rstType) || "OR".equalsIgnoreCase(rstType)
            || "NOT".equalsIgnoreCase(rstType) || "LIST".equalsIgnoreCase(rstType);
    }

    // edge slots of the data query: 0 row, 1 column, 2 page, 3 slicer
    private static int edgeType(String rstName)
    {
        if ("Row".equalsIgnoreCase(rstName))
            return 0;
        if ("Column".equalsIgnoreCase(rstName))
            return 1;
        if ("Page".equalsIgnoreCase(rstName))
            return 2;
        if ("Slicer".equalsIgnoreCase(rstName))
            return 3;
        return -1;
    }
}
