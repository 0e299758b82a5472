/*
 * Checks the first window's state: the browse perspective with both views open, and a tool bar
 * that starts with the address field and then the Go action as a drop-down item whose menu comes
 * from a GoMenuCreator.
 */
package com.dorrador.browser;

import static org.junit.Assert.*;

import com.dorrador.browser.action.GoAction;
import com.dorrador.browser.action.GoMenuCreator;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Launcher.class)
public class ApplicationTest {
    @Test
    public void startsInBrowsePerspectiveWithViewsAndToolBar() {
        IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        IWorkbenchPage page = window.getActivePage();
        assertEquals(IConstants.BROWSE_PERSPECTIVE_ID, page.getPerspective().getId());
        assertNotNull(page.findView("com.dorrador.browser.view.BrowserView"));
        assertNotNull(page.findView(IConstants.SITES_VIEW_ID));

        // The first Text found in the shell is taken as the address field; its parent tool bar
        // then gives the items in their order.
        Text location = Launcher.find(window.getShell(), Text.class).get(0);
        ToolItem[] items = ((ToolBar) location.getParent()).getItems();
        assertSame(location, items[0].getControl());
        // The Go item is reached through the contribution item that is stored as the tool item's
        // data.
        assertSame(GoAction.getInstance(), ((ActionContributionItem) items[1].getData()).getAction());
        // The drop-down style bit shows that the item carries an arrow for Go's menu.
        assertTrue((items[1].getStyle() & SWT.DROP_DOWN) != 0);
        assertTrue(GoAction.getInstance().getMenuCreator() instanceof GoMenuCreator);
    }
}
