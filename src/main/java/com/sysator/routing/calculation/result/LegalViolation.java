/*
 * Two legal violation kinds, converted to and from text by LegalViolationKt.
 */
package com.sysator.routing.calculation.result;

public enum LegalViolation {
   LEGAL_VIOLATION_HEIGHT,
   LEGAL_VIOLATION_WEIGHT
}
