package com.dorvolia.src.services.reviews;

/** The site's live reviews (rated comments of a review container). */
public interface LiveReviewsService {
    void initialize();
}
