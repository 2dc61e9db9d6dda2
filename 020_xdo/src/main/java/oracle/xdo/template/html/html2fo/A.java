/*
 * Maps an HTML anchor to XSL-FO: a name becomes an id, an href starting with "#" becomes an
 * internal destination, and any other href becomes an escaped external destination. Link styles
 * are merged into mAttrs twice: from the stylesheet manager in the constructor, then from style
 * tables stored on the parent and its ancestors in setParent. setBaseFilePath and setBaseURL
 * rewrite a relative external destination afterwards. toString emits fo:basic-link when a
 * destination exists, else fo:inline.
 */
package oracle.xdo.template.html.html2fo;

import java.util.Hashtable;

import oracle.xdo.template.html.XMLUtil;

public class A extends Inline implements ExternalFileReference 
{

  public A(Hashtable attrs, StyleSheetManager ssm)
  {
    super("a", attrs, ssm);
    
    if (attrs.containsKey("name")) setAttribute("id", (String)attrs.get("name"));

    /* set link properties */
    String href = (String)attrs.get("href");
    
    if (href != null)
    {
      // For example "#top" yields internal-destination "top"; the rest of the href is not escaped.
      if (href.startsWith("#")) setAttribute("internal-destination", href.substring(1));
      else setAttribute("external-destination", XMLUtil.escape(href));

      /* set style for ":link" */
      mAttrs.putAll(ssm.getStyle(":link"));
      // Merged after the plain ":link" rule, so these keys overwrite it; the class and id rules
      // below overwrite both in turn.
      mAttrs.putAll(ssm.getStyle("a:link"));

      if (mClass != null)
      {
        // With mClass "nav" this looks up "a.nav:link", ".nav :link" and ".nav a:link".
        mAttrs.putAll(ssm.getStyle("a."+mClass+":link"));
        mAttrs.putAll(ssm.getStyle("."+mClass+" :link"));
        mAttrs.putAll(ssm.getStyle("."+mClass+" a:link"));
      }
      
      if (mID != null) 
      {
        mAttrs.putAll(ssm.getStyle("a#"+mID+":link"));
        mAttrs.putAll(ssm.getStyle("#"+mID+":link"));
      }
      
      setAttribute("color", "blue", false);
      setAttribute("text-decoration", "underline", false);
    }
  }

  /**
   * Style lookups run only for anchors with a destination; plain named anchors go straight to the
   * parent link.
   */
  protected void setParent(FormattingObject obj)
  {
    /* find ":link" style element */
    if (mAttrs.containsKey("external-destination") || 
        mAttrs.containsKey("internal-destination"))
    {
      // Rules under ">" are read from the direct parent only, never from further ancestors.
      Hashtable styles = (Hashtable)obj.mAttrs.get(">");
      if (styles != null) 
      {
        if (styles.containsKey(":link")) mAttrs.putAll((Hashtable)styles.get(":link"));
        if (styles.containsKey("a:link")) mAttrs.putAll((Hashtable)styles.get("a:link"));
      }
      
      FormattingObject ancestor = obj;
      
      // Walks from the parent up to the root; a farther ancestor is merged later, so its keys
      // overwrite those of nearer ones.
      do
      {
        styles = (Hashtable)ancestor.mAttrs.get(":link");
        if (styles != null) mAttrs.putAll(styles);
        
        styles = (Hashtable)ancestor.mAttrs.get("a:link");
        if (styles != null) mAttrs.putAll(styles);
        
        // The "*" table is checked on every ancestor, not just the parent.
        styles = (Hashtable)ancestor.mAttrs.get("*");
        if (styles != null) 
        {
          if (styles.containsKey(":link")) mAttrs.putAll((Hashtable)styles.get(":link"));
          if (styles.containsKey("a:link")) mAttrs.putAll((Hashtable)styles.get("a:link"));
        }

        if (mClass != null)
        {
          styles = (Hashtable)ancestor.mAttrs.get("a."+mClass+":link");
          if (styles != null) mAttrs.putAll(styles);
          
          styles = (Hashtable)ancestor.mAttrs.get("."+mClass+" :link");
          if (styles != null) mAttrs.putAll(styles);

          styles = (Hashtable)ancestor.mAttrs.get("."+mClass+" a:link");
          if (styles != null) mAttrs.putAll(styles);
        }
        
        if (mID != null)
        {
          styles = (Hashtable)ancestor.mAttrs.get("a#"+mID+":link");
          if (styles != null) mAttrs.putAll(styles);
          
          styles = (Hashtable)ancestor.mAttrs.get("#"+mID+":link");
          if (styles != null) mAttrs.putAll(styles);
        }

        ancestor = ancestor.getParent();
      } while (ancestor != null);
    }

    // Runs after the merges, so the parent is linked whether or not any style was found.
    super.setParent(obj);
  }

  public void setBaseFilePath(String baseFilePath)
  {
    String dest = getAttribute("external-destination");
    // Only a value without a colon is treated as relative; base "docs/" and "a.html" give
    // "docs/a.html", with no url() wrapping.
    if (dest != null && !dest.contains(":")) mAttrs.put("external-destination", baseFilePath + dest);
  }

  public void setBaseURL(String baseURL)
  {
    String dest = getAttribute("external-destination");
    // Values already wrapped in url() are skipped, so a second call does not wrap or prefix again.
    if (dest != null && !dest.startsWith("url("))
    { 
      // Base "base/" and "p.html" give "url(base/p.html)"; a value containing a colon is wrapped
      // without the prefix.
      if (!dest.contains(":")) dest = baseURL + dest;
      mAttrs.put("external-destination", "url("+dest+")");
    }
  }

  public String toString()
  {
    // A hidden link yields an empty string, dropping its contents too.
    if ("none".equals(getAttribute("display"))) return new String();
    
    StringBuffer buf = new StringBuffer();

    if (mAttrs.containsKey("external-destination") ||
        mAttrs.containsKey("internal-destination"))
    {
      buf.append("<fo:basic-link");
      buf.append(getAttributesString());
      buf.append(">");
      for (int i=0; i<mContents.size(); i++)
        buf.append(mContents.elementAt(i).toString());
      buf.append("</fo:basic-link>");
    }
    else
    {
      buf.append("<fo:inline");
      buf.append(getAttributesString());
      buf.append(">");
      for (int i=0; i<mContents.size(); i++)
        buf.append(mContents.elementAt(i).toString());
      buf.append("</fo:inline>");
    }
    
    return buf.toString();
  }
}
