// The achievement rules, added to the binding 'rules'.  Each test reads the
// context of a finished level: hits, misses, level, category and the
// achievements so far of this level, category, day and week.
import com.google.common.base.Predicate
import com.syrinia.mattacks.achievement.AchievementRule
import com.syrinia.mattacks.achievement.AchievementType

def rule( type, String name, String description, int score, Closure test ) {
    def r = new AchievementRule(type, name)
    r.description = description
    r.score = score
    r.rule = test as Predicate
    binding.rules.add(r)
}

// Distinct finished levels among some achievements, told apart by the key
def finished( achievements, Closure key ) {
    achievements.findAll { it.type == AchievementType.Level }.collect(key).unique().size()
}

rule(AchievementType.Level, "Finished", "Finish the level", 1) { true }
rule(AchievementType.Level, "Half Right", "Answer at least half right", 2) { it.hits * 2 >= it.hits + it.misses }
rule(AchievementType.Level, "Three Quarters", "Answer three quarters right", 3) { it.hits * 4 >= (it.hits + it.misses) * 3 }
rule(AchievementType.Level, "Nine Tenths", "Answer nine tenths right", 4) { it.hits * 10 >= (it.hits + it.misses) * 9 }
rule(AchievementType.Level, "Perfect", "Answer all right", 5) { it.misses == 0 }

rule(AchievementType.Category, "Category Complete", "Finish three levels of a category today", 2) {
    finished(it.categoryAchievements) { it.level } >= 3
}
rule(AchievementType.Daily, "Daily Goal", "Finish three levels today", 1) {
    finished(it.dayAchievements) { it.fullLevel } >= 3
}
rule(AchievementType.Weekly, "Weekly Goal", "Finish ten levels this week", 1) {
    finished(it.weekAchievements) { it.id } >= 10
}
