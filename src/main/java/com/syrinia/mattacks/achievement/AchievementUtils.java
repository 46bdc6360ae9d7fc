/*
 * Reduces a collection of achievements to the highest-scoring one per id, skipping those without
 * an id.
 */
package com.syrinia.mattacks.achievement;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class AchievementUtils {

    public static Collection<Achievement> best( Collection<Achievement> all ) {
        Map<String,Achievement> best = new LinkedHashMap<>();
        for( Achievement a : all ) {
            String id = a.getId();
            if( id == null ) {
                continue;
            }
            Achievement b = best.get(id);
            if( b == null ) {
                best.put(id, a);
                continue;
            }
            // The strict comparison keeps the earlier entry on a tie: for scores 5, 8, 8 under one
            // id, the first 8 survives. Results come out in first-seen id order.
            if( a.score > b.score ) {
                best.put( id, a );
            }
        }
        return best.values();
    }


}
