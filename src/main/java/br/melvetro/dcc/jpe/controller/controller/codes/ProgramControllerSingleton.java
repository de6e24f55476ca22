/*
 * Gives the rest of the program one shared entry point to a single ConcreteProgramController,
 * which is built when the class is initialized. Each public method writes a debug log line and
 * passes its arguments unchanged to the matching controller method. It returns that method's
 * result and lets its checked exceptions through. getInstance() is the only way to reach it, so
 * all callers share one controller and whatever state that controller keeps.
 */
package br.melvetro.dcc.jpe.controller.controller.codes;

import br.melvetro.dcc.jpe.controller.controller.ArgumentNullException;
import br.melvetro.dcc.jpe.controller.controller.communication.CommunicationException;
import br.melvetro.dcc.jpe.controller.controller.communication.InitializationException;
import br.melvetro.dcc.jpe.controller.view.JPECodeVO;
import br.melvetro.dcc.jpe.model.controller.codes.JPECodeAlreadyExistsException;

import java.util.Collection;

import org.apache.log4j.Category;

public class ProgramControllerSingleton {
    private static final ProgramControllerSingleton instance;
    private static Category log = Category.getRoot();
    /**
     * The one controller every call is forwarded to; it is set once by the private constructor.
     */
    private ConcreteProgramController programController;
    
    static {
        // Static initializers run in textual order, so log is already assigned here; placing this
        // block above the log field would leave the logger null for this debug call.
        instance = new ProgramControllerSingleton();
        log.debug("Created an instance of programControllerSingleton.");
    }

    /**
     * Returns the instance built during class initialization, which the language runs once, so
     * this needs no locking.
     */
    public static ProgramControllerSingleton getInstance() {
        return instance;
    }
    
    public void install(JPECodeVO program) 
    throws JPECodeAlreadyExistsException, ArgumentNullException, CommunicationException,
    InitializationException, CodeHasErrorsException {
        log.debug("Installing program.");
        programController.install(program);
    }
    
    public JPECodeVO getProgram(String programName) 
    throws NoJPECodeWithThisNameException, ArgumentNullException {
        log.debug("Finding program named '" + programName + "'.");
        return  programController.getJPECode(programName);
    }
    
    /**
     * This is the only removal here that declares JPECodeHasDependentsException; removeCopying
     * does not declare it.
     */
    public void remove(String programName) throws JPECodeHasDependentsException, ArgumentNullException,
    NoJPECodeWithThisNameException {
        log.debug("Removing program named '" + programName + "'.");
        programController.remove(programName);
    }
    
    public void removeCopying(String programName) throws ArgumentNullException,
    NoJPECodeWithThisNameException {
        log.debug("Removing program named '" + programName + "' copying.");
        programController.removeCopying(programName);
    }

    /**
     * Of the three replace methods, only this one declares the dependents exceptions, including
     * JPECodeHasDependentsAttributesChangeException. replaceCopying and replaceNotCopying declare
     * just the null-argument, unknown-name and duplicate-name errors.
     */
    public void replace(JPECodeVO oldProgram, JPECodeVO newProgram)
    throws JPECodeHasDependentsException, ArgumentNullException,
    NoJPECodeWithThisNameException, JPECodeAlreadyExistsException,
    JPECodeHasDependentsAttributesChangeException {
        log.debug("Replacing program.");
        programController.replace(oldProgram, newProgram);
    }

    public void replaceCopying(JPECodeVO oldProgram, JPECodeVO newProgram)
    throws ArgumentNullException, NoJPECodeWithThisNameException,
    JPECodeAlreadyExistsException {
        log.debug("Replacing program copying.");
        programController.replaceCopying(oldProgram, newProgram);
    }

    public void replaceNotCopying(JPECodeVO oldProgram, JPECodeVO newProgram)
    throws ArgumentNullException, NoJPECodeWithThisNameException,
    JPECodeAlreadyExistsException {
        log.debug("Replacing program without copying.");
        programController.replaceNotCopying(oldProgram, newProgram);
    }
    
    /**
     * Returns the controller's raw collection as it comes, so callers must know its element type.
     */
    public Collection getNonNativePrograms() {
        log.debug("Getting non-native predicates.");
        return programController.getNonNativeJPECodes();
    }

    public Collection getPrograms() {
        log.debug("Getting all programs.");
        return programController.getJPECodes();
    }
    
    private ProgramControllerSingleton() {
        programController = new ConcreteProgramController();
    }
}
