package oracle.xdo.template.fo.elements;

/**
 * A part of a page sequence master that picks the page master of a page.
 */
public interface FoPageReference
{
  /**
   * The reference that gives the master of page PAGENUMBER, or null when this one gives none.
   * @param positionInSequence 1 first page, 2 last, 3 only, 4 blank, 8 not blank
   */
  FoPageReference getPageReference(int pageNumber, byte positionInSequence);

  /** Takes back the last page counted by getPageReference. */
  void cancelPageReference();

  String getMasterReference();

  /** Starts counting pages anew. */
  void reset();

  boolean hasLastPageMaster();
}
