/*
 * Holds one achievement definition: its fixed type and name, plus a description, score, qualifying
 * predicate and factory that can all be changed after construction.
 */
package com.syrinia.mattacks.achievement;

import com.google.common.base.Function;
import com.google.common.base.Predicate;

public class AchievementRule {

    private final AchievementType type;
    private final String name;
    private String description;
    /**
     * Stays null until setRule is called.
     */
    private Predicate<AchievementContext> rule;
    private Function<AchievementContext, Achievement> factory;
    private int score;

    public AchievementRule( AchievementType type, String name ) {
        this.type = type;
        this.name = name;
        // The default factory keeps a reference to this rule and reads the score and description
        // each time it is applied, so setScore or setDescription called later still affect what it
        // produces.
        this.factory = new DefaultAchievementFactory(this);
    }

    public AchievementType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setDescription( String description ) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setScore( int score ) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public void setRule( Predicate<AchievementContext> rule ) {
        this.rule = rule;
    }

    public Predicate<AchievementContext> getRule() {
        return rule;
    }

    public void setFactory( Function<AchievementContext, Achievement> factory ) {
        this.factory = factory;
    }

    public Function<AchievementContext, Achievement> getFactory() {
        return factory;
    }

    @Override
    public String toString() {
        // Shows only type and name; description, score and predicate are left out.
        return getClass().getSimpleName() + "[" + type + ":" + name + "]";
    }
}
