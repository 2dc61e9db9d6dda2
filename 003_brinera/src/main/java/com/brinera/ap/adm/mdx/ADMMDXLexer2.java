/*
 * Extends the MDX lexer with a queue of prepared tokens. Token and value pairs waiting in the
 * lexer's pair queue go to the parser first, taken from the front. The base lexer reads further
 * input only once that queue is empty.
 */
package com.brinera.ap.adm.mdx;

import com.brinera.ap.APException;

import java.io.IOException;
import java.io.Reader;

public class ADMMDXLexer2 extends ADMMDXLexer
{

	public ADMMDXLexer2(Reader reader, ADMMDXParser parser, HssMDXMDCache mdCache)
	{
		super(reader, parser, mdCache);
	}

    // queued token/value pairs are returned before lexing further input
    @Override
    public int yylex()
        throws IOException, APException
    {
        if ( getLexerInfoPairQueue().size() > 0 )
        {
            // remove(0) reads and deletes the front pair in one step, so each queued pair is
            // returned once. The queue shrinks until the size test fails and super.yylex() takes
            // over.
            ADMMDXLexerInfoPair lip = (ADMMDXLexerInfoPair)getLexerInfoPairQueue().remove(0);
            int tokenVal = lip.getTokenValue();
            ADMMDXParserVal parserVal = lip.getParserValue();
            // The stored value goes into the parser's yylval before its code is returned, so value
            // and code arrive together; a null value in the pair is passed on unchanged.
            getParser().yylval = parserVal;
            return tokenVal;
        }
        else
            return super.yylex();
    }
}
