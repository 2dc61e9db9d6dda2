/*
 * Reads an MDX statement one character at a time and returns the next token for each yylex call.
 * It uses one character of lookahead. It skips whitespace and comments before each token and
 * stores a fresh value object in the parser's yylval. Keywords are looked up in a static table
 * after the word is upper-cased, so they match in any case, and the word text stays in yylval even
 * when a keyword token is returned.
 */
package com.brinera.ap.adm.mdx;

import com.brinera.ap.APException;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Splits an MDX statement into tokens for ADMMDXParser. Names, in brackets or plain, come back as
 * EAL_MEMBERNAME; the keywords of the grammar the parser reads come back as their own tokens.
 * Each token's value is put into the parser's yylval. The end of the input is token 0.
 */
public class ADMMDXLexer implements ADMMDXParserTokens
{
	/**
	 * Maps upper-case keyword text to its token code boxed as an Integer; filled once by the
	 * static block.
	 */
	private static final Map s_keywords = new HashMap();

	static
	{
		keyword("SELECT", EAL_SELECT);
		keyword("FROM", EAL_FROM);
		keyword("WHERE", EAL_WHERE);
		keyword("WITH", EAL_WITH);
		keyword("ON", EAL_ON);
		keyword("NON", EAL_NON);
		keyword("EMPTY", EAL_EMPTY);
		keyword("DIMENSION", EAL_DIMENSION);
		keyword("PROPERTIES", EAL_PROPERTIES);
		keyword("CELL", EAL_CELL);
		keyword("COLUMNS", EAL_COLUMNS);
		keyword("ROWS", EAL_ROWS);
		keyword("PAGES", EAL_PAGES);
		keyword("AXIS", EAL_AXIS);
		keyword("CROSSJOIN", EAL_CROSSJOIN);
		keyword("DESCENDANTS", EAL_DESCENDANTS);
		keyword("ANCESTORS", EAL_ANCESTORS);
		keyword("CHILDREN", EAL_CHILDREN);
		keyword("MEMBERS", EAL_MEMBERS);
		keyword("ALLMEMBERS", EAL_ALLMEMBERS);
		keyword("PARENT", EAL_PARENT);
		keyword("SIBLINGS", EAL_SIBLINGS);
		keyword("LEVEL", EAL_LEVEL);
		keyword("GENERATION", EAL_GENERATION);
		keyword("LEVELS", EAL_LEVELS);
		keyword("GENERATIONS", EAL_GENERATIONS);
		keyword("SELF", EAL_SELF);
		keyword("AFTER", EAL_AFTER);
		keyword("BEFORE", EAL_BEFORE);
		keyword("SELF_AND_AFTER", EAL_SELF_AND_AFTER);
		keyword("SELF_AND_BEFORE", EAL_SELF_AND_BEFORE);
		keyword("SELF_BEFORE_AFTER", EAL_SELF_BEFORE_AFTER);
		keyword("BEFORE_AND_AFTER", EAL_BEFORE_AND_AFTER);
		keyword("LEAVES", EAL_LEAVES);
	}

	private static void keyword(String name, short token)
	{
		s_keywords.put(name, Integer.valueOf(token));
	}

	private final Reader m_reader;
	private final ADMMDXParser m_parser;
	private final HssMDXMDCache m_mdCache;
	private final List m_lexerInfoPairQueue = new ArrayList();
	/**
	 * Holds one character read ahead; -2 means empty, because -1 already means the end of input.
	 */
	private int m_peek = -2;

	public ADMMDXLexer(Reader reader, ADMMDXParser parser, HssMDXMDCache mdCache)
	{
		m_reader = reader;
		m_parser = parser;
		m_mdCache = mdCache;
	}

	/**
	 * Token/value pairs waiting to be returned before further input is read.
	 */
	List getLexerInfoPairQueue()
	{
		return m_lexerInfoPairQueue;
	}

	ADMMDXParser getParser()
	{
		return m_parser;
	}

	HssMDXMDCache getMDCache()
	{
		return m_mdCache;
	}

	private int read() throws IOException
	{
		// A character taken by peek is returned before the reader is read again.
		if (m_peek != -2)
		{
			int c = m_peek;
			m_peek = -2;
			return c;
		}
		return m_reader.read();
	}

	private int peek() throws IOException
	{
		if (m_peek == -2)
			m_peek = m_reader.read();
		return m_peek;
	}

	/**
	 * The next token, its value in the parser's yylval; 0 at the end of the input.
	 */
	public int yylex() throws IOException, APException
	{
		// Keeps skipping whitespace, line comments and block comments until a token starts or the
		// input ends.
		int c = read();
		while (true)
		{
			while (c != -1 && Character.isWhitespace((char) c))
				c = read();
			// "--" and "//" comment to the end of the line; the newline is then skipped as
			// whitespace.
			if (c == '-' && peek() == '-' || c == '/' && peek() == '/')
			{
				while (c != -1 && c != '\n')
					c = read();
				continue;
			}
			if (c == '/' && peek() == '*')
			{
				read();
				int prev = 0;
				c = read();
				while (c != -1 && !(prev == '*' && c == '/'))
				{
					prev = c;
					c = read();
				}
				// Reads the character after the closing '/' so the loop goes on from there.
				c = read();
				continue;
			}
			break;
		}
		// Punctuation tokens get an empty value; names, strings and numbers replace it below.
		m_parser.yylval = new ADMMDXParserVal();
		switch (c)
		{
			case -1: return 0;
			case '{': return EAL_OPEN_BRACE;
			case '}': return EAL_CLOSE_BRACE;
			case '(': return EAL_OPEN_BRACKET;
			case ')': return EAL_CLOSE_BRACKET;
			case ',': return EAL_COMMA;
			case '.': return EAL_DOT;
			case ':': return EAL_COLON;
			case '+': return EAL_PLUS;
			case '-': return EAL_MINUS;
			case '*': return EAL_ASTERISK;
			case '/': return EAL_SOLIDUS;
			case '=': return EAL_EQ;
			case '<':
				if (peek() == '>') { read(); return EAL_NEQ; }
				if (peek() == '=') { read(); return EAL_LE; }
				return EAL_LT;
			case '>':
				if (peek() == '=') { read(); return EAL_GE; }
				return EAL_GT;
			case '[':
			{
				StringBuffer sb = new StringBuffer();
				while (true)
				{
					c = read();
					if (c == -1)
						throw new APException("Unterminated name: [" + sb);
					if (c == ']')
					{
						// Inside brackets "]]" stands for one ']', so [a]]b] yields a]b.
						if (peek() != ']')
							break;
						read();
					}
					sb.append((char) c);
				}
				m_parser.yylval = new ADMMDXParserVal(sb.toString());
				return EAL_MEMBERNAME;
			}
			case '"':
			case '\'':
			{
				int quote = c;
				StringBuffer sb = new StringBuffer();
				// Strings run to the same quote character they opened with; there is no escape for
				// the quote.
				while ((c = read()) != quote)
				{
					if (c == -1)
						throw new APException("Unterminated string: " + (char) quote + sb);
					sb.append((char) c);
				}
				m_parser.yylval = new ADMMDXParserVal(sb.toString());
				return EAL_CHAR_STRING_LITERAL;
			}
		}
		if (Character.isDigit((char) c))
		{
			StringBuffer sb = new StringBuffer();
			sb.append((char) c);
			while (peek() != -1 && Character.isDigit((char) peek()))
				sb.append((char) read());
			// Both the int value and the digit text are kept. Digits beyond the int range make
			// parseInt throw NumberFormatException.
			m_parser.yylval = new ADMMDXParserVal(Integer.parseInt(sb.toString()));
			m_parser.yylval.sval = sb.toString();
			return EAL_UNSIGNED_INT;
		}
		// After the first character, letters, digits, '_' and '$' continue the word.
		if (Character.isLetter((char) c) || c == '_' || c == '&' || c == '$')
		{
			StringBuffer sb = new StringBuffer();
			sb.append((char) c);
			while (peek() != -1 && (Character.isLetterOrDigit((char) peek()) || peek() == '_' || peek() == '$'))
				sb.append((char) read());
			String word = sb.toString();
			m_parser.yylval = new ADMMDXParserVal(word);
			Integer keyword = (Integer) s_keywords.get(word.toUpperCase());
			return keyword != null ? keyword.intValue() : EAL_MEMBERNAME;
		}
		// Any other character ends the scan with an APException.
		throw new APException("Unexpected character '" + (char) c + "' in MDX");
	}
}
