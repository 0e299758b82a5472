package com.dorrador.browser.perspective;

import com.dorrador.browser.IConstants;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * The browser view fills the page, with the sites view in a folder on its left.
 */
public class BrowsePerspective implements IPerspectiveFactory {
    public void createInitialLayout(IPageLayout layout) {
        layout.setEditorAreaVisible(false);
        layout.addView("com.dorrador.browser.view.BrowserView", IPageLayout.LEFT, 0.95f, //$NON-NLS-1$
                layout.getEditorArea());
        layout.createFolder(IConstants.LEFT_FOLDER_ID, IPageLayout.LEFT, 0.25f,
                "com.dorrador.browser.view.BrowserView").addView(IConstants.SITES_VIEW_ID); //$NON-NLS-1$
    }
}
