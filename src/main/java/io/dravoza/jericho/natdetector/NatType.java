package io.dravoza.jericho.natdetector;

/**
 * NatType
 * The types represent the type of the NAT.
 */
public enum NatType {
    /**
     * Declaration order fixes each constant's ordinal.
     */
    UNKNOWN,
    NONE,
    DEPENDENT,
    INDEPENDENT
}
