/*
 * Backs an editable JTable whose column names and rows are kept in lists. Each row is an ArrayList
 * of cell values and may be shorter than the column count. Every change fires the matching table
 * event so an attached table updates.
 */
package br.melvetro.dcc.jpe.view.view;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.table.AbstractTableModel;

//Table model
public class AttributesTableModel extends AbstractTableModel {
    private ArrayList names = new ArrayList();
    private List data = new ArrayList();

    public String getColumnName(int col) { return (String)names.get(col); }
    public int getColumnCount() { return names.size(); }
    public int getRowCount() { return data.size(); }

    /**
     * A cell past the end of a short row reads as null instead of failing.
     */
    public Object getValueAt(int row, int col)
    {
        ArrayList line = (ArrayList)data.get(row);
        String cell = null;

        if(col < line.size())
        {
            cell = (String)line.get(col);
        }

        return cell;
    }

    public Collection getData()
    {
        return this.data;
    }

    public void setData(List data)
    {
        // The given list is kept as is, not copied. Its rows must be ArrayLists because getValueAt
        // and setValueAt cast them.
        this.data = data;
        fireTableDataChanged();
    }

    public boolean isCellEditable(int row, int col)
    {
        return true;
    }

    public void setValueAt(Object value, int row, int col)
    {
        ArrayList line = (ArrayList)data.get(row);

        // The row is padded with nulls up to the column. For example, a 1-cell row written at
        // column 3 grows to 4 cells before index 3 is set.
        if( col >= line.size() )
        {
            while( col >= line.size() )
            {
                line.add(null);
            }
        }

        line.set(col, value);
        fireTableCellUpdated(row, col);
    }

    public void addColumn(String columnName)
    {
        names.add(columnName);
        fireTableStructureChanged();
    }

    public int addRow()
    {
        ArrayList line = new ArrayList();
        return this.addRow(line);
    }

    public int addRow(ArrayList line)
    {
        data.add(line);
        fireTableRowsInserted(data.size() - 1, data.size() - 1);
        return this.data.size() - 1;
    }

    public void deleteRow(int row)
    {
        // JTable reports -1 when no row is selected, and that value is ignored here.
        if( row == -1 )
        {
            return;
        }

        data.remove(row);
        fireTableRowsDeleted(row, row);
    }
}
