/*
 * Base for visitors that walk model nodes and write indented text. Subclasses implement visit and
 * use indentation to prefix output by depth.
 */
package oracle.xdo.template.online.model.util;

import java.io.FileWriter;

import oracle.xdo.template.online.model.api.IModelStateManager;

public abstract class XDOVisitor implements XDOVisitorInterface {
    protected int mIndent = 0;
    protected int mLevel  = 0;

    protected FileWriter mFileWriter;

    /**
     * The model to visit
     */
    protected IModelStateManager mModelStateManager;

    public XDOVisitor() {
    }

    public XDOVisitor(IModelStateManager model) {

        mModelStateManager = model;
        // The model must be non-null here, and its indent width is read only once.
        mIndent = model.getIndent();
    }

    protected String indentation(String str) {
        // For example, mLevel 2 and mIndent 4 prepend 8 spaces; a level or width of zero returns
        // the string unchanged.
        int    skipCnt    = mLevel*mIndent; 
        
        for (int i=0; i<skipCnt; i++) 
        {
            str = " "+str;
        }
    
        return str;
    }                                                  

    public void setModelStateManager(XDOModelStateManager model) {
        mModelStateManager = model;
    }
    
    public void setIndent(int indent) {
        mIndent = indent;
    }
    
    public int getIndent() {
        return mIndent;
    }

    public abstract void visit(XDONodeInterface node);
}
