/*
 * Stand-in for the Windows look and feel, which only Windows JDKs have. It is the JDK's Metal
 * look and feel under the Windows class name, so the calculator builds and runs elsewhere.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class WindowsLookAndFeel extends MetalLookAndFeel {
}
