/*
 * Tests CloudConnector end to end. Each test zips a one-entry literal-result stylesheet, loads it
 * under project 1 and sequence 2, and transforms a small document. It then checks the output, the
 * logged messages, the project list and reset.
 */
package com.vd.cc;

import static org.junit.Assert.*;
import com.vd.communication.data.*;
import com.vd.communication.exception.*;
import java.io.*;
import java.net.URI;
import java.util.*;
import java.util.zip.*;
import org.junit.Test;

public class CloudConnectorTest {

	/**
	 * Escaped form of the zip entry name "t x.xsl", as load reports it.
	 */
	private static final URI TARGET = URI.create("t%20x.xsl");
	private final CloudConnector connector = new CloudConnector();

	private String transform(String template) throws Exception {
		var bytes = new ByteArrayOutputStream();
		try (var zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("t x.xsl"));
			// A literal result element carrying xsl:version acts as a whole stylesheet; template
			// goes inside the b element.
			zip.write(("<b xsl:version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>" + template + "</b>").getBytes());
		}
		connector.startTransaction(1L);
		assertEquals(List.of(TARGET), connector.load(1L, 2L, new ByteArrayInputStream(bytes.toByteArray())));
		// Project, sequence and target must match the load call, or TargetNotCachedException is
		// thrown.
		return connector.transform(1L, 2L, URI.create("m.xml"), new TransformationRequest(TARGET), new ByteArrayInputStream("<a>x</a>".getBytes())).toString();
	}

	@Test
	public void loadsAndTransforms() throws Exception {
		// The helper starts project 1 again, yet getProjects still holds it once.
		connector.startTransaction(1L);
		// endsWith is used because the output may begin with an XML declaration; value-of copies
		// "x" from the input.
		assertTrue(transform("<xsl:message>hi</xsl:message><xsl:value-of select='a'/>").endsWith("<b>x</b>"));
		assertTrue(new String(connector.getTargetContent(1L, 2L, TARGET).readAllBytes()).contains("hi"));
		// The same warning is found at each of the three scope depths.
		assertEquals(Collections.nCopies(3, List.of("hi")), List.of(connector.getWarnings(1L), connector.getWarnings(1L, 2L), connector.getWarnings(1L, 2L, TARGET)));
		assertEquals(List.of("Transformed m.xml"), connector.getInfos(1L, 2L, TARGET));
		assertEquals(List.of(1L), connector.getProjects());
	}

	@Test
	public void failingTransformationRecordsError() throws Exception {
		// terminate='yes' makes the processor raise an error, which surfaces as
		// CloudConnectorException.
		var e = assertThrows(CloudConnectorException.class, () -> transform("<xsl:message terminate='yes'>stop</xsl:message>"));
		assertEquals(List.of(e.getMessage()), connector.getErrors(1L));
	}

	@Test(expected = TargetNotCachedException.class)
	public void resetForgetsAll() throws Exception {
		transform("");
		connector.reset();
		assertTrue(connector.getProjects().isEmpty());
		// Throws because reset cleared the cache, as the expected attribute requires.
		connector.getTargetContent(1L, 2L, TARGET);
	}
}
