/*
 * Holds one level's fixed settings: flash-card problems, lane count, model type, speed and score
 * multiplier. Everything is set once by the constructor, which also builds a display title; there
 * are no setters.
 */
package com.syrinia.mattacks;

import com.syrinia.mattacks.es.FlashCard;
import com.syrinia.mattacks.es.ModelType;

import java.util.ArrayList;
import java.util.List;

/**
 *  A level definition.
 *
 *  @see LevelFactory
 */
public class Level {
    private String category;
    private String name;
    private String title;
    private String message;
    private int lanes;
    private List<FlashCard> problems;
    private ModelType type;
    private float speed;
    private int scoreMultiplier;

    public Level( String category, String name, String message, List<FlashCard> problems, int lanes,
                  ModelType type, float speed, int scoreMultiplier ) {
        this.category = category;
        this.name = name;
        // The title joins both parts with a colon, so category "Add" and name "1" give "Add:1"; a
        // null part appears as "null".
        this.title = category + ":" + name;
        this.message = message;
        // Copying means later edits to the caller's list don't reach this level; a null list
        // throws NullPointerException.
        this.problems = new ArrayList<FlashCard>(problems);
        this.lanes = lanes;
        this.type = type;
        this.speed = speed;
        this.scoreMultiplier = scoreMultiplier;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public int getLanes() {
        return lanes;
    }

    /**
     * Returns the internal copy itself, so changes made through it do alter this level.
     */
    public List<FlashCard> getProblems() {
        return problems;
    }

    /**
     * Returns the model type given to the constructor.
     */
    public ModelType getShipType() {
        return type;
    }

    public float getSpeed() {
        return speed;
    }

    public int getScoreMultiplier() {
        return scoreMultiplier;
    }
}
