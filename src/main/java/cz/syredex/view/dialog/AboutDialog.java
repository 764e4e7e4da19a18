/*
 * Builds the modal about box: a white, etched box holding the application icon beside a centered
 * column of info text and two clickable links, above a centered OK button. Texts come from
 * Utils.getString keys, with the icon URL, the contact address or a link passed as arguments. The
 * base class's createLinkLabel makes the links open in the browser.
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
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class AboutDialog extends CalculatorDialog
{
  public AboutDialog(Frame parent)
  {
    super(parent);
    
    setTitle(Utils.getString("about.title"));
    setModal(true);
    
    Container contentPane = getContentPane();
    
    JPanel mainMigPanel = createMigPanel(null);
    
    // No bottom padding here; the OK button row sits directly below.
    mainMigPanel.setBorder(BorderFactory.createEmptyBorder(15, 15, 0, 15));
    
    Box box = new Box(BoxLayout.LINE_AXIS);
    box.setBorder(BorderFactory.createCompoundBorder(
        BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(15, 15, 15, 15)));
    box.setBackground(Color.WHITE);
    // A Box is not opaque by default, so without this the white background would not be painted.
    box.setOpaque(true);
    
    JPanel migPanel = createMigPanel(null);
    // Transparent so that the box's white background shows through.
    migPanel.setOpaque(false);
    URL iconUrl = Utils.getResourceURL("icon/calc-ico.png");
    migPanel.add(new JLabel(Utils.getString("about.image", iconUrl)), "cell 0 0");
    
    JPanel innerMigPanel = createMigPanel(null);
    innerMigPanel.setOpaque(false);
    
    // Keeps only the part after the first colon, dropping the scheme prefix so the bare address is
    // shown.
    String email = "mailto:contact@mail.example".substring("mailto:contact@mail.example".indexOf(':') + 1);
    innerMigPanel.add(new JLabel(Utils.getString("about.info", email)),
                      "cell 0 0, alignx center");
    
    // The same link serves as label argument and browse target; cell 0 1 puts it in row 1 of the
    // single column, with a 15-unit gap above.
    innerMigPanel.add(createLinkLabel(Utils.getString("about.urlHome", "http://www.app-home.example/home"),
                                      "http://www.app-home.example/home"),
                      "cell 0 1, alignx center, gapy 15");
    innerMigPanel.add(new JLabel(Utils.getString("about.androidInfo", email)),
                      "cell 0 2, alignx center, gapy 15");
    
    innerMigPanel.add(createLinkLabel(Utils.getString("about.urlGoogle",
                                                      "https://play.google.com/store/apps/details?id=cz.syredex"),
                                      "https://play.google.com/store/apps/details?id=cz.syredex"),
                      "cell 0 3, alignx center, gapy 15");
    
    // Added without a cell constraint, so MigLayout places it in the next free cell after the
    // icon.
    migPanel.add(innerMigPanel);
    box.add(migPanel);
    mainMigPanel.add(box, "cell 0 0");
    
    JPanel bottomMigPanel = createMigPanel("fillx");
    final JButton okButton = createOkButton();
    // Escape clicks OK rather than cancelling, so dismissing with Escape also marks the dialog as
    // confirmed.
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
    bottomMigPanel.add(okButton, "cell 0 0, alignx center");
    // growx lets the fillx bottom panel span the full width, so the button centres under the box.
    mainMigPanel.add(bottomMigPanel, "cell 0 1, growx");
    
    contentPane.add(mainMigPanel);
  }
}
