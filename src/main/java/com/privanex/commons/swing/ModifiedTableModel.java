package com.privanex.commons.swing;

import javax.swing.table.DefaultTableModel;

/**
 * The table model of the project's grids: a DefaultTableModel whose cells stay editable.
 */
public class ModifiedTableModel extends DefaultTableModel {

	/**
	 * This class adds nothing to DefaultTableModel, whose isCellEditable already returns true.
	 */
	private static final long serialVersionUID = 1L;
}
