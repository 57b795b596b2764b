/*
 * Byte buffer that transform writes the transformation output into.
 */
package com.vd.communication.data;

public class TransformationResult extends java.io.ByteArrayOutputStream {
}
