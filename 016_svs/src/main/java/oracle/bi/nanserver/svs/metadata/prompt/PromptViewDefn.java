/*
 * Turns the view's own XML into prompt objects. getPromptCollection serializes the view with
 * toXML, parses it with a namespace-aware DOM parser, groups the prompts by step and hands each
 * prompt element to readPrompt. Both methods find elements through elements, which matches a local
 * name under any prefix. Nothing is cached, so each call parses afresh and builds new objects.
 */
package oracle.bi.nanserver.svs.metadata.prompt;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.bi.nanserver.fwk.annotation.ClientModel;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.svs.metadata.ColumnFormula;
import oracle.bi.nanserver.svs.metadata.ViewDefn;
import oracle.bi.nanserver.svs.metadata.format.Caption;
import oracle.bi.nanserver.svs.model.expression.SQLExpression;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import org.xml.sax.InputSource;

/**
 * A prompt view, or a collection of prompts. Its XML holds "promptStep" elements (or, without
 * them, one step) of "prompt" elements; a prompt whose xsi:type ends in "columnFilterPrompt"
 * filters the column of the sqlExpression in its "formula", is answered with its
 * "promptUIControl" (a "choiceList" one with a "maxChoices" attribute) and sets the variables of
 * its "setPromptVariable" elements (a "type" attribute of "presentation" and the name as text).
 * The subject area is the "subjectArea" attribute of the prompt or of an element around it.
 */
@ClientModel
public class PromptViewDefn extends ViewDefn
{
    private static final String XSI_NS = "http://www.w3.org/2001/XMLSchema-instance";

    public PromptCollectionDefn getPromptCollection() throws BISvsException
    {
        Element root;
        try
        {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            // Without namespace awareness, getAttributeNS and getElementsByTagNameNS would not
            // match by namespace and local name.
            f.setNamespaceAware(true);
            root = f.newDocumentBuilder().parse(new InputSource(new StringReader(toXML()))).getDocumentElement();
        }
        catch (Exception e)
        {
            throw new BISvsException(e);
        }
        PromptCollectionDefn ret = new PromptCollectionDefn();
        List<Element> steps = elements(root, "promptStep");
        // Steps are searched among all descendants. With none, the root itself is the single step,
        // so every prompt in the document lands in it.
        if (steps.isEmpty())
            steps.add(root);
        for (Element s : steps)
        {
            PromptStepDefn step = new PromptStepDefn();
            for (Element p : elements(s, "prompt"))
                step.getPrompts().add(readPrompt(p));
            ret.getPromptSteps().add(step);
        }
        return ret;
    }

    private static PromptDefn readPrompt(Element p)
    {
        PromptDefn ret;
        // getAttributeNS gives an empty string when xsi:type is absent, so such a prompt becomes a
        // plain PromptDefn.
        if (p.getAttributeNS(XSI_NS, "type").endsWith("columnFilterPrompt"))
        {
            ColumnFilterPromptDefn cf = new ColumnFilterPromptDefn();
            // When several sqlExpression exprs match, each overwrites the one before it, so the
            // last one in document order is kept.
            for (Element f : elements(p, "formula"))
                for (Element e : elements(f, "expr"))
                    if (e.getAttributeNS(XSI_NS, "type").endsWith("sqlExpression"))
                        cf.formula = new ColumnFormula(new SQLExpression(e.getTextContent().trim()));
            // Keeps getFormula non-null for every column filter prompt.
            if (cf.formula == null)
                cf.formula = new ColumnFormula(null);
            for (Element c : elements(p, "promptUIControl"))
            {
                if (c.getAttributeNS(XSI_NS, "type").endsWith("choiceList"))
                {
                    ChoiceListPromptUIControlDefn cl = new ChoiceListPromptUIControlDefn();
                    // Without the attribute, the control keeps its default of 1.
                    if (c.hasAttribute("maxChoices"))
                        cl.maxChoices = Integer.parseInt(c.getAttribute("maxChoices").trim());
                    cf.uiControl = cl;
                }
                else
                    cf.uiControl = new ColumnFilterPromptUIControlDefn();
            }
            for (Element v : elements(p, "setPromptVariable"))
            {
                PromptVariableDefn var = new PromptVariableDefn();
                if ("presentation".equals(v.getAttribute("type")))
                    var.type = PromptVariableDefn.VariableType.PRESENT_VAR;
                var.variableFormula = v.getTextContent().trim();
                cf.setVariables.add(var);
            }
            ret = cf;
        }
        else
            ret = new PromptDefn();
        // Walks up from the prompt and stops at the document node, which is not an Element. The
        // nearest subjectArea wins: for example, a prompt without one, inside a step with
        // subjectArea="Sales", gets Sales.
        for (Node n = p; n instanceof Element; n = n.getParentNode())
        {
            if (((Element)n).hasAttribute("subjectArea"))
            {
                ret.subjectArea = ((Element)n).getAttribute("subjectArea");
                break;
            }
        }
        List<Element> descr = elements(p, "description");
        if (!descr.isEmpty())
        {
            ret.description = new Caption();
            ret.description.setText(descr.get(0).getTextContent().trim());
        }
        return ret;
    }

    private static List<Element> elements(Element parent, String localName)
    {
        List<Element> ret = new ArrayList<Element>();
        // Results are descendants in document order. They are copied out of the live NodeList into
        // a list, which getPromptCollection may add the root to.
        NodeList l = parent.getElementsByTagNameNS("*", localName);
        for (int i = 0; i < l.getLength(); i++)
            ret.add((Element)l.item(i));
        return ret;
    }
}
