/*
 * Builds the modal advertising dialog in the same white-box layout as the about box. The icon sits
 * at the left, with info text and one clickable store link 20 units to its right, and a bottom row
 * holds a do-not-show checkbox and the OK button. The caller reads the checkbox through
 * isAdvertDisabled after the dialog closes.
 */
package cz.syredex.view.dialog;

import cz.syredex.utils.Utils;

import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class AdvertDialog extends CalculatorDialog
{
  /**
   * Kept as a field so that its state can still be read after the dialog is disposed.
   */
  private JCheckBox isAdvertDisabledChB;
  
  public AdvertDialog(Frame parent)
  {
    super(parent);
    
    setTitle(Utils.getString("advert.title"));
    setModal(true);
    
    Container contentPane = getContentPane();
    
    JPanel mainMigPanel = createMigPanel(null);
    
    // No top padding here; the gapy 20 on the box cell supplies it instead.
    mainMigPanel.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 15));
    
    Box box = new Box(BoxLayout.LINE_AXIS);
    box.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(15, 15, 15, 15)));
    box.setBackground(Color.WHITE);
    box.setOpaque(true);
    
    JPanel migPanel = createMigPanel(null);
    migPanel.setOpaque(false);
    URL iconUrl = Utils.getResourceURL("icon/calc-ico.png");
    migPanel.add(new JLabel(Utils.getString("advert.image", iconUrl)), "cell 0 0");
    
    JPanel innerMigPanel = createMigPanel(null);
    innerMigPanel.setOpaque(false);
    
    // The contact, home and store links are only passed as arguments for the message text; this
    // label is not clickable, only the one below it is.
    innerMigPanel.add(new JLabel(Utils.getString("advert.info",
                                                 "mailto:contact@mail.example", "http://www.app-home.example/home",
                                                 "https://play.google.com/store/apps/details?id=cz.syredex")),
                      "cell 0 0, alignx center, aligny top");
    innerMigPanel.add(createLinkLabel(Utils.getString("advert.url",
                                                      "https://play.google.com/store/apps/details?id=cz.syredex"),
                                      "https://play.google.com/store/apps/details?id=cz.syredex"),
                      "cell 0 1, alignx center, aligny top");
      
    // Explicit cell 1 0 with gapx puts the text column to the right of the icon.
    migPanel.add(innerMigPanel, "cell 1 0, gapx 20");
    box.add(migPanel);
    mainMigPanel.add(box, "cell 0 0, gapy 20");
    
    JPanel bottomMigPanel = createMigPanel("fillx");
    
    isAdvertDisabledChB = new JCheckBox(Utils.getString("advert.dontShow"));
    bottomMigPanel.add(isAdvertDisabledChB, "cell 0 0");
    
    final JButton okButton = createOkButton();
    // Escape clicks OK, so dismissing with Escape also sets isOkButtonPressed.
    getRootPane()
        .getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
        .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "clickButton");
    getRootPane().getActionMap().put("clickButton", new AbstractAction()
    {
      public void actionPerformed(ActionEvent e)
      {
        okButton.doClick();
      }
    });
    // The checkbox sits in column 0, and the button is right-aligned in column 1 of the fillx row.
    bottomMigPanel.add(okButton, "cell 1 0, alignx right");
    mainMigPanel.add(bottomMigPanel, "cell 0 1, growx");
    
    contentPane.add(mainMigPanel);
  }

  /**
   * Reflects the checkbox state however the dialog was closed: by OK, by Escape or by the window
   * control.
   */
  public boolean isAdvertDisabled() {
    return isAdvertDisabledChB.isSelected();
  }
}
