/*
 * Abstract Swing box that lays calculator buttons out along one axis and gives subclasses the
 * parent view and a menu button slot to fill. Its inner listener binds a normal and a shifted
 * command to a button. On each click it reads the view's display model shift flag to choose which
 * command the view's calculator runs.
 */
package cz.syredex.view.components;

import cz.syredex.utils.CalculatorCommand;
import cz.syredex.view.CalculatorView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;

/**
 * Base class for a box grouping buttons into sections (it could be horizontal
 * or vertical)
 **/
public abstract class ButtonBox extends Box {

	/** parent view **/
	protected CalculatorView calculatorView;

	/** menu button of the box **/
	protected CalculatorButton menuButton;

	/**
	 * Constructor
	 * 
	 * @param calculatorView view reference
	 * @param horizontal true if the box keeps components in horizontal alignment
	 */
	public ButtonBox(CalculatorView calculatorView, boolean horizontal) {
		// Box takes its axis only at construction: true gives X_AXIS (a row) and false gives
		// Y_AXIS (a column).
		super(horizontal ? BoxLayout.X_AXIS : BoxLayout.Y_AXIS);
		this.calculatorView = calculatorView;
	}

	public CalculatorButton getMenuButton() {
		// Returns null unless a subclass has assigned menuButton.
		return this.menuButton;
	}

	/**
	 * Listener class for buttons on calculator. Handles 'supplementary action' around buttons (shift key)
	 **/
	public class CalculatorActionListener implements ActionListener {

		// fields
		CalculatorCommand stdCommand;
		CalculatorCommand shiftCommand;

		/**
		 * Constructor
		 * 
		 * @param stdCommand command to execute with shift key released
		 * @param shiftCommand command to execute with shift key pressed
		 **/
		public CalculatorActionListener(CalculatorCommand stdCommand,
				CalculatorCommand shiftCommand) {
			this.stdCommand = stdCommand;
			this.shiftCommand = shiftCommand;
		}

		@Override
		public void actionPerformed(ActionEvent e) {

			// pick correct command and execute through calculator
			CalculatorCommand command = calculatorView.getDisplayModel().isShift() ? shiftCommand
					: stdCommand;

			// A null command for the current shift state makes the click do nothing, so a button
			// without a shifted action does nothing while shift is on.
			if (command != null)
				calculatorView.getCalculator().executeCommand(command);

		}

	}

}
