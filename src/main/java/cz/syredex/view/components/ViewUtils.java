/*
 * Static Swing helpers for laying out dialogs and for finding, from any component inside it, the
 * calculator window and its current theme.
 */
package cz.syredex.view.components;

import cz.syredex.view.CalculatorView;
import cz.syredex.view.theme.AbstractTheme;
import cz.syredex.view.theme.CalculatorTheme;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;

import javax.swing.Box;
import javax.swing.SwingUtilities;

public class ViewUtils
{
  private ViewUtils()
  {
  }
  
  public static void addResizableArea(Container panel, boolean horizontal,
      int x, int y)
  {
    // Assumes panel uses GridBagLayout; the weight of 1 on one axis lets the rigid area take spare
    // space along that axis, pushing its neighbours apart.
    GridBagConstraints rigidAreaConstraints = new GridBagConstraints();
    rigidAreaConstraints.gridx = x;
    rigidAreaConstraints.gridy = y;
    if(horizontal)
    {
      rigidAreaConstraints.weightx = 1;
      rigidAreaConstraints.fill = GridBagConstraints.HORIZONTAL;
    }
    else
    {
      rigidAreaConstraints.weighty = 1;
      rigidAreaConstraints.fill = GridBagConstraints.VERTICAL;
    }
    panel.add(Box.createRigidArea(CalculatorTheme.DIALOG_RIGID_AREA),
              rigidAreaConstraints);
  }
  
  // Returns the ancestor of component (or component itself) that is a direct child of parent, or null
  public static Component findChildInBloodline(Component parent, Component component)
  {
    Component last = component;
    // last trails one step behind component, so when parent is reached it holds the direct child:
    // a button in a panel inside parent yields the panel, and a component outside parent yields
    // null.
    while(component != null && component != parent)
    {
      last = component;
      component = component.getParent();
    }
    if(component == parent)
    {
      component = last;
    }
    else
    {
      component = null;
    }
    return component;
  }
  
  public static CalculatorView getCalculatorView(Component component)
  {
    if(component instanceof CalculatorView)
      return (CalculatorView) component;
    // Throws ClassCastException if the window ancestor is some other window; a component with no
    // window ancestor gives null.
    return (CalculatorView) SwingUtilities.getWindowAncestor(component);
  }
  
  public static AbstractTheme getCurrentTheme(Component component)
  {
    // Throws NullPointerException when no calculator view is found.
    return getCalculatorView(component).getCurrentTheme();
  }
}
