/*
 * Builds a tree of CompilerObj nodes from an XPath expression, and can rewrite its location paths
 * against a DataModel. parse feeds the text to one reused XPathParser, which calls back the
 * Compiler methods here bottom-up. Each callback returns a CompilerObj holding a leading token,
 * its child objects and rebuilt text. When a context is set, step sequences go through
 * processStepsOnContext and doSteps, which walk the model from each current item, store the
 * reached ItemData in mLatest and may yield a rewritten path. Any error recorded during parse
 * makes it return null, and unmatched names accumulate in mMissingItem across parses.
 */
package oracle.xdo.template.fo.xml2xsd;

import java.io.PrintWriter;
import java.io.StringReader;
import java.util.Enumeration;

import oracle.xdo.common.lang.StringUtil;
import oracle.xdo.common.log.Logger;
import oracle.xdo.common.util.HashTable;
import oracle.xdo.common.util.XDOVector;
import oracle.xdo.template.rtf.xpath2.ParseException;
import oracle.xdo.template.rtf.xpath2.Token;
import oracle.xdo.template.rtf.xpath2.XPathParser;

/**
 * Compiles an extension XPath (value) into a tree of CompilerObj and resolves
 * its location steps against the data model.
 */
public class XPathPaserCompiler implements oracle.xdo.template.rtf.xpath2.Compiler
{
    /**
     * Negative kinds are markers used only inside this class's CompilerObj trees: XPATH_TOKEN
     * carries the primary expression's text and STEPS_TOKEN the rewritten step path, which may be
     * null.
     */
    private static final int XPATH_TOKEN = -2;
    private static final int STEPS_TOKEN = -3;
    
    /**
     * One parser serves every parse call through ReInit; the constructor needs a reader, so it
     * starts on the text "0".
     */
    private XPathParser mParser;
    /**
     * Context used to resolve steps; while null, steps are only rebuilt as text. parse sets it,
     * and intoPredicate clears it for the length of a predicate.
     */
    private XSLContext mContext;
    private DataModel mModel;
    /**
     * Error messages from the current parse, cleared at its start; a non-empty list makes parse
     * return null.
     */
    private XDOVector mError = new XDOVector();
    /**
     * Items reached by the most recent processStepsOnContext call, one per source item that
     * resolved.
     */
    private ItemData[] mLatest = null;
    private PrintWriter mLog;
    /**
     * Step names that matched nothing in the model, keyed by name so duplicates collapse; parse
     * never clears it, so it spans every parse since construction.
     */
    private HashTable mMissingItem = new HashTable();
    
    public XPathPaserCompiler(DataModel dataModel)
    {
        StringReader reader = new StringReader("0");
        mParser = new XPathParser(reader);
        mParser.setCompiler(this);
        mModel = dataModel;
        mLog = null;
    }

    public void setLog(PrintWriter log)
    {
        mLog = log;
    }
    
    /**
     * Returns the errors of the latest parse as a new array.
     */
    public String[] getErrors()
    {
        return mError.toArray(new String[mError.size()]);
    }
    
    /**
     * Returns the root of the tree the parser's callbacks built, or null when exp is null or any
     * callback recorded an error, even if a tree was built. Syntax errors surface as
     * ParseException from the parser. For example, "x/.//node()" is parsed as "x/node()".
     */
    public CompilerObj parse(String exp, XSLContext context) throws ParseException
    {
        String s = exp;
        mLatest = null;
        mContext = context;
        mError.removeAllElements();

        CompilerObj result=null;
        if(s != null)
        {
            // replace ".//node()" with "node()"
            s = StringUtil.replaceString(s, ".//node()", "node()");
            StringReader reader = new StringReader(s);
            // ReInit points the shared parser at the new text instead of building a new parser.
            mParser.ReInit(reader);
            result = (CompilerObj)mParser.Expression();
        }
        // Errors recorded by doSteps are not exceptions, so they are checked here and void the
        // result.
        if(mError.size() > 0)
        {
            if(mLog != null)
            {
                mLog.println("Error parsing '" + s + "' caused by:");
                for(int i=0; i<mError.size(); i ++)
                {
                    mLog.println("   "+mError.elementAt(i));
                }
            }
            result = null;
        }
        return result;
    }

    /**
     * Components are an "and" token (kind 31) followed by the whole params array as one object.
     * The text joins the operands with " and ", so a, b, c give "a and b and c", and null params
     * give an empty text.
     */
    public Object and(Object[] params)
    {
        CompilerObj comobj = new CompilerObj(null);
        StringBuilder sb = new StringBuilder();
        comobj.addObj(Token.newToken(31, "and"));
        comobj.addObj(params);
        if(params != null)
        {
            final int len = params.length -1;
            for(int i=0; i<params.length; i++)
            {
                sb.append(params[i]);
                if(i<len) sb.append(" and ");
            }
        }
        comobj.setText(sb.toString());
        return comobj;
    }

    /**
     * Text is "left op right", for example "a = b"; components are the operator token, then both
     * operands in order.
     */
    public Object binaryOper(Token oper, Object param1, Object param2)
    {
        CompilerObj comobj = new CompilerObj(param1.toString()+" "+oper.image+" "+param2.toString());
        comobj.addObj(oper);
        comobj.addObj(param1);
        comobj.addObj(param2);
        return comobj;
    }

    /**
     * The token kinds for "(" and ")" are looked up by their quoted images in the parser's token
     * table.
     */
    public Object braket(Object obj)
    {
        String s = "(" + obj.toString() + ")";
        CompilerObj comobj = new CompilerObj(s);
        comobj.addObj(Token.newToken(XPathParser.findTokenType("\"(\""),"("));
        comobj.addObj(obj);
        comobj.addObj(Token.newToken(XPathParser.findTokenType("\")\""), ")"));
        return comobj;
    }

    /**
     * Handles a primary expression followed by optional predicates and steps. The steps are
     * resolved only when a context is set and the primary does not start with the kind-17 "$"
     * token that variableReference emits. The text is the primary, then each predicate in
     * brackets, then either the rewritten path or the steps' own texts.
     */
    public Object expressionPath(Object primaryExpr, Object[] predicates, Object[] steps)
    {
        boolean isVariablePrimaryExpr = false;

        if(primaryExpr instanceof CompilerObj) {
            CompilerObj pe = (CompilerObj)primaryExpr;
            Token fistToken = pe.getFirstToken();
            // Kind 17 is the "$" token placed first by variableReference.
            isVariablePrimaryExpr = fistToken.kind == 17; 
        }
        
        CompilerObj comobj = new CompilerObj(null);
        StringBuilder sb = new StringBuilder();
        sb.append(primaryExpr.toString());

        // Wrap the base value as an XPATH_TOKEN token so it is kept
        comobj.addObj(Token.newToken(XPATH_TOKEN, primaryExpr.toString()));
        comobj.addObj(primaryExpr);
        if(predicates != null && predicates.length>0)
        {
            ((CompilerObj)primaryExpr).setPredicates(predicates);
            for(int i=0; i<predicates.length;i++)
            {
                sb.append("[");
                sb.append(predicates[i].toString());
                sb.append("]");
            }
        }

        if(steps != null && steps.length > 0)
        {
            String newVal=null;
            if(mContext != null && !isVariablePrimaryExpr)
            {
                newVal = processStepsOnContext(steps);
                if(comobj.getItemData(true) == null) {
                    // we must not overwrite processed node with latest given by
                    // location path. if predicates exist, item data object must have
                    // proper tree structures.
                    comobj.setItemData(mLatest);
                }
            }
            // STEPS_TOKEN comes before the steps, so the rewritten path, or null, sits ahead of
            // them in the components.
            comobj.addObj(Token.newToken(STEPS_TOKEN, newVal));
            StringBuffer stepStr = new StringBuffer();
            for(int i=0; i< steps.length; i++) {
                stepStr.append(steps[i]);
                comobj.addObj(steps[i]);
            }
            // A rewritten path replaces the original step text; for example, steps "/" and "a"
            // without one append "/a".
            if(newVal != null) {
                sb.append(newVal);
            }
            else
                sb.append(stepStr.toString());
        }
        comobj.setText(sb.toString());
        return comobj;
    }

    /**
     * Named function call: a kind-40 token carries the name, followed by the params array. The
     * text is "name(p1, p2)", or "name()" when params are null or empty.
     */
    public Object function(Object obj, Object[] params)
    {
        CompilerObj comobj = new CompilerObj(null);
        String fname = obj.toString();
        StringBuilder sb = new StringBuilder();
        sb.append(fname);
        sb.append("(");
        if(params != null && params.length>0)
        {
            final int len = params.length - 1;
            for(int i=0; i<params.length;i++)
            {
                sb.append(params[i]);
                if(i<len) sb.append(", ");
            }
        }
        sb.append(")");
        comobj.addObj(Token.newToken(40, fname));
        comobj.addObj(params);
        comobj.setText(sb.toString());
        return comobj;
    }

    /**
     * Built-in function call: the name is the parser's image for code, and code itself becomes the
     * token kind.
     */
    public Object function(int code, Object[] params)
    {
        CompilerObj comobj = new CompilerObj(null);
        String fname = XPathParser.getTokenImage(code);
        Token t = Token.newToken(code, fname);
        StringBuilder sb = new StringBuilder();
        sb.append(fname);
        sb.append("(");
        if(params != null && params.length>0)
        {
            final int len = params.length - 1;
            for(int i=0; i<params.length;i++)
            {
                sb.append(params[i]);
                if(i<len) sb.append(", ");
            }
        }
        sb.append(")");
        comobj.addObj(t);
        comobj.addObj(params);
        comobj.setText(sb.toString());
        return comobj;
    }

    /**
     * A string literal keeps strVal both as its text and as the image of a kind-18 token.
     */
    public Object literal(String strVal)
    {
        CompilerObj comobj = new CompilerObj(strVal);
        comobj.addObj(Token.newToken(18, strVal));
        return comobj;
    }

    /**
     * With a context, the steps are resolved and the reached items are stored on the object. The
     * text is the rewritten path when one was produced, else the step texts joined with no
     * separator.
     */
    public Object locationPath(boolean isAbsolute, Object[] steps) {
        CompilerObj comobj = new CompilerObj(null);
        StringBuilder sb = new StringBuilder();
        String newVal=null;
        if(mContext != null)
        {
            newVal = processStepsOnContext(steps);
            comobj.setItemData(mLatest);
        }
        comobj.addObj(Token.newToken(STEPS_TOKEN, newVal));
        for(int i=0; i< steps.length; i++)
        {
            sb.append(steps[i]);
            comobj.addObj(steps[i]);
        }
        if(newVal != null) {
            comobj.setText(newVal);
        }
        else
            comobj.setText(sb.toString());
        return comobj;
    }

    /**
     * Unary minus: a kind-10 "-" token followed by the operand; the text is "-" plus the operand's
     * text.
     */
    public Object minus(Object ex) {
        CompilerObj comobj = new CompilerObj("-"+ex.toString());
        comobj.addObj(Token.newToken(10, "-"));
        comobj.addObj(ex);
        return comobj;
    }

    /**
     * Uses kind 85, the same kind qname emits, which doSteps treats as a name to search for in the
     * model.
     */
    public Object nodeNameTest(Object name) {
        CompilerObj comobj = new CompilerObj(name.toString());
        comobj.addObj(Token.newToken(85, name.toString()));
        return comobj;
    }

    /**
     * Maps node-type codes to a token with a fixed image; an unlisted code returns null instead of
     * an object. Codes 38 and 39 produce current-group() and current(), which doSteps resolves
     * from the context's for-each levels.
     */
    public Object nodeTypeTest(int ntype) {
        CompilerObj comobj = new CompilerObj(null);
        StringBuilder sb = new StringBuilder();

        switch(ntype)
        {
            case 37: {
                sb.append("processing-instruction");
                comobj.addObj(Token.newToken(ntype, "processing-instruction"));
                break;
            }
            case 35: {
                sb.append("text()");
                comobj.addObj(Token.newToken(ntype, "text()"));
                break;
            }
            case 34: {
                sb.append("node()");
                comobj.addObj(Token.newToken(ntype, "node()"));
                break;
            }
            case 38:
                sb.append("current-group()");
                comobj.addObj(Token.newToken(ntype, "current-group()"));
                break;
            case 39:
                sb.append("current()");
                comobj.addObj(Token.newToken(ntype, "current()"));
                break;
            default: {
                return null;
            }
        }
        comobj.setText(sb.toString());
        return comobj;
    }

    /**
     * A number keeps strVal as its text and as the image of a kind-21 token.
     */
    public Object number(String strVal) {
        CompilerObj comobj = new CompilerObj(strVal);
        comobj.addObj(Token.newToken(21, strVal));
        return comobj;
    }

    /**
     * Same shape as and, with a kind-30 "or" token and " or " between the operands.
     */
    public Object or(Object[] params) {
        CompilerObj comobj = new CompilerObj(null);
        StringBuilder sb = new StringBuilder();
        comobj.addObj(Token.newToken(30, "or"));
        comobj.addObj(params);
        if(params != null)
        {
            final int len = params.length -1;
            for(int i=0; i<params.length; i++)
            {
                sb.append(params[i]);
                if(i<len) sb.append(" or ");
            }
        }
        comobj.setText(sb.toString());
        return comobj;
    }

    /**
     * Produces the same token and text as nodeTypeTest with code 37.
     */
    public Object processingInstructionTest(String instruction) {
        CompilerObj comobj = new CompilerObj("processing-instruction");
        comobj.addObj(Token.newToken(37, "processing-instruction"));
        return comobj;
    }

    /**
     * Gives "prefix:local" when both parts are present, else just name2, under a kind-85 name
     * token.
     */
    public Object qname(String name1, String name2) {
        CompilerObj comobj = new CompilerObj(null);
        String s = null;
        if(name1 != null && name2 != null) {
            s = name1+":"+name2;
            comobj.addObj(Token.newToken(85, s.toString()));
        }
        else {
            s = name2;
            comobj.addObj(Token.newToken(85, name2.toString()));
        }
        comobj.setText(s);
        return comobj;
    }

    public Object step(int axis, Object node, Object[] predicates) {
        CompilerObj comobj = new CompilerObj(null);
        StringBuilder sb = new StringBuilder();

        if(axis >= 0)
        {
            String axisName = XPathParser.getTokenImage(axis);
            if(axis == 46) axisName = "@";
            comobj.addObj(Token.newToken(axis, axisName));
            sb.append(axisName);
        }
        
        if(node != null) {
            sb.append(node.toString());
            comobj.addObj(node);
        }
        if(predicates != null && predicates.length > 0)
        {
            comobj.setPredicates(predicates);
            for(int i=0; i<predicates.length; i++)
            {
                sb.append("[");
                sb.append(predicates[i].toString());
                sb.append("]");
            }
        }
        comobj.setText(sb.toString());
        
        return comobj;
    }

    /**
     * Same shape as and, with a kind-9 "+" token and " + " between the operands.
     */
    public Object sum(Object[] params) {
        CompilerObj comobj = new CompilerObj(null);
        StringBuilder sb = new StringBuilder();
        comobj.addObj(Token.newToken(9, "+"));
        comobj.addObj(params);
        if(params != null)
        {
            final int len = params.length -1;
            for(int i=0; i<params.length; i++)
            {
                sb.append(params[i]);
                if(i<len) sb.append(" + ");
            }
        }
        comobj.setText(sb.toString());
        return comobj;
    }

    /**
     * Same shape as and, with a kind-8 "|" token and " | " between the operands.
     */
    public Object union(Object[] params) {
        CompilerObj comobj = new CompilerObj(null);
        StringBuilder sb = new StringBuilder();
        comobj.addObj(Token.newToken(8, "|"));
        comobj.addObj(params);
        if(params != null)
        {
            final int len = params.length -1;
            for(int i=0; i<params.length; i++)
            {
                sb.append(params[i]);
                if(i<len) sb.append(" | ");
            }
        }
        comobj.setText(sb.toString());
        return comobj;
    }

    /**
     * expressionPath checks for this leading kind-17 "$" token to skip resolving steps after a
     * variable.
     */
    public Object variableReference(Object ex) {
        CompilerObj comobj = new CompilerObj("$"+ex.toString());
        comobj.addObj(Token.newToken(17, "$"));
        comobj.addObj(ex);
        return comobj;
    }
    
    /**
     * Walks the steps through the model, starting from origSource, the root or the context's
     * current item. It adds the final item to arr and returns a rewritten path, or null. itd is
     * the current item and source the base for relative paths, moved onto itd once a predicate
     * pins it. canShorten drops on an ambiguous, missing or unresolvable step. axis holds a
     * pending axis between its axis step and its name step. absolute stays true while every step
     * so far is kind 6 or 7.
     */
    private String doSteps(Object[] steps, XDOVector arr, ItemData origSource)
    {
        ItemData itd = null;
        ItemData source = origSource;
        int prevKind = -1;
        Token token = null;
        int kind = -1;
        boolean canShorten = true;
        AxisInfo axis = null;
        StringBuffer axisXPath = null;
        boolean absolute = true;
        boolean startAbsolute = false;
        StringBuilder newPathBuff = new StringBuilder(128);
        StringBuilder orgPathBuff = new StringBuilder(128);

        for(int i=0; i<steps.length; i++)
        {
            CompilerObj co = (CompilerObj)steps[i];
            token = co.getFirstToken();

            kind = token.kind;
            orgPathBuff.append(co.toString());

            // startAbsolute can later be cleared by node(), or by a predicate that pins a specific
            // item.
            if(i==0 && (kind == 6 || kind == 7)) {
                // the path starts at the root
                startAbsolute = true;
            }
            
            // Once an axis has been processed, every later step's text is appended to its path so
            // the path carries the whole tail.
            if(axisXPath != null)
                axisXPath.append(co.toString());
            
            // A start item is chosen whenever itd is null: at the first step, and again after a
            // name lookup failed. Kinds 6 and 7 start at the root; otherwise the start is source,
            // and without one the context's current item.
            if(itd == null)
            {
                switch(kind)
                {
                case 6:
                case 7:
                    itd = mModel.getRootItem();
                    break;
                default:
                    if(source != null)
                    {
                        itd = source;
                        break;
                    }
                    itd = mContext.getCurrentItem();
                    break;
                }
            }
            // Without a start item nothing can be resolved, so null is returned and nothing is
            // added to arr.
            if(itd == null)
                return null;

            switch(kind)
            {
            // These kinds do not move; they are kept in prevKind, and a following name search
            // passes prevKind == 7 as its flag.
            case 6:
            case 7:
            case 28:
                prevKind = kind;
                break;
            // Moves to the parent item, falling back to the root when there is none.
            case 29:
                if(itd != null)
                    itd = itd.getParent();
                if(itd == null)
                    itd = mModel.getRootItem();
                prevKind  = kind;
                break;
            // Kinds 45 and 51 open an axis whose second component must be a kind-85 name. A
            // missing name, or a second axis before the first completes, is recorded as an error
            // and stops shortening.
            case 45:
            case 51:
                CompilerObj node=null;
                Token nodeToken = null;
                XDOVector components = co.getComponents();
                if(components.size() >= 2)
                {
                    node = (CompilerObj)components.elementAt(1);
                }
                if(node != null)
                    nodeToken = node.getFirstToken();
                if(axis==null && nodeToken != null && nodeToken.kind == 85)
                {
                    axis = new AxisInfo(mModel.getRootItem(), itd, token.kind, nodeToken.image, prevKind);
                }
                else
                {
                    String msg = "ERROR: missing test node for '"+(nodeToken != null ? nodeToken.image : co.toString())+"'.";
                    mError.addElement(msg);
                    canShorten = false;
                }
                break;
            case 85:
                // A name that follows an axis step completes that axis instead of searching the
                // model.
                if(axis != null)
                {
                    axis.setTestNode2(token.image);
                } 
                else
                {
                    // While every earlier step was kind 6 or 7, the search starts at the root;
                    // otherwise it starts at the current item. The first match is used. Several
                    // matches make shortening ambiguous, and none clears itd and records the name
                    // as missing.
                    XDOVector elms = new XDOVector();
                    if(absolute)
                        mModel.getRootItem().search(token.image, prevKind == 7, elms);
                    else
                        itd.search(token.image, prevKind == 7, elms);
                    if(elms.size() > 0)
                    {
                        itd = (ItemData)elms.elementAt(0);
                        if(elms.size() > 1)
                            canShorten = false;
                    }
                    else
                    {
                        canShorten = false;
                        itd = null;
                        mMissingItem.put(token.image, token.image);
                    }
                }
                break;
            // node() stops both the rooted form and shortening.
            case 34:
                // "node()"
                startAbsolute = false;
                canShorten = false;
                break;
            // current-group() jumps to the nearest for-each-group item; without one, an error is
            // recorded and itd becomes null.
            case 38:
            {
                ItemData currentGroup = mContext.getForEachGroupItem();
                if(currentGroup == null) {
                    String msg = "ERROR: missing for-each-group for current-group()";
                    mError.addElement(msg);
                }
                itd = currentGroup;
                canShorten = false; // we can't shorten current-group by itself.
                break;
            }
            case 39:
            {
                ItemData current = mContext.getForEachItem();
                if(current == null) {
                    String msg = "ERROR: missing for-each for current()";
                    mError.addElement(msg);
                }
                itd = current;
                canShorten = false; // we can't shorten current() by itself.
                break;
            }
            // Other kinds are recorded and logged, but the walk goes on with the item unchanged.
            default:
                String errStr = "Unable to handle token='"+XPathParser.getTokenImage(kind)+"'.";
                mError.addElement(errStr);
                Logger.log(this, errStr, Logger.STATEMENT);
                break;
            }

            // When complete, the axis yields candidate paths, of which only the first is kept. The
            // current item becomes the axis result, and axis resets so a later axis step can
            // start.
            if(axis != null && axis.isComplete())
            {
                String[] axisXPaths = axis.process();
                if(axisXPaths != null && axisXPaths.length > 0) {
                    if(axisXPath == null) {
                        axisXPath = new StringBuffer(128);
                    }
                    axisXPath.append(axisXPaths[0]); // only handle the first one
                }
                itd = axis.getItem();
                axis = null;
            }

            // We use this to tell that 'path' is absolute or not
            if(kind != 6 && kind != 7) {
                absolute = false;
            }
            
            // A predicate forces the path up to this step to be written out, so it can carry the
            // predicate. The choices, in priority order, are the pending axis path, the item's
            // full XPath when the path is rooted, or a path relative to source when shortening is
            // allowed.
            String predicates = co.getPredicateStr();
            if(predicates != null)
            {
                if(axisXPath != null && axisXPath.length() > 0) {
                    // the axis path already covers the predicate's target
                    newPathBuff.append(axisXPath.toString());
                    axisXPath.setLength(0);
                    newPathBuff.append(predicates);
                }
                else if(startAbsolute && itd != null) {
                    newPathBuff.append(itd.getXPath());
                    newPathBuff.append(predicates);
                }
                else if(canShorten && itd != null) {
                    String sp = itd.getRelativePath(source, false, null);
                    // Without a relative path, the full XPath is used only if the item's usage
                    // count is 1. A relative path of "." means the item is the source itself, so
                    // the original text seen so far is copied instead, and that buffer is reset.
                    if(sp == null && itd.getUsageCount() == 1) {
                        sp = itd.getXPath();
                    }
                    else if(".".equals(sp)) {
                        sp = null;
                        newPathBuff.append(orgPathBuff.toString());
                        orgPathBuff.setLength(0);
                    }
                    
                    if(sp != null) {
                        // Drops the leading "." when joining onto existing text; for example,
                        // "a[1]" plus "./b" becomes "a[1]/b".
                        if(newPathBuff.length() > 0 && sp.startsWith("./")) {
                            newPathBuff.append(sp.substring(1));
                        }
                        else
                            newPathBuff.append(sp);
                        newPathBuff.append(predicates);
                    }
                }
                
                if(newPathBuff.length() > 0 && itd !=null) {
                    // Specific item has been returned. Do not make this an
                    // absolute path.
                    startAbsolute = false;
                    // set source here so the predicate can be shortened
                    source = itd;
                }
            }                    
        }

        // The tail after the last predicate follows the same priority. When none applies, any
        // partial path is discarded, because the tail cannot be expressed, and null is returned.
        if(axisXPath != null && axisXPath.length() > 0) {
            newPathBuff.append(axisXPath.toString());
            axisXPath.setLength(0);
        }
        else if(startAbsolute && itd != null) {
            newPathBuff.append(itd.getXPath());
        }
        else if(canShorten && itd != null) {
            String sp = itd.getRelativePath(source, false, null); 
            if(sp == null && itd.getUsageCount() == 1) {
                sp = itd.getXPath();
            }
            else if(".".equals(sp)) {
                // A "." tail adds no text after the path already built.
                sp = null;
            }
            
            if(sp != null) {
                if(newPathBuff.length() > 0 && sp.startsWith("./")) {
                    newPathBuff.append(sp.substring(1));
                }
                else
                    newPathBuff.append(sp);
            }
        }
        else if(newPathBuff.length() > 0) {
            newPathBuff.setLength(0);
        }
        
        // The reached item is recorded even when no path text was produced.
        if(itd != null)
            arr.addElement(itd);
        
        if(newPathBuff.length() > 0)
            return newPathBuff.toString();
        
        return null;
    }
    
    /**
     * Runs doSteps once per current item of the context, collects every reached item into mLatest,
     * and returns the first non-null path. For example, with two sources where only the second
     * yields "a/b[1]", "a/b[1]" is returned.
     */
    private String processStepsOnContext(Object[] steps)
    {
        ItemData[] sources = mContext.getCurrentItems();
        XDOVector arr = new XDOVector();
        XDOVector arrPaths = new XDOVector();
        String xpath = null;
        for(int i=0; i<sources.length; i++)
        {
            ItemData itd = sources[i];
            xpath = doSteps(steps, arr, itd);
            if(xpath != null)
                arrPaths.addElement(xpath);
        }
        mLatest = arr.toArray(new ItemData[arr.size()]);
        if(arrPaths.size()>0) {
            return (String)arrPaths.elementAt(0);
        }

        return null;
    }
    
    /**
     * Clears the context so steps inside a predicate are kept as text, not resolved. The returned
     * object is the saved context, which must be passed to outofPredicate to restore it.
     */
    public Object intoPredicate()
    {
        XSLContext oldContext = mContext;
        mContext = null;
        return oldContext;
    }
    
    public void outofPredicate(Object status)
    {
        mContext = (XSLContext)status;
    }

    /**
     * Returns every name recorded as missing by any parse since construction, each once.
     */
    public String[] getMissingItems()
    {
        String[] result = null;
        XDOVector arr = new XDOVector(mMissingItem.size());
        for(Enumeration e = mMissingItem.keys(); e.hasMoreElements(); )
        {
            arr.addElement(e.nextElement());
        }
        result = arr.toArray(new String[arr.size()]);
        return result;
    }
}
