package com.dorrador.browser.view;

import com.dorrador.browser.model.Folder;
import com.dorrador.browser.model.Site;
import com.dorrador.browser.util.SitesUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * Shows pages in tabs, one browser a tab.
 */
public class BrowserView extends ViewPart {
    private CTabFolder tabFolder;

    public void createPartControl(Composite parent) {
        tabFolder = new CTabFolder(parent, SWT.BORDER);
    }

    public void setFocus() {
        tabFolder.setFocus();
    }

    /**
     * Opens a tab for the folder's own url (a blank page when it has none), then a tab for each
     * url below it, depth first, subfolders before sites.
     * 
     * @param folder
     *            the folder to open
     * @param text
     *            the text of the folder's tab, or null for its name (its url when the name is
     *            empty)
     * @param select
     *            whether the folder's tab is selected
     * @param index
     *            where the new tabs go among the existing ones
     */
    public void open(Folder folder, String text, boolean select, int index) {
        CTabItem item = addTab(folder, text, index);
        addTabs(folder, index + 1);
        if (select)
            tabFolder.setSelection(item);
    }

    private int addTabs(Folder folder, int index) {
        for (Folder child : folder.getFolderList()) {
            if (SitesUtil.hasUrl(child))
                addTab(child, null, index++);
            index = addTabs(child, index);
        }
        for (Site site : folder.getSiteList()) {
            if (SitesUtil.hasUrl(site))
                addTab(site, null, index++);
        }
        return index;
    }

    private CTabItem addTab(Site site, String text, int index) {
        if (text == null)
            text = site.getName() != null && !site.getName().equals("") ? site.getName() //$NON-NLS-1$
                    : site.getUrl() != null ? site.getUrl() : ""; //$NON-NLS-1$
        CTabItem item = new CTabItem(tabFolder, SWT.NONE, index);
        item.setText(text);
        Browser browser = new Browser(tabFolder, SWT.NONE);
        item.setControl(browser);
        if (SitesUtil.hasUrl(site))
            browser.setUrl(site.getUrl());
        return item;
    }
}
