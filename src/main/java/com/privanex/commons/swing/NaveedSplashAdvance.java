package com.privanex.commons.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JWindow;

/**
 * The NaveedSplashAdvance class is a splash window shown while an application
 * or program loads. It shows an image, a loading message, a progressBar and an
 * optional copyright message, centered on the screen.
 */
public class NaveedSplashAdvance extends JWindow {

    String fileNameAndPathOfImage;
    Color colorScheme;
    String copyrightMessage;
    public JProgressBar progressBar;
    public JTextField progressField;
    public JTextArea copyrightField;

    /**
     * Leaves progressBar and progressField null, so setText and setValue need the three-argument
     * constructor.
     */
    public NaveedSplashAdvance() {
    }

    public NaveedSplashAdvance(String fileNameAndPathOfImage, Color colorScheme, String copyrightMessage) {
        super();
        try {
            this.fileNameAndPathOfImage = fileNameAndPathOfImage;
            this.colorScheme = colorScheme;
            this.copyrightMessage = copyrightMessage;
            // Only the parameter is replaced with white, so the colorScheme field keeps the null
            // that was passed in.
            if (colorScheme == null) {
                colorScheme = new Color(255, 255, 255);
            }
            // With no layout manager, each child is placed by its own setBounds, measured from the
            // image size.
            setLayout(null);
            toFront();
            setBackground(colorScheme);

            ImageIcon i = new ImageIcon(fileNameAndPathOfImage);
            int width = (int) i.getIconWidth();
            int height = (int) i.getIconHeight();
            JLabel label = new JLabel(i);
            add(label);
            label.setBounds(0, 0, width, height);
            int progressFieldHeight = 20;
            progressField = new JTextField();
            progressField.setText("  Loading ...");
            progressField.setBorder(null);
            progressField.setMargin(new Insets(0, 10, 0, 5));
            progressField.setBackground(colorScheme);
            progressField.setEditable(false);
            add(progressField);
            // The status field and the progress bar take the image's width and sit directly below
            // it: the field at height, the bar 20 pixels lower.
            progressField.setBounds(0, height, width, (int) progressFieldHeight);
            int progressBarHeight = 7;
            progressBar = new JProgressBar();
            add(progressBar);
            progressBar.setMinimum(0);
            progressBar.setBackground(colorScheme);
            progressBar.setForeground(java.awt.Color.yellow);
            progressBar.setBorderPainted(false);
            progressBar.setMaximum(100);
            progressBar.setBounds(0, height + progressFieldHeight, width, progressBarHeight);
            int copyrightMessageHeight = 80;
            if (copyrightMessage != null && !copyrightMessage.equals("")) {
                copyrightMessageHeight = 80;
                copyrightField = new JTextArea();
                copyrightField.setText(copyrightMessage);
                copyrightField.setAlignmentX((float) 0.5);
                copyrightField.setAlignmentY((float) 0.5);
                copyrightField.setMargin(new Insets(10, 10, 10, 10));
                copyrightField.setFont(new Font("Verdana", Font.BOLD, 10));
                copyrightField.setLineWrap(true);
                copyrightField.setEditable(false);
                copyrightField.setWrapStyleWord(true);
                copyrightField.setBackground(colorScheme);
                add(copyrightField);
                copyrightField.setBounds(0, height + progressFieldHeight + progressBarHeight, width, copyrightMessageHeight);
            }

            Dimension screen = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
            int x, y;
            // Example: a 1920x1080 screen with a 400x300 image gives x 760 and y 390.
            x = (int) (screen.width - width) / 2;
            y = (int) (screen.height - height) / 2;
            // With the example numbers, the extra 107 pixels are split by integer division: the
            // window starts at y 390 - 53 = 337 and is 407 tall, so the whole stack is centred,
            // not only the image.
            setBounds(x, y - (progressFieldHeight + progressBarHeight + copyrightMessageHeight) / 2, width, height + (progressFieldHeight + progressBarHeight + copyrightMessageHeight));
            setVisible(true);
            toFront();

            //mackWindowOnTop
            setAlwaysOnTop(true);
        } catch (Exception e) {
            // Any exception during setup is only printed; the window may then be partly built or
            // not shown.
            e.printStackTrace();
        }
    }

    public void setText(String currentlyLoading) {
        // Three leading spaces, matching the indent of the initial "  Loading ..." text.
        progressField.setText("   " + currentlyLoading);
    }

    /**
     * The bar's range is 0 to 100, so the value reads as a percentage.
     */
    public void setValue(int progressBarValue) {
        progressBar.setValue(progressBarValue);
    }

    public static void main(String args[]) {
        String fName = "web/Images/SplashTop.gif";
        NaveedSplashAdvance l = new NaveedSplashAdvance(fName, new Color(0, 160, 255), "This computer  program is protected by copyright law and international treaties. Unauthorized reproducton of this program, or  any portion of it may result in severe criminal penalties and will be prosecuted to the maximum extent possible under the law.");
        // Sets the bar to 40 and sleeps briefly. The window is never disposed here.
        l.progressBar.setValue(40);
        try {
            java.lang.Thread.sleep(100);
        } catch (Exception e) {
        }
    }
}
