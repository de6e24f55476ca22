package br.melvetro.dcc.jpe.view.controller;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows folders and Prolog files.
 */
public class PrologFileFilter extends FileFilter {

	public boolean accept(File f) {
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".pl");
	}

	public String getDescription() {
		return "Prolog files (*.pl)";
	}
}
