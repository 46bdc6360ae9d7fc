/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur.component;

import com.jme3.scene.Node;

/**
 *  A three by three grid whose cells are named by compass position.
 */
public class BorderLayout extends SpringGridLayout {

    public enum Position {
        North(0, 1), West(1, 0), Center(1, 1), East(1, 2), South(2, 1);

        private final int row;
        private final int col;

        Position( int row, int col ) {
            this.row = row;
            this.col = col;
        }
    }

    @Override
    public void addChild( Node child, Object... constraints ) {
        Position pos = (Position)constraints[0];
        super.addChild(child, pos.row, pos.col);
    }
}
