/*
 * Loads the achievement rules once, in the constructor, by running a Groovy script with the
 * context's rule set bound as "rules". Each call to levelFinished fills the shared
 * AchievementContext with the finished level's facts and evaluates the level rules against them.
 * The context keeps its state across calls: the rules, the achievements (handed out as versioned
 * references) and the variables put for the last level. The lifecycle methods do nothing.
 */
package com.syrinia.mattacks;

import com.jme3.app.Application;
import com.jme3.app.state.BaseAppState;
import com.syrinia.lemur.core.VersionedReference;
import com.syrinia.mattacks.achievement.Achievement;
import com.syrinia.mattacks.achievement.AchievementContext;
import com.syrinia.mattacks.achievement.AchievementRule;
import com.syrinia.mattacks.achievement.AchievementType;
import com.syrinia.mattacks.achievement.Achievements;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

/**
 *  Holds the achievement rules and what the player has achieved, and turns
 *  each finished level into new achievements.
 */
public class AchievementsState extends BaseAppState {

    private final AchievementContext context = new AchievementContext();

    public AchievementsState() {
        // A null API resource means the ScriptManager runs only the rules script, with no script
        // run before it.
        ScriptManager scripts = new ScriptManager(null);
        scripts.setBinding("rules", context.getRules());
        scripts.runScriptResource("/com/syrinia/mattacks/achievement/rules.groovy");
    }

    public String getToday() {
        return context.getToday();
    }

    public String getThisWeek() {
        return context.getThisWeek();
    }

    public VersionedReference<Achievements> createAchievementsRef() {
        return context.getAchievements().createReference();
    }

    public Collection<AchievementRule> getRules( AchievementType type ) {
        return context.getRules().getRules(type);
    }

    /**
     *  Evaluates the rules for a finished level and returns the achievements it added.
     */
    public List<Achievement> levelFinished( Level level, int hits, int misses ) {
        // Every value is put before setup and evaluation, so the rules see this level's facts and
        // not those left from the previous call.
        context.put("level", level);
        context.put("levelName", level.getName());
        context.put("category", level.getCategory());
        context.put("day", getToday());
        context.put("week", getThisWeek());
        // Calendar months count from 0, so adding 1 gives 1 for January up to 12 for December;
        // like day and week, it is passed as a string.
        context.put("month", String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1));
        context.put("hits", hits);
        context.put("misses", misses);
        context.setup();

        List<Achievement> added = new ArrayList<Achievement>();
        // Both evaluations add to the same list, so the result holds the level rules' achievements
        // followed by those of the other rules.
        context.evaluateRules(AchievementType.Level, added);
        context.evaluateOtherRules(AchievementType.Level, added);
        return added;
    }

    @Override
    protected void initialize( Application app ) {
    }

    @Override
    protected void cleanup( Application app ) {
    }

    @Override
    protected void onEnable() {
    }

    @Override
    protected void onDisable() {
    }
}
