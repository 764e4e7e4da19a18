/*
 * Holds one keypad cell: the grid column where CompactView places it, the definition for the
 * button's primary command, and the definition shown on the label above it as its shifted
 * function.
 */
package cz.syredex.view;

public class CompactViewButtonDefinition {
    int                     column;
    CommandButtonDefinition buttonDef;
    CommandButtonDefinition shiftDef;

    public CompactViewButtonDefinition(int column, CommandButtonDefinition buttonDef, CommandButtonDefinition shiftDef) {
        this.column    = column;
        this.buttonDef = buttonDef;
        this.shiftDef  = shiftDef;
    }

    public int getColumn() {
        return column;
    }
    
    public CommandButtonDefinition getButtonDef() {
        return buttonDef;
    }
    
    public CommandButtonDefinition getShiftDef() {
        return shiftDef;
    }
}
