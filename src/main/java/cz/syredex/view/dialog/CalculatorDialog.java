/*
 * Base dialog that the calculator's dialogs extend. It builds MigLayout panels, OK and Cancel
 * buttons and clickable link labels, and records whether OK closed the dialog. Subclasses build
 * their content in the constructor; the caller then runs modal, which packs the dialog, places it
 * below a given component and shows it. For a modal dialog that call blocks until dispose, after
 * which isOkButtonPressed gives the result.
 */
package cz.syredex.view.dialog;

import cz.syredex.utils.Utils;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URI;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import net.miginfocom.swing.MigLayout;

public class CalculatorDialog extends JDialog
{
  /**
   * Set only by okButtonPressed; Cancel and the window close button leave it false.
   */
  private boolean okButtonPressed;
  
  public CalculatorDialog(Frame frame)
  {
    super(frame);
    
    okButtonPressed = false;
  }
  
  public void modal(Component relative)
  {
    pack();
    
    // relative must be showing on screen, or getLocationOnScreen throws
    // IllegalComponentStateException.
    Point parentScreenLocation = relative.getLocationOnScreen();
    // The dialog's top-left corner goes to the bottom-left corner of relative: at 200,100 with
    // height 30, the dialog opens at 200,130.
    setLocation(new Point(parentScreenLocation.x, parentScreenLocation.y +
        relative.getHeight()));
    setVisible(true);
  }
  
  public boolean isOkButtonPressed()
  {
    return okButtonPressed;
  }
  
  protected void okButtonPressed(ActionEvent event)
  {
    okButtonPressed = true;
    Window mainWindow = getOwner();
    // The repaint region covers the owner's full bounds from its own origin.
    mainWindow.repaint(0, 0, mainWindow.getWidth(), mainWindow.getHeight());
    dispose();
  }
  
  protected JButton createOkButton()
  {
    JButton okButton = new JButton(Utils.getString("dialog.okButton"));
    okButton.addActionListener(new AbstractAction()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        okButtonPressed(e);
      }
    });
    // As the default button, it is pressed by Enter anywhere in the dialog.
    getRootPane().setDefaultButton(okButton);
    return okButton;
  }
  
  protected JButton createCancelButton()
  {
    final JButton cancelButton = new JButton(Utils.getString("dialog.cancelButton"));
    cancelButton.addActionListener(new AbstractAction()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        // Closes without setting okButtonPressed, so isOkButtonPressed stays false.
        dispose();
      }
    });
    // Uses the same action key that subclasses bind to OK, so whichever binding is put last
    // decides what Escape does.
    getRootPane()
        .getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
        .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "clickButton");
    getRootPane().getActionMap().put("clickButton", new AbstractAction()
    {
      private static final long serialVersionUID = 1L;
      
      @Override
      public void actionPerformed(ActionEvent e)
      {
        cancelButton.doClick();
      }
    });
    return cancelButton;
  }
  
  protected JPanel createMigPanel(String layoutConstraints)
  {
    JPanel migPanel = new JPanel();
    migPanel.setBorder(null);
    migPanel.setLayout(new MigLayout(layoutConstraints));
    return migPanel;
  }
  
  protected JLabel createLinkLabel(String label, String url)
  {
    final JLabel linkLabel = new JLabel(label);
    linkLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
    // Only mouseClicked acts; the other methods are required by MouseListener and stay empty.
    linkLabel.addMouseListener(new MouseListener()
    {
      @Override
      public void mouseReleased(MouseEvent e)
      {
      }
      
      @Override
      public void mousePressed(MouseEvent e)
      {
      }
      
      @Override
      public void mouseExited(MouseEvent e)
      {
      }
      
      @Override
      public void mouseEntered(MouseEvent e)
      {
      }
      
      @Override
      public void mouseClicked(MouseEvent e)
      {
        // Without Desktop support, or when the URL is malformed or browsing fails, a message
        // dialog parented to a new, unshown frame appears instead; both are released after it.
        boolean opened = false;
        if(Desktop.isDesktopSupported())
          try
          {
            Desktop.getDesktop().browse(new URI(url));
            opened = true;
          }
          catch (Exception ex)
          {
            ex.printStackTrace();
          }
        if(!opened)
        {
          JFrame frame = new JFrame();
          new JOptionPane(Utils.getString("about.desktopError")).createDialog(frame, "").setVisible(true);
          frame.dispose();
        }
      }
    });
    return linkLabel;
  }
}
