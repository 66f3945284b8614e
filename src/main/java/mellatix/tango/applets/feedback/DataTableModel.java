package mellatix.tango.applets.feedback;

import com.lanretro.itools.javax.swing.DataElem;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
* This class implements an AbstractTableModel (javax.swing) that typically will
* get used as the table model for a JTable (javax.swing) object. In this particular
* implementation, the data in this class' model is structured as a Vector of
* row Vectors, whose elements are typically DataElem objects.
*
* Data fetching behaviour for JTable objects
*
* JTables will fetch data using the methods getValueAt(int,int) and
* getColumnName(int). Both are implemented here, together with
* getRowCount() and getColumnCount().
*
* This class also implements several methods similar to java.util.Vector
* methods, but with awareness of rows and columns. For example,
*
*   String getColumnHeaders(char), getColumnHeaders(), and void setColumnHeaders
*   String)
*
* get and set the column headers.
*
* Other methods, such as addRow, correspond to what you would expect from the
* name.
*/
public class DataTableModel extends AbstractTableModel {
    /**
     * Number of columns reported to JTable; every call to setItemAt resets it to 1, so rows
     * holding more elements still show only the first column.
     */
    protected int colCount;
    /**
     * One Vector per row; each row Vector holds that row's cells in column order.
     */
    protected Vector dataVector;
    /**
     * Parallel to dataVector: one Vector of Boolean flags per row, read by isCellEditable. Only
     * setItemAt inserts into it, and removeRow removes from it.
     */
    protected Vector editableVector;
    /**
     * One String per column; getColumnName and getColumnHeaders read it by column index.
     */
    protected Vector headerVector;
    /**
     * Master switch: while false, isCellEditable returns false whatever the per-cell flags say.
     */
    protected boolean editable;

    /**
    * Default constructor. Initializes the table model's data Vector and
    * header Vector objects. One may construct a DataTableModel, set column
    * headers using setColumnHeaders(String), and use addRow(DataElem) to add
    * values to the table model, which can then be passed to the JTable
    * setModel() method. The model starts out as not editable.
    */
    public DataTableModel() {
        super();
        colCount = 0;
        dataVector = new Vector();
        editableVector = new Vector();
        headerVector = new Vector();
        editable = false;
        return;
        }

    /**
    * Returns the first element from the row with row index 'rowIndex'.
    * 
    * @param rowIndex is the row index whose initial element will be returned.
    */
    public Object firstElement(int rowIndex) {
        // Throws if the row index is out of range, and throws NoSuchElementException if the row
        // exists but is empty.
        Vector row = (Vector) dataVector.elementAt(rowIndex);
        return row.firstElement();
    }

    /**
    * Returns the last element from the row with row index 'rowIndex'.
    * 
    * @param rowIndex is the row index whose last element will be returned.
    */
    public Object lastElement(int rowIndex) {
        Vector row = (Vector) dataVector.elementAt(rowIndex);
        return row.lastElement();
    }

    /**
    * Inserts a new row vector at the specified row, containing the passed
    * DataElem as its only element, and a matching editable flag. The table
    * is set to a single column and a blank column header is appended.
    * Notifies all registered TableModelListeners of this object via the
    * activation of the method fireTableDataChanged, if the third parameter
    * is true.
    *
    * @param item is the DataElem object that will be placed at the specified
    * row,
    * @param row is the row index at which the new row is inserted,
    * @return void
    */
    public void setItemAt(DataElem item, int row, boolean doShowChange){
        // Inserting shifts every later row down by one; a row index past size() throws.
        dataVector.insertElementAt(new Vector(), row);
        // A flag row is inserted at the same index so the two Vectors stay aligned for
        // isCellEditable.
        editableVector.insertElementAt(new Vector(), row);
        
        // This resets the column count for the whole table, not just for the new row.
        colCount = 1; //always have 1 column
        ( (Vector) dataVector.elementAt(row) ).addElement(item);
        ((Vector) editableVector.elementAt(row)).addElement(Boolean.TRUE);
        //add column names
        
        headerVector.addElement(" ");
        
        // Callers that send their own narrower event pass false here; insertRowAt does this.
        if(doShowChange) {                           //notify listeners that the data has changed
            this.fireTableDataChanged();
            }
        
        return;
        }

    /**
    * Replaces the contents of the row element vector at the specified row
    * with the passed DataElem as its only element. If the desired row does
    * not exist, an ArrayIndexOutOfBoundsException will result.
    * Notifies all registered TableModelListeners of this object via the
    * activation of the method fireTableDataChanged, if the third parameter
    * is true.
    * @param item is the DataElem that will be placed at the specified
    * row,
    * @param row is the row whose element is reset,
    * @return void
    */
    public void replaceItemAt(DataElem item, int row, boolean doShowChange){
        // Erase and add replacement element.
        ((Vector)dataVector.elementAt(row)).removeAllElements();
        ((Vector)dataVector.elementAt(row)).addElement(item);

        // Only the data row is rewritten; the row's editable flags are left unchanged.
        if(doShowChange){  //notify listeners that the data has changed
            this.fireTableDataChanged();
            }
        return;
        }

    /**
    * Inserts the specified object as an element in the row with index 'row',
    * at the specified column number 'col'.
    * @param obj is the Object that will be inserted as an element into the vector of
    * row elements of row 'row'. Typically, this object will be a DataElem.
    * @param row is the receiver row index,
    * @param col is the index in the receiver row at which obj will be inserted.
    */
    public void insertElementAt(Object obj, int row, int col){
        // The row grows by one element. colCount and the flag row are not widened, so JTable does
        // not see the extra column.
        Vector myRow = (Vector) dataVector.elementAt(row);
        myRow.insertElementAt(obj, col);
        // Listeners are notified only about this row, not about a change in structure.
        this.fireTableRowsUpdated(row, row);
        }

    /**
    * Returns the column header name for column col as a String. The
    * correct value of col must be supplied. Otherwise an ArrayIndexOutOfBoundsException
    * will result. Implements the corresponding method for JTable access.
    * @param col is the column number for which a header will be returned,
    * @return String
    */
    public String getColumnName(int col){
        // The cast assumes every header entry is a String; both setters only ever add Strings.
        return (String) headerVector.elementAt(col);
        }

    /**
    * Appends a new row consisting of the DataElem obj after the last row.
    * @param obj is the DataElem that will form the new row.
    * Notifies all registered TableModelListeners of this object via
    * the activation of the method fireTableRowsInserted.
    */
    public void addRow(DataElem obj){
        // Passing the current size as the index appends, because Vector.insertElementAt accepts
        // index == size().
        insertRowAt(obj, dataVector.size());
        }

    /**
    * Returns the first occurrence of the specified object within the row with row
    * number 'row', or -1 if there is no such occurrence. The object should have
    * a match according to the method equals(Object) for the search to be successful.
    * If an invalid row number is supplied, an ArrayIndexOutOfBoundsException
    * will result.
    * @param obj is the object whose match is sought,
    * @param row is the row number in which obj is located,
    * @return a negative value indicating there is no match, or a nonnegative value
    * indicating the index of the first occurrence of the match obtained.
    */
    public int indexOf(Object obj, int row){
        Vector myRow = (Vector) dataVector.elementAt(row);
        return myRow.indexOf(obj);
        }

    /**
    * Returns the first occurrence of the specified object within the row with row
    * number 'row', searching from position 'startIndex', or -1 if there is no such
    * occurrence. The object should have a match according to the method
    * equals(Object) for the search to be successful. If an invalid row number
    * is supplied, an ArrayIndexOutOfBoundsException will result.
    * @param obj is the object whose match is sought,
    * @param row is the row number in which obj is located,
    * @param startIndex is the element index from which the search will be performed,
    * @return a negative value indicating there is no match, or a nonnegative value
    * indicating the index of an occurrence of the match obtained.
    */
    public int indexOf(Object obj, int row, int startIndex){
        // startIndex is passed straight to Vector.indexOf; a negative value throws.
        Vector myRow = (Vector) dataVector.elementAt(row);
        return myRow.indexOf(obj, startIndex);
        }

    /**
    * Inserts a row vector at the specified row index 'row', consisting of the
    * DataElem obj.
    *
    * @param obj is the DataElem that will be appended to a new row,
    * @param row is the row number that will receive the inserted row. An exception
    * will result if row is greater than the current number of row elements.
    * Notifies all registered TableModelListeners of this object via the
    * activation of the method fireTableRowsInserted.
    */
    public void insertRowAt(DataElem obj, int row){
        // Passing false avoids a whole-table fireTableDataChanged, so listeners receive only the
        // narrower rows-inserted event below.
        setItemAt(obj, row, false);         // Use format-free setItemAt of DataElems
        fireTableRowsInserted(row, row);
        return;
        }

    /**
    * Adds the specified object as an element to the vector of row elements with
    * index 'row'.
    * @param obj is the Object that will be appended as an element to the vector
    * of row elements of row vector 'row'. Typically, this object will be a DataElem.
    * @param row is the receiver row index.
    * Notifies all registered TableModelListeners of this object via
    * the activation of the method fireTableRowsUpdated.
    */
    public void addElement(Object obj, int row){
        // Same as insertElementAt: the row gets wider, but colCount and the editable flags do not.
        Vector myRow = (Vector) dataVector.elementAt(row);
        myRow.addElement(obj);
        this.fireTableRowsUpdated(row, row);
        return;
        }

    /**
    * Returns the editable status of this table model. If this setting is false,
    * then the edit status of individual cells is irrelevant.
    * @return true if this table model allows any of its cells to be edited,
    * or false otherwise.
    */
    public boolean isEditable(){
        return this.editable;
        }

    /**
    * Tests whether the specified object 'obj' is a row element in the row vector
    * with row index 'row'. The object should have a match according to the
    * method equals(Object) for the search to be successful. If an invalid
    * row number is supplied, an ArrayIndexOutOfBoundsException will result.
    * @param obj is the object whose presence is sought,
    * @param row is the row number of the row in which obj is located,
    * @return true if this vector (row) contains obj, or false otherwise.
    */
    public boolean rowContains(Object obj, int row){
        // Uses equals, so a null obj matches a null cell.
        Vector myRow = (Vector) dataVector.elementAt(row);
        return myRow.contains(obj);
        }

    /**
    * Tests whether the specified object 'obj' is an element in the column
    * with column index 'col'. The object should have a match according to
    * the method equals(Object) for the search to be successful.
    * @param obj is the object whose presence is sought,
    * @param col is the column index of the column in which obj is sought,
    * @return true if this this column contains obj, or false otherwise.
    */
    public boolean columnContains(Object obj, int col){
        // Every row must hold an element at col, otherwise elementAt throws before the search
        // ends.
        int myRowCount = this.size();
        // A null cell in that column throws NullPointerException when equals is called on it.
        for(int i=0; i< myRowCount; i++)
            if (((Vector) dataVector.elementAt(i)).elementAt(col).equals(obj))
                return true;
        return false;
        }

    /**
    * Removes the element with col index 'col' from the row vector with row index
    * 'row'. The correct row and column numbers must be supplied.
    * @param row is the row number in which obj is located,
    * @param col is the column index from which obj will be removed,
    * @return void
    */
    public void removeElementAt(int row, int col){
        Vector myRow = (Vector) dataVector.elementAt(row);
        // Later elements in the row shift left by one, so their column indexes drop by one.
        myRow.removeElementAt(col);
        this.fireTableRowsUpdated(row, row);
        return;
        }

    /**
    * Sets the edit status of a particular cell. The cell status is only
    * taken into account while this table model's editable status is true.
    * @param rowIndex is the row index of the specified cell,
    * @param columnIndex is the column index of the specified cell,
    * @param f is true to allow this cell to be edited, or false otherwise.
    */
    public void setCellEditable(int rowIndex, int columnIndex, boolean f){
        // setElementAt only replaces an existing flag; a column index at or past the flag row's
        // length throws.
        Vector myRow = (Vector) editableVector.elementAt(rowIndex);
        // new Boolean creates a fresh object; isCellEditable only reads booleanValue, so object
        // identity does not matter.
        myRow.setElementAt(new Boolean(f), columnIndex);
        return;
        }

    /**
    * Removes the row with row index 'row'. Notifies all registered TableModelListeners
    * of this object via the activation of the method fireTableRowsDeleted.
    * @param row is the row number that will be removed from this object.
    */
    public void removeRow(int row){
        // The matching editableVector row goes too, so later flag rows keep their data rows.
        dataVector.removeElementAt(row);
        editableVector.removeElementAt(row);
        fireTableRowsDeleted(row, row);
        return;
        }

    /** Implements the method of superclass AbstractTableModel.
    * @return the number of rows in this table model
    */
    public int getRowCount(){
        // Same value as size(); JTable uses this to decide how many rows to ask for.
        return dataVector.size();
    }

    /**
    * Returns the number of columns in this table model.
    *
    * @return int
    */
    public int getColumnCount() {
        return colCount;
        }

    /**
    * Removes @obj from the row with row number 'row'.
    * @param obj is the object that may be removed from this row object,
    * @param row is the row index of the vector containing obj.
    * @return True if the object was removed from the row. In that case notifies
    * all registered TableModelListeners of this object via the activation of the
    * method fireTableRowsUpdated.
    */
    public boolean removeElement(Object obj, int row){
        Vector myRow = (Vector) dataVector.elementAt(row);
        // Removes only the first element that matches by equals.
        boolean rv = myRow.removeElement(obj);
        // Listeners are notified only when something was actually removed.
        if (rv)
            fireTableRowsUpdated(row, row);
        return rv;
        }

    /**
    * Tests whether the specified cell is editable, based on the edit status of
    * this table model as a whole and the particular cell element edit status.
    * If the correct row and column numbers are not supplied, an ArrayIndexOutOfBounds-
    * Exception will most probably be thrown.
    * @return true if the specified cell is editable, or false otherwise.
    */
    public boolean isCellEditable(int rowIndex, int columnIndex){
        // The model-wide flag is checked first, so the per-cell flags are never read while editing
        // is off.
        if (!editable)
            return false;
        Vector myRow = (Vector) editableVector.elementAt(rowIndex);
        // Assumes each flag entry is a Boolean; any other type throws ClassCastException.
        return ((Boolean) myRow.elementAt(columnIndex)).booleanValue();
        }

    /**
    * Sets the editable status of this table model.
    * @param isEditable true if this table model allows any of its cells to be edited,
    * or false otherwise.
    */
    public void setEditable(boolean isEditable){
        this.editable = isEditable;
        }

    /**
    * Removes all elements of the row with row number 'row'. Notifies all
    * registered TableModelListeners of this object via the activation of the
    * method fireTableRowsUpdated.
    * @param row is the row number that will be cleared.
    * @return void
    */
    public void removeAllElements(int row){
        Vector myRow = (Vector)dataVector.elementAt(row);
        // The row stays in the table with no elements, so getValueAt on it throws until it is
        // refilled.
        myRow.removeAllElements();
        this.fireTableRowsUpdated(row, row);
        return;
        }

    /**
    * Returns the number of row vectors contained in this object.
    * @return the number of row vectors contained in this object
    */
    public int size(){
        return dataVector.size();
        }

    /**
    * Returns the DataElem value in the row with row index row, and column
    * index col. If either index is incorrect, an ArrayIndexOutOfBoundsException
    * will most probably be thrown. Returns null if this model contains no
    * rows. This method implements the getValueAt method of AbstractTableModel.
    * @param row is the desired row index,
    * @param column is the desired column index.
    * @return an Object (DataElem) in the desired row and column.
    */
    public Object getValueAt(int row, int column) {
        // An empty model returns null for any index instead of throwing; once any row exists, bad
        // indexes throw.
        if (dataVector.size() == 0) {
            return null;
        } else {
            // The cast throws ClassCastException for any element that is not a DataElem, even
            // though insertElementAt and setElementAt accept any Object.
            return (DataElem) ( (Vector) dataVector.elementAt(row)).elementAt(column);
        }
    }

    /**
    * Sets the object value at the specified row and column, to equal value,
    * and marks that cell as editable. If the row and column arguments are not
    * valid, an ArrayIndexOutOfBoundsException will most probably be thrown.
    * @param value is the new Object that will replace the previous value,
    * @param row is the designated row index,
    * @param column is the desired column index.
    * @return void. Notifies all registered TableModelListeners of this object via
    * the activation of the method fireTableCellUpdated.
    */
    public void setValueAt(Object value, int row, int column) {
        ((Vector) dataVector.elementAt(row)).setElementAt(value, column);
        ((Vector) editableVector.elementAt(row)).setElementAt(Boolean.TRUE, column);
        // setValueAt also marks the cell editable; its flag row must already have an entry at
        // column.
        fireTableCellUpdated(row, column);
        return;
        }

    /**
    * Returns the row element object with index 'col' in the row with index
    * 'row' of this object. If an invalid index is entered, an ArrayIndexOutOfBoundsException
    * will result.
    * @param row is the desired row index,
    * @param col is the desired column index in the designated row.
    * @return generally, a DataElem object.
    */
    public Object getElementAt(int row, int col){
        Vector myRow = (Vector) dataVector.elementAt(row);
        return  myRow.elementAt(col);
        }

    /** Returns the column headers for this DataTableModel, separated by
    * commas.
    * @return a String containing the column headers of this DataTableModel.
    */
    public String getColumnHeaders(){
        // Comma matches the default separator used by setColumnHeaders(String).
        return getColumnHeaders(',');
        }

    /** Returns the column headers for this DataTableModel, using a separator
    * character 'sepChar' to separate column headers.
    * @return a String containing the column headers of this DataTableModel.
    */
    public String getColumnHeaders(char sepChar){
        int j;
        StringBuffer colHeaders = new StringBuffer();
        // Only the first colCount headers are joined, even if headerVector holds more.
        for (j = 0; j < colCount; j++) {
            colHeaders.append((String)headerVector.elementAt(j));
            colHeaders.append(sepChar);
            }
        // Strips the trailing separator. With headers A and B the buffer "A,B," becomes "A,B". An
        // empty buffer is left alone.
        if (colHeaders.length() > 0) {
            colHeaders.setLength(colHeaders.length()-1);
            }
        return colHeaders.toString();
        }

    /** Sets the column headers for this DataTableModel from a comma
    * separated String. This collection of column headers is maintained
    * as a Vector entirely within this DataTableModel.
    */
    public void setColumnHeaders(String newHeaders){
        setColumnHeaders(newHeaders, ",");
        return;
        }

    /** Sets the column headers for this DataTableModel, using the separator
    * characters in 'sepChar' to split the header String. Missing headers
    * are filled with blanks. This collection of column headers is maintained
    * as a Vector entirely within this DataTableModel.
    */
    public void setColumnHeaders(String newHeaders, String sepChar){
        int j;
        // Replaces the whole header list rather than editing it in place.
        headerVector = new Vector();
        // StringTokenizer treats each character of sepChar as a delimiter and skips empty tokens.
        // With "A,,B" the result is two headers, not three.
        StringTokenizer headers = new StringTokenizer(newHeaders, sepChar);
        int newHeadersWidth = headers.countTokens();
        // At least colCount headers are always produced. With colCount 3 and "A,B", the list
        // becomes A, B and a blank.
        for(j = 0; j < Math.max(newHeadersWidth, colCount); j++){
            if(headers.hasMoreTokens()){
                headerVector.addElement(headers.nextToken());
                }
            else{
                headerVector.addElement(" ");
                }
            }
        // The structure event makes JTable rebuild its columns from the new headers; the data
        // event follows it.
        this.fireTableStructureChanged();
        this.fireTableDataChanged();
        return;
        }

    /**
    * Returns the row element object with index 'col' in the row with index
    * 'row' of this object. If an invalid index is entered, an ArrayIndexOutOfBoundsException
    * will result.
    * @param row is the desired row index,
    * @param col is the desired column index in the designated row.
    * @return the element at the given position.
    */
    public Object elementAt(int row, int col){
        Vector myRow = (Vector) dataVector.elementAt(row);
        return  myRow.elementAt(col);
        }

    /**
    * Sets the row element in the row with index = row, at the column position 'col',
    * with the object obj. If an invalid column or row index is entered, an
    * ArrayIndexOutOfBoundsException will result.
    * @param row is the desired row index,
    * @param col is the desired column index in the designated row.
    * @return will notify all registered TableModelListeners of the change via
    * the activation of fireTableRowsUpdated(row,row).
    */
    public void setElementAt(Object obj, int row, int col){
        Vector myRow = (Vector) dataVector.elementAt(row);
        myRow.setElementAt(obj, col);
        this.fireTableRowsUpdated(row, row);
        return;
        }

    /**
    * Every column holds DataElem objects.
    * @param columnIndex is the column index of the column whose class is desired.
    * @return the DataElem class.
    */
    public Class getColumnClass(int columnIndex){
        return DataElem.class;
        }

    /**
    * Returns the last occurrence of the specified object in the row vector
    * with row index 'row', or -1 if there is no such occurrence. The object
    * must match according to the equals(Object) method for the search to
    * be successful. If an invalid row index is entered, an ArrayIndexOutOfBoundsException
    * will result.
    * @param obj is the object whose match will be sought,
    * @param row is the desired row index.
    * @return an int value for the index of the last occurrence, or -1 if there
    * is no occurrence.
    */
    public int lastIndexOf(Object obj, int row){
        Vector myRow = (Vector) dataVector.elementAt(row);
        return myRow.lastIndexOf(obj);
        }

    /**
    * Returns the last occurrence of the specified object in the row with row
    * index 'row', searching backwards from position 'startIndex', or -1 if
    * there is no such occurrence. The object must match according to the
    * equals(Object) method for the search to be successful. If an invalid row
    * index is entered, an ArrayIndexOutOfBoundsException will result.
    * @param obj is the object whose match will be sought,
    * @param row is the desired row index,
    * @param startIndex is the index from which the backward search starts.
    * @return an int value for the index of the last occurrence, or -1 if there
    * is no occurrence.
    */
    public int lastIndexOf(Object obj, int row, int startIndex){
        Vector myRow = (Vector) dataVector.elementAt(row);
        // Searches backward from startIndex; startIndex must be less than the row size or the call
        // throws.
        return myRow.lastIndexOf(obj, startIndex);
        }
};
