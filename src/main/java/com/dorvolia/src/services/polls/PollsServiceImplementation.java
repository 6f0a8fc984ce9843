package com.dorvolia.src.services.polls;

/**
 * The site's polls. Nothing to set up at start: the requests of this service come with the pages that make
 * them, which are not in the build yet.
 */
public class PollsServiceImplementation implements PollsService {
    private static PollsServiceImplementation instance;

    public static PollsServiceImplementation getInstance() {
        if (instance == null) {
            instance = new PollsServiceImplementation();
        }
        return instance;
    }

    @Override
    public void initialize() {
    }
}
