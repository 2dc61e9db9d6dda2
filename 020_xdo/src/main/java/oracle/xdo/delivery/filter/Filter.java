package oracle.xdo.delivery.filter;

/**
 *  generate a file that can be printed by the printer device.
 */
public interface Filter
{
  public final static String FILTER_AUTO = "auto";

  void setCopies(int copies);
  void setPageRanges(String ranges);
  void setSides(String sides);
  void setMedia(String media);
  void setOrientations(int orientations);
  boolean isInputFormatSupported(String mime);
  String getOutputFormat();
  void generate(String inputfile, String outputfile) throws Exception;
}
