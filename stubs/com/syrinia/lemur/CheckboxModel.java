/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur;

import com.syrinia.lemur.core.VersionedObject;
import com.syrinia.lemur.core.VersionedReference;

/**
 *  The checked state of a checkbox.
 */
public class CheckboxModel implements VersionedObject<Boolean> {

    private boolean checked;
    private long version;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked( boolean checked ) {
        if( this.checked != checked ) {
            this.checked = checked;
            version++;
        }
    }

    @Override
    public long getVersion() {
        return version;
    }

    @Override
    public Boolean getObject() {
        return checked;
    }

    @Override
    public VersionedReference<Boolean> createReference() {
        return new VersionedReference<Boolean>(this);
    }
}
