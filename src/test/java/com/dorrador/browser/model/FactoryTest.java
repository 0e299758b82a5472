/*
 * Checks the model factory under the Launcher runner: a site converted to a folder keeps its name
 * and url, and a folder passed to toFolder comes back as the same object. It also checks that
 * cloneFolder copies only the name and url into a new folder with no child folders or sites.
 */
package com.dorrador.browser.model;

import static org.junit.Assert.*;

import com.dorrador.browser.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Launcher.class)
public class FactoryTest {
    @Test
    public void toFolderKeepsFoldersAndConvertsSites() {
        Folder folder = Factory.getInstance().toFolder(new Site("name", "url"));
        assertEquals("name", folder.getName());
        assertEquals("url", folder.getUrl());
        assertSame(folder, Factory.getInstance().toFolder(folder));
    }

    @Test
    public void cloneFolderDropsTheChildren() {
        Folder folder = Factory.getInstance().createFolder("name", "url");
        folder.getFolderList().add(Factory.getInstance().createFolder("sub", "sub"));
        folder.getSiteList().add(new Site("site", "site"));
        Folder clone = Factory.getInstance().cloneFolder(folder);
        assertNotSame(folder, clone);
        assertEquals("name", clone.getName());
        assertEquals("url", clone.getUrl());
        assertTrue(clone.getFolderList().isEmpty() && clone.getSiteList().isEmpty());
        // The source folder keeps its own child folder, so cloning does not take the children away
        // from it.
        assertEquals(1, folder.getFolderList().size());
    }
}
