/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur;

import com.jme3.font.BitmapFont;
import com.jme3.font.BitmapText;
import com.jme3.math.Vector3f;
import com.syrinia.lemur.component.IconComponent;
import com.syrinia.lemur.style.ElementId;

/**
 *  A panel showing a line of text in jME's default font, with an optional icon.
 */
public class Label extends Panel {

    private final BitmapText text;
    private IconComponent icon;

    public Label( String s ) {
        this(s, new ElementId("label"));
    }

    public Label( String s, ElementId elementId ) {
        super(elementId);
        // Each label always uses jME's default font. The library's labels take their font from the
        // style for their element id, which this stub never looks up.
        BitmapFont font = GuiGlobals.getInstance().getAssetManager().loadFont("Interface/Fonts/Default.fnt");
        text = new BitmapText(font);
        text.setText(s);
        text.setLocalTranslation(0, 0, 0.01f);
        attachChild(text);
    }

    public void setText( String s ) {
        text.setText(s);
    }

    public void setFontSize( float size ) {
        text.setSize(size);
    }

    public void setIcon( IconComponent icon ) {
        if( this.icon != null ) {
            this.icon.removeFromParent();
        }
        this.icon = icon;
        if( icon != null ) {
            attachChild(icon);
        }
        arrange(getSize());
    }

    @Override
    protected Vector3f calculatePreferredSize() {
        float width = text.getText().isEmpty() ? 0 : text.getLineWidth();
        float height = text.getText().isEmpty() && icon != null ? 0 : Math.max(text.getLineHeight(), text.getHeight());
        if( icon != null ) {
            width += icon.getFullWidth();
            height = Math.max(height, icon.getFullHeight());
        }
        return new Vector3f(width, height, 0);
    }

    @Override
    protected void arrange( Vector3f size ) {
        float x = 0;
        if( icon != null ) {
            float h = Math.max(size.y, icon.getFullHeight());
            if( icon.getHAlignment() == HAlignment.Right ) {
                icon.place(Math.max(size.x, getPreferredSize().x) - icon.getFullWidth(), h);
            } else {
                icon.place(0, h);
                x = icon.getFullWidth();
            }
        }
        text.setLocalTranslation(x, 0, 0.01f);
    }

    @Override
    protected void applyAlpha( float alpha ) {
        super.applyAlpha(alpha);
        text.setAlpha(alpha);
        if( icon != null ) {
            icon.setAlpha(alpha);
        }
    }
}
