package br.melvetro.dcc.jpe.model.controller.persistance;

import br.melvetro.dcc.jpe.model.model.codes.JPECode;
import br.melvetro.dcc.jpe.model.model.preferences.UIPreferencesSingleton;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;

import org.apache.log4j.Category;

/**
 * This is the superclass of all persistance managers for atributes that can be
 * serialized in their individual files.
 */
abstract class AbstractSerializingPersistanceManager {
	
	//==========================================================================
	// Variables
	//==========================================================================
	
	/**
	 * This is the log system.
	 */
	private static Category log = Category.getRoot();
	
	/**
	 * This is the list of the non native file names, kept in inverse order of the file name.
	 */
	private static Collection nonNativeFileNames;
	
	/**
	 * This is the list of the native file names, kept in inverse order of the file name.
	 */
	private static Collection nativeFileNames;
	
	/**
	 * This is the folder path to which the files for this manager will be written.
	 */
	protected abstract String getFolderName();
	
	/**
	 * This is the path to which the files for this manager will be written.
	 */
	private String path;
	
	/**
	 * This is the default file separator for the current system.
	 */
	private static String fileSeparator = System.getProperty("file.separator");
	
	//==========================================================================
	// Constructors
	//==========================================================================
	
	/**
	 * Protected constructor that initializes the path variable.
	 */
	protected AbstractSerializingPersistanceManager() {
		
		//initializes the path variable
		this.path = this.getFolderName() + AbstractSerializingPersistanceManager.fileSeparator;		
		
		//initially loads the file names
		AbstractSerializingPersistanceManager.nonNativeFileNames = this.loadFileNames("nonNativeCodes.ser");
		
		//initially loads the file names
		AbstractSerializingPersistanceManager.nativeFileNames = this.loadFileNames("nativeCodes.ser");
	}
	
	//==========================================================================
	// Public methods
	//==========================================================================
	
	/**
	 * Adds an object of type JPECode to the persistance manager.
	 * 
	 * @param object object to me saved on the persistance manager.
	 * @return if saved true, false if fails.
	 */
	public synchronized boolean add(JPECode object) {
		
		//gets the path for this file
		String filePath = path + object.getId().toString() + ".ser";
		
		//adds the name of the new codeFileName.
		AbstractSerializingPersistanceManager.nonNativeFileNames.add(filePath);
		
		// The list file is written before the object file, so a failed list write aborts the add
		// with nothing serialized and returns false.
		try {
			//stores the new FileName in the list
		    this.storeFileNames("nonNativeCodes.ser"); 
		    
		    //tryies to serialize the codeFileName
			try {
				// The object goes to a file named after its id, and an existing file with that
				// name is overwritten.
				this.serializeObject(object, filePath);
				return true;
			} catch (IOException ex) {
				// If the object write fails, the name is taken back out of the list, in memory and
				// in the stored list.
				log.error("Couldn´t add, removing it from the list.");
				
				//removes the name from the list
				AbstractSerializingPersistanceManager.nonNativeFileNames.remove(filePath);
				this.storeFileNames("nonNativeCodes.ser");
				
				return false;
			}
		} catch (IOException ex2) {
			log.error("Couldn´t store the list, aborting.");
			
			//removes the name that has no file from the list
			AbstractSerializingPersistanceManager.nonNativeFileNames.remove(filePath);
			
			return false;
		}
	}
	
	/**
	 * Loads the file names that are currently stored.
	 * 
	 * @return list with all the file names.
	 */
	private Collection loadFileNames(String fileName) {
		
		// When the list cannot be read, this returns an empty, inverse-ordered set. A missing file
		// is created empty; an existing one is left as it is. The name has no folder, so the file
		// is resolved against the working directory and every manager shares it.
		log.debug("Loading file names.");
		
		//initiates collectedFileNames
		Collection collectedFileNames = new TreeSet(new InverseCodeFileNameComparator());
		
		try {
			// A stored TreeSet brings its comparator back with it, which is why
			// InverseCodeFileNameComparator must be Serializable.
			collectedFileNames = (Collection)this.loadObjectFromFile(fileName);
		} catch (IOException ex) {
			log.error("Couldn´t load the list, creating it.");
			
			try {
				if (!new File(fileName).exists())
					this.serializeObject((Serializable) collectedFileNames, fileName);
			} catch (IOException ex2) {
				log.error("Couldn´t store the list, aborting.");
			}
		} catch (ClassNotFoundException ex3) {
			// A class mismatch leaves the empty set in place and writes nothing to disk.
			log.error("Couldn´t find the list file, aborting.");
		}
		
		return collectedFileNames;
	}
	
	/**
	 * Remove the object from the persistance manager, removing its file.
	 * 
	 * @param id id of the object to be removed from the persistance manager
	 * @return returns true if it was removed and false otherwise
	 */
	public synchronized boolean remove(Integer id) {
		
		//gets the path for this file
		String filePath = path + id.toString() + ".ser";
		
		//removes the name of the new codeFileName.
		AbstractSerializingPersistanceManager.nonNativeFileNames.remove(filePath);
		
		// The name is dropped from memory before the list is stored, and the file is deleted only
		// if that store succeeds. The result of delete is ignored, so an id with no file still
		// returns true.
		try {
			//stores the new FileName in the list
		    this.storeFileNames("nonNativeCodes.ser"); 
		    
		    //remove file
		    (new File(filePath)).delete();
		    
		    return true;
		} catch (IOException ex2) {
			log.error("Couldn´t store the list, aborting.");
			
			return false;
		}
	}
	
	/**
	 * Updates the object on the persistance manager, replacing the file.
	 * 
	 * @param object object to me updated on the persistance manager.
	 * @return returns true if it was updated and false otherwise.
	 */
	public synchronized boolean update(JPECode object) {
		
		//gets the path for this file
		String filePath = path + object.getId().toString() + ".ser";
		
		//tryies to serialize the file
		try {
			// This only rewrites the object's file and leaves the name lists untouched, so an id
			// that was never added stays out of the loads.
			this.serializeObject(object, filePath);
			return true;
		} catch (IOException ex) {
			log.error("Couldn´t serialize the object.");
			
			return false;
		}
	}
	
	/**
	 * Stores the File Name List of the existing files.
	 * 
	 * @throws IOException in the case of failure when saving.
	 */
	private void storeFileNames(String fileName) throws IOException{
		
		// Whatever file name is passed, the contents written are always the non native list.
		log.debug("Storing file names.");
		
		this.serializeObject((Serializable) AbstractSerializingPersistanceManager.nonNativeFileNames, fileName);
	}
	
	/**
	 * Loads all the objects stored by the persistance manager.
	 * 
	 * @return a collection containing all the objects loaded by the persistance manager.
	 */
	public Collection loadJPECodes() {
		
		// The shared list holds the names of every manager. Only names starting with this folder
		// are loaded, for example "Program/4.ser" when the folder is "Program".
		Collection objects = new ArrayList();
		
		// Bad names are collected and removed after the loop, because removing from the TreeSet
		// while iterating it would make the iterator fail.
		Collection wrongFileNames = new ArrayList();
		
		//runs through the codeFileName array, loading each object
		Iterator it = AbstractSerializingPersistanceManager.nonNativeFileNames.iterator();
		while (it.hasNext()) {
			
			String fileName = (String) it.next();
			
			//checks if this file is of the right type
			if (!fileName.startsWith(this.getFolderName())) {
				
				//goes to the next object, it has the wrong type
				continue;
			}
			
			//loads the current object file
			Object object = "";
			
			// object starts as "", so a failed load does not pass the instanceof check below and
			// adds nothing.
			try {
				object = this.loadObjectFromFile(fileName);
			} catch (IOException ex) {
				log.error("Couldn´t load the object, removing it from the list.");
				
				//adds the wrong file name to the remove list
				wrongFileNames.add(fileName);
			} catch (ClassNotFoundException ex) {
				log.error("Couldn´t load the object, removing it from the list.");
				
				//adds the wrong file name to the remove list
				wrongFileNames.add(fileName);
			}
			
			if (object instanceof JPECode) {
				
				//adds the object to the collection
				objects.add(object);
			}
		}
		
		//removes all the wrong file names from the list
		AbstractSerializingPersistanceManager.nonNativeFileNames.removeAll(wrongFileNames);
		
		// Unreadable names are removed only from memory, and the list file keeps them until the
		// next store.
		return objects;
	}
	
	/**
	 * Loads all the native objects stored by the persistance manager.
	 * 
	 * @return a collection containing the native objects loaded by the persistance manager.
	 */
	public Collection loadNativeJPECodes() {
		
		Collection objects = new ArrayList();
		
		Collection wrongFileNames = new ArrayList();
		
		//runs through the codeFileName array, loading each object
		Iterator it = AbstractSerializingPersistanceManager.nativeFileNames.iterator();
		// Native names carry a "native" folder in front, for example "native/Program/2.ser" when
		// "/" is the separator.
		while (it.hasNext()) {
			
			String fileName = (String) it.next();
			
			//checks if this file is of the right type
			if (!fileName.startsWith((new StringBuffer()).append("native").append(fileSeparator).append(this.getFolderName()).toString())) {
				
				//goes to the next object, it has the wrong type
				continue;
			}
			
			//loads the current object file
			Object object = "";
			
			try {
				// An unreadable native file is skipped and its name dropped from the in-memory
				// native list.
				object = this.loadObjectFromFile(fileName);
			} catch (IOException ex) {
				log.error("Couldn´t load the object, removing it from the list.");
				
				//adds the wrong file name to the remove list
				wrongFileNames.add(fileName);
			} catch (ClassNotFoundException ex) {
				log.error("Couldn´t load the object, removing it from the list.");
				
				//adds the wrong file name to the remove list
				wrongFileNames.add(fileName);
			}
			
			if (object instanceof JPECode) {
				
				//adds the object to the collection
				objects.add(object);
			}
		}
		
		//removes all the wrong file names from the list
		AbstractSerializingPersistanceManager.nativeFileNames.removeAll(wrongFileNames);
		
		return objects;
	}
	
	/**
	 * Returns the next free id for this objects set. The id is the greatest id on the existing
	 * objects +1.
	 * 
	 * @return free id.
	 */
	public static synchronized Integer nextId() {
		
		// The set holds the names of every manager's folder, so the greatest id is taken over all
		// three. For "Program/7.ser" the last part gives 7 and the result is 8. An empty set gives
		// 1. A last part that is not a number throws NumberFormatException to the caller.
		int greatest = 0;
		for (Iterator it = AbstractSerializingPersistanceManager.nonNativeFileNames.iterator(); it.hasNext();) {
			String fileName = (String) it.next();
			
			//extracts the id from the fileName
			greatest = Math.max(greatest, Integer.parseInt(fileName.substring(fileName.lastIndexOf(fileSeparator) + 1, fileName.length()).replaceAll(".ser", "")));
		}
		
		//return the next id, the greatest + 1
		return new Integer(greatest + 1);
	}
	
	//==========================================================================
	// Public UI methods
	//==========================================================================
	
	/**
	 * Stores the UI data.
	 * 
	 * @param uiData UI preferences singleton.
	 * @return true, if stored.
	 */
	public boolean store(UIPreferencesSingleton uiData) {
		
		try {
			// The target is the folder plus "UIData.ser", for example
			// "User_preferences/UIData.ser", and the folder is created if needed.
			this.serializeObject(uiData, (new StringBuffer()).append(this.getFolderName()).append(fileSeparator).append("UIData.ser").toString());
			
			return true;
		} catch (IOException ex) {
			log.error("Couldn´t serialize the object.");
			
			return false;
		}
	}
	
	/**
	 * Loads the UI data.
	 * 
	 * @return if loaded the UI preferences singleton, null if fails.
	 */
	public UIPreferencesSingleton load() {
		
		try {
			// A missing or unreadable file returns null. A file holding another type throws
			// ClassCastException, which is not caught here.
			return (UIPreferencesSingleton)this.loadObjectFromFile((new StringBuffer()).append(this.getFolderName()).append(fileSeparator).append("UIData.ser").toString());
		} catch (IOException e) {
			log.error("Couldn´t load the object, removing it from the list.");
			return null;
		} catch (ClassNotFoundException e) {
			log.error("Couldn´t load the object, removing it from the list.");
			return null;
		}
	}
	//==========================================================================
	// Private methods
	//==========================================================================
	
	/**
	 * Serializes an object in a file.
	 * 
	 * @param obj object to be serialized
	 * @param filePath path of the file to which the object must be serialized.
	 * @throws IOException in case of any problem writing the file.
	 */
	private void serializeObject(Serializable obj, String filePath) throws IOException{
		
		// Parent folders are made only when a separator appears after position 0, so a bare name
		// like "nonNativeCodes.ser" creates none. The stream is closed in finally, and any
		// IOException reaches the caller.
		log.debug((new StringBuffer()).append("Serializing an object in the file path '").append(filePath).append("'.").toString());
		
		//if the diretorys does not exist, it will be created
		if (filePath.lastIndexOf(fileSeparator) > 0) {
			(new File(filePath.substring(0, filePath.lastIndexOf(fileSeparator)))).mkdirs();
		}
		
	    ObjectOutput out = null;
	    FileOutputStream fileOut = null;
	    
	    try {
	    	//opens the output stream
	    	fileOut = new FileOutputStream(filePath);
	    	out = new ObjectOutputStream(fileOut);
	    
			//tries to serialize the object
	    	out.writeObject(obj);
		//finally without any catches, exceptions go to the caller
	    } finally {
	      //closes the OutputStream, or the file alone when its header could not be written
	      if (out != null) out.close();
	      else if (fileOut != null) fileOut.close();
	    }
	}
	
	/**
	 * Load an object from the filePath.
	 * 
	 * @param filePath with the file path where the object is located.
	 * @return Object with the recovered object
	 * @throws ClassNotFoundException in case of  the Object class cold not be found on the system.
	 * @throws IOException in the case of failure when reading the object.
	 */
	private Object loadObjectFromFile(String filePath) throws ClassNotFoundException, IOException{
		
		// A missing file raises FileNotFoundException, which callers handle as an IOException.
		log.debug((new StringBuffer()).append("Loading an object from the file path '").append(filePath).append("'.").toString());
		
		ObjectInputStream in = null;
		FileInputStream fileIn = null;
		
	    try {
	    	//create an File from the file name
		    File file = new File(filePath);
	    
		    //opens the input stream from the file
		    fileIn = new FileInputStream(file);
		    in = new ObjectInputStream(fileIn);
		    
		    //reads the object from the file
		    return in.readObject();
	    } finally {
	      //closes the InputStream, or the file alone when its header could not be read
	      if (in != null) in.close();
	      else if (fileIn != null) fileIn.close();
	    }
	}
}
