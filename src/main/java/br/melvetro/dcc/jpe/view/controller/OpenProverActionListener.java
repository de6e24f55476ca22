/*
 * Plugs ProverControllerSingleton into the parent's pick-and-open flow so that a stored prover can
 * be opened in a new tab.
 */
package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.controller.controller.ArgumentNullException;
import br.melvetro.dcc.jpe.controller.controller.codes.NoJPECodeWithThisNameException;
import br.melvetro.dcc.jpe.controller.controller.codes.ProverControllerSingleton;
import br.melvetro.dcc.jpe.controller.view.JPECodeVO;

import java.util.Collection;

public class OpenProverActionListener extends OpenJPECodeActionListener {

    /**
     * An empty collection makes the parent show the no-provers message instead of a selection
     * window.
     */
    protected Collection getJPECodes() {
        return ProverControllerSingleton.getInstance().getProvers();
    }

    /**
     * Lookup exceptions pass to the parent, which shows them as error windows.
     */
    protected JPECodeVO getJPECode(String selectedCode)
            throws NoJPECodeWithThisNameException, ArgumentNullException {
        return ProverControllerSingleton.getInstance().getProver(selectedCode);
    }

    protected String getMessageNoJPECodes() {
        return LanguageControllerSingleton
                .getMessage(LanguageControllerSingleton.openProversNoProvers);
    }

}
