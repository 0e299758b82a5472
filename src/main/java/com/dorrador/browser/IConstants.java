/*
 * Shared ids and keys used across the plugin: plugin and launcher ids, menu ids, product feature
 * ids, update and install URLs built from one home URL, and perspective, view and command ids. It
 * also holds preference keys, integer codes for display mode, start option and membership level,
 * action ids, extension-point names and the text encoding.
 */
package com.dorrador.browser;

/**
 * These are shared keys and ids.
 */
public interface IConstants {
    /**
     * Activator uses this id to load images from this bundle.
     */
    public static final String PLUGIN_ID = "com.dorrador.browser";
    
    // Product Plug-ins ID
    public static final String PLUGIN_ID_LIVELY_BROWSER = "com.dorrador.browser.launcher";
    /**
     * These are launcher plugin ids for the separate products. They are plain strings, and nothing
     * in this interface checks that such plugins exist.
     */
    public static final String PLUGIN_ID_TOPSITES_EXPLORR = "com.topsites.explorer.launcher";
    public static final String PLUGIN_ID_TOPFORUMS_EXPLORR = "com.topforums.explorer.launcher";
    public static final String PLUGIN_ID_TOPSOFTWARES_EXPLORR = "com.topsoftwares.explorer.launcher";
    public static final String PLUGIN_ID_LIVELY_TOPGOGOGO = "com.dorrador.topgogogo.launcher";
    public static final String PLUGIN_ID_POWNCE_FRIENDADDER = "com.pownce.friendadder.launcher";
    public static final String PLUGIN_ID_POWNCE_FRIENDADDER_PRO = "com.pownce.friendadder.pro.launcher";
    public static final String PLUGIN_ID_PREMIER = "com.premier";

    // Menu IDs
    public static final String M_PRODUCTS = "products";
    /**
     * Menu ids are short keys and do not carry the plugin prefix.
     */
    public static final String M_TOPSITES = "topsites";
    public static final String M_TOPFORUMS = "topforums";
    public static final String M_TOPSOFTWARES = "topsoftwares";
    public static final String M_POPULAR = "popular";
    public static final String M_TOP1000LIST = "top1000list";
    public static final String M_TOP1000ADULT = "top1000adult";
    public static final String M_TOP1000BYCOUNTRIES = "top1000bycountries";
    public static final String M_TOP1000BYLANGUAGES = "top1000bylanguages";
    public static final String M_TOP5000LIST = "top5000list";
    public static final String M_TOP5000ADULT = "top5000adult";
    public static final String M_TOP5000BYCOUNTRIES = "top5000bycountries";
    public static final String M_TOP5000BYLANGUAGES = "top5000bylanguages";
    public static final String M_TOP10000LIST = "top10000list";
    public static final String M_TOP10000ADULT = "top10000adult";
    public static final String M_TOP10000BYCOUNTRIES = "top10000bycountries";
    public static final String M_TOP10000BYLANGUAGES = "top10000bylanguages";
    public static final String M_MORE = "more";
    public static final String M_PREMIER = "premier";

    // Product Features ID
    public static final String P_TOPSITES_EXPLORR = "com.topsites.explorer.feature";
    /**
     * These are feature ids for the product tiers. Each has a matching UPDATE_ URL further down.
     */
    public static final String P_TOPFORUMS_EXPLORR = "com.topforums.explorer.feature";
    public static final String P_TOPSOFTWARES_EXPLORR = "com.topsoftwares.explorer.feature";
    public static final String P_FREE = "com.free.feature";
    public static final String P_BASIC = "com.basic.feature";
    public static final String P_STANDARD = "com.standard.feature";
    public static final String P_PREMIER = "com.premier.feature";
    
    /**
     * Prefix for the ids of site-content plugins.
     */
    public static final String PLUGIN_ID_SITE_PREFIX = "com.dorrador.browser.sites";

    // Site IDs
    public static final String HOME = "http://www.vendor-home.example/";
    /**
     * The URLs are built by plain concatenation with no separator added, so HOME must end with
     * "/". For example, INSTALL_PRODUCTS is HOME followed by "products", and
     * UPDATE_TOPSITES_EXPLORER is HOME followed by "products/sites".
     */
    public static final String INSTALL_PRODUCTS = HOME+"products";
    public static final String UPDATE_TOPSITES_EXPLORER = INSTALL_PRODUCTS+"/sites";
    public static final String UPDATE_TOPFORUMS_EXPLORER = INSTALL_PRODUCTS+"/forums";
    public static final String UPDATE_TOPSOFTWARES_EXPLORER = INSTALL_PRODUCTS+"/softwares";
    public static final String UPDATE_FREE = INSTALL_PRODUCTS+"/free";
    public static final String UPDATE_BASIC = INSTALL_PRODUCTS+"/basic";
    public static final String UPDATE_STANDARD = INSTALL_PRODUCTS+"/standard";
    public static final String UPDATE_PREMIER = INSTALL_PRODUCTS+"/premier";
    /**
     * The update URLs sit beside the products path under the same HOME.
     */
    public static final String UPDATES_MAIN = HOME+"updates";
    /**
     * UPDATES_SITE_PREFIX ends with "/", so a site name can be appended to it directly.
     */
    public static final String UPDATES_SITE_PREFIX = UPDATES_MAIN+"/sites/";

    // Perspectives ID
    public static final String BROWSE_PERSPECTIVE_ID = "com.dorrador.browser.perspective.BrowsePerspective";
    /**
     * GoAction leaves the active perspective in place when it is either this one or
     * BROWSE_PERSPECTIVE_ID. Otherwise it switches to the browse perspective.
     */
    public static final String SITE_PERSPECTIVE_ID = "com.dorrador.browser.perspective.SitePerspective";

    // Folder IDs
    public static final String LEFT_FOLDER_ID = "left";

    // View IDs
    public static final String SITES_VIEW_ID = "com.dorrador.browser.view.SitesView";

    // Commands IDs
    public static final String COMMAND_PREFIX = "com.dorrador.browser.commands.";

    // Preferences ID
    public static final String PREF_HOME_PAGE = "homePage";
    /**
     * These are preference store keys, and renaming one would orphan values already saved under
     * the old key.
     */
    public static final String PREF_START_PAGE = "startPage";
    public static final String PREF_PRODUCT_NAME = "productName";
    public static final String PREF_MODE = "mode";
    public static final String PREF_START_OPTION = "startOption";
    public static final String PREF_TITLE_LENGTH = "titleLength";
    public static final String PREF_SELECT_TAB_FORE_COLOR = "selectTabForegroundColor";
    public static final String PREF_SELECT_TAB_BACK_COLOR = "selectTabBackgroundColor";
    public static final String PREF_CURRENT_TAB_FORE_COLOR = "currentTabForegroundColor";
    public static final String PREF_CURRENT_TAB_BACK_COLOR = "currentTabBackgroundColor";
    public static final String PREF_MAX_OPENALL = "maxOpenAll";
    public static final String PREF_LOCATION = "location";
    public static final String PREF_MAX_HISTORY = "maxHistory";
    public static final String PREF_MAX_VISIBLE = "maxVisible";
    public static final String PREF_SHOW_MEMBER = "showMember";
    public static final String PREF_MEMBER = "member";
    public static final String PREF_ID = "id";
    public static final String PREF_ID_FREE = "free";
    public static final String PREF_ID_BASIC = "basic";
    public static final String PREF_ID_STANDARD = "standard";
    public static final String PREF_ID_PREMIER = "premier";
    public static final String PREF_ID_TRAIL = "trail";
    /**
     * These keys name stored values such as serial, user and password entries.
     */
    public static final String PREF_SN = "sn";
    public static final String PREF_TIMES = "times";
    public static final String PREF_USER = "user";
    public static final String PREF_PWD = "password";
    public static final String PREF_SITE_FILE_LIST = "siteFileList";
    public static final String PREF_SHOW_FAVORITES_SITE_FILE = "showFavoritesSiteFile";
    public static final String PREF_DETECT_SITE_FILE = "detectSiteFile";
    public static final String PREF_SINGLE_SITE_FILE = "singleSiteFile";
    public static final String PREF_CURRENT_SITE_FILE = "currentSiteFile";
    public static final String PREF_CURRENT_SITE_FOLDER = "currentSiteFolder";
    public static final String PREF_BROWSER_HISTORY = "browserHistory";

    // MODE
    public static final int MODE_DEFAULT = 0;
    /**
     * Display mode codes stored under PREF_MODE.
     */
    public static final int MODE_TABBED = 1;
    public static final int MODE_TREE = 2;
    
    // START_OPTION
    public static final int START_OPTION_NONE = 0;
    /**
     * Start option codes stored under PREF_START_OPTION.
     */
    public static final int START_OPTION_HOME = 1;
    public static final int START_OPTION_RECOVER = 2;

    // MEMBER
    public static final int MEMBER_FREE = 0;
    /**
     * Membership codes run from 0 to 3 and double as indexes into MEMBER_NAMES. For example,
     * MEMBER_NAMES[MEMBER_STANDARD] is "Standard", so a new level needs a matching name at the
     * same index.
     */
    public static final int MEMBER_BASIC = 1;
    public static final int MEMBER_STANDARD = 2;
    public static final int MEMBER_PREMIER = 3;
    /**
     * The array is public and mutable, so any caller could change a name for the whole program.
     */
    public static final String[] MEMBER_NAMES = {"Free", "Basic", "Standard", "Premier"};
    
    // Actions IDs
    public static final String ACTION_BACK_ID = "back";
    /**
     * Action ids for the browser toolbar actions.
     */
    public static final String ACTION_FORWARD_ID = "forward";
    public static final String ACTION_STOP_ID = "stop";
    public static final String ACTION_REFRESH_ID = "refresh";
    public static final String ACTION_ADDTOFAVORITES_ID = "addToFavorites";

    // EXTENSION
    public static final String EXTENSION_SITES_ID = "com.dorrador.browser.sitesExtension";
    /**
     * The element name and attribute names that are read from contributions to the sites extension
     * point.
     */
    public static final String EXTENSION_SITES = "sitesExtension";
    public static final String EXTENSION_SITES_NAME = "name";
    public static final String EXTENSION_SITES_ATTRIBUTE = "attribute";
    public static final String EXTENSION_SITES_FILE = "file";
    public static final String EXTENSION_SITES_VERSION = "version";

    // ENCODING
    public static final String ENCODING = "UTF-8";
}
