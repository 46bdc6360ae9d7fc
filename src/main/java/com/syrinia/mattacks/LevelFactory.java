package com.syrinia.mattacks;

/**
 *  Can create Level instances but can also provide
 *  additional information about the generated levels like
 *  their names and categories without un-necessarily generating
 *  them.
 */
public interface LevelFactory {

    public String getCategory();

    public String getName();

    public Level createLevel();

}
