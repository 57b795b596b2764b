/*
 * Signals that no bytes are cached for the requested target key.
 */
package com.vd.communication.exception;

public class TargetNotCachedException extends CloudConnectorException {
	public TargetNotCachedException(String message) {
		super(message);
	}
}
