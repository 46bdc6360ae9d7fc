package com.syrinia.mattacks;

import com.syrinia.mattacks.es.FlashCard;

import java.util.List;

public interface ProblemSetFactory {

    /**
     *  Build a new set of problems.
     */      
    public List<FlashCard> createProblems( int total );

}
