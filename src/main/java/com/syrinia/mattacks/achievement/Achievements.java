/*
 * Stores earned achievements as a set, with a per-type index and a version counter. Every
 * successful add and every clear bumps the counter, which getVersion reports and on which
 * createReference builds its references. Lookups either scan the whole set through each
 * achievement's own matches check, or scan one type's list and pick the highest score among exact
 * field matches.
 */
package com.syrinia.mattacks.achievement;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.syrinia.lemur.core.VersionedObject;
import com.syrinia.lemur.core.VersionedReference;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public class Achievements extends AbstractSet<Achievement> implements VersionedObject<Achievements> {

    private final Set<Achievement> set = new HashSet<>();
    private final Multimap<AchievementType, Achievement> index = ArrayListMultimap.create();
    private long version;

    public Achievements() {
    }

    /**
     * A linear scan that returns true as soon as any stored achievement's matches accepts the
     * rule, week and day.
     */
    public boolean hasProductFor( AchievementRule rule, String week, String day ) {
        for( Achievement a : set ) {
            if( a.matches( rule, week, day ) ) {
                return true;
            }
        }
        return false;
    }

    public Collection<Achievement> getType( AchievementType type ) {
        return index.get( type );
    }

    public Achievement getLevelAchievement( String category, String level, String day ) {
        Achievement best = null;
        for( Achievement a : index.get(AchievementType.Level) ) {
            // Objects.equals lets a null argument match only achievements whose field is also
            // null.
            if( Objects.equals( category, a.category )
                    && Objects.equals( level, a.level )
                    && Objects.equals( day, a.day ) ) {
                // The strict comparison keeps the first of equal scores; null is returned when
                // nothing matches.
                if( best == null || a.score > best.score ) {
                    best = a;
                }
            }
        }
        return best;
    }

    public Achievement getCategoryAchievement( String category, String day ) {
        Achievement best = null;
        for( Achievement a : index.get(AchievementType.Category) ) {
            if( Objects.equals( category, a.category )
                    && Objects.equals( day, a.day ) ) {
                if( best == null || a.score > best.score ) {
                    best = a;
                }
            }
        }
        return best;
    }

    @Override
    public boolean add( Achievement a ) {
        if( set.add( a ) ) {
            index.put( a.type, a );
            // Only a newly added element changes the version, so adding one that is already
            // present leaves it untouched.
            version++;
            return true;
        }
        return false;
    }

    @Override
    public void clear() {
        set.clear();
        index.clear();
        // The version is bumped even when the set was already empty.
        version++;
    }

    @Override
    public Iterator<Achievement> iterator() {
        return set.iterator();
    }

    @Override
    public int size() {
        return set.size();
    }

    @Override
    public long getVersion() {
        return version;
    }

    @Override
    public Achievements getObject() {
        return this;
    }

    @Override
    public VersionedReference<Achievements> createReference() {
        return new VersionedReference<>(this);
    }
}
