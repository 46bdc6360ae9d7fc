/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur.component;

import com.jme3.math.Vector3f;
import com.jme3.scene.Node;
import com.syrinia.lemur.Axis;
import com.syrinia.lemur.FillMode;
import com.syrinia.lemur.Panel;

import java.util.ArrayList;
import java.util.List;

/**
 *  Lays out a container's children in a grid: each column as wide as its widest
 *  child and each row as tall as its tallest.
 */
public class SpringGridLayout {

    private final List<Object[]> cells = new ArrayList<Object[]>();
    private int lastRow = -1;

    public SpringGridLayout() {
    }

    public SpringGridLayout( Axis major, Axis minor, FillMode majorFill, FillMode minorFill ) {
    }

    /**
     *  No constraint: a new row; one int: that column of the last row; two ints: row, column.
     */
    public void addChild( Node child, Object... constraints ) {
        int row = lastRow + 1;
        int col = 0;
        if( constraints.length == 1 ) {
            row = Math.max(lastRow, 0);
            col = (Integer)constraints[0];
        } else if( constraints.length == 2 ) {
            row = (Integer)constraints[0];
            col = (Integer)constraints[1];
        }
        lastRow = Math.max(lastRow, row);
        cells.add(new Object[] { child, row, col });
    }

    public void removeChild( Node child ) {
        for( Object[] cell : cells ) {
            if( cell[0] == child ) {
                cells.remove(cell);
                return;
            }
        }
    }

    private static Vector3f preferredSize( Object[] cell ) {
        return cell[0] instanceof Panel ? ((Panel)cell[0]).getPreferredSize() : new Vector3f();
    }

    private float[][] measure() {
        float[] widths = new float[cells.size() + 1];
        float[] heights = new float[lastRow + 2];
        for( Object[] cell : cells ) {
            Vector3f pref = preferredSize(cell);
            int row = (Integer)cell[1];
            int col = (Integer)cell[2];
            widths[col] = Math.max(widths[col], pref.x);
            heights[row] = Math.max(heights[row], pref.y);
        }
        return new float[][] { widths, heights };
    }

    public Vector3f getPreferredSize() {
        Vector3f result = new Vector3f();
        float[][] sizes = measure();
        for( float w : sizes[0] ) {
            result.x += w;
        }
        for( float h : sizes[1] ) {
            result.y += h;
        }
        return result;
    }

    /**
     *  Places the children, the grid's top-left corner at x, y.
     */
    public void reshape( float x, float y ) {
        float[][] sizes = measure();
        for( Object[] cell : cells ) {
            int row = (Integer)cell[1];
            int col = (Integer)cell[2];
            float cx = x;
            for( int i = 0; i < col; i++ ) {
                cx += sizes[0][i];
            }
            float cy = y;
            for( int i = 0; i < row; i++ ) {
                cy -= sizes[1][i];
            }
            Node child = (Node)cell[0];
            child.setLocalTranslation(cx, cy, 0.05f);
            if( child instanceof Panel ) {
                ((Panel)child).setSize(new Vector3f(sizes[0][col], sizes[1][row], 0));
            }
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + cells.size() + " children]";
    }
}
