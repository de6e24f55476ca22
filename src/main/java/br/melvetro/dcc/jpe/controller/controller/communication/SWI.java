/*
 * Drives one SWI-Prolog console process through its standard streams. reset() writes a message
 * hook file, starts the process with it for the current operating system, retires any earlier
 * process and reads the startup output. execute() writes one command line and blocks in read()
 * until the hook's delimiter line closes the reply. An InputErrorReader thread drains standard
 * error into the log. abortQuery() may run while execute() is blocked: the volatile abort flag
 * makes the pending read return, and the process is then restarted.
 */
package br.melvetro.dcc.jpe.controller.controller.communication;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.concurrent.locks.LockSupport;

import org.apache.log4j.Category;

public class SWI {
    /**
     * Static but assigned by every constructor, so it stays null until the first SWI is built.
     */
    private static Category log;
    private InputErrorReader errorReaderThread;
    private Process currentSWIProcess;
    private BufferedReader reader;
    private BufferedWriter writer;
    /**
     * read() uses this marker to find where a reply ends; it must be set before reset() writes it
     * into the hook.
     */
    private String delimiter;
    /**
     * Holds the lines of the reply being read and is emptied before read() returns.
     */
    private StringBuffer consoleContent;
    /**
     * abortQuery sets this from another thread while read() may be waiting; it is volatile so the
     * waiting loop sees the change.
     */
    private volatile boolean abort;
    
    public SWI() {
        log = Category.getRoot();
        abort = false;
        delimiter = "# @";
        reset();
    }
    
    public synchronized void reset() {
        File out = null;
        
        try {
            // A new temporary hook file is written on each reset and loaded with -s at startup.
            out = File.createTempFile("message_hook", ".tmp");
            out.deleteOnExit();
            PrintWriter writer = new PrintWriter(new FileWriter(out));
            // Each non-silent message is printed with its prefix and then, on a fresh line, a
            // prefixed delimiter line. This is why read() filters the "% " and "Warning: " forms.
            // The toplevel's answers are printed as the words "Yes" and "No" that the query
            // controls read; an answer's bindings come before its "Yes", without the full stop.
            writer.println("message_hook(Term, Severity, Lines):-");
            writer.println("Severity == silent -> true ;");
            writer.println("(severity_prefix(Severity, Prefix),");
            writer.println("answer_lines(Term, Lines, Answer),");
            writer.println("print_message_lines(user_output, Prefix, Answer),");
            writer.println("format(user_output, '~N', []),");
            writer.println("print_message_lines(user_output, Prefix, ['" +
                    delimiter + "\n'])).");
            writer.println("answer_lines(query(no), _, ['No']) :- !.");
            writer.println("answer_lines(query(yes(_, _, _)), Lines, Answer) :-");
            writer.println("append(Bindings, [full_stop|_], Lines), !,");
            writer.println("append(Bindings, [nl, 'Yes'], Answer).");
            writer.println("answer_lines(query(Result), _, ['Yes']) :-");
            writer.println("memberchk(Result, [done, yes(_, _), yes(_, _, _)]), !.");
            writer.println("answer_lines(_, Lines, Lines).");
            writer.println("severity_prefix(informational,  '% '       ).");
            writer.println("severity_prefix(warning,        'Warning: ').");
            writer.println("severity_prefix(error,          'ERROR: '  ).");
            writer.println("severity_prefix(_,              ''         ).");
            writer.close();
        } catch (IOException e) {
            log.error(e.getMessage());
            throw new SWIException(e.getMessage() +
                    " - Error creating SWI initialization temporary file.", e);
        }
        
        // The executable is chosen by os.name. Only Windows, Linux and Mac names are matched; any
        // other name fails before the old process is retired.
        String plconCommand = "./pl/bin/plcon.exe -s " + out.getAbsolutePath();
        String plCommand = "pl -s " + out.getAbsolutePath();
        String swiplCommand = "swipl -s " + out.getAbsolutePath();
        
        try {
            Process process = null;
            String osName = (System.getProperty("os.name")).toLowerCase();
            
            if (osName.indexOf("windows") != -1) {
                String[] env = new String [1];
                env[0] = "SWI_HOME_DIR=./pl";
                process = Runtime.getRuntime().exec(plconCommand, env);
            }
                
            else if (osName.indexOf("linux") != -1) {
                process = Runtime.getRuntime().exec(plCommand);
            }
            
            else if (osName.indexOf("macintosh") != -1 || osName.indexOf("macos") != -1 || osName.indexOf("mac os") != -1) {
                process = Runtime.getRuntime().exec(swiplCommand);
            }
            
            else {
                throw new IOException("No SWI-Prolog command for " + osName + ".");
            }
            
            // The old reader and process are retired only after the new process has started, so a
            // failed exec also leaves them in place.
            if (errorReaderThread != null) {
                errorReaderThread.kill();
            }
            
            if (currentSWIProcess != null) {
                // Writes a line holding the character U+FFFF before destroying the old process.
                // This step is skipped when abortQuery has already cleared currentSWIProcess.
                write(String.valueOf(Character.MAX_VALUE));
                currentSWIProcess.destroy();
            }
            
            this.currentSWIProcess = process;
            this.reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            this.writer = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
            this.consoleContent = new StringBuffer();
            // Standard error is read on its own thread so its output cannot fill the pipe and
            // stall the process while read() waits on standard output.
            errorReaderThread = new InputErrorReader(process.getErrorStream());
            errorReaderThread.start();
            // Consumes the startup output up to the first delimiter, so the first execute() reads
            // only its own reply.
            read();
        } catch (IOException e) {
            log.error(e.getMessage());
            throw new SWIException(e.getMessage() + " - Error initializing SWI process.", e);
        }
    }
    
    /**
     * Synchronized with reset(), so a restart waits until the running command's reply has been
     * read.
     */
    public synchronized String execute(String s) {
    	write(s);
        return read();
    }
    
    private void write(String command) {
    	
    	if (command == null) {
    		return;
    	}    	

        try {   
            writer.write(command);
            writer.newLine();
            writer.flush();
        } catch (IOException e) {
            log.error(e.getMessage());
            throw new SWIException(e.getMessage() + " - Error writing command on SWI's console.", e);
        }
    }
    
    private String read() {
        try {
            String line = reader.readLine();
            
            // Reading continues until something has been collected and the line is a plain or
            // 'ERROR: ' delimiter. Informational and warning delimiters never end a reply.
            while (consoleContent.length() == 0 || line == null ||
            !(line.equals("ERROR: " + delimiter)
            || line.equals(delimiter))) {
                if (line == null) {
                    
                    // Wait until the query is aborted
                    if (abort) {
                        abort = false;
                        String result = consoleContent.toString();
                        consoleContent.delete(0, result.length());
                        return result + "\nExecution Aborted.";
                    }
                    
                    else {
                        // Waits without keeping a processor busy.
                        LockSupport.parkNanos(20000000L);
                        continue;
                    }
                }
                
                line = line.replaceAll("\r", "");
                line = line.replaceAll("\n", "");
                line = line.trim();

                // Blank lines and delimiter lines are never copied into the reply, and neither is
                // a bare delimiter that arrives before any content.
                if (line.length() == 0 || line.equals("% " + delimiter)
                || line.equals("Warning: " + delimiter) ||
                line.equals(delimiter)) {
                    line = reader.readLine();
                    continue;
                }

                consoleContent.append(line + "\n");
                
                // An aborted query prints only an informational delimiter, so this line ends the
                // reply.
                if(line.endsWith("% Execution Aborted")) {
                    break;
                }
                
                line = reader.readLine();
            }
            
            // Each collected line ends in '\n'; for example, lines 'X = 1' and 'Yes' give 'X =
            // 1\nYes\n'.
            String response = consoleContent.toString();
            consoleContent.delete(0, response.length());
            return response;
        } catch (IOException e) {
            log.error(e.getMessage());
            throw new SWIException(e.getMessage() + " - Error on receiving from SWI reader thread.", e);
        }
    }
    
    public void abortQuery() {
        // abort is set before the process is destroyed, so read() returns the partial reply when
        // the old stream ends. reset() waits for execute() to release the lock. Clearing
        // currentSWIProcess stops reset() from writing to the destroyed process.
        abort = true;
        errorReaderThread.kill();
        currentSWIProcess.destroy();
        currentSWIProcess = null;
    	reset();
    }
    
    /**
     * Reads standard error one character at a time and logs each completed line at error level; a
     * last line without a newline is never logged.
     */
    private class InputErrorReader extends Thread {
        private final BufferedReader reader;
        private final StringBuffer consoleContent;
        private boolean die;

        public InputErrorReader(InputStream stream) {
            die = false;
            reader = new BufferedReader(new InputStreamReader(stream));
            consoleContent = new StringBuffer();
        }

        public void run() {
            try {
                // die is checked only between characters, so kill() takes effect after the next
                // character arrives. The stream ends when the process exits.
                while(!die) {
                    int c = reader.read();

                    if (c == -1) {
                        break;
                    } else if (c == '\n') {
                        log.error(consoleContent.toString());
                        consoleContent.delete(0, consoleContent.length());
                    } else {
                        consoleContent.append((char) c);
                    }
                }
                
            } catch (IOException e) {
                log.error(e.getMessage());
                // Thrown on this thread, so it ends the reader without reaching any caller of
                // execute().
                throw new SWIException(e.getMessage() + " - Error on receiving from SWI error reader thread.", e);
            }
        }

        public void kill() {
            die = true;
        }
    }
}
