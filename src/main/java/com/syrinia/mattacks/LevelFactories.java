/*
 * Builds LevelFactory objects from fixed level settings. Each createLevel call asks a
 * ProblemSetFactory for a new list of problems and wraps it in a Level.
 */
package com.syrinia.mattacks;

import com.syrinia.mattacks.es.FlashCard;
import com.syrinia.mattacks.es.ModelType;

import java.util.List;

/**
 *  Utility class for creating simple factories
 */
public class LevelFactories {

    /**
     * Returns a factory that keeps the given values and calls factory.createProblems(total) each
     * time a level is created.
     */
    public static LevelFactory standard( String category, String name, String description,
                                         ModelType type, int lanes, float speed,
                                         int total,
                                         ProblemSetFactory factory ) {
        return new DefaultFactory(category, name, description, type, lanes, speed, total, factory);
    }

    /**
     * Immutable after construction; getCategory and getName answer without generating any
     * problems.
     */
    private static class DefaultFactory implements LevelFactory {
        private String category;
        private String name;
        private String description;
        private ModelType type;
        private int lanes;
        private float speed;
        private int total;
        private ProblemSetFactory factory;

        public DefaultFactory( String category, String name, String description,
                               ModelType type, int lanes, float speed,
                               int total,
                               ProblemSetFactory factory ) {
            this.category = category;
            this.name = name;
            this.description = description;
            this.type = type;
            this.lanes = lanes;
            this.speed = speed;
            this.total = total;
            this.factory = factory;
        }

        @Override
        public String getCategory() {
            return category;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public Level createLevel() {
            // Called on every createLevel, so replaying a level gets a newly generated problem set
            // of total cards.
            List<FlashCard> problems = factory.createProblems(total);
            // The final argument is always 1 for levels made here.
            return new Level( category, name, description, problems, lanes, type, speed, 1 );
        }
    }

}
