package com.privanex.commons.swing;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.font.TextAttribute;
import java.util.Map;

import javax.swing.JButton;

/**
 * Makes a button look and react like a link: while the mouse is over it, its text is underlined
 * in the given colour; on exit its own foreground and font come back. What the caller set stays;
 * a null font or cursor means the button's own.
 */
public class HyperLinkLikeButtonStyle
{
	public HyperLinkLikeButtonStyle(final JButton button, final Color color, Font hoverFont, Cursor cursor)
	{
		// A button that already has a LinkListener is left alone, so a second call neither stacks
		// listeners nor changes the cursor again.
		for (java.awt.event.MouseListener l : button.getMouseListeners())
		{
			if (l instanceof LinkListener)
			{
				return;
			}
		}
		if (cursor != null)
		{
			button.setCursor(cursor);
		}
		button.addMouseListener(new LinkListener(button, color, hoverFont));
	}

	private static class LinkListener extends MouseAdapter
	{
		private final JButton button;
		private final Color color;
		private final Font hoverFont;
		private Color oldForeground;
		private Font oldFont;

		LinkListener(JButton button, Color color, Font hoverFont)
		{
			this.button = button;
			this.color = color;
			this.hoverFont = hoverFont;
		}

		public void mouseEntered(MouseEvent e)
		{
			// The colour and font are saved on every entry, so exit restores what the button had
			// just before, even if it changed since the last hover.
			oldForeground = button.getForeground();
			oldFont = button.getFont();
			Map<TextAttribute, Object> attributes = new java.util.HashMap<TextAttribute, Object>(
					(hoverFont != null ? hoverFont : oldFont).getAttributes());
			attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
			button.setFont(new Font(attributes));
			if (color != null)
			{
				button.setForeground(color);
			}
		}

		public void mouseExited(MouseEvent e)
		{
			// Before the first entry there is nothing saved to restore.
			if (oldFont != null)
			{
				button.setForeground(oldForeground);
				button.setFont(oldFont);
			}
		}
	}
}
