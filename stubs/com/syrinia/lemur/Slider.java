/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur;

import com.syrinia.lemur.style.ElementId;

/**
 *  Shows a ranged value between a - and a + button that move it by ten.
 */
public class Slider extends Container {

    private final RangedValueModel model;
    private final Label value;
    private long lastVersion = -1;

    public Slider( final RangedValueModel model, ElementId elementId ) {
        super(elementId);
        this.model = model;
        addChild(new ActionButton(new Step("-", -10), new ElementId("slider.button")));
        value = addChild(new Label("", new ElementId("slider.value")), 1);
        addChild(new ActionButton(new Step("+", 10), new ElementId("slider.button")), 2);
    }

    @Override
    public void updateLogicalState( float tpf ) {
        if( model.getVersion() != lastVersion ) {
            lastVersion = model.getVersion();
            value.setText(String.format(" %3d ", Math.round(model.getValue())));
        }
        super.updateLogicalState(tpf);
    }

    private class Step extends Action {
        private final double delta;

        public Step( String name, double delta ) {
            super(name);
            this.delta = delta;
        }

        @Override
        public void execute( Button source ) {
            model.setValue(model.getValue() + delta);
        }
    }
}
