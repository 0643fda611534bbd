package com.privanex.commons.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.text.JTextComponent;

/**
 * This button opens a font chooser dialog.
 * Requires a path to a file on disk to store the
 * font settings.
 */
public class FontButton extends JButton
{
    FontChooserDialog fcd;

    /**
     * Creates a Button that has a Font icon and it shows
     * the common Font chooser dialog
     * @param textComponent the target JTextComponent
     * @param settingsFilePath the file path the default font settings
     * are written to
     */
    public FontButton(JTextComponent textComponent,String settingsFilePath)
    {
        // A relative path, resolved against the working directory. ImageIcon does not throw on a
        // missing file; the button just shows no image.
        setIcon(new ImageIcon("web/Images/TextEdit/Font.png"));

        setToolTipText("Font");

        // The dialog is built once here and reused by every click, so it keeps its last list
        // selections.
        fcd = new FontChooserDialog(textComponent,settingsFilePath);

        addActionListener(new ActionListener()
                          {
                              public void actionPerformed(ActionEvent evt)
                              {
                                  fontActionPerformed(evt);
                              }
                          });
    }

    private void fontActionPerformed(ActionEvent evt)
    {
       fcd.showDialog();
    }

    public static void main(String[] args)
    {

    }
}
