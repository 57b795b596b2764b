/*
 * List of target URIs that load built from zip entry names.
 */
package com.vd.communication.data;

public class LoadResultList extends java.util.ArrayList<java.net.URI> {
}
