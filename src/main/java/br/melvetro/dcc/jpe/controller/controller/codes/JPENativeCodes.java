/*
 * Registers a fixed set of native Prolog codes (the member and concatenate predicates, the
 * ansprotd and ansprotd_not provers, and the findSignature program) into the three registry
 * singletons, each under its own negative id from -5 to -1. loadNatives builds them one after
 * another from a single reused JPECodeVO and from lists of [value, type] attribute pairs, and
 * links concatenate and findSignature to the ansprotd prover. It then walks every non-native code
 * of the three registries and swaps each stored dependency and dependent for the loaded code of
 * the same name, so the natives must be registered before that pass runs.
 */
package br.melvetro.dcc.jpe.controller.controller.codes;

import br.melvetro.dcc.jpe.controller.view.JPECodeVO;
import br.melvetro.dcc.jpe.model.controller.codes.PredicatesSingleton;
import br.melvetro.dcc.jpe.model.controller.codes.ProgramsSingleton;
import br.melvetro.dcc.jpe.model.controller.codes.ProversSingleton;
import br.melvetro.dcc.jpe.model.model.codes.JPECode;
import br.melvetro.dcc.jpe.model.model.codes.Predicate;
import br.melvetro.dcc.jpe.model.model.codes.Program;
import br.melvetro.dcc.jpe.model.model.codes.Prover;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Carregador dos códigos nativos do JPE.
 *
 */
public class JPENativeCodes
{

	/**
	 * Registries fetched once when the class loads; the natives are added to them, and their
	 * non-native codes are relinked afterwards.
	 */
	private static ProversSingleton provers = ProversSingleton.getInstance();
	private static PredicatesSingleton predicates = PredicatesSingleton.getInstance();
	private static ProgramsSingleton programs = ProgramsSingleton.getInstance();


	/**
	 * Registra os predicados, provadores e programas nativos.
	 */
	public static void loadNatives()
	{
		// One scratch VO serves every native: its name, description, attributes and code are all
		// set again before each code is built from its getters.
		JPECodeVO code = new JPECodeVO();

		// member
		ArrayList attributes = new ArrayList();
		// Each attribute is a two-element list of argument text and its type, so member ends with
		// [[X, Constant], [[X|_], List]].
		ArrayList argument = new ArrayList();
		code.setName("member");
		code.setDescription("Tells if X is member of the given list.");
		argument.add("X");
		argument.add("Constant");
		attributes.add(argument);
		argument = new ArrayList();
		argument.add("[X|_]");
		argument.add("List");
		attributes.add(argument);
		// A fresh pair list is started after each attribute, so the next add does not extend a
		// pair already stored in attributes.
		argument = new ArrayList();
		code.setAttributes(attributes);
		// attributes is restarted after being handed to the VO, so the next native's pairs land in
		// a new list instead of being appended to member's.
		attributes = new ArrayList();
		// Two clauses: X is a member if it heads the list, or if it is a member of the tail.
		code.setCode(new StringBuffer().append("member(X,[X|_]).").append("\n").append("member(X,[_|L]):-member(X,L).").toString());
		// Fixed id -5; the natives are built directly rather than through Factory, so no
		// persistence manager id is drawn.
		Predicate member = new Predicate(code.getName(),code.getAttributes(),code.getDescription(),new Integer(-5),code.getCode());
		predicates.addNative(member);

		// ansprotd
		code.setName("ansprotd");
		code.setDescription("Name   : topDownAnsProlog.pl\nAuthor : Ana R. T. Souza\nSince 21/04/2005\n\nThis program implements a top-down meta-interpreter of AnsProlog Language.\n\nAsk for : ?-ansprotd(+query).\n\n\nResponse : Yes / No / Instances\n\n\tDefining the connectives of AnsProlog language. \n\n\t<- (if ... then)\n\t&  (and)\n\t~  (naf)");
		// The single attribute [X, Functor] goes into the pair list started after member's last
		// attribute.
		argument.add("X");
		argument.add("Functor");
		attributes.add(argument);
		argument = new ArrayList();
		code.setAttributes(attributes);
		attributes = new ArrayList();
		// The text declares <- (priority 1050, xfy), & (950, xfy) and ~ (850, fy) as operators.
		// prove then treats ~X as negation as failure (fail if X proves, else succeed), X & Y as
		// conjunction and X <- Y rules by proving the body, and otherwise calls X when it is an
		// interpreted or built-in predicate.
		code.setCode("/**\n"
				+ "* Name   : topDownAnsProlog.pl\n"
				+ "* Author : Ana R. T. Souza\n"
				+ "* Since 21/04/2005\n"
				+ "* \n"
				+ "* This program implements a top-down meta-interpreter of AnsProlog Language.\n"
				+ "* \n"
				+ "* Ask for : ?-ansprotd(+query).\n"
				+ "*\n"
				+ "*\n"
				+ "* Response : Yes / No / Instances\n"
				+ "*\n"
				+ "*\tDefining the connectives of AnsProlog language. \n"
				+ "*\n"
				+ "*\t<- (if ... then)\n"
				+ "*\t&  (and)\n"
				+ "*\t~  (naf)\n"
				+ "*\n"
				+ "*/\n"
				+ "\n"
				+ "\n"
				+ ":- op(1050,xfy, <-).\n"
				+ ":- op(950,xfy, &).\n"
				+ ":- op(850,fy, ~).\n"
				+ "\n"
				+ "/** \n"
				+ "*\tMeta-Interpreter\n"
				+ "*/\n"
				+ "\n"
				+ "ansprotd(X):- prove(X).\n"
				+ "prove(~(X)):- prove(X),!,fail.\n"
				+ "prove(~(X)):-!.\n"
				+ "prove((X & Y)):- prove(X), prove(Y).\n"
				+ "prove(X):- (X <- Y), prove(Y).\n"
				+ "prove(X):- predicate_property(X,interpreted),call(X).\n"
				+ "prove(X):- predicate_property(X,built_in),call(X).");
		// Kept in a local with id -4, since concatenate and findSignature record it as a
		// dependency.
		Prover ansprot_td = new Prover(code.getName(),code.getAttributes(),code.getDescription(),new Integer(-4),code.getCode());
		provers.addNative(ansprot_td);

		// ansprotd_not
		code.setName("ansprotd_not");
		code.setDescription("Name   : topDownAnsProlog-not.pl\nAuthor : Ana R. T. Souza\nSince 21/04/2005\n\nThis program implements a top-down meta-interpreter of AnsProlog-not Language.\n\nAsk for : ?-ansprotd_not(+query).\n\n\nResponse : Yes / No / Instances\n\t\n\tDefining the connectives of AnsProlog language. \n\n\t<- (if ... then)\n\t&  (and)");
		argument.add("X");
		argument.add("Functor");
		attributes.add(argument);
		argument = new ArrayList();
		code.setAttributes(attributes);
		attributes = new ArrayList();
		// Same meta-interpreter without the ~ operator or its clauses; here the interpreted and
		// built-in fallbacks come before the & and <- clauses, so they are tried first.
		code.setCode("/**\n"
				+ "* Name   : topDownAnsProlog-not.pl\n"
				+ "* Author : Ana R. T. Souza\n"
				+ "* Since 21/04/2005\n"
				+ "* \n"
				+ "* This program implements a top-down meta-interpreter of AnsProlog-not Language.\n"
				+ "* \n"
				+ "* Ask for : ?-ansprotd_not(+query).\n"
				+ "*\n"
				+ "*\n"
				+ "* Response : Yes / No / Instances\n"
				+ "*\n"
				+ "*\tDefining the connectives of AnsProlog language. \n"
				+ "*\n"
				+ "*\t<- (if ... then)\n"
				+ "*\t&  (and)\n"
				+ "*\n"
				+ "*/\n"
				+ "\n"
				+ "\n"
				+ ":- op(1050,xfy, <-).\n"
				+ ":- op(950,xfy, &).\n"
				+ "\n"
				+ "\n"
				+ "/** \n"
				+ "*\tMeta-Interpreter\n"
				+ "*/\n"
				+ "\n"
				+ "ansprotd_not(X):- prove(X).\n"
				+ "prove(X):- predicate_property(X,interpreted),call(X).\n"
				+ "prove(X):- predicate_property(X,built_in),call(X).\n"
				+ "prove((X & Y)):- prove(X), prove(Y).\n"
				+ "prove(X):- (X <- Y), prove(Y).");
		// Id -3; no native below depends on this prover.
		Prover ansprot_not_td = new Prover(code.getName(),code.getAttributes(),code.getDescription(),new Integer(-3),code.getCode());
		provers.addNative(ansprot_not_td);

		// concatenate
		code.setName("concatenate");
		code.setDescription("Joins two lists.");
		// Three List attributes, one for each argument of the recursive clause head.
		argument.add("[X|L1]");
		argument.add("List");
		attributes.add(argument);
		argument = new ArrayList();
		argument.add("L2");
		argument.add("List");
		attributes.add(argument);
		argument = new ArrayList();
		argument.add("[X|L3]");
		argument.add("List");
		attributes.add(argument);
		argument = new ArrayList();
		code.setAttributes(attributes);
		attributes = new ArrayList();
		// The recursive clause is written with <-, the operator declared by the ansprotd code, and
		// that prover is added as a dependency next.
		code.setCode(new StringBuffer().append("concatenate([],L,L).").append("\n").append("concatenate([X|L1],L2,[X|L3]) <- concatenate(L1,L2,L3).").toString());
		Predicate concatenate = new Predicate(code.getName(),code.getAttributes(),code.getDescription(),new Integer(-2),code.getCode());
		concatenate.addDependency(ansprot_td);
		predicates.addNative(concatenate);

		// findSignature
		code.setName("findSignature");
		code.setDescription("Name   : signatureAnsProlog.pl\nAuthor : Ana R. T. Souza\nSince 21/04/2005\n\nThis program finds the signature (predicates/arity, functors/arity and constants) of a given AnsProlog Program.\n\nAsk for : ?-findSignature(-Lpredicates,-Lfunctors,-Lconstants).\n\n\nResponse : \n\tLpredicates : list of the predicates/arity;\n\tLfunctors : list of functors/arity ; \n\tLconstants : list of the constants.");
		// Three List attributes for the three output lists of findSignature.
		argument.add("Lpredicates");
		argument.add("List");
		attributes.add(argument);
		argument = new ArrayList();
		argument.add("Lfunctors");
		argument.add("List");
		attributes.add(argument);
		argument = new ArrayList();
		argument.add("Lconstants");
		argument.add("List");
		attributes.add(argument);
		argument = new ArrayList();
		code.setAttributes(attributes);
		attributes = new ArrayList();
		// findall gathers every X <- Y rule as a head/body pair. selectPredicatesArguments strips
		// a leading ~ and splits conjunctions to record each literal's name/arity and argument
		// list. divide puts atoms among the constants, skips variables, and turns each compound
		// term into functor/arity while queuing its own arguments. list_to_set removes duplicates
		// from all three results.
		code.setCode("/**\n"
				+ "* Name   : signatureAnsProlog.pl\n"
				+ "* Author : Ana R. T. Souza\n"
				+ "* Since 21/04/2005\n"
				+ "* \n"
				+ "* This program finds the signature (predicates/arity, functors/arity and constants) of a given AnsProlog Program.\n"
				+ "* \n"
				+ "* Ask for : ?-findSignature(-Lpredicates,-Lfunctors,-Lconstants).\n"
				+ "*\n"
				+ "*\n"
				+ "* Response : \n"
				+ "*\tLpredicates : list of the predicates/arity;\n"
				+ "*\tLfunctors : list of functors/arity ; \n"
				+ "*\tLconstants : list of the constants.\n"
				+ "*\n"
				+ "*/\n"
				+ "\n"
				+ "\n"
				+ "\n"
				+ "/**\n"
				+ "*\tDefining the connectives of AnsProlog language. \n"
				+ "*\n"
				+ "*\t<- (if ... then)\n"
				+ "*\t&  (and)\n"
				+ "*\t~  (naf)\n"
				+ "*\n"
				+ "*/\n"
				+ "\n"
				+ "\t\t:- op(1050,xfy, <-).\n"
				+ "\t\t:- op(950,xfy, &).\n"
				+ "\t\t:- op(850,fy, ~).\n"
				+ "\n"
				+ "\n"
				+ "findSignature(Lpredicates,Lfunctors,Lconstants):-\n"
				+ "\t\t\tfindall(X/Y,X <- Y,L1),\t\t\t\t\t    % Finds all head/body (X/Y) of the clauses in the program\n"
				+ "\t\t\tselectPredicatesArguments(L1,Lpred,Larg),   % Splits predicates and arguments\n"
				+ "\t\t\tdivide(Larg,Lfunc,Lconst),\t\t\t\t\t% Splits functions and constants\n"
				+ "\t\t\tlist_to_set(Lpred,Lpredicates),\t\t\t\t% Set of predicates\n"
				+ "\t\t\tlist_to_set(Lfunc,Lfunctors),\t\t\t\t% Set of functors\n"
				+ "\t\t\tlist_to_set(Lconst,Lconstants).\t\t\t\t% Set of constants\n"
				+ "\n"
				+ "\n"
				+ "divide([],[],[]).\n"
				+ "divide([[]|L1],Lf,Lc):-\n"
				+ "\t\t\t\t\tdivide(L1,Lf,Lc).\n"
				+ "divide([[X|M]|L1],Lf,[X|Lc]):-\n"
				+ "\t\t\t\t\tatom(X),\n"
				+ "\t\t\t\t\t!,\n"
				+ "\t\t\t\t\tdivide([M|L1],Lf,Lc).\n"
				+ "divide([[X|M]|L1],Lf,Lc):-\n"
				+ "\t\t\t\t\tvar(X),\n"
				+ "\t\t\t\t\t!,\n"
				+ "\t\t\t\t\tdivide([M|L1],Lf,Lc).\n"
				+ "divide([[X|M]|L1],[Z/Arity|Lf],Lc):-\n"
				+ "\t\t\t\t\tX =..[Z|L],\n"
				+ "\t\t\t\t\tlength(L,Arity),\n"
				+ "\t\t\t\t\tdivide([L,M|L1],Lf,Lc).\n"
				+ "\n"
				+ "\n"
				+ "selectPredicatesArguments([],[],[]).\n"
				+ "\n"
				+ "selectPredicatesArguments([~X/(Y1&Y2)|L1],[ZX/Arity|L],[Larg|M]):-\n"
				+ "\t\t\t!,\n"
				+ "\t\t\treduz(X,ZX,Larg,Arity,_,_,_,_),\n"
				+ "\t\t\tselectPredicatesArguments([Y1/Y2|L1],L,M).\n"
				+ "\n"
				+ "selectPredicatesArguments([X/(Y1&Y2)|L1],[ZX/Arity|L],[Larg|M]):-\n"
				+ "\t\t\t!,\n"
				+ "\t\t\tX=..[ZX|Larg],\n"
				+ "\t\t\tlength(Larg,Arity),\n"
				+ "\t\t\tselectPredicatesArguments([Y1/Y2|L1],L,M).\n"
				+ "\n"
				+ "selectPredicatesArguments([(~X)/(~Y)|L1],[ZX/ArityX,ZY/ArityY|L],[Larg1,Larg2|M]):-\n"
				+ "\t\t\t!,\n"
				+ "\t\t\treduz(X,ZX,Larg1,ArityX,Y,ZY,Larg2,ArityY),\n"
				+ "\t\t\tselectPredicatesArguments(L1,L,M).\n"
				+ "\n"
				+ "selectPredicatesArguments([(~X)/Y|L1],[ZX/ArityX,ZY/ArityY|L],[Larg1,Larg2|M]):-\n"
				+ "\t\t\t!,\n"
				+ "\t\t\treduz(X,ZX,Larg1,ArityX,Y,ZY,Larg2,ArityY),\n"
				+ "\t\t\tselectPredicatesArguments(L1,L,M).\n"
				+ "\n"
				+ "selectPredicatesArguments([X/(~Y)|L1],[ZX/ArityX,ZY/ArityY|L],[Larg1,Larg2|M]):-\n"
				+ "\t\t\t!,\n"
				+ "\t\t\treduz(X,ZX,Larg1,ArityX,Y,ZY,Larg2,ArityY),\n"
				+ "\t\t\tselectPredicatesArguments(L1,L,M).\n"
				+ "\n"
				+ "selectPredicatesArguments([X/Y|L1],[ZX/ArityX,ZY/ArityY|L],[Larg1,Larg2|M]):-\t\n"
				+ "\t\t\treduz(X,ZX,Larg1,ArityX,Y,ZY,Larg2,ArityY),\n"
				+ "\t\t\tselectPredicatesArguments(L1,L,M).\n"
				+ "\t\t\t\n"
				+ "\n"
				+ "reduz(X,ZX,Larg1,ArityX,Y,ZY,Larg2,ArityY):-\n"
				+ "\t\t\tX=..[ZX|Larg1], \n"
				+ "\t\t\tY=..[ZY|Larg2],\n"
				+ "\t\t\tlength(Larg1,ArityX),\n"
				+ "\t\t\tlength(Larg2,ArityY).");
		// Id -1, linked to ansprotd like concatenate.
		Program findSignature = new Program(code.getName(),code.getAttributes(),code.getDescription(),new Integer(-1),code.getCode());
		findSignature.addDependency(ansprot_td);
		programs.addNative(findSignature);
		// Each stored code was saved with copies of the codes it is linked with. With the three
		// lists and the natives loaded, its links point at the loaded codes instead.
		linkLoadedCodes(predicates.getNonNatives());
		linkLoadedCodes(programs.getNonNatives());
		linkLoadedCodes(provers.getNonNatives());
	}

	/**
	 * Relinks both directions for each code: the codes it depends on and the codes that depend on
	 * it.
	 */
	private static void linkLoadedCodes(Collection jpeCodes)
	{
		for (Iterator i = jpeCodes.iterator(); i.hasNext();)
		{
			JPECode jpeCode = (JPECode) i.next();
			pointAtLoadedCodes(jpeCode.getDependencies());
			pointAtLoadedCodes(jpeCode.getDependents());
		}
	}

	/**
	 * Each linked code becomes the loaded code of its name, once. A name that is not loaded keeps
	 * its stored copy.
	 */
	private static void pointAtLoadedCodes(Collection links)
	{
		// Resolved links are gathered apart and written back after the loop, because changing
		// links while its iterator runs would break iteration over a standard collection.
		Collection loaded = new ArrayList();
		for (Iterator i = links.iterator(); i.hasNext();)
		{
			JPECode link = (JPECode) i.next();
			// Lookup is by name alone, so a stored copy is replaced by whatever code is currently
			// loaded under that name.
			JPECode found = CodeControllerSingleton.getInstance().findJPECodeByName(link.getName());
			if (found == null)
				found = link;
			// Two links that resolve to the same loaded code collapse into one; for example, two
			// copies of concatenate plus an unloaded foo become [loaded concatenate, copy of foo].
			if (!loaded.contains(found))
				loaded.add(found);
		}
		// The passed collection is rewritten in place with the resolved codes.
		links.clear();
		links.addAll(loaded);
	}

}
