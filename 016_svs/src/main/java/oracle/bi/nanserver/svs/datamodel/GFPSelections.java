/*
 * Collects the values chosen per prompt, keyed by PromptId, whose equals and hashCode compare both
 * the view ID (null allowed) and the index, so equal IDs share one list. select appends to that
 * prompt's list, creating the list on first use. getValues hands back the map itself, so changes
 * made through it show here, and prompts iterate in the order they were first selected.
 */
package oracle.bi.nanserver.svs.datamodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The values chosen in the prompts of a page or an analysis, by prompt. */
public class GFPSelections implements Serializable
{
    /** Identifies one prompt: the prompt view and the prompt's index within it. */
    public static class PromptId implements Serializable
    {
        public final String viewId;
        public final int index;

        public PromptId(String viewId, int index)
        {
            this.viewId = viewId;
            this.index = index;
        }

        @Override
        public boolean equals(Object o)
        {
            // A null view ID matches only another null view ID.
            return o instanceof PromptId && ((PromptId)o).index == index
                   && (viewId == null ? ((PromptId)o).viewId == null : viewId.equals(((PromptId)o).viewId));
        }

        @Override
        public int hashCode()
        {
            // For example, a null view ID with index 2 hashes to 2.
            return (viewId == null ? 0 : viewId.hashCode()) * 31 + index;
        }
    }

    private final Map<PromptId, List<String>> values = new LinkedHashMap<PromptId, List<String>>();

    public void select(PromptId id, String value)
    {
        List<String> l = values.get(id);
        // Duplicates are kept: selecting the same value twice adds it twice.
        if (l == null)
        {
            l = new ArrayList<String>();
            values.put(id, l);
        }
        l.add(value);
    }

    public Map<PromptId, List<String>> getValues()
    {
        return values;
    }
}
