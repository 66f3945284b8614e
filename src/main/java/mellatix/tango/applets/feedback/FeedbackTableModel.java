package mellatix.tango.applets.feedback;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

// read-only table model backed by a Vector of row Vectors
public class FeedbackTableModel extends AbstractTableModel {
    protected Vector names; // The names of the columns
    protected Vector data; // The data of the table

    /**
     * Both Vectors are stored as given, without copying, so outside changes to them show up in the
     * table.
     */
    public FeedbackTableModel(Vector _cn,Vector _d) {
        // Create the model
        this.data = _d;
        this.names = _cn;
    }
    public int getColumnCount() {
        return names.size();
    }
    public String getColumnName(int col) {
        return (String)names.elementAt(col);
    }
    public int getRowCount() {
        return data.size();
    }
    public boolean isCellEditable(int row,int col) {
        return false;
    }
    public void addRow(Vector _rowData) {
        data.addElement(_rowData);
        // Listeners are told about the one new last row.
        fireTableRowsInserted(data.size()-1, data.size()-1);
    }
    public Object getValueAt(int row,int col) {
        // The value of a row cell identified by (row, col)
        return ((Vector)data.elementAt(row)).elementAt(col);
    }
    public void removeRow(int row) {
        data.removeElementAt(row);
        fireTableRowsDeleted(row, row);
    }
    public void setValueAt(Object value,int row,int col) {
    // This method is called to alter the cell identified by (row, col)
        if (
            ( value instanceof Boolean   && col == ClassPanel.FLOOR_COLUMN) ||
            ( value instanceof String    && col == ClassPanel.USERNAME_COLUMN) ||
            ( value instanceof ImageIcon && col == ClassPanel.QUESTION_COLUMN) ||
            ( value instanceof ImageIcon && col == ClassPanel.HELP_COLUMN) ) {
            Vector element = (Vector)data.elementAt(row);
            element.setElementAt(value,col);
            // The row Vector was changed in place, so this write puts the same object back.
            data.setElementAt(element,row);
            fireTableCellUpdated(row,col);
        }

    }
    public Class getColumnClass(int col) {
        // The class is taken from the first row's cell; an empty table or a null cell there
        // throws.
        return ((Vector)data.elementAt(0)).elementAt(col).getClass();
    }
}
