/*
 * Tests of the jobs that go through the view: memories, the state file, result history,
 * constants and the clipboard. The view is a small test double that answers the calculator
 * as the window would.
 */
package cz.syredex.test;

import static cz.syredex.utils.CalculatorCommand.*;
import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import cz.syredex.model.DisplayNumberInfo;
import cz.syredex.utils.Constant;
import cz.syredex.view.ICalculatorView;

/**
 * Testy úloh, které jdou přes rozhraní kalkulačky
 */
public class ViewJobTests extends CalculatorTest {

	private final TestView view = new TestView();

	/**
	 * A fresh TestView comes with each test instance, so answers scripted by one test do not carry
	 * over into another.
	 */
	@Before
	public void setView() {
		// Runs before each test, so memory, state-file, history, constant and clipboard jobs reach
		// the test double rather than a window.
		calc.setCalculatorView(view);
	}

	@Test
	public void testMemories() {
		// Memory register 3 is given 8 by STORE, while the single memory is set to 5 by M_IN and
		// raised by 2 by M_PLUS. After CLEAR, M_RECALL shows 7 and RECALL from register 3 shows 8.
		press("8");
		press(STORE);
		press(DIGIT_3);
		press("5");
		press(M_IN);
		press("2");
		press(M_PLUS);
		press(CLEAR);
		press(M_RECALL);
		checkDisplay("7.");
		press(RECALL);
		press(DIGIT_3);
		checkDisplay("8.");
	}

	@Test
	public void testStateFileRoundTrip() throws IOException {
		// The calculator writes and reads its state through the streams TestView opens on this
		// temporary file.
		view.stateFile = File.createTempFile("state", ".cfg");
		view.stateFile.deleteOnExit();
		press("42");
		press(STORE);
		press(DIGIT_5);
		calc.storeState();
		// The stored 42 is recalled only after reset, so it must have come back through the state
		// file.
		reset();
		assertTrue(calc.restoreState());
		press(RECALL);
		press(DIGIT_5);
		checkDisplay("42.");
	}

	@Test
	public void testNoStateFile() {
		// With no file, getStateFileInputStream returns null, and restoreState must then report
		// false.
		view.stateFile = null;
		assertFalse(calc.restoreState());
	}

	@Test
	public void testHistoryResult() {
		press("2");
		press(ADDITION);
		press("3");
		press(RESULT);
		press("9");
		// Choosing entry 0 brings back the result 5 of 2 + 3 in place of the typed 9.
		view.historyChoice = 0;
		press(ANSWER);
		checkDisplay("5.");
	}

	@Test
	public void testConstant() {
		view.constant = new Constant("c", "c", new BigDecimal("299792458"), "m/s");
		press(CONST);
		// Thousands in the integer part are grouped with spaces on the display.
		checkDisplay("299 792 458.");
	}

	@Test
	public void testCopyAndPaste() {
		// The apostrophe group separator, the comma decimal point and the trailing newline are all
		// accepted, giving 1234.5. The expected copy text shows that the two-argument overload
		// joins number and exponent with "e".
		view.clipboard = "1'234,5\n";
		press(PASTE);
		checkDisplay("1 234.5");
		press(COPY);
		assertEquals("1234.5e", view.clipboard);
		view.clipboard = "12a";
		// An unparsable paste records its error key and leaves the earlier display unchanged.
		press(PASTE);
		assertEquals("errors.clipboardInvalidNumberFormat", view.error);
		checkDisplay("1 234.5");
	}

	/**
	 * Rozhraní, které odpovídá kalkulačce jako okno
	 */
	private static class TestView implements ICalculatorView {
		/**
		 * Tests set these fields to script the answers a window would give. The error and
		 * clipboard fields also record what the calculator sends out.
		 */
		File stateFile;
		int historyChoice = -1;
		Constant constant;
		String clipboard;
		String error;

		public FileOutputStream getStateFileOutputStream() throws IOException {
			return new FileOutputStream(stateFile);
		}

		public FileInputStream getStateFileInputStream() throws IOException {
			return stateFile == null ? null : new FileInputStream(stateFile);
		}

		/**
		 * The menu, display-movement and refresh callbacks do nothing here.
		 */
		public Object getCurrentTheme() { return null; }
		public void openMenu() { }
		public void closeMenu() { }
		public boolean isMenuOpen() { return false; }
		public void displayMoveLeft() { }
		public void displayMoveRight() { }
		public void displayMoveHome() { }
		public void displayMoveEnd() { }
		public void recreateButtonBox() { }
		public void refreshDisplay() { }
		public void refresh() { }

		public int chooseHistoryResult(List<DisplayNumberInfo> history, List<Integer> maxCount) {
			return historyChoice;
		}

		public Constant chooseConstant() { return constant; }
		public void errorMessageBox(String message) { error = message; }
		public void ioErrorMessageBox(String message, Exception e) { error = message; }
		public void copyToClipboard(String text) { clipboard = text; }

		public void copyToClipboard(String text, String exponent) {
			clipboard = text + "e" + exponent;
		}

		public String pasteFromClipboard() { return clipboard; }
	}
}
