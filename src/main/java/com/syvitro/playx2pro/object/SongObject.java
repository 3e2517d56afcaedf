package com.syvitro.playx2pro.object;

/**
 * A song: its name, its description (the singer) and the score the voice search gives it.
 */
public class SongObject {
    private String fullName;
    private String description;
    /**
     * Zero until setPriorityAssistant; the constructor leaves it unset.
     */
    private int priorityAssistant;

    public SongObject(String fullName, String description) {
        this.fullName = fullName;
        this.description = description;
    }

    public String getFullName() {
        return fullName;
    }

    public String getDescription() {
        return description;
    }

    public int getPriorityAssistant() {
        return priorityAssistant;
    }

    public void setPriorityAssistant(int priorityAssistant) {
        this.priorityAssistant = priorityAssistant;
    }
}
