/*
 * Starts the application by configuring log4j from the classpath resource
 * properties/log4j.properties, then building a splash screen from images/banner.gif. While the
 * splash exists, it sets up the language controller, loads the native codes and creates the main
 * window. It disposes the splash only after the main window instance is obtained, on the calling
 * thread.
 */
package br.melvetro.dcc.jpe.controller.controller;

import br.melvetro.dcc.jpe.controller.controller.codes.JPENativeCodes;
import br.melvetro.dcc.jpe.view.controller.LanguageControllerSingleton;
import br.melvetro.dcc.jpe.view.view.MainWindowSingleton;
import br.melvetro.dcc.jpe.view.view.SplashScreen;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Category;
import org.apache.log4j.PropertyConfigurator;

public class Main
{
	/**
	 * Set at the start of main, so it is null until main runs.
	 */
	private static Category log ;

	static MainWindowSingleton mainWindow;
  
	
	public static void main (String[] args)
	{

		log = Category.getRoot();
		Properties p=new Properties(); 
        // If the properties cannot be found or read, log4j keeps its default configuration and
        // startup goes on.
        try (InputStream properties = ClassLoader.getSystemClassLoader().getResourceAsStream("properties/log4j.properties")) {
            // A missing resource comes back as null, and throwing here sends it to the same
            // default-configuration fallback as a read failure.
            if (properties == null)
                throw new IOException("No properties/log4j.properties.");
            p.load(properties);
    		PropertyConfigurator.configure(p);
		} catch (IOException e) {
			System.out.println("Could not load log4J.properties. Default properties were loaded.");
	    	log.error("Could not load log4J.properties. Default properties were loaded.");
		}
    	log.info("New execution started.");
		SplashScreen ss = new SplashScreen("images/banner.gif");
		LanguageControllerSingleton.getInstance();
		JPENativeCodes.loadNatives();
		mainWindow = MainWindowSingleton.getInstance();
		ss.dispose();
	}

}
