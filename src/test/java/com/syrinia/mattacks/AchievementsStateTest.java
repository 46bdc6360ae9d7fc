/*
 * Tests AchievementsState without starting the game: each test finishes levels of ten problems
 * through levelFinished and then reads the resulting scores and goals back through an Achievements
 * reference taken once at construction. The helpers build a level, report a finish with a given
 * number of hits, and ask whether a goal of a type is met for this week and today.
 */
package com.syrinia.mattacks;

import com.syrinia.mattacks.achievement.Achievement;
import com.syrinia.mattacks.achievement.AchievementRule;
import com.syrinia.mattacks.achievement.AchievementType;
import com.syrinia.mattacks.achievement.AchievementUtils;
import com.syrinia.mattacks.achievement.Achievements;
import com.syrinia.mattacks.es.FlashCard;
import com.syrinia.mattacks.es.ModelType;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AchievementsStateTest {

    /**
     * JUnit makes a new instance for each test method, so every test starts with a fresh state and
     * no earlier finishes.
     */
    private final AchievementsState state = new AchievementsState();
    /**
     * Fetched once, yet the tests read finishes made afterwards through it, so they rely on it
     * reflecting later levelFinished calls.
     */
    private final Achievements achieved = state.createAchievementsRef().get();

    private Level level( String category, String name ) {
        // Ten copies of one card, so bestScore passes hits and 10 - hits as misses.
        return new Level(category, name, "", Collections.nCopies(10, FlashCard.add(1, 1)), 1,
                         new ModelType("Scout"), 10, 1);
    }

    private int bestScore( String category, String name, int hits ) {
        state.levelFinished(level(category, name), hits, 10 - hits);
        return achieved.getLevelAchievement(category, name, state.getToday()).score;
    }

    private boolean has( AchievementType type ) {
        // Only the first rule of the type is checked.
        AchievementRule rule = state.getRules(type).iterator().next();
        return achieved.hasProductFor(rule, state.getThisWeek(), state.getToday());
    }

    @Test
    public void levelScoresFollowTheRules() {
        // Each call uses a new level name so earlier bests cannot mix in; 4, 5, 8, 9 and 10 hits
        // of 10 are expected to score 1 to 5.
        assertEquals(1, bestScore("Addition", "A", 4));
        assertEquals(2, bestScore("Addition", "B", 5));
        assertEquals(3, bestScore("Addition", "C", 8));
        assertEquals(4, bestScore("Subtraction", "A", 9));
        assertEquals(5, bestScore("Subtraction", "B", 10));
    }

    @Test
    public void threeLevelsTodayMeetTheDailyGoal() {
        state.levelFinished(level("Addition", "A"), 10, 0);
        // Addition A is finished a second time here, so after these three finishes only two
        // distinct levels are done and the daily goal is not yet met.
        state.levelFinished(level("Addition", "A"), 3, 7);
        state.levelFinished(level("Subtraction", "A"), 3, 7);
        assertFalse(has(AchievementType.Daily));
        assertFalse(has(AchievementType.Category));

        boolean added = false;
        // The fourth finish adds a third distinct level, and the Daily achievement must be among
        // those this call returns.
        for( Achievement a : state.levelFinished(level("Addition", "B"), 3, 7) ) {
            added |= a.type == AchievementType.Daily;
        }
        assertTrue(added);
        assertTrue(has(AchievementType.Daily));
        assertFalse(has(AchievementType.Category));
        // A third Addition level meets the Category goal, while one day's play is still not enough
        // for Weekly.
        state.levelFinished(level("Addition", "C"), 3, 7);
        assertTrue(has(AchievementType.Category));
        assertFalse(has(AchievementType.Weekly));
    }

    private Achievement goal( AchievementType type, String week, String month ) {
        Achievement a = new Achievement(type, "Goal");
        a.week = week;
        a.month = month;
        return a;
    }

    @Test
    public void weeklyAndMonthlyGoalsKeepTheirPeriod() {
        // Goals of different weeks are separate achievements, so both adds succeed and best keeps
        // both.
        assertTrue(achieved.add(goal(AchievementType.Weekly, "10", "3")));
        assertTrue(achieved.add(goal(AchievementType.Weekly, "11", "3")));
        assertEquals(2, AchievementUtils.best(achieved).size());
        // A Monthly goal with a null week still counts.
        assertEquals(1, AchievementUtils.best(Arrays.asList(goal(AchievementType.Monthly, null, "3"))).size());
    }
}
