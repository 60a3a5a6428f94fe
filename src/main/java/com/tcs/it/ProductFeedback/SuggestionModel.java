/*
 * Plain holder pairing an ID with a suggestion text; toString returns only the text, so an
 * ArrayAdapter or spinner built on these shows the suggestion.
 */
package com.tcs.it.ProductFeedback;

public class SuggestionModel {
    String ID;
    String SUGGEST;

    public SuggestionModel() {
    }

    public SuggestionModel(String ID, String SUGGEST) {
        this.ID = ID;
        this.SUGGEST = SUGGEST;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSUGGEST() {
        return SUGGEST;
    }

    public void setSUGGEST(String SUGGEST) {
        this.SUGGEST = SUGGEST;
    }

    @Override
    public String toString() {
        return SUGGEST;
    }
}
