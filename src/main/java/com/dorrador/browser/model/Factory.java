package com.dorrador.browser.model;

public class Factory {
    private static Factory INSTANCE = new Factory();

    private Factory() {
    }

    public static Factory getInstance() {
        return INSTANCE;
    }

    public Folder createFolder(String name, String url) {
        return new Folder(name, url);
    }

    /**
     * A folder comes back as it is; any other site becomes a folder with no children.
     */
    public Folder toFolder(Site site) {
        if (site instanceof Folder)
            return (Folder) site;
        return createFolder(site.getName(), site.getUrl());
    }

    /**
     * The clone has the folder's name and url but none of its children.
     */
    public Folder cloneFolder(Folder folder) {
        return createFolder(folder.getName(), folder.getUrl());
    }
}
