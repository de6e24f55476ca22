/*
 * Routes every prover operation through one ConcreteProverController created when the class loads.
 * Each method logs its action at debug level and hands its arguments straight to the same-named
 * controller method. The controller's results and exceptions reach the caller unchanged. Callers
 * can only use the instance returned by getInstance(), so every caller works against the same
 * controller state.
 */
package br.melvetro.dcc.jpe.controller.controller.codes;

import br.melvetro.dcc.jpe.controller.controller.ArgumentNullException;
import br.melvetro.dcc.jpe.controller.controller.communication.CommunicationException;
import br.melvetro.dcc.jpe.controller.controller.communication.InitializationException;
import br.melvetro.dcc.jpe.controller.view.JPECodeVO;
import br.melvetro.dcc.jpe.model.controller.codes.JPECodeAlreadyExistsException;

import java.util.Collection;

import org.apache.log4j.Category;

public class ProverControllerSingleton {
    private static final ProverControllerSingleton instance;
    private static Category log = Category.getRoot();
    /**
     * Assigned once in the private constructor and never replaced, so all forwarded calls reach
     * the same controller.
     */
    private ConcreteProverController proverController;
    
    static {
        // This block comes after the log initializer, and static initialization follows source
        // order, so the logger is ready when the debug line runs.
        instance = new ProverControllerSingleton();
        log.debug("Created an instance of proverControllerSingleton.");
    }

    /**
     * The instance already exists once class initialization finishes, so no check or lock is
     * needed.
     */
    public static ProverControllerSingleton getInstance() {
        return instance;
    }
    
    public void install(JPECodeVO prover) throws JPECodeAlreadyExistsException,
    ArgumentNullException, CommunicationException, InitializationException,
    CodeHasErrorsException {
        log.debug("Installing prover.");
        proverController.install(prover);
    }
    
    public JPECodeVO getProver(String proverName) 
    throws NoJPECodeWithThisNameException, ArgumentNullException {
        log.debug("Finding prover named '" + proverName + "'.");
        return proverController.getJPECode(proverName);
    }
    
    /**
     * Declares JPECodeHasDependentsException, unlike removeCopying, which lists only the argument
     * and name errors.
     */
    public void remove(String proverName) 
    throws JPECodeHasDependentsException, ArgumentNullException,
    NoJPECodeWithThisNameException {
        log.debug("Removing prover named '" + proverName + "'.");
       proverController.remove(proverName);
    }
    
    public void removeCopying(String proverName) throws ArgumentNullException,
    NoJPECodeWithThisNameException {
        log.debug("Removing copying prover named '" + proverName + "' copying.");
        proverController.removeCopying(proverName);
    }

    /**
     * Only this replace variant declares JPECodeHasDependentsException and
     * JPECodeHasDependentsAttributesChangeException; both copying variants declare neither of
     * them.
     */
    public void replace(JPECodeVO oldProver, JPECodeVO newProver)
    throws JPECodeHasDependentsException, ArgumentNullException,
    NoJPECodeWithThisNameException, JPECodeAlreadyExistsException,
    JPECodeHasDependentsAttributesChangeException {
        log.debug("Replacing prover.");
        proverController.replace(oldProver, newProver);
    }

    public void replaceCopying(JPECodeVO oldProver, JPECodeVO newProver)
    throws ArgumentNullException, NoJPECodeWithThisNameException,
    JPECodeAlreadyExistsException {
        log.debug("Replacing prover copying.");
        proverController.replaceCopying(oldProver, newProver);
    }

    public void replaceNotCopying(JPECodeVO oldProver, JPECodeVO newProver)
    throws ArgumentNullException, NoJPECodeWithThisNameException,
    JPECodeAlreadyExistsException {
        log.debug("Replacing prover without copying.");
        proverController.replaceNotCopying(oldProver, newProver);
    }
    
    /**
     * Hands back the controller's raw collection without copying or typing it here.
     */
    public Collection getNonNativeProvers() {
        log.debug("Getting non native provers.");
        return proverController.getNonNativeJPECodes();
    }
    
    public Collection getProvers() {
        log.debug("Getting all provers.");
        return proverController.getJPECodes();
    }
    
    private ProverControllerSingleton() {
        proverController = new ConcreteProverController();
    }
}
