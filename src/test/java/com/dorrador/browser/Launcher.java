/*
 * Builds the framework's arguments from the manifests of the class-path entries, then runs
 * EclipseStarter, either on the calling thread as main or on a daemon thread that start polls
 * until the plug-in's workbench reports that it is running. Each test runs in the class that the
 * bundle loads: methodBlock hands the test to the bundle's copy of this class, whose syncExec runs
 * it on the display thread, and any failure is rethrown on the JUnit side. The static helpers are
 * called from tests on the UI thread to wait on the event loop, search the widget tree, read the
 * open tabs and write pages and favorites.
 */
package com.dorrador.browser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.Statement;
import org.osgi.framework.Bundle;

/**
 * Starts Equinox from the class path with every bundle on it and runs the application
 * com.dorrador.browser.application. As the main class it is the program's start, with the
 * workspace ./workspace. As a JUnit runner it starts the program once, with the workspace
 * target/test-workspace, loads each test class through the plug-in (this folder is a fragment of
 * it) and runs each test in the UI thread.
 */
public class Launcher extends BlockJUnit4ClassRunner {
    /**
     * Null until start finds the running plug-in bundle; later runners in the same JVM reuse it
     * instead of starting again.
     */
    private static Bundle bundle;

    public static void main(String[] args) throws Exception {
        // EclipseStarter.run returns only after the application ends; exit then stops any thread
        // that is still running.
        EclipseStarter.run(arguments("workspace"), null);
        System.exit(0);
    }

    public Launcher(Class<?> test) throws Exception {
        // JUnit is handed the class loaded by the bundle rather than the one passed in, so the
        // test's references to plug-in classes resolve to those the framework is running.
        super(start().loadClass(test.getName()));
    }

    protected Statement methodBlock(FrameworkMethod method) {
        final Statement statement = super.methodBlock(method);
        return new Statement() {
            public void evaluate() throws Throwable {
                // A one-slot array lets the Runnable hand its failure back; catching inside the
                // body keeps the original throwable, such as an AssertionError, as the test's
                // failure.
                final Throwable[] thrown = new Throwable[1];
                Runnable body = new Runnable() {
                    public void run() {
                        try {
                            statement.evaluate();
                        } catch (Throwable t) {
                            thrown[0] = t;
                        }
                    }
                };
                // Called by reflection on the bundle's copy of this class, because this runner
                // comes from the class path, and the PlatformUI seen from here is not the running
                // one.
                bundle.loadClass(Launcher.class.getName()).getMethod("syncExec", Runnable.class)
                        .invoke(null, body);
                // Rethrown after syncExec has returned, so JUnit records the test's own failure on
                // this thread.
                if (thrown[0] != null)
                    throw thrown[0];
            }
        };
    }

    /**
     * Runs in the copy of this class that the plug-in loads, where SWT is the framework's.
     */
    public static void syncExec(Runnable runnable) {
        // Blocks the caller until the runnable has finished on the display thread.
        PlatformUI.getWorkbench().getDisplay().syncExec(runnable);
    }

    /**
     * Synchronized so that runners built at the same time still start only one framework.
     */
    private static synchronized Bundle start() throws Exception {
        if (bundle != null)
            return bundle;
        final String[] args = arguments("target/test-workspace");
        // EclipseStarter.run does not return while the application runs, so it gets its own
        // thread; daemon, so it does not keep the JVM alive once the tests end.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    EclipseStarter.run(args, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        // Polls every 200 ms for up to 120 seconds.
        for (long end = System.currentTimeMillis() + 120000; System.currentTimeMillis() < end; Thread
                .sleep(200)) {
            // The system bundle context stays null until the framework is up.
            if (EclipseStarter.getSystemBundleContext() == null)
                continue;
            for (Bundle b : EclipseStarter.getSystemBundleContext().getBundles()) {
                // isWorkbenchRunning is reached through the plug-in bundle's class loader, so it
                // asks the framework's PlatformUI rather than a class-path copy.
                if (b.getSymbolicName().equals(IConstants.PLUGIN_ID)
                        && b.loadClass("org.eclipse.ui.PlatformUI").getMethod("isWorkbenchRunning")
                                .invoke(null).equals(Boolean.TRUE))
                    return bundle = b;
            }
        }
        // Reached only when 120 seconds pass without a running workbench; the test class then
        // cannot be run.
        throw new IllegalStateException("The workbench did not start");
    }

    /**
     * Sets the framework's properties: every bundle of the class path, and a bundle that wraps the
     * plain jars, which the workbench's CSS engine needs as org.apache.batik.css.
     */
    private static String[] arguments(String workspace) throws Exception {
        // bundles collects the osgi.bundles entries; jars collects the plain jars,
        // comma-separated, for the wrapper's Bundle-ClassPath.
        StringBuilder bundles = new StringBuilder();
        StringBuilder jars = new StringBuilder();
        // Maven Surefire puts the test class path in this property; outside Surefire the JVM's own
        // class path is used.
        String classPath = System.getProperty("surefire.test.class.path",
                System.getProperty("java.class.path"));
        for (String entry : classPath.split(File.pathSeparator)) {
            File file = new File(entry).getAbsoluteFile();
            Attributes headers = headers(file);
            String name = headers == null ? null : headers.getValue("Bundle-SymbolicName");
            // An entry without Bundle-SymbolicName is not a bundle: a jar file goes into the
            // wrapper, while a directory is skipped.
            if (name == null) {
                if (file.isFile())
                    jars.append(jars.length() == 0 ? "" : ",").append("external:").append(file);
            } else if (!name.startsWith("org.eclipse.osgi;") && !name.equals("org.eclipse.osgi")) {
                // Entries are started unless they are fragments, which attach to a host and cannot
                // be started; the framework's own bundle is left out above, whether or not its
                // name carries directives after ';', since it already runs as the system bundle.
                bundles.append("reference:file:").append(file)
                        .append(headers.getValue("Fragment-Host") == null ? "@start," : ",");
            }
        }
        // The wrapper is a folder bundle written afresh under target/batik at each launch.
        File batik = new File("target/batik").getAbsoluteFile();
        new File(batik, "META-INF").mkdirs();
        Manifest manifest = new Manifest();
        Attributes main = manifest.getMainAttributes();
        main.putValue("Manifest-Version", "1.0");
        main.putValue("Bundle-ManifestVersion", "2");
        main.putValue("Bundle-SymbolicName", "org.apache.batik.css");
        main.putValue("Bundle-Version", "1.99");
        main.putValue("Bundle-ClassPath", jars.toString());
        // Two clauses: the Batik CSS parser package without a version, and the SAC package and its
        // helpers at the version given.
        main.putValue("Export-Package",
                "org.apache.batik.css.parser,org.w3c.css.sac;org.w3c.css.sac.helpers;version=1.3.1");
        try (OutputStream out = new FileOutputStream(new File(batik, "META-INF/MANIFEST.MF"))) {
            manifest.write(out);
        }
        // Added last and without @start, so the wrapper is installed but not started.
        bundles.append("reference:file:").append(batik);
        System.setProperty("osgi.bundles", bundles.toString());
        // noRegistryCache rebuilds the extension registry at each launch; bootdelegation hands
        // org.junit.* to the parent loader, so the annotations on the bundle-loaded test class are
        // the ones JUnit looks for.
        System.setProperty("eclipse.noRegistryCache", "true");
        System.setProperty("osgi.parentClassloader", "app");
        System.setProperty("org.osgi.framework.bootdelegation", "org.junit.*");
        // -clean drops cached framework state in target/configuration, and -consoleLog echoes the
        // log to the console.
        return new String[] { "-clean", "-consoleLog", "-application",
                "com.dorrador.browser.application", "-configuration",
                new File("target/configuration").getAbsolutePath(), "-data",
                new File(workspace).getAbsolutePath() };
    }

    private static Attributes headers(File file) throws Exception {
        // A jar gives its manifest's main attributes, or null if it has none; a directory gives
        // those of its META-INF/MANIFEST.MF, or null.
        if (file.isFile()) {
            try (JarFile jar = new JarFile(file)) {
                return jar.getManifest() == null ? null : jar.getManifest().getMainAttributes();
            }
        }
        File manifest = new File(file, "META-INF/MANIFEST.MF");
        if (!manifest.isFile())
            return null;
        try (InputStream in = new FileInputStream(manifest)) {
            return new Manifest(in).getMainAttributes();
        }
    }

    /**
     * Dispatches the UI thread's events until the condition holds or 30 seconds have passed.
     */
    public static boolean spin(BooleanSupplier condition) {
        // Display.getCurrent is null off the UI thread, so spin must be called on it.
        Display display = Display.getCurrent();
        // The condition is checked before each dispatch, so one that already holds returns true at
        // once.
        for (long end = System.currentTimeMillis() + 30000; !condition.getAsBoolean();) {
            if (System.currentTimeMillis() > end)
                return false;
            // With no event pending, the 20 ms timer ensures the timeout and the condition are
            // checked again even when nothing else happens.
            if (!display.readAndDispatch()) {
                display.timerExec(20, () -> {}); // wakes the sleep below
                display.sleep();
            }
        }
        return true;
    }

    /**
     * The controls of the given type in the tree under the parent.
     */
    public static <T> List<T> find(Composite parent, Class<T> type) {
        List<T> found = new ArrayList<T>();
        // Depth first: a matching control comes before the matches among its own descendants.
        for (Control child : parent.getChildren()) {
            if (type.isInstance(child))
                found.add(type.cast(child));
            if (child instanceof Composite)
                found.addAll(find((Composite) child, type));
        }
        return found;
    }

    /**
     * The addresses that the browser view's tabs show, in tab order.
     */
    public static List<String> urls() {
        List<String> urls = new ArrayList<String>();
        Composite shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
        // Every tab folder in the window is searched; tabs whose control is not a Browser are
        // skipped.
        for (CTabFolder folder : find(shell, CTabFolder.class))
            for (CTabItem item : folder.getItems())
                if (item.getControl() instanceof Browser)
                    urls.add(((Browser) item.getControl()).getUrl());
        return urls;
    }

    /**
     * Writes a page with the given body and returns its address.
     */
    public static String page(String body) throws IOException {
        // Each call makes a new temporary file, deleted when the JVM exits.
        File file = File.createTempFile("page", ".html");
        file.deleteOnExit();
        Files.writeString(file.toPath(), "<html><body>" + body + "</body></html>");
        return "file://" + file.getAbsolutePath();
    }

    public static void writeFavorites(String xml) throws IOException {
        // Overwrites the file that Session reads on each call, so the next menu built sees the new
        // favorites.
        Files.writeString(Activator.getDefault().getStateLocation()
                .append(Activator.FAVORITES_SITE_FILE).toFile().toPath(), xml);
    }

    /**
     * The platform log, empty when it cannot be read.
     */
    public static String log() {
        try {
            // The whole log is read again at each call, so spin sees entries as they are written.
            return Files.readString(Platform.getLogFileLocation().toFile().toPath());
        } catch (IOException e) {
            return "";
        }
    }
}
