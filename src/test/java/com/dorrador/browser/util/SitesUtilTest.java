/*
 * Checks that getChildUrlNum counts the non-null, non-empty urls of every folder and site below a
 * folder, nested levels included.
 */
package com.dorrador.browser.util;

import static org.junit.Assert.*;

import com.dorrador.browser.Launcher;
import com.dorrador.browser.model.Folder;
import com.dorrador.browser.model.Site;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(Launcher.class)
public class SitesUtilTest {
    @Test
    public void countsNonEmptyUrlsBelowTheFolder() {
        Folder root = new Folder("root", "root");
        Folder sub = new Folder("sub", "a");
        Folder inner = new Folder("inner", null);
        root.getFolderList().add(sub);
        root.getFolderList().add(new Folder("empty", ""));
        root.getSiteList().add(new Site("c", "c"));
        root.getSiteList().add(new Site("none", null));
        sub.getFolderList().add(inner);
        sub.getSiteList().add(new Site("blank", ""));
        inner.getSiteList().add(new Site("b", "b"));
        // Worked count: sub's a, site c and inner's site b give 3. Root's own url is not counted,
        // the null urls of inner and none are skipped, and so are the empty urls of empty and
        // blank.
        assertEquals(3, SitesUtil.getChildUrlNum(root));
    }
}
