package oracle.apps.fnd.common;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Menu tree node for one menu entry. Node types are "F"/"BF" for functions, "M"/"BM" for submenus,
 * and "U" until a constructor sets one. Nodes that copy the same submenu or function are linked
 * into singly linked duplicate chains, so a change to one node can be repeated on the others.
 */
public class FunctionObj extends DefaultMutableTreeNode
{

    public static final String RCS_ID = "$Header: FunctionObj.java 120.0 2005/05/07 09:28:18 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.common");

    //CONSTRUCTORS
    FunctionObj()
    {
        super();
    }

    FunctionObj(Object p_userObj)
    {
        super(p_userObj);
        mPrompt = (String)p_userObj;
    }

    /**
     * A submenu id of -1 marks a function entry and any other value marks a submenu. The user
     * object is the boxed id.
     */
    FunctionObj(int submenu)
    {
        super(new Integer(submenu));
        if(submenu == -1)
          mNodeType = "F";
        else
          mNodeType = "M";

        mSubMenuId = submenu;
    }
    FunctionObj(int submenu, String prompt)
    {
        super(new Integer(submenu));
        if(submenu == -1)
          mNodeType = "F";
        else
          mNodeType = "M";

        mSubMenuId = submenu;
        mPrompt = prompt;
    }

    public FunctionObj(int menu, int s, int submenu, int func,
                       String desc, String theprompt)
    {
        // The label joins the prompt with submenu + func + 1. With submenu -1 and func 1005 that
        // gives "Orders(1005)". With func -1 and submenu 7 it gives "Orders(7)".
        super(theprompt + "(" + (submenu + func + 1) + ")");
        if(submenu == -1)
          mNodeType = "F";
        else
          mNodeType = "M";

        mDescription = desc;
        mMenuId = menu;
        mSeq = s;
        mSubMenuId = submenu;
        mFuncId = func;
        mPrompt = theprompt;
    }

    public FunctionObj(int menu, int s, int submenu,
                       int func, String desc, String theprompt,
                       String webHtmlCall, String webIcon,
                       String webHost, String webAgent, String type,
                       String funcName, String param, String grantFlag)
    {
        super(theprompt + "(" + (submenu + func + 1) + ")");
        if(submenu == -1)
          mNodeType = "F";
        else
          mNodeType = "M";

        mDescription = desc;
        mMenuId = menu;
        mSeq = s;
        mSubMenuId = submenu;
        mFuncId = func;
        mPrompt = theprompt;
        mWebHtmlCall = webHtmlCall;
        mWebIcon = webIcon;
        mWebHost = webHost;
        mWebAgent = webAgent;
        mFunctionName = funcName;
        mParameters = param;
        mType = type;

        m_grantFlag = grantFlag ;

    }

    public FunctionObj(int menu, int s, int submenu, int func,
                       String desc, String theprompt, int entry_id,
                       String nodetp)
    {
        // The node type is taken as given, such as "BF" or "BM", and the label shows the entry id
        // instead of a derived number.
        super(theprompt + "(" + entry_id + ")");
        mNodeType = nodetp;
        mDescription = desc;
        mMenuId = menu;
        mSeq = s;
        mSubMenuId = submenu;
        mFuncId = func;
        mPrompt = theprompt;
    }

    /**
     * Depending on whether this node and <code>p_nextDupNode</code> are a
     * menu or function, <code>p_nextDupNode</code> is either appended to the
     * end of the linked-list of duplicates passing through this node
     * (<code>m_nextDupSubMenu</code>) , or appended to the end of the
     * linked-list of duplicates passing through this node
     * (<code>m_nextDupFunc</code>).
     */
    void setNextDupNode(FunctionObj p_nextDupNode)
    {
        FunctionObj current;

        // The chain is picked from this node's type and the new node's submenu id. Only a menu
        // node whose submenu id matches uses the submenu chain; every other case goes to the
        // function chain. The new node is appended at the tail, and p_nextDupNode must not be
        // null.
        if ((mNodeType.equals("M") ||
             mNodeType.equals("BM")) &&
            (p_nextDupNode.getSubmenuId() == mSubMenuId))
        {
            current = this;
            while (current.m_nextDupSubMenu != null)
            {
                current = current.m_nextDupSubMenu;
            }
            current.m_nextDupSubMenu = p_nextDupNode;
        }
        else
        {
            current = this;
            while (current.m_nextDupFunc != null)
            {
                current = current.m_nextDupFunc;
            }
            current.m_nextDupFunc = p_nextDupNode;
        }
    }

    /**
     * This method returns a reference to the next occurrence of a submenu that
     * is a duplicate of this submenu.  This is part of the duplicates
     * linked-list.
     */
    FunctionObj getNextDupSubMenu()
    {
        return m_nextDupSubMenu;
    }

    /**
     * This method returns a reference to the next occurrence of a function that
     * is a duplicate of this function.  This is part of the duplicates
     * linked-list.
     */
    FunctionObj getNextDupFunc()
    {
        return m_nextDupFunc;
    }

    public String getNodeType()
    {
      return mNodeType;
    }

    /**
     * Insert a new node <code>nextNode</code> as a child of this node <b>and</b>
     * insert a clone of it into every duplicate of this node (following the
     * <code>m_nextDupSubMenu</code> chain). Each clone is linked as a
     * duplicate of the node inserted before it.
     */
    void insert(FunctionObj nextNode, int idx)
    {
        FunctionObj current, clonedChild;

        /* insert node into current node */
        simpleInsert(nextNode);

        /**
         * Copy the to-be-inserted child to all 'linked-to' nodes, adjusting
         * links. All insertions are done from head to tail of the
         * linked-list.
         */

        /* insert node into this node's duplicates */
        current = this;
        //Assume that no duplicates are also functions
        while (current.m_nextDupSubMenu != null)
        {
            // DefaultMutableTreeNode.clone returns a copy with no parent and no children, so it
            // can be added under another parent. The remaining fields are copied from nextNode as
            // they stand at that moment.
            clonedChild = (FunctionObj) nextNode.clone();
            // Each clone is linked to the one before it, so the child gets its own duplicate chain
            // in step with the parent's. With a parent chain P→D1→D2, child C ends up as C→C1→C2,
            // with C1 under D1 and C2 under D2.
            nextNode.setNextDupNode(clonedChild);
            current.m_nextDupSubMenu.simpleInsert(clonedChild);

            /**
             * Set nextNode up for next iteration so that duplicates always
             * match the original insertion children.  every 'nextNode'
             * will be a clone of the original except in the first iteration.
             */
            nextNode = clonedChild;

            /**
             * Next node to be subMenu node that we inserted this child node to
             * (our duplicate).
             */
            current = current.m_nextDupSubMenu;
        }
    }

    private void simpleInsert(FunctionObj nextNode)
    {
        // "BF" nodes take no children, so an insert into one is dropped without notice. Other
        // types append at the end, so sibling order follows insertion order.
        if((mNodeType.equals("BF"))) {

        }
        else {
            super.insert(nextNode,getChildCount());
        }
    }

    /** Remove the specified node RTree from its parent, and remove each of
      * its duplicates (function or submenu duplicates, depending on
      * <code>ruletype</code>) from their parents as well.
      */
    void remove(FunctionObj rtree, String ruletype)
    {
        FunctionObj current;

        // Only the chain named by ruletype is walked: "F" follows function duplicates and any
        // other value follows the submenu chain. Detached nodes keep their duplicate links.
        rtree.removeFromParent();
        if(ruletype.equals("F"))
        {
            current = rtree;
            while(current.m_nextDupFunc != null)
            {
                current.m_nextDupFunc.removeFromParent();
                current = current.m_nextDupFunc;
            }
        }
        else
        {
            current = rtree;
            while (current.m_nextDupSubMenu != null)
                {
                    current.m_nextDupSubMenu.removeFromParent();
                    current = current.m_nextDupSubMenu;
                }
        }
    }

    void setFuncDefInfo(String icon, String call,
                        String host, String agent, String ptype, String name, String param,
                        String maintenanceModeSupport)
    {
      mType = ptype;
      mWebHost = host;
      mWebAgent = agent;
      mWebHtmlCall = call;
      mWebIcon = icon;
      mFunctionName = name;
      mParameters = param;
      m_maintenanceModeSupport = maintenanceModeSupport;
    }

    public String getFuncDefInfo()
    {
        String info = "Dump of FunctionObj:\n\t";
        info += "MenuId:  " + mMenuId + "\n\t";
        info += "SubMenuId:  " + mSubMenuId + "\n\t";
        info += "FuncId:  " + mFuncId + "\n\t";
        info += "Description:  " + mDescription + "\n\t";
        info += "Prompt:  " + mPrompt + "\n\t";
        info += "WebHost:  " + mWebHost + "\n\t";
        info += "WebAgent:  " + mWebAgent + "\n\t";
        info += "WebHtmlCall:  " + mWebHtmlCall + "\n\t";
        info += "WebIcon:  " + mWebIcon + "\n\t";
        info += "FunctionName:  " + mFunctionName + "\n\t";
        info += "Parameters:  " + mParameters + "\n\t";
        info += "MaintenanceModeSupport:  " + m_maintenanceModeSupport + "\n\t";

        return info;
    }

  void setCall(String call)
    {
        mWebHtmlCall = call;
    }

    void setIcon(String webIcon)
    {
        mWebIcon = webIcon;
    }


    public String getType()
    {
      return mType;
    }

    void setType(String pType)
    {
        mType = pType;
    }

    public String getHost()
    {
      return mWebHost;
    }

    public void setHost(String host)
    {
      mWebHost = host;
    }


    public String getAgent()
    {
      return mWebAgent;
    }

    public void setAgent(String agent)
    {
      mWebAgent = agent;
    }


    public String getCall()
    {
        return mWebHtmlCall;
    }

    public String getIcon()
    {
        return mWebIcon;
    }

    public int getFuncId()
    {
        return mFuncId;
    }

    public void setFuncId(int funcid)
    {
       mFuncId = funcid;
    }

    public int getSubmenuId()
    {
        return mSubMenuId;
    }

    public int getMenuId()
    {
        return mMenuId;
    }

    void setMenuId(int pMenuId)
    {
        mMenuId = pMenuId;
    }

    public int getLevel()
    {
        return mLevel;
    }

    void setLevel(int pLevel)
    {
        mLevel = pLevel;
    }

    public String getDescription()
    {
        // Falls back to the user object's text. That is the "Prompt(id)" label from the id
        // constructors, or the prompt itself from the single-object constructor.
        if(mDescription != null)
            return mDescription;
        else if(getUserObject() != null) {
            return getUserObject().toString();
        }
        else {
            return null;
        }
    }

    void setDescription(String pDesc)
    {
        mDescription = pDesc;
    }

    void setSeq(int pSeq)
    {
        mSeq = pSeq;
    }

    public String getPrompt()
    {
        return mPrompt;
    }

    public void setPrompt(String prompt)
    {
        mPrompt = prompt;
    }

    void setDisplay(boolean d)
    {
        mDisplay = d;
    }

    public boolean getDisplay()
    {
        return mDisplay;
    }

    public String getFunctionName()
    {
        return mFunctionName;
    }

    public void setFunctionName(String functionName)
    {
        mFunctionName = functionName;
    }

    void setNumOfOccurrence(int p)
    {
        mNumOfOccurrence = p;
    }

    int getNumOfOccurrence()
    {

        // if number of occurrences has already been calculated, return it directly
        if(mNumOfOccurrence!=-1)
          return  mNumOfOccurrence;

        // number of occurrences has not yet been calculated, so determine it

        // counter of the occurrences of this node
        int countOfOccurrence=0;

        // a temporary handle
        FunctionObj thisNode=null;


        // Function nodes are counted along the function chain, and submenu nodes along the submenu
        // chain.
        if (getNodeType().equals("F")||
            getNodeType().equals("BF"))
        {
          // for a function node, there will be no duplicate subMenu, but there may be duplicate functions

         // init thisNode
          thisNode=this;

          while (true)
          {
            // get the dup for this node
            FunctionObj nextDupNode=thisNode.getNextDupFunc();

            if(nextDupNode==null) // this node has no more dup node
              return countOfOccurrence;

            // found another duplicate
            countOfOccurrence++;

            // point this node to the next one in the dup chain
            thisNode=nextDupNode;
           }

        }

        else if( getNodeType().equals("M")||
                 getNodeType().equals("BM"))
        {
          // for a submenu node, there will be no duplicate functions, but there may be duplicate submenus

        // init thisNode
         thisNode=this;

          while (true)
          {
            // get the dup for this node
            FunctionObj nextDupNode=thisNode.getNextDupSubMenu();

            if(nextDupNode==null) // this node has no more dup node
              return countOfOccurrence;

            // found another duplicate
            countOfOccurrence++;

            // point this node to the next one in the dup chain
            thisNode=nextDupNode;
           }

        }

        return countOfOccurrence;
    }

    public String getGrantFlag()
    {
      return m_grantFlag;
    }

    public void setGrantFlag(String grantFlag)
    {
      m_grantFlag = grantFlag;
    }


    public String getParameters()
    {
      return mParameters;
    }

    public void setParameters(String parameters)
    {
      mParameters = parameters;
    }


    /**
    * Returns the function's maintenance mode support flag.
    * @return maintenance mode support flag: "Y", "N", null
    */
    String getMaintenanceModeSupport()
    {
      return m_maintenanceModeSupport;
    }

    /**
    * Sets the function support for maintenance mode to the specified value.
    * @param maintenanceModeSupport new maintenance mode support flag
    */
    void setMaintenanceModeSupport(String maintenanceModeSupport)
    {
      m_maintenanceModeSupport = maintenanceModeSupport;
    }


//DATA
    private int mMenuId = -1;

    private int mSeq;

    private int mSubMenuId = -1;

    private int mFuncId = -1;

    private String mDescription;

    private String mPrompt;

    private String mType;

    private String mWebHtmlCall;

    private String mWebHost;

    private String mWebAgent;

    private String mWebIcon;

    private String mFunctionName;

    private String mParameters;

    private int mLevel;

    /**
     * -1 means not yet known, and getNumOfOccurrence then walks the chain.
     */
    private int mNumOfOccurrence = -1;

    private boolean mDisplay = true;

    /**
     * Next links of the two duplicate chains. Null ends a chain.
     */
    private FunctionObj m_nextDupSubMenu, m_nextDupFunc;

    /**
     * setNextDupNode, simpleInsert and getNumOfOccurrence call equals on this value, so it must
     * not be null.
     */
    private String mNodeType = "U";

    private String m_grantFlag;

    private String m_maintenanceModeSupport;

}
