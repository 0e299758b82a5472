/*
 * A fixed name and url pair; the constructor stores what it is given, so either may be null or
 * empty.
 */
package com.dorrador.browser.model;

/**
 * A named web address.
 */
public class Site {
    private String name;

    private String url;

    public Site(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
