package com.syrinia.mattacks;

import com.jme3.app.Application;
import com.jme3.app.state.BaseAppState;
import com.syrinia.mattacks.db.Player;
import com.syrinia.mattacks.db.PlayerDatabase;

import java.util.List;

/**
 *  Hosts an attached player database.
 */
public class PlayerDbState extends BaseAppState {
    private final PlayerDatabase playerDb;

    public PlayerDbState() {
        this(PlayerDatabase.createDefault());
    }

    public PlayerDbState( PlayerDatabase playerDb ) {
        this.playerDb = playerDb;
    }
    
    /**
     *  Returns the list of all the players in
     *  the database.
     */
    public List<Player> getPlayers() {
        return playerDb.getPlayers();
    }
    
    /**
     *  Creates a new player with the specified name.
     */
    public Player createPlayer( String name ) {
        return playerDb.createPlayer(name);
    }
    
    @Override
    protected void initialize(Application app) {
        playerDb.initialize();
    }

    @Override
    protected void cleanup(Application app) {
    }

    @Override
    protected void onEnable() {
    }

    @Override
    protected void onDisable() {
    }
}
