/*
 * Plugin activator that keeps a static reference to the running instance, caches images and image
 * descriptors in the plugin's image registry keyed by path, and builds overlay images by drawing
 * one icon over the bottom-right corner of another. It also logs throwables as error statuses.
 * Every static helper goes through getDefault(), so it only works between construction and stop().
 */
package com.dorrador.browser;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 * 
 */
public class Activator extends AbstractUIPlugin {
    public static final String NEWS_SITE_FILE = "news.sites"; //$NON-NLS-1$

    public static final String FAVORITES_SITE_FILE = "favorites.sites"; //$NON-NLS-1$

    public static final String CURRENT_SITE_FILE = "current.sites"; //$NON-NLS-1$

    public static final String ENGINES_SITE_FILE = "engines.sites"; //$NON-NLS-1$

    private static Activator plugin;

    /**
     * Returns the registered descriptor for the path, or loads it from this plugin's bundle and
     * registers it on first request, so later calls reuse the same descriptor.
     */
    public static ImageDescriptor getImageDescriptor(String path) {
        ImageRegistry registry = getDefault().getImageRegistry();
        ImageDescriptor descriptor = registry.getDescriptor(path);
        if (descriptor == null) {
            descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(
                    IConstants.PLUGIN_ID, path);
            registry.put(path, descriptor);
        }
        return descriptor;
    }

    /**
     * Creates the image once from the bundle and stores it in the registry, which then owns it and
     * disposes it with the registry; callers must not dispose the returned image.
     */
    public static Image getImage(String path){
        ImageRegistry registry = getDefault().getImageRegistry();
        Image image = registry.get(path);
        if(image == null){
            image = imageDescriptorFromPlugin(IConstants.PLUGIN_ID,
                    path).createImage();
            registry.put(path, image);
        }
        return image;
    }
    
    /**
     * The cache key is the two paths joined together, so "a.gif" plus "b.gif" is stored under
     * "a.gifb.gif". Both parts are loaded through getImageDescriptor, so their descriptors are
     * cached as well.
     */
    public static Image getImage(String basic, String add) {
        ImageRegistry registry = getDefault().getImageRegistry();
        Image image = registry.get(basic+add);
        if(image == null){
            ImageData basicData = getImageDescriptor(basic).getImageData();
            ImageData addData = getImageDescriptor(add).getImageData();
            image = new LivelyCompositeImageDescriptor(basicData, addData).createImage();
            registry.put(basic+add, image);
        }
        return image;
    }

    /**
     * The constructor.
     */
    public Activator() {
        plugin = this;
    }

    public void start(BundleContext context) throws Exception {
        super.start(context);
    }

    public void stop(BundleContext context) throws Exception {
        super.stop(context);
        // Clearing the static reference makes getDefault() return null after shutdown.
        plugin = null;
    }

    public static Activator getDefault() {
        return plugin;
    }

    /**
     * The composite always takes the base image's size, and the overlay is aligned to its
     * bottom-right corner. For a 16x16 base and a 7x8 overlay, the overlay is drawn at (9, 8).
     */
    private static class LivelyCompositeImageDescriptor extends
            CompositeImageDescriptor {
        private ImageData basicData;

        private ImageData addData;

        private Point size;

        public LivelyCompositeImageDescriptor(ImageData basicData,
                ImageData addData) {

            this.basicData = basicData;
            this.addData = addData;
            this.size = new Point(basicData.width, basicData.height);
        }

        protected void drawCompositeImage(int width, int height) {
            this.drawImage(basicData, 0, 0);
            this.drawImage(addData, size.x - addData.width, size.y - addData.height);
        }

        protected Point getSize() {
            return this.size;
        }
    }
    
    /**
     * Falls back to toString() when the throwable has no message. It logs an ERROR status with
     * code 0 under this bundle's symbolic name.
     */
    public void log(Throwable t) {
        String msg = t.getMessage();
        if (msg == null)
            msg = t.toString();
        IStatus status = new Status(IStatus.ERROR, getBundle().getSymbolicName(), 0,
                msg, t);
        getLog().log(status);
    }
}
