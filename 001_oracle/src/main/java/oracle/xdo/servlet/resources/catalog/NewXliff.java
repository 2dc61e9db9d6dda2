package oracle.xdo.servlet.resources.catalog;

/**
 * Translation held in memory; the object it belongs to sets its file name when it is read.
 */
public class NewXliff extends AbstractXliff
{
  NewXliff()
  {
    super();
  }
}
