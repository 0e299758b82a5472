package com.dorrador.browser.session;

import com.dorrador.browser.Activator;
import com.dorrador.browser.IConstants;
import com.dorrador.browser.model.Factory;
import com.dorrador.browser.model.Folder;
import com.dorrador.browser.model.Site;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class Session {
    private static Session INSTANCE = new Session();

    private Session() {
    }

    public static Session getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the favorites file of the plugin's state location each time, so an edit shows at the
     * next call. The root folder element holds nested folder and site elements, each with a name
     * and a url. No file, or one that cannot be read, gives an empty folder; the error is logged.
     */
    public Folder getFavoritesFolder() {
        File file = Activator.getDefault().getStateLocation()
                .append(Activator.FAVORITES_SITE_FILE).toFile();
        if (file.exists()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file),
                    IConstants.ENCODING)) {
                return toFolder(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new InputSource(reader)).getDocumentElement());
            } catch (Exception e) {
                Activator.getDefault().log(e);
            }
        }
        return Factory.getInstance().createFolder("", ""); //$NON-NLS-1$ //$NON-NLS-2$
    }

    private Folder toFolder(Element element) {
        Folder folder = Factory.getInstance().createFolder(element.getAttribute("name"), //$NON-NLS-1$
                element.getAttribute("url")); //$NON-NLS-1$
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (!(node instanceof Element))
                continue;
            Element child = (Element) node;
            if (child.getTagName().equals("folder")) //$NON-NLS-1$
                folder.getFolderList().add(toFolder(child));
            else if (child.getTagName().equals("site")) //$NON-NLS-1$
                folder.getSiteList().add(new Site(child.getAttribute("name"), //$NON-NLS-1$
                        child.getAttribute("url"))); //$NON-NLS-1$
        }
        return folder;
    }
}
