/*
 * Immutable question-and-answer component for an arithmetic problem. Each factory formats the two
 * operands into the question and computes the answer with Java int arithmetic.
 */
package com.syrinia.mattacks.es;

import com.syrinia.es.EntityComponent;

/**
 *  A math problem: its question and its answer.
 */
public class FlashCard implements EntityComponent {

    private final String question;
    private final int answer;

    public FlashCard( String question, int answer ) {
        this.question = question;
        this.answer = answer;
    }

    public static FlashCard add( int a, int b ) {
        return new FlashCard(a + " + " + b, a + b);
    }

    public static FlashCard subtract( int a, int b ) {
        // The answer can be negative: subtract(3, 5) gives "3 - 5" with answer -2.
        return new FlashCard(a + " - " + b, a - b);
    }

    public static FlashCard multiply( int a, int b ) {
        return new FlashCard(a + " x " + b, a * b);
    }

    public static FlashCard divide( int a, int b ) {
        // Integer division truncates toward zero, so divide(7, 2) gives answer 3, and a zero b
        // throws ArithmeticException.
        return new FlashCard(a + " / " + b, a / b);
    }

    public String getQuestion() {
        return question;
    }

    public int getAnswer() {
        return answer;
    }

    @Override
    public String toString() {
        return question + " = " + answer;
    }
}
