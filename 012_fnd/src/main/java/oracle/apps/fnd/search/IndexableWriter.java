package oracle.apps.fnd.search;

import java.io.FilterWriter;
import java.io.Writer;

/**
 * A writer that takes indexable documents (as well as text) and writes them, in its own form, to
 * the writer it wraps.
 */
public abstract class IndexableWriter extends FilterWriter
{
  protected IndexableWriter(Writer pOut)
  {
    super(pOut);
  }

  public abstract void writeIndexable(SearchContext pContext, IndexableDocument pDocument);
}
