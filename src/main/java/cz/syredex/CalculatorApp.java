/*
 * Starts the calculator: builds the Calculator model and a CalculatorView over it, links the two
 * both ways, routes window closing to the model, then shows the window and queues a final pack.
 */
package cz.syredex;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import cz.syredex.view.CalculatorView;
import cz.syredex.view.components.ViewUtils;
import cz.syredex.view.theme.CalculatorTheme;
import cz.syredex.view.theme.ThemeManager;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

/**
 * Calculator aplication class.
 */
public class CalculatorApp {
    public static void main(String[] args) {
        new CalculatorApp().initMainFrame();
    }

    void initMainFrame() {
        try {
            // Registers the bundle named properties with the UI defaults, so UIManager string
            // lookups also search it.
            UIManager.getDefaults().addResourceBundle("properties");
            try {
                // A failure to set the Windows look and feel is swallowed, leaving the default one
                // in place.
                UIManager.setLookAndFeel(WindowsLookAndFeel.class.getName());
            } catch (Exception noLnF) {
            }
            // creates calculator
            final Calculator calculator = new Calculator();
            // new view works with calculator model
            CalculatorView calcView = new CalculatorView(calculator,
                    calculator.getDisplayModel());
            // calculator has calculator's view
            calculator.setCalculatorView(calcView);
            // adds proper exit event
            calcView.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    calculator.closeApp();
                }
            });
            calculator.initCalculator();
            if (ViewUtils.getCurrentTheme(calcView) != ThemeManager.getDefaultTheme()) {
                calcView.recreateView();
            }
            calcView.setVisible(true);
            calcView.viewInitialized();
            // Tooltips stay up for 10000 ms, ten seconds, before hiding.
            ToolTipManager.sharedInstance().setDismissDelay(CalculatorTheme.TOOLTIP_DISMISS_DELAY);
            // pack and advertDialog are queued on the event thread, so they run after the window
            // has been made visible.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    calcView.pack();
                    calcView.advertDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
