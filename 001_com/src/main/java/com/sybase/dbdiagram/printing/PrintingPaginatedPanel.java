package com.sybase.dbdiagram.printing;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

/**
 * The whole printout of the diagram: components placed one below another,
 * split into pages between components, so that no component is cut unless
 * it is taller than a page.
 */
public class PrintingPaginatedPanel extends PrintingPanel {
    /**
     * Null means not paginated: one page that starts at 0.
     */
    private List<Integer> _pageStarts = null;

    /**
     * Splits the panel into pages of the given height.
     */
    public void paginate(int pageHeight) {
        _pageStarts = new ArrayList<Integer>();
        int start = 0;
        _pageStarts.add(Integer.valueOf(start));
        int height = getHeight();
        // The loop stops once the rest of the panel fits on one page, whose start has already been
        // added.
        while (start + pageHeight < height) {
            // The page ends above the first component that does not fit on it
            int end = start + pageHeight;
            for (PrintingComponent c : _components) {
                // Only a component that starts strictly below the page start moves the break. A
                // component starting at the page start and taller than a page is cut instead, so
                // every page makes progress.
                if (c.getY() > start && c.getY() < end && c.getY() + c.getHeight() > end) {
                    end = c.getY();
                }
            }
            start = end;
            _pageStarts.add(Integer.valueOf(start));
        }
    }

    public boolean isPaginated() {
        return _pageStarts != null;
    }

    public int getPageCount() {
        return _pageStarts == null ? 1 : _pageStarts.size();
    }

    /** Where the page starts on the panel. */
    public int getPageStart(int page) {
        return _pageStarts == null ? 0 : _pageStarts.get(page).intValue();
    }

    /** The height of the tallest component: no page should be shorter. */
    public int getMinPageHeight() {
        int height = 0;
        for (PrintingComponent c : _components) {
            height = Math.max(height, c.getHeight());
        }
        return height;
    }

    /**
     * Prints the components that are on the page, with the graphics already
     * moved to the page's start.
     */
    public void printPage(Graphics g, int page) {
        int start = getPageStart(page);
        // The last page has no end, so it takes everything below its start.
        int end = page + 1 < getPageCount() ? getPageStart(page + 1) : Integer.MAX_VALUE;
        Graphics g2 = g.create();
        try {
            // The clip keeps the parts of components that cross the page's edges off this page.
            g2.clipRect(0, start, Integer.MAX_VALUE / 2, end - start);
            for (PrintingComponent c : _components) {
                // Every component that overlaps the page at all is printed, and the clip trims the
                // rest.
                if (c.getY() < end && c.getY() + c.getHeight() > start) {
                    c.print(g2);
                }
            }
        } finally {
            g2.dispose();
        }
    }

    public void releaseResources() {
        _components.clear();
        _pageStarts = null;
    }
}
