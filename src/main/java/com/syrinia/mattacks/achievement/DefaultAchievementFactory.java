/*
 * Builds an Achievement for the rule it was created with: the score and description come from the
 * rule, the score multiplier from the context's "level" object, and the remaining fields from
 * context entries chosen by the rule type.
 */
package com.syrinia.mattacks.achievement;

import com.google.common.base.Function;
import com.syrinia.mattacks.Level;

public class DefaultAchievementFactory implements Function<AchievementContext, Achievement> {

    private AchievementRule rule;

    public DefaultAchievementFactory( AchievementRule rule ) {
        this.rule = rule;
    }

    @Override
    public Achievement apply( AchievementContext context ) {
        Achievement result = new Achievement(rule.getType(), rule.getName());

        result.score = rule.getScore();
        result.description = rule.getDescription();
        Level level = context.get("level");
        result.scoreMultiplier = level.getScoreMultiplier();

        // Each type also fills in the fields of all broader types below it
        switch( rule.getType() ) {
            // The cases fall through: a Daily rule sets day, week and month but leaves level and
            // category null, while a Monthly rule sets only month.
            case Level:
                result.level = context.get("levelName");
            case Category:
                result.category = context.get("category");
            case Daily:
                result.day = context.get("day");
            case Weekly:
                result.week = context.get("week");
            case Monthly:
                result.month = context.get("month");
        }

        return result;
    }

}
