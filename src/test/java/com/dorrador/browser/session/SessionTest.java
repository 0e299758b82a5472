/*
 * Tests how the session builds the favorites tree from the file in the plugin state location. Each
 * test first writes the file with Launcher.writeFavorites or deletes it, then asks the session for
 * the folder. The three cases are a nested file read in document order, a missing file, and a
 * malformed file; the last two each still yield a folder with no children.
 */
package com.dorrador.browser.session;

import static org.junit.Assert.*;

import com.dorrador.browser.Activator;
import com.dorrador.browser.Launcher;
import com.dorrador.browser.model.Folder;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Launcher.class)
public class SessionTest {
    @Test
    public void readsNestedFavoritesInFileOrder() throws Exception {
        // Folders and sites are interleaved at root level, so the test shows they go into separate
        // lists, each kept in file order: F1 before F2, and S1 before the accented site, whose
        // non-ASCII name must survive the read.
        Launcher.writeFavorites("<folder name='Favorites'><site name='S1' url='u1'/>"
                + "<folder name='F1' url='f1'><site name='S2' url='u2'/></folder>"
                + "<folder name='F2'/><site name='S\u00e9' url='u3'/></folder>");
        Folder root = Session.getInstance().getFavoritesFolder();
        assertEquals("Favorites", root.getName());
        assertEquals(2, root.getFolderList().size());
        Folder f1 = root.getFolderList().get(0);
        assertEquals("F1", f1.getName());
        assertEquals("f1", f1.getUrl());
        assertEquals("u2", f1.getSiteList().get(0).getUrl());
        assertEquals("F2", root.getFolderList().get(1).getName());
        assertEquals("S1", root.getSiteList().get(0).getName());
        assertEquals("S\u00e9", root.getSiteList().get(1).getName());
        assertEquals("u3", root.getSiteList().get(1).getUrl());
    }

    @Test
    public void noFileGivesEmptyFolder() {
        // The result of delete is ignored, so the test also runs when no file is there.
        Activator.getDefault().getStateLocation().append(Activator.FAVORITES_SITE_FILE).toFile().delete();
        assertEmpty(Session.getInstance().getFavoritesFolder());
    }

    @Test
    public void malformedFileIsLoggedAndGivesEmptyFolder() throws Exception {
        // The nanoTime suffix makes the element name unique to this run, so finding it in the log
        // ties the entry to this malformed file.
        final String element = "broken" + System.nanoTime();
        Launcher.writeFavorites("<folder name='Favorites'><" + element + "></folder>");
        assertEmpty(Session.getInstance().getFavoritesFolder());
        // The log check is handed to Launcher.spin as a condition instead of being asserted
        // directly.
        assertTrue(Launcher.spin(() -> Launcher.log().contains(element)));
    }

    private static void assertEmpty(Folder folder) {
        assertTrue(folder.getFolderList().isEmpty() && folder.getSiteList().isEmpty());
    }
}
