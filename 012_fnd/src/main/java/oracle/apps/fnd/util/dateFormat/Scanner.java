/*
 * Splits an Oracle-style date format string into tokens, one per call. Quoted text and punctuation
 * runs become LiteralToken, and FM, FX, SP and TH become ModifierToken. Other letters are matched
 * greedily against DateConstants.AllFormats, with charSearch narrowing the candidate range one
 * char at a time, to form a TimeUnitToken. Once the string is used up, every call returns a type 0
 * TimeUnitToken with empty text.
 */
package oracle.apps.fnd.util.dateFormat;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This is the class for scanning the date format string.
 */
class Scanner
{
   public static final String RCS_ID = "$Header: Scanner.java 120.0 2005/05/07 11:20:30 appldev ship $";
   public static final boolean RCS_ID_RECORDED =
              VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.util.dateFormat");

   /**
    * Reads the first char so curChar is primed; an empty string sets endFlag at once.
    */
   public Scanner(String formatString)
   {
    this.formatString = formatString;

    formatStringLen = formatString.length();

    if(!getNextChar())
      endFlag = true;
   }

   public DateFormatToken getNextToken()
   {
     String twoChars = "";

     // twoChars is the current char and the one after it, left empty when fewer than two remain.
     if(formatStringLen >= (curPos + 1))
        twoChars = formatString.substring(curPos - 1, curPos + 1);

     if(endFlag)
     {
       lookToken = new TimeUnitToken(0);
     }
     else if (curChar == '"')
     {
       // a quote for a literal string
       int endquote = formatString.indexOf('"', curPos);

       // curPos already points past the opening quote, so the literal excludes both quotes. With
       // no closing quote, the rest of the string is taken.
       if(endquote == -1)
       {
       	 lookToken =
       	   new LiteralToken(formatString.substring(curPos), 1000);
       	 endFlag = true;
       }
       else
       {
         lookToken =
           new LiteralToken(formatString.substring(curPos, endquote), 1000);

         curPos = endquote + 1;

         if(!getNextChar())
           endFlag = true;
       }
     }
     else if(!Character.isLetterOrDigit(curChar))
     {
       // A leading '|' is dropped from the value by starting one char later.
       int puncStart = curPos -1;

       if(curChar == '|')
         puncStart = curPos;

       // a punctuation character - an isolated one, not within a quote
       while ((!Character.isLetterOrDigit(curChar)) && (curChar != '"'))
       {
         if(!getNextChar())
         {
      	   endFlag = true;
    	     break;
         }
       }

       String lookValue;

       // Unless the string ended, curChar is a letter, digit or quote that begins the next token,
       // so it is cut off here.
       if(endFlag)
         lookValue = formatString.substring(puncStart, curPos);
       else
         lookValue = formatString.substring(puncStart, curPos-1);

       lookToken =
         new LiteralToken(lookValue, 2000);
     }
     else if((formatStringLen >= (curPos + 1)) &&
       (twoChars.equalsIgnoreCase("FM") ||
        twoChars.equalsIgnoreCase("FX") ||
        twoChars.equalsIgnoreCase("SP") ||
        twoChars.equalsIgnoreCase("TH")))
     {
       int thisModifier = 0;

       boolean allowInput = false;

       int thisCase = 2;

       if(Character.isUpperCase(twoChars.charAt(0)))
         thisCase = 1;

       if(twoChars.equalsIgnoreCase("FM"))
       {
         thisModifier = 100;
         allowInput = true;
       }
       else if(twoChars.equalsIgnoreCase("FX"))
       {
       	 thisModifier = 200;
       	 allowInput = true;
       }
       else if(twoChars.equalsIgnoreCase("SP"))
       {
       	 thisModifier = 300;
       }
       else
       {
       	 thisModifier = 400;
       }

       lookToken = new ModifierToken(thisModifier, allowInput, twoChars, thisCase);

       // Moving two chars leaves curChar on the char after the modifier.
       if(formatStringLen == (curPos + 1))
         endFlag = true;
       else
       {
       	 getNextChar();
       	 getNextChar();
       }
     }
     else
     {
         // found a valid character for date format. Use scanning process to get the
         // format parts.
         int startFrom = curPos - 1;

         while(charSearch(curChar))
         {
           if(!getNextChar())
           {
         	   endFlag = true;
         	   break;
           }
         }

         // A char that begins no format element is taken alone as unmatched text.
         if(level == 0 && !getNextChar())
           endFlag = true;

         // curChar stopped the match and belongs to the next token, so it is excluded unless the
         // string ended.
         int endTo = curPos -1;

         if(endFlag)
            endTo = curPos;

         // level equal to the first candidate's length means a whole format element matched.
         if(DateConstants.AllFormats[startPos].length() == level)
         {
           if(startPos == 5 ||
              startPos == 1 ||
              startPos == 2 ||
              startPos == 28)
           {
           	if(Character.isUpperCase(formatString.charAt(startFrom)))
           	  theCase = 1;
           	else
           	  theCase = 2;
           }

           lookToken =
             new TimeUnitToken(startPos,
                               formatString.substring(startFrom, endTo),
                               theCase,
                               DateConstants.InputAllowed[startPos]);
         }
         else if(endPos == 43)
         {
           // Full Year, 'Y', 'y',
           if(endFlag)
           {
             // Rewind so only the first char forms the token. With level 3 and a stop char at
             // startFrom+3, curPos is startFrom+4; it goes back to startFrom+1, and getNextChar
             // rereads that index as curChar.
             curPos = curPos - (level - 1);
             endFlag = false;
           }
           else
             curPos = curPos - level;

           getNextChar();

           String tmpStr = formatString.substring(startFrom, startFrom + 1);

           if(Character.isLowerCase(formatString.charAt(startFrom)))
             theCase = 2;

           lookToken = new TimeUnitToken(42, tmpStr, theCase, DateConstants.InputAllowed[endPos-1]);
         }
         else if(endPos ==36 && (curPos - startFrom == 4))
         {
            // Full Day Number
            curPos -= 2;
            // With three chars matched and a stop char after them, curPos ends at startFrom+3, so
            // the third char is scanned again and only the first two form the value.
            getNextChar();
            String tmpStr = formatString.substring(startFrom, endTo - 1);
            lookToken = new TimeUnitToken(35, tmpStr, theCase, DateConstants.InputAllowed[endPos-1]);
         }
         else
         {
           // Anything else keeps its raw text with type 48 and the two-argument defaults.
           lookToken = new TimeUnitToken(48, formatString.substring(startFrom, endTo));
         }

         // need to reset the hooks
         level = 0;
         // These must equal the field initial values so the next token searches the full candidate
         // range again.
         startPos = 1;
         endPos = 47;
         theCase = 1;
     }

     return lookToken;
   }

  private boolean charSearch(char c)
  {
    boolean found = false;

    // Copy the bound, because endPos is rewritten inside the loop.
    int thisEndPos = endPos;

    for(int i=startPos; i<=thisEndPos; i++)
    {
      if(level < DateConstants.AllFormats[i].length())
      {
        // Matching ignores the input's case by upper-casing c. The first and last matching indexes
        // become the new startPos and endPos.
        if(Character.toUpperCase(c) == DateConstants.AllFormats[i].charAt(level))
        {
          // This is the case change information.
          if(level == 0 && Character.isLowerCase(c))
            theCase = 2;
          else if(level == 1 && Character.isLowerCase(c) && theCase == 1)
            theCase = 3;

          if(!found)
          {
            found = true;
            startPos = i;
          }

          endPos = i;
        }
      }
    }

    if(found == true)
      level++;

    return found;
  }

  private boolean getNextChar()
  {
    // After each successful call, curPos is one past curChar's index.
    if(curPos < formatStringLen)
    {
      curChar = formatString.charAt(curPos++);
      return true;
    }
    else
    {
      return false;
    }
  }

  private String formatString;
  private int formatStringLen = 0;
  private int startPos = 1;
  private int level = 0;
  private int endPos = 47;
  private char curChar;
  private int curPos = 0;
  private int theCase = 1;	// 1: upper case; 2: lower case; 3: caps 1st letter
  private boolean endFlag = false;
  private DateFormatToken lookToken;
}
