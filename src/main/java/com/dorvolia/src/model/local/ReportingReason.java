package com.dorvolia.src.model.local;

/** A reason the reader can give when reporting a comment: its id (sent with the flag), title and description. */
public class ReportingReason {
    public String id;
    public String title;
    public String description;

    public ReportingReason(String id, String title, String description) {
        this.id = id;
        this.title = title;
        this.description = description;
    }
}
