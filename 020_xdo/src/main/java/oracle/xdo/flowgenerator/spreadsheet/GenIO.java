/*
 * Prints Java source to standard output: for each class given, a readData(DataInput,
 * LeafDataFactory) method and a writeData(DataOutput, LeafDataFactory) method, built by reflecting
 * over the class's declared fields. main runs genCode on a fixed list of classes. genCode prints
 * both methods and records, through genStatement, the class of each object-typed field; it also
 * records the superclass. These recorded classes go into mFldClasses. genDepedent then drains
 * mFldClasses and generates each recorded class that is not yet in mGenClasses, so classes reached
 * through fields or inheritance are printed after the classes that use them.
 */
package oracle.xdo.flowgenerator.spreadsheet;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;

import oracle.xdo.flowgenerator.CellAttribute;
import oracle.xdo.flowgenerator.FlowGenBorder;
import oracle.xdo.flowgenerator.List;
import oracle.xdo.flowgenerator.ListItem;
import oracle.xdo.flowgenerator.PageInfo;
import oracle.xdo.flowgenerator.Paragraph;
import oracle.xdo.flowgenerator.RowAttribute;
import oracle.xdo.flowgenerator.TableAttribute;
import oracle.xdo.flowgenerator.VerticalAlign;
import oracle.xdo.flowgenerator.chunks.CheckBoxField;
import oracle.xdo.flowgenerator.chunks.Comment;
import oracle.xdo.flowgenerator.chunks.DropDownField;
import oracle.xdo.flowgenerator.chunks.EmbedObject;
import oracle.xdo.flowgenerator.chunks.FlashObject;
import oracle.xdo.flowgenerator.chunks.Image;
import oracle.xdo.flowgenerator.chunks.Leader;
import oracle.xdo.flowgenerator.chunks.LineBreak;
import oracle.xdo.flowgenerator.chunks.LinkDest;
import oracle.xdo.flowgenerator.chunks.LinkSrc;
import oracle.xdo.flowgenerator.chunks.LinkURI;
import oracle.xdo.flowgenerator.chunks.PageNumber;
import oracle.xdo.flowgenerator.chunks.PageRef;
import oracle.xdo.flowgenerator.chunks.SVGObject;
import oracle.xdo.flowgenerator.chunks.Tab;
import oracle.xdo.flowgenerator.chunks.Text;
import oracle.xdo.flowgenerator.chunks.TextField;
import oracle.xdo.flowgenerator.chunks.TotalNumberOfPages;

public class GenIO
{
  /**
   * This is the platform line separator, not literally CR LF. Appending it inside println leaves a
   * blank line after the header or method signature.
   */
  private static final String CRLF = System.getProperty("line.separator");
  /**
   * Holds the classes seen as field types or superclasses that are still waiting to be generated.
   * Keying by class name collapses duplicates, and genDepedent swaps in a fresh map on each pass.
   */
  private HashMap<String, Class> mFldClasses = new HashMap<String, Class>();
  /**
   * Holds every class genCode has processed. genDepedent checks it so that no class is printed
   * twice.
   */
  private HashMap<String, Class> mGenClasses = new HashMap<String, Class>();

  /**
   * Returns two spaces per level; for example, level 2 gives four spaces, the indent used for
   * generated method bodies. A level of zero or less gives an empty string.
   */
  private static String makePaddingStr(int level)
  {
    StringBuffer   sb = new StringBuffer();
    for (int i = 0; i < level; i++)
    {
      sb.append("  ");
    }
    return sb.toString();
  }

  /**
   * This call is emitted as the first statement, so superclass fields are read and written before
   * the class's own fields and both methods keep the same stream order.
   */
  private String genSuperStatement(boolean isRead)
  {
    String         result;
    if (isRead)
    {
      result = "super.readData(in, ldFac);";
    }
    else
    {
      result = "super.writeData(out, ldFac);";
    }
    return result;
  }

  /**
   * Returns true when the field is static, transient or final. Each flag is masked and the results
   * are OR-ed, which is nonzero if any one is set. Such fields get no read or write statement.
   */
  private boolean skipRendering(Field fld)
  {
    int            mod = fld.getModifiers();
    return (((mod & Modifier.STATIC) | (mod & Modifier.TRANSIENT) | (mod & Modifier.FINAL)) != 0);
  }

  /**
   * Builds one statement string that reads or writes fld, chosen by type: Vector, String,
   * StringBuilder or StringBuffer, any other dotted object type, and otherwise a primitive.
   * Object-typed fields add their class to fldClasses. padStr indents continuation lines of
   * multi-line results. Some array cases return text beginning with ERROR instead of code, and it
   * is printed like any other statement.
   */
  private String genStatement(String padStr, Field fld, boolean isRead, HashMap<String, Class> fldClasses)
  {
    String         result = null;
    Class          cls = fld.getType();
    boolean        isArray = cls.isArray();
    String         name = fld.getName();
    String         typName = cls.getCanonicalName();
    String         typName2 = null;

    if (isArray)
    {
      // Strips the trailing "[]" from the canonical name, so "int[]" becomes "int" and the element
      // type drives the branches below.
      typName = typName.substring(0, (typName.length() - 2));
    }

    if (typName.equals("java.util.Vector"))
    {
      if (isRead)
      {
        result = "LeafNode.readVector(" + name + ", in, ldFac, null);";
      }
      else
      {
        result = "LeafNode.writeVector(" + name + ", out, ldFac, null);";
      }
    }
    else if (typName.equals("java.lang.String"))
    {
      typName2 = "UTF";
      typName = "String";
      if (isRead)
      {
        if (isArray)
        {
          result = name + " = LeafNode.readStringArray(in, ldFac);";
        }
        else
        {
          result = name + " = LeafNode.readString(in, ldFac);";
        }
      }
      else
      {
        if (isArray)
        {
          result = "LeafNode.writeStringArray(" + name + ", out, ldFac);";
        }
        else
        {
          result = "LeafNode.writeString(" + name + ", out, ldFac);";
        }
      }
    }
    else if (typName.equals("java.lang.StringBuilder") || typName.equals("java.lang.StringBuffer"))
    {
      // Written as a string and read back into a new buffer of the field's type.
      if (isArray)
      {
        return "ERROR: array of " + typName + " not supported";
      }
      if (isRead)
      {
        // substring(10) drops the ten-character "java.lang." prefix, so "java.lang.StringBuilder"
        // yields new StringBuilder(s). A null string read back leaves the field null.
        result = "{ String s = LeafNode.readString(in, ldFac); " + name + " = (s == null) ? null : new " +
          typName.substring(10) + "(s); }";
      }
      else
      {
        result = "LeafNode.writeString((" + name + " == null) ? null : " + name + ".toString(), out, ldFac);";
      }
    }
    else if (typName.indexOf('.') > 0)
    {
      if (isArray)
      {
        return "ERROR: array of " + typName + " not supported";
      }
      // Records the field's class so that genDepedent generates its readData and writeData methods
      // as well.
      fldClasses.put(cls.getName(), cls);
      if (isRead)
      {
        // A short flag comes before the object: 0 means null, and any other value means an
        // instance follows. The generated reader builds that instance with a no-argument
        // constructor before calling its readData.
        result = "if (in.readShort() != 0) { "+ name + " = new " + classShortName(cls) + "(); " +
          name + ".readData(in, ldFac); }\n" + padStr +
          "else { " + name + " = null; }";
      }
      else
      {
        result = "if (" + name + " == null) { out.writeShort(0); }\n" + padStr +
          "else { out.writeShort(1); " + name + ".writeData(out, ldFac); }";
      }
    }
    else
    {
      // The primitive name is capitalised to select the DataInput or DataOutput method; for
      // example, "boolean" gives readBoolean and writeBoolean.
      typName2 = typName.substring(0, 1).toUpperCase() + typName.substring(1);
      if (typName2 == null)
      {
        typName2 = typName;
      }
      if (isRead)
      {
        if (isArray)
        {
          // Arrays are prefixed with an int length. The writer emits -1 for a null array, and the
          // reader turns any negative length back into null.
          result = "{ int arrSz = in.readInt(); if (arrSz < 0) " + name + " = null;\n" + padStr +
            "else { " + name + " = new " + typName + "[arrSz]; for (int i = 0; i < " + name +
            ".length; i++) " + name + "[i] = in.read" + typName2 + "(); } }";
        }
        else
        {
          result = name + " = in.read" + typName2 + "();";
        }
      }
      else
      {
        if (isArray)
        {
          result = "if (" + name + " == null) { out.writeInt(-1); }\n" + padStr +
            "else { out.writeInt(" + name + ".length); for (int i = 0; i < " + name +
            ".length; i++) out.write" + typName2 + "(" + name + "[i]); }";
        }
        else
        {
          result = "out.write" + typName2 + "(" + name + ");";
        }
      }
    }
    return result;
  }

  /**
   * Returns the text after the last dot of the class name, so "java.util.Vector" gives "Vector". A
   * name with no dot is returned whole.
   */
  private String classShortName(Class cls)
  {
    String         cname = cls.getName();
    int            i = cname.lastIndexOf('.');

    if (i >= 0)
    {
      return cname.substring(i + 1);
    }
    return cname;
  }

  /**
   * Prints readData and writeData for cls. Both loops walk the same fields array, so the generated
   * reader and writer handle fields in the same order, which the stream format relies on. A
   * superclass other than Object adds a super call and is queued in mFldClasses after printing.
   */
  public void genCode(Class cls)
  {
    Class          scls = cls.getSuperclass();
    if (scls == Object.class)
    {
      scls = null;
    }
    String         pad1 = makePaddingStr(1);
    String         pad2 = makePaddingStr(2);
    Field[]        fields = cls.getDeclaredFields();
    // The class is marked as generated before anything is printed, so genDepedent never generates
    // it again.
    mGenClasses.put(cls.getName(), cls);

    System.out.println("Class: '" + cls.getName() + CRLF);
    System.out.println(pad1 + "// Run oracle.xdo.flowgenerator.spreadsheet.GenIO to regenerate this method");
    System.out.println(pad1 + "public void readData(DataInput in, LeafDataFactory ldFac) throws IOException" + CRLF + pad1 + "{");
    if (scls != null)
    {
      System.out.println(pad2 + genSuperStatement(true));
    }
    for (int i = 0; i < fields.length; i++)
    {
      Field          fld = fields[i];

      if (!skipRendering(fld))
      {
        System.out.println(pad2 + genStatement(pad2, fld, true, mFldClasses));
      }
    }
    System.out.println(pad1 + "}");
    System.out.println();

    System.out.println(pad1 + "// Run oracle.xdo.flowgenerator.spreadsheet.GenIO to regenerate this method");
    System.out.println(pad1 + "public void writeData(DataOutput out, LeafDataFactory ldFac) throws IOException" + CRLF + pad1 + "{");
    if (scls != null)
    {
      System.out.println(pad2 + genSuperStatement(false));
    }
    for (int i = 0; i < fields.length; i++)
    {
      Field          fld = fields[i];

      if (!skipRendering(fld))
      {
        System.out.println(pad2 + genStatement(pad2, fld, false, mFldClasses));
      }
    }
    System.out.println(pad1 + "}");
    System.out.println();

    if (scls != null)
    {
      mFldClasses.put(scls.getName(), scls);
    }
  }

  /**
   * Prints the field names and types of cls, then of each superclass, indenting one more level per
   * step. Recursion stops at Object, whose superclass is null.
   */
  private void test(Class cls, int level)
  {
    String         pad = makePaddingStr(level);
    Field[]        fields = cls.getDeclaredFields();

    System.out.println(pad + "Class: '" + cls.getName());
    for (int i = 0; i < fields.length; i++)
    {
      Field          fld = fields[i];

      System.out.println(pad + "Field: '" + fld.getName() + "' t='" + fld.getType().getName() + "'");
    }
    Class          scls = cls.getSuperclass();
    if (scls != null)
    {
      test(scls, level + 1);
    }
  }

  // Generates code for classes collected while generating, until no new ones appear
  private void genDepedent()
  {
    while (mFldClasses.size() > 0)
    {
      // The pending map is swapped out before iterating because genCode adds to mFldClasses during
      // the loop. New entries land in the fresh map for the next pass rather than in the map being
      // iterated. A pass that generates nothing new leaves the fresh map empty, which ends the
      // loop.
      HashMap<String, Class>        fldClasses = mFldClasses;
      mFldClasses = new HashMap<String, Class>();
      for (Iterator<Class> iter = fldClasses.values().iterator(); iter.hasNext(); )
      {
        Class          fldCls = iter.next();
        if (!mGenClasses.containsKey(fldCls.getName()))
        {
          genCode(fldCls);
        }
      }
      fldClasses.clear();
    }
  }

  /**
   * Generates the listed flow-generator and spreadsheet classes first, then every class they
   * pulled in through fields or superclasses.
   */
  public static void main(String[] args)
  {
    GenIO          genIO = new GenIO();

    genIO.genCode(Paragraph.class);
    genIO.genCode(CellAttribute.class);
    genIO.genCode(FlowGenBorder.class);
    genIO.genCode(List.class);
    genIO.genCode(ListItem.class);
    genIO.genCode(PageInfo.class);
    genIO.genCode(RowAttribute.class);
    genIO.genCode(TableAttribute.class);
    genIO.genCode(VerticalAlign.class);
    genIO.genCode(CheckBoxField.class);
    genIO.genCode(Comment.class);
    genIO.genCode(DropDownField.class);
    genIO.genCode(EmbedObject.class);
    genIO.genCode(FlashObject.class);
    genIO.genCode(Image.class);
    genIO.genCode(Leader.class);
    genIO.genCode(LineBreak.class);
    genIO.genCode(LinkDest.class);
    genIO.genCode(LinkSrc.class);
    genIO.genCode(LinkURI.class);
    genIO.genCode(PageNumber.class);
    genIO.genCode(PageRef.class);
    genIO.genCode(SVGObject.class);
    genIO.genCode(Tab.class);
    genIO.genCode(Text.class);
    genIO.genCode(TextField.class);
    genIO.genCode(TotalNumberOfPages.class);

    genIO.genCode(CellInfo.class);
    genIO.genCode(SSCell.class);
    genIO.genCode(SSNewPage.class);
    genIO.genCode(SSList.class);
    genIO.genCode(SSListItem.class);
    genIO.genCode(SSParagraph.class);
    genIO.genCode(SSRegion.class);
    genIO.genCode(SSRow.class);
    genIO.genCode(SSTable.class);

    genIO.genDepedent();
  }
}
