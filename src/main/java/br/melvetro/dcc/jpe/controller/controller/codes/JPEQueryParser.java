package br.melvetro.dcc.jpe.controller.controller.codes;

import java.util.Collection;
import java.util.HashSet;
import java.util.StringTokenizer;

import org.apache.log4j.Category;

/**
 * Analisador de consultas do JPE: identifica os nomes dos códigos usados.
 *
 */
public class JPEQueryParser
{

	private static Category log = Category.getRoot();
	private Collection codeNames = new HashSet();


	/**
	 * Analisa a consulta informada.
	 *
	 * @param query (<code>String</code>)
	 */
	public JPEQueryParser( String query )
	{
		log.debug("Parsing query");
		// All spaces are removed first, so "member( X , L )." is checked as "member(X,L).".
		query = query.replaceAll(" ","").trim();
		// Only a query that ends in '.' and contains '(' is scanned. Any other query collects no
		// names.
		if ( query.endsWith(".") && query.indexOf("(") != -1 )
		{
			String id = query.substring(0,query.indexOf("("));
			codeNames.add(id.trim());
			// Skips the first name and its '('. For example, "member(X,concatenate(A,B))." leaves
			// "X,concatenate(A,B)).", whose tokens give concatenate.
			query = query.substring(query.indexOf(id)+id.length()+1,query.length());
			StringTokenizer tokenizer = new StringTokenizer(query,",");
			while (tokenizer.hasMoreTokens())
			{
				String token = tokenizer.nextToken().trim();
				int iFirstParenteses = token.indexOf("(");
				// Tokens without '(' are plain arguments and are ignored. Each '(' ends a name, so
				// "not(member(X" gives not and member.
				while ( iFirstParenteses != -1 )
				{
					String nomeCodigo = token.substring(0,iFirstParenteses).trim();
					if ( nomeCodigo.length() > 0 )
						codeNames.add(nomeCodigo);
					token = token.substring(iFirstParenteses+1);
					iFirstParenteses = token.indexOf("(");
				}
			}
		}
	}


	/**
	 * Obtém os nomes dos codigos
	 *
	 * @return  (<code>Collection(String)</code>)
	 */
	public Collection getCodeNames()
	{
		return codeNames;
	}

}
