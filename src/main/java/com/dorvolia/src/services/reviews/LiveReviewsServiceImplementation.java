package com.dorvolia.src.services.reviews;

/**
 * The site's live reviews (rated comments of a review container). Nothing to set up at start: the requests of this service come with the pages that make
 * them, which are not in the build yet.
 */
public class LiveReviewsServiceImplementation implements LiveReviewsService {
    private static LiveReviewsServiceImplementation instance;

    public static LiveReviewsServiceImplementation getInstance() {
        if (instance == null) {
            instance = new LiveReviewsServiceImplementation();
        }
        return instance;
    }

    @Override
    public void initialize() {
    }
}
