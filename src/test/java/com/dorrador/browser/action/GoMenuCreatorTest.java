/*
 * Writes a favorites file of nested folders and sites, then builds the Go menu from it on the
 * active shell. The tests check the items' texts and order, that selecting an item opens the
 * expected pages in front of the existing tabs, and that the sites view item shows that view again
 * with the root folder's children.
 */
package com.dorrador.browser.action;

import static org.junit.Assert.*;

import com.dorrador.browser.IConstants;
import com.dorrador.browser.Launcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Launcher.class)
public class GoMenuCreatorTest {
    /**
     * The five page addresses, made afresh at each call to favorites.
     */
    private String a, b, c, d, e;

    private Menu favorites() throws Exception {
        a = Launcher.page("a");
        b = Launcher.page("b");
        c = Launcher.page("c");
        d = Launcher.page("d");
        e = Launcher.page("e");
        // The root has url a; Sub has no url and holds Deep at e; Leaf has url b; Empty has no url
        // and no children; One and Two have urls c and d.
        Launcher.writeFavorites("<folder name='Favorites' url='" + a + "'>"
                + "<folder name='Sub'><site name='Deep' url='" + e + "'/></folder>"
                + "<folder name='Leaf' url='" + b + "'/><folder name='Empty'/>"
                + "<site name='One' url='" + c + "'/><site name='Two' url='" + d + "'/></folder>");
        // Built after the file is written, since the menu reads the favorites when it is created.
        return new GoMenuCreator().getMenu(shell());
    }

    private static Shell shell() {
        return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
    }

    private static MenuItem select(Menu menu, String text) {
        for (MenuItem item : menu.getItems()) {
            if (item.getText().equals(text)) {
                // A Selection event sent straight to the item reaches its listener as a click
                // would, so the menu never needs to be shown.
                item.notifyListeners(SWT.Selection, new Event());
                return item;
            }
        }
        // An unknown text fails the test with that text as its message.
        throw new AssertionError(text);
    }

    private static boolean opened(String... urls) {
        // Only the leading tabs are compared, since tabs opened earlier stay open after them.
        return Launcher.spin(() -> Launcher.urls().size() >= urls.length
                && Launcher.urls().subList(0, urls.length).equals(Arrays.asList(urls)));
    }

    @Test
    public void menuListsFavoritesInOrder() throws Exception {
        List<String> texts = new ArrayList<String>();
        Menu menu = favorites();
        for (MenuItem item : menu.getItems())
            texts.add(item.getText());
        // Separators have empty text; Empty is left out of the menu because nothing under it has a
        // url, while sites are numbered from 1.
        assertEquals(Arrays.asList(GoMenuCreator.OPEN, "", GoMenuCreator.OPENALL, "", "Sub", "Leaf",
                "1. One", "2. Two", "", Messages.getString("GoMenuCreator.6")), texts);
        // Sub has its own submenu, whose sites are numbered from 1 again.
        assertEquals(SWT.CASCADE, menu.getItem(4).getStyle() & SWT.CASCADE);
        assertEquals("1. Deep", menu.getItem(4).getMenu().getItem(0).getText());
    }

    @Test
    public void itemsOpenTheirPages() throws Exception {
        Menu menu = favorites();
        int tabs = Launcher.urls().size();
        // Open opens only the root's own url.
        select(menu, GoMenuCreator.OPEN);
        assertTrue(opened(a));
        assertEquals(tabs + 1, Launcher.urls().size());
        select(menu, GoMenuCreator.OPENALL);
        // Open all gives the root's url, then the urls below it depth first, subfolders before
        // sites: a, e, b, c, d, five tabs, so six in all with Open's.
        assertTrue(opened(a, e, b, c, d));
        assertEquals(tabs + 6, Launcher.urls().size());
        select(menu, "Leaf");
        // Leaf opens just b in front of the tabs from Open all, which start with a; then Two opens
        // d in front of b.
        assertTrue(opened(b, a));
        select(menu, "2. Two");
        assertTrue(opened(d, b));
    }

    @Test
    public void sitesViewItemShowsFolder() throws Exception {
        // The view is hidden first, so the item has to bring it back.
        PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                .hideView(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                        .findView(IConstants.SITES_VIEW_ID));
        select(favorites(), Messages.getString("GoMenuCreator.6"));
        List<String> names = new ArrayList<String>();
        for (TableItem item : Launcher.find(shell(), Table.class).get(0).getItems())
            names.add(item.getText());
        // The table lists every child, Empty included, subfolders before sites.
        assertEquals(Arrays.asList("Sub", "Leaf", "Empty", "One", "Two"), names);
    }
}
