/*
 * Installs, removes, replaces and renames stored Prolog codes through the predicate, program and
 * prover controllers, then checks both the listed codes and what queries calling them answer.
 * emptyStore deletes the store folders and serialized files once before all tests and loads the
 * natives again, so every test starts from the natives plus whatever the others installed; each
 * test therefore uses names no other test uses. restart swaps the three in-memory lists by
 * reflection to check what a new start reads back from disk. The window tests run a listener on
 * its own thread and answer its modal windows through ModalAnswer.
 */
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
import br.melvetro.dcc.jpe.view.view.DependentsWindow;
import br.melvetro.dcc.jpe.view.view.InformationWindow;
import br.melvetro.dcc.jpe.view.view.ModalAnswer;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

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

    /**
     * Builds a two-clause list append under the given name; append("app") yields "app([], L, L)."
     * and "app([H|T], L, [H|R]) :- app(T, L, R)." on separate lines. Tests compare stored code
     * with this exact text.
     */
    private static String append(String name) {
        return name + "([], L, L).\n" + name + "([H|T], L, [H|R]) :- " + name + "(T, L, R).\n";
    }

    @BeforeClass
    public static void emptyStore() {
        // Relative paths, so they resolve against the working directory. Each folder is emptied
        // first because File.delete does not remove a folder that still has entries.
        String[] stored = {"Predicate", "Program", "Prover", "nonNativeCodes.ser", "nativeCodes.ser"};
        for (int i = 0; i < stored.length; i++) {
            File[] files = new File(stored[i]).listFiles();
            // listFiles returns null for a path that does not exist or is not a folder, which this
            // condition guards.
            for (int f = 0; files != null && f < files.length; f++) {
                files[f].delete();
            }
            new File(stored[i]).delete();
        }
        // Loaded after the files are gone, so the natives that later tests expect (member,
        // findSignature, ansprotd) are present.
        JPENativeCodes.loadNatives();
    }

    /**
     * Each attribute is a mutable two-item list of name and type, named A0, A1 and so on; types
     * {"List", "Constant"} give [A0, List] and [A1, Constant].
     */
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
        // Appends X, Y and Z through two calls of the given code, so the new code depends on it;
        // joinVO("cat3", "cat") makes cat3 call cat twice.
        return vo(name, name + "(X, Y, Z, R) :- " + append + "(X, Y, T), " + append + "(T, Z, R).",
                new String[] {"List", "List", "List", "List"});
    }

    private static List names(Collection codes) {
        List names = new ArrayList();
        for (Iterator i = codes.iterator(); i.hasNext();) {
            Object code = i.next();
            // Controllers return either model JPECode objects or JPECodeVO value objects, so both
            // are read; any other type fails the cast.
            names.add(code instanceof JPECode ? ((JPECode) code).getName() : ((JPECodeVO) code).getName());
        }
        return names;
    }

    private static String query(String query) throws Exception {
        // The tab is empty, so only the natives and installed codes can answer.
        return CodeControllerSingleton.getInstance().executeQuery("", query, false);
    }

    /** Loads the three lists again from the files, as the next start does. */
    private static void restart() throws Exception {
        // The order of these singletons must match the field names in lists.
        Object[] singletons = {PredicatesSingleton.getInstance(), ProgramsSingleton.getInstance(),
            ProversSingleton.getInstance()};
        String[] lists = {"predicates", "programs", "provers"};
        for (int i = 0; i < lists.length; i++) {
            // Each singleton's private list field is replaced with a new object of that list's own
            // runtime class, made by its no-argument constructor; the field names must match the
            // singletons' declarations or getDeclaredField throws.
            Field list = singletons[i].getClass().getDeclaredField(lists[i]);
            list.setAccessible(true);
            Constructor loading = list.get(singletons[i]).getClass().getDeclaredConstructor();
            loading.setAccessible(true);
            list.set(singletons[i], loading.newInstance());
        }
        // The natives are loaded again into the fresh lists, as after emptyStore.
        JPENativeCodes.loadNatives();
    }

    private static Integer id(String name) {
        return CodeControllerSingleton.getInstance().findJPECodeByName(name).getId();
    }

    @Test
    public void installRefusesNameClashesAndCodeWithCompilationProblems() throws Exception {
        PREDICATES.install(appendVO("app"));
        // The installed code is kept word for word and can be called at once.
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
            // Reusing a name is refused even when the code and attributes differ.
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
        // Natives are listed beside installed codes, and their code can be read like any other.
        assertTrue(PREDICATES.getPredicate("member").getCode().startsWith("member(X,[X|_])."));
    }

    @Test
    public void removeCopiesTheCodeIntoDependentsOfAnotherKind() throws Exception {
        PREDICATES.install(appendVO("cat"));
        PROGRAMS.install(joinVO("cat3", "cat"));
        assertTrue(query("cat3([1],[2],[3],R).").endsWith("R = [1, 2, 3]\nYes"));
        try {
            // remove refuses while cat3 depends on cat and names the dependents in the exception.
            PREDICATES.remove("cat");
            fail("cat3 depends on cat");
        } catch (JPECodeHasDependentsException e) {
            assertEquals(Arrays.asList("cat3"), names(e.getDependentsJPECodes()));
        }
        // removeCopying instead puts cat's clauses at the start of cat3's code, so cat3 still runs
        // after cat is gone.
        PREDICATES.removeCopying("cat");
        assertFalse(names(PREDICATES.getPredicates()).contains("cat"));
        assertTrue(PROGRAMS.getProgram("cat3").getCode().startsWith(append("cat")));
        assertTrue(query("cat3([1],[2],[3],R).").endsWith("R = [1, 2, 3]\nYes"));

        PREDICATES.install(appendVO("solo"));
        // A code without dependents is removed directly.
        PREDICATES.remove("solo");
        assertFalse(names(PREDICATES.getPredicates()).contains("solo"));
    }

    @Test
    public void replaceAsksWhatToDoWithDependents() throws Exception {
        PREDICATES.install(appendVO("rev"));
        PROGRAMS.install(joinVO("rev3", "rev"));
        JPECodeVO old = PREDICATES.getPredicate("rev");
        try {
            // replace refuses while dependents exist, even when the new code is the same.
            PREDICATES.replace(old, appendVO("rev"));
            fail("rev3 depends on rev");
        } catch (JPECodeHasDependentsException e) {
            assertEquals(Arrays.asList("rev3"), names(e.getDependentsJPECodes()));
        }
        try {
            // Changing the attributes, here from three Lists to one Constant, throws a separate
            // exception.
            PREDICATES.replace(old, vo("rev", "rev(x).", new String[] {"Constant"}));
            fail("the attributes changed");
        } catch (JPECodeHasDependentsAttributesChangeException expected) {
        }
        // Replacing under a new name without copying rewrites the calls in rev3 to rev1, and rev3
        // keeps working through it.
        PREDICATES.replaceNotCopying(old, appendVO("rev1"));
        assertTrue(PROGRAMS.getProgram("rev3").getCode().indexOf("rev1(X, Y, T)") != -1);
        assertTrue(query("rev3([1],[2],[3],R).").endsWith("R = [1, 2, 3]\nYes"));
        // replaceCopying first copies the old rev1 clauses into rev3, so rev3 keeps its list code
        // while rev1 becomes the single fact.
        PREDICATES.replaceCopying(PREDICATES.getPredicate("rev1"), vo("rev1", "rev1(x).",
                new String[] {"Constant"}));
        assertTrue(PROGRAMS.getProgram("rev3").getCode().startsWith(append("rev1")));
        assertEquals("rev1(x).", PREDICATES.getPredicate("rev1").getCode());
    }

    @Test
    public void replaceOffersOnlyInstalledCodes() throws Exception {
        PROGRAMS.install(vo("prog", "prog(X) :- member(X, [a]).", new String[] {"Constant"}));
        // getNonNativeJPECodes offers installed codes only; natives such as findSignature and
        // ansprotd are left out.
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
        // The set holds three ids only if all three differ, across a prover and two predicates.
        assertEquals(3, new HashSet(Arrays.asList(new Integer[] {id("pv"), id("a2"), id("a3")})).size());
        restart();
        // After the restart the prover pv still calls the predicate a2, so both and their links
        // were read back from disk.
        assertTrue(query("pv(a2(X)).").endsWith("X = 2\nYes"));
        assertTrue(query("a3(X).").endsWith("X = 3\nYes"));
    }

    @Test
    public void operatorDirectivesComeFirstAndOtherDotsStay() throws Exception {
        // The tab mixes plain facts with rules written with <- and &, which the native ansprotd
        // prover reads.
        String tab = "parent(ann, bob). parent(bob, cid).\ngrand(X, Z) <- parent(X, Y) & parent(Y, Z).\n";
        assertTrue(CodeControllerSingleton.getInstance().executeQuery(tab, "ansprotd(grand(ann, W)).", false)
                .endsWith("W = cid"));
        // holds declares <== with an op directive; the tab below uses <== in b(X) <== a(X), which
        // parses only if that directive is applied before the tab's clauses.
        ProverControllerSingleton.getInstance().install(vo("holds",
                ":- op(700, xfx, <==).\nholds(X) :- (X <== Y), call(Y).", new String[] {"Functor"}));
        assertTrue(CodeControllerSingleton.getInstance().executeQuery("a(1).\nb(X) <== a(X).\n",
                "holds(b(X)).", false).endsWith("X = 1\nYes"));
        // The dots inside 'a..b' and 1.5 end no clause and must stay as they are; the tab's own op
        // directive lets X ** Y parse, and 3 ** C gives C = 6 because 3 * 2 = 6.
        assertTrue(CodeControllerSingleton.getInstance().executeQuery(
                "w('a..b', 1.5).\n:- op(700, xfx, **).\nX ** Y :- Y is X * 2.\n", "w(A, B), 3 ** C.", false)
                .endsWith("A = 'a..b',\nB = 1.5,\nC = 6\nYes"));
    }

    @Test
    public void queriesUseTheInstalledCodesThatTheyAndTheTabCall() throws Exception {
        PREDICATES.install(vo("two", "two(2).", new String[] {"Constant"}));
        PREDICATES.install(vo("seven", "seven(7).", new String[] {"Constant"}));
        // two(2) is installed but the tab defines two(3); X = 3 shows that the tab's clause is the
        // one used.
        assertTrue("the tab's later clause defines two", CodeControllerSingleton.getInstance()
                .executeQuery("a(1).\ntwo(3).\n", "two(X).", false).endsWith("X = 3\nYes"));
        // The call to seven follows a line break and a tab inside the clause, and still brings in
        // the installed seven.
        assertTrue("a call after a tab", CodeControllerSingleton.getInstance()
                .executeQuery("s(X) :-\n\tseven(X).\n", "s(X).", false).endsWith("X = 7\nYes"));
        // seven is called only inside once and call, and is still found and loaded.
        assertTrue("a call inside a call", query("once(call(seven(X))).").endsWith("X = 7\nYes"));
    }

    @Test
    public void renameRewritesOnlyTheCallsOfTheRenamedCode() throws Exception {
        PREDICATES.install(vo("len", "len(L, N) :- length(L, N).", new String[] {"List", "Constant"}));
        PREDICATES.install(vo("strlen", "strlen(S, N) :- atom_length(S, N).",
                new String[] {"Constant", "Constant"}));
        PROGRAMS.install(vo("lens", "lens(L, S, N, M) :- len(L, N), strlen(S, M).",
                new String[] {"List", "Constant", "Constant", "Constant"}));
        // Renaming len to size must rewrite the len call but leave strlen untouched, although
        // strlen ends with len.
        PREDICATES.replaceNotCopying(PREDICATES.getPredicate("len"),
                vo("size", "size(L, N) :- length(L, N).", new String[] {"List", "Constant"}));
        assertEquals("lens(L, S, N, M) :- size(L, N), strlen(S, M).", PROGRAMS.getProgram("lens").getCode());
        // length of [a] gives N = 1 and atom_length of ab gives M = 2.
        assertTrue(query("lens([a], ab, N, M).").endsWith("N = 1,\nM = 2\nYes"));
    }

    /** Selects a line of the information window's list with a click. */
    private static void pick(final InformationWindow window, final int line) throws Exception {
        // invokeAndWait runs the selection and the click on the event thread and waits, so the
        // test reads the result afterwards; mouseClicked gets no event object.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((JList) ModalAnswer.find(window, JList.class)).setSelectedIndex(line);
                window.mouseClicked(null);
            }
        });
    }

    /** Clicks the information window's OK, whose checks may show a message. */
    private static Runnable ok(final InformationWindow window) {
        // Returned rather than run, so that ModalAnswer.message can run it and capture the message
        // window that OK may open; the click itself is made on the event thread.
        return new Runnable() {
            public void run() {
                try {
                    SwingUtilities.invokeAndWait(new Runnable() {
                        public void run() {
                            ModalAnswer.find(window, "OK").doClick();
                        }
                    });
                } catch (Exception e) {
                    // Runnable.run cannot throw checked exceptions, so they are wrapped.
                    throw new RuntimeException(e);
                }
            }
        };
    }

    @Test(timeout = 60000)
    public void installTakesNameAndAttributesFromTheStartingLine() throws Exception {
        // The file holds a line comment, a block comment holding an older conc2 clause, then conc2
        // and a conc2s whose name starts with conc2, so picking lines tests both name and comment
        // handling.
        File file = new File("conc2.pl").getAbsoluteFile();
        FileWriter writer = new FileWriter(file);
        writer.write("% joins two lists\n/* an older one:\n   conc2(a, b, c).\n*/\n\n"
                + "conc2([], L, L).\nconc2([H|T], L, [H|R]) :- conc2(T, L, R).\nconc2s(N) :- N = 2.\n");
        writer.close();
        // The first run's OK is refused for lack of a description and the window is closed,
        // installing nothing; the second run can therefore install conc2 without a name clash.
        for (int run = 0; run < 2; run++) {
            final InstallPredicateActionListener install = new InstallPredicateActionListener();
            install.fileChooser.setSelectedFile(file);
            // actionPerformed blocks while its modal windows are open, so it runs on its own
            // thread while the test answers them.
            Thread installing = new Thread(new Runnable() {
                public void run() {
                    install.actionPerformed(null);
                }
            });
            installing.start();
            ModalAnswer.press("Open");
            final InformationWindow window = (InformationWindow) ModalAnswer.showing(InformationWindow.class);
            JTable table = (JTable) ModalAnswer.find(window, JTable.class);
            // Picking conc2 fills the attribute table; the third row is then selected, and picking
            // conc2s, which has one argument, must shrink the table to one row and leave no
            // selection past it.
            pick(window, 5);
            table.setRowSelectionInterval(2, 2);
            pick(window, 6);
            assertEquals("conc2s", window.getJPECodeName());
            assertEquals(1, table.getRowCount());
            assertTrue("no row past the new ones stays selected", table.getSelectedRow() < 1);
            // Picking a line inside the block comment shows a message, whose labels
            // ModalAnswer.message returns.
            String labels = ModalAnswer.message(new Runnable() {
                public void run() {
                    try {
                        pick(window, 2);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });
            assertTrue("a line inside a comment: " + labels, labels.contains("The line selected is invalid."));
            pick(window, 5);
            assertEquals("conc2", window.getJPECodeName());
            // The second attribute takes its name L from the clause and an empty type; the next
            // line sets that type to List in row 1, column 1.
            assertEquals(Arrays.asList("L", ""), window.getJPECodeAttributes().toArray()[1]);
            table.setValueAt("List", 1, 1);
            if (run == 0) {
                // OK with an empty description is refused with a message about it; closing the
                // window must then let the listener's thread end within five seconds.
                labels = ModalAnswer.message(ok(window));
                assertTrue(labels, labels.contains("description"));
                ModalAnswer.close(window);
                installing.join(5000);
                assertFalse("closed after a refused OK", installing.isAlive());
                assertFalse(names(PREDICATES.getPredicates()).contains("conc2"));
            } else {
                ((JTextArea) ModalAnswer.find(window, JTextArea.class)).setText("Joins two lists.");
                // With a description filled in, OK installs the code and reports success.
                labels = ModalAnswer.message(ok(window));
                installing.join(5000);
                assertTrue(labels, labels.contains("Installed successfully!"));
                assertTrue(query("conc2([1], [2], R).").endsWith("R = [1, 2]\nYes"));
            }
        }
    }

    @Test
    public void dependentsAreListedInAScrollPane() throws Exception {
        final List dependents = new ArrayList();
        // Twelve dependents make a long list, which must sit in a scroll pane.
        for (int i = 0; i < 12; i++) {
            dependents.add(appendVO("dep" + i));
        }
        // Both window types are shown and cancelled in turn.
        int[] types = {DependentsWindow.TYPE_COPY_CANCEL, DependentsWindow.TYPE_REPLACE_COPY_CANCEL};
        for (int t = 0; t < types.length; t++) {
            final int type = types[t];
            Thread showing = new Thread(new Runnable() {
                public void run() {
                    // The constructor blocks while the modal window is open, so it runs on its own
                    // thread.
                    new DependentsWindow(dependents, type);
                }
            });
            showing.start();
            Window window = ModalAnswer.showing(DependentsWindow.class);
            JTextArea names = (JTextArea) ModalAnswer.find((Container) window, JTextArea.class);
            assertTrue(names.getText().endsWith("dep11"));
            // A JViewport parent shows that the names area sits inside a scroll pane.
            assertTrue(names.getParent() instanceof JViewport);
            ModalAnswer.press("Cancel");
            showing.join(5000);
        }
    }

    @Test
    public void linksPointAtTheLoadedCodesAfterAStart() throws Exception {
        PREDICATES.install(appendVO("lin"));
        PROGRAMS.install(joinVO("lin3", "lin"));
        // After the restart, replacing lin must still update the freshly loaded lin3. With lin(X,
        // Y, Z) :- append(Y, X, Z), lin([1],[2],T) gives T = [2, 1], and lin([2, 1],[3],R) gives R
        // = [3, 2, 1].
        restart();
        PREDICATES.replaceNotCopying(PREDICATES.getPredicate("lin"),
                vo("lin", "lin(X, Y, Z) :- append(Y, X, Z).", new String[] {"List", "List", "List"}));
        assertTrue(query("lin3([1],[2],[3],R).").endsWith("R = [3, 2, 1]\nYes"));
    }

    @Test
    public void installedCodesAreStoredWithTheirDependencies() throws Exception {
        PREDICATES.install(appendVO("ap"));
        PROGRAMS.install(joinVO("ap3", "ap"));
        // Reads the programs straight from the persistence manager, not from the in-memory list.
        Collection stored = ProgramPersistanceManager.getInstance().loadPrograms();
        for (Iterator i = stored.iterator(); i.hasNext();) {
            JPECode program = (JPECode) i.next();
            if (program.getName().equals("ap3")) {
                assertEquals(Arrays.asList("ap"), names(program.getDependencies()));
                return;
            }
        }
        // Reached only when no stored program is named ap3.
        fail("ap3 was not stored");
    }
}
