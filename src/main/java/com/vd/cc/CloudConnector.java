/*
 * Keeps projects, stylesheet targets and log messages in memory and runs XSLT transformations
 * against them. load unpacks a zip into byte arrays keyed by project, sequence and target URI.
 * transform compiles the cached target for that same key, applies it to an input document and logs
 * a warning, error or info entry. The getErrors, getWarnings and getInfos overloads read those
 * entries back, filtered by a key prefix that grows with each added argument. reset and close
 * empty all three stores.
 */
package com.vd.cc;

import com.vd.cc.api.CloudConnectorI;
import com.vd.communication.data.*;
import com.vd.communication.exception.*;
import java.io.*;
import java.net.*;
import java.util.*;
import java.util.zip.*;
import javax.xml.transform.*;
import javax.xml.transform.stream.*;

public class CloudConnector implements CloudConnectorI {

	/**
	 * Insertion-ordered and free of duplicates, so starting a transaction twice for one project
	 * lists it only once.
	 */
	private final Set<Long> projects = new LinkedHashSet<>();
	/**
	 * Keys are three-element lists built by of; list equality lets a fresh key with an equal
	 * project, sequence and URI find the stored bytes.
	 */
	private final Map<List<Object>, byte[]> targets = new HashMap<>();
	/** Recorded messages: kind, project, sequence, target, text. */
	private final List<List<Object>> messages = new ArrayList<>();

	public void close() {
		reset();
	}

	public void reset() {
		projects.clear();
		targets.clear();
		messages.clear();
	}

	public ProjectList getProjects() {
		var list = new ProjectList();
		list.addAll(projects);
		return list;
	}

	public void startTransaction(Long projectId) {
		projects.add(projectId);
	}

	public LoadResultList load(Long projectId, Long projectSequence, InputStream inputStream) throws IOException {
		var result = new LoadResultList();
		var zip = new ZipInputStream(inputStream);
		// readAllBytes reads only to the end of the current entry. An entry name repeated under
		// the same project and sequence overwrites the earlier bytes.
		for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
			URI targetId;
			try {
				// The path-only constructor quotes illegal characters, so entry "t x.xsl" becomes
				// target "t%20x.xsl", and callers must pass that escaped form to transform and
				// getTargetContent.
				targetId = new URI(null, null, entry.getName(), null);
			} catch (URISyntaxException e) {
				throw new IOException(e);
			}
			targets.put(of(projectId, projectSequence, targetId), zip.readAllBytes());
			result.add(targetId);
		}
		return result;
	}

	public TransformationResult transform(Long projectId, Long projectSequence, URI message, TransformationRequest transformationRequest, InputStream inputStream) throws CloudConnectorException {
		URI targetId = transformationRequest.targetId();
		var result = new TransformationResult();
		try {
			// A missing target raises TargetNotCachedException here, which is not a
			// TransformerException and so leaves without being logged. The system id lets relative
			// references in the stylesheet resolve against the target URI.
			var transformer = TransformerFactory.newInstance().newTransformer(new StreamSource(getTargetContent(projectId, projectSequence, targetId), targetId.toString()));
			// Warnings are logged and the run goes on; the test's non-terminating xsl:message
			// arrives this way. Errors and fatal errors are rethrown so the transformation stops.
			transformer.setErrorListener(new ErrorListener() {
				public void warning(TransformerException e) {
					messages.add(of("warning", projectId, projectSequence, targetId, e.getMessage()));
				}

				public void error(TransformerException e) throws TransformerException {
					throw e;
				}

				public void fatalError(TransformerException e) throws TransformerException {
					throw e;
				}
			});
			transformer.transform(new StreamSource(inputStream, message.toString()), new StreamResult(result));
		} catch (TransformerException e) {
			messages.add(of("error", projectId, projectSequence, targetId, e.getMessage()));
			throw new CloudConnectorException(e.getMessage());
		}
		messages.add(of("info", projectId, projectSequence, targetId, "Transformed " + message));
		return result;
	}

	public InputStream getTargetContent(Long projectId, Long projectSequence, URI targetId) throws TargetNotCachedException {
		byte[] content = targets.get(of(projectId, projectSequence, targetId));
		if (content == null)
			throw new TargetNotCachedException("Target not cached: " + targetId);
		// Each call returns a new stream, so the content can be read any number of times.
		return new ByteArrayInputStream(content);
	}

	public Messages getErrors(Long projectId) {
		return messages("error", projectId);
	}

	public Messages getWarnings(Long projectId) {
		return messages("warning", projectId);
	}

	public Messages getInfos(Long projectId) {
		return messages("info", projectId);
	}

	public Messages getErrors(Long projectId, Long projectSequence) {
		return messages("error", projectId, projectSequence);
	}

	public Messages getWarnings(Long projectId, Long projectSequence) {
		return messages("warning", projectId, projectSequence);
	}

	public Messages getInfos(Long projectId, Long projectSequence) {
		return messages("info", projectId, projectSequence);
	}

	public Messages getErrors(Long projectId, Long projectSequence, URI targetId) {
		return messages("error", projectId, projectSequence, targetId);
	}

	public Messages getWarnings(Long projectId, Long projectSequence, URI targetId) {
		return messages("warning", projectId, projectSequence, targetId);
	}

	public Messages getInfos(Long projectId, Long projectSequence, URI targetId) {
		return messages("info", projectId, projectSequence, targetId);
	}

	private static List<Object> of(Object... values) {
		return Arrays.asList(values);
	}

	/** Texts of one kind recorded within a scope. */
	private Messages messages(Object... scope) {
		// scope is a kind followed by one to three key parts. A tuple matches when its leading
		// elements equal scope: ("warning", 1) matches ["warning", 1, 2, t, "hi"] and yields "hi",
		// in recording order.
		var result = new Messages();
		for (List<Object> message : messages)
			if (message.subList(0, scope.length).equals(of(scope)))
				result.add((String) message.get(4));
		return result;
	}
}
