package br.melvetro.dcc.jpe.view.controller;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows folders and AnsProlog files.
 */
public class AnsPrologFileFilter extends FileFilter {

	public boolean accept(File f) {
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".lp");
	}

	public String getDescription() {
		return "AnsProlog files (*.lp)";
	}
}
