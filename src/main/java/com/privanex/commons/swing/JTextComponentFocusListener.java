package com.privanex.commons.swing;

import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Focus behaviour of edit fields: the text is selected when the field gains focus, so typing
 * replaces it; a port field refuses a value that is not a port number.
 */
public class JTextComponentFocusListener
{
	public void addEditFocusListener(final JTextComponent textComponent)
	{
		textComponent.addFocusListener(new FocusAdapter()
		{
			public void focusGained(FocusEvent e)
			{
				textComponent.selectAll();
			}
		});
	}

	public void addPortAddressFocusListener(final JTextField portField)
	{
		portField.addFocusListener(new FocusAdapter()
		{
			public void focusLost(FocusEvent e)
			{
				// The bad value is kept in the field. It is only selected, with a beep, so the
				// next keystroke replaces it.
				if (!isPort(portField.getText()))
				{
					Toolkit.getDefaultToolkit().beep();
					portField.selectAll();
				}
			}
		});
	}

	private boolean isPort(String text)
	{
		try
		{
			// Accepts 1 to 65535 with surrounding spaces, e.g. " 8080 "; empty text and 0 are
			// refused.
			int port = Integer.parseInt(text.trim());
			return port >= 1 && port <= 65535;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}
}
