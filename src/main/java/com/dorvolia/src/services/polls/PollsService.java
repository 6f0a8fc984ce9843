package com.dorvolia.src.services.polls;

/** The site's polls. */
public interface PollsService {
    void initialize();
}
