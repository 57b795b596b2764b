package com.vd.communication.data;

/** The bytes that a transformation wrote. */
public class TransformationResult extends java.io.ByteArrayOutputStream {
}
