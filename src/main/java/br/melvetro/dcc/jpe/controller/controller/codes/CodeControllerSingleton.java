package br.melvetro.dcc.jpe.controller.controller.codes;

import br.melvetro.dcc.jpe.controller.controller.communication.CommunicationControllerSingleton;
import br.melvetro.dcc.jpe.controller.controller.communication.CommunicationException;
import br.melvetro.dcc.jpe.controller.controller.communication.InitializationException;
import br.melvetro.dcc.jpe.controller.controller.communication.QueryException;
import br.melvetro.dcc.jpe.model.controller.codes.PredicatesSingleton;
import br.melvetro.dcc.jpe.model.controller.codes.ProgramsSingleton;
import br.melvetro.dcc.jpe.model.controller.codes.ProversSingleton;
import br.melvetro.dcc.jpe.model.model.codes.JPECode;
import br.melvetro.dcc.jpe.model.model.codes.Predicate;
import br.melvetro.dcc.jpe.model.model.codes.Program;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import org.apache.log4j.Category;

/**
 * Eagerly built singleton. It finds codes in any of the three stores, expands them with their
 * dependencies and hands the result to the communication controller.
 */
public class CodeControllerSingleton
{
	private static Category log = Category.getRoot();

	private CodeControllerSingleton()
	{}

	private static CodeControllerSingleton instance = new CodeControllerSingleton();

	public static CodeControllerSingleton getInstance()
	{
		return instance;
	}

	/**
	 * Breadth-first walk over getDependencies. The list is both the queue and the visited set. The
	 * output starts with the code itself, then its dependencies in discovery order.
	 */
	public String getCompleteCode(JPECode code)
	{
		//Creating a collection with the code dependencies.
		//It is initialized with the initial code in order to
		//avoid self dependencies loop.
		List dependencies = new ArrayList(code.getDependencies().size() + 1);
		//Add the first dependent: the code itself.
		dependencies.add(code);
		//Iterating over the dependencies list.
		for (int i = 0; i < dependencies.size(); i++)
		{
			//Getting the list of dependencies for each dependent.
			Collection dependenciesList =
				((JPECode) dependencies.get(i)).getDependencies();
			//Collecting all the dependencies, one by one.
			//Dependencies graph is an DAG and not an tree,
			//there can be repetitions, so verify if they are already
			//included kills recursion loop.
			for (Iterator j = dependenciesList.iterator(); j.hasNext();)
			{
				//Getting the dependent code.
				Object dependent = j.next();
				// The contains check keeps each code once and stops cycles. Because it is a linear
				// scan, the cost is quadratic in the number of codes.
				if (!dependencies.contains(dependent))
					dependencies.add(dependent);
			}
		}
		//Constructing the StringBuffer with all the dependencies and
		//the code itself.
		StringBuffer sb = new StringBuffer();
		//Iterating over the dependencies list.
		for (Iterator j = dependencies.iterator(); j.hasNext();)
		{
			//Get the dependent code.
			JPECode dependent = (JPECode) j.next();
			// "%" starts a Prolog comment, so the name header does not affect loading. For code
			// "p" the section reads "% Code name = p\n" followed by its text.
			sb.append("% Code name = ");
			sb.append(dependent.getName());
			sb.append("\n");
			sb.append(dependent.getCode());
			sb.append("\n");
		}
		return sb.toString();
	}

	/**
	 * Starting codes are sorted and deduplicated by the TreeSet, then expanded like the
	 * single-code version. Unlike that version, the result is trimmed.
	 */
	public String getCompleteCode(Collection codes)
	{
		//Creating a collection (SortedSet) with all the initial codes.
		//The set parameter is initialized with the initial code
		//in order to avoid self dependencies loop.
		TreeSet all = new TreeSet(codes);
		//Creating a collection (List) having the add capability for
		//including the dependencies.
		List allList = new ArrayList(all);
		//Iterating over the dependencies list.
		for (int i = 0; i < allList.size(); i++)
		{
			//Getting the list of dependencies for each dependent.
			Collection dependenciesList =
				((JPECode) allList.get(i)).getDependencies();
			//Collecting all the dependencies, one by one.
			//Dependencies graph is an DAG and not an tree,
			//there can be repetitions, so verify if they are already
			//included kills recursion loop.
			for (Iterator j = dependenciesList.iterator(); j.hasNext();)
			{
				//Getting the dependent code.
				Object dependent = j.next();
				if (!allList.contains(dependent))
					allList.add(dependent);
			}
		}
		//Constructing the StringBuffer with all the dependencies and
		//the code itself.
		StringBuffer sb = new StringBuffer();
		//Iterating over the dependencies list.
		for (Iterator j = allList.iterator(); j.hasNext();)
		{
			//Get the dependent code.
			JPECode dependent = (JPECode) j.next();
			sb.append("% Code name = ");
			sb.append(dependent.getName());
			sb.append("\n");
			sb.append(dependent.getCode());
			sb.append("\n");
		}
		return sb.toString().trim();
	}

	public String validateCode(String code)
		throws CommunicationException, InitializationException
	{
		// Operator directives are moved to the front before loading, so clauses that use those
		// operators are read after the operators exist.
		return CommunicationControllerSingleton.getInstance().loadCode(operatorsAtBeginning(code));
	}

	public String executeQuery(String code, String query, boolean isTraceEnabled)
		throws CommunicationException, QueryException, InitializationException
	{
		//Applying the parsers.
		JPECodeParser codeParser = new JPECodeParser(code);
		// Names that the given code defines are dropped from the query's dependencies, so local
		// definitions take precedence over installed codes with the same name.
		JPEQueryParser queryParser = new JPEQueryParser(query);
		//Creating a new buffer with all content of the given code.
		StringBuffer newCode = new StringBuffer(code);
		//Set of the codes the given code and query depend on.
		HashSet dependencies = new HashSet();
		//Collecting all 'first level' code dependencies.
		for (Iterator i = codeParser.getDependencies().iterator(); i.hasNext();)
		{
			String dependencyName = (String)i.next();
			JPECode dependent = findJPECodeByName (dependencyName);
			//Just add it if it really exists.
			if (dependent != null)
				dependencies.add(dependent);
		}
		//Collecting all 'first level' query dependencies.
		//The copy of the collection is created in order to prevent the
		//set of code names to be altered.
		HashSet queryDependencies = new HashSet(queryParser.getCodeNames());
		//Removing all code defined names from the query dependencies.
		queryDependencies.removeAll(codeParser.getDefinedCodes());
		//Iterating over query dependencies.
		for (Iterator i = queryDependencies.iterator(); i.hasNext();)
		{
			//Getting the respective query dependency
			String codeName = (String)i.next();
			// Query names with no installed code are skipped, leaving them to whatever the Prolog
			// side already knows.
			JPECode jpeCode = findJPECodeByName (codeName);
			//Add it if it is necessary.
			if (jpeCode != null)
				dependencies.add(jpeCode);
		}
		//Building the complete code.
		newCode.append(getCompleteCode(dependencies));
		//Enabling or not the trace.
		CommunicationControllerSingleton.getInstance().setTraceEnabled(isTraceEnabled);
		//Executing and returning the result.
		return CommunicationControllerSingleton.getInstance().executeQuery (operatorsAtBeginning(newCode.toString()), query);
	}
	
	/**
	 * Lookup order is predicates, then programs, then provers; the first match wins.
	 */
	public JPECode findJPECodeByName (String codeName)
	{
		//Searching on all three collections for the corresponding code
		//with the name passed.
		Predicate predicate = PredicatesSingleton.getInstance().getPredicate(codeName);
		if (predicate != null)
			return predicate;
		Program program = ProgramsSingleton.getInstance().getProgram(codeName);
		if (program != null)
			return program;
		return ProversSingleton.getInstance().getProver(codeName); //ATTENTION: if the code does not exist, null is returned!
	}

	/**
	 * Splits on the "." that ends a clause (one followed by layout, "%" or the end) and moves every
	 * clause that starts with ":-op(" (once spaces, CR and LF are removed), also below comment
	 * lines, to the front, one per line. Other clauses keep their order, and dots inside them, as
	 * in 'a..b' or 1.5, stay. "a. :- op(700,xfx,===). b." becomes ":- op(700,xfx,===).\na. b.".
	 */
	private String operatorsAtBeginning (String code)
	{
		StringBuffer ops = new StringBuffer();
		StringBuffer codeBuffer = new StringBuffer();
		String[] tokens = code.split("\\.(?=\\s|%|$)");
		for (int t = 0; t < tokens.length; t++)
		{
			String clause = tokens[t];
			String clauseAux = clause.replaceAll(" ","");
			clauseAux = clauseAux.replaceAll("\r","");
			clauseAux = clauseAux.replaceAll("\n","");
	    	clauseAux = clauseAux.trim();
	    	// A token that is only whitespace, such as text after the last dot, gets no dot
	    	// appended.
	    	if (!"".equals(clauseAux))
	    		clause += ".";
	    	// The directive starts on its own line, so comment lines or a comment's end may come
	    	// before it in its piece. Only the directive moves; what comes before it stays.
	    	String before = clause.replaceAll("(?s)^(.*\\n)?[ \\t\\r]*:-\\s*op\\s*\\(.*$", "$1");
			if (before.length() < clause.length())
			{
				String directive = clause.substring(before.length());
				//The clause was only inserted without the dot.
				code = code.replace (directive, "");
				ops.append (directive.trim());
				ops.append ("\n");
				codeBuffer.append(before);
			}
			else
			{
				codeBuffer.append(clause);
			}
		}
		ops.append(codeBuffer);
		return ops.toString();
	}


}
