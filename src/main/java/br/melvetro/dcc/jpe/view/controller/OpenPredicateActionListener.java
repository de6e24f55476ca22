/*
 * Plugs PredicateControllerSingleton into the parent's pick-and-open flow so that a stored
 * predicate can be opened in a new tab.
 */
package br.melvetro.dcc.jpe.view.controller;

import br.melvetro.dcc.jpe.controller.controller.ArgumentNullException;
import br.melvetro.dcc.jpe.controller.controller.codes.NoJPECodeWithThisNameException;
import br.melvetro.dcc.jpe.controller.controller.codes.PredicateControllerSingleton;
import br.melvetro.dcc.jpe.controller.view.JPECodeVO;

import java.util.Collection;

public class OpenPredicateActionListener extends OpenJPECodeActionListener {

    /**
     * An empty collection makes the parent show the no-predicates message instead of a selection
     * window.
     */
    protected Collection getJPECodes() {
        return PredicateControllerSingleton.getInstance().getPredicates();
    }

    /**
     * Lookup exceptions pass to the parent, which shows them as error windows.
     */
    protected JPECodeVO getJPECode(String selectedCode)
            throws NoJPECodeWithThisNameException, ArgumentNullException {
        return PredicateControllerSingleton.getInstance()
                .getPredicate(selectedCode);
    }

    protected String getMessageNoJPECodes() {
        return LanguageControllerSingleton
                .getMessage(LanguageControllerSingleton.openPredicatesNoPredicates);
    }

}
