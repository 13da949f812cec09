/*
 * Declaration order fixes the constants' ordinals as 0, 1 and 2.
 */
package c8;

/**
 * State of the payment for a change of an order (server codes 0, 1 and 2).
 */
public enum PaymentStatus {
    IN_PROGRESS,
    CONFIRMED,
    FAILED
}
