/*
 * Shows whatever list goInto builds in a single-column table, labelling each row with its
 * element's name, and holds at most one background job at a time.
 */
package com.dorrador.browser.view;

import com.dorrador.browser.model.Folder;
import com.dorrador.browser.model.Site;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * Lists a folder's subfolders, then its sites, by name.
 */
public class SitesView extends ViewPart {
    private TableViewer viewer;

    private Job currentJob;

    public void createPartControl(Composite parent) {
        viewer = new TableViewer(parent);
        viewer.setContentProvider(ArrayContentProvider.getInstance());
        // Every row is a Site, since Folder extends Site, so the cast holds for subfolder rows and
        // site rows alike.
        viewer.setLabelProvider(new LabelProvider() {
            public String getText(Object element) {
                return ((Site) element).getName();
            }
        });
    }

    public void setFocus() {
        viewer.getControl().setFocus();
    }

    public void goInto(Folder folder) {
        // The folder's lists are copied into a new list, so later changes to them reach the table
        // only through another goInto call.
        List<Site> list = new ArrayList<Site>(folder.getFolderList());
        list.addAll(folder.getSiteList());
        viewer.setInput(list);
    }

    /**
     * Keeps the view's background job, cancelling the one it replaces.
     */
    public void setCurrentJob(Job job) {
        // Passing null cancels the current job and leaves the slot empty.
        if (currentJob != null)
            currentJob.cancel();
        currentJob = job;
    }
}
