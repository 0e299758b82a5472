/*
 * A single shared tool bar contribution that creates a bordered text field and reads back whatever
 * has been typed in it.
 */
package com.dorrador.browser.action;

import org.eclipse.jface.action.ControlContribution;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * The address field of the tool bar.
 */
public class LocationControl extends ControlContribution {
    private static LocationControl INSTANCE = new LocationControl();

    /**
     * Set by createControl, so getUrl needs the tool bar to have created the control first.
     */
    private Text text;

    private LocationControl() {
        super("location"); //$NON-NLS-1$
    }

    public static LocationControl getInstance() {
        return INSTANCE;
    }

    protected Control createControl(Composite parent) {
        text = new Text(parent, SWT.BORDER);
        return text;
    }

    /**
     * A fixed width in pixels, whatever the text field's preferred size.
     */
    protected int computeWidth(Control control) {
        return 400;
    }

    /**
     * The text typed in the field.
     */
    public String getUrl() {
        return text.getText();
    }
}
