/*
 * A mutable achievement record whose type decides which of its day, week, month, category and
 * level fields make up its identity key and title. matches checks a record against a rule's type
 * and name and the current day and week strings. equals and hashCode give value equality over
 * every field except scoreMultiplier, so two records built separately with the same fields count
 * as one entry in a set.
 */
package com.syrinia.mattacks.achievement;

import java.util.Objects;

public class Achievement {

    public AchievementType type;
    public String name;
    public String description;
    public String level;
    public String category;
    public String day;
    public String week;
    public String month;
    public int score;
    public int scoreMultiplier;

    public Achievement() {
    }

    public Achievement( AchievementType type, String name ) {
        this.type = type;
        this.name = name;
    }

    /**
     * Type and name must match the rule exactly. Day and week only narrow the match when they are
     * set, so a record with null day and week matches in any period, while a record with day
     * "12:3" fails once today is any other string.
     */
    public boolean matches( AchievementRule rule, String thisWeek, String today ) {
        if( type != rule.getType() ) {
            return false;
        }
        if( !Objects.equals(name, rule.getName()) ) {
            return false;
        }
        if( day != null ) {
            if( !Objects.equals(day, today) ) {
                return false;
            }
        }
        if( week != null ) {
            if( !Objects.equals(week, thisWeek) ) {
                return false;
            }
        }
        return true;
    }

    /**
     * Parts are joined with ':', so a Level record with day "12:3", category "A" and level "B"
     * gives "12:3:A:B". A null part is printed as "null" by string concatenation.
     */
    public String getId() {
        switch( type ) {
            case Level:
                return day + ":" + category + ":" + level;
            case Category:
                return day + ":" + category;
            case Daily:
                return day;
            case Weekly:
                return week;
            case Monthly:
                return month;
            default:
                return "Unknown";
        }
    }

    /**
     * Unlike getId, the day is left out here, so Level and Category titles look the same for every
     * day.
     */
    public String getTypeTitle() {
        switch( type ) {
            case Level:
                return category + ":" + level;
            case Category:
                return "Category:" + category;
            case Daily:
                return "Daily";
            case Weekly:
                return "Weekly";
            case Monthly:
                return "Monthly";
            default:
                return "Unknown";
        }
    }

    /**
     * Returns null instead of a string containing "null" when either part is missing.
     */
    public String getFullLevel() {
        if( category == null || level == null ) {
            return null;
        }
        return category + ":" + level;
    }

    /**
     * The type title goes on the first line and the name on the second, for example "Daily" then a
     * newline then the name.
     */
    public String getMessage() {
        StringBuilder sb = new StringBuilder();

        sb.append( getTypeTitle() );
        if( sb.length() > 0 ) {
            sb.append( "\n" );
        }
        sb.append( name );

        return sb.toString();
    }

    /**
     * This is an int product that wraps on overflow. The no-arg constructor leaves scoreMultiplier
     * at 0, so the total stays 0 until it is set; for example 10 * 3 gives 30.
     */
    public int getTotalScore() {
        return score * scoreMultiplier;
    }

    /**
     * scoreMultiplier is not compared, so records that differ only in their multiplier are equal.
     * The classes must be identical, so a subclass instance never equals a base instance.
     */
    @Override
    public boolean equals( Object o ) {
        if( o == this ) {
            return true;
        }
        if( o == null || o.getClass() != getClass() ) {
            return false;
        }
        Achievement other = (Achievement)o;
        if( other.type != type ) {
            return false;
        }
        if( !Objects.equals(name, other.name) ) {
            return false;
        }
        if( !Objects.equals(level, other.level) ) {
            return false;
        }
        if( !Objects.equals(category, other.category) ) {
            return false;
        }
        if( !Objects.equals(day, other.day) ) {
            return false;
        }
        if( !Objects.equals(week, other.week) ) {
            return false;
        }
        if( !Objects.equals(month, other.month) ) {
            return false;
        }
        if( score != other.score ) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // This uses the same fields as equals, so equal records hash alike. Because the fields are
        // public and mutable, changing one after the record is added to a hashed set leaves it
        // stored under its old hash.
        return Objects.hash( type, name, level, category, day, week, month, score );
    }

    /**
     * week is never printed here, while month, day, category and level appear only when they are
     * non-null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder( "Achievement[" );

        sb.append( "type=" );
        sb.append( type );
        sb.append( ", name=" );
        sb.append( name );
        if( month != null ) {
            sb.append( ", month=" );
            sb.append( month );
        }
        if( day != null ) {
            sb.append( ", day=" );
            sb.append( day );
        }
        if( category != null ) {
            sb.append( ", category=" );
            sb.append( category );
        }
        if( level != null ) {
            sb.append( ", level=" );
            sb.append( level );
        }
        sb.append( ", score=" );
        sb.append( score );
        sb.append( ", scoreMultiplier=" );
        sb.append( scoreMultiplier );
        sb.append( "]" );

        return sb.toString();
    }
}
