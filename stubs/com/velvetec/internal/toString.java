// Stand-in for the work-request SDK's input data (no registry serves it; the SDK's own short name is kept).
package com.velvetec.internal;

public class toString {
}
