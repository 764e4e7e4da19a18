/*
 * Shows modal error message boxes with no parent window, taking their text and the common error
 * title from localized strings by key.
 */
package cz.syredex.view.dialog;

import cz.syredex.utils.Utils;

import javax.swing.JOptionPane;

/**
 * Slouží k vytvoření modálních dialogů s chybovou hláškou.
 *
 */
public class MessageBoxes
{
	/**
	 * Vytvoří a zobrazí dialog s chybovou hláškou.
	 * 
	 * @param infoKey klíč chybové hlášky v properties
	 */
	public static void errorMessageBox(String infoKey) {
		JOptionPane.showMessageDialog(null, Utils.getString(infoKey),
			Utils.getString("title.error"), JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Vytvoří a zobrazí dialog s chybovou hláškou vzniklou při souborové operaci.
	 * 
	 * @param fileName   jméno souboru - přídavek k hlášce
	 * @param errorKey   klíč chybové hlášky v properties
	 * @param ioException výjimka vyvolaná operací se souborem
	 */
	public static void ioErrorMessageBox(String fileName, String errorKey, Exception ioException) {
	    // The message reads as the localized text, a space, the file name, a colon and the
	    // exception's message.
	    JOptionPane.showMessageDialog(null, Utils.getString(errorKey) + " " + fileName + ": " + ioException.getMessage(),
	        Utils.getString("title.error"), JOptionPane.ERROR_MESSAGE);
	}
}
