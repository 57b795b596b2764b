/*
 * List of message texts returned by the message queries.
 */
package com.vd.communication.data;

public class Messages extends java.util.ArrayList<String> {
}
