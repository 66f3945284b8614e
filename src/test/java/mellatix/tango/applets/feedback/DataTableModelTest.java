/*
 * Checks DataTableModel as a one-column table of DataElem rows: adding, replacing and removing
 * rows, the column header, and per-cell edit flags, which count only once the whole model is made
 * editable.
 */
package mellatix.tango.applets.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanretro.itools.javax.swing.DataElem;

import org.junit.Test;

/**
 * The table model of DataElems that the chart reads.
 */
public class DataTableModelTest {

    /**
     * Reads a row's single cell as label=data; the asserts expect the data as a double, so
     * DataElem(4, "bob") reads "bob=4.0".
     */
    private static String cell(DataTableModel model, int row) {
        DataElem elem = (DataElem) model.getValueAt(row, 0);
        return elem.getLabel() + "=" + elem.getData();
    }

    @Test
    public void rowsOfDataElemsWithHeadersAndEditFlags() {
        DataTableModel model = new DataTableModel();
        model.addRow(new DataElem(1.5, "alice"));
        model.addRow(new DataElem(4, "bob"));
        assertEquals(2, model.getRowCount());
        assertEquals(1, model.getColumnCount());
        assertEquals(DataElem.class, model.getColumnClass(0));

        // Replacing row 0 swaps only alice's element; bob in row 1 is untouched.
        model.replaceItemAt(new DataElem(2, "alice"), 0, true);
        assertEquals("alice=2.0", cell(model, 0));
        assertEquals("bob=4.0", cell(model, 1));

        model.setColumnHeaders("Pace");
        assertEquals("Pace", model.getColumnName(0));
        assertEquals("Pace", model.getColumnHeaders());

        // Cells start read-only.
        assertFalse(model.isCellEditable(0, 0));
        model.setEditable(true);
        // Row 1's own flag overrides the model-wide setting, so bob stays read-only while alice
        // becomes editable.
        model.setCellEditable(1, 0, false);
        assertTrue(model.isCellEditable(0, 0));
        assertFalse(model.isCellEditable(1, 0));

        // Removing row 0 moves bob up to row 0.
        model.removeRow(0);
        assertEquals(1, model.getRowCount());
        assertEquals("bob=4.0", cell(model, 0));
        // Bob's false flag moves up with him, so row 0 is now read-only although alice's row 0 was
        // editable.
        assertFalse("the flags stay with their row", model.isCellEditable(0, 0));
    }
}
