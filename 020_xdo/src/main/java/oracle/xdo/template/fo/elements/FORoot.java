package oracle.xdo.template.fo.elements;

import oracle.xdo.template.fo.datatype.AttrKey;

/**
 * &lt;fo:root&gt;: finds the page masters of its layout master set.
 */
public class FORoot extends FOObject
{
  /**
   * The simple page master named MASTERREFERENCE, or the one a page sequence master of that name
   * gives for page PAGENUMBER.
   * @param status the position of the page in its sequence (see FoPageReference)
   */
  public FOSimplePageMaster getPageMaster(String masterReference, int pageNumber, byte status)
  {
    FOSimplePageMaster master = findMaster(this, masterReference, pageNumber, status, 0);
    if (master == null)
      throw new ReferenceNotFoundException("The page master '" + masterReference
                                           + "' is not defined in the XSL-FO document.");
    return master;
  }

  private FOSimplePageMaster findMaster(FOObject parent, String name, int pageNumber, byte status, int depth)
  {
    if (parent.mChildren == null || depth > 8)
      return null;
    for (int i = 0; i < parent.mChildren.size(); i++)
    {
      FOObject child = (FOObject)parent.mChildren.elementAt(i);
      if (child instanceof FOSimplePageMaster)
      {
        if (name.equals(((FOSimplePageMaster)child).getMasterName()))
          return (FOSimplePageMaster)child;
      }
      else if (child.mProperties != null && name.equals(child.mProperties.getProperty(AttrKey.FO_MASTER_NAME)))
      {
        // a page sequence master: the first of its references that gives a master for the page
        for (int j = 0; child.mChildren != null && j < child.mChildren.size(); j++)
        {
          Object ref = child.mChildren.elementAt(j);
          FoPageReference given = (ref instanceof FoPageReference)
            ? ((FoPageReference)ref).getPageReference(pageNumber, status) : null;
          if (given != null)
            return findMaster(this, given.getMasterReference(), pageNumber, status, depth + 1);
        }
      }
      else
      {
        FOSimplePageMaster found = findMaster(child, name, pageNumber, status, depth + 1);
        if (found != null)
          return found;
      }
    }
    return null;
  }
}
