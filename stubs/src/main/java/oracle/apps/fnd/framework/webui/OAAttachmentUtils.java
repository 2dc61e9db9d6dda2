/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Hashtable;

/** Helpers of the attachments region over its entity maps (entityId, pkValues, categories). */
public class OAAttachmentUtils
{
  /**
   * The index of the first entity map whose categories hold the category; the first map when
   * none does, so a document is always attached to an entity of the region.
   */
  public static int getMatchingEntityFromCategory(Hashtable[] entityMaps, int categoryId,
                                                  String defaultMiscCatEnabled, String mode)
  {
    for (int i = 0; i < entityMaps.length; i++)
    {
      Integer[] categories = (Integer[])entityMaps[i].get("categories");
      if (categories != null)
        for (Integer c : categories)
          if (c != null && c.intValue() == categoryId)
            return i;
    }
    return 0;
  }
}
