package oracle.xdo.delivery.ipp;

/**
 * An IPP request: its operation attributes name the target printer, the
 * requesting user, the job and the document format; the job attributes carry
 * the print settings.
 */
public class IPPRequest extends IPPMessage
{
  /**
   * @param pOperationId 2 print-job, 8 cancel-job, 9 get-job-attributes,
   * 11 get-printer-attributes, 0x4002 CUPS-get-printers
   */
  public IPPRequest(int pVersionNo, int pOperationId, int pRequestId, String pCharset,
                    String pNaturalLanguage, String pPrinterUri, String pJobName)
  {
    mVersionNo = pVersionNo;
    mOperationId = pOperationId;
    mRequestId = pRequestId;
    setAttributesCharacterSet(pCharset == null ? "utf-8" : pCharset);
    setAttributesNaturalLanguage(pNaturalLanguage == null ? "en" : pNaturalLanguage);
    addOperationAttribute(new IPPAttribute(TAG_URI, "printer-uri", pPrinterUri));
    if (pJobName != null)
      addOperationAttribute(new IPPAttribute(TAG_NAME, "job-name", pJobName));
  }

  public void setRequestingUsername(String pUsername)
  {
    addOperationAttribute(new IPPAttribute(TAG_NAME, "requesting-user-name", pUsername));
  }

  public void setJobName(String pJobName)
  {
    IPPAttribute attr = getOperationAttribute("job-name");
    if (attr != null)
      attr.setValue(pJobName);
    else
      addOperationAttribute(new IPPAttribute(TAG_NAME, "job-name", pJobName));
  }

  public void setDocumentFormat(String pFormat)
  {
    addOperationAttribute(new IPPAttribute(TAG_MIME_MEDIA_TYPE, "document-format", pFormat));
  }

  /**
   * The fax number, as the "phone" job attribute of fax queues.
   */
  public void setPhoneNumber(String pNumber)
  {
    addJobAttribute(new IPPAttribute(TAG_NAME, "phone", pNumber));
  }

  public void setNumberOfCopy(int pCopies)
  {
    addJobAttribute(new IPPAttribute(TAG_INTEGER, "copies", new Integer(pCopies)));
  }

  /**
   * 3 portrait, 4 landscape, 5 reverse landscape, 6 reverse portrait.
   */
  public void setOrientation(int pOrientation)
  {
    addJobAttribute(new IPPAttribute(TAG_ENUM, "orientation-requested", new Integer(pOrientation)));
  }

  public void setMedia(String pMedia)
  {
    addJobAttribute(new IPPAttribute(TAG_KEYWORD, "media", pMedia));
  }

  public void setSide(String pSides)
  {
    addJobAttribute(new IPPAttribute(TAG_KEYWORD, "sides", pSides));
  }

  /**
   * @param pRanges start and end page pairs, e.g. {1, 3, 7, 7}
   */
  public void setPageRanges(int[] pRanges)
  {
    addJobAttribute(new IPPAttribute(TAG_RANGE_OF_INTEGER, "page-ranges", pRanges));
  }

  /**
   * The job-id and job-uri that name the target job of a job operation
   * are operation attributes; the others are job attributes.
   */
  public void addJobAttribute(IPPAttribute pAttr)
  {
    if (mOperationId != 2 && ("job-id".equals(pAttr.getName()) || "job-uri".equals(pAttr.getName())))
      addOperationAttribute(pAttr);
    else
      super.addJobAttribute(pAttr);
  }
}
