/*
 * Checked failure carrying only a message, thrown by transform.
 */
package com.vd.communication.exception;

public class CloudConnectorException extends Exception {
	public CloudConnectorException(String message) {
		super(message);
	}
}
