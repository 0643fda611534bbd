/*
 * Builds a "Look and Feel" menu of nine radio items in one ButtonGroup and attaches it to a given
 * frame. The constructor finishes by calling loadSettings, which reads the saved choice and
 * replays it. A saved Windows, Metal or Motif choice is replayed by clicking that item, so its
 * handler runs. Each of those three handlers calls changeLookAndFeel with a fixed index into the
 * installed look and feels, then writes its name into the per-user settings file. The other six
 * items select only a name and pass it to advanceThemeMenuItemActionPerformed. The field looks
 * must be filled before loadSettings runs, because the replayed click indexes into it.
 */
package com.privanex.commons.swing;

import com.privanex.commons.io.WriteAFileAsString;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * LookandFeelMenu is a Look and Feel menu. It allows the user to select the
 * look and feel of your application. The chosen look and feel is saved in the
 * directory web/Settings/{user name}/ in a file named by the parameter
 * LFFileName, or "Skin" if it is null, and loaded again when the menu is
 * created.
 * <p>
 * If the directory is not available it would be automatically created for you.
 */
public class LookandFeelMenu extends JMenu {
    /**
     * One radio item per offered look; the first three have their own handlers and the other six
     * share advanceThemeMenuItemActionPerformed.
     */
    private JRadioButtonMenuItem windowsMenuItem;
    private JRadioButtonMenuItem motifMenuItem;
    private JRadioButtonMenuItem metalMenuItem;
    private JRadioButtonMenuItem aquaMenuItem;
    private JRadioButtonMenuItem beosMenuItem;
    private JRadioButtonMenuItem macosMenuItem;
    private JRadioButtonMenuItem modernMenuItem;
    private JRadioButtonMenuItem whistlerMenuItem;
    private JRadioButtonMenuItem xplunaMenuItem;

    /**
     * Holds all nine items so that choosing one clears the rest.
     */
    private ButtonGroup lookFeelButtonGroup;
    /**
     * Filled once in the constructor from UIManager; changeLookAndFeel picks an entry by position,
     * so which look sits at each index depends on the platform's installed list.
     */
    private UIManager.LookAndFeelInfo[] looks;
    /**
     * Its whole component tree is refreshed after each change so that existing widgets take on the
     * new look.
     */
    JFrame frame;
    /**
     * Name of the settings file under the user's directory; when null, every read and write falls
     * back to the name "Skin".
     */
    String LFFileName = null;

    /**
     * Items are created, labelled, added and grouped before looks is read and the listeners are
     * attached, and loadSettings runs last. The replayed click needs all of these in place.
     */
    public LookandFeelMenu(JFrame frame, String LFFileName) {
        this.frame = frame;
        this.LFFileName = LFFileName;
        windowsMenuItem = new JRadioButtonMenuItem();
        motifMenuItem = new JRadioButtonMenuItem();
        metalMenuItem = new JRadioButtonMenuItem();
        aquaMenuItem = new JRadioButtonMenuItem();
        beosMenuItem = new JRadioButtonMenuItem();
        macosMenuItem = new JRadioButtonMenuItem();
        modernMenuItem = new JRadioButtonMenuItem();
        whistlerMenuItem = new JRadioButtonMenuItem();
        xplunaMenuItem = new JRadioButtonMenuItem();

        lookFeelButtonGroup = new ButtonGroup();

        setText("Look and Feel");
        windowsMenuItem.setText("Microsoft Windows");
        motifMenuItem.setText("Motif (Unix)");
        metalMenuItem.setText("Metal (Macintosh)");

        aquaMenuItem.setText("Aqua");
        beosMenuItem.setText("Beos");
        macosMenuItem.setText("Macos");
        modernMenuItem.setText("Modern");
        whistlerMenuItem.setText("Whistler");
        xplunaMenuItem.setText("XP Luna");

        windowsMenuItem.setIcon(new ImageIcon("web/Images/Skins/Windows.gif"));
        motifMenuItem.setIcon(new ImageIcon("web/Images/Skins/Motif.gif"));
        metalMenuItem.setIcon(new ImageIcon("web/Images/Skins/Metal.gif"));
        aquaMenuItem.setIcon(new ImageIcon("web/Images/Skins/Aqua.png"));
        beosMenuItem.setIcon(new ImageIcon("web/Images/Skins/BeOS.png"));
        macosMenuItem.setIcon(new ImageIcon("web/Images/Skins/MacOS.png"));
        modernMenuItem.setIcon(new ImageIcon("web/Images/Skins/Modern.png"));
        whistlerMenuItem.setIcon(new ImageIcon("web/Images/Skins/Whistler.png"));
        xplunaMenuItem.setIcon(new ImageIcon("web/Images/Skins/XPLuna.png"));

        setToolTipText("Change the Look and Feel of Robin's Diary");
        windowsMenuItem
                .setToolTipText("Change look and feel to like Microsoft Windows");
        motifMenuItem
                .setToolTipText("Change look and feel to like Motif style (Unix Look and Feel)");
        metalMenuItem
                .setToolTipText("Change look and feel to like Metal (Macintosh Look and Feel)");
        aquaMenuItem
                .setToolTipText("Change look and feel to Aqua (Aqua Look and Feel)");
        beosMenuItem
                .setToolTipText("Change look and feel to BeOS (BeOS Look and Feel)");
        macosMenuItem
                .setToolTipText("Change look and feel to MacOS (MacOS Look and Feel)");
        modernMenuItem
                .setToolTipText("Change look and feel to Modern (Modern Look and Feel)");
        whistlerMenuItem
                .setToolTipText("Change look and feel to Whistler (Whistler Look and Feel)");
        xplunaMenuItem
                .setToolTipText("Change look and feel to Windows XP Luna (Windows XP Luna Look and Feel)");

        this.setMnemonic('L');

        windowsMenuItem.setMnemonic('W');
        motifMenuItem.setMnemonic('M');
        // Lowercase 'l' because 'M' is already taken by Motif; mnemonics within one menu must
        // differ to be reachable.
        metalMenuItem.setMnemonic('l');

        aquaMenuItem.setMnemonic('A');
        beosMenuItem.setMnemonic('B');
        // 'c' and then 'o' for the next item, since 'M' is already used by Motif.
        macosMenuItem.setMnemonic('c');
        modernMenuItem.setMnemonic('o');
        whistlerMenuItem.setMnemonic('h');
        xplunaMenuItem.setMnemonic('x');

        add(windowsMenuItem);
        add(motifMenuItem);
        add(metalMenuItem);

        add(aquaMenuItem);
        add(beosMenuItem);
        add(macosMenuItem);
        add(modernMenuItem);
        add(whistlerMenuItem);
        add(xplunaMenuItem);

        // Windows is marked as the default before grouping; a button that is already selected
        // becomes the group's selection when it is added.
        windowsMenuItem.setSelected(true);

        lookFeelButtonGroup.add(windowsMenuItem);
        lookFeelButtonGroup.add(motifMenuItem);
        lookFeelButtonGroup.add(metalMenuItem);

        lookFeelButtonGroup.add(aquaMenuItem);
        lookFeelButtonGroup.add(beosMenuItem);
        lookFeelButtonGroup.add(macosMenuItem);
        lookFeelButtonGroup.add(modernMenuItem);
        lookFeelButtonGroup.add(whistlerMenuItem);
        lookFeelButtonGroup.add(xplunaMenuItem);

        // Must be set before loadSettings, because the replayed doClick reaches changeLookAndFeel,
        // which indexes this array.
        looks = UIManager.getInstalledLookAndFeels();

        windowsMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                windowsMenuItemActionPerformed();
            }
        });

        motifMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                motifMenuItemActionPerformed();
            }
        });

        metalMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                metalMenuItemActionPerformed();
            }
        });

        aquaMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                advanceThemeMenuItemActionPerformed("aqua");
            }
        });

        beosMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                advanceThemeMenuItemActionPerformed("beos");
            }
        });

        macosMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                advanceThemeMenuItemActionPerformed("macos");
            }
        });

        modernMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                advanceThemeMenuItemActionPerformed("modern");
            }
        });

        whistlerMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                advanceThemeMenuItemActionPerformed("Whistler");
            }
        });

        xplunaMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                advanceThemeMenuItemActionPerformed("xpluna");
            }
        });
        // Runs after every listener is attached, so doClick inside it triggers the real handlers
        // and re-saves the loaded choice.
        loadSettings();
    }

    /**
     * Applies the installed look at index 2, then saves "Windows". changeLookAndFeel handles its
     * own exceptions, so the file is written even if the switch failed.
     */
    public void windowsMenuItemActionPerformed() { // Windows Action Performed
        try {
            System.out.println("Loading look and feel settings... ");
            changeLookAndFeel(2);
            // No trailing slash here, unlike the Metal and Motif handlers. File drops trailing
            // separators, so all three handlers build the same path, web/Settings/<user>/Skin.
            File dirName = new File("web/Settings/"
                    + System.getProperty("user.name"));
            if (LFFileName != null) {
                new WriteAFileAsString(dirName + "/" + LFFileName, "Windows",
                        false);
            } else {
                new WriteAFileAsString(dirName + "/Skin", "Windows", false);
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * Same steps as the Windows handler, but with index 0 and the value "Metal".
     */
    public void metalMenuItemActionPerformed() { // Metal Action Performed
        try {
            System.out.println("Loading look and feel settings... ");
            changeLookAndFeel(0);
            File dirName = new File("web/Settings/"
                    + System.getProperty("user.name") + "/");
            if (LFFileName != null) {
                new WriteAFileAsString(dirName + "/" + LFFileName, "Metal", false);
            } else {
                new WriteAFileAsString(dirName + "/Skin", "Metal", false);
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * Same steps as the Windows handler, but with index 1 and the value "Motif".
     */
    public void motifMenuItemActionPerformed() { // Motif
        try {
            System.out.println("Loading look and feel settings... ");
            changeLookAndFeel(1);
            File dirName = new File("web/Settings/"
                    + System.getProperty("user.name") + "/");

            if (LFFileName != null) {
                new WriteAFileAsString(dirName + "/" + LFFileName, "Motif", false);
            } else {
                new WriteAFileAsString(dirName + "/Skin", "Motif", false);
            }
        } catch (NullPointerException e) {
        }
    }

    public void advanceThemeMenuItemActionPerformed(String themeName) {
    }

    /**
     * Reads the saved value and restores it. Windows, Metal and Motif restore through doClick,
     * which also re-applies and re-saves. The other six names are restored with setSelected, which
     * fires no listener, so the theme handler is called directly. A null value from getSettings
     * throws NullPointerException on equalsIgnoreCase; it is caught, and "Settings Loaded" is not
     * printed.
     */
    void loadSettings() {
        try {
            System.out.println("\n***************************************************\n");
            System.out.println("Loading Settings... ");
            File mainDirName = new File("web/Settings/");
            // mkdir creates only the last path element, so the parent web/Settings is made first,
            // and the user folder inside it is made later.
            if (!mainDirName.exists()) {
                mainDirName.mkdir();
            }
            File dirName = new File("web/Settings/" + System.getProperty("user.name") + "/");
            if (dirName.exists()) {
                String lfSettings = "";
                if (LFFileName != null) {
                    lfSettings = new SettingsManager().getSettings(LFFileName, "Windows");
                } else {
                    lfSettings = new SettingsManager().getSettings("Skin", "Windows");
                }
                // The comparison ignores case, so "metal", "METAL" and "Metal" all select the
                // Metal item.
                if (lfSettings.equalsIgnoreCase("Windows")) {
                    windowsMenuItem.doClick(0);
                } else if (lfSettings.equalsIgnoreCase("Metal")) {
                    metalMenuItem.doClick(0);
                } else if (lfSettings.equalsIgnoreCase("Motif")) {
                    motifMenuItem.doClick(0);
                } else if (lfSettings.equalsIgnoreCase("Windows")) {
                    windowsMenuItem.doClick(0);
                } else if (lfSettings.equalsIgnoreCase("aqua") || lfSettings.equalsIgnoreCase("beos") || lfSettings.equalsIgnoreCase("macos") || lfSettings.equalsIgnoreCase("modern") || lfSettings.equalsIgnoreCase("whistler") || lfSettings.equalsIgnoreCase("xpluna")) {
                    if (lfSettings.equalsIgnoreCase("aqua")) {
                        aquaMenuItem.setSelected(true);
                    } else if (lfSettings.equalsIgnoreCase("beos")) {
                        beosMenuItem.setSelected(true);
                    } else if (lfSettings.equalsIgnoreCase("macos")) {
                        macosMenuItem.setSelected(true);
                    } else if (lfSettings.equalsIgnoreCase("modern")) {
                        modernMenuItem.setSelected(true);
                    } else if (lfSettings.equalsIgnoreCase("whistler")) {
                        whistlerMenuItem.setSelected(true);
                    } else if (lfSettings.equalsIgnoreCase("xpluna")) {
                        xplunaMenuItem.setSelected(true);
                    }
                    advanceThemeMenuItemActionPerformed(lfSettings);
                }
            } else { // If directory with UserName is not present.
                // On first run for a user there is no saved file yet. The folder is created and
                // the Windows item is clicked, which applies Windows and writes the file.
                dirName.mkdir();
                String lfSettings = "";
                if (LFFileName != null) {
                    lfSettings = new SettingsManager().getSettings(LFFileName, "Windows");
                } else {
                    lfSettings = new SettingsManager().getSettings("Skin", "Windows");
                }
                windowsMenuItem.doClick(0);
            }
            System.out.println("Settings Loaded ... ");
        } catch (NullPointerException e) {
        }
    }

    // Changes Look and Feel of a Tree Hierachy, Which Components have in it.
    public void changeLookAndFeel(int value) {
        try {
            UIManager.setLookAndFeel(looks[value].getClassName());
            SwingUtilities.updateComponentTreeUI(this);
            SwingUtilities.updateComponentTreeUI(frame);
        } catch (NullPointerException e) {
        } catch (Exception e) {
        }
        System.gc();
        // Repaints this menu after its UI was replaced.
        repaint();
    }

    /**
     * Manual check: a frame whose menu bar holds this menu, saving under the file name "TestLF".
     */
    public static void main(String[] args) {
        JFrame frame = new JFrame();
        JMenuBar mainMenuBar = new JMenuBar();
        // The bar is first added to the content pane, then setJMenuBar reparents it. A component
        // has only one parent, so it ends up as the frame's menu bar.
        frame.getContentPane().add(mainMenuBar);
        frame.setJMenuBar(mainMenuBar);
        mainMenuBar.add(new LookandFeelMenu(frame, "TestLF"));
        new ShowWindowAt(frame, 300, 300);
    }
}
