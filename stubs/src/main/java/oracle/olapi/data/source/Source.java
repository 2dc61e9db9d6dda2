/*
 * Stand-in for the OLAP API of the maker's analytic workspace engine, which is not served:
 * the members the analytic workspace access classes call. No engine runs here, so no session
 * can be opened (see DataProvider) and none of these objects is ever made.
 */
package oracle.olapi.data.source;

public interface Source
{
    public String getID();

    public Source getDataType();

    public java.util.Set getInputs();

    public Source value();

    public Source join(Source joined);

    public Source join(Source joined, Source comparison, int comparisonRule, boolean visible);

    public Source join(Source joined, String comparison);

    public Source joinHidden(Source joined);

    public Source findMatchFor(Source source);
}
