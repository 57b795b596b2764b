/*
 * Checked exception with no members of its own.
 */
package com.vd.communication.exception;

public class TermsAndConditionException extends Exception {
}
