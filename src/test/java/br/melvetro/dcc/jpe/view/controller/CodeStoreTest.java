package br.melvetro.dcc.jpe.view.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.melvetro.dcc.jpe.controller.controller.codes.CodeControllerSingleton;
import br.melvetro.dcc.jpe.controller.controller.codes.CodeHasErrorsException;
import br.melvetro.dcc.jpe.controller.controller.codes.JPECodeHasDependentsAttributesChangeException;
import br.melvetro.dcc.jpe.controller.controller.codes.JPECodeHasDependentsException;
import br.melvetro.dcc.jpe.controller.controller.codes.JPENativeCodes;
import br.melvetro.dcc.jpe.controller.controller.codes.PredicateControllerSingleton;
import br.melvetro.dcc.jpe.controller.controller.codes.ProgramControllerSingleton;
import br.melvetro.dcc.jpe.controller.controller.codes.ProverControllerSingleton;
import br.melvetro.dcc.jpe.controller.view.JPECodeVO;
import br.melvetro.dcc.jpe.model.controller.codes.JPECodeAlreadyExistsException;
import br.melvetro.dcc.jpe.model.controller.codes.PredicatesSingleton;
import br.melvetro.dcc.jpe.model.controller.codes.ProgramsSingleton;
import br.melvetro.dcc.jpe.model.controller.codes.ProversSingleton;
import br.melvetro.dcc.jpe.model.controller.persistance.ProgramPersistanceManager;
import br.melvetro.dcc.jpe.model.model.codes.JPECode;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Installing, opening, removing and replacing predicates, programs and provers, through the
 * controllers that the Tools menu's listeners call.
 */
public class CodeStoreTest {

    private static final PredicateControllerSingleton PREDICATES =
            PredicateControllerSingleton.getInstance();

    private static final ProgramControllerSingleton PROGRAMS = ProgramControllerSingleton.getInstance();

    private static String append(String name) {
        return name + "([], L, L).\n" + name + "([H|T], L, [H|R]) :- " + name + "(T, L, R).\n";
    }

    @BeforeClass
    public static void emptyStore() {
        String[] stored = {"Predicate", "Program", "Prover", "nonNativeCodes.ser", "nativeCodes.ser"};
        for (int i = 0; i < stored.length; i++) {
            File[] files = new File(stored[i]).listFiles();
            for (int f = 0; files != null && f < files.length; f++) {
                files[f].delete();
            }
            new File(stored[i]).delete();
        }
        JPENativeCodes.loadNatives();
    }

    private static JPECodeVO vo(String name, String code, String[] types) {
        JPECodeVO vo = new JPECodeVO();
        vo.setName(name);
        vo.setDescription(name + " code");
        vo.setCode(code);
        List attributes = new ArrayList();
        for (int i = 0; i < types.length; i++) {
            attributes.add(new ArrayList(Arrays.asList(new String[] {"A" + i, types[i]})));
        }
        vo.setAttributes(attributes);
        return vo;
    }

    private static JPECodeVO appendVO(String name) {
        return vo(name, append(name), new String[] {"List", "List", "List"});
    }

    private static JPECodeVO joinVO(String name, String append) {
        return vo(name, name + "(X, Y, Z, R) :- " + append + "(X, Y, T), " + append + "(T, Z, R).",
                new String[] {"List", "List", "List", "List"});
    }

    private static List names(Collection codes) {
        List names = new ArrayList();
        for (Iterator i = codes.iterator(); i.hasNext();) {
            Object code = i.next();
            names.add(code instanceof JPECode ? ((JPECode) code).getName() : ((JPECodeVO) code).getName());
        }
        return names;
    }

    private static String query(String query) throws Exception {
        return CodeControllerSingleton.getInstance().executeQuery("", query, false);
    }

    /** Loads the three lists again from the files, as the next start does. */
    private static void restart() throws Exception {
        Object[] singletons = {PredicatesSingleton.getInstance(), ProgramsSingleton.getInstance(),
            ProversSingleton.getInstance()};
        String[] lists = {"predicates", "programs", "provers"};
        for (int i = 0; i < lists.length; i++) {
            Field list = singletons[i].getClass().getDeclaredField(lists[i]);
            list.setAccessible(true);
            Constructor loading = list.get(singletons[i]).getClass().getDeclaredConstructor();
            loading.setAccessible(true);
            list.set(singletons[i], loading.newInstance());
        }
        JPENativeCodes.loadNatives();
    }

    private static Integer id(String name) {
        return CodeControllerSingleton.getInstance().findJPECodeByName(name).getId();
    }

    @Test
    public void installRefusesNameClashesAndCodeWithCompilationProblems() throws Exception {
        PREDICATES.install(appendVO("app"));
        assertEquals(append("app"), PREDICATES.getPredicate("app").getCode());
        assertTrue(query("app(X, Y, [1,2]).").endsWith("X = [],\nY = [1, 2]"));
        try {
            PREDICATES.install(vo("bad", "bad(L) :- app(L, [], L) bad.", new String[] {"List"}));
            fail("bad has a syntax error");
        } catch (CodeHasErrorsException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("\nERROR: 1:24: Syntax error"));
        }
        assertFalse(names(PREDICATES.getPredicates()).contains("bad"));
        assertTrue(CodeControllerSingleton.getInstance().findJPECodeByName("app").getDependents()
                .isEmpty());
        try {
            PREDICATES.install(vo("app", "app(x).", new String[] {"Constant"}));
            fail("app is installed already");
        } catch (JPECodeAlreadyExistsException expected) {
        }
    }

    @Test
    public void openListsTheNativesWithTheInstalledCodes() throws Exception {
        PREDICATES.install(appendVO("conc"));
        assertTrue(names(PREDICATES.getPredicates()).containsAll(Arrays.asList("member", "conc")));
        assertTrue(names(PROGRAMS.getPrograms()).contains("findSignature"));
        assertTrue(names(ProverControllerSingleton.getInstance().getProvers()).contains("ansprotd"));
        assertTrue(PREDICATES.getPredicate("member").getCode().startsWith("member(X,[X|_])."));
    }

    @Test
    public void removeCopiesTheCodeIntoDependentsOfAnotherKind() throws Exception {
        PREDICATES.install(appendVO("cat"));
        PROGRAMS.install(joinVO("cat3", "cat"));
        assertTrue(query("cat3([1],[2],[3],R).").endsWith("R = [1, 2, 3]\nYes"));
        try {
            PREDICATES.remove("cat");
            fail("cat3 depends on cat");
        } catch (JPECodeHasDependentsException e) {
            assertEquals(Arrays.asList("cat3"), names(e.getDependentsJPECodes()));
        }
        PREDICATES.removeCopying("cat");
        assertFalse(names(PREDICATES.getPredicates()).contains("cat"));
        assertTrue(PROGRAMS.getProgram("cat3").getCode().startsWith(append("cat")));
        assertTrue(query("cat3([1],[2],[3],R).").endsWith("R = [1, 2, 3]\nYes"));

        PREDICATES.install(appendVO("solo"));
        PREDICATES.remove("solo");
        assertFalse(names(PREDICATES.getPredicates()).contains("solo"));
    }

    @Test
    public void replaceAsksWhatToDoWithDependents() throws Exception {
        PREDICATES.install(appendVO("rev"));
        PROGRAMS.install(joinVO("rev3", "rev"));
        JPECodeVO old = PREDICATES.getPredicate("rev");
        try {
            PREDICATES.replace(old, appendVO("rev"));
            fail("rev3 depends on rev");
        } catch (JPECodeHasDependentsException e) {
            assertEquals(Arrays.asList("rev3"), names(e.getDependentsJPECodes()));
        }
        try {
            PREDICATES.replace(old, vo("rev", "rev(x).", new String[] {"Constant"}));
            fail("the attributes changed");
        } catch (JPECodeHasDependentsAttributesChangeException expected) {
        }
        PREDICATES.replaceNotCopying(old, appendVO("rev1"));
        assertTrue(PROGRAMS.getProgram("rev3").getCode().indexOf("rev1(X, Y, T)") != -1);
        assertTrue(query("rev3([1],[2],[3],R).").endsWith("R = [1, 2, 3]\nYes"));
        PREDICATES.replaceCopying(PREDICATES.getPredicate("rev1"), vo("rev1", "rev1(x).",
                new String[] {"Constant"}));
        assertTrue(PROGRAMS.getProgram("rev3").getCode().startsWith(append("rev1")));
        assertEquals("rev1(x).", PREDICATES.getPredicate("rev1").getCode());
    }

    @Test
    public void replaceOffersOnlyInstalledCodes() throws Exception {
        PROGRAMS.install(vo("prog", "prog(X) :- member(X, [a]).", new String[] {"Constant"}));
        List offered = names(new ReplaceProgramActionListener().getNonNativeJPECodes());
        assertTrue(offered.contains("prog"));
        assertFalse(offered.contains("findSignature"));
        assertFalse(names(new ReplaceProverActionListener().getNonNativeJPECodes()).contains("ansprotd"));
    }

    @Test
    public void eachNewCodeGetsItsOwnIdAndLoadsAgain() throws Exception {
        ProverControllerSingleton.getInstance().install(vo("pv", "pv(X) :- call(X).",
                new String[] {"Functor"}));
        PREDICATES.install(vo("a2", "a2(2).", new String[] {"Constant"}));
        PREDICATES.install(vo("a3", "a3(3).", new String[] {"Constant"}));
        assertEquals(3, new HashSet(Arrays.asList(new Integer[] {id("pv"), id("a2"), id("a3")})).size());
        restart();
        assertTrue(query("pv(a2(X)).").endsWith("X = 2\nYes"));
        assertTrue(query("a3(X).").endsWith("X = 3\nYes"));
    }

    @Test
    public void operatorsOfProversComeFirst() throws Exception {
        String tab = "parent(ann, bob). parent(bob, cid).\ngrand(X, Z) <- parent(X, Y) & parent(Y, Z).\n";
        assertTrue(CodeControllerSingleton.getInstance().executeQuery(tab, "ansprotd(grand(ann, W)).", false)
                .endsWith("W = cid"));
        ProverControllerSingleton.getInstance().install(vo("holds",
                ":- op(700, xfx, <==).\nholds(X) :- (X <== Y), call(Y).", new String[] {"Functor"}));
        assertTrue(CodeControllerSingleton.getInstance().executeQuery("a(1).\nb(X) <== a(X).\n",
                "holds(b(X)).", false).endsWith("X = 1\nYes"));
    }

    @Test
    public void linksPointAtTheLoadedCodesAfterAStart() throws Exception {
        PREDICATES.install(appendVO("lin"));
        PROGRAMS.install(joinVO("lin3", "lin"));
        restart();
        PREDICATES.replaceNotCopying(PREDICATES.getPredicate("lin"),
                vo("lin", "lin(X, Y, Z) :- append(Y, X, Z).", new String[] {"List", "List", "List"}));
        assertTrue(query("lin3([1],[2],[3],R).").endsWith("R = [3, 2, 1]\nYes"));
    }

    @Test
    public void installedCodesAreStoredWithTheirDependencies() throws Exception {
        PREDICATES.install(appendVO("ap"));
        PROGRAMS.install(joinVO("ap3", "ap"));
        Collection stored = ProgramPersistanceManager.getInstance().loadPrograms();
        for (Iterator i = stored.iterator(); i.hasNext();) {
            JPECode program = (JPECode) i.next();
            if (program.getName().equals("ap3")) {
                assertEquals(Arrays.asList("ap"), names(program.getDependencies()));
                return;
            }
        }
        fail("ap3 was not stored");
    }
}
