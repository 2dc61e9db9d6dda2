package oracle.apps.fnd.search.meta;

import java.util.Hashtable;
import java.util.Locale;

/**
 *  Taxonomy group may consist if different classes.
 * <p> for eg. TG - Topic may consist of following classes. java, swing, ADF. These class are ready rather used by
 * developers and administrators, enduser should have no clue about these classes. This class provides overall
 * metadata about classes within a Taxonomy Group.
 */
public class TaxonomyClass implements Comparable
{
  public static final String RCS_ID = "$Header: TaxonomyClass.java 120.4.12010000.3 2009/04/14 13:54:37 jdoe ship $";
  //constructor
  public TaxonomyClass(TaxonomyGroup txGroup, String className, int level)
  {
    // Descriptions start empty and are added per language.
    m_className = className;
    m_txGroup = txGroup;
    m_level = level;

    m_classDescs = new Hashtable();
  }// end of TaxonomyClass constructor

  //gets the name of the class
  public String getClassName()
  {
    return m_className;
  }

  //gets the description  of the class
  // eg. Java Classes - for Java
  public String getClassDesc(Locale locale)
  {
    // Keyed by language code only; returns null when no description was added for that language.
    return (String)m_classDescs.get(locale.getLanguage());
  }

  //get the levels
  public int getLevel()
  {
    return m_level;
  }

  public TaxonomyGroup getTaxonomyGroup()
  {
    return m_txGroup;
  }

  public String getDataSetName()
  {
    return m_dataSet;
  }

// adds a language / description pair to this class
// Input  :   Locale locale, String desc
  public void addDescription(Locale locale, String desc)
  {
    m_classDescs.put(locale.getLanguage(), desc);
  }

//set the name of the dataset from which data for this class is fetched for facets
//eg. for Topic -> Topic , Product-> Product
  public void setDataSetName(String dataSet)
  {
    // dataSet must be non-null; it is stored upper-cased, so "Topic" becomes "TOPIC".
    m_dataSet = dataSet.toUpperCase();
  }

//Compares two taxonomy object
//Output  :  int -1 indicates less than
//              0, equal to
//              1, greater than
  public int compareTo(Object o) throws ClassCastException
  {
    // Ordering uses only the level, so classes of one group with the same level compare as 0
    // whatever their names.
    if(!(o instanceof TaxonomyClass))
    {
      throw new ClassCastException("Object of TaxonomyClass type expected");
    }// end of if

    TaxonomyClass _txClass = (TaxonomyClass)o;

    //check if it is from the same taxonomy group
    String _otherGroupName = _txClass.getTaxonomyGroup().getGroupName();
    String _thisGroupName = this.getTaxonomyGroup().getGroupName();
    if(_thisGroupName == null ? _otherGroupName != null : !_thisGroupName.equals(_otherGroupName))
    {
      throw new ClassCastException("Taxonomy Class from same Taxonomy Group expected");
    } // end of if

    //compare levels
    if(this.getLevel() == _txClass.getLevel())
    {
      return 0;
    }
    else if(this.getLevel() < _txClass.getLevel())
    {
      return -1;
    }// end of if else
    return 1;
  }// end of compareTo method

  //overriding the Object's equals method
  //Output   : boolean - true/false
  public boolean equals(Object obj) throws ClassCastException
  {
    // Equality follows compareTo, so two classes with the same level are equal regardless of their
    // names.
    if(!(obj instanceof TaxonomyClass))
    {
      return false;
    }//end of if

    TaxonomyClass txClass = (TaxonomyClass) obj;
    if(this.compareTo(txClass) == 0)
      return true;

    return false;
  }// end of equals method

  //overriding the Object's hashCode method, consistent with equals
  public int hashCode()
  {
    return m_level;
  }

   /* data fields */
  private Hashtable m_classDescs;
  private String m_className;
  private TaxonomyGroup m_txGroup;
  private int m_level;
  private String m_dataSet;

}//end of class TaxonomyClass
