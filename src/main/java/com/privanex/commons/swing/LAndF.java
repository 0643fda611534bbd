package com.privanex.commons.swing;

import java.awt.Window;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * A class that serves different Look and Feels for Swing.
 */
public class LAndF
{
	/**
	 * Guards the retry that is made when setting the look and feel fails. It is shared, so the
	 * nested instance that retries sees the retry already made.
	 * */
	public static int attempt = 1;

	/**
	 * Values 0 to 2 are used as indexes into the installed look and feel list, so which look each
	 * one gets depends on the order in which that list is returned.
	 */
	public static final int THEME_MOTIF = 0;
	public static final int THEME_METAL = 1;
	public static final int THEME_WINDOWS = 2;
	public static final int THEME_AQUA = 3;
	public static final int THEME_BEOS = 4;
	public static final int THEME_MACOS = 5;
	public static final int THEME_MODERN = 6;
	public static final int THEME_WHISTLER = 7;
	public static final int THEME_XPLUNA = 8;

	Window window;

	public LAndF(Window window, int lookAndFeelValueConstant)
	{
		this.window = window;
		System.out.println("===============================================");
		System.out.println("Inside of LAndF(int lookAndFeelValueConstant).\n");

		try
		{
			// Any negative value also lands here and causes an index exception, which leads into
			// the single retry.
			if (lookAndFeelValueConstant < THEME_AQUA)
			{
				looks = UIManager.getInstalledLookAndFeels();
				UIManager.setLookAndFeel(looks[lookAndFeelValueConstant].getClassName());
				SwingUtilities.updateComponentTreeUI(window);
			}
			else if (lookAndFeelValueConstant == THEME_AQUA)
			{
				advanceThemeMenuItemActionPerformed("aqua");
			}
			else if (lookAndFeelValueConstant == THEME_BEOS)
			{
				advanceThemeMenuItemActionPerformed("beos");
			}
			else if (lookAndFeelValueConstant == THEME_MACOS)
			{
				advanceThemeMenuItemActionPerformed("macos");
			}
			else if (lookAndFeelValueConstant == THEME_MODERN)
			{
				advanceThemeMenuItemActionPerformed("modern");
			}
			else if (lookAndFeelValueConstant == THEME_WHISTLER)
			{
				advanceThemeMenuItemActionPerformed("whistler");
			}
			else if (lookAndFeelValueConstant == THEME_XPLUNA)
			{
				advanceThemeMenuItemActionPerformed("xpluna");
			}
		}
		catch (NullPointerException npe)
		{
			// The nested LAndF sees attempt at 2 and does not retry again; it is set back to 1
			// after it, for the next look and feel.
			if (attempt == 1)
			{
				attempt = attempt + 1;
				new LAndF(window, lookAndFeelValueConstant);
				attempt = 1;
			}
		}
		catch (Exception e)
		{
			if (attempt == 1)
			{
				attempt = attempt + 1;
				new LAndF(window, lookAndFeelValueConstant);
				attempt = 1;
			}
		}

	}

	public UIManager.LookAndFeelInfo[] looks;

	/**
	 * Looks up the theme pack resource for the given theme name.
	 * */
	public void advanceThemeMenuItemActionPerformed(String themeName)
	{
		try
		{
			Object obj1 = new Object();

			// The result of getResource is discarded, so no look and feel is applied for theme
			// values 3 to 8.
			obj1.getClass().getResource("/Resc/lib/packs/" + themeName + "themepack.zip");
		}
		catch (NullPointerException npe)
		{
			npe.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
