/*
 * Checks that OptionConfigurationState saves changed sound settings to a Preferences node and that
 * a new state reads them back into the shared SoundSettings.
 */
package com.syrinia.mattacks;

import org.junit.After;
import org.junit.Test;

import java.util.prefs.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class OptionConfigurationStateTest {

    /**
     * A node of its own so the test does not touch the game's saved options.
     */
    private static final String NODE = "MathAttackTest";

    @After
    public void removeNode() throws Exception {
        // SoundSettings is shared static state, so the music setting is restored as well as the
        // saved node removed.
        Preferences.userRoot().node(NODE).removeNode();
        SoundSettings.getMusicOnVo().setChecked(true);
    }

    @Test
    public void changesAreSavedAndReadBack() throws Exception {
        OptionConfigurationState options = new OptionConfigurationState(NODE);
        options.update(0);

        // As the panel's checkbox and slider change them
        SoundSettings.getMusicOnVo().setChecked(false);
        SoundSettings.getEffectsVo().setObject(0.2f);
        // The state checks for changes each second and saves a second after one
        for( int i = 0; i < 25; i++ ) {
            options.update(0);
            Thread.sleep(100);
        }

        // Both values are overwritten first so the asserts can only pass if the new state's
        // constructor loads the saved ones.
        SoundSettings.getMusicOnVo().setChecked(true);
        SoundSettings.setEffectsVolume(0.5f);
        new OptionConfigurationState(NODE);
        assertFalse(SoundSettings.getMusicOnVo().isChecked());
        assertEquals(0.2f, SoundSettings.getEffectsVolume(), 0.001f);
    }
}
