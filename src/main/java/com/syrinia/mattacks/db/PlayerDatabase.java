/*
 * Keeps players in a list mirrored in a UTF-8 text file, one name a line. Call initialize before
 * use: it clears the list, creates the file when missing and loads each non-empty line as a
 * player. createPlayer adds to the list and then rewrites the whole file through save. I/O
 * failures are rethrown as RuntimeException.
 */
package com.syrinia.mattacks.db;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *  The players, kept in a text file with one name a line.
 */
public class PlayerDatabase {

    private final File file;
    private final List<Player> players = new ArrayList<Player>();

    public PlayerDatabase( File file ) {
        this.file = file;
    }

    /**
     *  Returns the database kept in the user's home folder.
     */
    public static PlayerDatabase createDefault() {
        return new PlayerDatabase(new File(System.getProperty("user.home"), ".mathattacks-players.txt"));
    }

    /**
     *  Reads the players, creating the file when it is missing.
     */
    public void initialize() {
        players.clear();
        try {
            if( !file.exists() ) {
                // Saving the still-empty list writes an empty file, so the read below succeeds on
                // a first run.
                save();
            }
            for( String name : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) ) {
                // Empty lines are skipped, but a line of only spaces still becomes a player.
                if( !name.isEmpty() ) {
                    players.add(new Player(name));
                }
            }
        } catch( IOException e ) {
            throw new RuntimeException("Error reading players from:" + file, e);
        }
    }

    public List<Player> getPlayers() {
        return Collections.unmodifiableList(players);
    }

    public Player createPlayer( String name ) {
        Player result = new Player(name);
        // The player is added before saving, so if the write fails it stays in memory but not on
        // disk.
        players.add(result);
        try {
            save();
        } catch( IOException e ) {
            throw new RuntimeException("Error saving players to:" + file, e);
        }
        return result;
    }

    private void save() throws IOException {
        List<String> names = new ArrayList<String>();
        for( Player p : players ) {
            names.add(p.getName());
        }
        // Replaces the old file contents entirely, so names not in the list are lost.
        Files.write(file.toPath(), names, StandardCharsets.UTF_8);
    }
}
