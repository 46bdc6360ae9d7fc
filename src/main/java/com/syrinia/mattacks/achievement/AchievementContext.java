/*
 * A string-keyed map that holds the inputs for achievement evaluation, together with a rule list
 * and the set of achievements earned so far. Rules read the map through the typed get. When a rule
 * fires, its factory builds an achievement, and the evaluate methods add it to the earned set and
 * report whether it was new. setup stores filtered views of the earned set under fixed keys, and
 * those views depend on the "level", "category", "day", "week" and "month" entries, so these must
 * be put before setup runs. Today and this week come from the default Calendar.
 */
package com.syrinia.mattacks.achievement;

import com.google.common.base.Predicate;
import com.google.common.collect.Sets;
import com.syrinia.mattacks.Level;

import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 *  Context for achievement evaluation.
 *
 */
public class AchievementContext extends HashMap<String,Object> {

    private final AchievementRules rules = new AchievementRules();

    /**
     * This holds the earned achievements. Achievement equality decides duplicates, so a rule that
     * fires again and builds the same fields adds nothing.
     */
    private final Achievements set = new Achievements();

    public AchievementContext() {
    }

    /**
     * Sets.filter returns live views, so the stored collections show achievements added later. A
     * key that was missing at setup time stores a fixed empty set, which stays empty even if the
     * key is put afterwards.
     */
    public void setup() {

        put( "levelAchievements", getLevelAchievements() );
        put( "categoryAchievements", getCategoryAchievements() );
        put( "dayAchievements", getDayAchievements() );
        put( "weekAchievements", getWeekAchievements() );
        put( "monthAchievements", getMonthAchievements() );
    }

    /**
     * The result is week of year, then ':', then day of week, with Sunday counted as 1. For
     * example, Tuesday of week 12 gives "12:3". The string carries no year, so it repeats every
     * year.
     */
    public String getToday() {
        Calendar cal = Calendar.getInstance();
        int week = cal.get(Calendar.WEEK_OF_YEAR);
        int day = cal.get(Calendar.DAY_OF_WEEK);
        return week + ":" + day;
    }

    public String getThisWeek() {
        Calendar cal = Calendar.getInstance();
        int week = cal.get(Calendar.WEEK_OF_YEAR);
        return String.valueOf(week);
    }

    /**
     * The cast is unchecked, so a stored value of the wrong type only fails, with
     * ClassCastException, when the caller assigns it.
     */
    @SuppressWarnings("unchecked")
    public <T> T get( String key ) {
        return (T)super.get(key);
    }

    /**
     * The filter uses today's computed day string, not the map's "day" entry.
     */
    public Collection<Achievement> getLevelAchievements() {
        Level level = get("level");
        if( level == null ) {
            return Collections.<Achievement>emptySet();
        }
        return Sets.filter( set, new LevelFilter(level, getToday() ) );
    }

    public Collection<Achievement> getCategoryAchievements() {
        String cat = get("category");
        if( cat == null ) {
            return Collections.<Achievement>emptySet();
        }
        return Sets.filter( set, new CategoryFilter(cat, getToday() ) );
    }

    public Collection<Achievement> getDayAchievements() {
        String day = get("day");
        if( day == null ) {
            return Collections.<Achievement>emptySet();
        }
        return Sets.filter( set, new DayFilter(day) );
    }

    public Collection<Achievement> getWeekAchievements() {
        String week = get("week");
        if( week == null ) {
            return Collections.<Achievement>emptySet();
        }
        return Sets.filter( set, new WeekFilter(week) );
    }

    public Collection<Achievement> getMonthAchievements() {
        String month = get("month");
        if( month == null ) {
            return Collections.<Achievement>emptySet();
        }
        return Sets.filter( set, new MonthFilter(month) );
    }

    public Collection<Achievement> getBestAchievements() {
        return AchievementUtils.best(set);
    }

    public boolean evaluateRules( AchievementType type ) {
        return evaluateRules(type, null);
    }

    /**
     * Only rules of the given type are tried. The method returns true only if at least one built
     * achievement was not already in the set, and added, when it is non-null, receives just those
     * new achievements in the order they were built.
     */
    public boolean evaluateRules( AchievementType type, List<Achievement> added ) {
        boolean result = false;
        for( AchievementRule rule : rules.getRules(type) ) {
            if( rule.getRule().apply(this) ) {
                Achievement a = rule.getFactory().apply(this);
                if( set.add(a) ) {
                    System.out.println("New achievement:" + a);
                    result = true;
                    if( added != null ) {
                        added.add(a);
                    }
                }
            }
        }
        return result;
    }

    public boolean evaluateOtherRules( AchievementType skip ) {
        return evaluateOtherRules( skip, null );
    }

    /**
     * This works like evaluateRules, but it tries every rule whose type differs from skip instead
     * of the rules of one type.
     */
    public boolean evaluateOtherRules( AchievementType skip, List<Achievement> added ) {
        boolean result = false;
        for( AchievementRule rule : rules ) {
            if( rule.getType() == skip ) {
                continue;
            }
            if( rule.getRule().apply(this) ) {
                Achievement a = rule.getFactory().apply(this);
                if( set.add(a) ) {
                    System.out.println("New achievement:" + a);
                    result = true;
                    if( added != null ) {
                        added.add(a);
                    }
                }
            }
        }
        return result;
    }

    public AchievementRules getRules() {
        return rules;
    }

    public Achievements getAchievements() {
        return set;
    }

    /**
     * This compares only the level name and the day, not the category, so levels with the same
     * name in different categories both pass.
     */
    private static class LevelFilter implements Predicate<Achievement> {

        private final String name;
        private final String day;

        public LevelFilter( Level level, String day ) {
            this.name = level.getName();
            this.day = day;
        }

        @Override
        public boolean apply( Achievement a ) {
            return Objects.equals( a.level, name ) && Objects.equals( a.day, day );
        }
    }

    /**
     * This matches the category by exact string equality and restricts it to today's day.
     */
    private static class CategoryFilter implements Predicate<Achievement> {

        private final String name;
        private final String day;

        public CategoryFilter( String name, String day ) {
            this.name = name;
            this.day = day;
        }

        @Override
        public boolean apply( Achievement a ) {
            return Objects.equals( a.category, name ) && Objects.equals( a.day, day );
        }
    }

    /**
     * An achievement with a null day never passes, because the key it is compared with is
     * non-null.
     */
    private static class DayFilter implements Predicate<Achievement> {

        private final String name;

        public DayFilter( String name ) {
            this.name = name;
        }

        @Override
        public boolean apply( Achievement a ) {
            return Objects.equals( a.day, name );
        }
    }

    /**
     * This needs an exact match on the week string, so achievements without a week are excluded.
     */
    private static class WeekFilter implements Predicate<Achievement> {

        private final String name;

        public WeekFilter( String name ) {
            this.name = name;
        }

        @Override
        public boolean apply( Achievement a ) {
            return Objects.equals( a.week, name );
        }
    }

    /**
     * This needs an exact match on the month string, so achievements without a month are excluded.
     */
    private static class MonthFilter implements Predicate<Achievement> {

        private final String name;

        public MonthFilter( String name ) {
            this.name = name;
        }

        @Override
        public boolean apply( Achievement a ) {
            return Objects.equals( a.month, name );
        }
    }
}
