/*
 * Builds the drop-down menu for the go button by walking the session's favorites folder tree and
 * mirroring it in SWT menus. Each level may get "open" and "open all" entries, then one item per
 * subfolder (a push item for leaf folders, a cascade submenu for the rest), then numbered site
 * items. Each level ends with an entry that shows the sites view at that folder. Every selection
 * leads back to GoAction, and the menu is rebuilt on each request after the old one is disposed.
 */
package com.dorrador.browser.action;

import com.dorrador.browser.Activator;
import com.dorrador.browser.IConstants;
import com.dorrador.browser.model.Factory;
import com.dorrador.browser.model.Folder;
import com.dorrador.browser.model.Site;
import com.dorrador.browser.session.Session;
import com.dorrador.browser.util.SitesUtil;
import com.dorrador.browser.view.SitesView;

import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class GoMenuCreator implements IMenuCreator {
    /**
     * Both labels are resolved once, when the class loads.
     */
    public static final String OPEN = Messages.getString("GoMenuCreator.0"); //$NON-NLS-1$

    public static final String OPENALL = Messages.getString("GoMenuCreator.1"); //$NON-NLS-1$

    private Menu siteMenu;

    public void dispose() {
        if (siteMenu != null)
            siteMenu.dispose();
    }

    /**
     * Builds a drop-down menu from the favorites folder.
     * 
     * @param parent
     *            the control the menu belongs to
     * @return the menu
     */
    public Menu getMenu(Control parent) {
        // Disposes the previous menu before building a new one, so repeated drop-downs do not pile
        // up menus or leave them showing stale favorites.
        dispose();
        siteMenu = new Menu(parent);
        // The whole favorites tree is traversed at once, so a busy cursor is shown while the items
        // are built.
        BusyIndicator.showWhile(parent.getDisplay(), new Runnable() {
            public void run() {
                createMenuItem(siteMenu, Session.getInstance().getFavoritesFolder());
            }
        });
        return siteMenu;
    }

    public Menu getMenu(Menu parent) {
        return null;
    }

    /**
     * Adds one folder's entries to the given menu and calls itself for each non-leaf subfolder, so
     * the depth of the menu follows the depth of the tree. In every listener, widgetSelected
     * delegates to widgetDefaultSelected, so a click and a default selection do the same thing.
     */
    private void createMenuItem(Menu current, final Folder folder) {
        MenuItem item; // open this folder
        // "Open" appears only when the folder has a non-empty URL and at least one child folder or
        // site. A leaf folder with a URL gets no "Open" entry here, because its parent shows it as
        // a single push item.
        if (folder.getUrl() != null && (!folder.getUrl().equals("")) //$NON-NLS-1$
                && (!(folder.getFolderList().isEmpty() && folder.getSiteList()
                        .isEmpty()))) {
            item = new MenuItem(current, SWT.PUSH);
            item.setText(OPEN);
            item.addSelectionListener(new SelectionListener() {
                public void widgetDefaultSelected(SelectionEvent e) {
                    // "Open" passes the factory's cloneFolder result, while "Open All" below
                    // passes the folder itself.
                    GoAction.getInstance().go(Factory.getInstance().cloneFolder(folder));
                }

                public void widgetSelected(SelectionEvent e) {
                    widgetDefaultSelected(e);
                }
            });
            new MenuItem(current, SWT.SEPARATOR);
            // "Open All" is added only when SitesUtil counts at least one child URL.
            if (SitesUtil.getChildUrlNum(folder) > 0) {
                item = new MenuItem(current, SWT.PUSH);
                item.setText(OPENALL);
                item.addSelectionListener(new SelectionListener() {
                    public void widgetDefaultSelected(SelectionEvent e) {
                        GoAction.getInstance().go(folder);
                    }

                    public void widgetSelected(SelectionEvent e) {
                        widgetDefaultSelected(e);
                    }
                });
                new MenuItem(current, SWT.SEPARATOR);
            }
        }
        final Folder[] folders; // sub folders
        final Site[] sites;
        MenuItem folderItem;
        Menu menu;
        int folderNum = folder.getFolderList().size(), siteNum;
        if (folderNum > 0) {
            folders = folder.getFolderList().toArray(new Folder[folderNum]);
            for (int i = 0; i < folderNum; i++) {
                final Folder subFolder = folders[i];
                // A leaf folder has no subfolders and no sites. A leaf without a URL gets no menu
                // item at all, so empty folders do not appear.
                if (subFolder.getFolderList().size() == 0
                        && subFolder.getSiteList().size() == 0) { // leaf
                    if (subFolder.getUrl() != null && (!subFolder.getUrl().equals(""))) { //$NON-NLS-1$
                        item = new MenuItem(current, SWT.PUSH);
                        item.setText(subFolder.getName());
                        item.setImage(Activator
                                .getImage("icons/etool16/folder_site.gif")); //$NON-NLS-1$
                        item.addSelectionListener(new SelectionListener() {
                            public void widgetDefaultSelected(SelectionEvent e) {
                                GoAction.getInstance().go(subFolder);
                            }
    
                            public void widgetSelected(SelectionEvent e) {
                                widgetDefaultSelected(e);
                            }
                        });
                    }
                    
                } else { // non-leaf
                    // The cascade icon shows whether the folder has its own URL. The submenu is
                    // filled by the recursive call.
                    folderItem = new MenuItem(current, SWT.CASCADE);
                    folderItem.setText(subFolder.getName());
                    if (subFolder.getUrl() != null && (!subFolder.getUrl().equals(""))) { //$NON-NLS-1$
                        folderItem
                                .setImage(Activator
                                        .getImage("icons/etool16/folder_site.gif")); //$NON-NLS-1$
                    } else {
                        folderItem
                                .setImage(Activator
                                        .getImage("icons/etool16/folder.gif")); //$NON-NLS-1$
                    }
                    menu = new Menu(folderItem);
                    folderItem.setMenu(menu);
                    createMenuItem(menu, subFolder);
                }
            }
        }
        siteNum = folder.getSiteList().size();
        if (siteNum > 0) {
            sites = folder.getSiteList().toArray(new Site[siteNum]);
            for (int i = 0; i < siteNum; i++) {
                final Site site = sites[i];
                item = new MenuItem(current, SWT.PUSH);
                // Sites are numbered from 1 within each folder, so the third site reads "3. "
                // followed by its name.
                item.setText((i + 1) + ". " + site.getName()); //$NON-NLS-1$
                item.setImage(Activator
                        .getImage("icons/etool16/browser.gif")); //$NON-NLS-1$
                item.addSelectionListener(new SelectionListener() {
                    public void widgetDefaultSelected(SelectionEvent e) {
                        GoAction.getInstance().go(site);
                    }

                    public void widgetSelected(SelectionEvent e) {
                        widgetDefaultSelected(e);
                    }
                });
            }
        }
        // Every level ends with a separator and an entry that brings up the sites view and moves
        // into this folder. The view's current job is cleared before goInto. If the view cannot be
        // created, an error dialog is shown instead.
        new MenuItem(current, SWT.SEPARATOR);
        final MenuItem viewItem = new MenuItem(current, SWT.PUSH);
        viewItem.setText(Messages.getString("GoMenuCreator.6")); //$NON-NLS-1$
        viewItem.addSelectionListener(new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent e) {
                try {
                    IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
                    SitesView view = (SitesView) window.getActivePage()
                            .showView(IConstants.SITES_VIEW_ID);
                    if(view != null){
                        view.setCurrentJob(null);
                        view.goInto(folder);
                    }
                } catch (PartInitException e1) {
                    MessageDialog.openError(viewItem.getDisplay().getActiveShell(), 
                            Messages.getString("GoMenuCreator.7"), Messages.getString("GoMenuCreator.8"));  //$NON-NLS-1$ //$NON-NLS-2$
                }
            }

            public void widgetSelected(SelectionEvent e) {
                widgetDefaultSelected(e);
            }
        });
    }
}
