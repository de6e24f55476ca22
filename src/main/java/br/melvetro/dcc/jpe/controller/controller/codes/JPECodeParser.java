package br.melvetro.dcc.jpe.controller.controller.codes;

import java.util.Collection;
import java.util.HashSet;
import java.util.StringTokenizer;

import org.apache.log4j.Category;

/**
 * Analisador de código Prolog do JPE: identifica os códigos definidos
 * e as dependências.
 *
 */
public class JPECodeParser
{

	private static Category log = Category.getRoot();
	private Collection codeNames = new HashSet();
	private Collection definedCodes = new HashSet();
	private Collection dependencies;


	/**
	 * Analisa o código informado.
	 *
	 * @param code (<code>String</code>)
	 */
	public JPECodeParser( String code )
	{
		log.debug("Parsing code.");
		// Carriage returns are dropped and a newline is appended, so a '%' comment on the last
		// line still finds a line end to cut to.
		code = new StringBuffer().append(code.replaceAll("\r","")).append("\n").toString();

		// Remove os comentários de linha (de '%' até o fim da linha)
		int indexOfPercent = code.indexOf("%");
		// Each pass cuts from the first '%' through the next newline, then searches again from the
		// start.
		while ( indexOfPercent != -1 )
		{
			code = new StringBuffer().append(code.substring(0,indexOfPercent)).append(code.substring(code.indexOf("\n",indexOfPercent)+1)).toString();
			indexOfPercent = code.indexOf("%");
		}

		// Remove os comentários de bloco
		int indexOfBeginComment = code.indexOf("/*");
		while ( indexOfBeginComment != -1 )
		{
			code = new StringBuffer().append(code.substring(0,indexOfBeginComment)).append(code.substring(code.indexOf("*/",indexOfBeginComment)+2)).toString();
			indexOfBeginComment = code.indexOf("/*");
		}

		// With newlines, spaces and tabs gone, consecutive clauses run together, and the name
		// extraction below depends on that.
		code = code.replaceAll("\n","");
		code = code.replaceAll("[ \t]","");

		// O nome de cada código é o que precede um '(' após o último '.', ',' ou '-'
		StringTokenizer tokenizer = new StringTokenizer(code, "(");
		while (tokenizer.hasMoreTokens())
		{
			// For example, "member(X,[X|_]).member(X,[_|L]):-member(X,L)." splits into "member",
			// "X,[X|_]).member", "X,[_|L]):-member" and "X,L)).". These yield member (defined),
			// member (defined), member and "".
			String codeName = tokenizer.nextToken().trim();
			int iDot 			= codeName.lastIndexOf(".");
			int iComma 			= codeName.lastIndexOf(",");
			int iDash 			= codeName.lastIndexOf("-");
			// The name is the text after whichever of '.', ',' or '-' occurs last. It is recorded
			// as defined when no separator comes before it or a '.' does, as a clause head.
			if ( iDot > iComma && iDot > iDash && iDot != -1 )
			{
				codeName = codeName.substring(iDot+1);
				definedCodes.add(codeName);
			}
			else if ( iComma > iDot && iComma > iDash && iComma != -1 )
				codeName = codeName.substring(iComma+1);
			else if ( iDash > iDot && iDash > iComma && iDash != -1 )
				codeName = codeName.substring(iDash+1);
			else	
				definedCodes.add(codeName);
			// A token ending in a separator, such as "X,L)).", gives an empty name, which is
			// skipped.
			if ( !codeName.equals("") )
				codeNames.add(codeName);
		}
		// Dependencies are the names used but not defined in this code.
		dependencies = new HashSet(codeNames);
		dependencies.removeAll(definedCodes);
	}


	/**
	 * Obtém as dependências.
	 *
	 * @return  (<code>Collection(String)</code>)
	 */
	public Collection getDependencies()
	{
		return dependencies;
	}


	/**
	 * Obtém as declarações de programa.
	 *
	 * @return  (<code>Collection(String)</code>)
	 */
	public Collection getDefinedCodes()
	{
		return definedCodes;
	}


	/**
	 * Obtém os nomes dos códigos.
	 *
	 * @return  (<code>Collection(String)</code>)
	 */
	public Collection getCodeNames()
	{
		return codeNames;
	}

}
