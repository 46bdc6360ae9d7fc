/*
 * Builds shuffled lists of arithmetic flash cards for addition, subtraction, multiplication and
 * division over given operand ranges. Each generator lists every operand pair in the inclusive
 * ranges and doubles the list until it holds at least the requested count. It then shuffles the
 * list and returns the first total cards. The factory methods keep the ranges in ProblemSetFactory
 * objects for later calls, while addSet and subtractSet run the same steps directly with the count
 * passed in.
 */
package com.syrinia.mattacks;

import com.syrinia.mattacks.es.FlashCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProblemSets {

    /**
     * Returns a factory that keeps the addition ranges and builds a fresh shuffled list on each
     * createProblems call.
     */
    public static ProblemSetFactory additionFactory( int aMin, int aMax, int bMin, int bMax ) {
        return new Addition(aMin, aMax, bMin, bMax);
    }
    
    private static class Addition implements ProblemSetFactory {
        private final int aMin;
        private final int aMax;
        private final int bMin;
        private final int bMax;

        public Addition( int aMin, int aMax, int bMin, int bMax ) {
            this.aMin = aMin;
            this.aMax = aMax;
            this.bMin = bMin;
            this.bMax = bMax;
        } 
        
        @Override
        public List<FlashCard> createProblems( int total ) {
            List<FlashCard> results = new ArrayList<FlashCard>();
            // Both bounds are inclusive: a from 1 to 2 with b from 1 to 3 yields 6 cards.
            for( int a = aMin; a <= aMax; a++ ) {
                for( int b = bMin; b <= bMax; b++ ) {
                    results.add(FlashCard.add(a, b));
                }
            }
                
            // Appending the list to itself doubles it, so 6 cards become 12 for a total of 10. The
            // copies are shuffled with the rest, so the 10 kept can repeat some cards and leave
            // out others.
            while( results.size() < total ) {
                results.addAll(results);
            }
            
            Collections.shuffle(results);
            // The result is a subList view backed by the shuffled list, not a separate copy.
            return results.subList(0, total);
        }
    }
 
    public static ProblemSetFactory subtractionFactory( int aMin, int aMax, int bMin, int bMax ) {
        return new Subtraction(aMin, aMax, bMin, bMax);
    }
    
    private static class Subtraction implements ProblemSetFactory {
        private final int aMin;
        private final int aMax;
        private final int bMin;
        private final int bMax;

        public Subtraction( int aMin, int aMax, int bMin, int bMax ) {
            this.aMin = aMin;
            this.aMax = aMax;
            this.bMin = bMin;
            this.bMax = bMax;
        } 
        
        @Override
        public List<FlashCard> createProblems( int total ) {
            List<FlashCard> results = new ArrayList<FlashCard>();
            for( int a = aMin; a <= aMax; a++ ) {
                // Capping b at a keeps every answer a - b at zero or above; a from 0 to 2 with b
                // from 0 to 5 gives 1 + 2 + 3 = 6 cards.
                int max = Math.min(a, bMax);
                for( int b = bMin; b <= max; b++ ) {
                    results.add(FlashCard.subtract(a, b));
                }
            }
                
            while( results.size() < total ) {
                results.addAll(results);
            }
            
            Collections.shuffle(results);
            return results.subList(0, total);
        }
    }
    
    public static ProblemSetFactory multiplicationFactory( int aMin, int aMax, int bMin, int bMax ) {
        return new Multiplication(aMin, aMax, bMin, bMax);
    }
    
    private static class Multiplication implements ProblemSetFactory {
        private final int aMin;
        private final int aMax;
        private final int bMin;
        private final int bMax;

        public Multiplication( int aMin, int aMax, int bMin, int bMax ) {
            this.aMin = aMin;
            this.aMax = aMax;
            this.bMin = bMin;
            this.bMax = bMax;
        } 
        
        @Override
        public List<FlashCard> createProblems( int total ) {
            List<FlashCard> results = new ArrayList<FlashCard>();
            // The full grid is used with no cap, so a from 2 to 3 with b from 2 to 3 gives 4
            // products, including both 2 x 3 and 3 x 2.
            for( int a = aMin; a <= aMax; a++ ) {
                for( int b = bMin; b <= bMax; b++ ) {
                    results.add(FlashCard.multiply(a, b));
                }
            }
                
            while( results.size() < total ) {
                results.addAll(results);
            }
            
            Collections.shuffle(results);
            return results.subList(0, total);
        }
    }

    public static ProblemSetFactory divisionFactory( int aMin, int aMax, int bMin, int bMax ) {
        return new Division(aMin, aMax, bMin, bMax);
    }
 
    private static class Division implements ProblemSetFactory {
        private final int aMin;
        private final int aMax;
        private final int bMin;
        private final int bMax;

        public Division( int aMin, int aMax, int bMin, int bMax ) {
            this.aMin = aMin;
            this.aMax = aMax;
            this.bMin = bMin;
            this.bMax = bMax;
        } 
        
        @Override
        public List<FlashCard> createProblems( int total ) {
            List<FlashCard> results = new ArrayList<FlashCard>();
            for( int a = aMin; a <= aMax; a++ ) {
                for( int b = bMin; b <= bMax; b++ ) {
                    // Building the numerator as a * b makes each problem come out even with
                    // quotient a; for example a = 3 and b = 4 give 12 / 4.
                    int numerator = a * b;
                    results.add(FlashCard.divide(numerator, b));
                }
            }
                
            while( results.size() < total ) {
                results.addAll(results);
            }
            
            Collections.shuffle(results);
            return results.subList(0, total);
        }
    }

    /**
     * Runs the same steps as the addition factory, with the card count as the first argument.
     */
    public static List<FlashCard> addSet( int total, int aMin, int aMax, int bMin, int bMax ) {
        List<FlashCard> results = new ArrayList<FlashCard>();
        for( int a = aMin; a <= aMax; a++ ) {
            for( int b = bMin; b <= bMax; b++ ) {
                results.add(FlashCard.add(a, b));
            }
        }
            
        while( results.size() < total ) {
            results.addAll(results);
        }
        
        Collections.shuffle(results);
        return results.subList(0, total);
    }

    /**
     * Runs the same steps as the subtraction factory, including the cap that keeps b at or below
     * a.
     */
    public static List<FlashCard> subtractSet( int total, int aMin, int aMax, int bMin, int bMax ) {
        List<FlashCard> results = new ArrayList<FlashCard>();
        for( int a = aMin; a <= aMax; a++ ) {
            int max = Math.min(a, bMax);
            for( int b = bMin; b <= max; b++ ) {
                results.add(FlashCard.subtract(a, b));
            }
        }
            
        while( results.size() < total ) {
            results.addAll(results);
        }
        
        Collections.shuffle(results);
        return results.subList(0, total);
    }
}
