package com.dorrador.browser.util;

import com.dorrador.browser.model.Folder;
import com.dorrador.browser.model.Site;

public class SitesUtil {
    /**
     * Counts the non-empty urls below the folder: its subfolders' own urls, everything below
     * them, and its sites' urls. The folder's own url is not counted.
     */
    public static int getChildUrlNum(Folder folder) {
        int num = 0;
        for (Folder child : folder.getFolderList()) {
            num += getChildUrlNum(child) + (hasUrl(child) ? 1 : 0);
        }
        for (Site site : folder.getSiteList()) {
            num += hasUrl(site) ? 1 : 0;
        }
        return num;
    }

    public static boolean hasUrl(Site site) {
        return site.getUrl() != null && !site.getUrl().equals(""); //$NON-NLS-1$
    }
}
