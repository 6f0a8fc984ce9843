/*
 * States a rental can be in, from not yet redeemed through expiring, expired or lifetime access.
 */
package com.welmeren.common.presentation.rentals

enum class RentalStatus {
    NOT_YET_REDEEMED, REDEEMED, EXPIRING, EXPIRED, LIFETIME_ACCESS;
}
