package com.syrinia.mattacks;

import com.jme3.input.KeyInput;
import com.syrinia.lemur.input.FunctionId;
import com.syrinia.lemur.input.InputMapper;

/**
 *  The game's input functions and their keys.
 */
public class MainFunctions {

    public static final String IN_GAME = "In Game";
    public static final String IN_POPUP = "In Popup";

    public static final FunctionId F_PAUSE = new FunctionId(IN_GAME, "Pause");
    public static final FunctionId F_EXIT_POPUP = new FunctionId(IN_POPUP, "Exit Popup");

    public static void initializeDefaultMappings( InputMapper inputMapper ) {
        inputMapper.map(F_PAUSE, KeyInput.KEY_P);
        inputMapper.map(F_EXIT_POPUP, KeyInput.KEY_ESCAPE);

        // Only live while a popup turns it on
        inputMapper.deactivateGroup(IN_POPUP);
    }
}
