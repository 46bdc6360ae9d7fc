/*
 * Checks that players created through PlayerDbState are written to its file and read back, in
 * creation order, by a new state on the same file.
 */
package com.syrinia.mattacks;

import com.syrinia.mattacks.db.Player;
import com.syrinia.mattacks.db.PlayerDatabase;
import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class PlayerDbStateTest {

    private static List<String> names( PlayerDbState state ) {
        List<String> result = new ArrayList<String>();
        for( Player p : state.getPlayers() ) {
            result.add(p.getName());
        }
        return result;
    }

    @Test
    public void playersAreKeptBetweenRuns() throws Exception {
        // Adding ".new" to a fresh temp name gives a path where no file exists yet, so the
        // database starts empty.
        File file = new File(File.createTempFile("players", ".txt").getPath() + ".new");
        file.deleteOnExit();

        PlayerDbState state = new PlayerDbState(new PlayerDatabase(file));
        // Called directly with no Application, outside any state manager.
        state.initialize(null);
        state.createPlayer("Ada");
        state.createPlayer("Bo");
        assertEquals(Arrays.asList("Ada", "Bo"), names(state));

        // A second database on the same file must read the names back in creation order.
        PlayerDbState again = new PlayerDbState(new PlayerDatabase(file));
        again.initialize(null);
        assertEquals(Arrays.asList("Ada", "Bo"), names(again));
    }
}
