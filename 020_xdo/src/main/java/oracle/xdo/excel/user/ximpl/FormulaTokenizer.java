/*
 * Splits a formula string into tokens one at a time. nextToken advances the cursor mPos and
 * records in mType the kind of token it returned, which getType then reports. Single-character
 * operators come back as keywords, text followed by '(' as a function, text followed by '!' as a
 * sheet, and quoted text as a string. Other runs of characters are cell references when isCellRef
 * accepts them. For example, "=SUM($A$1:B2)" yields =, SUM(, $A$1, :, B2 and ), then null with
 * TYPE_END.
 */
package oracle.xdo.excel.user.ximpl;

public class FormulaTokenizer
{
  private String mFormula;
  private int mPos;
  private int mEnd;
  public static final int TYPE_END = -1;
  public static final int TYPE_UNKNOWN = 0;
  public static final int TYPE_KEYWORD = 1;  // + - = , ! & 
  public static final int TYPE_FUNCTION = 2;
  public static final int TYPE_STRING = 3;
  public static final int TYPE_CELLREF = 4;
  public static final int TYPE_SHEET = 5;
  private int mType = TYPE_UNKNOWN;
  
  public FormulaTokenizer(String formula)
  {
    mFormula = formula;
    mPos = 0;
    // mEnd is the last valid index. An empty formula therefore gives -1, and the first nextToken
    // call returns TYPE_END.
    mEnd = mFormula.length()-1;
  }
  
  public int getType()
  {
    return mType;
  }

  public String nextToken()
  {
    if ( mPos > mEnd )
    {
      mType = TYPE_END;
      return null;
    }

    StringBuffer token = new StringBuffer();
    String tok;
    while ( mPos <= mEnd )
    {
      int c = mFormula.charAt(mPos);
      switch ( c )
      {
        case ' ':
        case '+':
        case '-':
        case '/':
        case '*':
        case ')':
        case '=':
        case '>':
        case '<':
        case '%':
        case '&':
        case '^':
        case ',':
        case ':':
          // A delimiter is returned on its own only when nothing is pending. Otherwise it is left
          // unread, so the next call returns it.
          if ( token.length() == 0 )
          {
            mPos++;
            mType = TYPE_KEYWORD;
            return "" + (char) c;
          }

          // The delimiter ends the pending token, which may be a CellRef.
          // 
          // For example$AE$571:$AF$571, there are 2 CellRefs separated by : 
          // 
          tok = token.toString();
          if ( isCellRef(tok) )
          {
            mType = TYPE_CELLREF;
          }
          else
          {
            mType = TYPE_UNKNOWN;
          }
          
          return tok;
        // The '!' is kept in the token, so "Sheet1!A1" yields "Sheet1!" as TYPE_SHEET, followed by
        // A1.
        case '!': // either keyword or Sheet name
          if ( token.length() == 0 )
          {
            mPos++;
            mType = TYPE_KEYWORD;
            return "!";
          }
          token.append((char)c);
          mPos++;
          mType = TYPE_SHEET;
          return token.toString();
        // The '(' stays in the token, so "SUM(" is returned as TYPE_FUNCTION and the matching ')'
        // later comes back as a keyword.
        case '(': // Function
          if ( token.length() == 0 )
          {
            mPos++;
            mType = TYPE_KEYWORD;
            return "(";
          }
          token.append((char)c);
          mPos++;
          mType = TYPE_FUNCTION;
          return token.toString();
        case '"': // String
          // An opening quote hands over to readString, which consumes the whole literal, quotes
          // included.
          if ( token.length() == 0 )
          {
            mType = TYPE_STRING;
            return readString();
          }
          // The quote ends the pending token, which may be a CellRef.
          tok = token.toString();
          if ( isCellRef(tok) )
          {
            mType = TYPE_CELLREF;
          }
          else
          {
            mType = TYPE_UNKNOWN;
          }
          return tok;
        default:
          token.append((char)c);
          mPos++;
          continue;
      }
    }
    
    // End of formula reached; the pending token may be a CellRef.
    tok = token.toString();
    // Reached when the formula ends mid-token; the remaining text is classified like any other
    // token.
    if ( isCellRef(tok) )
    {
      mType = TYPE_CELLREF;
    }
    else
    {
      mType = TYPE_UNKNOWN;
    }
    return token.toString();
  }
  
  /**
   * Starts at the opening quote and keeps doubled quotes as they are, so "a""b" comes back
   * unchanged. A literal with no closing quote returns what was read up to the end.
   */
  private String readString()
  {
    StringBuffer token = new StringBuffer();
    token.append('"');
    mPos++;
    while ( mPos <= mEnd )
    {
      int c = charAt(mPos);
      switch ( c )
      {
        case '"':
          // charAt past the end gives -1, so a final quote closes the string instead of being read
          // as doubled.
          int next = charAt(mPos+1);
          if ( next == '"' )
          {
            token.append('"');
            token.append('"');
            mPos += 2;
            continue;
          }
          else
          {
            token.append('"');
            mPos++;
            return token.toString();
          }
        case -1:
          return token.toString();
          
        default:
          token.append((char)c);
          mPos++;
          continue;
      }
    }
    return token.toString();
  }

  private int charAt(int pos)
  {
    if ( pos > mEnd )
    {
      return -1;
    }
    return mFormula.charAt(pos);
  }
  
  /**
   * Accepts an optional '$', one to three uppercase letters, an optional '$', then a row number
   * with no leading zero that Integer.parseInt accepts. AB12 and $C$7 pass, while ABCD1, A0, a1,
   * 12 and A1B fail.
   */
  public static boolean isCellRef(String s)
  {
    if ( s == null || s.length() < 2 )
    {
      return false;
    }
    
    int start_col = 0;
    int start_row = 0;
    
    // Check column
    char c = s.charAt(0);
    if ( c == '$' )
    {
      start_col ++;
    }
    
    for ( int i=start_col; i<s.length(); i++ )
    {
      c = s.charAt(i);
      if ( isUpperAlpha(c) )
      {
        // Counts letters after any leading '$'; a fourth letter rejects the string.
        int len = i - start_col + 1;
        if ( len > 3 )  // More than 3 letters don't qualify for col address
        {
          return false;
        }
        continue;
      }
      else if ( c == '$' )
      {
        start_row = i + 1;
        break;
      }
      else if ( isNumber(c) )
      {
        if ( i == start_col )  // No column letters
        {
          return false;
        }
        start_row = i;
        break;
      }
      else
      {
        return false;
      }
    }

    // Check row, should be a number
    String num = s.substring(start_row);
    
    if ( num.charAt(0) == '0' )
    {
      return false;
    }
    
    try
    {
      Integer.parseInt(num);
    }
    catch(NumberFormatException e)
    {
      // This is a number like 185E5
      return false;
    }
    return true;
  }
  
  private static boolean isUpperAlpha(char c)
  {
    if ( c>='A' && c<='Z' )
    {
      return true;
    }
    return false;
  }
  
  private static boolean isNumber(char c)
  {
    if ( c>='0' && c<='9' )
    {
      return true;
    }
    return false;
  }
}
