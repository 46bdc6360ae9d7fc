/*
 * Keeps achievement rules in insertion order and indexes them by type, so callers can fetch every
 * rule of one type without scanning all of them.
 */
package com.syrinia.mattacks.achievement;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class AchievementRules extends AbstractSet<AchievementRule> {

    private final Set<AchievementRule> set = new LinkedHashSet<>();
    private final Multimap<AchievementType, AchievementRule> index = ArrayListMultimap.create();

    public AchievementRules() {
    }

    public Collection<AchievementRule> getRules( AchievementType type ) {
        // Guava returns an empty collection for a type with no rules, not null.
        return index.get(type);
    }

    @Override
    public boolean add( AchievementRule rule ) {
        // AchievementRule does not override equals, so only the same instance counts as a
        // duplicate; two rules with equal type and name are both kept and indexed.
        if( set.add(rule) ) {
            System.out.println("Added rule:" + rule );
            index.put( rule.getType(), rule );
            return true;
        }
        return false;
    }

    @Override
    public Iterator<AchievementRule> iterator() {
        return set.iterator();
    }

    @Override
    public int size() {
        return set.size();
    }

}
