/*
 * Decodes a packed int of cell attribute flags. Each named mask selects one bit, and each static
 * tester returns true when its bit is set. A five-bit field in the middle holds a
 * process-management status code. The testers are independent of one another, so any mix of flags
 * may be true at once. Every member is static, so there is no shared state and no required call
 * order.
 */
package oracle.xdo.hfmacc;

public class HFMAttribute
{
  /**
   * Bits 0 through 10 are single-bit masks (1 shifted left by 0 to 10); each tester ANDs the
   * attribute with one of them and compares the result with zero.
   */
  public static final int ATTRMASK_READONLY                                         = 1;
  public static final int ATTRMASK_READWRITE                                        = 2;
  public static final int ATTRMASK_LINKEDOBJ                                        = 4;
  public static final int ATTRMASK_LINKPARTITION                                    = 8;
  public static final int ATTRMASK_LINKCELLNOTE                                     = 16;
  public static final int ATTRMASK_LINKFILE                                         = 32;
  public static final int ATTRMASK_LINKURL                                          = 64;
  public static final int ATTRMASK_BIT7                                             = 128;
  public static final int ATTRMASK_SUPPORTSPERIODALLOCATIONS                        = 256;
  public static final int ATTRMASK_BIT9                                             = 512;
  public static final int ATTRMASK_BIT10                                            = 1024;
  /**
   * Covers bits 11 through 15 (0xF800), the five bits read by getProcessManagementStatus; none of
   * the single-flag testers uses them.
   */
  public static final int ATTRMASK_PROC_MGMT_STATUS                                 = 63488;
  /**
   * Shift that moves the status field down to bit 0, so the masked field becomes a value from 0 to
   * 31.
   */
  public static final int SHIFT_PROC_MGMT_STATUS                                    = 11;
  /**
   * The STATUS_ values are codes to compare against the shifted field, not masks to AND with the
   * attribute; they run from 0 to 15.
   */
  public static final int STATUS_NOT_SUPPORTED                                      = 0;
  public static final int STATUS_NOT_STARTED                                        = 1;
  public static final int STATUS_FIRST_PASS                                         = 2;
  public static final int STATUS_REVIEW_LEVEL_1                                     = 3;
  public static final int STATUS_REVIEW_LEVEL_2                                     = 4;
  public static final int STATUS_REVIEW_LEVEL_3                                     = 5;
  public static final int STATUS_REVIEW_LEVEL_4                                     = 6;
  public static final int STATUS_REVIEW_LEVEL_5                                     = 7;
  public static final int STATUS_REVIEW_LEVEL_6                                     = 8;
  public static final int STATUS_REVIEW_LEVEL_7                                     = 9;
  public static final int STATUS_REVIEW_LEVEL_8                                     = 10;
  public static final int STATUS_REVIEW_LEVEL_9                                     = 11;
  public static final int STATUS_REVIEW_LEVEL_10                                    = 12;
  public static final int STATUS_SUBMITTED                                          = 13;
  public static final int STATUS_APPROVED                                           = 14;
  public static final int STATUS_PUBLISHED                                          = 15;
  public static final int ATTRMASK_BIT16                                            = 65536;
  /**
   * Bits 17 through 23 carry calculation-state flags, each with its own tester below.
   */
  public static final int ATTRMASK_CALC_OK                                          = 131072;
  public static final int ATTRMASK_CALC_CN                                          = 262144;
  public static final int ATTRMASK_CALC_TN                                          = 524288;
  public static final int ATTRMASK_CALC_CH                                          = 1048576;
  public static final int ATTRMASK_CALC_OKSC                                        = 2097152;
  public static final int ATTRMASK_CALC_LOCKED                                      = 4194304;
  public static final int ATTRMASK_CALC_ND                                          = 8388608;
  /**
   * Bits 24 through 30 mark derived, missing, invalid-intersection, transaction, line-item and
   * journal cells, one tester each.
   */
  public static final int ATTRMASK_DERIVED                                          = 16777216;
  public static final int ATTRMASK_MISSING                                          = 33554432;
  public static final int ATTRMASK_INVALID_INTERSECTION                             = 67108864;
  public static final int ATTRMASK_DESTINATION_TRANSACTION                          = 134217728;
  public static final int ATTRMASK_LINE_ITEM                                        = 268435456;
  public static final int ATTRMASK_JOURNAL                                          = 536870912;
  public static final int ATTRMASK_SOURCE_TRANSACTION                               = 1073741824;
  /**
   * Bit 31 is the sign bit, so this mask equals Integer.MIN_VALUE and any attribute with it set is
   * negative.
   */
  public static final int ATTRMASK_ERROR                                            = -2147483648;
  
  /**
   * True when bit 0 is set; it does not look at ATTRMASK_READWRITE, so an attribute with both bits
   * set reports true here and in isReadWrite.
   */
  public static boolean isReadOnly(int attribute)
  {
    if((attribute & ATTRMASK_READONLY) != 0)
    {
      return true;
    }
    return false;
  }
  
  public static boolean isReadWrite(int attribute)
  {
    if((attribute & ATTRMASK_READWRITE) != 0)
    {
      return true;
    }
    return false;
  }   

  public static boolean hasLinkedReportingObj(int attribute)
  {
    if((attribute & ATTRMASK_LINKEDOBJ) != 0)
    {
      return true;
    }
    return false;
  }  
  
  public static boolean hasLinkedPartition(int attribute)
  {
    if((attribute & ATTRMASK_LINKPARTITION) != 0)
    {
      return true;
    }
    return false;
  }

  public static boolean hasLinkedCellNote(int attribute)
  {
    if((attribute & ATTRMASK_LINKCELLNOTE) != 0)
    {
      return true;
    }
    return false;
  }

  public static boolean hasLinkedFile(int attribute)
  {
    if((attribute & ATTRMASK_LINKFILE) != 0)
    {
      return true;
    }
    return false;
  }
  
  public static boolean hasLinkedURL(int attribute)
  {
    if((attribute & ATTRMASK_LINKURL) != 0)
    {
      return true;
    }
    return false;
  }
  
  public static boolean isSupportsPeriodAllocations(int attribute)
  {
    if((attribute & ATTRMASK_SUPPORTSPERIODALLOCATIONS) != 0)
    {
      return true;
    }
    return false;
  }
  
  /**
   * Each calc tester checks one bit alone, so for example 0x60000 (bits 17 and 18) is both calc-OK
   * and consolidation-needed.
   */
  public static boolean isCalcOK(int attribute)
  {
    if((attribute & ATTRMASK_CALC_OK) != 0)
    {
      return true;
    }
    return false;
  }
  
  public static boolean isCalcConsolidationNeeded(int attribute)
  {
    if((attribute & ATTRMASK_CALC_CN) != 0)
    {
      return true;
    }
    return false;
  }
      
  public static boolean isCalcTranslationNeeded(int attribute)
  {
    if((attribute & ATTRMASK_CALC_TN) != 0)
    {
      return true;
    }    
    return false;
  }
  
  public static boolean isCalcChartlogicNeeded(int attribute)
  {
    if((attribute & ATTRMASK_CALC_CH) != 0)
    {
      return true;
    }
    return false;
  }
  
  public static boolean isCalcOKSystemChanged(int attribute)
  {
    if((attribute & ATTRMASK_CALC_OKSC) != 0)
    {
      return true;
    }
    return false;
  }    
  
  public static boolean isCalcLocked(int attribute)
  {
    if((attribute & ATTRMASK_CALC_LOCKED) != 0) 
    {
      return true;
    }
    return false;
  }
  
  public static boolean isCalcNoData(int attribute)
  {
    if((attribute & ATTRMASK_CALC_ND) != 0)
    {
      return true;
    }    
    return false;
  }

  public static boolean isDerived(int attribute)
  {
    if((attribute & ATTRMASK_DERIVED) != 0)
    {
      return true;
    }
    return false;
  }
    
  public static boolean isMissing(int attribute)
  {
    if((attribute & ATTRMASK_MISSING) != 0)
    {
      return true;
    }    
    return false;
  }
  
  public static boolean isInvalidIntersection(int attribute)
  {
    if((attribute & ATTRMASK_INVALID_INTERSECTION) != 0)
    {
      return true;
    }
    return false;
  }
  
  public static boolean isDestinationTransaction(int attribute)
  {
    if((attribute & ATTRMASK_DESTINATION_TRANSACTION) != 0)
    {
      return true;
    }
    return false;
  }
  
  public static boolean isLineItem(int attribute)
  {
    if((attribute & ATTRMASK_LINE_ITEM) != 0)
    {
      return true;
    }
    return false;      
  }
  
  public static boolean isJournal(int attribute)
  {
    if((attribute & ATTRMASK_JOURNAL) != 0)
    {
      return true;
    }
    return false;
  }
    
  public static boolean isSourceTransaction(int attribute)
  {
    if((attribute & ATTRMASK_SOURCE_TRANSACTION) != 0)
    {
      return true;
    }
    return false;
  }

  /**
   * The AND with the sign-bit mask is nonzero exactly when the attribute is negative, so
   * isError(-1) is true and isError(0x7FFFFFFF) is false.
   */
  public static boolean isError(int attribute)
  {
    if((attribute & ATTRMASK_ERROR) != 0)
    {
      return true;
    }
    return false;
  }
  
  /**
   * Masks out bits 11 to 15 and shifts them down. For 0x7000 (28672) the masked value is 0x7000,
   * and shifting by 11 gives 14, STATUS_APPROVED. Because the mask clears bit 31, the arithmetic
   * shift never brings in sign bits, and the result is always 0 to 31.
   */
  public static int getProcessManagementStatus(int attribute)
  {
    return (attribute & ATTRMASK_PROC_MGMT_STATUS) >> SHIFT_PROC_MGMT_STATUS;  
  }
}
