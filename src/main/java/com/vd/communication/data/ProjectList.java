/*
 * Project ids as returned by getProjects, in order of first start.
 */
package com.vd.communication.data;

public class ProjectList extends java.util.ArrayList<Long> {
}
