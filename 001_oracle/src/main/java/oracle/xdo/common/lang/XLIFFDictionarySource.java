package oracle.xdo.common.lang;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Locale;

import oracle.xdo.common.log.Logger;

/**
 * Loads dictionaries from XLIFF files in a directory: name "a.b" in locale
 * fr_FR is the file a/b_fr_FR.xlf. A missing file gives an empty dictionary.
 */
public class XLIFFDictionarySource implements DictionarySource
{
  private String mBasePath;

  public XLIFFDictionarySource(String basePath)
  {
    mBasePath = basePath;
  }

  public MessageDictionary getNewDictionary(String name, Locale locale, ClassLoader loader)
  {
    StringBuilder fileName = new StringBuilder(name.replace('.', '/'));
    if (locale != null)
      fileName.append('_').append(locale);
    fileName.append(".xlf");
    File f = new File(mBasePath, fileName.toString());
    InputStream is = null;
    try
    {
      is = f.isFile() ? new FileInputStream(f)
        : new ByteArrayInputStream("<xliff version=\"1.0\"></xliff>".getBytes("UTF-8"));
      return new XLIFFDictionary(is);
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
      return null;
    }
    finally
    {
      if (is != null)
      {
        try
        {
          is.close();
        }
        catch (Exception ignored)
        {
        }
      }
    }
  }
}
