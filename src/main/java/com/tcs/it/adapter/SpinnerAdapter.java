package com.tcs.it.adapter;

/**
 * A spinner item: an id and the name the spinner shows.
 */
public class SpinnerAdapter {

    private String id;
    private String name;

    public SpinnerAdapter(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
