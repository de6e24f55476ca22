package br.melvetro.dcc.jpe.view.controller;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows folders, Prolog files and AnsProlog files.
 */
public class AllPrologFileFilter extends FileFilter {

	public boolean accept(File f) {
		return new PrologFileFilter().accept(f) || new AnsPrologFileFilter().accept(f);
	}

	public String getDescription() {
		return "All Prolog files (*.pl, *.lp)";
	}
}
