/*
 * Names the cached target whose stylesheet transform applies.
 */
package com.vd.communication.data;

public record TransformationRequest(java.net.URI targetId) {
}
