package oracle.xdo.template.pdf.book;

import java.util.Vector;

/**
 * One entry of a PDF outline (bookmark): its title, what it does when it
 * is chosen, and its child entries. It does one of: go to a page object of
 * this document (an "n g R" reference), go to a page of another PDF file,
 * or run a script.
 */
public class OutlineItem
{
  private String mName;
  private String mScript;
  private String mAction;
  private String mRemoteFile;
  private int mRemotePage = -1;
  private OutlineItem mParent;
  private final Vector mChildren = new Vector();

  public OutlineItem()
  {
  }

  /**
   * A new entry with the title and the target of the given one, without
   * its children or parent.
   */
  public static OutlineItem createNewOutlineItem(OutlineItem ref)
  {
    OutlineItem item = new OutlineItem();
    item.mName = ref.mName;
    item.mScript = ref.mScript;
    item.mAction = ref.mAction;
    item.mRemoteFile = ref.mRemoteFile;
    item.mRemotePage = ref.mRemotePage;
    return item;
  }

  public void addChild(OutlineItem child)
  {
    child.mParent = this;
    mChildren.addElement(child);
  }

  public OutlineItem getParent()
  {
    return mParent;
  }

  public Vector getChildren()
  {
    return mChildren;
  }

  public void setName(String name)
  {
    mName = name;
  }

  public String getName()
  {
    return mName;
  }

  public void setScript(String script)
  {
    mScript = script;
  }

  public String getScript()
  {
    return mScript;
  }

  /**
   * @param pageRef the page object to go to, as "objnum gen R"
   */
  public void setAction(String pageRef)
  {
    mAction = pageRef;
  }

  public String getAction()
  {
    return mAction;
  }

  public void setRemoteFile(String file)
  {
    mRemoteFile = file;
  }

  public String getRemoteFile()
  {
    return mRemoteFile;
  }

  /** @param page the 0-based page of the remote file */
  public void setRemotePage(int page)
  {
    mRemotePage = page;
  }

  public int getRemotePage()
  {
    return mRemotePage;
  }
}
