package com.privanex.commons.swing;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.swing.SizeRequirements;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BoxView;
import javax.swing.text.Element;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
 * The editor kit of the print preview: the text is shown as it will print, wrapped at the imageable
 * width of the default page and cut into page-high blocks, one below another.
 */
public class PrintEditorKit extends StyledEditorKit
{
	private static final long serialVersionUID = 1L;

	/**
	 * The space between two page blocks.
	 */
	public static final int PAGE_GAP = 20;

	public ViewFactory getViewFactory()
	{
		final ViewFactory styled = super.getViewFactory();
		return new ViewFactory()
		{
			public View create(Element elem)
			{
				// Only the section element, the root of the document, gets the paging view;
				// paragraphs and runs keep the styled views.
				if (AbstractDocument.SectionElementName.equals(elem.getName()))
				{
					return new PageView(elem);
				}
				return styled.create(elem);
			}
		};
	}

	/**
	 * The height of one page block plus the gap below it.
	 */
	public static int getPageStep()
	{
		// The cast truncates, e.g. an imageable height of 648.7 gives 648, plus 20 makes a step of
		// 668. PageView truncates the same way, so both agree.
		return (int) PrinterJob.getPrinterJob().defaultPage().getImageableHeight() + PAGE_GAP;
	}

	/**
	 * Lays the paragraphs out at the page width and moves a paragraph that would cross the end of a
	 * page to the top of the next page block.
	 */
	static class PageView extends BoxView
	{
		int pageWidth, pageHeight;

		PageView(Element elem)
		{
			super(elem, View.Y_AXIS);
			PageFormat page = PrinterJob.getPrinterJob().defaultPage();
			pageWidth = (int) page.getImageableWidth();
			pageHeight = (int) page.getImageableHeight();
		}

		protected void layout(int width, int height)
		{
			// The width is forced to the page width so lines wrap as they will print, whatever the
			// viewport is.
			super.layout(pageWidth, height);
		}

		protected void layoutMajorAxis(int targetSpan, int axis, int[] offsets, int[] spans)
		{
			super.layoutMajorAxis(targetSpan, axis, offsets, spans);
			placeOnPages(offsets, spans);
		}

		/**
		 * Moves each paragraph that would cross the end of a page to the top of the next page and
		 * returns the height of the page blocks needed.
		 */
		int placeOnPages(int[] offsets, int[] spans)
		{
			// For example, with pageHeight 100, a gap of 20 and a step of 120, a paragraph at 90
			// with span 30 would cross 100. It moves to 120, and every later paragraph shifts down
			// by 30. A paragraph already at a page top stays put even if it is taller than a page.
			int step = pageHeight + PAGE_GAP, shift = 0, end = 0;
			for (int i = 0; i < offsets.length; i++)
			{
				int y = offsets[i] + shift;
				int pageTop = y / step * step;
				if (y + spans[i] > pageTop + pageHeight && y > pageTop)
				{
					shift += pageTop + step - y;
					y = pageTop + step;
				}
				offsets[i] = y;
				end = y + spans[i];
			}
			// The height rounds up to whole blocks, e.g. an end of 130 with a step of 120 gives (1
			// + 1) * 120 = 240.
			return (end / step + 1) * step;
		}

		protected SizeRequirements calculateMajorAxisRequirements(int axis, SizeRequirements r)
		{
			r = super.calculateMajorAxisRequirements(axis, r);
			// The offsets start as the spans stacked without gaps, then get the same paging as in
			// layout, so the requested height covers the moved paragraphs.
			int[] offsets = new int[getViewCount()], spans = new int[getViewCount()];
			for (int i = 0; i < spans.length; i++)
			{
				spans[i] = (int) getView(i).getPreferredSpan(axis);
				offsets[i] = i == 0 ? 0 : offsets[i - 1] + spans[i - 1];
			}
			r.minimum = r.preferred = r.maximum = placeOnPages(offsets, spans);
			return r;
		}

		protected SizeRequirements calculateMinorAxisRequirements(int axis, SizeRequirements r)
		{
			r = super.calculateMinorAxisRequirements(axis, r);
			// Minimum, preferred and maximum are all set to the page width, so the view neither
			// stretches nor shrinks with the viewport.
			r.minimum = r.preferred = r.maximum = pageWidth;
			return r;
		}

		public void paint(Graphics g, Shape allocation)
		{
			Rectangle a = allocation.getBounds();
			Color old = g.getColor();
			g.setColor(Color.GRAY);
			// A gray band is drawn below each pageHeight of content, once per step, before the
			// text is painted over it.
			for (int y = a.y + pageHeight; y < a.y + a.height; y += pageHeight + PAGE_GAP)
			{
				g.fillRect(a.x, y, a.width, PAGE_GAP);
			}
			g.setColor(old);
			super.paint(g, allocation);
		}
	}
}
