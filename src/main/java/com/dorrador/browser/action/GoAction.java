/*
 * Singleton workbench action that opens a URL, a site or a folder in the browser view. run() takes
 * the URL from the shared location control, and each go overload first turns its argument into a
 * Folder through the model factory. open() finds the target view in the active page. If the view
 * is missing, it tells the user, moves to a browsing perspective, resets it and tries once more.
 */
package com.dorrador.browser.action;

import com.dorrador.browser.Activator;
import com.dorrador.browser.IConstants;
import com.dorrador.browser.model.Factory;
import com.dorrador.browser.model.Folder;
import com.dorrador.browser.model.Site;
import com.dorrador.browser.view.BrowserView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

public class GoAction extends Action {
    /**
     * Created eagerly when the class loads, so the label, tooltip and icon are resolved at that
     * moment.
     */
    private static GoAction INSTANCE = new GoAction();

    private GoAction() {
        setText(Messages.getString("GoAction.0")); //$NON-NLS-1$
        setToolTipText(Messages.getString("GoAction.1")); //$NON-NLS-1$
        setImageDescriptor(Activator.getImageDescriptor("icons/etool16/go.gif")); //$NON-NLS-1$
    }

    public static GoAction getInstance() {
        return INSTANCE;
    }

    public void run() {
        go(LocationControl.getInstance().getUrl());
    }

    public void go() {
        // The cast picks the String overload, so a folder is still created with a null URL.
        go((String) null);
    }

    public void go(String url) {
        // The same URL is passed as both arguments to createFolder.
        open(Factory.getInstance().createFolder(url, url));
    }

    /**
     * A null site is ignored, and nothing is opened.
     */
    public void go(Site site) {
        if (site != null) {
            open(Factory.getInstance().toFolder(site));
        }
    }

    /**
     * Uses the alternate browser view only when that view is currently the active part; otherwise
     * it uses the default browser view. If that view is missing, the user is told, and the page is
     * switched to the browse perspective unless the browse or site perspective is already showing.
     * The perspective is then reset so its layout views come back, and the view is looked up
     * again. If it is still missing, the folder is silently not opened.
     */
    private void open(Folder folder) {
        IWorkbenchPage page = PlatformUI.getWorkbench()
                .getActiveWorkbenchWindow().getActivePage();
        IWorkbenchPart part = page.getActivePart();
        String viewId = "com.dorrador.browser.view.BrowserView";
        if (part != null && part == page
                .findView("com.dorrador.browser.view.MozillaBrowserView"))
            viewId = "com.dorrador.browser.view.MozillaBrowserView";
        BrowserView browser = (BrowserView) page.findView(viewId);
        if (browser == null) {
            MessageDialog.openInformation(page.getWorkbenchWindow()
                    .getShell(), Messages.getString("GoAction.2"),
                    Messages.getString("GoAction.3"));
            IPerspectiveDescriptor p = page.getPerspective();
            if (p == null
                    || !(p.getId().equals(IConstants.BROWSE_PERSPECTIVE_ID) || p.getId()
                            .equals(IConstants.SITE_PERSPECTIVE_ID))) {
                p = PlatformUI
                        .getWorkbench()
                        .getPerspectiveRegistry()
                        .findPerspectiveWithId(IConstants.BROWSE_PERSPECTIVE_ID);
                page.setPerspective(p);
            }
            page.resetPerspective();
            browser = (BrowserView) page.findView(viewId);
        }
        if (browser != null) {
            browser.open(folder, null, true, 0);
        }
    }
}
