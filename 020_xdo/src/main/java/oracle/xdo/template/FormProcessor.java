package oracle.xdo.template;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.xdo.common.log.Logger;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDCheckBox;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.apache.pdfbox.pdmodel.interactive.form.PDNonTerminalField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * FormProcessor fills the fields of a PDF form template with XML data.
 * <p>
 * A field takes the text of the first data element named as the field, or
 * as the element its alias maps it to (setAliases: field name to element
 * name). A check box is checked for Y, Yes, true, 1, on or X, in any case.
 * The PDF is read and written by Apache PDFBox; the form stays fillable.
 */
public class FormProcessor
{
  /** the only output format of a PDF form */
  public static final byte FORMAT_PDF = 1;

  private Object mTemplate;
  private Object mData;
  private Object mOutput;
  private Properties mConfig = new Properties();
  private Properties mAliases = new Properties();
  private String mLocale;
  private byte mFormat = FORMAT_PDF;

  public FormProcessor()
  {
  }

  public void setTemplate(InputStream template)
  {
    mTemplate = template;
  }

  public void setTemplate(String fileName)
  {
    mTemplate = fileName;
  }

  public void setData(InputStream data)
  {
    mData = data;
  }

  public void setData(String fileName)
  {
    mData = fileName;
  }

  public void setOutput(OutputStream out)
  {
    mOutput = out;
  }

  public void setOutput(String fileName)
  {
    mOutput = fileName;
  }

  public void setConfig(Properties config)
  {
    mConfig = (config == null) ? new Properties() : config;
  }

  public void setLocale(Locale locale)
  {
    mLocale = (locale == null) ? null : locale.toString();
  }

  public void setLocale(String locale)
  {
    mLocale = locale;
  }

  public void setOutputFormat(byte format)
  {
    mFormat = format;
  }

  /**
   * @param aliases the data element name for a PDF field name
   */
  public void setAliases(Properties aliases)
  {
    mAliases = (aliases == null) ? new Properties() : aliases;
  }

  /**
   * Fills the form and writes it.
   *
   * @return false when the form could not be filled or written; the cause is
   *         logged
   */
  public boolean process()
  {
    if (mFormat != FORMAT_PDF)
    {
      Logger.log(this, "Output format " + mFormat + " is not supported for PDF forms", Logger.ERROR);
      return false;
    }
    if (mTemplate == null || mData == null || mOutput == null)
    {
      Logger.log(this, "Template, data and output are required", Logger.ERROR);
      return false;
    }
    PDDocument doc = null;
    try
    {
      Map<String, String> values = readData();
      doc = (mTemplate instanceof String)
        ? PDDocument.load(new File((String)mTemplate)) : PDDocument.load((InputStream)mTemplate);
      PDAcroForm form = doc.getDocumentCatalog().getAcroForm();
      if (form == null)
      {
        Logger.log(this, "The PDF template has no form fields", Logger.ERROR);
        return false;
      }
      for (PDField field : form.getFieldTree())
      {
        if (field instanceof PDNonTerminalField)
          continue;
        String value = valueFor(field, values);
        if (value == null)
          continue;
        try
        {
          if (field instanceof PDCheckBox)
          {
            PDCheckBox box = (PDCheckBox)field;
            if (value.trim().matches("(?i)y|yes|true|1|on|x"))
              box.check();
            else
              box.unCheck();
          }
          else
          {
            field.setValue(value);
          }
        }
        catch (IOException | IllegalArgumentException e)
        {
          Logger.log(this, "Field " + field.getFullyQualifiedName() + ": " + e.getMessage(), Logger.ERROR);
        }
      }
      if (mOutput instanceof String)
      {
        try (OutputStream out = new FileOutputStream((String)mOutput))
        {
          doc.save(out);
        }
      }
      else
      {
        doc.save((OutputStream)mOutput);
      }
      return true;
    }
    catch (Exception e)
    {
      Logger.log(this, e, Logger.EXCEPTION);
      return false;
    }
    finally
    {
      if (doc != null)
      {
        try
        {
          doc.close();
        }
        catch (IOException e)
        {
        }
      }
    }
  }

  private String valueFor(PDField field, Map<String, String> values)
  {
    String[] names = { field.getFullyQualifiedName(), field.getPartialName() };
    for (String name : names)
    {
      if (name == null)
        continue;
      String alias = mAliases.getProperty(name);
      if (alias != null && values.containsKey(alias))
        return values.get(alias);
      if (values.containsKey(name))
        return values.get(name);
    }
    return null;
  }

  /**
   * The text of the first element of each name that holds no elements.
   */
  private Map<String, String> readData() throws Exception
  {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    Document d;
    if (mData instanceof String)
    {
      try (InputStream in = new FileInputStream((String)mData))
      {
        d = f.newDocumentBuilder().parse(in);
      }
    }
    else
    {
      d = f.newDocumentBuilder().parse((InputStream)mData);
    }
    Map<String, String> values = new HashMap<String, String>();
    NodeList all = d.getElementsByTagName("*");
    for (int i = 0; i < all.getLength(); i++)
    {
      Element e = (Element)all.item(i);
      boolean leaf = true;
      for (Node c = e.getFirstChild(); c != null && leaf; c = c.getNextSibling())
        leaf = c.getNodeType() != Node.ELEMENT_NODE;
      String name = (e.getLocalName() != null) ? e.getLocalName() : e.getNodeName();
      if (leaf && !values.containsKey(name))
        values.put(name, e.getTextContent());
    }
    return values;
  }
}
