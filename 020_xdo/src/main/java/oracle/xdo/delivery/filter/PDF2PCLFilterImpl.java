/*
 * Converts a PDF file into PCL for printing. The setters record print options as pdf2x-prefixed
 * keys in one Properties object, and generate passes them to a new converter before converting the
 * input file into the output file. Options therefore have to be set before generate is called, and
 * they stay on this filter for later generate calls. Input is accepted only for the two listed
 * MIME types.
 */
package oracle.xdo.delivery.filter;

import java.util.Properties;

import oracle.xdo.common.log.Logger;
import oracle.xdo.pdf2x.pdf2pcl.PDF2PCL;

public class PDF2PCLFilterImpl implements Filter
{
  private static final String[] mSupportedFormats = new String[]
  {
    "application/pdf",
    "application/octet-stream"
  };

  Properties mProps = new Properties();

  public PDF2PCLFilterImpl()
  {
  }

  /**
   * convert inputfile and store into outputfile
   *
   * @param inputfile
   * @param outputfile
   * @throws Exception
   */
  public void generate(String inputfile, String outputfile) throws Exception
  {
    PDF2PCL pdf2pcl = new PDF2PCL();
    // The converter gets a config only if at least one setter has run; otherwise it uses its own
    // defaults.
    if(mProps.size() >  0)
    {
      pdf2pcl.setConfig(mProps);
    }

    pdf2pcl.convert(inputfile, outputfile);
  }

  public String getOutputFormat()
  {
    return "application/vnd.hp-PCL";
  }

  public boolean isInputFormatSupported(String type)
  {
    for(int i = 0; i < mSupportedFormats.length; i++)
    {
      // Matching is exact and case-sensitive, so "application/pdf" is accepted but
      // "application/PDF" is not.
      if(type.equals(mSupportedFormats[i]))
      {
        return true;
      }
    }
    return false;
  }

  public void setCopies(int numCopies)
  {
    // Stored as text, e.g. 2 becomes "2".
    mProps.setProperty("pdf2x-copies", numCopies + "");
  }

  public void setMedia(String media)
  {
    // Tray names and paper sizes go to different keys, so one tray and one size can both be set; a
    // later call of the same kind overwrites the earlier one, and unknown names change nothing.
    if(media.equals("Tray1"))
    {
      mProps.setProperty("pdf2x-media-tray","tray1");
    }
    else if(media.equals("Tray2"))
    {
      mProps.setProperty("pdf2x-media-tray","tray2");
    }
    else if(media.equals("Tray3"))
    {
      mProps.setProperty("pdf2x-media-tray","tray3");
    }
    else if(media.equals("Letter"))
    {
      mProps.setProperty("pdf2x-media-size-name","letter");
    }
    else if(media.equals("Legal"))
    {
      mProps.setProperty("pdf2x-media-size-name","legal");
    }
    else if(media.equals("A3"))
    {
      mProps.setProperty("pdf2x-media-size-name","a3");
    }
    else if(media.equals("A4"))
    {
      mProps.setProperty("pdf2x-media-size-name","a4");
    }
    else if(media.equals("A5"))
    {
      mProps.setProperty("pdf2x-media-size-name","a5");
    }
    else if(media.equals("B4"))
    {
      mProps.setProperty("pdf2x-media-size-name","b4");
    }
    else if(media.equals("B5"))
    {
      mProps.setProperty("pdf2x-media-size-name","b5");
    }
  }

  public void setOrientations(int orientation)
  {
    // 3 sets portrait and 4 sets landscape; any other value leaves the previous orientation
    // setting as it was.
    if(orientation == 3)
    {
      mProps.setProperty("pdf2x-page-orientation", "portrait");
    }
    else if(orientation == 4)
    {
      mProps.setProperty("pdf2x-page-orientation", "landscape");
    }
  }

  public void setPageRanges(String range)
  {
    mProps.setProperty("pdf2x-page-ranges", range);
  }

  public void setSides(String sides)
  {
    mProps.setProperty("pdf2x-sides", sides);
  }

  public static void main(String[] args)
  {
    try
    {
      Logger.setLevel(Logger.STATEMENT);

      // Manual test entry point: converts a fixed sample PDF with two copies into a PCL file whose
      // name includes the current time in milliseconds.
      String infile = "D:/tmp/pclcheck/xdochksample.pdf";
      String outfile = "D:/tmp/pclcheck/out" + System.currentTimeMillis() + ".pcl";

      Filter filter = new PDF2PCLFilterImpl();
      filter.setCopies(2);


      filter.generate(infile, outfile);

    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

}
