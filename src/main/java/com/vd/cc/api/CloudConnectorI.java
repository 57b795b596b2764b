package com.vd.cc.api;

import com.vd.communication.data.LoadResultList;
import com.vd.communication.data.Messages;
import com.vd.communication.data.ProjectList;
import com.vd.communication.data.TransformationRequest;
import com.vd.communication.data.TransformationResult;
import com.vd.communication.exception.CloudConnectorException;
import com.vd.communication.exception.PaymentException;
import com.vd.communication.exception.TargetNotCachedException;
import com.vd.communication.exception.TermsAndConditionException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

/**
 * Every method declares CloudConnectorException and IOException, which callers must handle.
 * SecurityException is unchecked, so listing it only documents it and does not force a catch.
 * PaymentException and TermsAndConditionException are declared only by startTransaction, and
 * TargetNotCachedException only by transform. Ids are boxed Long, so the signatures accept null.
 */
public interface CloudConnectorI {

	/**
	 * Close this cloud connector.
	 * @throws IOException 
	 */
	public void close() throws IOException;

	/**
	 * Reset this cloud connector.
	 * @throws IOException 
	 * @throws SecurityException 
	 * @throws CloudConnectorException 
	 */
	public void reset() throws CloudConnectorException, SecurityException, IOException;

	/**
	 * getProjects
	 * @return the projects.
	 * @throws CloudConnectorException
	 * @throws SecurityException
	 * @throws IOException
	 */
	public ProjectList getProjects() throws CloudConnectorException, SecurityException, IOException;

	/**
	 * startTransaction
	 * @param projectId
	 * @throws PaymentException
	 * @throws TermsAndConditionException
	 * @throws CloudConnectorException
	 * @throws SecurityException
	 * @throws IOException
	 */
	public void startTransaction(Long projectId) throws PaymentException, TermsAndConditionException, CloudConnectorException, SecurityException, IOException;

	/**
	 * load
	 * @param projectId
	 * @param projectSequence
	 * @param inputStream
	 * @return the load result list.
	 * @throws CloudConnectorException
	 * @throws SecurityException
	 * @throws IOException
	 */
	public LoadResultList load(Long projectId, Long projectSequence, InputStream inputStream) throws CloudConnectorException, SecurityException, IOException;

	/**
	 * transform
	 * @param projectId
	 * @param projectSequence
	 * @param message
	 * @param transformationRequest
	 * @param inputStream
	 * @throws CloudConnectorException
	 * @throws TargetNotCachedException
	 * @throws SecurityException
	 * @throws IOException
	 */
	public TransformationResult transform(Long projectId, Long projectSequence, URI message, TransformationRequest transformationRequest, InputStream inputStream) throws CloudConnectorException, TargetNotCachedException, SecurityException, IOException;

	/**
	 * getTargetContent
	 * @param projectId
	 * @param projectSequence
	 * @param targetId
	 * @return target content.
	 * @throws CloudConnectorException
	 * @throws SecurityException
	 * @throws IOException
	 */
	public InputStream getTargetContent(Long projectId, Long projectSequence, URI targetId) throws CloudConnectorException, SecurityException, IOException;

	/**
	 * getErrors
	 * @param projectId
	 * @throws CloudConnectorException
	 * @throws SecurityException
	 * @throws IOException
	 */
	public Messages getErrors(Long projectId) throws CloudConnectorException, SecurityException, IOException;
	/**
	 * Same project-wide scope as the one-argument getErrors above; these overloads return warnings
	 * and infos instead of errors.
	 */
	public Messages getWarnings(Long projectId) throws CloudConnectorException, SecurityException, IOException;
	public Messages getInfos(Long projectId) throws CloudConnectorException, SecurityException, IOException;

	/**
	 * getErrors
	 * @param projectId
	 * @param projectSequence
	 * @throws CloudConnectorException
	 * @throws SecurityException
	 * @throws IOException
	 */
	public Messages getErrors(Long projectId, Long projectSequence) throws CloudConnectorException, SecurityException, IOException;
	/**
	 * Same scope as the two-argument getErrors above, narrowed from the whole project to one
	 * projectSequence.
	 */
	public Messages getWarnings(Long projectId, Long projectSequence) throws CloudConnectorException, SecurityException, IOException;
	public Messages getInfos(Long projectId, Long projectSequence) throws CloudConnectorException, SecurityException, IOException;

	/**
	 * getErrors
	 * @param projectId
	 * @param projectSequence
	 * @param targetId
	 * @throws CloudConnectorException
	 * @throws SecurityException
	 * @throws IOException
	 */
	public Messages getErrors(Long projectId, Long projectSequence, URI targetId) throws CloudConnectorException, SecurityException, IOException;
	/**
	 * Narrowest scope: project, sequence and one target URI, the same kind of URI that
	 * getTargetContent takes as targetId.
	 */
	public Messages getWarnings(Long projectId, Long projectSequence, URI targetId) throws CloudConnectorException, SecurityException, IOException;
	/**
	 * Adding or changing a scope level means keeping all three message kinds (errors, warnings,
	 * infos) in step across the overload sets.
	 */
	public Messages getInfos(Long projectId, Long projectSequence, URI targetId) throws CloudConnectorException, SecurityException, IOException;
}
