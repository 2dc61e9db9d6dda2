/*
 * Binds a token code to its parser value at construction; ADMMDXLexer2 takes both back out when it
 * drains its queue.
 */
package com.brinera.ap.adm.mdx;

public class ADMMDXLexerInfoPair
{
    public ADMMDXLexerInfoPair(int tokenValue, ADMMDXParserVal parserValue)
    {
	    m_tokenValue = tokenValue;
	    m_parserValue = parserValue; 
	}

    int getTokenValue() { return m_tokenValue;}
    ADMMDXParserVal getParserValue() { return m_parserValue;}

   private  int m_tokenValue = 0;
   private ADMMDXParserVal m_parserValue;
}
