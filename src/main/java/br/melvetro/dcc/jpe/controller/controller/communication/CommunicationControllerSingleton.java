/*
 * Runs Prolog queries over one shared SWI process and turns its raw console replies into short
 * display strings. executeQuery first loads the given code with loadCode, which writes it to
 * temp.pl and consults that file, and only then sends the query. nextAnswer and
 * interruptCurrentQuery continue the same query with the next and interrupt commands that the last
 * reply selected. To trace, call setTraceEnabled before loading: it restarts the process, and
 * loadCode then keeps that process and issues trace. Every reply passes through treatResult, whose
 * output depends on the trace flag.
 */
package br.melvetro.dcc.jpe.controller.controller.communication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.log4j.Category;

public class CommunicationControllerSingleton {
    private static Category log = Category.getRoot();
    private static CommunicationControllerSingleton instance =
            new CommunicationControllerSingleton();
    /**
     * Null until setTraceEnabled or loadCode creates it, so nextAnswer, interruptCurrentQuery and
     * abortCurrentQuery need one of those called first.
     */
    private SWI swi;
    private boolean enableTrace;
    /**
     * Commands sent by nextAnswer and interruptCurrentQuery. After a plain answer they are ';' and
     * an empty line; after a tracer reply they are an empty line and 'a'.
     */
    private String next;
    private String interrupt;

    private CommunicationControllerSingleton() {
        enableTrace = false;
        next = ";";
        interrupt = "";
    }
    
    public static synchronized CommunicationControllerSingleton getInstance() {
        return instance;
    }

    public String executeQuery(String code, String query)
    throws CommunicationException, QueryException, InitializationException {

        String result;
        
        // Blank input, a lone ';' or a lone newline returns an empty string without loading code
        // or starting a process.
        if (query == null || "".equals(query) || ";".equals(query) || "\n".equals(query)) {
            return "";
        }
                
        result = loadCode(code);
        
        // A load error becomes the answer and the query is never sent. While tracing it reads
        // "Trace: ERROR: ".
        if (result.indexOf("\nERROR: ") != -1 || result.indexOf("\nTrace: ERROR: ") != -1) {
            return result;
        }

        try {
           result = treatResult(swi.execute(query));
           
           // A tracer port word anywhere in the reply switches the follow-up commands to tracer
           // input. Any other reply restores ';', which asks the toplevel for another answer.
           if (result.indexOf("Call") != -1 || result.indexOf("Exit") != -1
                   || result.indexOf("Fail") != -1 || result.indexOf("Redo") != -1) {
               next = "";
               interrupt = "a";
           }
           
           else {
               next = ";";
               interrupt = "";
           }
        } catch (SWIException e) {
            log.error(e.getMessage());
            throw new QueryException(e.getMessage() + " - Error executing query.", e);
        }
        // Echoes the query after a prompt; for example, query 'p(X).' with reply '\nX = 1' gives
        // '\n?- p(X).\nX = 1'.
        return "\n?- " + query + result;
    }

    public synchronized String nextAnswer() throws QueryException {
        String result = treatResult(swi.execute(next));
        
        if (result.indexOf("Call") != -1 || result.indexOf("Exit") != -1
                || result.indexOf("Fail") != -1 || result.indexOf("Redo") != -1) {
            next = "";
            interrupt = "a";
        }
        
        else {
            next = ";";
            interrupt = "";
        }
        return result;
    }

    public synchronized String interruptCurrentQuery() throws QueryException {
        String result = treatResult(swi.execute(interrupt));
        // The commands return to their plain defaults and the trace flag is cleared, so the next
        // loadCode resets the process instead of keeping it.
        next = ";";
        interrupt  = "";
        if (enableTrace) {
            enableTrace = false;
        }
        return result;
    }

    public synchronized void abortCurrentQuery() throws SWIException {
        swi.abortQuery();
    }

    public synchronized void setTraceEnabled(boolean enableTrace) throws InitializationException {

        if (swi == null) {
            try {
                swi = new SWI();

            } catch (SWIException e) {
                log.error(e.getMessage());
                throw new InitializationException(e.getMessage() + " - Error initializing SWI.", e);
            }

        } else {
            swi.reset();
        }
        this.enableTrace = enableTrace;
    }

    public synchronized String loadCode(String code)
    throws CommunicationException, InitializationException {

        FileWriter fw;
        // This fixed name in the working directory is overwritten by every load. treatResult looks
        // for this name in error and compile messages.
        File temporaryFile = new File("temp.pl");
        
        if (temporaryFile.exists()) {
            temporaryFile.delete();
        }
        
        try {
            temporaryFile.createNewFile();
        } catch (IOException e) {
            log.error(e.getMessage());
            throw new CommunicationException(e.getMessage() + " - Error loading code.", e);
        }
        
        temporaryFile.deleteOnExit();
        
        try {
            fw = new FileWriter(temporaryFile);
            fw.write(code, 0, code.length());
            fw.close();
        } catch (IOException e) {
            log.error(e.getMessage());
            throw new CommunicationException(e.getMessage() + " - Error loading code.", e);
        }
        
        try {
            if (swi == null) {

                try {
                    swi = new SWI();

                } catch (SWIException e) {
                    log.error(e.getMessage());
                    throw new InitializationException(
                            e.getMessage() + " - Error initializing SWI.", e);
                }

            } else if (!enableTrace) {
                // Without tracing, each load gets a new process, so only the latest code is
                // loaded. With tracing, the process started by setTraceEnabled is kept.
                swi.reset();
            }

            // Backslashes in Windows paths become forward slashes, because a backslash inside a
            // quoted Prolog atom starts an escape.
            String result = "consult('" + temporaryFile.getAbsolutePath().
                    replace('\\', '/') + "').";
            
            result = treatResult(swi.execute(result));
            
            if (enableTrace) {
                swi.execute("trace.");
            }
            return result;
        } catch (SWIException e) {
            log.error(e.getMessage());
            throw new CommunicationException(e.getMessage() + " - Error loading code.", e);
        }
    }
    
    private synchronized String treatResult(String result) {
    	// In trace mode a reply is only stripped of one leading '? ' and one '% ' and then tagged;
    	// for example, '% Call: p' becomes '\nTrace: Call: p'.
    	if (enableTrace) {
    	    
    		result = result.trim();
    		
    		if (result.startsWith("? ")) {
    		    result = result.substring(2, result.length());
    		}
    		
    		if (result.startsWith("% ")) {
    		    result = result.substring(2, result.length());
    		}
    		
    		return "\nTrace: " + result.trim();
    	}
    	
    	else if (result.indexOf("ERROR:") != -1) {
            int index = result.indexOf("temp.pl");
            
            // Only a load error names temp.pl on its first line; a run-time error names it in
            // its goal stack, below the message.
            if (index != -1 && index < result.indexOf("\n")) {
                // Keeps the text after 'temp.pl' plus one more character; for example, 'ERROR:
                // /w/temp.pl:3: Syntax error' gives '\nERROR: 3: Syntax error'.
                String aux = result.substring(index + 8, result.indexOf("\n", index));
                return "\nERROR: " + aux.trim();
            }
            
            else {
                // read() ends every line with a newline, so this drops only the final newline and
                // keeps the whole multi-line message.
                String aux = result.substring(0, result.lastIndexOf("\n"));
                return "\n" + aux.trim();
            }
        }
    	
    	else if (result.indexOf("temp.pl compiled") != -1) {
    	    // For example, '% /w/temp.pl compiled 0.00 sec, 2 clauses' becomes '\n% compiled 0.00
    	    // sec, 2 clauses\nYes', so a clean load reads like a Yes answer.
    	    int index = result.indexOf("compiled");
    	    String warningString = result.substring(index, result.indexOf("\n", index));
    	    return "\n% " + warningString + "\nYes";
    	}
    	
    	else if (result.indexOf("Yes") == 2) {
    	    String aux = result.substring(result.indexOf("Yes"), result.length());
    	    
    	    // 'Yes\n' alone is four characters, so a longer tail means more text follows. In that
    	    // case the text from five characters past 'Yes' is returned instead.
    	    if (aux.length() > 5) {
                aux = result.substring(result.indexOf("Yes") + 5, result.length());
                return "\n" + aux.trim();
    	    }
    	    
    	    else {
                return "\nYes";
    	    }
    	}
    	
    	else if (result.indexOf("No") == 2) {
    		return "\nNo";
    	}
    	
    	else {
            return "\n" + result.trim();
    	}
    }
}
