package br.melvetro.dcc.jpe.controller.controller.codes;

import br.melvetro.dcc.jpe.controller.controller.ArgumentNullException;
import br.melvetro.dcc.jpe.controller.controller.communication.CommunicationException;
import br.melvetro.dcc.jpe.controller.controller.communication.InitializationException;
import br.melvetro.dcc.jpe.controller.view.JPECodeVO;
import br.melvetro.dcc.jpe.model.controller.codes.JPECodeAlreadyExistsException;
import br.melvetro.dcc.jpe.model.model.codes.JPECode;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import org.apache.log4j.Category;

/**
 * Shared logic for installing, looking up, removing and renaming codes. Subclasses supply the
 * store through the protected hooks. Name clashes and dependencies are resolved across predicates,
 * programs and provers through CodeControllerSingleton.
 */
abstract public class AbstractJPECodeController
{

	private static AbstractJPECodeController instance;

	private static Category log = Category.getRoot();

	
	public void install(JPECodeVO jpeCodeData)
		throws 
		    JPECodeAlreadyExistsException,
		    ArgumentNullException,
		    CommunicationException, 
			InitializationException,
			CodeHasErrorsException
	{
		if (jpeCodeData == null)
		{
	    	log.error("The JPE code VO passed is null.");
			throw new ArgumentNullException();
		}
		// Names must be unique across all three kinds of code, so the lookup goes through
		// CodeControllerSingleton rather than getSpecific.
		if (CodeControllerSingleton.getInstance().findJPECodeByName (jpeCodeData.getName()) != null)
		{
	    	log.error("There is already a JPE code named '"+jpeCodeData.getName()+"'.");
			throw new JPECodeAlreadyExistsException();
		}
		//Generating the JPECode using its specific method.
		JPECode jpeCode = buildSpecific(jpeCodeData);
		//Adding the new code dependencies.
		//Getting the dependencies.
		JPECodeParser parser = new JPECodeParser (jpeCode.getCode());
		Collection dependencies = parser.getDependencies();
		//Removing self dependency.
		dependencies.remove (jpeCode.getName());
		//Iterating over the code dependencies.
		for (Iterator i = dependencies.iterator(); i.hasNext();)
		{
			//Getting the dependent code
			JPECode dependent = CodeControllerSingleton.getInstance().findJPECodeByName((String)i.next());
			//Check if really exist. (Maybe it is an standard Prolog predicate)
			if (dependent != null)
				jpeCode.addDependency(dependent);
		}
		//Compiling the code, first so its own line numbers are reported, then the installed codes
		//it depends on.
		String result = CodeControllerSingleton.getInstance().validateCode(jpeCode.getCode() + "\n"
				+ CodeControllerSingleton.getInstance().getCompleteCode(jpeCode.getDependencies()));
		if (result.indexOf("ERROR:") == -1)
			installSpecific(jpeCode);
		else
		{
			//A refused code leaves no dependency links behind.
			jpeCode.clearDependencies();
			throw new CodeHasErrorsException(result);
		}
	}

	/**
	 * Only this subclass's store is searched. A name that belongs to another kind of code gets
	 * NoJPECodeWithThisNameException.
	 */
	public JPECodeVO getJPECode (String jpeCodeName)
		throws NoJPECodeWithThisNameException,
			   ArgumentNullException
	{
		if (jpeCodeName == null)
		{
	    	log.error("The JPE code name passed is null.");
			throw new ArgumentNullException();
		}
		JPECode jpeCode = getSpecific(jpeCodeName);
		if (jpeCode == null)
		{
	    	log.error("There is no jpeCode called '" + jpeCodeName + "'.");
			throw (new NoJPECodeWithThisNameException());
		}
		return (Factory.buildJPECodeVO (jpeCode));
	}
	
	public Collection getNonNativeJPECodes ()
	{
		// The TreeSet orders VOs by their natural ordering, so VOs must be Comparable, and VOs
		// that compare equal collapse into one.
		Collection VOs = new TreeSet();
		//Getting the JPECode collection. It depends on the concrete class.
		Collection jpeCodes = getSpecificNonNatives();
		//Creating all the corresponding VOs.
		for (Iterator i = jpeCodes.iterator(); i.hasNext();)
		{
			VOs.add(buildSpecificVO ((JPECode)i.next()));
		}
		return (VOs);
	}
	
	public Collection getJPECodes ()
	{
		Collection VOs = new TreeSet();
		//Getting the JPECode collection. It depends on the concrete class.
		Collection jpeCodes = getAllSpecific();
		//Creating all the corresponding VOs.
		for (Iterator i = jpeCodes.iterator(); i.hasNext();)
		{
			VOs.add(buildSpecificVO ((JPECode)i.next()));
		}
		return (VOs);
	}
	
	/**
	 * Removal is refused while any code depends on this one. The exception carries the dependents'
	 * VOs so the caller can list them.
	 */
	public void remove (String jpeCodeName)
		throws JPECodeHasDependentsException,
				ArgumentNullException,
				NoJPECodeWithThisNameException
	{
		if (jpeCodeName == null)
		{
	    	log.error("The JPE code name passed is null.");
			throw new ArgumentNullException();
		}
		JPECode jpeCode = CodeControllerSingleton.getInstance().findJPECodeByName(jpeCodeName);
		if (jpeCode == null)
		{
	    	log.error("There is no jpeCode called '" + jpeCodeName + "'.");
			throw (new NoJPECodeWithThisNameException());
		}
		Collection dependents = jpeCode.getDependents();
		if (dependents.size() > 0)
		{
			Collection dependentsVOs = new TreeSet();
			for (Iterator i = dependents.iterator(); i.hasNext();)
			{
				dependentsVOs.add(Factory.buildJPECodeVO ((JPECode)i.next()));
			}
	    	log.error("Code has dependents.");
			throw new JPECodeHasDependentsException(dependentsVOs);
		}
		removeSpecific(jpeCodeName);
	}
	
	/**
	 * Each dependent gets the removed code's text prepended, so it still holds the definitions it
	 * used, and no longer depends on the removed code. Removing "a" with code "a :- true." from
	 * dependent "b :- a." leaves "a :- true.\nb :- a.".
	 */
	public void removeCopying (String jpeCodeName)
		throws ArgumentNullException,
				NoJPECodeWithThisNameException
	{
		if (jpeCodeName == null)
		{
	    	log.error("The JPE code name passed is null.");
			throw new ArgumentNullException();
		}
		JPECode jpeCode = CodeControllerSingleton.getInstance().findJPECodeByName(jpeCodeName);
		if (jpeCode == null)
		{
	    	log.error("There is no jpeCode called '" + jpeCodeName + "'.");
			throw (new NoJPECodeWithThisNameException());
		}

		//Getting the code dependents.
		Collection dependents = jpeCode.getDependents();

		for (Iterator i = dependents.iterator(); i.hasNext();)
		{
			//Getting a dependent
			JPECode dependent = (JPECode)i.next();
			//Replacing the removed code inside its dependent by its code.
			dependent.setCode (jpeCode.getCode()+"\n"+dependent.getCode());
		}
		//Cleaning dependents. They hold the removed code's text now.
		jpeCode.clearDependents();

		removeSpecific(jpeCodeName);
	}
	
	/**
	 * Replacing succeeds only when nothing depends on the code. With dependents it always throws:
	 * JPECodeHasDependentsAttributesChangeException if the attribute count or any type differs,
	 * otherwise JPECodeHasDependentsException.
	 */
	public void replace (JPECodeVO oldVO, JPECodeVO newVO)
		throws JPECodeHasDependentsException,
				ArgumentNullException,
				NoJPECodeWithThisNameException,
				JPECodeAlreadyExistsException,
				JPECodeHasDependentsAttributesChangeException
	{
		if (oldVO == null)
		{
	    	log.error("The JPE code VO passed is null.");
			throw new ArgumentNullException();
		}
		if (newVO == null)
		{
	    	log.error("The JPE code VO passed is null.");
			throw new ArgumentNullException();
		}
		
		JPECode jpeCode = CodeControllerSingleton.getInstance().findJPECodeByName(oldVO.getName());
		if (jpeCode == null)
		{
	    	log.error("There is no jpeCode called '" + oldVO.getName() + "'.");
			throw (new NoJPECodeWithThisNameException());
		}
		// Clashes are checked only when the name changes, so keeping the same name does not
		// collide with the code itself.
		if (!oldVO.getName().equals(newVO.getName()))
			if (CodeControllerSingleton.getInstance().findJPECodeByName(newVO.getName()) != null)
			{
		    	log.error("There is already a JPE code named '" + newVO.getName() + "'.");
				throw new JPECodeAlreadyExistsException();
			}
				
		//Getting the code dependents.
		Collection dependents = jpeCode.getDependents();
		//Checking dependents
		if (dependents.size() == 0)
		{
			// The name is changed before the remove and reinstall, so the reinstalled object
			// already carries the new name.
			jpeCode.setName (newVO.getName());
			//Removing from the actual code collection and reinstalling.
			removeSpecific(oldVO.getName());
			installSpecific(jpeCode);
			// These setters run after installSpecific and mutate the same object that was
			// installed.
			jpeCode.setAttributes(newVO.getAttributes());
			jpeCode.setDescription(newVO.getDescription());
			jpeCode.setCode(newVO.getCode());
			//Updating dependencies.
			//Getting the dependencies.
			JPECodeParser parser = new JPECodeParser (newVO.getCode());
			Collection dependencies = parser.getDependencies();
			//Removing self dependency.
			dependencies.remove (jpeCode.getName());
			//Iterating over the code dependencies.
			for (Iterator i = dependencies.iterator(); i.hasNext();)
			{
				//Getting the dependent code
				JPECode dependent = CodeControllerSingleton.getInstance().findJPECodeByName((String)i.next());
				//Check if really exist. (Maybe it is an standard Prolog predicate)
				if (dependent != null)
					jpeCode.addDependency(dependent);
			}
		}
		else
		{
			//Creating all the corresponding dependents VOs.
			Collection dependentsVOs = new TreeSet();
			for (Iterator i = dependents.iterator(); i.hasNext();)
			{
				dependentsVOs.add(Factory.buildJPECodeVO ((JPECode)i.next()));
			}
			//Checking if number of attributes changed
			if (newVO.getAttributes().size() != oldVO.getAttributes().size())
			{
				log.error("Number of attributes changed. old="+oldVO.getAttributes().size()+" new="+newVO.getAttributes().size()+".");
				throw new JPECodeHasDependentsAttributesChangeException(dependentsVOs);
			}
			else
			{
				//If the number is the same, check if type did not change.
				List oldList = (List)oldVO.getAttributes();
				List newList = (List)newVO.getAttributes();
				// Each attribute is a List whose element 1 is compared as its type. The other
				// elements may change without failing the check.
				for (int i=0; i<oldList.size(); i++)
				{
					List oldAttributes = (List)oldList.get(i);
					List newAttributes = (List)newList.get(i);
					if (!oldAttributes.get(1).equals(newAttributes.get(1)))
					{
						log.error("Type of attribute "+i+" changed: old="+oldAttributes.get(1)+" new="+newAttributes.get(1)+".");
						throw new JPECodeHasDependentsAttributesChangeException(dependentsVOs);
					}
				}
			}
	    	// Reached only when the count and every type match. The change is still refused
	    	// because dependents exist.
	    	log.error("Code has dependents.");
			throw new JPECodeHasDependentsException(dependentsVOs);
		}
	}
	
	/**
	 * Dependents get the old text prepended before setCode replaces it. The dependents list is
	 * then cleared, since they no longer rely on this code.
	 */
	public void replaceCopying (JPECodeVO oldVO, JPECodeVO newVO)
		throws ArgumentNullException,
				NoJPECodeWithThisNameException,
				JPECodeAlreadyExistsException
	{
		if (oldVO == null)
		{
	    	log.error("The JPE code VO passed is null.");
			throw new ArgumentNullException();
		}
		if (newVO == null)
		{
	    	log.error("The JPE code VO passed is null.");
			throw new ArgumentNullException();
		}
		
		JPECode jpeCode = CodeControllerSingleton.getInstance().findJPECodeByName(oldVO.getName());
		if (jpeCode == null)
		{
	    	log.error("There is no jpeCode called '" + oldVO.getName() + "'.");
			throw (new NoJPECodeWithThisNameException());
		}
		if (!oldVO.getName().equals(newVO.getName()))
			if (CodeControllerSingleton.getInstance().findJPECodeByName(newVO.getName()) != null)
			{
		    	log.error("There is already a JPE code named '" + newVO.getName() + "'.");
				throw new JPECodeAlreadyExistsException();
			}
				
		//Getting the code dependents.
		Collection dependents = jpeCode.getDependents();

		// This must run before setCode below, or dependents would receive the new text instead of
		// the old one.
		for (Iterator i = dependents.iterator(); i.hasNext();)
		{
			//Getting a dependent
			JPECode dependent = (JPECode)i.next();
			//Replacing the removed code inside its dependent by its code.
			dependent.setCode (jpeCode.getCode()+"\n"+dependent.getCode());
		}
		
		jpeCode.setName (newVO.getName());
		//Removing from the actual code collection and reinstalling.
		removeSpecific(oldVO.getName());
		installSpecific(jpeCode);
		//Updating the attributes
		jpeCode.setDescription(newVO.getDescription());
		jpeCode.setAttributes(newVO.getAttributes());
		jpeCode.setCode(newVO.getCode());
		//Updating dependencies.
		//Getting the dependencies.
		JPECodeParser parser = new JPECodeParser (jpeCode.getCode());
		Collection dependencies = parser.getDependencies();
		//Removing self dependency.
		dependencies.remove (jpeCode.getName());
		//Iterating over the code dependencies.
		for (Iterator i = dependencies.iterator(); i.hasNext();)
		{
			//Getting the dependent code
			JPECode dependent = CodeControllerSingleton.getInstance().findJPECodeByName((String)i.next());
			//Check if really exist. (Maybe it is an standard Prolog predicate)
			if (dependent != null)
				jpeCode.addDependency(dependent);
		}
		//Cleaning dependents. They were already updated.
		jpeCode.clearDependents();
	}
	
	/**
	 * Dependents keep calling this code. On a rename, the calls in their text are rewritten to the
	 * new name.
	 */
	public void replaceNotCopying (JPECodeVO oldVO, JPECodeVO newVO)
	throws ArgumentNullException,
			NoJPECodeWithThisNameException,
			JPECodeAlreadyExistsException
{
if (oldVO == null)
	{
		log.error("The JPE code VO passed is null.");
		throw new ArgumentNullException();
	}
	if (newVO == null)
	{
		log.error("The JPE code VO passed is null.");
		throw new ArgumentNullException();
	}

	JPECode jpeCode = CodeControllerSingleton.getInstance().findJPECodeByName(oldVO.getName());
	if (jpeCode == null)
	{
		log.error("There is no jpeCode called '" + oldVO.getName() + "'.");
		throw (new NoJPECodeWithThisNameException());
	}
	if (!oldVO.getName().equals(newVO.getName()))
		if (CodeControllerSingleton.getInstance().findJPECodeByName(newVO.getName()) != null)
		{
			log.error("There is already a JPE code named '" + newVO.getName() + "'.");
			throw new JPECodeAlreadyExistsException();
		}
			

	//Updating the attributes
	jpeCode.setDescription(newVO.getDescription());
	// Description, attributes and code are updated first, so the parser below reads the new text.
	jpeCode.setAttributes(newVO.getAttributes());
	jpeCode.setCode(newVO.getCode());

	if (oldVO.getName() != newVO.getName())
	{
		jpeCode.setName (newVO.getName());
		//Getting the code dependents.
		Collection dependents = jpeCode.getDependents();
		//Iterating over dependents and updating the names of the corresponding
		//calls.
		for (Iterator i = dependents.iterator(); i.hasNext();)
		{
			//Getting a dependent
			JPECode dependent = (JPECode)i.next();
			// The old name, at the start of a word and followed by "(", is used as a regex pattern.
			// Renaming "len" to "size" turns "len(L,N)" into "size(L,N)" and leaves "strlen(S,N)".
			dependent.setCode(dependent.getCode().replaceAll("\\b"+oldVO.getName()+"\\(",newVO.getName()+"\\("));
		}
	}
	//Removing from the actual code collection and reinstalling.
	removeSpecific(oldVO.getName());
	// Reinstalled after the rename, so the store receives the object under its new name.
	installSpecific(jpeCode);
	//Updating dependencies.
	//Getting the dependencies.
	JPECodeParser parser = new JPECodeParser (jpeCode.getCode());
	Collection dependencies = parser.getDependencies();
	//Removing self dependency.
	dependencies.remove (jpeCode.getName());
	//Iterating over the code dependencies.
	for (Iterator i = dependencies.iterator(); i.hasNext();)
	{
		//Getting the dependent code
		JPECode dependent = CodeControllerSingleton.getInstance().findJPECodeByName((String)i.next());
		//Check if really exist. (Maybe it is an standard Prolog predicate)
		if (dependent != null)
			jpeCode.addDependency(dependent);
	}
}

	//The methods below are specific to subclasses.
	//That is why they are protected in order to be only 
	//accessed by subclasses.
	protected abstract void removeSpecific (String jpeCodeName);
	/**
	 * Hooks each subclass maps onto its own store and factory methods.
	 */
	protected abstract Collection getAllSpecific ();
	protected abstract JPECode buildSpecific (JPECodeVO vo);
	protected abstract JPECodeVO buildSpecificVO (JPECode jpeCode);
	protected abstract void installSpecific (JPECode jpeCode);
	protected abstract JPECode getSpecific (String jpeCodeName);
	protected abstract Collection getSpecificNonNatives();
	
}
