package mellatix.tango.applets.feedback;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * <p>Title: Class TableRenderer</p>
 * <p>Description: This class extends DefaultTableCellRenderer and makes it
 *    adaptable to the student list 
 * </p>
 */
public class TableRenderer extends DefaultTableCellRenderer 
{

    /**
     * Column indices of the student table.
     */
    protected static final int FLOOR_COLUMN = 0;
    protected static final int USERNAME_COLUMN = 1;
    protected static final int QUESTION_COLUMN = 2;
    protected static final int HELP_COLUMN = 3;

    /**
     * One renderer component is reused for every cell, so the icon and border are reset on each
     * call. An ImageIcon value is shown as an icon with no text; any other value keeps the text
     * set by super.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
    {
        // The text, colours and icon of the cell rendered before are replaced by this cell's own.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setIcon(null);
        this.setHorizontalAlignment(SwingConstants.CENTER);
        setHorizontalTextPosition(SwingConstants.LEFT);
        setBorder(BorderFactory.createEmptyBorder());
        if (value != null) 
        {
            switch (column) 
            {
                default:
                    if (value instanceof ImageIcon) 
                    {
                        setText("");
                        setIcon((ImageIcon) value);
                    }
            }
        }
        return this;
    }
}
