/*
 * Shows a modal list of past results, draws each entry with the calculator's number base and
 * notation mode, and reports which entry the user picked. The constructor stores the history, base
 * and mode, then createView builds the list, the buttons and the Escape binding. Choosing an entry
 * (first button, Enter or double-click) records its list index. The copy button sends the entry's
 * significand and exponent to the calculator view's clipboard and sets the index to -1. Cancel or
 * Escape closes with the index still at its initial -1, which the caller reads from getResultIndex
 * after the dialog is disposed.
 */
package cz.syredex.view.dialog;

import cz.syredex.model.DisplayNumberInfo;
import cz.syredex.model.NBase;
import cz.syredex.utils.NumberFSEMode;
import cz.syredex.utils.Utils;
import cz.syredex.view.components.ViewUtils;
import cz.syredex.view.theme.CalculatorTheme;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

/**
 * Result history dialog.
 * 
 */
public class ResultHistoryDialog extends CalculatorDialog {

	/** List for displaying results. */
	private JList resultList;
	/** List of results. */
	private List<DisplayNumberInfo> resultHistory;
	/** Number notation mode. */
	private NumberFSEMode fseMode;
	/** Numerical base. */
	private NBase nBase;

	/** Selected result index. */
	private int resultIndex = -1;
	
	/** Constructor.
	 * 
	 * @param owner owner
	 * @param resultHistory result history
	 * @param nBase numerical base
	 * @param fseMode number notation mode
	 */
	public ResultHistoryDialog(Frame owner, List<DisplayNumberInfo> resultHistory,
			NBase nBase, NumberFSEMode fseMode) {
		super(owner);
		this.resultHistory = resultHistory;
		this.fseMode = fseMode;
		this.nBase = nBase;
		// The fields must be set before this call, because createView builds the list from
		// resultHistory and the renderer reads nBase and fseMode.
		createView();
	}

	//cd button pressed
	private void cdButtonPressed(ActionEvent e) {
		// Keeps the list's current selection, which is -1 when nothing is selected, for
		// getResultIndex to return after the dialog closes.
		resultIndex = resultList.getSelectedIndex();
		Window owner = getOwner();
		// Repaints the owner's whole area before this dialog is disposed.
		owner.repaint(0, 0, owner.getWidth(), owner.getHeight());
		this.dispose();
	}

	//cc button pressed
	private void ccButtonPressed(ActionEvent e) {
		// Needs a selected entry, because the significand and exponent are read from it directly;
		// without one the dialog stays open.
		DisplayNumberInfo number = (DisplayNumberInfo)resultList.getSelectedValue();
		if (number == null)
			return;
		String significand = number.getSignificand().toString();
		String exponent = number.getExponent().toString();
		ViewUtils.getCalculatorView(getOwner()).copyToClipboard(significand, exponent);
		// A copy is not a pick, so the index is reset and the caller takes no result from the
		// list.
		resultIndex = -1;
		Window owner = getOwner();
		owner.repaint(0, 0, owner.getWidth(), owner.getHeight());
		this.dispose();
	}

	//create dialog view
	private void createView() {
		setTitle(Utils.getString("resultHistory.title"));
		setModal(true);

		Container root = getContentPane();

		Box mainBox = new Box(BoxLayout.PAGE_AXIS);
		mainBox.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		mainBox.add(Box.createRigidArea(CalculatorTheme.DIALOG_RIGID_AREA));

		//result list
		resultList = new NumberList(resultHistory);
		// With single selection, getSelectedIndex and getSelectedValue refer to exactly one entry.
		resultList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane sp = new JScrollPane(resultList);
		mainBox.add(sp);
		resultList.requestFocus();
		// Preselects the last entry of the history list, so Enter or the first button picks it
		// right away.
		resultList.setSelectedIndex(resultHistory.size() - 1);
		MouseAdapter mouseListener = new MouseAdapter() {
			public void mouseClicked(MouseEvent me) {
				// A double-click works like the first button; the null event is fine because
				// cdButtonPressed never reads it.
				if (me.getClickCount() == 2) {
					cdButtonPressed(null);
				}
			}
		};
		resultList.addMouseListener(mouseListener);
		resultList.setCellRenderer(new ResultHistoryRenderer());

		//scroll list to last (bottom) item in list
		SwingUtilities.invokeLater(new Runnable () {
			public void run() {
				// This runs later on the event queue, after layout, so the scroll bar's maximum
				// already matches the list's full height and the newest entries at the bottom are
				// visible.
				JScrollBar bar = sp.getVerticalScrollBar();
				bar.setValue(bar.getMaximum());
			}
		});

		//standard buttons
		mainBox.add(Box.createRigidArea(CalculatorTheme.DIALOG_DOUBLE_RIGID_AREA));
		Box stdButtonBox = new Box(BoxLayout.LINE_AXIS);
		JButton cdButton = new JButton(Utils.getString("dialog.cdButton"));
		cdButton.addActionListener(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				cdButtonPressed(e);
			}
		});
		stdButtonBox.add(cdButton);
		// Makes Enter trigger the pick action.
		getRootPane().setDefaultButton(cdButton);
		JButton ccButton = new JButton(Utils.getString("dialog.ccButton"));
		ccButton.addActionListener(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				ccButtonPressed(e);
			}
		});
		stdButtonBox.add(ccButton);
		final JButton cancelButton = new JButton(Utils.getString("dialog.cancelButton"));
		cancelButton.addActionListener(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		stdButtonBox.add(cancelButton);
		//Escape key for closing dialog
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
			.put(KeyStroke.getKeyStroke("ESCAPE"), "clickButton");
		// Escape calls cancelButton.doClick, so it runs the same dispose listener as clicking
		// Cancel.
		getRootPane().getActionMap().put("clickButton", new AbstractAction() {
			private static final long serialVersionUID = 1L;
			public void actionPerformed(ActionEvent e) {
				cancelButton.doClick();
			}
		});

		mainBox.add(stdButtonBox);

		root.add(mainBox);
	}

	/** Get selected result index.
	 * 
	 * @return result index
	 */
	public int getResultIndex() {
		// Returns -1 after a cancel, after a copy, or when no entry was selected.
		return resultIndex;
	}

	/** Renderer for item in result list. */
	public class ResultHistoryRenderer implements ListCellRenderer {

		public Component getListCellRendererComponent(JList list,
				Object value, //value to display
				int index, //cell index
				boolean isSelected, //is cell selected
				boolean cellHasFocus) { //does the cell have focus
			// Builds a new cell component for every call, formatted with this dialog's base and
			// notation mode.
			return new ResultCellRenderer(cellHasFocus, value, isSelected, nBase, fseMode);
		}

	}

}
