/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur;

import com.syrinia.lemur.style.ElementId;

/**
 *  A button that toggles its model, shown as [X] or [ ] before its text.
 */
public class Checkbox extends Button {

    private final String label;
    private final CheckboxModel model;
    private long lastVersion = -1;

    public Checkbox( String label, CheckboxModel model ) {
        super(label, new ElementId("checkbox"));
        this.label = label;
        this.model = model;
    }

    @Override
    protected void click() {
        model.setChecked(!model.isChecked());
    }

    @Override
    public void updateLogicalState( float tpf ) {
        if( model.getVersion() != lastVersion ) {
            lastVersion = model.getVersion();
            setText((model.isChecked() ? "[X] " : "[ ] ") + label);
        }
        super.updateLogicalState(tpf);
    }
}
