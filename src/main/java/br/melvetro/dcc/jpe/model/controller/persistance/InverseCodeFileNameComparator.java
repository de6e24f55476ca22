package br.melvetro.dcc.jpe.model.controller.persistance;

import java.io.Serializable;
import java.util.Comparator;

/**
 * This comparator orders code file names in inverse order.
 */

class InverseCodeFileNameComparator implements Comparator, Serializable{
	
	/**
	 * Compares two strings.
	 * 
	 * @param first Object 1.
	 * @param second Object 2.
	 * @return int negative, zero or positive.
	 */
	public int compare(Object first, Object second){
		// Names are compared by text in reverse: "Program/5.ser" comes before "Program/3.ser".
		// Equal names count as duplicates. Each object must be a String.
		String firstName = ((String)first).replaceAll(".ser", "");
		String secondName = ((String)second).replaceAll(".ser", "");
		
		return (secondName.compareTo(firstName));
	}
}
