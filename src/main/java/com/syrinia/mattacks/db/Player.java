/*
 * Immutable holder for one player's name, which PlayerDatabase saves as a single line of its file.
 */
package com.syrinia.mattacks.db;

/**
 *  A player of the game.
 */
public class Player {

    private final String name;

    public Player( String name ) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Player[" + name + "]";
    }
}
