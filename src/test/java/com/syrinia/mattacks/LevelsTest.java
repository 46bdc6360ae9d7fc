/*
 * Loads the standard levels from their Groovy scripts and checks each category's level count,
 * order and arithmetic, and checks that the problem factories give right answers and the asked
 * length. Each card's question is parsed back into its two numbers and checked against its answer
 * by category.
 */
package com.syrinia.mattacks;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;
import com.syrinia.es.EntityData;
import com.syrinia.mattacks.es.FlashCard;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LevelsTest {

    private static void assertRight( String category, FlashCard card ) {
        // Questions are expected as "a op b" separated by spaces, so the numbers sit at parts 0
        // and 2.
        String[] parts = card.getQuestion().split(" ");
        int a = Integer.parseInt(parts[0]);
        int b = Integer.parseInt(parts[2]);
        int answer = card.getAnswer();
        switch( category ) {
            case "Addition":
                assertEquals(card.toString(), a + b, answer);
                break;
            case "Subtraction":
                assertEquals(card.toString(), a - b, answer);
                assertTrue(card.toString(), answer >= 0);
                break;
            case "Multiplication":
                assertEquals(card.toString(), a * b, answer);
                break;
            default:
                // Division, and any other category, checks a == answer * b, so only exact
                // quotients pass: "12 / 3" with answer 4 gives 4 * 3 = 12.
                assertEquals(card.toString(), a, answer * b);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void standardLevelsLoadWithRightProblems() {
        ScriptManager scripts = new ScriptManager("/com/syrinia/mattacks/level-api.groovy");
        // The binding "ed" is set before the level script runs, and that script leaves its list of
        // factories in the binding "levels".
        scripts.setBinding("ed", new EntityData());
        scripts.runScriptResource("/com/syrinia/mattacks/standard-levels.groovy");
        // A LinkedHashMultimap keeps keys in the order first put, so the check below also fixes
        // the order in which the script lists the categories.
        Multimap<String, LevelFactory> byCategory = LinkedHashMultimap.create();
        for( LevelFactory f : (List<LevelFactory>)scripts.getBinding("levels") ) {
            byCategory.put(f.getCategory(), f);
        }
        assertEquals(Arrays.asList("Addition", "Subtraction", "Multiplication", "Division"),
                     Arrays.asList(byCategory.keySet().toArray()));
        for( LevelFactory f : byCategory.values() ) {
            // Every category must have exactly three levels.
            assertEquals(3, byCategory.get(f.getCategory()).size());
            Level level = f.createLevel();
            assertTrue(level.getProblems().size() > 0);
            for( FlashCard card : level.getProblems() ) {
                assertRight(f.getCategory(), card);
            }
        }
    }

    @Test
    public void problemSetRules() {
        // Fewer distinct problems than asked for: repeated to the length asked
        assertEquals(7, ProblemSets.additionFactory(1, 2, 1, 1).createProblems(7).size());
        // Thirty problems are drawn so the checks cover many random pairs, including a nonnegative
        // answer for each subtraction.
        for( FlashCard card : ProblemSets.subtractionFactory(0, 4, 0, 9).createProblems(30) ) {
            assertRight("Subtraction", card);
        }
        for( FlashCard card : ProblemSets.divisionFactory(0, 9, 1, 9).createProblems(30) ) {
            assertRight("Division", card);
        }
    }
}
