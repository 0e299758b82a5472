/*
 * Drives GoAction directly. A typed address opens in a new tab placed first. With both views
 * hidden, go shows a message dialog that must be closed before it carries on, then the browse
 * perspective is back with both views and the address as its only tab.
 */
package com.dorrador.browser.action;

import static org.junit.Assert.*;

import com.dorrador.browser.IConstants;
import com.dorrador.browser.Launcher;

import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Launcher.class)
public class GoActionTest {
    private static final String BROWSER_VIEW_ID = "com.dorrador.browser.view.BrowserView";

    @Test
    public void goOpensTypedAddressInNewTab() throws Exception {
        String url = Launcher.page("typed");
        // The tab count before Go, since earlier tests may have left tabs open.
        int tabs = Launcher.urls().size();
        Launcher.find(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), Text.class)
                .get(0).setText(url);
        GoAction.getInstance().run();
        // One more tab, with the typed address first, shows the new tab is inserted in front of
        // the existing ones.
        assertTrue(Launcher.spin(() -> Launcher.urls().size() == tabs + 1
                && Launcher.urls().get(0).equals(url)));
    }

    @Test
    public void goWithViewsClosedResetsPerspectiveAndOpens() throws Exception {
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        // Both views are hidden so that go finds neither of them.
        page.hideView(page.findView(BROWSER_VIEW_ID));
        page.hideView(page.findView(IConstants.SITES_VIEW_ID));
        final Display display = Display.getCurrent();
        final boolean[] shown = new boolean[1];
        // The dialog runs its own event loop inside go, so this timer, re-armed every 100 ms,
        // finds the visible MessageDialog shell and closes it, letting go continue.
        display.timerExec(100, new Runnable() {
            public void run() {
                for (Shell shell : display.getShells()) {
                    if (shell.getData() instanceof MessageDialog && shell.isVisible()) {
                        shown[0] = true;
                        shell.close();
                        return;
                    }
                }
                display.timerExec(100, this);
            }
        });
        String url = Launcher.page("restored");
        GoAction.getInstance().go(url);
        // Set only if a dialog appeared while go was running.
        assertTrue(shown[0]);
        assertEquals(IConstants.BROWSE_PERSPECTIVE_ID, page.getPerspective().getId());
        assertNotNull(page.findView(BROWSER_VIEW_ID));
        assertNotNull(page.findView(IConstants.SITES_VIEW_ID));
        // After the reset the browser view holds just the one new tab.
        assertTrue(Launcher.spin(() -> Launcher.urls().equals(List.of(url))));
    }
}
