/*
 * Starts the workbench on a new display and hands the workbench's return code back as the
 * application's exit code. The advisors are nested, each one creating the next as the workbench
 * opens a window, and the innermost fills the cool bar with a single flat tool bar. stop can be
 * called from outside the UI thread, so it closes the workbench through the display.
 */
package com.dorrador.browser;

import com.dorrador.browser.action.GoAction;
import com.dorrador.browser.action.GoMenuCreator;
import com.dorrador.browser.action.LocationControl;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * Runs the workbench in the browse perspective, with the address field and the Go drop-down in
 * the tool bar.
 */
public class Application implements IApplication {

    public Object start(IApplicationContext context) {
        Display display = PlatformUI.createDisplay();
        try {
            // Blocks until the workbench closes; the advisors below are called back during that
            // run.
            int code = PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
                public String getInitialWindowPerspectiveId() {
                    return IConstants.BROWSE_PERSPECTIVE_ID;
                }

                public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(
                        IWorkbenchWindowConfigurer configurer) {
                    return new WorkbenchWindowAdvisor(configurer) {
                        public ActionBarAdvisor createActionBarAdvisor(
                                IActionBarConfigurer configurer) {
                            return new ActionBarAdvisor(configurer) {
                                protected void fillCoolBar(ICoolBarManager coolBar) {
                                    IToolBarManager toolBar = new ToolBarManager(SWT.FLAT);
                                    // Both items are shared singletons, so every window's tool bar
                                    // is filled from the same contribution objects, the field left
                                    // of Go.
                                    toolBar.add(LocationControl.getInstance());
                                    // Each time a cool bar is filled, a new GoMenuCreator replaces
                                    // the one the action held before.
                                    GoAction.getInstance().setMenuCreator(new GoMenuCreator());
                                    toolBar.add(GoAction.getInstance());
                                    // "main" is the id of the tool bar's item within the cool bar.
                                    coolBar.add(new ToolBarContributionItem(toolBar, "main")); //$NON-NLS-1$
                                }
                            };
                        }
                    };
                }
            });
            // Only a restart request gives EXIT_RESTART; any other code, a normal close included,
            // ends with EXIT_OK.
            return code == PlatformUI.RETURN_RESTART ? EXIT_RESTART : EXIT_OK;
        } finally {
            // In finally so the display is released even when the workbench run throws.
            display.dispose();
        }
    }

    public void stop() {
        final IWorkbench workbench = PlatformUI.getWorkbench();
        // workbench.close must run on the display's thread; syncExec also makes stop wait until
        // the close has finished.
        workbench.getDisplay().syncExec(new Runnable() {
            public void run() {
                workbench.close();
            }
        });
    }
}
