package com.dorrador.browser.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A site that also holds subfolders and sites, in order.
 */
public class Folder extends Site {
    private List<Folder> folderList = new ArrayList<Folder>();

    private List<Site> siteList = new ArrayList<Site>();

    public Folder(String name, String url) {
        super(name, url);
    }

    public List<Folder> getFolderList() {
        return folderList;
    }

    public List<Site> getSiteList() {
        return siteList;
    }
}
