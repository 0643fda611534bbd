/*
 * Drives the DBConnectToolBar login dialog against the H2 DOWNLOADS table in the in-memory
 * database "demo". It also covers the menu items that reopen the dialog and disconnect, the
 * auto-commit box on a local PostgreSQL test database, the save-points table, and the URL builder
 * and driver status windows. Each dialog is opened through Gui.background, and the test joins that
 * task with get only after closing the dialog. This leaves the test thread free to find the
 * window, fill its fields on the event thread, and press buttons by label.
 */
package com.privanex.commons.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.privanex.commons.swing.DirectoryStructureCreator;
import com.privanex.commons.testutil.Gui;

@Timeout(120)
class DBConnectToolBarTest {

	static final String URL = Db.url("demo");
	static Connection keep;

	@BeforeAll
	static void setUp() throws Exception {
		// Creates the program's folder layout once before any toolbar is built, then resets
		// DOWNLOADS to its three rows.
		DirectoryStructureCreator.getInstance().createDirectoryStructure();
		keep = Db.downloads("demo");
	}

	@AfterEach
	void close() {
		// Every window a test leaves open is disposed, so the next test's window lookups cannot
		// find an old dialog.
		Gui.disposeAll();
	}

	/**
	 * Returns the task handle so the caller can wait on it with get after closing the dialog.
	 */
	static Gui.Background<Object> openLogin(DBConnectToolBar tb) {
		return Gui.background(() -> {
			tb.connectToActionPerformed();
			return null;
		});
	}

	static JTextField userField(Window login) {
		// The user field is picked out by its width of 12 columns, excluding the password field,
		// which is also a JTextField.
		return Gui.find(login, JTextField.class, f -> !(f instanceof JPasswordField) && f.getColumns() == 12);
	}

	@Test
	void loginWithBlankPasswordRemembersAndMenuItemsConnectAndDisconnect() throws Exception {
		// The settings file lives under web/Settings in a folder named after the OS user. Deleting
		// it first means its existence later shows that this login wrote it.
		File settings = new File("web/Settings/" + System.getProperty("user.name") + "/DBTBSET.DAT");
		settings.delete();
		DBConnectToolBar tb = new DBConnectToolBar("DBTBSET.DAT", true);
		Gui.Background<Object> login = openLogin(tb);
		Window w = Gui.window("Connect to..");
		Gui.edt(() -> {
			// The URL is set in the only combo box, and the user field gets "sa" with an empty
			// password, matching how Db creates the database.
			Gui.find(w, JComboBox.class, c -> true).setSelectedItem(URL);
			userField(w).setText("sa");
			Gui.find(w, JCheckBox.class, c -> c.getText().startsWith("Remember")).setSelected(true);
		});
		// Clicking Connect closes the dialog, which lets the background task finish so login.get
		// returns.
		Gui.click(w, "Connect");
		login.get();
		assertNotNull(tb.getConnection());
		// The status label turns the RGB green 60, 200, 0 once connected.
		assertEquals(new Color(60, 200, 0), tb.connectionStatusLabel.getForeground());
		// After login the table combo must list the tables of the connected database, including
		// DOWNLOADS.
		assertTrue(Arrays.asList(tb.tableNameCombo.getAllTablesNames()).contains("DOWNLOADS"));
		assertTrue(settings.isFile());

		// A new menu item on the same toolbar reopens the dialog, and its fields must show the
		// remembered URL and user.
		Gui.Background<Object> again = Gui.background(() -> {
			new DBConnectMenuItem(tb).doClick();
			return null;
		});
		Window w2 = Gui.window("Connect to..");
		assertEquals(URL, Gui.edt(() -> Gui.find(w2, JComboBox.class, c -> true).getSelectedItem()));
		assertEquals("sa", Gui.edt(() -> userField(w2).getText()));
		Gui.click(w2, "Cancel");
		again.get();

		// The disconnect item must reset the status label to "Not connected".
		Gui.edt(() -> new DBDisconnectMenuItem(tb).doClick());
		assertEquals("Not connected", tb.connectionStatusLabel.getText());
	}

	@Test
	void autoCommitStaysTickedWhenTheDriverRefusesCommit() throws Exception {
		DBConnectToolBar tb = new DBConnectToolBar("PGSET.DAT", false);
		// The connection is assigned directly, without the login dialog.
		tb.connection = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "test", "test");
		Gui.background(() -> {
			// The box is toggled on a background task. Afterwards the box and the connection must
			// both still report auto-commit on.
			tb.autoCommitBoxActionPerformed();
			return null;
		}).get();
		assertTrue(tb.autoCommitBox.isSelected());
		assertTrue(tb.connection.getAutoCommit());
		// No window whose title mentions Exception may be showing; String.valueOf turns a null
		// title into "null" so the check cannot throw.
		assertFalse(Arrays.stream(Window.getWindows()).anyMatch(x -> x.isShowing() && String.valueOf(Gui.title(x)).contains("Exception")));
		tb.connection.close();
	}

	@Test
	void showSavePointsAddsItsTable() {
		DBConnectToolBar tb = new DBConnectToolBar("SAVEPOINTS.DAT", false);
		// showSavePoints must add exactly one JTable inside the toolbar.
		Gui.edt(() -> tb.showSavePoints());
		assertEquals(1, Gui.all(tb, JTable.class, t -> true).size());
	}

	@Test
	void buildUrlAndDriversDetails() throws Exception {
		DBConnectToolBar tb = new DBConnectToolBar("BUILD.DAT", true);
		Gui.Background<Object> login = openLogin(tb);
		Window w = Gui.window("Connect to..");
		JComboBox urls = Gui.find(w, JComboBox.class, c -> true);

		Gui.click(w, "Build URL");
		Window b = Gui.window("DB URL Builder");
		Gui.edt(() -> {
			// Index 2 in the builder's first combo, followed by the remote option, must give an
			// Oracle thin URL.
			Gui.find(b, JComboBox.class, c -> true).setSelectedIndex(2);
			Gui.button(b, "Connect to a remote database.").doClick();
			// Fields are found by the default text they start with, so these lookups depend on
			// those defaults.
			Gui.find(b, JTextField.class, f -> f.getText().equals("DB-Name")).setText("D");
			Gui.find(b, JTextField.class, f -> f.getText().equals("192.168.0.1")).setText("h");
			Gui.find(b, JTextField.class, f -> f.getText().equals("1521")).setText("1521");
			// Three Next presses reach the last page, where Finish becomes the step that builds
			// the URL.
			for (int i = 0; i < 3; i++) {
				Gui.button(b, "Next >>").doClick();
			}
		});
		Gui.click(b, "Finish ||");
		// Waits until the builder has closed and the login window is showing again.
		Gui.window(x -> x == w && !b.isShowing());
		// Host h, port 1521 and name D must give jdbc:oracle:thin:@h:1521:D in the login's URL
		// list.
		assertTrue(Gui.edt(() -> ((DefaultComboBoxModel) urls.getModel()).getIndexOf("jdbc:oracle:thin:@h:1521:D") >= 0));

		Gui.click(w, "Drivers Details");
		Window d = Gui.window("JDBC Drivers Status !");
		JTable drivers = Gui.find(d, JTable.class, t -> true);
		// The driver status table has 4 rows, and the third column of the first row reads
		// "Loaded".
		assertEquals(4, drivers.getRowCount());
		assertEquals("Loaded", drivers.getValueAt(0, 2));
		// The first button found in the status window closes it before the login is cancelled.
		Gui.edt(() -> Gui.find(d, AbstractButton.class, x -> true).doClick());
		Gui.click(w, "Cancel");
		login.get();
	}
}
