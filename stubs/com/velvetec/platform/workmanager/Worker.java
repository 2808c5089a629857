// Stand-in for the work-request SDK's Worker (no registry serves it): the base of the classes a work request runs.
package com.velvetec.platform.workmanager;

public abstract class Worker {
}
