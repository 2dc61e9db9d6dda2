package oracle.xdo.template.rtf.master.util;

import java.util.Hashtable;

/**
 * The RTF control words of the style sheet of a master template, with the
 * XSL-FO name each one stands for.
 */
public interface RTF2XSLConstants
{
  /** Border words: the border of a paragraph (brdr), a row (trbrdr), a cell (clbrdr) or a table style (tsbrdr) side. */
  public static final class BORDER_LOCATION extends Hashtable
  {
    public BORDER_LOCATION()
    {
      super();
      String[] prefix = { "brdr", "trbrdr", "clbrdr", "tsbrdr" };
      for (int i = 0; i < prefix.length; i++)
      {
        super.put(prefix[i] + "t", "border-top");
        super.put(prefix[i] + "b", "border-bottom");
        super.put(prefix[i] + "l", "border-start");
        super.put(prefix[i] + "r", "border-end");
      }
      super.put("box", "border");
      super.put("trbrdrh", "border-inside-horizontal");
      super.put("trbrdrv", "border-inside-vertical");
    }
  }

  /** Border style words: a style, or (ending in width / color) the width in twips or the color table index. */
  public static final class BORDER_STYLE extends Hashtable
  {
    public BORDER_STYLE()
    {
      super();
      super.put("brdrs", "solid");
      super.put("brdrth", "solid");
      super.put("brdrdb", "double");
      super.put("brdrdot", "dotted");
      super.put("brdrdash", "dashed");
      super.put("brdrinset", "inset");
      super.put("brdroutset", "outset");
      super.put("brdremboss", "ridge");
      super.put("brdrengrave", "groove");
      super.put("brdrnone", "none");
      super.put("brdrw", "border-width");
      super.put("brdrcf", "border-color");
    }
  }

  /** Conditional formatting words of a table style: the cells they apply to, named as the merger places cells. */
  public static final class TABLE_STYLE_FLAG extends Hashtable
  {
    public TABLE_STYLE_FLAG()
    {
      super();
      super.put("tscfirstrow", "first-row");
      super.put("tsclastrow", "last-row");
      super.put("tscfirstcol", "first-col");
      super.put("tsclastcol", "last-col");
      super.put("tscbandhorzodd", "odd-row");
      super.put("tscbandhorzeven", "even-row");
      super.put("tscbandvertodd", "odd-col");
      super.put("tscbandverteven", "even-col");
      super.put("tscnwcell", "nw-cell");
      super.put("tscnecell", "ne-cell");
      super.put("tscswcell", "sw-cell");
      super.put("tscsecell", "se-cell");
    }
  }

  public static final BORDER_LOCATION BorderLocation = new BORDER_LOCATION();
  public static final BORDER_STYLE BorderStyle = new BORDER_STYLE();
  public static final TABLE_STYLE_FLAG TableStyleFlag = new TABLE_STYLE_FLAG();
}
